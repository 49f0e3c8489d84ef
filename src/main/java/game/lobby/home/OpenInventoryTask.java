/*
 * Runnable that flushes analytics, marks the room screen disabled and shows the gold dialog on the
 * lobby stage.
 */
package game.lobby.home;

import game.account.ui.GoldDialogController;
import game.account.ui.RoomScreen;
import game.assets.AnalyticsTracker;

class OpenInventoryTask implements Runnable {
    final LobbyScreen screen;

    OpenInventoryTask(LobbyScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        AnalyticsTracker.getInstance().flush();
        // The disabled flag is set before the gold dialog is shown, the same order
        // ContactButtonListener uses.
        screen.context.get(RoomScreen.class).disabled = true;
        screen.context.get(GoldDialogController.class).show(screen.stage);
    }
}
