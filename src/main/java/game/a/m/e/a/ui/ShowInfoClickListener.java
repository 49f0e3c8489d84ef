package game.a.m.e.a.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Deselect button handler; it lowers the selected cards, so nothing is left to deselect.
 */
class ShowInfoClickListener extends ClickListener {
    final CardTablePanel owner;

    ShowInfoClickListener(CardTablePanel owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        owner.clearSelection();
        // Disabled along with the clear, since no selected cards remain to send.
        owner.sendButton.setDisabled(true);
    }
}
