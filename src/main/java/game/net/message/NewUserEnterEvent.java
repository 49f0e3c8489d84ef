/*
 * Event carrying the player who entered, fixed at construction; toString shows only the label.
 */
package game.net.message;

import game.app.core.player.PlayerData;

public class NewUserEnterEvent extends CommonServerEvent {
    private final PlayerData user;

    public NewUserEnterEvent(PlayerData user) {
        this.user = user;
    }

    public PlayerData getUser() {
        return user;
    }

    @Override
    public String toString() {
        return "NewUserEnterEvent";
    }
}
