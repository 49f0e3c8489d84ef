/*
 * A table that shows either a chip value or a hand-type icon, because setValue and setType each
 * clear the table and add only their own actor. The chip comes from a card deck built on the card
 * atlas. The icon region is looked up in the same atlas by a lowercase key per HandType. The card
 * atlas must already be loaded in the asset manager when the constructor runs.
 */
package game.a.g.ui;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.assets.texture.atlas.AtlasAsset;
import game.app.cards.deck.CardDeck;
import game.app.graphics.number.ChipActor;
import game.assets.GameAssets;
import game.table.scoring.HandType;

import java.util.HashMap;
import java.util.Map;

public class ItemTypeTable extends Table {

    private final static Map<HandType, String> labelsByType = new HashMap<HandType, String>(4);
    private final static Map<HandType, Color> colorsByType;
    /**
     * Atlas region names for the hand types; only the four types put below have an entry.
     */
    private final static Map<HandType, String> keysByType;
    static {
        labelsByType.put(HandType.Anh, "Ảnh");
        labelsByType.put(HandType.Sap, "Sáp");
        labelsByType.put(HandType.Diem, "Điểm");
        labelsByType.put(HandType.Lieng, "Liêng");

        colorsByType = new HashMap<HandType, Color>(4);
        colorsByType.put(HandType.Anh, Color.GREEN);
        colorsByType.put(HandType.Sap, Color.BLUE);
        colorsByType.put(HandType.Diem, Color.GREEN);
        colorsByType.put(HandType.Lieng, Color.GREEN);

        keysByType = new HashMap<HandType, String>(7);
        keysByType.put(HandType.Anh, "anh");
        keysByType.put(HandType.Sap, "sap");
        keysByType.put(HandType.Diem, "diem");
        keysByType.put(HandType.Lieng, "lieng");
    }

    /**
     * Created once and reused; setValue only changes its value.
     */
    private final ChipActor chip;
    private final Image icon;
    private final AssetManager assetManager;

    public ItemTypeTable(AssetManager assetManager, boolean isBlue) {
        // khởi tạo atlas, cứ mỗi atlas có 1 deck. CardDeck là cái bộ bài đó.
        AtlasAsset cardAtlas = assetManager.get(GameAssets.CardAtlasKey, AtlasAsset.class);
        // Each atlas gets its own deck; the deck is used here just to create the chip.
        CardDeck deck = new CardDeck(cardAtlas);

        this.assetManager = assetManager;
        this.chip = deck.create(1L);
        this.chip.setAnimated(true);
        // The chip draws at 70% size unless isBlue is true.
        if(!isBlue)
            chip.setScale(0.7f);

        // Stays empty until setType gives it a drawable.
        icon = new Image();
    }


    public void setValue(Long value) {
        this.chip.setValue(value);
        // Clearing removes the icon if setType ran earlier.
        this.clear();
        this.addActor(chip);


        // The table takes the chip's unscaled width and height.
        this.setSize(chip.getWidth(), chip.getHeight());

    }

    /**
     * Hiển thị biểu tượng của loại bài
     */
    public void setType(HandType type) {
        // The region is fetched from the asset manager on each call, so the atlas must be loaded
        // and the type must have a key.
        TextureRegion region = assetManager
                .get(GameAssets.CardAtlasKey, AtlasAsset.class).findRegion(keysByType.get(type));
        icon.setDrawable(new TextureRegionDrawable(region));
        // The icon matches the region's pixel size, is then drawn at 60%, and is shifted 28 to the
        // right.
        icon.setSize(region.getRegionWidth(), region.getRegionHeight());

        icon.setScale(0.6f);
        icon.setX(28);
        // Clearing removes the chip if setValue ran earlier.
        this.clear();
        this.addActor(icon);
    }
}
