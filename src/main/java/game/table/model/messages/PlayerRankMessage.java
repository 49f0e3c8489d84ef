/*
 * Event pairing an integer rank with a card list, both set once by the constructor; the list is
 * kept as passed, without a copy.
 */
package game.table.model.messages;

import game.app.core.cards.Card;
import game.table.model.TableMessage;

import java.util.List;

public class PlayerRankMessage extends TableMessage {
    private int rank = -1;
    private List<Card> rankedCards;

    public PlayerRankMessage(int rank, List<Card> rankedCards) {
        super();
        this.rank = rank;
        this.rankedCards = rankedCards;
    }

    public int getRank() {
        return rank;
    }

    public List<Card> getRankedCards() {
        return rankedCards;
    }
}
