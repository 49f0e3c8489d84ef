package game.app.hud;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * The stage's HUD layer, added first; refresh drops what an earlier screen left on it.
 */
public class HudPanel extends Group {

    public void refresh() {
        // Only the children are removed; the panel keeps its place on the stage.
        clearChildren();
    }
}
