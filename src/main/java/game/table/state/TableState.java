/*
 * Table lifecycle states, each tied to an integer code that fromValue maps back to a state.
 */
package game.table.state;

public enum TableState {
   WAITING(1),
   STARTING(0),
   PLAYING(3),
   ENDED(4),
   RESTARTING(5);

   private final int value;

   private TableState(int value) {
      this.value = value;
   }

   public int getValue() {
      return this.value;
   }

   /**
    * Scans the states in declaration order for a matching code. For example, fromValue(0) returns
    * STARTING, and fromValue(2) returns null because no state uses 2.
    */
   public static TableState fromValue(int value) {
      TableState[] states;
      int length = (states = values()).length;

      for(int index = 0; index < length; ++index) {
         TableState state;
         if((state = states[index]).getValue() == value) {
            return state;
         }
      }

      return null;
   }
}
