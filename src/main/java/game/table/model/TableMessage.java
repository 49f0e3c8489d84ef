package game.table.model;

import game.app.core.event.GameEvent;

/**
 * Base type for table events
 */
public class TableMessage implements GameEvent {
}
