package game.account.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * The side menu's settings row: opens the settings (sound) dialog.
 */
class PromotionListener extends ClickListener {
    /** One controller, so that its dialog, built once, keeps the toggle's state between visits. */
    final SettingsController settings;

    PromotionListener(RoomScreen room) {
        // The room is used only here; the listener keeps no reference to it.
        settings = new SettingsController(room.context);
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        settings.show();
    }
}
