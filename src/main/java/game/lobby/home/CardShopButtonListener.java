/*
 * Handles a click by flushing analytics and then showing the room screen's side menu on the
 * lobby's stage.
 */
package game.lobby.home;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.account.ui.RoomScreen;
import game.assets.AnalyticsTracker;

class CardShopButtonListener extends ClickListener {
    final LobbyScreen screen;

    CardShopButtonListener(LobbyScreen screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        AnalyticsTracker.getInstance().flush();
        // The RoomScreen is looked up in the lobby context on each click, so it must be registered
        // by then. Its side menu is attached to this lobby's stage.
        screen.context.get(RoomScreen.class).getSideMenu().showIn(screen.stage);
    }
}
