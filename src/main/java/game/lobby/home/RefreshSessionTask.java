/*
 * Runnable that only hides the loading spinner found in the lobby's context.
 */
package game.lobby.home;

import game.ui.dialog.LoadingSpinner;

class RefreshSessionTask implements Runnable {
    final LobbyScreen screen;

    RefreshSessionTask(LobbyScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.context.get(LoadingSpinner.class).hide();
    }
}
