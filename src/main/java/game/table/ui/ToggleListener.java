/*
 * Click handler on the seat's owner actor. Both branches show the animator on the panel's stage; a
 * selected owner is then deselected, and otherwise the animator gets the owner's account.
 */
package game.table.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ToggleListener extends ClickListener {
    final ActionPanel panel;

    ToggleListener(ActionPanel panel) {
        this.panel = panel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // consumesBack selects the owner and onTurnEnd deselects it, so the branch follows the
        // turn state.
        if (panel.owner.isSelected()) {
            panel.animator.show(panel.getStage());
            panel.owner.setSelected(false);
        } else {
            panel.animator.show(panel.getStage());
            panel.animator.onUpdate(panel.owner.getAccount());
        }
    }
}
