/*
 * Gives a touched Image a short pulse and opens the login panel when the touch ends. touchDown
 * queues a grow-then-shrink action on the stored image, and touchUp calls show on the screen's
 * loginPanel, so each completed touch on the image leads to that panel.
 */
package game.login2;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class ImagePulseTouchListener extends ActorGestureListener {
    final LoginScreen screen;
    final Image image;

    ImagePulseTouchListener(LoginScreen screen, Image image) {
        this.screen = screen;
        this.image = image;
    }

    @Override
    public void touchDown(InputEvent event, float x, float y, int pointer,
                          int button) {

        // Scales up by 0.1 over 0.07 s and then back by the same amount, leaving the image at its
        // starting scale.
        image
                .addAction(sequence(scaleBy(0.1f, 0.1f, 0.07f),
                        scaleBy(-0.1f, -0.1f, 0.07f)));
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer,
                        int button) {
        screen.loginPanel.show();
    }
}
