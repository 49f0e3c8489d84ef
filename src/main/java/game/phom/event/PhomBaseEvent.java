/*
 * Empty base class that gives the Phom events their GameEvent type.
 */
package game.phom.event;

import game.app.core.event.GameEvent;

public class PhomBaseEvent implements GameEvent {

}
