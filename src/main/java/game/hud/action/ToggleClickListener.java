/*
 * Handles a click on the seat by opening the result panel on the seat's stage. If the seat is
 * selected, the click also deselects it; if not, the panel is refreshed with the seat's account.
 */
package game.hud.action;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ToggleClickListener extends ClickListener {
    final ActionTable owner;

    ToggleClickListener(ActionTable owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (owner.owner.isSelected()) {
            owner.resultPanelHost.show(owner.getStage());
            owner.owner.setSelected(false);
        } else {
            owner.resultPanelHost.show(owner.getStage());
            // Only the unselected branch pushes the account, so a selected seat reopens the panel
            // with whatever data it held before.
            owner.resultPanelHost.onUpdate(owner.owner.getAccount());
        }
    }
}
