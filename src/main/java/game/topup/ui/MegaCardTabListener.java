/*
 * Switches the top-up panel to the mega card tab whenever the tab this listener is attached to is
 * clicked.
 */
package game.topup.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class MegaCardTabListener extends ClickListener {

    final TopUpPanel panel;

    MegaCardTabListener(TopUpPanel panel) {
        this.panel = panel;
    }

    @Override
    public void clicked(InputEvent inputEvent, float x, float y) {
        panel.showMegaCard();
    }
}
