/*
 * Mutable holder for the table's minimum bet, maximum bet, pot and owner id. It uses boxed
 * Integers, so each value stays null until its setter is called.
 */
package game.table.state;

public class TableCounters {
   private Integer minBet;
   private Integer maxBet;
   private Integer pot;
   private Integer ownerId;

   public Integer getMinBet() {
      return this.minBet;
   }

   public void setMinBet(Integer minBet) {
      this.minBet = minBet;
   }

   public Integer getMaxBet() {
      return this.maxBet;
   }

   public void setMaxBet(Integer maxBet) {
      this.maxBet = maxBet;
   }

   /**
    * The pot is stored but has no getter in this class.
    */
   public void setPot(Integer pot) {
      this.pot = pot;
   }

   /**
    * The seat of the table's owner, when the room state names one.
    */
   public Integer getOwnerId() {
      return this.ownerId;
   }

   public void setOwnerId(Integer ownerId) {
      this.ownerId = ownerId;
   }

   @Override
   public String toString() {
      return "";
   }
}
