package game.poker.table.showdown;

import game.app.core.cards.Card;
import game.poker.hand.HandClassifier;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Runs once the dealt cards have settled: a special hand is announced at once, any other hand
 * opens the arranging view with its done button.
 */
class ShowdownRunnable implements Runnable {
    final ShowdownPanel panel;
    /**
     * Read only when run, so changes made to the collection before then are seen.
     */
    final Collection<Card> cards;

    ShowdownRunnable(ShowdownPanel panel, Collection<Card> cards) {
        this.panel = panel;
        this.cards = cards;
    }

    @Override
    public void run() {
        // Classifies a copy, so the panel's collection is left untouched. A non-null result is a
        // special hand.
        if (HandClassifier.classify(new ArrayList<Card>(cards)) != null) {
            panel.consumesBack();
        } else {
            panel.refresh();
        }
    }
}
