/*
 * Runnable that shows the single pot from the message's getSapLang through showPot, passing false
 * and 2.
 */
package game.table;

import game.room.message.GameStateMessage;

class SingleEventTask implements Runnable {
    final TableScreen table;
    final GameStateMessage message;

    SingleEventTask(TableScreen tableScreen, GameStateMessage gameStateMessage) {
        table = tableScreen;
        message = gameStateMessage;
    }

    @Override
    public void run() {
        table.showPot(message.getSapLang(), false, 2);
    }
}
