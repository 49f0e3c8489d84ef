/*
 * Opens the room manager over the lobby. Before that it registers a callback that turns a pair of
 * strings from the upload listener into a server command, flushes analytics and disables the room
 * screen.
 */
package game.lobby.home;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.account.ui.RoomScreen;
import game.assets.AnalyticsTracker;
import game.http.upload.UploadListener;

class ContactButtonListener extends ClickListener {
    final LobbyScreen screen;

    ContactButtonListener(LobbyScreen screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // A new PlatformContactCallback is added on every click. With no UploadListener registered
        // this step is skipped and the rest still runs.
        if (screen.context.get(UploadListener.class) != null) {
            screen.context.get(UploadListener.class).addListener(new PlatformContactCallback(this));
        }
        AnalyticsTracker.getInstance().flush();
        // The room screen's disabled flag is set before the room manager is shown.
        screen.context.get(RoomScreen.class).disabled = true;
        screen.roomManager.show(screen.stage);
    }
}
