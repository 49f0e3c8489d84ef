/*
 * Tests whether cards of distinct ranks form one unbroken run of ranks and records the run's top
 * card. Callers add every card first, then call buildHand once, then read getTopCard. add records
 * each rank in its own field and in cardsByRank, and fails on a repeated rank. buildHand picks a
 * high-to-low rank list in which the ace sits either above the king or below the deuce, and
 * collect walks that list, counting present ranks.
 */
package game.table.scoring;

import game.app.core.cards.Card;
import game.app.core.cards.Rank;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HandCollector {

    /**
     * One field per rank, null until a card of that rank is added. buildHand turns these into
     * lists where null marks a missing rank.
     */
    private Rank aceCard;
    private Rank deuceCard;
    private Rank threeCard;
    private Rank fourCard;
    private Rank fiveCard;
    private Rank sixCard;
    private Rank sevenCard;
    private Rank eightCard;
    private Rank nineCard;
    private Rank tenCard;
    private Rank jackCard;
    private Rank queenCard;
    private Rank kingCard;

    /**
     * Counts every add call, failed ones included. collect compares its run length against it.
     */
    private int count;

    /**
     * Holds the card for each rank. A repeated rank replaces the earlier card before add reports
     * the failure.
     */
    private final Map<Rank, Card> cardsByRank = new HashMap<>();

    /**
     * Cards of the run in the order collect meets them, highest first.
     */
    private final List<Card> orderedCards = new ArrayList<>();
    /**
     * Rank of the run's highest card. buildHand sets it to the ace for a high-ace run; otherwise
     * collect sets it to the first present rank.
     */
    private Rank topRank;

    /**
     * Returns false on a repeated rank. By then count has already gone up and the stored card has
     * been replaced.
     */
    public boolean add(final Card card) {
        this.count++;
        final Rank rank = card.getRank();
        if (cardsByRank.put(rank, card) != null) {
            return false;
        }
        switch (rank) {
        case ACE: {
            if (this.aceCard == null) {
                this.aceCard = rank;
                return true;
            }
            return false;
        }
        case DEUCE: {
            if (this.deuceCard == null) {
                this.deuceCard = rank;
                return true;
            }
            return false;
        }
        case THREE: {
            if (this.threeCard == null) {
                this.threeCard = rank;
                return true;
            }
            return false;
        }
        case FOUR: {
            if (this.fourCard == null) {
                this.fourCard = rank;
                return true;
            }
            return false;
        }
        case FIVE: {
            if (this.fiveCard == null) {
                this.fiveCard = rank;
                return true;
            }
            return false;
        }
        case SIX: {
            if (this.sixCard == null) {
                this.sixCard = rank;
                return true;
            }
            return false;
        }
        case SEVEN: {
            if (this.sevenCard == null) {
                this.sevenCard = rank;
                return true;
            }
            return false;
        }
        case EIGHT: {
            if (this.eightCard == null) {
                this.eightCard = rank;
                return true;
            }
            return false;
        }
        case NINE: {
            if (this.nineCard == null) {
                this.nineCard = rank;
                return true;
            }
            return false;
        }
        case TEN: {
            if (this.tenCard == null) {
                this.tenCard = rank;
                return true;
            }
            return false;
        }
        case JACK: {
            if (this.jackCard == null) {
                this.jackCard = rank;
                return true;
            }
            return false;
        }
        case QUEEN: {
            if (this.queenCard == null) {
                this.queenCard = rank;
                return true;
            }
            return false;
        }
        case KING: {
            if (this.kingCard == null) {
                this.kingCard = rank;
                return true;
            }
            return false;
        }
        // A rank outside the thirteen cases is rejected.
        default:
            return false;
        }
    }

    /**
     * Returns null until buildHand has set topRank.
     */
    public Card getTopCard() {
        return this.cardsByRank.get(this.topRank);
    }

    // An ace runs either high (with a king) or low (with a deuce), never both.
    public boolean buildHand() {
        if (this.aceCard != null) {
            final boolean hasDeuce = this.deuceCard != null;
            final boolean hasKing = this.kingCard != null;
            // Exactly one of king and deuce must be present. An ace with both, or with neither
            // (for example ace, five, six), falls through to false.
            if ((hasKing || hasDeuce) && (!hasKing || !hasDeuce)) {
                if (hasKing) {
                    final List<Rank> ranks = Arrays.asList(this.kingCard, this.queenCard, this.jackCard, this.tenCard,
                            this.nineCard, this.eightCard, this.sevenCard, this.sixCard, this.fiveCard);
                    this.topRank = this.aceCard;
                    this.orderedCards.add(this.cardsByRank.get(this.aceCard));
                    // The ace is already placed at the top, so count drops by one to match the
                    // cards collect still has to find. Ace, king, queen leaves count at 2, and
                    // collect finds king and queen.
                    --this.count;
                    return this.collect(ranks);
                }
                if (hasDeuce) {
                    // For a low ace, three is the first present rank in ace, deuce, three, so
                    // three becomes topRank, followed by deuce and ace: 3 of 3 cards, a run.
                    final List<Rank> ranks = Arrays.asList(this.tenCard, this.nineCard, this.eightCard, this.sevenCard,
                            this.sixCard, this.fiveCard, this.fourCard, this.threeCard, this.deuceCard, this.aceCard);
                    return this.collect(ranks);
                }
                return false;
            }
        } else {
            final List<Rank> ranks = Arrays.asList(this.kingCard, this.queenCard, this.jackCard, this.tenCard,
                    this.nineCard, this.eightCard, this.sevenCard, this.sixCard, this.fiveCard, this.fourCard,
                    this.threeCard, this.deuceCard);
            return this.collect(ranks);
        }
        return false;
    }

    // Counts the first unbroken run of present ranks; the hand is a straight when it holds every card.
    private boolean collect(final List<Rank> ranks) {
        int collect = 0;
        final Iterator<Rank> it = ranks.iterator();
        // A high ace has already fixed topRank, so the search is skipped and counting starts at
        // the list's first entry, the king.
        if (this.topRank == null) {
            while (it.hasNext()) {
                final Rank rank = it.next();
                if (rank != null) {
                    this.topRank = rank;
                    this.orderedCards.add(this.cardsByRank.get(this.topRank));
                    ++collect;
                    break;
                }
            }
        }
        while (it.hasNext()) {
            final Rank rank = it.next();
            if (rank != null) {
                this.orderedCards.add(this.cardsByRank.get(rank));
                ++collect;
            } else if (collect != 0) {
                break;
            }
        }
        // Four, five, six gives topRank six, then five and four, and stops at the missing three: 3
        // equals count, so it is a run.
        return collect == this.count;
    }
}
