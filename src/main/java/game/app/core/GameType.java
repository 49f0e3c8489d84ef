package game.app.core;

/**
 * The table games. The id is the server's game id: the room owner id on joining, the game id of
 * chat groups, histories and rankings, and the byte sent with Z_GAME_SELECT_CMD. The home and
 * login screens lay the game icons out in id order.
 */
public enum GameType {

    /**
     * Ids are the server's game ids and also decide the icon order on the home and login screens.
     * The constants' declaration order does not affect either.
     */
    PHOM(1, "Phỏm"),

    TLMN(2, "TLMN"),

    SAM(3, "Sâm"),

    LIENG(4, "Liêng"),

    TLDL(5, "TLDL"),

    BACAY(6, "Ba Cây"),

    OE(7, "Xóc Đĩa"),

    MAU_BINH(8, "Mậu Binh");

    private final int id;
    private final String name;

    private GameType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    /**
     * Short label for history and ranking rows.
     */
    public String getName() {
        return name;
    }

    /**
     * Returns null for an id that names no game, so callers must check.
     */
    public static GameType fromId(int id) {
        // A linear scan over eight games. values() returns a new array on each call.
        for (GameType type : GameType.values()) {
            if (type.getId() == id) {
                return type;
            }
        }
        // Ids 0 and 9 and up land here.
        return null;
    }
}
