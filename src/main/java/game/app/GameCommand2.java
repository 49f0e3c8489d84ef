/*
 * Lists the client's commands, pairing each command's short string code with a numeric id cast to
 * short. The constants are grouped by area: errors and auth, lobby and room, payments, pushes,
 * mail, transfers, buddies, leaderboards and profile, then one block per game. Callers read a
 * constant's pair through getCode and getId; no lookup from a code or id back to a constant is
 * defined here.
 */
package game.app;

public enum GameCommand2 {
    /**
     * Ids are written in hex; ERROR's 0x401 is 1025 in decimal. Every id here is below 0x7FFF
     * (32767), so the short cast leaves each value unchanged.
     */
    ERROR("er", (short) 0x401),
    /**
     * Declared second, though its id 0x5e6 (1510) is among the highest, so declaration order and
     * ordinal() do not follow the ids.
     */
    AGENCIES("ag", (short) 0x5e6),

    $_CMD("$", (short) 0x402),

    AUTH_CMD("auth", (short) 0x403),
    ROOMS_CMD("rs", (short) 0x404),

    //Cac lenh lien quan den lobby
    LOBBY_JOIN("lj", (short) 0x405),
    LOBBY_LEAVE("ll", (short) 0x406),
    GAME_CONFIG("cfg", (short) 0x407),
    ADMIN_MESSAGE("am", (short) 0x408),

    //cac lenh lien quan den game
    ROOM_JOIN("rj", (short) 0x409),
    /**
     * Ids skip values here: no constant uses 0x40a, 0x40c or 0x40d.
     */
    NEW_PLAYER_WHEN_WAITING("1", (short) 0x40b),
    NEW_OWNER("5", (short) 0x40e),

    Z_IAP_GOOGLE("iapG", (short) 0x40f),
    Z_TOPUP_HISTORIES("th", (short) 0x410),
    Z_TOPUP_HISTORY("t1", (short) 0x411),
    Z_BUYCOIN_HISTORY("yh", (short) 0x412),
    Z_BUYCOIN("yc", (short) 0x413),
    Z_GIFTCODE("gc", (short) 0x414),

    LOBBY_USERS("lu", (short) 0x415),
    GAME_INVITATION("gi", (short) 0x416),
    USER_CONTINUE("ur", (short) 0x417),
    USER_READY("ry", (short) 0x418),
    USER_UNREADY("uy", (short) 0x419),
    PLAYER_EXIT("pe", (short) 0x41a),  // lệnh thoát khỏi phòng chơi

    //cac lenh chat
    PUBLIC_MESSAGE("pm", (short) 0x41c),

    //cac lenh push
    PUSH_USER_STATS("p1", (short) 0x41d),
    PUSH_TOPUP_CONFIG("p3", (short) 0x41e),
    PUSH_BUDDY_INVITATIONS("p2", (short) 0x41f),
    PUSH_ANNOUNCEMENTS("p4", (short) 0x420),
    PUSH_FREECOIN_INFO("p5", (short) 0x421),
    PUSH_CHAT_MESSAGES("p6", (short) 0x422),
    /**
     * Breaks the push run of 0x41d to 0x422: its id 0x834 is 2100, the largest in the enum.
     */
    PUSH_DAILY_GIFT("p7", (short) 0x834),


    //cac lenh lien quan den hom thu
    MESSAGES("mm", (short) 0x423),
    MESSAGE_NEW("mw", (short) 0x424),
    MESSAGE_SEND("md", (short) 0x425),
    MESSAGE_SEEN("mn", (short) 0x426),
    MESSAGE_DELETE("me", (short) 0x427),

    //chuyen khoan tu ng den ng
    TRANSFER("tg", (short) 0x428),

    //Các lệnh liên quan đến mời bạn
    BUDDY_INVITATION("bi", (short) 0x42e),
    BUDDY_LIST("bl", (short) 0x42f),
    BUDDY_ADD("ba", (short) 0x430),
    BUDDY_CONFIRM("bc", (short) 0x431),
    BUDDY_REMOVE("br", (short) 0x432),

