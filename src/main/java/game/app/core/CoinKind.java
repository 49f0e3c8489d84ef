package game.app.core;

/**
 * The money a room plays for, as the server numbers it: the "t" byte of play-now and join-room
 * requests and the coin kind of the room settings.
 */
public enum CoinKind {

    /**
     * These ids are the server's values. Changing one changes what play-now and join-room requests
     * send.
     */
    GOLD(1),

    COIN(2);

    private final int id;

    private CoinKind(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
