/*
 * Event carrying one player; it has no getter, so the player can be reached only through toString.
 */
package game.net.message;

import game.app.core.player.PlayerData;

public class GameUserContinueEvent extends CommonServerEvent {
    private final PlayerData user;

    public GameUserContinueEvent(PlayerData user) {
        this.user = user;
    }

    @Override
    public String toString() {
        return "GameUserContinueEvent:" + user;
    }
}
