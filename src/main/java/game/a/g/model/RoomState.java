/*
 * Maps room states to integer codes and back; fromValue scans every state and returns null for a
 * code no state uses.
 */
package game.a.g.model;

public enum RoomState {
  WAITING(1), STARTING(0), PLAYING(3), ENDED(4), RESTARTING(5);

  private final int value;

  private RoomState(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static RoomState fromValue(int v) {
    for (RoomState s : RoomState.values()) {
      if (s.getValue() == v) {
        return s;
      }
    }
    return null;
  }
}
