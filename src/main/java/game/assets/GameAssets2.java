/*
 * Holds one shared set of regions from the select-game atlas, created on first request and kept
 * for the rest of the run. load copies each named region into a public field and also keeps the
 * atlas itself, so callers read regions straight from the fields. getInstance and get return the
 * same object. load must run before any field is read.
 */
package game.assets;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import game.assets.texture.atlas.AtlasAsset;

/**
 * Regions of the select-game atlas (top-up and cash-out panels, ranking halo, shared regions).
 * Null until GameAssets.assignAssets() has called load.
 */
public class GameAssets2 {
    /**
     * Set on the first call to getInstance and never cleared, so every reader sees the fields from
     * the latest load.
     */
    private static GameAssets2 instance;

    public TextureRegion title;
    public TextureRegion frame;
    public TextureRegion cardBack;
    public TextureRegion iconType1;
    public TextureRegion iconType2;
    public TextureRegion iconType3;
    public TextureRegion haloRegion;
    public TextureRegion haloAltRegion;
    public TextureRegion spinnerRegion;
    public TextureRegion percentBar;
    public TextureRegion bonusBadge;
    public TextureRegion sharedRegionA;
    public TextureRegion sharedRegionB;
    public TextureRegion sharedRegionC;
    public TextureRegion sharedRegionF;
    public TextureRegion sharedRegionG;
    public TextureRegion sharedRegionH;
    public TextureRegion sharedRegionI;
    public TextureRegion sharedRegionAF;
    /**
     * The whole atlas, from which the countdown builds its digits.
     */
    public AtlasAsset timerDigits;

    public static GameAssets2 getInstance() {
        if (instance == null) {
            instance = new GameAssets2();
        }
        return instance;
    }

    public static GameAssets2 get() {
        return getInstance();
    }

    /**
     * Each call overwrites every field. findRegion returns null for a name the atlas lacks, so a
     * missing region leaves its field null rather than failing here. Loading a second atlas
     * replaces all earlier references.
     */
    public void load(AtlasAsset atlasAsset) {
        title = atlasAsset.findRegion("title");
        frame = atlasAsset.findRegion("frame");
        cardBack = atlasAsset.findRegion("cardBack");
        // The indexed lookup must match both the name and the region's index. A region without an
        // index has index -1, so it never matches 1, 2 or 3.
        iconType1 = atlasAsset.findRegion("iconType", 1);
        iconType2 = atlasAsset.findRegion("iconType", 2);
        iconType3 = atlasAsset.findRegion("iconType", 3);
        haloRegion = atlasAsset.findRegion("haloRegion");
        haloAltRegion = atlasAsset.findRegion("haloAltRegion");
        spinnerRegion = atlasAsset.findRegion("spinnerRegion");
        percentBar = atlasAsset.findRegion("percentBar");
        bonusBadge = atlasAsset.findRegion("bonusBadge");
        sharedRegionA = atlasAsset.findRegion("sharedRegionA");
        sharedRegionB = atlasAsset.findRegion("sharedRegionB");
        sharedRegionC = atlasAsset.findRegion("sharedRegionC");
        sharedRegionF = atlasAsset.findRegion("sharedRegionF");
        sharedRegionG = atlasAsset.findRegion("sharedRegionG");
        sharedRegionH = atlasAsset.findRegion("sharedRegionH");
        sharedRegionI = atlasAsset.findRegion("sharedRegionI");
        sharedRegionAF = atlasAsset.findRegion("sharedRegionAF");
        // The whole atlas is kept so that digit regions can be looked up by name later, not fixed
        // at load time.
        timerDigits = atlasAsset;
    }
}
