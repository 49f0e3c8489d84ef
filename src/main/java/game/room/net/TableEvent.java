/*
 * Common base for the room's table events, joining them to GameEvent; it adds no members.
 */
package game.room.net;

import game.app.core.event.GameEvent;

public class TableEvent implements GameEvent {
}