    //Các lệnh xếp hạng
    // Bảng xếp hạng gold
    LEADERBOARD_GOLD("-1", (short) 0x438),
    // Bảng xếp hạng số ván đánh
    LEADERBOARD_GAMES("-2", (short) 0x439),

    PROFILE_CHANGE_PASSWORD("pp", (short) 0x442),
    PROFILE_CHANGE_MOBILE("pcm", (short) 0x443),

    CANCEL_START("3m", (short) 0x44c),
    START_COUNTDOWN("3n", (short) 0x44d),
    ROOM_LEAVE_OK("rlo", (short) 0x44e),
    ROOM_LEAVE_CANCEL("rlc", (short) 0x44f),

    R_SITDOWN("sd", (short) 0x456),


    //game tấn lên
    TL_ROOM_STATE_CMD("0", (short) 0x4b0),
    TL_DEAL_CARDS_CMD("0d", (short) 0x4b2),
    TL_THROWN_CARDS_CMD("0t", (short) 0x4b3),
    TL_GAVE_UP_CMD("0g", (short) 0x4b4),
    TL_FINISHED_CMD("0f", (short) 0x4b6),
    TL_RESTART("2", (short) 0x4b8),

    //game phỏm
    PH_ROOM_STATE_CMD("10", (short) 0x4c4),
    PH_DEAL_CARDS("1a", (short) 0x4c5),
    PH_PICK_CARD("1d", (short) 0x4c8),
    PH_THROW_CARD("1e", (short) 0x4c9),
    PH_TAKE_CARD("1g", (short) 0x4cb),
    PH_REVEAL_PHOMS("1i", (short) 0x4cd),
    PH_SEND_CARDS("1j", (short) 0x4ce),
    PH_FINISHED("1k", (short) 0x4cf),
    PH_RESTART("1l", (short) 0x4d0),
    PH_CHICKEN_IN_CMD("1m", (short) 0x4d1),
    PH_CHICKEN_OUT_CMD("1n", (short) 0x4d2),


    //game sâm lốc
    SAM_ROOM_STATE_CMD("20", (short) 0x4e2),
    SAM_DEAL_CARDS("2a", (short) 0x4e3),
    SAM_ANNOUNCE_CMD("2b", (short) 0x4e4),
    SAM_NEXT_CMD("2c", (short) 0x4e5),
    SAM_GIVEUP_CMD("2e", (short) 0x4e7),
    SAM_THROWCARD_CMD("2f", (short) 0x4e8),
    SAM_FINISHED_CMD("2g", (short) 0x4e9),
    SAM_RESTART("2h", (short) 0x4ea),
    SAM_CANCEL("2i", (short) 0x4eb),


    //game ba cây hố
    BACAY_ROOM_STATE_CMD("30", (short) 0x4f6),
    BACAY_STARTED_CMD("3a", (short) 0x4f7),
    BACAY_BET_STARTED_CMD("3b", (short) 0x4f8),
    BACAY_BET_CMD("3c", (short) 0x4f9),
    BACAY_NEW_CHUONG_CMD("3d", (short) 0x4fa),
    BACAY_DEALCARD_CMD("3e", (short) 0x4fb),
    BACAY_SELECT_CHUONG_CMD("3f", (short) 0x4fc),
    BACAY_REVEAL_ALL_CMD("3g", (short) 0x4fd),
    BACAY_FINISHED_CMD("3h", (short) 0x4fe),
    BACAY_RESTART("3i", (short) 0x4ff),
    BACAY_REVEAL_ONE_CMD("3j", (short) 0x500),
    BACAY_BIENGIOI_INVITE("3k", (short) 0x501),
    BACAY_BIENGIOI_REPLY("3l", (short) 0x502),
    BACAY_CHICKEN("3p", (short) 0x503),


