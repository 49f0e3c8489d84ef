/*
 * Event carrying a single int value, which stays zero until setValue is called.
 */
package game.event;

public class NewCaiEvent extends BaseEvent2 {
	private int value;

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return "OECaiNewEvent";
	}
}
