/*
 * Flushes analytics, then shows the room screen's message board on the lobby stage.
 */
package game.lobby.home;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.account.ui.RoomScreen;
import game.assets.AnalyticsTracker;

class ShopOptionListener extends ClickListener {
    final LobbyScreen screen;

    ShopOptionListener(LobbyScreen screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        AnalyticsTracker.getInstance().flush();
        // The message board is taken from the RoomScreen at click time, so a RoomScreen must be in
        // the context.
        screen.context.get(RoomScreen.class).getMessageBoard().show(screen.stage);
    }
}
