package game.table.model.handlers;

import game.protocol.decoder.PacketDecoder;
import game.app.core.event.EventHandler;

/**
 * Handler registered for the Sam server commands
 */
public class SamCommandListener implements EventHandler {
    /**
     * Decoder the handler was built with.
     */
    PacketDecoder dataSource;

    public SamCommandListener(PacketDecoder dataSource) {
        this.dataSource = dataSource;
    }
}
