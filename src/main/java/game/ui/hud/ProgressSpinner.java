/*
 * Shows a spinning loading image centred on the stage with a percent label just above it. start
 * builds the image once, schedules stop after maxTime seconds and adds a per-frame rotation
 * through SpinnerRotateTask. setProgress updates the label text. The spinning flag is set before
 * start calls stop, so restarting clears the earlier actions before new ones are added.
 */
package game.ui.hud;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import game.assets.GameAssets;
import game.di.ServiceLocator;
import game.loading.ActorFactory;

public class ProgressSpinner extends Group {

    /**
     * Package-visible so SpinnerRotateTask can set its rotation.
     */
    Image spinnerImage;
    private final GameAssets assets;
    private final Stage stage;
    private ServiceLocator context;
    private Label percentLabel;
    private boolean spinning;

    public ProgressSpinner(ServiceLocator context) {
        this.context = context;
        assets = context.get(GameAssets.class);
        stage = context.get(Stage.class);
    }


    public void start(int maxTime) {
        // The image is reused across starts; putting the origin at its centre makes it rotate in
        // place.
        if (spinnerImage == null) {
            spinnerImage = new Image(assets.loadingTexture);
            spinnerImage.setTouchable(Touchable.disabled);
            spinnerImage.setOrigin(spinnerImage.getWidth() / 2f, spinnerImage.getHeight() / 2f);
        }
        // Set first so the stop call below clears actions and detaches any image left from an
        // earlier start.
        this.spinning = true;
        stop();
        // Actions.delay takes seconds, so maxTime is a duration in seconds.
        spinnerImage.addAction(Actions.delay(maxTime, Actions.run(new SpinnerHideTask(this))));
        spinnerImage.addAction(Actions.forever(Actions.run(new SpinnerRotateTask(this))));

        // The label reads 100% until setProgress is called.
        percentLabel = ActorFactory.createLargeCenteredLabel(assets, "100%");
        spinnerImage.setX((stage.getWidth() - spinnerImage.getWidth()) / 2f);
        spinnerImage.setY((stage.getHeight() - spinnerImage.getHeight()) / 2f - 70f);
        percentLabel.setX((stage.getWidth() - spinnerImage.getWidth()) / 2f + 13f);
        percentLabel.setY((stage.getHeight() - spinnerImage.getHeight()) / 2f - 50f);
        addActor(spinnerImage);
        addActor(percentLabel);
    }

    /**
     * Needs start first, since the label is created there. Progress is clamped to [0, 1] and
     * truncated, so 0.456 shows "45 %".
     */
    public void setProgress(float progress) {
        float value = (progress > 0) ? Math.min(1, progress) : 0;
        percentLabel.setText((int) (value * 100) + " %");
    }

    /**
     * Does nothing before the first start; after that it also detaches the image, which start adds
     * again.
     */
    public void stop() {
        if (spinning) {
            spinnerImage.clearActions();
            spinnerImage.remove();
        }
    }
}
