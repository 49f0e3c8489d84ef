/*
 * Group that shows a match-result banner. Static tables map each MatchResult to a label, a colour,
 * an atlas region name and a fixed size, and showResult points the single child Image at the
 * region for that result. The banner shows nothing until showResult runs. Each later call replaces
 * the previous picture and resizes both the Image and the group.
 */
package game.table.view.widget;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.assets.GameAssets;
import game.assets.texture.atlas.AtlasAsset;
import game.match.result.MatchResult;

import java.util.HashMap;
import java.util.Map;

import static game.match.result.MatchResult.HOA;
import static game.match.result.MatchResult.THANG;
import static game.match.result.MatchResult.THANG_CHAT_SAM;
import static game.match.result.MatchResult.THANG_SAM;
import static game.match.result.MatchResult.THUA;
import static game.match.result.MatchResult.THUA_CHAT_SAM;
import static game.match.result.MatchResult.THUA_SAM;

public class ResultBanner extends Group {
    private static final Map<MatchResult, String> TEXT_BY_RESULT = new HashMap<MatchResult, String>(4);
    private static final Map<MatchResult, Color> COLOR_BY_RESULT;
    private static final Map<MatchResult, String> KEY_BY_RESULT;
    private static final Map<MatchResult, BannerSize> BANNER_SIZE_BY_RESULT;


    static {
        TEXT_BY_RESULT.put(THANG, "Thắng");
        TEXT_BY_RESULT.put(HOA, "Hoà");
        TEXT_BY_RESULT.put(THANG_CHAT_SAM, "Thắng chặt sâm");
        TEXT_BY_RESULT.put(THANG_SAM, "Thắng sâm");
        TEXT_BY_RESULT.put(THUA, "Thua");
        TEXT_BY_RESULT.put(THUA_CHAT_SAM, "Thua chặt sâm");
        TEXT_BY_RESULT.put(THUA_SAM, "Thua sâm");

        COLOR_BY_RESULT = new HashMap<MatchResult, Color>(4);
        COLOR_BY_RESULT.put(THANG, Color.GREEN);
        COLOR_BY_RESULT.put(HOA, Color.BLUE);
        COLOR_BY_RESULT.put(THANG_CHAT_SAM, Color.GREEN);
        COLOR_BY_RESULT.put(THANG_SAM, Color.GREEN);

        COLOR_BY_RESULT.put(THUA, Color.RED);
        COLOR_BY_RESULT.put(THANG_CHAT_SAM, Color.RED);
        COLOR_BY_RESULT.put(THANG_SAM, Color.RED);

        // atlas region names
        KEY_BY_RESULT = new HashMap<MatchResult, String>(7);
        // The chặt sâm and plain sâm results share region names, so a win of either kind shows the
        // "thang_sam" image and a loss of either kind shows "thua_sam".
        KEY_BY_RESULT.put(HOA, "hoa");
        KEY_BY_RESULT.put(THANG, "thang");
        KEY_BY_RESULT.put(THUA, "thua");

        KEY_BY_RESULT.put(THANG_CHAT_SAM, "thang_sam");
        KEY_BY_RESULT.put(THUA_CHAT_SAM, "thua_sam");

        KEY_BY_RESULT.put(THANG_SAM, "thang_sam");
        KEY_BY_RESULT.put(THUA_SAM, "thua_sam");

        BANNER_SIZE_BY_RESULT = new HashMap<MatchResult, BannerSize>(7);
        // Fixed width and height for each result; all four sâm variants use 84 by 25.
        BANNER_SIZE_BY_RESULT.put(HOA, new BannerSize(50, 21));
        BANNER_SIZE_BY_RESULT.put(THANG, new BannerSize(52, 25));
        BANNER_SIZE_BY_RESULT.put(THUA, new BannerSize(42, 21));

        BANNER_SIZE_BY_RESULT.put(THANG_CHAT_SAM, new BannerSize(84, 25));
        BANNER_SIZE_BY_RESULT.put(THUA_CHAT_SAM, new BannerSize(84, 25));

        BANNER_SIZE_BY_RESULT.put(THANG_SAM, new BannerSize(84, 25));
        BANNER_SIZE_BY_RESULT.put(THUA_SAM, new BannerSize(84, 25));

    }

    private final AssetManager assetManager;
    private final Image image;

    /**
     * The Image is the group's only child and has no drawable until showResult sets one.
     */
    public ResultBanner(final AssetManager assetManager) {
        this.assetManager = assetManager;
        image = new Image();
        addActor(image);
    }

    public void showResult(MatchResult result) {
        // The atlas under GameAssets.CardAtlasKey must already be loaded in the AssetManager; a
        // result missing from KEY_BY_RESULT passes null as the region name.
        TextureRegion region = assetManager.
                get(GameAssets.CardAtlasKey, AtlasAsset.class).getRegion(KEY_BY_RESULT.get(result));

        image.setDrawable(new TextureRegionDrawable(region));
        // The image is scaled to 90 percent of the region, so an 84 by 25 region gives a 75.6 by
        // 22.5 image.
        image.setSize(region.getRegionWidth() * 0.9f, region.getRegionHeight() * 0.9f);
        // Sizing the group to the image lets parent layouts place the banner at its scaled size.
        setSize(image.getWidth(), image.getHeight());

    }
}
