/*
 * Runnable that passes the message's getChi2 value to the table's dispatchStage with stage number
 * 2.
 */
package game.table;

import game.room.message.GameStateMessage;

class DispatchSecondTask implements Runnable {
    final TableScreen table;
    final GameStateMessage message;

    DispatchSecondTask(TableScreen tableScreen, GameStateMessage gameStateMessage) {
        table = tableScreen;
        message = gameStateMessage;
    }

    @Override
    public void run() {
        table.dispatchStage(message.getChi2(), 2);
    }
}
