/*
 * Checks that three hands are in non-increasing order under one shared HandComparator.
 */
package game.poker.hand;

/**
 * Determines whether hands follow sequential order
 */
public class RunChecker {

    private static final HandComparator comparator = new HandComparator();

    public static boolean isNotSequential(HandEvaluation hand1, HandEvaluation hand2, HandEvaluation hand3) {
        // True as soon as either adjacent pair rises, so equal hands count as sequential.
        return comparator.compare(hand1, hand2) < 0 || comparator.compare(hand2, hand3) < 0;
    }
}
