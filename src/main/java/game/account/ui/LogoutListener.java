package game.account.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * The side menu's notices row: opens the event dialog on its announcements tab (1).
 */
class LogoutListener extends ClickListener {
    final RoomScreen owner;

    LogoutListener(RoomScreen room) {
        owner = room;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        owner.context.get(EventDialogController.class).showDialog(owner.stage3);
        // Switched after showDialog, as ShowGiftRunnable does, so the dialog is built first.
        owner.context.get(EventDialogController.class).onTabChanged(1);
    }
}
