package game.account.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * The side menu's settings row: opens the settings (sound) dialog.
 */
class PromotionListener extends ClickListener {
    final RoomScreen owner;

    PromotionListener(RoomScreen room) {
        owner = room;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        new SettingsController(owner.context).show();
    }
}
