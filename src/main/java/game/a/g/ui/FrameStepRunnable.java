package game.a.g.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

class FrameStepRunnable implements Runnable {
    final FrameAnimation animation;
    FrameStepRunnable(FrameAnimation animation){
        this.animation = animation;
    }

    public void run() {
        TextureRegion frame = animation.frames.get(animation.frameIndex);

        animation.image.setDrawable(new TextureRegionDrawable(frame));

        // Wrapping to 0 after the last frame means the cycle runs from 0 up to the last frame.
        if (animation.frameIndex == animation.frames.size()-1) {
            animation.frameIndex = 0;
        } else {
            animation.frameIndex++;
        }
    }
}
