package game.table.model;

import game.app.core.events.GameEvent;

/**
 * Base type for table events
 */
public class TableMessage implements GameEvent {
}
