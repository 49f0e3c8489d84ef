package game.event;

import game.app.core.player.PlayerData;

import java.util.List;

/**
 * Carries the player list after a restart; number has no setter here.
 */
public class RestartedEvent extends BaseEvent2 {
	private List<PlayerData> players;
	private Integer number;

	/**
	 * Stays null unless set elsewhere, since nothing in this class assigns it.
	 */
	public Integer getNumber() {
		return number;
	}

	public List<PlayerData> getPlayers() {
		return players;
	}

	public void setPlayers(List<PlayerData> players) {
		this.players = players;
	}

	@Override
	public String toString() {
		return "OERestartedEvent";
	}
}
