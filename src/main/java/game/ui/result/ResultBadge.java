/*
 * Table that shows the rank text image for a PlacementRank. showResult looks up the atlas region
 * named in LABELS, shows it at 90% of its pixel size and sizes the table to match, so
 * BasePanel.showResult can centre it. The static maps hold per-rank text, colour, region name and
 * size, filled once at class load.
 */
package game.ui.result;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.assets.texture.atlas.AtlasAsset;
import game.assets.GameAssets;
import game.cards.logic.PlacementRank;

import java.util.HashMap;
import java.util.Map;

public class ResultBadge extends Table {
	private static final Map<PlacementRank, String> TEXTS = new HashMap<>(4);
	private final AssetManager assets;
	private final Image image;
	/**
	 * Only NHAT, NHI, BA and BET get a colour; get returns null for the other ranks.
	 */
	private static final Map<PlacementRank, Color> COLORS;
	private static final Map<PlacementRank, String> LABELS;
	private static final Map<PlacementRank, BadgeSize> SIZES;

	public ResultBadge(final AssetManager assets) {
		this.assets = assets;
		this.image = new Image();
		// Touch is disabled so taps reach whatever lies under the badge.
		this.image.setTouchable(Touchable.disabled);
		this.addActor(this.image);
	}

	public void showResult(final PlacementRank rank) {
		// The region name comes from LABELS, so every PlacementRank passed in needs an entry there
		// and in the atlas loaded under rankTextPath, which must be loaded before this runs.
		final TextureRegion r = this.assets.get(GameAssets.rankTextPath, AtlasAsset.class).getRegion(ResultBadge.LABELS.get(rank));
		this.image.setDrawable(new TextureRegionDrawable(r));
		// A 100 by 40 region, for example, gives a 90 by 36 image.
		this.image.setSize(r.getRegionWidth() * 0.9f, r.getRegionHeight() * 0.9f);
		// The table size copies the image size so callers can centre the badge by getWidth and
		// getHeight.
		this.setSize(image.getWidth(), image.getHeight());
	}

	static {
		ResultBadge.TEXTS.put(PlacementRank.NHAT, "nh\u1ea5t");
		ResultBadge.TEXTS.put(PlacementRank.NHI, "nh\u00ec");
		ResultBadge.TEXTS.put(PlacementRank.BA, "ba");
		ResultBadge.TEXTS.put(PlacementRank.BET, "b\u00e9t");
		ResultBadge.TEXTS.put(PlacementRank.THUA, "Thua");
		ResultBadge.TEXTS.put(PlacementRank.TOI_TRANG, "T\u1edbi tr\u1eafng");
		ResultBadge.TEXTS.put(PlacementRank.CONG, "C\u00f3ng");
		COLORS = new HashMap<>(4);
		ResultBadge.COLORS.put(PlacementRank.NHAT, Color.GREEN);
		ResultBadge.COLORS.put(PlacementRank.NHI, Color.BLUE);
		ResultBadge.COLORS.put(PlacementRank.BA, Color.ORANGE);
		ResultBadge.COLORS.put(PlacementRank.BET, Color.RED);
		// Seven entries, one for each rank in TEXTS, each an atlas region name.
		LABELS = new HashMap<>(7);
		ResultBadge.LABELS.put(PlacementRank.NHAT, "nhat");
		ResultBadge.LABELS.put(PlacementRank.NHI, "nhi");
		ResultBadge.LABELS.put(PlacementRank.BA, "ba");
		ResultBadge.LABELS.put(PlacementRank.BET, "bet");
		ResultBadge.LABELS.put(PlacementRank.THUA, "thua");
		ResultBadge.LABELS.put(PlacementRank.CONG, "cong");
		ResultBadge.LABELS.put(PlacementRank.TOI_TRANG, "toi_trang");
		// Per-rank width and height pairs for all seven ranks.
		SIZES = new HashMap<>(7);
		ResultBadge.SIZES.put(PlacementRank.NHAT, new BadgeSize(42, 23));
		ResultBadge.SIZES.put(PlacementRank.NHI, new BadgeSize(30, 23));
		ResultBadge.SIZES.put(PlacementRank.BA, new BadgeSize(26, 22));
		ResultBadge.SIZES.put(PlacementRank.BET, new BadgeSize(32, 22));
		ResultBadge.SIZES.put(PlacementRank.THUA, new BadgeSize(42, 21));
		ResultBadge.SIZES.put(PlacementRank.CONG, new BadgeSize(50, 22));
		ResultBadge.SIZES.put(PlacementRank.TOI_TRANG, new BadgeSize(75, 25));
	}
}
