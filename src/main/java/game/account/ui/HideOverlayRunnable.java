/*
 * When run, hides the loading spinner registered in the home screen's service locator.
 */
package game.account.ui;

import game.ui.dialog.LoadingSpinner;

class HideOverlayRunnable implements Runnable {
    final RoomScreen owner;

    HideOverlayRunnable(RoomScreen room) {
        owner = room;
    }

    @Override
    public void run() {
        owner.context.get(LoadingSpinner.class).hide();
    }
}
