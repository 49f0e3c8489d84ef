package game.cards.logic;

/**
 * Holds one shared static HandComparator for ordering cards by rank, then suit.
 */
public class Comparators {
  public static final HandComparator HAND_COMPARATOR =
      new HandComparator();
}
