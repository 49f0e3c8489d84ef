/*
 * Shows a card rank as an image from the rank-text atlas. setCardType looks up the rank's region
 * name, draws that region at 90 percent of its pixel size and resizes the table to match, so
 * layouts that place the badge see its new size. The other maps keep a display text, a colour and
 * a size for each rank.
 */
package game.hud.overlay;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.assets.texture.atlas.AtlasAsset;
import game.assets.GameAssets;
import game.phom.model.card.CardRank;

import java.util.HashMap;
import java.util.Map;

public class CardTypeBadge extends Table {

	private static final Map<CardRank, String> displayNames = new HashMap<>();

	static {
		displayNames.put(CardRank.BA, "ba");
		displayNames.put(CardRank.BET, "b\u00e9t");
		displayNames.put(CardRank.HOA, "h\u00f2a");
		displayNames.put(CardRank.MOM, "m\u00f3m");
		displayNames.put(CardRank.NHAT, "nh\u1ea5t");
		displayNames.put(CardRank.NHI, "nh\u00ec");
		displayNames.put(CardRank.THUA, "thua");
		displayNames.put(CardRank.U, "\u00f9");
		displayNames.put(CardRank.U_DEN, "\u00f9 \u0111\u1ec1n");
		displayNames.put(CardRank.U_KHAN, "\u00f9 khan");
	}

	private static final Map<CardRank, Color> colors = new HashMap<>();

	static {
		colors.put(CardRank.BA, Color.ORANGE);
		colors.put(CardRank.BET, Color.RED);
		colors.put(CardRank.HOA, Color.BLUE);
		colors.put(CardRank.MOM, Color.RED);
		colors.put(CardRank.NHAT, Color.GREEN);
		colors.put(CardRank.NHI, Color.YELLOW);
		colors.put(CardRank.THUA, Color.RED);
		colors.put(CardRank.U, Color.GREEN);
		colors.put(CardRank.U_DEN, Color.RED);
		colors.put(CardRank.U_KHAN, Color.GREEN);
	}

	/**
	 * Keys map to atlas region names; the ten ranks here match those in the display and colour
	 * maps.
	 */
	private final static Map<CardRank, String> codeNames = new HashMap<CardRank, String>(
			7);

	static {
		codeNames.put(CardRank.BA, "ba");
		codeNames.put(CardRank.BET, "bet");
		codeNames.put(CardRank.HOA, "hoa");
		codeNames.put(CardRank.MOM, "mom");
		codeNames.put(CardRank.NHAT, "nhat");
		codeNames.put(CardRank.NHI, "nhi");
		codeNames.put(CardRank.THUA, "thua");
		codeNames.put(CardRank.U, "u");
		codeNames.put(CardRank.U_DEN, "u_den");
		codeNames.put(CardRank.U_KHAN, "u_khan");
	}
	
	private final static Map<CardRank, Dimensions> sizes = new HashMap<CardRank, Dimensions>(
			7);

	static {
		// HOA has no entry, so a lookup for it returns null; U is the only rank taller than it is
		// wide.
		sizes.put(CardRank.NHAT, new Dimensions(42,23));
		sizes.put(CardRank.NHI , new Dimensions(30,23));
		sizes.put(CardRank.BA  , new Dimensions(26,22));
		sizes.put(CardRank.BET , new Dimensions(32,22));
		sizes.put(CardRank.THUA, new Dimensions(42,21));
		sizes.put(CardRank.MOM , new Dimensions(43,22));
		sizes.put(CardRank.U   , new Dimensions(23,36));
		sizes.put(CardRank.U_DEN , new Dimensions(49,25));
		sizes.put(CardRank.U_KHAN, new Dimensions(60,25));
	}

	private final AssetManager assets;
	private final Image image;

	/**
	 * The image is added as a plain actor rather than a cell, so the table lays nothing out and
	 * the image stays at the table's 0,0.
	 */
	public CardTypeBadge(AssetManager assets) {
		this.assets = assets;
		this.image = new Image();
		this.addActor(image);
	}

	public void setCardType(CardRank type) {
		String codeName = codeNames.get(type);
		// The atlas must already be loaded by the AssetManager, which throws for an asset that is
		// not loaded.
		AtlasAsset atlas = assets.get(GameAssets.rankTextPath,
				AtlasAsset.class);
		TextureRegion region = atlas.findRegion(codeName);
		image.setDrawable(new TextureRegionDrawable(region));
		// A 50 by 30 region gives a 45 by 27 image, and the table takes that same size.
		image.setSize(region.getRegionWidth()*0.9f, region.getRegionHeight()*0.9f);
		float h = image.getHeight();
		float w = image.getWidth();
		this.setSize(w, h);
	}
}
