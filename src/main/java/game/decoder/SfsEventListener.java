/*
 * Bridges SmartFox client events to the game: each dispatched event goes through the connector's
 * decoder, and every decoded event is put on the connector's event bus in list order.
 */
package game.decoder;

import java.util.List;

import game.app.core.event.GameEvent;
import sfs2x.client.core.BaseEvent;
import sfs2x.client.core.IEventListener;

class SfsEventListener implements IEventListener {
    final SfsServerConnector connector;

    SfsEventListener(SfsServerConnector connector) {
        this.connector = connector;
    }

    @Override
    public void dispatch(BaseEvent event) {
        // Cleared only after every event has been put on the bus, so both an empty decode and an
        // exception thrown mid-loop log the missed-event warning below. The exception still
        // propagates, because there is no catch.
        boolean missed = true;

        try {
            List<GameEvent> gameEvents = connector.decoder.decode(event);
            if (gameEvents != null && gameEvents.size() > 0) {
                String cmd = (String)event.getArguments().get("cmd");
                SfsServerConnector.log.info("Received: {}: {}", cmd, gameEvents);
                for (GameEvent gameEvent : gameEvents) {
                    connector.eventBus.put(gameEvent);
                }
                missed = false;
            }
        } finally {
            if (missed) {
                SfsServerConnector.log.warn("Missed SFS2x extension event: {} => {}",
                        connector.decoder.getClass(), event.getArguments().get("cmd"));
            }
        }
    }
}
