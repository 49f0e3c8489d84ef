/*
 * Signal event with no payload; toString returns a fixed label instead of the message.
 */
package game.net.message;

public class GameCancelStartEvent extends CommonServerEvent {

    public GameCancelStartEvent() {
        super();
    }

    @Override
    public String toString() {
        return "GameCancelStartEvent";
    }

}
