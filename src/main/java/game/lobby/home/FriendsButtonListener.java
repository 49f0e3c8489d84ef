/*
 * Flushes analytics, then opens the event dialog on the lobby stage and switches it to tab 2.
 */
package game.lobby.home;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.account.ui.EventDialogController;
import game.assets.AnalyticsTracker;

class FriendsButtonListener extends ClickListener {
    final LobbyScreen screen;

    FriendsButtonListener(LobbyScreen screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        AnalyticsTracker.getInstance().flush();
        // Shows the dialog and then selects tab 2, the same order as OpenFriendsTask, which skips
        // only the analytics flush.
        screen.context.get(EventDialogController.class).showDialog(screen.stage);
        screen.context.get(EventDialogController.class).onTabChanged(2);
    }
}
