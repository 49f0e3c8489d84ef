/*
 * Stage for the application's virtual screen that answers the back key by resuming the root state
 * machine's current state.
 */
package game.app;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import game.screen.state.BackAwareStage;

class GameStage extends BackAwareStage {
    final GameApplication app;

    GameStage(GameApplication app, float width, float height, boolean stretch, SpriteBatch batch) {
        super(width, height, stretch, batch);
        this.app = app;
    }

    @Override
    protected boolean onBackPressed() {
        app.rootScene.getState().resume();
        return true;
    }

}
