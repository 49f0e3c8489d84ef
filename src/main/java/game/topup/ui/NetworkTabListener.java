/*
 * When firstTab is clicked, switches the panel to the network tab and rebuilds its price list and
 * form.
 */
package game.topup.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class NetworkTabListener extends ClickListener {
    final CardTopUpPanel panel;

    NetworkTabListener(CardTopUpPanel panel) {
        this.panel = panel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        panel.showNetworkTab();
    }
}
