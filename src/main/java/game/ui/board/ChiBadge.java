/*
 * Shows one badge image at a time: the first, second or third chi, or a finished mark, each taken
 * from TextureManager's shared regions. Each show method sets the icon's drawable, sizes the icon
 * to the region's pixel size, then sizes the table to match. Until a show method is called, the
 * icon has no drawable and the badge has zero size.
 */
package game.ui.board;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.assets.GameAssets;
import game.assets.TextureManager;

/** Huy hiệu hiển thị chi */
public class ChiBadge extends Table {

    private Image icon = new Image();

    public ChiBadge(GameAssets assets) {
        // Added as a plain child rather than a table cell, so table layout doesn't place or resize
        // it and it sits at the badge's origin.
        addActor(icon);
    }

    public void showFirstChi() {
        icon.setDrawable(new TextureRegionDrawable(TextureManager.getOrCreate().chi1));
        icon.setSize(TextureManager.getOrCreate().chi1.getRegionWidth(), TextureManager.getOrCreate().chi1.getRegionHeight());
        // Resizing the badge after the icon keeps its bounds equal to the new image.
        this.setSize(icon.getWidth(), icon.getHeight());
    }

    public void showSecondChi() {
        icon.setDrawable(new TextureRegionDrawable(TextureManager.getOrCreate().chi2));
        icon.setSize(TextureManager.getOrCreate().chi2.getRegionWidth(), TextureManager.getOrCreate().chi2.getRegionHeight());
        this.setSize(icon.getWidth(), icon.getHeight());
    }

    public void showThirdChi() {
        icon.setDrawable(new TextureRegionDrawable(TextureManager.getOrCreate().chi3));
        icon.setSize(TextureManager.getOrCreate().chi3.getRegionWidth(), TextureManager.getOrCreate().chi3.getRegionHeight());
        this.setSize(icon.getWidth(), icon.getHeight());
    }

    /**
     * Uses the finished region instead of a chi graphic.
     */
    public void showSpecialChi() {
        icon.setDrawable(new TextureRegionDrawable(TextureManager.getOrCreate().finished));
        icon.setSize(TextureManager.getOrCreate().finished.getRegionWidth(), TextureManager.getOrCreate().finished.getRegionHeight());
        this.setSize(icon.getWidth(), icon.getHeight());
    }

}
