/*
 * Scene2d action that, on each act, applies a fixed fan progress to a CardPile and reports itself
 * finished immediately.
 */
package game.hud.overlay;

import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;

class ProgressAction extends RunnableAction {
    final CardPile overlay;
    final float progress;

    ProgressAction(CardPile overlay, float progress) {
        this.overlay = overlay;
        this.progress = progress;
    }

    @Override
    public boolean act(float delta) {
        this.overlay.animateFan(progress);
        return true;
    }
}
