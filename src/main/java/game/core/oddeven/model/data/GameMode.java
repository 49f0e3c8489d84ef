package game.core.oddeven.model.data;

/**
 * The table's game mode as the server numbers it; null when not sent.
 */
public class GameMode {
	private Integer mode;

	public Integer getMode() {
		return mode;
	}

	public void setMode(Integer mode) {
		this.mode = mode;
	}
}
