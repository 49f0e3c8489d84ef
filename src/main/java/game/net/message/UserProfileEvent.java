/*
 * Event carrying one player's data, fixed at construction; toString is inherited from the base.
 */
package game.net.message;

import game.app.core.player.PlayerData;

public class UserProfileEvent extends CommonServerEvent {
    private final PlayerData user;

    public UserProfileEvent(PlayerData user) {
        this.user = user;
    }

    public PlayerData getUser() {
        return user;
    }
}
