/*
 * Opens the screen's loginPanel on every click; beyond the screen reference it keeps no state.
 */
package game.login2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ShowFirstPanelClickListener extends ClickListener {
    final LoginScreen screen;

    ShowFirstPanelClickListener(LoginScreen screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        screen.loginPanel.show();
    }
}
