/*
 * Table event that carries a list of PlayerData entries as its cards; the getter returns the same
 * list reference it was given.
 */
package game.room.net;

import game.app.core.player.PlayerData;

import java.util.List;

public class CardsEvent extends TableEvent {
   private final List<PlayerData> cards;

   public CardsEvent(List<PlayerData> cards) {
      this.cards = cards;
   }

   public List<PlayerData> getCards() {
      return this.cards;
   }
}
