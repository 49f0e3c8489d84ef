/*
 * Action step for CardView's blink: it sets the card's flash image to the star1 region, fetched
 * from the engine's GameAssets on every run.
 */
package game.topup.ui;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.app.EngineHolder;
import game.assets.GameAssets;

class FlashOffRunnable implements Runnable {
    final CardView screen;

    FlashOffRunnable(final CardView screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.flashImage.setDrawable(
                new TextureRegionDrawable(EngineHolder.getEngine().get(GameAssets.class).star1));
    }
}
