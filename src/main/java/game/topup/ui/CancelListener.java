/*
 * Click handler on a pending transaction row's cancel button. It sends a cancel request for that
 * row's card to the server.
 */
package game.topup.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.app.EngineHolder;
import game.protocol.base.outgoing.OutboundCommands;
import game.app.core.session.model.CardItem2;

class CancelListener extends ClickListener {
    final TransactionHistoryTable owner;
    final CardItem2 entry;
    CancelListener(TransactionHistoryTable owner, CardItem2 entry) {
        this.owner = owner;
        this.entry = entry;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Only the outbound command is sent, using the card's id. The row's status text is not
        // changed here.
        EngineHolder.getEngine().get(OutboundCommands.class).luckyCancelCard(entry.getId());
    }
}
