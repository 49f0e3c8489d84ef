/*
 * Shows one animation frame per run by putting the owner's current frame into its image, then
 * advancing the shared frame index and wrapping to zero after the last frame.
 */
package game.a.g.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

class AdvanceFrameTask implements Runnable {
    final FrameAnimation owner;

    AdvanceFrameTask(FrameAnimation owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The frame is read before the index moves, so each run shows whatever frame the index
        // held on entry.
        TextureRegion frame = owner.frames.get(owner.frameIndex);
        TextureRegionDrawable drawable = new TextureRegionDrawable(frame);
        owner.image.setDrawable(drawable);
        // With 3 frames, index 2 shows the last one and the next run goes back to index 0.
        if (owner.frameIndex == owner.frames.size()-1)
            owner.frameIndex = 0;
        else
            owner.frameIndex += 1;
    }
}
