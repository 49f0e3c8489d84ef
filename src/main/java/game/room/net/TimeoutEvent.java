/*
 * Table event that carries one timeout integer, fixed when it is built.
 */
package game.room.net;

public class TimeoutEvent extends TableEvent {
   private final int timeout;

   public TimeoutEvent(int timeout) {
      this.timeout = timeout;
   }

   public int getTimeout() {
      return this.timeout;
   }
}
