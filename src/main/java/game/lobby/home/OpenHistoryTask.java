/*
 * Runnable that shows the inbox controller on the lobby stage and then switches it to tab 3.
 */
package game.lobby.home;

import game.account.ui.InboxController;

class OpenHistoryTask implements Runnable {
    final LobbyScreen screen;

    OpenHistoryTask(LobbyScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.context.get(InboxController.class).show(screen.stage);
        screen.context.get(InboxController.class).onTabChanged(3);
    }
}
