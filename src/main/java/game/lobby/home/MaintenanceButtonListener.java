/*
 * Click listener that only shows a fixed Vietnamese notice through the lobby's alerts.
 */
package game.lobby.home;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class MaintenanceButtonListener extends ClickListener {
    final LobbyScreen screen;

    MaintenanceButtonListener(LobbyScreen screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // The second argument to showFor is 1f, passed unchanged on every click.
        screen.alerts.showFor("Chức năng đang bảo trì", 1f);
    }
}
