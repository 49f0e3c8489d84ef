/*
 * Atlas loading options; reload defaults to false and is handed to AtlasData.
 */
package game.assets.texture.loader;

import com.badlogic.gdx.assets.AssetLoaderParameters;

import game.assets.texture.atlas.AtlasAsset;

public class SkinDataParameter extends AssetLoaderParameters<AtlasAsset> {

    public boolean reload = false;

}
