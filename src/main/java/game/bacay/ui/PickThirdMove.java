/*
 * Last step of the pick deal: flies the third card to the row's position in 0.2 s, then adds it
 * through PickThirdAdd.
 */
package game.bacay.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

class PickThirdMove implements Runnable {
	final PickCardRow row;
	final Actor actor;
	
	PickThirdMove(PickCardRow row, Actor actor) {
		this.row = row;
		this.actor = actor;
	}
	
	public void run() {
		this.actor.addAction(Actions.sequence(Actions.moveTo(row.getX(), row.getY(), 0.2f), 
				Actions.run(new PickThirdAdd(this))));
	}
}
