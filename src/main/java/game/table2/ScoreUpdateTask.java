/*
 * Runnable that adds a random amount to the player's gold and shows the result on the rank badge.
 * It writes the new balance into currentUser and stores that object in gameData as the UserProfile
 * entry.
 */
package game.table2;

import game.app.common.MoneyFormatter;
import game.app.core.model.UserProfile;

import java.util.Random;

class ScoreUpdateTask implements Runnable {
   final GameTableScreen table;

   ScoreUpdateTask(GameTableScreen table) {
      this.table = table;
   }

   // Raises the shown balance by a random amount and stores the new value.
   @Override
   public void run() {
      // Nothing happens when there is no badge, no profile or no gold value.
      if(this.table.rankBadge != null && this.table.gameData.get(UserProfile.class) != null && this.table.gameData.get(UserProfile.class).getGold() != null) {
         Random random = new Random();
         // For example, gold of 5000 and a random draw of 250 give a shown and stored balance of
         // 5250.
         int balance = this.table.randomInRange(100, 10000, random) + this.table.gameData.get(UserProfile.class).getGold().intValue();
         this.table.rankBadge.setDisplayName(this.table.context.get(MoneyFormatter.class).format(balance));
         this.table.currentUser.setBalance(Integer.valueOf(balance));
         // The UserProfile entry is replaced with currentUser, so later reads of gameData get this
         // updated object.
         this.table.gameData.put(UserProfile.class, this.table.currentUser);
      }

   }
}
