package game.core.oddeven.model.data;

/**
 * Time left in the current phase, in milliseconds; 0 until set.
 */
public class CountDown {
	private int time;

	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}

	@Override
	public String toString() {
		return "" + time;
	}
}
