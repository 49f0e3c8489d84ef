/*
 * Table event that pairs a seat index with a list of Card entries named players. Both are final
 * and set together in the constructor.
 */
package game.room.net;

import game.app.core.cards.Card;

import java.util.List;

public class SeatedPlayersEvent extends TableEvent {
   private final int seatIndex;
   private final List<Card> players;

   public SeatedPlayersEvent(int seatIndex, List<Card> players) {
      this.seatIndex = seatIndex;
      this.players = players;
   }

   public int getSeatIndex() {
      return this.seatIndex;
   }

   public List<Card> getPlayers() {
      return this.players;
   }
}
