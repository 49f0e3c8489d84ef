/*
 * Runnable that deals the captured cards into one seat view.
 */
package game.bacay.table;

import game.bacay.model.ChuongMode;
import game.hud.action.SeatView;
import java.util.List;

class ShowResultsTask implements Runnable {
    final BacayGameScreen owner;
    final SeatView panel;
    final List items;

    ShowResultsTask(final BacayGameScreen owner, final SeatView panel, final List items) {
        this.owner = owner;
        this.panel = panel;
        this.items = items;
    }

    @Override
    public void run() {
        panel.dealCards(items);
        // Only in NhatAnTat mode is the seat's card also updated with the screen's base bet and
        // mode.
        if (owner.chuongMode == ChuongMode.NhatAnTat) {
            panel.updateCard(owner.getBaseBet(), owner.chuongMode);
        }
    }
}
