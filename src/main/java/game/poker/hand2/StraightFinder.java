package game.poker.hand2;

import game.app.core.cards.Card;
import game.app.core.cards.Rank;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

//Helper class which accepts one card at a time and determines whether
//all added cards form a straight. A separate instance of this class has
//to be used for each possible hand. This class also deals with ace deuce
//straights.
class StraightFinder {
    /**
     * Each field is non-null once a card of that rank has been added. A null field marks a gap in
     * the run that takeCards walks.
     */
    private Rank ace;
    private Rank deuce;
    private Rank three;
    private Rank four;
    private Rank five;
    private Rank six;
    private Rank seven;
    private Rank eight;
    private Rank nine;
    private Rank ten;
    private Rank jack;
    private Rank queen;
    private Rank king;
    private int count;
    private Rank highest;

    private final Map<Rank, Card> cardsByRank = new HashMap<Rank, Card>();
    private final List<Card> selected = new ArrayList<Card>();
    
    public StraightFinder() {
    }
    
    //Adds a card to the current card set. Returns false if a card of the
    //same rank was added before or the rank is not handled; the card is
    //counted anyway, so fillStraight() will return false afterwards.
    public boolean addCard(Card card) {
        boolean retValue = true;
        // Counted before validation, so a duplicate or unhandled card still raises count.
        // takeCards can then never reach it, and fillStraight fails.
        count++;
        
        Rank rank = card.getRank();
        // A duplicate rank replaces the earlier card in the map.
        cardsByRank.put(rank, card);
        
        switch (rank) {
        case ACE:
            if (ace != null) {
                retValue = false;
            } else {
                ace = rank;
            }
            break;
        case DEUCE:
            if (deuce != null) {
                retValue = false;
            } else {
                deuce = rank;
            }
            break;
        case THREE:
            if (three != null) {
                retValue = false;
            } else {
               three = rank;
            }
            break;
        case FOUR:
            if (four != null) {
                retValue = false;
            } else {
               four = rank;
            }
            break;
        case FIVE:
            if (five != null) {
                retValue = false;
            } else {
               five = rank;
            }
            break;
        case SIX:
            if (six != null) {
                retValue = false;
            } else {
               six = rank;
            }
            break;
        case SEVEN:
            if (seven != null) {
                retValue = false;
            } else {
               seven = rank;
            }
            break;
        case EIGHT:
            if (eight != null) {
                retValue = false;
            } else {
               eight = rank;
            }
            break;
        case NINE:
            if (nine != null) {
                retValue = false;
            } else {
               nine = rank;
            }
            break;
        case TEN:
            if (ten != null) {
                retValue = false;
            } else {
               ten = rank;
            }
            break;
        case JACK:
            if (jack != null) {
                retValue = false;
            } else {
               jack = rank;
            }
            break;
        case QUEEN:
            if (queen != null) {
                retValue = false;
            } else {
               queen = rank;
            }
            break;
        case KING:
            if (king != null) {
                retValue = false;
            } else {
               king = rank;
            }
            break;
        default:
            retValue = false;
        }   
        
        return retValue;
    }

    //Returns the highest rank. The return value of this method should be
    //considered only after fillStraight() returns TRUE.
    public Rank getHighest() {
        return highest;
    }

    //Fills a straight from the current pool of cards. If returned TRUE
    //the results can be retrieved using getSelected() method.
    public boolean fillStraight() {
        boolean retValue = false;
        boolean hasDeuce = false;
        boolean hasKing = false;

        // An ace pairs with either the king (high ace) or the deuce (low ace), never both.
        // Ace+king+deuce and an ace with neither both return false.
        if (ace != null) {
            if (deuce != null) {
                hasDeuce = true;
            }
            if (king != null) {
                hasKing = true;
            }
            
            if (hasKing || hasDeuce) {
               if (!hasKing || !hasDeuce) {
                   if (hasKing) {
                       //the ace is taken as the highest card above the king
                       List ranks = Arrays.asList(
                           new Rank[] {
                               king, queen, jack, ten, nine, eight, seven, six, five
                           }
                       );
                       
                       // The ace is taken up front, so count drops by one to match what takeCards
                       // must still find. highest is already set, so takeCards runs in its "else"
                       // branch from the first rank.
                       highest = ace;
                       selected.add(cardsByRank.get(ace));
                       // This permanently changes the instance's state, so fillStraight must be
                       // called only once per instance.
                       count--;
                       
                       retValue = takeCards(ranks);
                    } else if (hasDeuce) {
                        // Ace sits below deuce here. For example A-2-3 gives a run three, deuce,
                        // ace with highest THREE.
                        List ranks = Arrays.asList(
                            new Rank[] {
                                ten, nine, eight, seven, six, five, four, three, deuce, ace
                            }
                        );

                       retValue = takeCards(ranks);
                    }
                }
            }
        } else {
            // No ace: the deuce is the top rank, above king, matching the comparator's ordering.
            List ranks = Arrays.asList(
                new Rank[] {
                    king, queen, jack, ten, nine, eight, seven, six, five, four, three, deuce
                }
            );

            retValue = takeCards(ranks);
        }

        return retValue;
    }

    //Returns the  matching cards which form a straight. The return value
    //of this method should be considered only after fillStraight() returns
    //TRUE. The list holds the selected cards in reverse order of selection.
    public List<Card> getSelected() {
        List<Card> retValue = new ArrayList<Card>();
        
        // Reversed so the list runs from the lowest selected rank to highest.
        for (int ii = selected.size() - 1; ii != -1; ii--) {
            retValue.add(selected.get(ii));
        }
        
        return retValue;
    }
    
    //Takes the first run of consecutive present ranks; succeeds only if
    //that run covers all counted cards.
    private boolean takeCards(List<Rank> ranks) {
        boolean retValue = true;
        int selectedCount = 0;
        
        // highest stays null until the first present rank, which then becomes highest. After that
        // a gap ends the run only once something is selected.
        for (Iterator<Rank> i = ranks.iterator(); i.hasNext();) {
            Rank rank = i.next();
            
            if (highest == null) {
                if (rank != null) {
                    highest = rank;
                    selected.add(cardsByRank.get(highest));
                    selectedCount++;
                }
            } else {
                if (rank != null) {
                    selected.add(cardsByRank.get(rank));
                    selectedCount++;
                } else if (selectedCount != 0) {
                    break;
                }
            }
        }
        
        // Any card outside the first consecutive run, for example K-Q-9, leaves selectedCount
        // below count and fails. Zero cards gives 0 == 0 and succeeds with no highest.
        if (selectedCount != count) {
            retValue = false;
        }
 
        return retValue;
    }

}
