package game.a.m.e.a.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Pass button handler; it gives up the turn, only during this player's turn.
 */
class DiscardClickListener extends ClickListener {
    final CardTablePanel owner;

    DiscardClickListener(CardTablePanel owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Same gate as the play button, but here a failed check does nothing and shows no message.
        if (owner.hasSelection()) {
            owner.controller.giveUp();
            owner.hintArrow.setVisible(false);
        }
    }
}
