/*
 * Table event that carries results as a list of PlayerData; the getter returns the same list it
 * was given.
 */
package game.room.net;

import game.app.core.player.PlayerData;

import java.util.List;

public class ResultsEvent extends TableEvent {
   private final List<PlayerData> results;

   public ResultsEvent(List<PlayerData> results) {
      this.results = results;
   }

   public List<PlayerData> getResults() {
      return this.results;
   }
}
