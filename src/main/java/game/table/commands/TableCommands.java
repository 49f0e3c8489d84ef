/*
 * Actions a table client can issue: start, throw cards, give up, Sam announcing, and readiness
 * signals.
 */
package game.table.commands;

import game.app.core.cards.Card;

import java.util.Collection;

public interface TableCommands {
    void startGame();

    void throwCards(Collection<Card> selectedCards);

    void giveUp();

    void announceSam();

    void sendReady();

    void sendUnready();

    void sendContinue();

    void cancelSamAnnounce();
}
