/*
 * Marker interface with no members that narrows GameEvent to Phom events.
 */
package game.phom.event;

import game.app.core.event.GameEvent;

public interface PhomEvent extends GameEvent {

}
