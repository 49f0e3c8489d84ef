package game.room.net;

import game.app.model.event.GameEvent;

/**
 * Marker base for table events; it declares no members.
 */
public class TableEvent implements GameEvent {
}
