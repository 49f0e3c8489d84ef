package game.core.oddeven.model.data;

/**
 * Time left in the current phase, in milliseconds; null until set.
 */
public class CountDown {
	private Integer time;

	public Integer getTime() {
		return time;
	}

	public void setTime(Integer time) {
		this.time = time;
	}

	@Override
	public String toString() {
		// Prints "null" while the time is unset.
		return "" + time;
	}
}
