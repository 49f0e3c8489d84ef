/*
 * Table event that carries a list of Card entries as its players. The no-argument constructor
 * leaves that list null.
 */
package game.room.net;

import game.app.core.cards.Card;

import java.util.List;

public class PlayersEvent extends TableEvent {
   private List<Card> players;

   public PlayersEvent() {
   }

   public PlayersEvent(List<Card> players) {
      this.players = players;
   }

   public List<Card> getPlayers() {
      return this.players;
   }
}
