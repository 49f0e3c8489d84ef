/*
 * When run, moves the given actor to the panel's position over 0.2 seconds, then attaches the
 * panel's second card, then runs the supplied follow-up action, in that order.
 */
package game.a.g.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;

class SlideInAction implements Runnable {
    final CardRow panel;
    final Actor actor;
    final RunnableAction slideAction;

    SlideInAction(CardRow panel, Actor actor, RunnableAction slideAction) {
        this.panel = panel;
        this.actor = actor;
        this.slideAction = slideAction;
    }
    public void run() {
        actor.addAction(Actions.sequence(Actions.moveTo(panel.getX(), panel.getY(), 0.2f), Actions.run(new AttachActorRunnable(this)), slideAction));
    }
}
