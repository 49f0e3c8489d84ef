package game.result.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * Steps to the next frame.
 */
class AdvanceFrameTask2 implements Runnable {
    final FrameAnimationActor owner;
    AdvanceFrameTask2(FrameAnimationActor owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        // The index resets when it passes the last index, so every frame is shown. With
        // 4 frames, the cycle is 0, 1, 2, 3.
        if(owner.frameIndex >= owner.frames.size()) {
            owner.frameIndex = 0;
        }
        TextureRegion trg = owner.frames.get(owner.frameIndex);
        TextureRegionDrawable drawable = new TextureRegionDrawable(trg);
        owner.cup.setDrawable(drawable);
        owner.frameIndex++;
    }
}
