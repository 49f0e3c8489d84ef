package game.bacay.table;

import game.hud.action.SeatView;

/**
 * Pauses every occupied seat, but only while the player's own seat exists, is enabled and is
 * visible.
 */
class RefreshPlayersTask implements Runnable {
    final BacayGameScreen owner;

    RefreshPlayersTask(final BacayGameScreen owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        for (SeatView seatView : owner.seats) {
            if (owner.ownSeat != null && !owner.ownSeat.isDisabled() && seatView.getRecord() != null && !seatView.isEmpty() && owner.ownSeat.isVisible()) {
                seatView.pause();
            }
        }
    }
}
