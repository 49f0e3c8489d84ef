/*
 * Runnable that shows every PotInfo from the message's getChiAt list on the table through showPot,
 * passing true and 3 for each.
 */
package game.table;

import game.room.message.GameStateMessage;
import game.room.model.PotInfo;

class BroadcastTask implements Runnable {
    final TableScreen table;
    final GameStateMessage message;

    BroadcastTask(TableScreen tableScreen, GameStateMessage gameStateMessage) {
        table = tableScreen;
        message = gameStateMessage;
    }

    @Override
    public void run() {
        for (PotInfo potInfo : message.getChiAt()) {
            table.showPot(potInfo, true, 3);
        }
    }
}
