/*
 * Ends the first card's deal flight by placing it at (-14, -12) in the pick row.
 */
package game.bacay.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;

class PickFirstAdd implements Runnable {
	final PickCardRow row;
	final Actor actor;
	
	PickFirstAdd(PickCardRow row, Actor actor) {
		this.row = row;
		this.actor = actor;
	}
	
	public void run() {
		actor.setPosition(-14, -12);
		row.addActor(actor);
	}
}
