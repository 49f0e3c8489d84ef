/*
 * Click listener added to each card of CardTablePanel that toggles the card's selection by raising
 * it 15 pixels or lowering it back to 0. When the player selects a card during their own turn, the
 * first such tap may replace the whole selection with a hand from HandSelector.findBestHand that
 * includes the tapped card. That hand is built from the last played cards the hand view reports.
 * The send button then follows whether any card is selected, and during the turn an empty
 * selection also disables the play button and hides the arrow.
 */
package game.a.m.e.a.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.app.core.cards.Card;
import game.core.graphics.card.CardActor;
import game.poker.hand2.HandSelector;

import java.util.ArrayList;
import java.util.List;

// Listener for card taps. Takes care of hint whenever user taps a card.
class CardSelectListener extends ClickListener {
    final CardTablePanel owner;

    CardSelectListener(CardTablePanel owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // This assumes the listener is only attached to CardActor instances.
        CardActor actor = (CardActor) event.getTarget();
        // Toggle the selection of the tapped card.
        if (owner.selectedCards.contains(actor)) {
            // Just remove, no need to sort.
            actor.setY(0);
            owner.selectedCards.remove(actor);
        } else {
            // A suggested hand is applied only once per turn.
            List<Card> keep = new ArrayList<Card>();
            // The tapped card is passed to findBestHand as the card the suggestion must keep.
            keep.add(actor.getCard());
            // hasSelection is true only while the panel's state array is set, which onResult does
            // when the round id matches this seat.
            if (owner.hasSelection() && !owner.autoClosed) {
                // hintApplied is set just below, so later taps in the same turn skip the
                // suggestion; removeCards and hideAll reset it.
                if (owner.handView.getLastCardIds() != null && !owner.hintApplied) {
                    List<Card> hint = HandSelector.findBestHand(
                            new ArrayList<Card>(owner.cardActors.keySet()),
                            new ArrayList<Card>(owner.handView.getLastCardIds()),
                            keep);
                    // A null or empty suggestion leaves the current selection as it is.
                    if (hint != null && hint.size() > 0) {
                        owner.hintApplied = true;
                        // Clear current selection.
                        for (CardActor selected : owner.selectedCards) {
                            selected.setY(0);
                        }
                        owner.selectedCards.clear();
                        // Populate with suggested cards.
                        for (Card card : hint) {
                            // The suggestion is looked up in cardActors, whose keys were the
                            // candidate cards passed to findBestHand.
                            CardActor current = owner.cardActors.get(card);
                            current.setY(15);
                            owner.selectedCards.add(current);
                        }
                    }
                }
                owner.playButton.setDisabled(false);
                // This arrow position is the same one onResult uses when a selection exists on the
                // player's turn.
                owner.hintArrow.setPosition(owner.tableWidth - 67 - 186, 150);
                owner.hintArrow.setVisible(true);
                owner.playButton.setDisabled(false);
            }
            // Select the tapped card.
            actor.setY(15);
            // selectedCards is a set, so adding the tapped card again after a suggestion that
            // already holds it makes no duplicate.
            owner.selectedCards.add(actor);
        }
        // Enable or disable the send button.
        if (!owner.selectedCards.isEmpty()) {
            owner.sendButton.setDisabled(false);
        } else {
            owner.sendButton.setDisabled(true);
            owner.sendButton.setDisabled(true);
            if (owner.hasSelection()) {
                owner.playButton.setDisabled(true);
                owner.hintArrow.setVisible(false);
            }
        }
    }
}
