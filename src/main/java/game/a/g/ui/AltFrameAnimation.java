/*
 * Loops the shared alternate frame list: an inner Image starts on frame 0, and every 0.3 seconds
 * an AltFrameStepRunnable swaps in the next frame, wrapping at the end. The image belongs to no
 * stage, so this actor passes act and draw on to it, and setPosition moves the image.
 */
package game.a.g.ui;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import game.assets.AnimationSkin;

import java.util.List;

public class AltFrameAnimation extends Actor {

    List<TextureRegion> frames = AnimationSkin.get().altFrames;
    int frameIndex = 0;
    final Image image;

    public AltFrameAnimation(AssetManager assets) {
        super();

        setSize(frames.get(0).getRegionWidth(), frames.get(0).getRegionHeight());

        image = new Image(frames.get(0));
        image.addAction(Actions.forever(Actions.sequence(
                Actions.delay(.3f),
                Actions.run(new AltFrameStepRunnable(this))
        )));
    }

    @Override
    public void setPosition(float x, float y) {
        image.setPosition(x, y);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Resets the image to frame 0's size on every draw, so each frame is shown at that size.
        image.setSize(frames.get(0).getRegionWidth(), frames.get(0).getRegionHeight());
        image.draw(batch, parentAlpha);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        image.act(delta);
    }
}
