/*
 * Click listener on the seat view that always opens the result dialog host on the panel's stage.
 * If the seat view is selected, it also deselects it; otherwise it passes the action button's
 * account to the dialog through onUpdate.
 */
package game.a.m.e.a.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.result.ui.ActionButton;

class InfoClickListener extends ClickListener {
    final CardTablePanel panel;
    final ActionButton playerInfo;

    InfoClickListener(CardTablePanel panel, ActionButton playerInfo) {
        this.panel = panel;
        this.playerInfo = playerInfo;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Toggle overlay status.
        if (panel.owner.isSelected()) {
            panel.dialogs.show(panel.getStage());
            panel.owner.setSelected(false);
        } else {
            panel.dialogs.show(panel.getStage());
            panel.dialogs.onUpdate(playerInfo.getAccount());
        }
    }
}
