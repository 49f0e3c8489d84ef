package game.lobby.home;

import game.account.ui.InboxController;

/**
 * Opens the inbox and switches to tab index 3.
 */
class OpenHistoryTask implements Runnable {
    final LobbyScreen screen;

    OpenHistoryTask(LobbyScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.serviceLocator.get(InboxController.class).show(screen.uiStage);
        // Runs after show.
        screen.serviceLocator.get(InboxController.class).onTabChanged(3);
    }
}
