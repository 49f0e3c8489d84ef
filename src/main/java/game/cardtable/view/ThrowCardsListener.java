/*
 * On click, collects the raised cards (y 15, as CardSelectListener sets them) from the panel's
 * card group and sends them as a throw. The cards must form a recognised combination and, when a
 * previous play exists, must beat it under the panel's handCards comparison. Sets that fail either
 * check get a two-second toast and send nothing. When it is neither this player's turn nor a
 * pending skip, one of two toasts is shown, depending on whether any card is selected.
 */
package game.cardtable.view;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.app.core.cards.Card;
import game.core.graphics.card.CardActor;
import game.cards.logic.CardComboType;
import game.result.ui.CardHand;
import game.ui.dialog.ToastDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

class ThrowCardsListener extends ClickListener {

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// Proceeds when it is this player's turn or a skip is pending; otherwise only a toast is
		// shown.
		if (table.hasPayload() || table.skipPending) {
			List<Card> throwCards = new ArrayList<Card>();
			System.out.println("throwCards1:" + throwCards);
			// raised cards are the selected ones
			for (Actor actor : table.cardGroup.getChildren()) {
				// Every child of cardGroup must be a CardActor, or this cast fails.
				CardActor cardActor = (CardActor) actor;
				// Exact float equality holds because selection sets y to exactly 15.
				if (cardActor.getY() == 15)
					throwCards.add(cardActor.getCard());
			}
			
			if (CardComboType.detect(throwCards) == CardComboType.UNCATEGORIZED) {
				messages.showFor("Bài không hợp lệ", 2);
				return;
			}
			
			Set<Card> lastCardIds = this.selection.getLastCardIds();
			// null means no previous play, so any recognised combination may be thrown.
			if (lastCardIds != null) {
				// The throw must compare strictly greater; a tie is rejected.
				if (this.table.handCards.compare(new game.cards.logic.CardHand(throwCards), new game.cards.logic.CardHand(new ArrayList<Card>(lastCardIds))) <= 0) {
					messages.showFor("Bài không hợp lệ", 2);
					return;
				}
				System.out.println("throwCards2:" + throwCards);
				this.table.commander.throwCards(throwCards);
			} else {
				System.out.println("throwCards3:" + throwCards);
				this.table.commander.throwCards(throwCards);
			}
			this.table.bouncingImage.setVisible(false);
		} else {
			if (!table.selectedActors.isEmpty()) {
				messages.showFor("Mời bạn chọn quân bài", 2);
			} else {
				messages.showFor("Không phải lượt của bạn", 2);
			}
		}
	}

	ThrowCardsListener(TablePanel tablePanel, ToastDialog toastDialog,
			CardHand cardHand) {
		this.table = tablePanel;
		this.messages = toastDialog;
		this.selection = cardHand;
	}

	final TablePanel table;
	final ToastDialog messages;
	final CardHand selection;
}
