/*
 * Displays one hand-type graphic at a time, and looks up the label and sound that match a hand.
 * Static tables map each listed HandRank to an atlas region key, a sound and a Vietnamese label,
 * and map each special HandType to its own region key. Most show methods fetch a region from the
 * card atlas held by the AssetManager, set it on the single image and size the group to that
 * image, so the atlas must be loaded before they are called. The sound table is filled when the
 * class loads, so SoundManager's sounds must exist by then.
 */
package game.ui.board;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.assets.GameAssets;
import game.assets.SoundManager;
import game.assets.TextureManager;
import game.assets.texture.atlas.AtlasAsset;
import game.poker.hand.HandRank;
import game.poker.hand.HandType;

import java.util.HashMap;
import java.util.Map;

/** Hiển thị hình chi onscreen */

public class HandTypeIcon extends Group {
    /**
     * Maps special hands to region keys; NHAT_DIEM_DEN and NHAT_DIEM_HONG both use the
     * 12_cay_dong_mau graphic, so nine types map to eight regions.
     */
    private static final Map<HandType, String> specialNames = new HashMap<HandType, String>(10);
    static {
        specialNames.put(HandType.DOI_5_XAM_1, "sam_chi_cuoi");
        specialNames.put(HandType.DONG_HOA, "13_cay_dong_mau");
        specialNames.put(HandType.LUC_PHE_BON, "luc_phe_bon");
        specialNames.put(HandType.NHAT_DIEM_DEN, "12_cay_dong_mau");
        specialNames.put(HandType.NHAT_DIEM_HONG, "12_cay_dong_mau");
        specialNames.put(HandType.RONG_CUON, "rong_cuon");
        specialNames.put(HandType.SANH_3, "3_cai_sanh");
        specialNames.put(HandType.THUNG_3, "3_cai_thung");
        specialNames.put(HandType.SANH_RONG, "sanh_rong");
    }

    /**
     * Gives one atlas region key for each of nine HandRank values; the same nine ranks key the
     * sound and label tables.
     */
    private static final Map<HandRank, String> handTypeKeys = new HashMap<HandRank, String>(10);
    static {
        handTypeKeys.put(HandRank.FLUSH, "thung");
        handTypeKeys.put(HandRank.FOUR_OF_A_KIND, "tu_quy");
        handTypeKeys.put(HandRank.FULL_HOUSE, "cu_lu");
        handTypeKeys.put(HandRank.HIGH_CARD, "mau_thau");
        handTypeKeys.put(HandRank.ONE_PAIR, "doi");
        handTypeKeys.put(HandRank.STRAIGHT, "sanh");
        handTypeKeys.put(HandRank.STRAIGHT_FLUSH, "thung_pha_sanh");
        handTypeKeys.put(HandRank.THREE_OF_A_KIND, "sam_co");
        handTypeKeys.put(HandRank.TWO_PAIR, "thu");
    }

    /**
     * Sound references are copied from SoundManager.getInstance() during static initialization, so
     * each value is what that field held when this class first loaded; later reassignments aren't
     * seen.
     */
    private static final Map<HandRank, Sound> handTypeSounds = new HashMap<HandRank, Sound>(10);
    static {
        handTypeSounds.put(HandRank.FLUSH, SoundManager.getInstance().thungSound);
        handTypeSounds.put(HandRank.FOUR_OF_A_KIND, SoundManager.getInstance().tuQuySound);
        handTypeSounds.put(HandRank.FULL_HOUSE, SoundManager.getInstance().culuSound);
        handTypeSounds.put(HandRank.HIGH_CARD, SoundManager.getInstance().mauThauSound);
        handTypeSounds.put(HandRank.ONE_PAIR, SoundManager.getInstance().doiSound);
        handTypeSounds.put(HandRank.STRAIGHT, SoundManager.getInstance().sanhSound);
        handTypeSounds.put(HandRank.STRAIGHT_FLUSH, SoundManager.getInstance().thungPhaSanhSound);
        handTypeSounds.put(HandRank.THREE_OF_A_KIND, SoundManager.getInstance().samChiSound);
        handTypeSounds.put(HandRank.TWO_PAIR, SoundManager.getInstance().thuSound);
    }

