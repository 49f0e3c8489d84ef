package game.account.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.protocol.base.outgoing.OutboundCommands;

/**
 * Sends the password change with the field text exactly as it is, then resets the fields and
 * closes the dialog.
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
        // There is no check before sending, so untouched fields send their placeholder text as the
        // password values.
        this.accountService.changePassword(this.dialog.oldPasswordField.getText(), this.dialog.newPasswordField.getText());
        this.dialog.newPasswordField.setText("M\u1eadt kh\u1ea9u m\u1edbi");
        this.dialog.oldPasswordField.setText("M\u1eadt kh\u1ea9u c\u0169");
        // The fields are reset before removal, so the next show starts clean even without
        // resetFields.
        this.dialog.remove();
    }
}
