package game.lobby.home;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Opens the bet-level dialog through its launcher, made on the first click and kept.
 */
class OfferButtonListener extends ClickListener {
    final LobbyScreen screen;
    private BetDialogLauncher launcher;

    OfferButtonListener(LobbyScreen screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (launcher == null) {
            launcher = new BetDialogLauncher(screen.context);
        }
        launcher.show();
    }
}
