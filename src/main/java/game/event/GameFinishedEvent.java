/*
 * Event with no payload that marks the end of a game; only its toString tag tells it apart.
 */
package game.event;

public class GameFinishedEvent extends BaseEvent2 {

	@Override
	public String toString() {
		return "OEGameFinishedEvent";
	}
}
