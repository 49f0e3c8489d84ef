package game.poker.hand2;

import game.app.core.cards.Rank;

import java.util.Comparator;

public class HandComparator implements Comparator {
    private final static CardComparator cardComparator = 
        new CardComparator();
    
    @Override
    public int compare(Object obj1, Object obj2) {
        return compareHands((Hand) obj1, (Hand) obj2);
    }

    //Compares hand1 and hand2. A positive value means hand1 is the
    //stronger one. In case of a draw, zero will be returned.
    public int compareHands(Hand hand1, Hand hand2) {
        int retValue = 0;
 
        // Same type compares only by rank. Straights of different lengths stay at 0, so neither
        // beats the other.
        if (hand1.getType() == hand2.getType()) {
            if (hand1.getType() == HandEvaluator.STRAIGHT) {
                if (hand1.size() == hand2.size()) {
                    retValue = cardComparator.compareRanks(
                        hand1.getRank(), hand2.getRank()
                    );
                }
            } else {
                retValue = cardComparator.compareRanks(
                    hand1.getRank(), hand2.getRank()
                );
            }
        } else if (hand1.getType() == HandEvaluator.QUADRO) {
            if (hand2.getType() == HandEvaluator.HEO) {
                if (hand2.getRank() == Rank.DEUCE) {
                    retValue = 1;
                }
            }
        } else if (hand1.getType() == HandEvaluator.HEO) {
            // A HEO beats a single. With the arguments swapped the result is negative.
            if (hand2.getType() == HandEvaluator.SINGLE) {
                retValue = 1;
            }
        } else if (hand1.getType() == HandEvaluator.SINGLE) {
            if (hand2.getType() == HandEvaluator.HEO) {
                retValue = -1;
            }
        }

        return retValue;
    }
}
