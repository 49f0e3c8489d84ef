package game.bacay.table;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Hides the action panel and removes the dialog from the stage.
 */
class CloseClickListener extends ClickListener {
    final BacayGameScreen owner;

    CloseClickListener(final BacayGameScreen owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(final InputEvent event, final float x, final float y) {
        owner.actionPanel.hide();
        owner.dialog.remove();
    }
}
