/*
 * Runnable that stops all actions on the table background, then resumes every seat view, the
 * counterpart of RefreshPlayersTask's pause.
 */
package game.bacay.table;

import game.hud.action.SeatView;

class ResetPlayersTask implements Runnable {
    final BacayGameScreen owner;

    ResetPlayersTask(final BacayGameScreen owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.background.clearActions();
        for (SeatView seatView : owner.seatViews) {
            seatView.resume();
        }
    }
}
