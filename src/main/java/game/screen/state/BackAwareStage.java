/*
 * Stage that offers the back key and Escape first to top-level actors implementing BackConsumer,
 * then to the subclass; every other key goes through normal Stage handling.
 */
package game.screen.state;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.SnapshotArray;
import com.badlogic.gdx.utils.viewport.StretchViewport;

public abstract class BackAwareStage extends Stage {

    /**
     * The stage stretches the given virtual width and height to fill the screen and draws with the
     * supplied batch.
     */
    public BackAwareStage(float width, float height, boolean c, SpriteBatch b) {
        super(new StretchViewport(width, height), b);
    }

    @Override
    public boolean keyUp(int keyCode) {
        if (keyCode == Input.Keys.BACK || keyCode == Input.Keys.ESCAPE) {
            // topmost children get the first chance to consume the back key
            SnapshotArray<Actor> children = getRoot().getChildren();
            // Direct children of the root are asked from the last added, which is drawn on top,
            // down to the first, and the first to return true ends the search. For example,
            // children [a, b, c] are asked in the order c, b, a.
            for (int i = children.size; i > 0; i--) {
                Actor root = children.get(i - 1);
                if ((root instanceof BackConsumer) && ((BackConsumer) root).consumesBack()) {
                    return true;
                }
            }
            // Reached only when no child consumed the key; the returned value tells scene2d
            // whether the key event was handled.
            return onBackPressed();
        }
        return super.keyUp(keyCode);
    }

    protected abstract boolean onBackPressed();
}
