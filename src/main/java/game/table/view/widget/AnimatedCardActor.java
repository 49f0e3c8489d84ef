/*
 * Actor that cycles the shared AnimationSkin frames on an inner Image, showing the next frame
 * every 0.3 seconds through a FrameAdvanceRunnable that wraps back to frame 0. The actor forwards
 * act, draw and setPosition to the Image, so the Image holds the timing, position and picture.
 */
package game.table.view.widget;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import game.assets.AnimationSkin;

import java.util.List;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

public class AnimatedCardActor extends Actor {
    int frameIndex = 0;
    List<TextureRegion> frames = AnimationSkin.getInstance().frames;
    final Image image;

    public AnimatedCardActor(final AssetManager assetManager) {
        // Frame 0 gives the size, so the frame list must hold at least one region or get(0)
        // throws.
        setSize(frames.get(0).getRegionWidth(), frames.get(0).getRegionHeight());
        image = new Image(frames.get(0));

        image.addAction(forever(
                sequence(delay(.3f),
                        run(new FrameAdvanceRunnable(this)))
        ));
    }

    @Override
    public void setPosition(float x, float y) {
        image.setPosition(x, y);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        image.setSize(frames.get(0).getRegionWidth(), frames.get(0).getRegionHeight());
        image.draw(batch, parentAlpha);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Without this call the Image's forever action would never run and the picture would stay
        // on one frame.
        image.act(delta);
    }

}
