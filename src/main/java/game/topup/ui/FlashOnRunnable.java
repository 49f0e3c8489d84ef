/*
 * Action step for CardView's blink: it sets the card's flash image to the star2 region, fetched
 * from the engine's GameAssets on every run.
 */
package game.topup.ui;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.app.EngineHolder;
import game.assets.GameAssets;

class FlashOnRunnable implements Runnable {
    final CardView screen;

    FlashOnRunnable(final CardView screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.flashImage.setDrawable(
                new TextureRegionDrawable(EngineHolder.getEngine().get(GameAssets.class).star2));
    }
}
