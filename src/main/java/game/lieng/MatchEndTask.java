/*
 * Runnable that deals a hand into a seat panel, marking it with the table's stake, and then starts
 * the table's round at the minimum bet.
 */
package game.lieng;

import game.table.ui.SeatPanel;

import java.util.List;

class MatchEndTask implements Runnable {

    final LiengTable table;

    final SeatPanel actionButton;

    final List incomingLienMap;

    MatchEndTask(final LiengTable table, final SeatPanel actionButton, final List hand) {
        this.table = table;
        this.actionButton = actionButton;
        incomingLienMap = hand;
    }

    @Override
    public void run() {
        actionButton.onCardDealt(table.getStake());
        actionButton.dealCards(incomingLienMap);

        // A zero minimum bet means none is set yet. The stake fills it in, and the value stays on
        // the table for later runs.
        if(table.minBet == 0){
            table.minBet = table.getStake();
        }
        table.startRound(table.minBet);

    }
}
