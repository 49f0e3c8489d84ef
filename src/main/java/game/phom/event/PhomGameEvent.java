/*
 * Empty event type that is both a PhomBaseEvent and a PhomEvent.
 */
package game.phom.event;

public class PhomGameEvent extends PhomBaseEvent implements PhomEvent{

}
