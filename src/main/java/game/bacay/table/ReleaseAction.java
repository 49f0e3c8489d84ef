/*
 * Runnable that hides the shared loading spinner fetched from the screen's context.
 */
package game.bacay.table;

import game.ui.dialog.LoadingSpinner;

class ReleaseAction implements Runnable {
    final BacayGameScreen owner;

    ReleaseAction(final BacayGameScreen owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.context.get(LoadingSpinner.class).hide();
    }
}
