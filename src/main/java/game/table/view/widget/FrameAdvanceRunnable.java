package game.table.view.widget;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * Shows the current frame and steps the index, wrapping at the end.
 */
class FrameAdvanceRunnable implements Runnable {
    final AnimatedCardActor owner;

    FrameAdvanceRunnable(AnimatedCardActor owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        TextureRegion next = owner.frames.get(owner.frameIndex);
        TextureRegionDrawable nextDrawable = new TextureRegionDrawable(next);
        owner.image.setDrawable(nextDrawable);
        // On the last frame the index resets to 0, otherwise it is raised by 1;
        // with frames A, B, C the order is A, B, C, A, B, C.
        if (owner.frameIndex == owner.frames.size() - 1) {
            owner.frameIndex = 0;
        } else {
            owner.frameIndex += 1;
        }
    }
}
