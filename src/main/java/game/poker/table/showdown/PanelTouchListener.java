package game.poker.table.showdown;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.result.ui.ActionButton;

/**
 * Tapping the own avatar opens the player's profile panel with the avatar's account.
 */
class PanelTouchListener extends ClickListener {
    final ShowdownPanel panel;
    /**
     * Its account is read at click time, so the seat's current player is the one shown.
     */
    final ActionButton actionButton;

    PanelTouchListener(ShowdownPanel panel, ActionButton actionButton) {
        this.panel = panel;
        this.actionButton = actionButton;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // The panel is shown before it gets the avatar's account.
        panel.controller.show(panel.getStage());
        // An empty seat gives a null account, which is passed on unchanged.
        panel.controller.onUpdate(actionButton.getAccount());
    }
}
