/*
 * Builds a dialog holding one username input field and a primary button, laid out in a top-aligned
 * table. The field gets a click and a focus listener, and the button's LoginClickListener receives
 * both this dialog and the LoginListener2 passed in.
 */
package game.login2;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;

import game.loading.ActorFactory;
import game.app.EngineHolder;
import game.assets.GameAssets;
import game.ui.dialog.InputField;
import game.ui.hud.ConfirmDialog;
import game.ui.hud.DialogStyle;

public class ForgotPasswordDialog extends ConfirmDialog {
    /**
     * Package-private, so same-package listeners handed this dialog can reach the field.
     */
    TextField usernameField;
    private final Button forgotButton;
    public ForgotPasswordDialog(DialogStyle aStyle, GameAssets aAssets, LoginListener2 listener) {
        super ("QUÊN MẬT KHẨU", aStyle);

        padBottom(aStyle.background.getBottomHeight() - 0f);
        padRight(aStyle.background.getRightWidth() + 20f);
        padTop(aStyle.background.getTopHeight() + 84f);
        padLeft(aStyle.background.getLeftWidth() + 20f);

        TextField.TextFieldStyle fieldStyle = aAssets.inputFieldStyle;
        usernameField = new InputField(EngineHolder.getEngine(), "Tên tài khoản", "Tên tài khoản", fieldStyle);
        usernameField.addListener(new EmptyClickListener(this));
        usernameField.addListener(new UsernameFocusListener(this, fieldStyle));

        Table layout = new Table();
        layout.defaults();
        layout.top();
        // The field spans two columns at 305 by 51; the button below is also 305 wide and 46 high.
        layout.add(usernameField).width(305f).height(51f).padTop(18f).colspan(2);
        layout.row();


        // The factory receives the current stage width and height, looked up from the engine.
        forgotButton = ActorFactory.createPrimaryButton(aAssets, "Quên mật khẩu",
                EngineHolder.getEngine().get(Stage.class).getWidth(),
                EngineHolder.getEngine().get(Stage.class).getHeight());
        layout.add(forgotButton).width(305).height(46f).padTop(15f);
        forgotButton.addListener(new LoginClickListener(this, listener));

        getContentTable().add(layout).expand().fill().padLeft(5).padRight(5);
    }
}