    //game Liêng
    LIENG_ROOMSTATE("40", (short) 0x50a),
    LIENG_DEAL("4a", (short) 0x50b),
    LIENG_RAISE("4b", (short) 0x50c),
    LIENG_CALL("4c", (short) 0x50d),
    LIENG_FOLD("4d", (short) 0x50e),
    LIENG_RESTART("4z", (short) 0x50f),
    //game Lieng Rong
    LR_CFG("lr1", (short) 0x514),
    LR_HISTORIES("lrh", (short) 0x515),
    LR_SELECT_CARD("lrs", (short) 0x516),
    LR_GET_CARD("lrg", (short) 0x517),
    LR_CANCEL_CARD("lrc", (short) 0x518),
    LR_ROLL("lrr", (short) 0x519),
    //game Caro
    CO_CARD("co", (short) 0x51a),

    /**
     * These codes are a single letter, and their ids run from 0x528 to 0x52d, which is 1320 to
     * 1325 in decimal.
     */
    TX_JOIN("j", (short) 0x528), //vào phòng
    TX_UPDATE("u", (short) 0x529),
    TX_NEW("n", (short) 0x52a),  //bắt đầu game
    TX_BET("b", (short) 0x52b), //đặt cược
    TX_FINISH("f", (short) 0x52c), //kết thúc game
    TX_LOGS("o", (short) 0x52d),

    /**
     * Grouped with the block above by name only; its id 0x613 (1555) lies outside that run.
     */
    TX_SC("s", (short) 0x613),


    //game Oan tu Si Xi
    OE_ROOM_STATE_CMD("50", (short) 0x532),
    /**
     * Declared first in its block, though its id 0x549 is the block's highest; 0x536 and 0x538 go
     * unused in this block.
     */
    OE_RETURN("5x", (short) 0x549),
    OE_GAME_START("5a", (short) 0x533),
    OE_BET_START("5b", (short) 0x534),
    OE_BET("5c", (short) 0x535),
    OE_BET_RESET("5e", (short) 0x537),
    OE_UPDATE("5u", (short) 0x539),
    OE_BET_STOP("5g", (short) 0x53a),
    OE_MASTER_SELL_ODD("5h", (short) 0x53b),
    OE_MASTER_SELL_EVEN("5i", (short) 0x53c),
    OE_RESULT("5j", (short) 0x53d),
    OE_RESTART("5k", (short) 0x53e),
    OE_GAME_END("5l", (short) 0x53f),
    OE_MASTER_ASK("5m", (short) 0x540),
    OE_BIENGIOI_INVITE("5n", (short) 0x541),
    OE_BIENGIOI_REPLY("5o", (short) 0x542),
    OE_VIEWERS("5p", (short) 0x543),
    OE_NEW_MASTER("5q", (short) 0x544),
    OE_MASTER_REQUEST("5r", (short) 0x545),
    OE_MASTER_CANCEL("5s", (short) 0x546),
    OE_NO_MASTER("5t", (short) 0x547),
    OE_MASTER_ALLIN("5v", (short) 0x548),

    //manh binh
    MB_ROOMSTATE("60", (short) 0x578),
    MB_DEALCARDS("6a", (short) 0x579),
    MB_UNDONE("6b", (short) 0x57a),
    MB_DONE("6c", (short) 0x57b),
    MB_RESULT("6d", (short) 0x57c),
    MB_END("6e", (short) 0x57d),
    MB_RESTART("6f", (short) 0x57e),

    /**
     * The last two constants take 0x5dc and 0x5dd, which are 1500 and 1501 in decimal.
     */
    JAR_EXPLODED("je", (short) 0x5dc),
    JAR_HISTORIES("jh", (short) 0x5dd);


    /**
     * Package-visible as well as returned by getCode, so classes in this package can read it
     * directly.
     */
    final String code;
    /**
     * Kept private and read only through getId.
     */
    private final short id;

    /**
     * Enum constructors are implicitly private; each constant passes its pair once, and both
     * fields are final.
     */
    GameCommand2(String code, short id) {
        this.code = code;
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public short getId() {
        return id;
    }
}
