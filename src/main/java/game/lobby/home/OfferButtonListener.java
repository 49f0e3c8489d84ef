package game.lobby.home;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Forwards clicks as a tick to the ticker listener.
 */
class OfferButtonListener extends ClickListener {
    final LobbyScreen screen;

    OfferButtonListener(LobbyScreen screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Throws if no TickerListener is registered.
        screen.serviceLocator.get(TickerListener.class).tick();
    }
}
