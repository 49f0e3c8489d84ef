/*
 * Starts a guest session by setting the screen's login type to PLAYNOW before calling connect, so
 * the type is already in place when the connection begins.
 */
package game.login2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.login.LoginType;

class PlayNowClickListener extends ClickListener {
    final LoginScreen screen;

    PlayNowClickListener(LoginScreen screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        screen.loginType = LoginType.PLAYNOW;
        screen.connect();
    }
}
