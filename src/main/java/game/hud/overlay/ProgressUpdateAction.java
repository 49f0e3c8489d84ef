/*
 * Scene2d action that applies a stored fan progress to a CardPile and finishes on its first act;
 * the frame time is ignored.
 */
package game.hud.overlay;

import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;

class ProgressUpdateAction extends RunnableAction {
    final CardPile overlay;
    final float progress;

    ProgressUpdateAction(CardPile overlay, float progress) {
        this.overlay = overlay;
        this.progress = progress;
    }

    @Override
    public boolean act(float verticalShift) {
        overlay.animateFan(progress);
        return true;
    }
}
