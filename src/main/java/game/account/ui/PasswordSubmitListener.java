package game.account.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.protocol.base.outgoing.OutboundCommands;

/**
 * Sends the password change with the field text exactly as it is, then resets the fields and
 * closes the dialog. Nothing is sent while the new password still shows its placeholder text.
 */
class PasswordSubmitListener extends ClickListener {
    final PasswordDialog dialog;
    final OutboundCommands accountService;

    PasswordSubmitListener(PasswordDialog dialog, OutboundCommands accountService) {
        this.dialog = dialog;
        this.accountService = accountService;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // An untouched new-password field still holds its placeholder text, so nothing is sent; the
        // old password is sent as it is, and the server answers a wrong one.
        if (this.dialog.newPasswordField.getText().equals("M\u1eadt kh\u1ea9u m\u1edbi")) {
            return;
        }
        this.accountService.changePassword(this.dialog.oldPasswordField.getText(), this.dialog.newPasswordField.getText());
        this.dialog.newPasswordField.setText("M\u1eadt kh\u1ea9u m\u1edbi");
        this.dialog.oldPasswordField.setText("M\u1eadt kh\u1ea9u c\u0169");
        // The fields are reset before removal, so the next show starts clean even without
        // resetFields.
        this.dialog.remove();
    }
}
