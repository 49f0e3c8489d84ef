/*
 * Shows an alert controller on mobile platforms and a fixed notice everywhere else.
 */
package game.lobby.home;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.app.core.platform.Platform;
import game.app.core.platform.PlatformService;
import game.account.ui.AlertController;
import game.assets.AnalyticsTracker;

class ProfileButtonListener extends ClickListener {
    final LobbyScreen screen;

    ProfileButtonListener(LobbyScreen screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        Platform platform = screen.context.get(PlatformService.class).getPlatformInfo().getPlatform();
        // Only ANDROID and IOS take this branch. WEB and any other platform get the notice
        // instead, without an analytics flush.
        if (platform == Platform.ANDROID || platform == Platform.IOS) {
            AnalyticsTracker.getInstance().flush();
            // A fresh AlertController is built from the lobby context on each click rather than
            // reused.
            AlertController alertController = new AlertController(this.screen.context);
            alertController.show(this.screen.stage);
        } else {
            screen.alerts.showFor("Chức năng sắp ra mắt", 1f);
        }
    }
}
