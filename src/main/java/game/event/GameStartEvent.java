/*
 * Event with no payload that marks a game start; its class and toString tag are its only content.
 */
package game.event;

public class GameStartEvent extends BaseEvent2 {
	@Override
	public String toString() {
		return "OEGameStartEvent";
	}
}
