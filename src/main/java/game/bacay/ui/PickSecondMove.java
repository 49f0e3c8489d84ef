/*
 * Flies the second card to the pick row's position in 0.2 s. It then adds the card to its slot
 * through PickSecondAdd and runs nextAction, which starts the third card's deal.
 */
package game.bacay.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;

class PickSecondMove implements Runnable {
	final PickCardRow row;
	final Actor actor;
	final RunnableAction nextAction;
	
	PickSecondMove(PickCardRow row, Actor actor, RunnableAction nextAction) {
		this.row = row;
		this.actor = actor;
		this.nextAction = nextAction;
	}
	
	public void run() {
		this.actor.addAction(Actions.sequence(Actions.moveTo(row.getX(), row.getY(), 0.2f), 
				Actions.run(new PickSecondAdd(this)), nextAction));
	}
}
