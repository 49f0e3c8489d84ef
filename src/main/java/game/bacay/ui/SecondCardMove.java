/*
 * Flies the second card to the row's position in 0.2 s. It then adds the card at slot 1 through
 * SecondCardAdd and runs nextAction, which starts the third card's deal.
 */
package game.bacay.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;

class SecondCardMove implements Runnable {
	final CardRowBase row;
	final Actor actor;
	final RunnableAction nextAction;
	
	SecondCardMove(CardRowBase row, Actor actor, RunnableAction nextAction) {
		this.row = row;
		this.actor = actor;
		this.nextAction = nextAction;
	}
	
	public void run() {
		this.actor.addAction(Actions.sequence(Actions.moveTo(row.getX(), row.getY(), 0.2f), 
				Actions.run(new SecondCardAdd(this)), nextAction));
	}
}
