/*
 * Table event with no data, marking the end of a round and shared as one instance.
 */
package game.room.net;

public class RoundFinishedEvent extends TableEvent {
   public static final RoundFinishedEvent INSTANCE = new RoundFinishedEvent();

   /**
    * The constructor is private, so INSTANCE is the only object of this type and listeners can
    * compare it by reference.
    */
   private RoundFinishedEvent() {
   }

   @Override
   public String toString() {
      return "RoundFinishedEvent";
   }
}
