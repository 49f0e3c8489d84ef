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
 * Shows the shared frames by advancing the inner image every 0.3 seconds; the frame list must not
 * be empty, because index 0 is read in the constructor. It draws through an inner image that is
 * not added to any stage, so act and draw must be passed on to it here.
 */
public class FrameAnimation extends Actor
{
    int frameIndex = 0;
    List<TextureRegion>frames = AnimationSkin.get().frames;
    final Image image;
    public FrameAnimation(AssetManager assets) {
        super();
        setSize(frames.get(0).getRegionWidth(), frames.get(0).getRegionHeight());
        this.image = new Image(frames.get(0));
        image.addAction(Actions.forever(Actions.sequence(
                Actions.delay(0.3f),
                Actions.run(new AdvanceFrameTask(this))
        )));
    }

    /**
     * Only the inner image moves; this actor's own position is left unchanged.
     */
    @Override
    public void setPosition(float x,float y) {
        image.setPosition(x, y);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Always sized to the first frame, so frames of other sizes are stretched to it.
        image.setSize(frames.get(0).getRegionWidth(), frames.get(0).getRegionHeight());
        image.draw(batch, parentAlpha);
    }

    @Override
    public void act(float delta) {
        // The image has no parent, so it has to be ticked by hand or its frame loop would never
        // advance.
        super.act(delta);
        image.act(delta);
    }
}
