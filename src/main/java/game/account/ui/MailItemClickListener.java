/*
 * Handles a tap on a mail row by reporting the mail as seen to the server. It then creates a new
 * support message controller, shows it, and passes it the tapped mail.
 */
package game.account.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.app.EngineHolder;
import game.protocol.base.outgoing.OutboundCommands;
import game.app.core.data.model.ChatMessage;
import game.lobby.home.SupportMessageController;

class MailItemClickListener extends ClickListener {
    final MailListTable owner;
    final ChatMessage mail;

    MailItemClickListener(MailListTable list, ChatMessage item) {
        owner = list;
        mail = item;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // intValue unboxes the id, so the mail must carry a non-null id.
        EngineHolder.getEngine().get(OutboundCommands.class).markMessageSeen(mail.getId().intValue());
        final SupportMessageController supportMessageController = new SupportMessageController(EngineHolder.getEngine());
        supportMessageController.show();
        // The data is passed after show, so the controller is already displayed when onUpdate
        // runs.
        supportMessageController.onUpdate(mail);
    }
}
