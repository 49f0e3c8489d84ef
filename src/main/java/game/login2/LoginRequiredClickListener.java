/*
 * Shows a two-second toast asking the user to log in whenever the actor is clicked; it reads the
 * ToastDialog from the screen's context and changes no state.
 */
package game.login2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.ui.dialog.ToastDialog;

class LoginRequiredClickListener extends ClickListener {
    final LoginScreen screen;

    LoginRequiredClickListener(LoginScreen screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        screen.context.get(ToastDialog.class).showFor("Vui lòng đăng nhập để thực hiện chức năng này !", 2f);
    }
}
