package game.poker.table.showdown;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.core.graphics.card.CardActor2;

/**
 * The done button of the arranging view: sends the three hands in their arranged order.
 */
class ShowButtonListener extends ClickListener {
    final ShowdownPanel panel;

    ShowButtonListener(ShowdownPanel panel) {
        this.panel = panel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // A card left picked loses its shade.
        if (panel.pickedCard != null) {
            ((CardActor2) panel.pickedCard).setOverlay(null);
            panel.pickedCard = null;
        }
        // Runs after the pick is cleared, so no card is left shaded when the hands are sent.
        panel.submitCards();
    }
}
