package game.table;

import game.app.core.player.PlayerData;

import java.util.Comparator;

/**
 * Raw Comparator that orders PlayerData by seat number; it casts both arguments, so objects of any
 * other type throw ClassCastException.
 */
class ScoreComparator implements Comparator {
    final TableScreen table;

    ScoreComparator(TableScreen tableScreen) {
        table = tableScreen;
    }

    @Override
      public int compare(Object o1, Object o2) {
        PlayerData po1 = (PlayerData) o1;
        PlayerData po2 = (PlayerData) o2;
        return compareScores(po1, po2);
    }

    public int compareScores(PlayerData po1, PlayerData po2) {
        // A null seat on the first player gives -1, including when both are null; otherwise a null
        // second seat gives 1, and seats 2 and 5 give 2 - 5 = -3.
        if (po1.getSeat() == null)
            return -1;
        else if (po2.getSeat() == null)  return 1;
        else  return   po1.getSeat() - po2.getSeat();
    }
}
