package game.event;

import game.app.core.player.PlayerData;
import game.core.oddeven.model.data.Bet;

import java.util.List;

/**
 * Carries the player list after a restart; number has no setter here.
 */
public class RestartedEvent extends BaseEvent2 {
	private List<PlayerData> players;
	private Integer number;
	private List<Bet> bets;

	/**
	 * Stays null unless set elsewhere, since nothing in this class assigns it.
	 */
	public Integer getNumber() {
		return number;
	}

	/**
	 * Bets that stay on the table through the restart. The restart message carries none, so this
	 * stays null.
	 */
	public List<Bet> getBets() {
		return bets;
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
