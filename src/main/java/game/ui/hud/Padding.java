package game.ui.hud;

/**
 * Space around a part of a dialog, in the order libGDX's Cell.pad takes it.
 */
public class Padding {

	public float top;
	public float left;
	public float bottom;
	public float right;

	/**
	 * Arguments follow Cell.pad's order: top, left, bottom, right.
	 */
	public Padding(float top, float left, float bottom, float right) {
		this.top = top;
		this.left = left;
		this.bottom = bottom;
		this.right = right;
	}
}
