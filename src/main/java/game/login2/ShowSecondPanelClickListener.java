/*
 * Opens the screen's registerPanel on every click; beyond the screen reference it keeps no state.
 */
package game.login2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ShowSecondPanelClickListener extends ClickListener {
    final LoginScreen screen;

    ShowSecondPanelClickListener(LoginScreen screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        screen.registerPanel.show();
    }
}
