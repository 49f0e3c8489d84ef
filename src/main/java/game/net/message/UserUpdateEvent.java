/*
 * Event carrying updated player data, fixed at construction; toString comes from the base.
 */
package game.net.message;

import game.app.core.player.PlayerData;

public class UserUpdateEvent extends CommonServerEvent {
    private final PlayerData user;

    public UserUpdateEvent(PlayerData user) {
        this.user = user;
    }

    public PlayerData getUser() {
        return user;
    }
}
