/*
 * On click, builds an SMS body from the given text and the transaction's username, then takes one
 * of three paths. If an UploadSession is injected and active, the body and the destination's name
 * go to it. If the session exists but is inactive, a toast warns the user. If no session is
 * injected, a support message window opens showing the text and the number to send by hand.
 */
package game.topup.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.app.Strings;
import game.app.core.data.model.ChatMessage;
import game.app.core.session.payment.PlayerItem;
import game.ui.dialog.ToastDialog;
import game.http.upload.UploadSession;
import game.lobby.home.SupportMessageController;

class SendSmsListener extends ClickListener {
    final TopUpPanel dialog;
    final String message;
    final PlayerItem phoneNumber;

    SendSmsListener(TopUpPanel panel, String body, PlayerItem destination) {
        this.dialog = panel;
        this.message = body;
        this.phoneNumber = destination;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        UploadSession uploadSession = this.dialog.injector.get(UploadSession.class);
        // A space separates body and username. For example, body "NAP" and user "abc" give "NAP
        // abc".
        String messageContent = this.message + " " + this.dialog.transaction.getUsername();
        if (uploadSession != null) {
            if (uploadSession.isActive()) {
                // The PlayerItem's name is used as the number to send to.
                uploadSession.setValue(messageContent, this.phoneNumber.getName());
            } else {
                // A session that exists but is not active means this device cannot send the
                // message.
                this.dialog.injector.get(ToastDialog.class).showFor("Máy bạn không có chức năng SMS ", 2.0F);
            }
        } else {
            // Without SMS support, show the message text and number so the user can send it by hand
            SupportMessageController controller = new SupportMessageController(this.dialog.injector);
            ChatMessage supportMessage = new ChatMessage();
            supportMessage.setTitle("GỬI " + Strings.getSmsTitle());
            // The message window shows the full body and the destination number on separate lines.
            supportMessage.setContent("VUI LÒNG SOẠN TIN NHẮN\n" + messageContent + "\nGỬI TỚI " + this.phoneNumber.getName());
            controller.show();
            controller.onUpdate(supportMessage);
        }
    }
}
