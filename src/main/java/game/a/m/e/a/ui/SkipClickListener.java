package game.a.m.e.a.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Restart button handler; it sends a ready request to the table.
 */
class SkipClickListener extends ClickListener {
    final CardTablePanel owner;

    SkipClickListener(CardTablePanel owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Sends the ready request on every click; nothing here checks the table state first.
        owner.controller.sendReady();
    }
}
