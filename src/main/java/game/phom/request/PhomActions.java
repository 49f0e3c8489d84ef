/*
 * Contract for the Phom actions a client can send: starting a game, card moves, and ready, unready
 * and continue signals. The card moves also take a byte array.
 */
package game.phom.request;

import game.app.core.cards.Card;

import java.util.Collection;

public interface PhomActions {

    void startGame();

    void throwCard(Card card, byte[] parameter);

    void revealPhom(Collection<Card> cards, byte[] parameter);

    void pickCard(byte[] parameter);

    void takeCard(Card card, byte[] parameter);

    void sendCards(Collection<Card> cards, byte[] parameter);

    void sendReady();

    void sendUnready();

    void sendContinue();
}
