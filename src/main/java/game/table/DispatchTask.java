/*
 * Runnable that passes the message's getSapHo value to the table's dispatchStage with stage number
 * 4.
 */
package game.table;

import game.room.message.GameStateMessage;

class DispatchTask implements Runnable {
    final TableScreen table;
    final GameStateMessage message;

    DispatchTask(TableScreen tableScreen, GameStateMessage gameStateMessage) {
        table = tableScreen;
        message = gameStateMessage;
    }

    @Override
    public void run() {
        table.dispatchStage(message.getSapHo(), 4);
    }
}
