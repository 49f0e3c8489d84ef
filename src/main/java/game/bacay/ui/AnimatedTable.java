/*
 * Wraps one animated chip actor in a table sized to it; setAmount passes each new value straight
 * to the chip.
 */
package game.bacay.ui;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import game.assets.texture.atlas.AtlasAsset;
import game.assets.GameAssets;
import game.app.cards.deck.CardDeck;
import game.app.graphics.number.ChipActor;

public class AnimatedTable extends Table {
    private ChipActor animation;

    public AnimatedTable(AssetManager assetManager, boolean isWhite) {
        // The chip atlas must already be loaded, since AssetManager.get throws for an asset that
        // is not.
        AtlasAsset cardAtlas = assetManager.get(GameAssets.chipAtlasPath, AtlasAsset.class);
        CardDeck animator = new CardDeck(cardAtlas);

        this.animation = animator.create(1L);
        this.animation.setAnimated(true);
        this.addActor(this.animation);

        // Sized before the optional 0.7 scale, so a scaled chip sits in an unscaled table.
        this.setSize(this.animation.getWidth(), this.animation.getHeight());
        if (isWhite) {
            this.animation.setScale(0.7f);
        }

    }


    public void setAmount(Long amount) {
        this.animation.setValue(amount);
    }
}
