package game.login2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * The login screen's Facebook icon: starts the Facebook login, as the login dialog's image does.
 */
class FacebookButtonListener extends ClickListener {
    final LoginListener listener;

    FacebookButtonListener(LoginListener listener) {
        this.listener = listener;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Each click calls onSendCode again; repeated taps are not filtered here.
        listener.onSendCode();
    }
}
