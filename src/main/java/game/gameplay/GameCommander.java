/*
 * Game actions a client sends: start, throw or give up cards, and readiness signals.
 */
package game.gameplay;

import game.app.core.cards.Card;

import java.util.Collection;

public interface GameCommander {
    void startGame();
    void throwCards(Collection<Card> cards);
    void giveUp(byte[] cards);

    void sendReady();

    void sendUnready();

    void sendContinue();
}
