/*
 * Shows a centered, non-touchable rotating image over the stage for a limited time. show builds
 * the image the first time, removes any earlier run, then queues a delayed HideSpinnerTask and a
 * SpinTask that turns the image every frame.
 */
package game.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import game.di.ServiceLocator;
import game.assets.GameAssets;

public class LoadingSpinner {

    private final Stage stage;
    private final GameAssets assets;

    private ServiceLocator context;
    Image spinner;
    int elapsed = 0;
    private boolean visible;

    public LoadingSpinner(ServiceLocator serviceLocator) {
        context = serviceLocator;
        assets = serviceLocator.get(GameAssets.class);
        stage = serviceLocator.get(Stage.class);
    }

    /**
     * delaySeconds is how long until the spinner removes itself; calling again restarts both the
     * timer and the rotation.
     */
    public void show(int delaySeconds) {
        if (spinner == null) {
            // Create it!
            spinner = new Image(assets.loadingTexture);
            spinner.setTouchable(Touchable.disabled);
            // The origin is set to the image center so the rotation spins it in place.
            spinner.setOrigin(spinner.getWidth() / 2, spinner.getHeight() / 2);
        }
        // Setting visible first makes the following hide clear the old actions and detach the
        // image before the new actions are added.
        visible = true;
        hide();
        spinner.addAction(Actions.delay(delaySeconds, Actions.run(new HideSpinnerTask(this))));
        // Each show creates a fresh SpinTask, so the rotation angle starts again from zero.
        spinner.addAction(Actions.forever(Actions.run(new SpinTask(this))));
        spinner.setX((stage.getWidth() - spinner.getWidth()) / 2);
        spinner.setY((stage.getHeight() - spinner.getHeight()) / 2);
        stage.addActor(spinner);
    }

    /**
     * Does nothing before the first show. visible is never set back to false, so every later call
     * clears the actions and removes the image.
     */
    public void hide() {
        if (visible) {
            spinner.clearActions();
            spinner.remove();
        }
    }
}
