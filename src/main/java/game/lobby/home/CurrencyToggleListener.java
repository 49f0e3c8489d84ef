/*
 * Sends a play-now command whose coin kind follows the lobby's current currency.
 */
package game.lobby.home;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.app.core.CoinKind;
import game.app.core.Currency;
import game.protocol.base.outgoing.OutboundCommands;

class CurrencyToggleListener extends ClickListener {
    final LobbyScreen screen;

    CurrencyToggleListener(LobbyScreen screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Only Currency.GOLD maps to CoinKind.GOLD; any other value, including null, falls to
        // CoinKind.COIN. The field is read on each click, so a toggle takes effect on the next
        // click.
        if (screen.currencyType == Currency.GOLD) {
            screen.context.get(OutboundCommands.class).playNow(CoinKind.GOLD);
        } else {
            screen.context.get(OutboundCommands.class).playNow(CoinKind.COIN);
        }
    }
}
