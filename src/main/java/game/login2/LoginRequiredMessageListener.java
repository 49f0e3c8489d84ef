/*
 * Shows the same two-second log-in toast on every click, looked up from the screen's context; the
 * click itself changes no screen state.
 */
package game.login2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.ui.dialog.ToastDialog;

class LoginRequiredMessageListener extends ClickListener {
    final LoginScreen screen;

    LoginRequiredMessageListener(LoginScreen screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        screen.context.get(ToastDialog.class).showFor("Vui lòng đăng nhập để thực hiện chức năng này !", 2f);
    }
}
