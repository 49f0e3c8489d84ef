/*
 * Runnable that passes the message's getChi3 value to the table's dispatchStage with stage number
 * 3.
 */
package game.table;

import game.room.message.GameStateMessage;

class DispatchThirdTask implements Runnable {
    final TableScreen table;
    final GameStateMessage message;

    DispatchThirdTask(TableScreen tableScreen, GameStateMessage gameStateMessage) {
        table = tableScreen;
        message = gameStateMessage;
    }

    @Override
    public void run() {
        table.dispatchStage(message.getChi3(), 3);
    }
}
