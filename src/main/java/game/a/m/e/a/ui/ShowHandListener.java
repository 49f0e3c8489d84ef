/*
 * Click listener for the help button that tells the table controller to send a continue request
 * when the button is tapped.
 */
package game.a.m.e.a.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ShowHandListener extends ClickListener {
    final CardTablePanel owner;

    ShowHandListener(CardTablePanel owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        owner.controller.sendContinue();
    }
}
