package game.assets;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import game.assets.texture.atlas.AtlasAsset;

/**
 * Regions of the common atlas that widgets read without a GameAssets at hand. Null until
 * GameAssets.assignAssets() has called load.
 */
public class Atlas {
    private static Atlas instance;

    public TextureRegion avatarPlaceholder;
    public TextureRegion versionBackground;

    /**
     * Creates the shared instance on the first call; the check takes no lock.
     */
    public static Atlas getInstance() {
        if (instance == null) {
            instance = new Atlas();
        }
        return instance;
    }

    /**
     * Overwrites both regions on every call; a name the atlas lacks leaves that field null.
     */
    public void load(AtlasAsset atlasAsset) {
        avatarPlaceholder = atlasAsset.findRegion("avatarPlaceholder");
        versionBackground = atlasAsset.findRegion("bg_version");
    }
}
