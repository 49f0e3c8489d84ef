/*
 * Table event that carries a ranking as a list of PlayerData; the getter returns the same list it
 * was given.
 */
package game.room.net;

import game.app.core.player.PlayerData;

import java.util.List;

public class RankingEvent extends TableEvent {
   private final List<PlayerData> ranking;

   public RankingEvent(List<PlayerData> ranking) {
      this.ranking = ranking;
   }

   public List<PlayerData> getRanking() {
      return this.ranking;
   }
}
