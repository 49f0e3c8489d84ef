/*
 * Deferred call that passes the captured list to the given seat view's showWinningCard when the
 * runnable executes.
 */
package game.bacay.table;

import game.hud.action.SeatView;
import java.util.List;

class DisplayListTask implements Runnable {
    final BacayGameScreen owner;
    final SeatView panel;
    final List items;

    DisplayListTask(final BacayGameScreen owner, final SeatView panel, final List items) {
        this.owner = owner;
        this.panel = panel;
        this.items = items;
    }

    @Override
    public void run() {
        panel.showWinningCard(items);
    }
}
