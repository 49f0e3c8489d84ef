/*
 * Pulses the screen's serverStatusButton on touch and opens the login panel when the touch ends.
 * Unlike the other pulse listeners, the target is read from the screen at each touch rather than
 * stored, so it follows whatever serverStatusButton holds then.
 */
package game.login2;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class PulseTouchListener extends ActorGestureListener {
    final LoginScreen screen;

    PulseTouchListener(LoginScreen screen) {
        this.screen = screen;
    }

    @Override
    public void touchDown(InputEvent event, float x, float y, int pointer,
                          int button) {

        // A 0.1 grow and 0.1 shrink, each lasting 0.07 s, restoring the original scale.
        screen.serverStatusButton
                .addAction(sequence(scaleBy(0.1f, 0.1f, 0.07f),
                        scaleBy(-0.1f, -0.1f, 0.07f)));
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer,
                        int button) {
        screen.loginPanel.show();
    }
}
