package game.a.m.e.a.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.app.core.cards.Card;
import game.core.graphics.card.CardActor;
import game.poker.hand2.Hand;
import game.poker.hand2.HandEvaluator;
import game.ui.dialog.ToastDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Play button handler; it plays the selected cards when they form a hand that beats the one on the
 * table, or any hand when the table is empty.
 */
class PlayCardsClickListener extends ClickListener {
    final CardTablePanel owner;
    final ToastDialog messages;

    PlayCardsClickListener(CardTablePanel owner, ToastDialog messages) {
        this.owner = owner;
        this.messages = messages;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (!owner.hasSelection()) {
            messages.showFor("Không phải lượt của bạn", 2);
            return;
        }
        // Sized to the selection; card order follows the iteration order of selectedCards.
        List<Card> cards = new ArrayList<Card>(owner.selectedCards.size());
        for (CardActor actor : owner.selectedCards) {
            cards.add(actor.getCard());
        }
        // A null result means the selection forms no valid hand, which is rejected below.
        Hand played = HandEvaluator.evaluate(cards);
        Set<Card> lastCards = owner.handView.getLastCardIds();
        // With no last cards, onTable stays null and any valid hand may be played.
        Hand onTable = lastCards != null ? HandEvaluator.evaluate(lastCards) : null;
        // A play must rank strictly above the hand on the table; an equal hand is rejected.
        if (played == null || (onTable != null && owner.selection.compareHands(played, onTable) <= 0)) {
            messages.showFor("Bài không hợp lệ", 2);
            return;
        }
        // The arrow is hidden only after a play that passed both checks.
        owner.controller.throwCards(cards);
        owner.hintArrow.setVisible(false);
    }
}
