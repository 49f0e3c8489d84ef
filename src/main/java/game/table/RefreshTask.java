/*
 * Runnable that ends a round on the table: it calls onCancel on every seat panel, then plays a
 * finish sound chosen by the sign of totalPot.
 */
package game.table;

import game.assets.AnalyticsTracker;
import game.assets.SoundManager;
import game.poker.table.showdown.BasePanel;

class RefreshTask implements Runnable {
    final TableScreen table;

    RefreshTask(TableScreen tableScreen) {
        table = tableScreen;
    }

    @Override
    public void run() {
        for (BasePanel baseScoreCell : table.seatsByName.values()) {
            baseScoreCell.onCancel();
        }
        // A positive totalPot plays thangFinishSound, a negative one plays thuaFinishSound, and
        // zero plays nothing.
        if (table.totalPot > 0) {
            AnalyticsTracker.getInstance().play(SoundManager.getInstance().thangFinishSound);
        } else if (table.totalPot < 0) {
            AnalyticsTracker.getInstance().play(SoundManager.getInstance().thuaFinishSound);
        }
    }
}
