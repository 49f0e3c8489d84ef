/*
 * Event for a game restart that carries the player score list given at construction and returns it
 * unchanged from getScores.
 */
package game.phom.event;

import game.app.core.player.PlayerData;

import java.util.List;

public class RestartEvent extends PhomBaseEvent {

	private static final long serialVersionUID = 1L;

	private List<PlayerData> scores;

	public RestartEvent(List<PlayerData> scores) {
		super();
		this.scores = scores;
	}

	public List<PlayerData> getScores() {
		return scores;
	}

}
