package game.a.m.e.a.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Cancel button handler; it withdraws the Sam announcement.
 */
class ClearClickListener extends ClickListener {
    final CardTablePanel owner;

    /**
     * Holds the panel only to reach its controller; the click changes no panel state directly.
     */
    ClearClickListener(CardTablePanel owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // The buttons go once the server echoes the cancel for this seat.
        owner.controller.cancelSamAnnounce();
    }
}
