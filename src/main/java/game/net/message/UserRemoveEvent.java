/*
 * Event carrying the player to remove, fixed at construction and read through its getter.
 */
package game.net.message;

import game.app.core.player.PlayerData;

public class UserRemoveEvent extends CommonServerEvent {
    private final PlayerData user;

    public UserRemoveEvent(PlayerData user) {
        this.user = user;
    }

    public PlayerData getUser() {
        return user;
    }
}
