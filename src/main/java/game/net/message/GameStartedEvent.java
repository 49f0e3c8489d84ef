/*
 * Payload-free signal: message stays null and toString gives a fixed label.
 */
package game.net.message;

public class GameStartedEvent extends CommonServerEvent {
    public GameStartedEvent() {
        super();
    }

    @Override
    public String toString() {
        return "GameStartedEvent";
    }
}
