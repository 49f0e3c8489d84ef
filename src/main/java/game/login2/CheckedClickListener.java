/*
 * Acts on a click only when the given Token reports it is tapped. A logged-in screen sends the
 * join command and shows the loading spinner; otherwise the login panel is shown so the user can
 * sign in first.
 */
package game.login2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.ui.dialog.LoadingSpinner;
import game.protocol.base.outgoing.OutboundCommands;
import game.ui.hud.Token;

class CheckedClickListener extends ClickListener {
    final LoginScreen screen;
    final Token check;

    CheckedClickListener(LoginScreen screen, Token check) {
        this.screen = screen;
        this.check = check;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // When check is not tapped, the click is ignored entirely.
        if (check.isTapped()) {
            if (screen.loggedIn) {
                screen.context.get(OutboundCommands.class).joinTx();
                screen.context.get(LoadingSpinner.class).show(4);
            } else {
                screen.loginPanel.show();
            }
        }
    }
}
