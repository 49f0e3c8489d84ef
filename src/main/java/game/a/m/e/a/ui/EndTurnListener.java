/*
 * Click listener for the quit button that asks the table controller to send an unready request.
 */
package game.a.m.e.a.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class EndTurnListener extends ClickListener {
    final CardTablePanel owner;

    EndTurnListener(CardTablePanel owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        owner.controller.sendUnready();
    }
}
