/*
 * Event for a player sitting down; the player can be set, and is read back only through toString.
 */
package game.event;

import game.app.core.player.PlayerData;

public class UserSitdownEvent extends BaseEvent2 {
	private PlayerData player;

	public void setPlayer(PlayerData player) {
		this.player = player;
	}

	@Override
	public String toString() {
		return "OESUserSitdownEvent@:" + player;
	}
}
