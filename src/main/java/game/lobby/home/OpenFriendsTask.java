/*
 * Runnable form of the friends button: it shows the event dialog on the lobby stage and selects
 * tab 2, without flushing analytics.
 */
package game.lobby.home;

import game.account.ui.EventDialogController;

class OpenFriendsTask implements Runnable {
    final LobbyScreen screen;

    OpenFriendsTask(LobbyScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.context.get(EventDialogController.class).showDialog(screen.stage);
        screen.context.get(EventDialogController.class).onTabChanged(2);
    }
}
