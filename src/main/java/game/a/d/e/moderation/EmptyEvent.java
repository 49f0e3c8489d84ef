/*
 * Event with no data, so its type alone is the signal.
 */
package game.a.d.e.moderation;

import game.app.core.event.GameEvent;

public class EmptyEvent implements  GameEvent {

}
