package game.account.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * The home screen's back button: does what the device back key does (asks whether to exit).
 */
class RefreshListener extends ClickListener {
    final RoomScreen owner;

    RefreshListener(RoomScreen room) {
        owner = room;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Goes through resume(), the same path as the back key, so both behave alike.
        owner.resume();
    }
}
