/*
 * Last step of the deal: flies the third card to the row's position in 0.2 s, then adds it through
 * ThirdCardAdd.
 */
package game.bacay.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

class ThirdCardMove implements Runnable {
	final CardRowBase row;
	final Actor actor;
	
	ThirdCardMove(CardRowBase row, Actor actor) {
		this.row = row;
		this.actor = actor;
	}
	
	public void run() {
		this.actor.addAction(Actions.sequence(Actions.moveTo(row.getX(), row.getY(), 0.2f), 
				Actions.run(new ThirdCardAdd(this))));
	}
}
