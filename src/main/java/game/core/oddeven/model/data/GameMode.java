package game.core.oddeven.model.data;

/**
 * The table's game mode as the server numbers it, the owner's player id and the table's base bet,
 * which every chip is a multiple of; each null when not sent.
 */
public class GameMode {
	private Integer mode;
	private Integer ownerId;
	/**
	 * Each Bet2 value multiplies this: X50 at a multiplier of 200 is worth 10000.
	 */
	private Integer multiplier;

	public Integer getMode() {
		return mode;
	}

	public void setMode(Integer mode) {
		this.mode = mode;
	}

	public Integer getOwnerId() {
		return ownerId;
	}

	public void setOwnerId(Integer ownerId) {
		this.ownerId = ownerId;
	}

	public Integer getMultiplier() {
		return multiplier;
	}

	public void setMultiplier(Integer multiplier) {
		this.multiplier = multiplier;
	}
}
