package game.account.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Opens the personal info dialog when the avatar is tapped.
 */
class OpenMailListener extends ClickListener {
    final RoomScreen owner;

    OpenMailListener(RoomScreen room) {
        owner = room;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Opens on stage3, the stage the home screen's other dialogs also use.
        owner.context.get(PersonalInfoController.class).show(owner.stage3);
    }
}
