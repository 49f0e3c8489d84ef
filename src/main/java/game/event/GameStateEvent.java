/*
 * Mutable snapshot of a room sent as one event: game state, mode, seated players, master seat,
 * countdown, per-position bets and result types. Each setter stores the reference it is given, and
 * each getter returns that same reference, so list contents are shared with whoever built the
 * event. Every field is null until its setter runs.
 */
package game.event;

import game.app.core.player.PlayerData;
import game.core.oddeven.model.data.BetPosition;
import game.core.oddeven.model.data.BetType2;
import game.core.oddeven.model.data.CountDown;
import game.core.oddeven.model.data.GameMode;
import game.core.oddeven.model.data.GameState;

import java.util.List;

public class GameStateEvent extends BaseEvent2 {
	private GameState state;
	private List<PlayerData> players;
	/**
	 * Boxed Integer, so null means no master position was set, rather than seat zero.
	 */
	private Integer masterPosition;
	private CountDown countDown;
	private List<BetPosition> positionBets;
	private GameMode mode;
	private List<BetType2> resultTypes;

	public Integer getMasterPosition() {
		return masterPosition;
	}

	public void setMasterPosition(Integer masterPosition) {
		this.masterPosition = masterPosition;
	}

	public List<BetType2> getResultTypes() {
		return resultTypes;
	}

	public void setResultTypes(List<BetType2> resultTypes) {
		this.resultTypes = resultTypes;
	}

	public List<PlayerData> getPlayers() {
		return players;
	}

	public void setPlayers(List<PlayerData> players) {
		this.players = players;
	}

	public CountDown getCountDown() {
		return countDown;
	}

	public void setCountDown(CountDown countDown) {
		this.countDown = countDown;
	}

	public void setPositionBets(List<BetPosition> positionBets) {
		this.positionBets = positionBets;
	}

	public List<BetPosition> getPositionBets() {
		return positionBets;
	}

	public GameMode getMode() {
		return mode;
	}

	public void setMode(GameMode mode) {
		this.mode = mode;
	}

	public GameState getState() {
		return state;
	}

	public void setState(GameState state) {
		this.state = state;
	}

	/**
	 * Prints only master position, countdown, result types and position bets, each bracketed on
	 * its own line; state, mode and players are left out.
	 */
	@Override
	public String toString() {
		return "OEGameStateEvent:[MasterPosition:" + masterPosition + "]\n[OECountDown:" + countDown + "]\n[oeResultTypes:" + resultTypes + "]\n[OEPositionBets:" + positionBets + "]\n";
	}
}
