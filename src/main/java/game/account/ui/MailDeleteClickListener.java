/*
 * Handles a tap on a mail row's delete icon. It sends a delete command for the mail's id, removes
 * every entry with that id from the list the rows were built from, and rebuilds the owning table
 * from that same list.
 */
package game.account.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.app.EngineHolder;
import game.protocol.base.outgoing.OutboundCommands;
import game.app.core.data.model.ChatMessage;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

class MailDeleteClickListener extends ClickListener {
    final MailListTable owner;
    final ChatMessage mail;
    final Image icon;
    /**
     * This is the caller's list passed through setMails, so removals here change it in place.
     */
    final List mails;

    MailDeleteClickListener(MailListTable list, ChatMessage item, Image image, List mailList) {
        owner = list;
        mail = item;
        icon = image;
        mails = mailList;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        EngineHolder.getEngine().get(OutboundCommands.class).deleteMessage(mail.getId().intValue());
        icon.setTouchable(Touchable.enabled);
        Iterator iterator = mails.iterator();
        while (iterator.hasNext()) {
            // Ids are compared by value, so every entry sharing the tapped mail's id is removed,
            // not just the one object.
            if (Objects.equals(((ChatMessage) iterator.next()).getId(), mail.getId())) {
                iterator.remove();
            }
        }
        // setMails clears and rebuilds every row and sorts the shortened list again.
        owner.setMails(mails);
    }
}
