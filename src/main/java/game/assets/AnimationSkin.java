/*
 * Lazily created singleton that holds three lists of animation frames taken from an atlas by load.
 */
package game.assets;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import game.assets.texture.atlas.AtlasAsset;

import java.util.ArrayList;
import java.util.List;

/**
 * Frame lists of the animation atlas. Null until GameAssets.assignAssets() has called load.
 */
public class AnimationSkin {
    private static AnimationSkin instance;

    public List<TextureRegion> frames;
    public List<TextureRegion> altFrames;
    public List<TextureRegion> waitDayFrames;

    public static AnimationSkin getInstance() {
        if (instance == null) {
            instance = new AnimationSkin();
        }
        return instance;
    }

    /**
     * Returns the same instance as getInstance().
     */
    public static AnimationSkin get() {
        return getInstance();
    }

    /**
     * Indexed regions: "frames" and "altFrames" 1..4, "waitDayFrames" 1..2; list index 0 is
     * region index 1.
     */
    public void load(AtlasAsset atlasAsset) {
        // Each call builds new lists rather than clearing old ones, so a list fetched before a
        // second load keeps the earlier regions; the bound i < 5 gives four entries, matching the
        // capacity.
        frames = new ArrayList<>(4);
        for (int i = 1; i < 5; i++) {
            frames.add(atlasAsset.findRegion("frames", i));
        }
        altFrames = new ArrayList<>(4);
        for (int i = 1; i < 5; i++) {
            altFrames.add(atlasAsset.findRegion("altFrames", i));
        }
        waitDayFrames = new ArrayList<>(2);
        // The bound i < 3 gives two entries: regions 1 and 2.
        for (int i = 1; i < 3; i++) {
            waitDayFrames.add(atlasAsset.findRegion("waitDayFrames", i));
        }
    }
}
