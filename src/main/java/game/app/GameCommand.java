package game.app;

/**
 * Game command is in format is:
 * var command = ["code string", "2 bytes id as short"].
 * Example: var login_command = ["lg", short(1025)]
 */
public enum GameCommand {
	/**
	 * Each constant pairs a short text code with a numeric id. 0x0401 is 1025, matching the login
	 * example in the enum comment. The third argument marks commands sent from inside a game room.
	 */
	LOGIN("lg", (short)0x0401, false),
	R_LEAVE_ROOM_CMD("lr", (short)0x0402, true),
	R_CONTINUE_CMD("rd", (short)0x0403, true),
	R_READY_CMD("ry", (short)0x0404, true),
	R_UNREADY_CMD("uy", (short)0x0405, true),
	R_SIT_DOWN_CMD("sd", (short)0x0406, true),
	R_START_GAME_CMD("st", (short)0x0407, true),
	R_PUBLIC_MESSAGE("pm", (short)0x0408, true),
	R_KICK_CMD("kk", (short)0x0409, true),
	
	/** lobby commands */
	Z_CREATE_ROOM_TLMN_CMD("cr", (short)0x040A, false),
	Z_CREATE_ROOM_BACAY_CMD("c1", (short)0x040B, false),
	Z_CREATE_ROOM_PHOM_CMD("c2", (short)0x040C, false),
	Z_CREATE_ROOM_SAM_CMD("c3", (short)0x040D, false),
	Z_CREATE_ROOM_TLDL_CMD("c4", (short)0x040E, false),
	Z_CREATE_ROOM_LIENG_CMD("c5", (short)0x040F, false), // Liếng
	Z_CREATE_ROOM_OE_CMD("c6", (short)0x0410, false), // Chẵn lẻ
	Z_CREATE_ROOM_MAUBINH_CMD("c7", (short)0x0411, false), // Mậu binh
	
	Z_TOPUP_CARD("+c",(short)0x0424, false), 
	
	Z_REFRESH_ROOMS_CMD("f5", (short)0x0425, false),
	
	Z_GAME_SELECT_CMD("sg", (short)0x0426, false),
	
	Z_GAME_UNSELECT_CMD("ug", (short)0x0427, false),
	
	Z_JOIN_ROOM_CMD("jr", (short)0x0428, false), 
	
	Z_PLAY_NOW_CMD("pl", (short)0x0429, false),
	
	Z_GET_LOBBY_USERS_CMD("glu",(short)0x042A, false),
	
	Z_INVITE_LOBBY_USER_CMD("iv",(short)0x042B, false),
	
	Z_JOIN_FRIEND_CMD("jf",(short)0x042C, false),
	
	Z_MESSAGE_SEND("md", (short)0x042D, false),
	Z_MESSAGE_SEEN("mn", (short)0x042E, false),
	Z_MESSAGE_DELETE("me", (short)0x042F, false),
	
	Z_COMPLAIN("cp", (short)0x0430, false),
	
	Z_REFUSE_GAME_INVITATION("rgi", (short)0x0431, false),
	
	Z_PROFILE_CHANGE_PASSWORD("pp", (short)0x0432, false),
	
	Z_PROFILE_CHANGE_MOBILE("pcm", (short)0x0433, false),
	
	Z_TRANSFER_GOLD("tg", (short)0x0434, false),
	
	Z_IAP_APPLE("iapA", (short)0x0438, false), 
	Z_IAP_GOOGLE("iapG", (short)0x0439, false), 
	
	Z_PLAY_NOW_STAKES_CMD("pls", (short)0x043A, false),
	
	Z_BUDDY_LIST("bl", (short)0x0442, false),
	
	Z_BUDDY_CONFIRM("bc", (short)0x0443, false),
	
	Z_BUDDY_REMOVE("br", (short)0x0444, false),
	
	Z_BUDDY_ADD("ba", (short)0x0445, false),
	
	Z_FREECOIN_LIKE("fcl", (short)0x0456, false),
	Z_FREECOIN_SHARE("fcs", (short)0x0457, false),
	Z_FREECOIN_INVITE("fci", (short)0x0458, false),
	Z_FREECOIN_RATE_APP("fcr", (short)0x0459, false), // rate app
	
	Z_LEADERBOARD_GOLD("-1", (short)0x0460, false), // leaderboard by gold
	Z_LEADERBOARD_GAMES("-2", (short)0x0461, false), // leaderboard by number of games
	
	
	/** commands of Tien Len*/
	TL_GIVE_UP_CMD("gu", (short)0x046A, true),
	TL_THROW_CARD_CMD("tc", (short)0x046B, true),
	
