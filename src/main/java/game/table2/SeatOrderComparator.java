package game.table2;

import game.app.core.player.PlayerData;

import java.util.Comparator;

class SeatOrderComparator implements Comparator {
   final GameTableScreen table;

   SeatOrderComparator(GameTableScreen table) {
      this.table = table;
   }

   @Override
   public int compare(Object first, Object second) {
      // Raw Comparator, so any non-PlayerData element throws ClassCastException.
      return this.compareByRank((PlayerData)first, (PlayerData)second);
   }

   // Players without an order are sorted first.
   public int compareByRank(PlayerData first, PlayerData second) {
      // Two unordered players compare equal. The int subtraction overflows only for orders far apart.
      return first.getSeat() == null?(second.getSeat() == null?0:-1):(second.getSeat() == null?1:first.getSeat().intValue() - second.getSeat().intValue());
   }
}
