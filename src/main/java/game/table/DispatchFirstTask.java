/*
 * Runnable that passes the message's getChi1 value to the table's dispatchStage with stage number
 * 1.
 */
package game.table;

import game.room.message.GameStateMessage;

class DispatchFirstTask implements Runnable {
    final TableScreen table;
    final GameStateMessage message;

    DispatchFirstTask(TableScreen tableScreen, GameStateMessage gameStateMessage) {
        table = tableScreen;
        message = gameStateMessage;
    }

    @Override
    public void run() {
        table.dispatchStage(message.getChi1(), 1);
    }
}
