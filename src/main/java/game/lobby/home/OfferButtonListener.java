package game.lobby.home;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Opens the bet-level dialog through the registered launcher.
 */
class OfferButtonListener extends ClickListener {
    final LobbyScreen screen;

    OfferButtonListener(LobbyScreen screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Throws if no BetDialogLauncher is registered.
        screen.context.get(BetDialogLauncher.class).show();
    }
}
