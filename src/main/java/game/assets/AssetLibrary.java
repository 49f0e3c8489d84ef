/*
 * Lazily created singleton whose public fields each hold one named region of an atlas. load fills
 * all of them in one pass, and getInstance hands every caller the same object, so screens read the
 * regions straight from its fields.
 */
package game.assets;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import game.assets.texture.atlas.AtlasAsset;

/**
 * Regions of the select-table atlas (table list rows, headers, badges, gift buttons). Null until
 * GameAssets.assignAssets() has called load.
 */
public class AssetLibrary {
    private static AssetLibrary instance;

    /**
     * Public and mutable; every field is null until load runs and is replaced by each later load.
     */
    public TextureRegion panelTexture;
    public TextureRegion headerBackground;
    public TextureRegion refreshIcon;
    public TextureRegion sortArrow;
    public TextureRegion rowBackgroundEven;
    public TextureRegion rowBackgroundOdd;
    /**
     * A separate atlas name from rowBackgroundEven; the two are looked up and stored
     * independently, as are rowOddBackground and rowBackgroundOdd.
     */
    public TextureRegion rowEvenBackground;
    public TextureRegion rowOddBackground;
    public TextureRegion rowLight;
    public TextureRegion rowDark;
    public TextureRegion statusWaitingIcon;
    public TextureRegion statusPlayingIcon;
    public TextureRegion statusFullIcon;
    public TextureRegion progressBackground;
    public TextureRegion progressFillWaiting;
    public TextureRegion progressFillPlaying;
    public TextureRegion progressFillFull;
    public TextureRegion frame;
    public TextureRegion badgeIcon;
    public TextureRegion badgeCircle;
    public TextureRegion giftIcon;
    public TextureRegion likeIcon;
    public TextureRegion shareIcon;
    public TextureRegion rateIcon;

    /**
     * The first call creates the object; later calls return it along with whatever regions the
     * last load stored.
     */
    public static AssetLibrary getInstance() {
        if (instance == null) {
            instance = new AssetLibrary();
        }
        return instance;
    }

    /**
     * Each field takes the region whose atlas name equals the field name, through the one-argument
     * findRegion rather than the indexed lookups used in AnimationSkin; adding a region means
     * adding both a field and a line here.
     */
    public void load(AtlasAsset atlasAsset) {
        panelTexture = atlasAsset.findRegion("panelTexture");
        headerBackground = atlasAsset.findRegion("headerBackground");
        refreshIcon = atlasAsset.findRegion("refreshIcon");
        sortArrow = atlasAsset.findRegion("sortArrow");
        rowBackgroundEven = atlasAsset.findRegion("rowBackgroundEven");
        rowBackgroundOdd = atlasAsset.findRegion("rowBackgroundOdd");
        rowEvenBackground = atlasAsset.findRegion("rowEvenBackground");
        rowOddBackground = atlasAsset.findRegion("rowOddBackground");
        rowLight = atlasAsset.findRegion("rowLight");
        rowDark = atlasAsset.findRegion("rowDark");
        statusWaitingIcon = atlasAsset.findRegion("statusWaitingIcon");
        statusPlayingIcon = atlasAsset.findRegion("statusPlayingIcon");
        statusFullIcon = atlasAsset.findRegion("statusFullIcon");
        progressBackground = atlasAsset.findRegion("progressBackground");
        progressFillWaiting = atlasAsset.findRegion("progressFillWaiting");
        progressFillPlaying = atlasAsset.findRegion("progressFillPlaying");
        progressFillFull = atlasAsset.findRegion("progressFillFull");
        frame = atlasAsset.findRegion("frame");
        badgeIcon = atlasAsset.findRegion("badgeIcon");
        badgeCircle = atlasAsset.findRegion("badgeCircle");
        giftIcon = atlasAsset.findRegion("giftIcon");
        likeIcon = atlasAsset.findRegion("likeIcon");
        shareIcon = atlasAsset.findRegion("shareIcon");
        rateIcon = atlasAsset.findRegion("rateIcon");
    }
}
