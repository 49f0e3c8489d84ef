/*
 * Table event that carries one countdown integer, fixed when it is built.
 */
package game.room.net;

public class CountdownEvent extends TableEvent {
   private final int countdown;

   public CountdownEvent(int countdown) {
      this.countdown = countdown;
   }

   public int getCountdown() {
      return this.countdown;
   }
}
