/*
 * Runnable that pauses each seat view holding a record, but only while the own seat exists, is
 * visible and its hint flag is false.
 */
package game.bacay.table;

import game.hud.action.SeatView;

class RefreshPlayersTask implements Runnable {
    final BacayGameScreen owner;

    RefreshPlayersTask(final BacayGameScreen owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        for (SeatView seatView : owner.seatViews) {
            if (owner.ownSeat != null && !owner.ownSeat.getHint() && seatView.getRecord() != null && seatView.hasRecord() && owner.ownSeat.isVisible()) {
                seatView.pause();
            }
        }
    }
}
