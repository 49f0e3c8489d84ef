/*
 * Chooses cards from a hand to answer a previous play. selectCardsToBeat gathers candidate sets
 * from findCombinationsBeating and can keep only those that touch a required card. It then returns
 * the candidate whose lowest card has the smallest rank value. findFourStraightCouple searches
 * separately for one FOUR_STRAIGHT_COUPLE set. Candidate sets come from CombinationFinder and are
 * typed with CardComboType.detect, and one shared HandTypeComparator judges which hand beats
 * which.
 */
package game.cards.logic;

import game.app.core.cards.Card;
import game.app.core.util.CombinationFinder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class HandSelector {
  private static final HandTypeComparator handComparator =
      new HandTypeComparator();

  public static List<Card> selectCardsToBeat(final List<Card> cards, final List<Card> toBeat,
		  									 final List<Card> mustInclude) {
    // Null or empty input returns null, while an uncategorized target or no candidate returns an
    // empty list, so callers must handle both outcomes.
    if(cards == null || cards.size() == 0 || toBeat == null ||
       toBeat.size() == 0) {
      return null;
    }
    // This sorts the caller's own list in place by ascending rank value, so the caller sees it
    // reordered afterwards.
    Collections.sort(cards, new RankComparator());
    List<Card> result = new ArrayList<Card>();
    List<Set<Card>> combinations;
    CardComboType ct = CardComboType.detect(toBeat);
    if(ct == CardComboType.UNCATEGORIZED) {
      return Collections.emptyList();
    } else {
      combinations = findCombinationsBeating(cards, toBeat);
      // mustInclude must not be null. A set is kept when it holds any required card, and a set
      // holding two required cards is added twice.
      if(mustInclude.size() != 0){
    	  List<Set<Card>> combinations1 = new ArrayList<Set<Card>>();
    	  for (Set<Card> list : combinations) {
    		  for (Card c : mustInclude) {
                  if(list.contains(c)) {
                	  combinations1.add(list);
                  }
    		  }
    	  }
    	  combinations = combinations1;
      }
      if(combinations.size() == 0) {
		return Collections.emptyList();
	}else if (combinations.size()>1) {
		// keep the combination whose lowest card is the smallest
		CardHand finalHand = new CardHand(new ArrayList<Card>(combinations.get(0)));
		// The strict comparison keeps the earlier set on a tie. For example, lowest cards FIVE and
		// FOUR give 5 - 4 = 1 > 0, so the set whose lowest card is the FOUR replaces it.
		for(Set<Card> mhi : combinations) {
			CardHand bobo = new CardHand(new ArrayList<Card>(mhi));
			if (finalHand.compareMaxCard(bobo)>0) {
				finalHand = bobo;
			}
		}
		
		// The list returned here is CardHand's unmodifiable view, unlike the single-candidate
		// branch, which returns a modifiable copy.
		return finalHand.getCards();
	}else{
      	if(combinations.size() < 1) {
      		return Collections.emptyList();
      	}else {
      		for(Set<Card> ho : combinations) {
      			return new ArrayList<Card>(ho);
      		}
      	}
      }
    }
    return result;
  }
  /**
   * Returns the first FOUR_STRAIGHT_COUPLE set the finder's iteration yields. When toBeat is
   * non-empty, the set must also beat toBeat according to HandTypeComparator. If no set qualifies,
   * the list comes back empty.
   */
  public static List<Card> findFourStraightCouple(final List<Card> cards, final List<Card> toBeat){
	  List<Card> result = new ArrayList<Card>();
	  if(toBeat.size()==0) {
		  Set<Set<Card>> combinations = CombinationFinder.findCombinations(cards, CardComboType.FOUR_STRAIGHT_COUPLE.getCardCount());
	    for(Set<Card> combination : combinations) {
	    	CardComboType ct = CardComboType.detect(combination);
	    	if (ct == CardComboType.FOUR_STRAIGHT_COUPLE) {
	    		result.addAll(combination);
	    		return result;
	    	}
	      }
		}else {
			Set<Set<Card>> combinations = CombinationFinder.findCombinations(cards, CardComboType.FOUR_STRAIGHT_COUPLE.getCardCount());
		    for(Set<Card> combination : combinations) {
		    	CardComboType ct = CardComboType.detect(combination);
		    	if (ct == CardComboType.FOUR_STRAIGHT_COUPLE && handComparator.compareHands(new CardHand(new ArrayList<Card>(combination)), new CardHand(toBeat))>0) {
		    		result.addAll(combination);
		    		return result;
		    	}
		      }
		}
	  return result;
  }

  private static List<Set<Card>> findCombinationsBeating(
      final List<Card> cards, final List<Card> toBeat) {
    int cardCount = toBeat.size();
    final List<Set<Card>> result = new ArrayList<Set<Card>>();
    final CardComboType toBeatType = CardComboType.detect(toBeat);
    final Set<Set<Card>> combinationsFor;

    // A HEO target can be answered two ways: by single HEO cards that beat it, or by every set
    // matching a SEARCH_ORDER type, which is added without any strength check.
    if(toBeatType == CardComboType.HEO) {
      for(Card card : cards) {
        // Each card is typed on its own, as a one-card list.
        CardComboType cct = CardComboType.detect(Arrays.asList(card));
        if(cct == CardComboType.HEO) {
          Set<Card> single = new HashSet<Card>();
          single.add(card);
          if(handComparator.compareHands(new CardHand(new ArrayList<Card>(single)),
                                         new CardHand(toBeat)) > 0) {
            result.add(single);
          }
        }
      }
      for(final CardComboType ct : CardComboType.SEARCH_ORDER) {
        final int ctCardCount = ct.getCardCount();

        for(final Set<Card> combination : CombinationFinder.findCombinations(cards, ctCardCount)) {
          final CardComboType combinationType = CardComboType.detect(combination);

          if(combinationType != ct) {
            continue;
          }
          result.add(combination);
        }
      }
    } else {
      // Otherwise only sets with the same number of cards as the target are considered.
      combinationsFor = CombinationFinder.findCombinations(cards, cardCount);
      // Prints the candidate count to standard output on every call.
      System.out.println("combinationsFor:"+combinationsFor.size());
      for(final Set<Card> combination : combinationsFor) {
        final CardComboType type = CardComboType.detect(combination);

        // Besides an exact type match, a COUPLE_HEO may answer a COUPLE and a HEO may answer a
        // SINGLE.
        if(type == toBeatType ||
           (toBeatType == CardComboType.COUPLE && type ==
            CardComboType.COUPLE_HEO) ||
           (toBeatType == CardComboType.SINGLE && type ==
            CardComboType.HEO)) {
          CardHand combinationHand = new CardHand(new ArrayList<Card>(combination));

          if(handComparator.compareHands(combinationHand,
                                         new CardHand(toBeat)) > 0) {
        	
            result.add(combination);
          }
        }
      }

      // For these three targets, one set of a type later in SEARCH_ORDER is also added: the first
      // matching set of the first later type that has one.
      if(toBeatType == CardComboType.COUPLE_HEO ||
         toBeatType == CardComboType.THREE_STRAIGHT_COUPLE ||
         toBeatType == CardComboType.QUADRO) {
        // COUPLE_HEO skips one extra type. At index 2 it gives ptrIndex 3, so the scan starts at
        // index 4.
        int ptrIndex =
            CardComboType.SEARCH_ORDER.indexOf(toBeatType) +
            (toBeatType == CardComboType.COUPLE_HEO ? 1 : 0);

        for(int i = ptrIndex + 1 ; i < CardComboType.SEARCH_ORDER.size() ; ++i) {
          final CardComboType ct = CardComboType.SEARCH_ORDER.get(i);
          final int ctCardCount = ct.getCardCount();
          boolean over = false;

          for(final Set<Card> combination : CombinationFinder.findCombinations(cards, ctCardCount)) {
            final CardComboType combinationType = CardComboType.detect(combination);

            if(combinationType != ct) {
              continue;
            }
            result.add(combination);
            over = true;
            // Only one set per type is taken, and the over flag carries the stop out to the outer
            // loop.
            break;
          }
          if(over) {
            break;
          }
        }
      }
    }
    return result;
  }
  
}
