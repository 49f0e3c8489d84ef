/*
 * Payload-free event whose toString returns only its label.
 */
package game.net.message;

public class GameStartEvent extends CommonServerEvent {

    public GameStartEvent() {
        super();
    }

    @Override
    public String toString() {
        return "GameStartEvent";
    }

}