    /**
     * Vietnamese display names, keyed by the same ranks as the other tables.
     */
    private static final Map<HandRank, String> handTypeLabels = new HashMap<HandRank, String>(10);
    static {
        handTypeLabels.put(HandRank.FLUSH, "Thùng");
        handTypeLabels.put(HandRank.FOUR_OF_A_KIND, "Tứ quý");
        handTypeLabels.put(HandRank.FULL_HOUSE, "Cù lũ");
        handTypeLabels.put(HandRank.HIGH_CARD, "Mậu thầu");
        handTypeLabels.put(HandRank.ONE_PAIR, "Đôi");
        handTypeLabels.put(HandRank.STRAIGHT, "Sảnh");
        handTypeLabels.put(HandRank.STRAIGHT_FLUSH, "Thùng phá sảnh");
        handTypeLabels.put(HandRank.THREE_OF_A_KIND, "Sám cô");
        handTypeLabels.put(HandRank.TWO_PAIR, "Thú");
    }

    private final AssetManager assets;
    private final Image image;

    public HandTypeIcon(AssetManager assets) {
        this.assets = assets;
        image = new Image();
        addActor(image);
    }

    /**
     * Looks up the rank's key, fetches that region from the card atlas and shows it at full pixel
     * size, then resizes the group to match.
     */
    public void showHandType(HandRank handRank) {
        TextureRegion texture = assets.get(GameAssets.CardAtlasKey, AtlasAsset.class).findRegion(handTypeKeys.get(handRank));
        image.setDrawable(new TextureRegionDrawable(texture));
        image.setSize(texture.getRegionWidth(), texture.getRegionHeight());
        setSize(image.getWidth(), image.getHeight());
    }

    /**
     * Returns null for a rank that is not in the label table.
     */
    public String handTypeLabel(HandRank handRank) {
        return handTypeLabels.get(handRank);
    }

    public Sound handTypeSound(HandRank handRank) {
        return handTypeSounds.get(handRank);
    }

    /**
     * Special-hand graphics are drawn at 90% of the region size; for example, a 200×80 region
     * shows as 180×72.
     */
    public void showSpecial(HandType handRank) {
        TextureRegion texture = assets.get(GameAssets.CardAtlasKey, AtlasAsset.class).findRegion(specialNames.get(handRank));
        image.setDrawable(new TextureRegionDrawable(texture));
        image.setSize(texture.getRegionWidth() * 0.9f, texture.getRegionHeight() * 0.9f);
        setSize(image.getWidth(), image.getHeight());
    }

    /**
     * Uses a fixed region key with the same 90% scaling as the special hands.
     */
    public void showBinhLung() {
        TextureRegion texture = assets.get(GameAssets.CardAtlasKey, AtlasAsset.class).findRegion("binh_lung");
        image.setDrawable(new TextureRegionDrawable(texture));
        image.setSize(texture.getRegionWidth() * 0.9f, texture.getRegionHeight() * 0.9f);
        setSize(image.getWidth(), image.getHeight());
    }

    public void showSapCa3Chi() {
        TextureRegion texture = assets.get(GameAssets.CardAtlasKey, AtlasAsset.class).findRegion("sap_ca_3_chi");
        image.setDrawable(new TextureRegionDrawable(texture));
        image.setSize(texture.getRegionWidth() * 0.9f, texture.getRegionHeight() * 0.9f);
        setSize(image.getWidth(), image.getHeight());
    }

    /**
     * Takes the arrangeDone region from TextureManager instead of the atlas, and shows it at full
     * size.
     */
    public void showBack() {
        image.setDrawable(new TextureRegionDrawable(TextureManager.getOrCreate().arrangeDone));
        image.setSize(TextureManager.getOrCreate().arrangeDone.getRegionWidth(), TextureManager.getOrCreate().arrangeDone.getRegionHeight());
        setSize(image.getWidth(), image.getHeight());
    }

    /**
     * Picks the second-chi bonus graphic for full house, straight flush or four of a kind, each
     * from its own *_chi2 region.
     */
    public void showChiBonus(HandRank type) {
        TextureRegion texture = null;
        AtlasAsset atlas = assets.get(GameAssets.CardAtlasKey, AtlasAsset.class);
        if (type == HandRank.FULL_HOUSE) {
            texture = atlas.findRegion("cu_lu_chi2");
        } else if (type == HandRank.STRAIGHT_FLUSH) {
            texture = atlas.findRegion("thung_pha_sanh_chi2");
        } else if (type == HandRank.FOUR_OF_A_KIND) {
            texture = atlas.findRegion("tu_quy_chi2");
        }
        image.setDrawable(new TextureRegionDrawable(texture));
        image.setSize(texture.getRegionWidth(), texture.getRegionHeight());
        setSize(image.getWidth(), image.getHeight());
    }

}
