/*
 * Follows the same three-way SMS flow as SendSmsListener. Here the number is a plain string, and
 * the prefix is joined to the username with no separator.
 */
package game.topup.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.app.Strings;
import game.app.core.data.model.ChatMessage;
import game.ui.dialog.ToastDialog;
import game.http.upload.UploadSession;
import game.lobby.home.SupportMessageController;

class SendSmsTextListener extends ClickListener {
    final TopUpPanel dialog;
    final String prefix;
    final String phoneNumber;

    SendSmsTextListener(TopUpPanel panel, String messagePrefix, String number) {
        this.dialog = panel;
        this.prefix = messagePrefix;
        this.phoneNumber = number;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        UploadSession uploadSession = this.dialog.injector.get(UploadSession.class);
        // No space is inserted, so any separator must already end the prefix. For example, "NAP "
        // plus "abc" gives "NAP abc".
        String messageContent = this.prefix + this.dialog.transaction.getUsername();

        if (uploadSession != null) {
            if (uploadSession.isActive()) {
                uploadSession.setValue(messageContent, this.phoneNumber);
            } else {
                // This toast appends the SMS title string instead of fixed wording.
                this.dialog.injector.get(ToastDialog.class).showFor("Máy bạn không có chức năng " + Strings.getSmsTitle(), 2.0F);
            }
        } else {
            // Without SMS support, show the message text and number so the user can send it by hand
            SupportMessageController controller = new SupportMessageController(this.dialog.injector);
            ChatMessage supportMessage = new ChatMessage();
            supportMessage.setTitle("GỬI " + Strings.getSmsTitle());
            // The message window shows the full body and the destination number on separate lines.
            supportMessage.setContent("VUI LÒNG SOẠN TIN NHẮN\n" + messageContent + "\nGỬI TỚI " + this.phoneNumber);
            controller.show();
            controller.onUpdate(supportMessage);
        }
    }
}
