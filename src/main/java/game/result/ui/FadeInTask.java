/*
 * When run, queues an instant full-alpha action on the button's frame, which takes effect on the
 * frame's next act, then calls update at once.
 */
package game.result.ui;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

class FadeInTask implements Runnable {
    final ActionButton owner;
    FadeInTask(ActionButton owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        owner.frame.addAction(Actions.alpha(1f));
        owner.update();
    }
}
