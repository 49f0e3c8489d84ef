/*
 * Draws an image that cycles through the shared wait-day frames, one step every 0.3 seconds,
 * through AdvanceFrameTask2. The image is never added as a child, so act and draw forward to it by
 * hand, and draw resets its size to the first frame's size each time.
 */
package game.result.ui;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.List;

import game.assets.AnimationSkin;

public class FrameAnimationActor extends Actor {
    List<TextureRegion> frames;
    final Image cup;
    int frameIndex = 0;
    public FrameAnimationActor(AssetManager am) {
        frames = AnimationSkin.getInstance().waitDayFrames;
        cup = new Image(frames.get(0));
        cup.addAction(Actions.forever(Actions.sequence(
                Actions.delay(0.3f),
                Actions.run(new AdvanceFrameTask2(this))
        )));
        setSize(
                frames.get(0).getRegionWidth(),
                frames.get(0).getRegionHeight()
        );
    }

    @Override
    public void setPosition(float x, float y) {
        // Moves only the image that draw renders; this actor's own x and y are left unchanged.
        cup.setPosition(x, y);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The size is reapplied on every draw, so each frame is shown at the first frame's
        // dimensions.
        cup.setSize(
                frames.get(0).getRegionWidth(),
                frames.get(0).getRegionHeight()
        );
        cup.draw(batch, parentAlpha);
    }
    /**
     * Hides the animation; its frames keep turning, so showing it again resumes them.
     */
    public void stop() {
        setVisible(false);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Without this call the image's forever action would never run, since no parent acts it.
        cup.act(delta);
    }
}
