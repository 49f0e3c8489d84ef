package game.poker.hand2;

import game.app.core.cards.Card;
import game.app.core.util.CombinationFinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class HandSelector {
    private final static HandComparator handComparator =
        new HandComparator();
        
    // Finds a combination from the pool which beats the played cards.
    //
    // pool param represents all cards available.
    // cards param represents the played card combination to beat.
    // required param represents the cards of which the combination
    //   has to contain at least one; it is ignored when empty.
    public static List<Card> findBestHand(List<Card> pool, List<Card> cards, 
        List<Card> required) {
        List<Card> retValue = null;
        List<Set<Card>> candidates = new ArrayList<Set<Card>>();
        
        // A null or empty pool or played list returns null, not an empty list.
        if (cards != null && cards.size() != 0 && pool != null &&
                pool.size() != 0) {
            Hand playedHand = HandEvaluator.evaluate(cards);
            // An unrecognised played combination yields an empty list.
            if (playedHand == null) {
                retValue = Collections.emptyList();
            } else {
                candidates = findCandidates(pool, cards);
                
                // required must not be null even when empty. Its emptiness alone disables the
                // filter.
                if (required.size() != 0) {
                    List<Set<Card>> newCandidates = new ArrayList<Set<Card>>();
                    
                    for (Set<Card> candidate : candidates) {
                        for (Card card : required) {
                            // A candidate that contains several required cards is added once per
                            // match, so duplicates can appear in the list.
                            if (candidate.contains(card)) {
                                newCandidates.add(candidate);
                            }
                        }
                    }
                    
                    candidates = newCandidates;
                }
                
                if (candidates.size() == 0) {
                    retValue = Collections.emptyList();
                } else if (candidates.size() > 1) {
                    List<Hand> canidatesAsHand = new ArrayList<Hand>();
                    
                    for (Set<Card> canidateAsCards : candidates) {
                        // A candidate that evaluates to null is dropped. If all are dropped,
                        // get(0) below throws.
                        Hand hand = HandEvaluator.evaluate(canidateAsCards);
                        if (hand != null) {
                            canidatesAsHand.add(hand);
                        }
                    }
                    
                    // Sorted ascending, so element 0 is the weakest hand that still beats the
                    // played one. A single sorts below a HEO; between other types HandComparator
                    // gives 0, so their order depends on the sort.
                    Collections.sort(canidatesAsHand, new HandComparator());
                    retValue = new ArrayList<Card>(
                        canidatesAsHand.get(0).getCards()
                    );
                } else if (candidates.size() == 1) {
                    // A single candidate is returned without re-evaluation.
                    retValue = new ArrayList<Card>(candidates.get(0));
                } else {
                    retValue = Collections.emptyList();
                }            
            }
        }
        
        return retValue;
    }

    private static List<Set<Card>> findCandidates(List<Card> pool, List<Card> cards) {
        List<Set<Card>> candidates = new ArrayList<Set<Card>>();
        
        Hand playedHand = HandEvaluator.evaluate(cards);
        HandEvaluator playedHandType = playedHand.getType();

        // Non-HEO plays look only at combinations of the same size as the played cards.
        if (playedHandType != HandEvaluator.HEO) {
            Iterator<Set<Card>> faces = CombinationFinder.findCombinations(
                pool, cards.size()
            ).iterator();
            
            while (faces.hasNext()) {
                Set<Card> cand = faces.next();
                Hand candHand = HandEvaluator.evaluate(cand);
                if (candHand != null) {
                    HandEvaluator faceHandType = candHand.getType();
                    
                    //e.g. 2s2d vs. 2h2c
                    if (faceHandType != null &&
                            faceHandType == playedHandType) {
                        Hand faceHand = HandEvaluator.evaluate(cand);
                        Hand playHand = HandEvaluator.evaluate(cards);
                        
                        if (faceHand != null && playHand != null &&
                                handComparator.compareHands(faceHand, playHand) > 0) {
                            candidates.add(cand);
                        }
                    } else {
                        //there is a different type
                        if (playedHandType == HandEvaluator.COUPLE) {
                            //a pair was played; a combination of another
                            //type is only taken if it beats the pair.
                            Hand faceHand = HandEvaluator.evaluate(cand);
                            Hand playHand = HandEvaluator.evaluate(cards);
                                
                            if (faceHand != null && playHand != null &&
                                    handComparator.compareHands(faceHand, playHand) > 0) {
                                candidates.add(cand);
                            }
                        } else if (playedHandType == HandEvaluator.SINGLE) {
                            //a single card can also be beaten by a heo.
                            if (faceHandType == HandEvaluator.HEO) {
                                Hand faceHand = HandEvaluator.evaluate(cand);
                                Hand playHand = HandEvaluator.evaluate(cards);

                                if (faceHand != null && playHand != null &&
                                        handComparator.compareHands(faceHand, playHand) > 0) {
                                    candidates.add(cand);
                                }
                            }
                        }
                    }
                }
            }
        } else {
            //a heo can only be beaten by a four of a kind.
            Iterator<Set<Card>> faces =
                CombinationFinder.findCombinations(pool, 4).iterator();
            
            while (faces.hasNext()) {
                Set<Card> cand = faces.next();
                Hand candHand = HandEvaluator.evaluate(cand);
                
                if (candHand != null &&
                        candHand.getType() == HandEvaluator.QUADRO) {
                    candidates.add(cand);
                }
            }
        }
        
        return candidates;
    }
}
