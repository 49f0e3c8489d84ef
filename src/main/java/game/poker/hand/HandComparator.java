/*
 * Orders HandEvaluation objects by type value first, then by their rank lists, using
 * CardRankComparator for single ranks.
 */
package game.poker.hand;

import game.app.core.cards.Rank;

import java.util.Comparator;
import java.util.List;

/**
 * Determines order of hands
 */
public class HandComparator implements Comparator<HandEvaluation> {

    private final CardRankComparator rankComparator;

    public HandComparator() {
        rankComparator = new CardRankComparator();
    }

    @Override
    public int compare(HandEvaluation one, HandEvaluation other) {
        int result;

        result = Integer.compare(one.getType().getValue(), other.getType().getValue());
        if (result == 0) {
            List<Rank> oneRanks = one.getRanks();
            List<Rank> otherRanks = other.getRanks();

            // Ranks are compared position by position only up to the shorter list, and the first
            // difference decides. For [KING, FIVE] against [KING, FOUR], position 0 ties and
            // position 1 gives a positive result. Lists that match up to the shorter length return
            // 0 even if their lengths differ.
            int size = Math.min(oneRanks.size(), otherRanks.size());
            for (int i = 0; i < size; i++) {
                Rank oneRank = oneRanks.get(i);
                Rank otherRank = otherRanks.get(i);
                result = rankComparator.compare(oneRank, otherRank);
                if (result != 0) {
                    break;
                }
            }
        }
        return result;
    }
}
