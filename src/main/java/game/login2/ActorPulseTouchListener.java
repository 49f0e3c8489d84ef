/*
 * Gives a touched actor a short pulse and opens the login panel when the touch ends. touchDown
 * queues a grow-then-shrink action on the stored actor, and touchUp calls show on the screen's
 * loginPanel, so each completed touch on the actor leads to that panel.
 */
package game.login2;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class ActorPulseTouchListener extends ActorGestureListener {
    final LoginScreen screen;
    final Actor actor;

    ActorPulseTouchListener(LoginScreen screen, Actor actor) {
        this.screen = screen;
        this.actor = actor;
    }

    @Override
    public void touchDown(InputEvent event, float x, float y, int pointer,
                          int button) {

        // Scales up by 0.1 over 0.07 s and then back down by the same amount, so the net scale
        // change is zero once both steps have run.
        actor
                .addAction(sequence(scaleBy(0.1f, 0.1f, 0.07f),
                        scaleBy(-0.1f, -0.1f, 0.07f)));
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer,
                        int button) {
        screen.loginPanel.show();
    }
}
