package game.a.g.ui;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import game.assets.AnimationSkin;

import java.util.List;

/**
 * Loops through the AnimationSkin frames, moving to the next frame every 0.3 seconds. It draws
 * through an inner image that is not added to any stage, so act and draw must be passed on to it
 * here.
 */
public class FrameAnimation extends Actor {
    final Image image;
    List<TextureRegion> frames;
    int frameIndex = 0;

    public FrameAnimation(AssetManager manager) {
        // The frame list must not be empty; the constructor reads frame 0.
        this.frames = AnimationSkin.get().frames;
        setSize(
            AnimationSkin.get().frames.get(0).getRegionWidth(),
            AnimationSkin.get().frames.get(0).getRegionHeight()
        );

        image = new Image(frames.get(0));
        image.addAction(Actions.forever(
            Actions.sequence(
                Actions.delay(0.3f),
                Actions.run(new AdvanceFrameTask(this))
            )
        ));
    }


    @Override
    public void setPosition(float x, float y) {
        // Only the inner image is moved; this actor's own position stays unchanged.
        image.setPosition(x, y);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Every frame is drawn at the size of frame 0.
        image.setSize(AnimationSkin.get().frames.get(0).getRegionWidth(),AnimationSkin.get().frames.get(0).getRegionHeight());
        image.draw(batch, parentAlpha);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        image.act(delta);
    }
}
