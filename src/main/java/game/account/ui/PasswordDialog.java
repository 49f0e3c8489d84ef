/*
 * Password-change dialog with two input fields and a button. Each field starts with its
 * placeholder text and has a focus listener that clears and restores it. The button's
 * PasswordSubmitListener sends the change through OutboundCommands. The fields are package-visible
 * so those listeners can read and reset them, and resetFields puts both placeholders back.
 */
package game.account.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;

import game.app.EngineHolder;
import game.assets.GameAssets;
import game.ui.hud.ConfirmDialog;
import game.ui.hud.DialogStyle;
import game.ui.dialog.InputField;
import game.protocol.base.outgoing.OutboundCommands;
import game.loading.ButtonFactory;

public class PasswordDialog extends ConfirmDialog {
    private final GameAssets skin;
    final TextField oldPasswordField;
    final TextField newPasswordField;
    private final TextButton changeButton;

    public PasswordDialog(String title, DialogStyle style, GameAssets skin, OutboundCommands accountService) {
        super(title, style);
        this.skin = skin;
        // The insets follow the background's border sizes, adding 82 on top and 20 on each side.
        this.padBottom(style.background.getBottomHeight() - 0.0F);
        this.padTop(style.background.getTopHeight() + 82.0F);
        this.padRight(style.background.getRightWidth() + 20.0F);
        this.padLeft(style.background.getLeftWidth() + 20.0F);
        Table fields = new Table();
        this.oldPasswordField = new InputField(EngineHolder.getEngine(), "M\u1eadt kh\u1ea9u c\u0169", "M\u1eadt kh\u1ea9u c\u0169", skin.getInputFieldStyle());
        this.oldPasswordField.addListener(new OldPasswordFocusListener(this));
        this.newPasswordField = new InputField(EngineHolder.getEngine(), "M\u1eadt kh\u1ea9u m\u1edbi", "M\u1eadt kh\u1ea9u m\u1edbi", skin.getInputFieldStyle());
        this.newPasswordField.addListener(new NewPasswordFocusListener(this));
        fields.defaults().padTop(10.0F).padBottom(5.0F);
        fields.add(this.oldPasswordField).width(305.0F);
        fields.row();
        fields.add(this.newPasswordField).width(305.0F);
        // The fields sit at the top of the content area, and the change button below them uses the
        // same 305 width.
        this.getContentTable().add(fields).expand().padLeft(5.0F).padRight(5.0F).top();
        this.changeButton = ButtonFactory.createButton("\u0110\u1ed5i m\u1eadt kh\u1ea9u", skin.getTertiaryButtonStyle());
        this.changeButton.addListener(new PasswordSubmitListener(this, accountService));
        this.getButtonTable().add(this.changeButton).expand().minWidth(305.0F).height(46.0F).top().padBottom(20.0F);
    }

    /**
     * Called on every show, so a reopened dialog never displays earlier input.
     */
    public void resetFields() {
        this.newPasswordField.setText("M\u1eadt kh\u1ea9u m\u1edbi");
        this.oldPasswordField.setText("M\u1eadt kh\u1ea9u c\u0169");
    }
}
