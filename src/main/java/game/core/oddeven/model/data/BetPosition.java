package game.core.oddeven.model.data;

import java.util.Collections;
import java.util.List;

/**
 * How many base-bet chips a player has on one area.
 */
public class BetPosition {
	private int playerId;
	private BetType2 type;
	/**
	 * Counted in base bets: one X5 chip on this area adds 5.
	 */
	private int count;

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public BetType2 getType() {
		return type;
	}

	public void setType(BetType2 type) {
		this.type = type;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	/**
	 * The counts per area of this position: this one, as a position holds one area.
	 */
	public List<BetPosition> getCounts() {
		// The list cannot be resized and holds this object itself, so setCount on its element
		// changes this position.
		return Collections.singletonList(this);
	}

	@Override
	public String toString() {
		return playerId + ":" + type + "=" + count;
	}
}
