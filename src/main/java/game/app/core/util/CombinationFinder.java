package game.app.core.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Every way to pick size items out of a collection, e.g. the 78 two-card picks of a 13-card hand.
 */
public class CombinationFinder {

  /**
   * The picks come in the collection's order (first items first), each pick keeping that order;
   * a size below 1 or above the collection's size gives none.
   */
  public static <T> Set<Set<T>> findCombinations(Collection<T> items, int size) {
    // The set keeps picks in the order they are found.
    Set<Set<T>> result = new LinkedHashSet<Set<T>>();
    // Copied into a list so items can be reached by index.
    List<T> list = new ArrayList<T>(items);
    if(size < 1 || size > list.size()) {
      return result;
    }
    collect(list, size, 0, new ArrayList<T>(size), result);
    return result;
  }

  private static <T> void collect(List<T> items, int size, int from, List<T> picked,
                                  Set<Set<T>> result) {
    if(picked.size() == size) {
      // Copied, because picked keeps changing as the search steps back.
      result.add(new LinkedHashSet<T>(picked));
      return;
    }
    // Stops where too few items remain to fill the pick: with 13 items, size 2 and nothing picked
    // yet, i runs 0 to 11.
    for(int i = from ; i <= items.size() - (size - picked.size()) ; ++i) {
      picked.add(items.get(i));
      collect(items, size, i + 1, picked, result);
      // Drops this choice so the shared list can take the next item.
      picked.remove(picked.size() - 1);
    }
  }
}