	/** Phom */
	PHOM_PICK_CARD_CMD("1a", (short)0x0474, true),
	PHOM_THROW_CARD_CMD("1b", (short)0x0475, true),
	PHOM_TAKE_CARD_CMD("1c", (short)0x0476, true),
	PHOM_REVEAL_PHOM_CMD("1d", (short)0x0477, true),
	PHOM_SEND_CARDS_CMD("1e", (short)0x0478, true),
	
	/** commands of Sam*/
	SAM_GIVE_UP_CMD("2a", (short)0x047E, true),
	SAM_THROW_CARD_CMD("2b", (short)0x047F, true),
	SAM_ANOUNCE_SAM_CMD("2c", (short)0x0480, true),
	SAM_CANCEL_ANOUNCE_SAM_CMD("2d", (short)0x0481, true),
	
	/** commands of Ba Cay    */

	// reveal 3 hidden cards
	BACAY_REVEAL_ALL_CMD("3a", (short)0x0488, true),
	// bét cược
	BACAY_BET_CMD("3b", (short)0x0489, true),
	// mở dần từng lá bài
	BACAY_REVEAL_ONE_CMD("3c", (short)0x048A, true),
	
	BACAY_BIENGIOI_INVITE("3k",(short)0x048B, true),
	BACAY_BIENGIOI_REPLY("3l",(short)0x048C, true),
	
	BACAY_CHICKEN("3m",(short)0x048D, true), // chicken
	
	/** commands of Lieng  */

	LIENG_RAISE("4a", (short)0x0492, true),

	LIENG_CALL("4b", (short)0x0493, true),

	LIENG_FOLD("4c", (short)0x0494, true),

	/** coin commands, codes shared with GameCommand2 */
	Z_CO_CARD(GameCommand2.CO_CARD.code, (short)0x049C, false),
	Z_GIFTCODE(GameCommand2.Z_GIFTCODE.code, (short)0x049D, false),
	Z_BUYCOIN(GameCommand2.Z_BUYCOIN.code, (short)0x049E, false),

	/** lucky roll commands */
	Z_LUCKY_ROLL(GameCommand2.LR_ROLL.code, (short)0x04A6, false),
	Z_LUCKY_SELECT_CARD(GameCommand2.LR_SELECT_CARD.code, (short)0x04A7, false),
	Z_LUCKY_GET_CARD(GameCommand2.LR_GET_CARD.code, (short)0x04A8, false),
	Z_LUCKY_CANCEL_CARD(GameCommand2.LR_CANCEL_CARD.code, (short)0x04A9, false),

	/** commands of Tai Xiu */
	TX_JOIN("j", (short)0x04B0, false),
	TX_LEAVE("l", (short)0x04B1, false),
	TX_BET_TAI("t", (short)0x04B2, false),
	TX_BET_XIU("x", (short)0x04B3, false),
	TX_LOGS("o", (short)0x04B4, false),
	TX_SC("s", (short)0x04DC, false),

	/** command of Chan le */
	
	OE_BET("5a", (short)0x04BA, true), // place a bet
	
	OE_BET_RESET("5b", (short)0x04BB, true), // reset bet
	
	OE_BET_X2("5c", (short)0x04BC, true), // double bet
	
	OE_BET_PREVIOUS("5d", (short)0x04BD, true), // repeat previous bet
	
	OE_MASTER_SELL_ODD("5e", (short)0x04BE, true), // Bán cái ODD side
	
	OE_MASTER_SELL_EVEN("5f", (short)0x04BF, true), // Bán cái EVEN side
	
	OE_MASTER_ALLIN("5g", (short)0x04C0, true), // all in
	
	OE_MASTER_REQUEST("5h", (short)0x04C1, true), // request to play as master
	/**
	 * OE_MASTER_CANCEL jumps to 0x04C7 and code "5n", skipping the ids and letters between it and
	 * OE_MASTER_REQUEST.
	 */
	OE_MASTER_CANCEL("5n", (short)0x04C7, true),
	
	
	/** command of Mau Binh	*/
	MB_DONE("6a", (short)0x04E2, true),
	
	MB_UNDONE("6b", (short)0x04E3, true),
	
	MB_ANNOUNCE("6c", (short)0x04E4, true),
	
	/** command of jar  */
	
	JAR_HISTORIES("jh", (short)0x05DD, false), // get all histories
	
	;

	/* full code and id of commands */
	private final String code;
	private final short id;
	
	// whether the command is sent from inside a game room
	private final boolean inGame;
	
	/**
	 * Every id listed fits in a signed short, since all are below 0x7FFF, so the (short) casts
	 * keep their value.
	 */
	private GameCommand(String code, short id, boolean inGame) {
		this.code = code;
		this.id = id;
		this.inGame = inGame;
	}

	/**
	 * @return the code
	 */
	public String getCode() {
		return code;
	}

	/**
	 * @return the id
	 */
	public short getId() {
		return id;
	}

}
