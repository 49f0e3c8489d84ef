/*
 * Group holding one image for a HandResult. showResult maps the result to a region name, fetches
 * that region from the card atlas, and sizes the image and the group to 90% of it.
 */
package game.ui.board;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.assets.texture.atlas.AtlasAsset;
import game.assets.GameAssets;

import java.util.HashMap;
import java.util.Map;

public class ResultBadge extends Group
{
    private static final Map<HandResult, String> RESULT_NAMES = new HashMap<HandResult, String>(3);

    static
    {
        RESULT_NAMES.put(HandResult.HOA, "hoa");
        RESULT_NAMES.put(HandResult.THANG, "thang");
        RESULT_NAMES.put(HandResult.THUA, "thua");
    }

    private final AssetManager assetManager;

    private final Image image;

    public ResultBadge(AssetManager assetManager)
    {
        this.assetManager = assetManager;

        image = new Image();
        addActor(image);
    }

    public void showResult(HandResult result)
    {
        // The card atlas must already be loaded in the AssetManager, since get returns a loaded
        // asset and does not load it.
        TextureRegion region = assetManager.get(GameAssets.CARD_ATLAS_KEY,
                AtlasAsset.class).getRegion(RESULT_NAMES.get(result));

        image.setDrawable(new TextureRegionDrawable(region));
        // A 100 by 40 region gives a 90 by 36 image.
        image.setSize(region.getRegionWidth() * 0.9f, region.getRegionHeight() * 0.9f);

        // The group copies the image size so callers such as setRecord can centre it.
        setSize(image.getWidth(), image.getHeight());
    }
}
