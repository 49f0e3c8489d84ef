/*
 * Pairs an integer width and height; the empty constructor leaves both zero.
 */
package game.hud.overlay;

class Dimensions { int width, height; 
	public Dimensions(){}
	public Dimensions(int w, int h) {
		this.width = w;
		this.height = h;
	}
}
