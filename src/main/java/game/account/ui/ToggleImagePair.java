/*
 * Groups two 90 by 37 images made from the sound-on and sound-off textures; only the first is
 * added as a child at construction, and each image carries a listener given this group.
 */
package game.account.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import game.assets.GameAssets;

public class ToggleImagePair extends Group {
    Image firstImage;

    Image secondImage;

    public ToggleImagePair(GameAssets assets) {
        firstImage = new Image(assets.soundOn);
        firstImage.setSize(90, 37);

        secondImage = new Image(assets.soundOff);
        secondImage.setSize(90, 37);
        addActor(firstImage);

        firstImage.addListener(new OverlayCloseListener(this));

        secondImage.addListener(new BackToPanelListener(this));
    }

    /**
     * Drawing only delegates to Group, adding no custom rendering.
     */
    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }
}
