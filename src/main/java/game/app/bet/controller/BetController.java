package game.app.bet.controller;

import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSObject;

import game.app.GameCommand;
import game.app.core.session.PlayerSession;
import game.app.oddeven.model.data.PacketUtil;
import game.core.oddeven.model.data.Bet2;
import game.core.oddeven.model.data.BetHeader;
import game.core.oddeven.model.data.BetType2;
import game.di.ServiceLocator;
import game.net.message.RoomSettings;

import sfs2x.client.SmartFox;
import sfs2x.client.entities.Room;
import sfs2x.client.entities.SFSRoom;
import sfs2x.client.requests.ExtensionRequest;

/**
 * Sends the odd/even (xoc dia) table's requests to the server through SmartFox. The method names
 * are the ones the table's listeners call; they do not say what is sent, so each comment names the
 * button it serves and the command it sends.
 */
public class BetController {
	private final ServiceLocator services;

	public BetController(ServiceLocator services) {
		this.services = services;
	}

	/**
	 * The joined room by its stored id, or null (zone level) when no room settings are stored.
	 */
	private Room currentRoom() {
		// The session is looked up on every send, so room settings stored after construction are
		// still used.
		if (services.get(PlayerSession.class) != null
				&& services.get(PlayerSession.class).get(RoomSettings.class) != null) {
			// Only the stored room id matters here; the room object is built fresh with a blank
			// name just to carry it.
			return new SFSRoom(services.get(PlayerSession.class).get(RoomSettings.class).getRoomId(), "");
		}
		// A null room sends the request at zone level, which is also what happens when no session
		// is stored.
		return null;
	}

	private void send(GameCommand command, ISFSObject params) {
		// Every button goes through here, so each request goes to whichever room the session holds
		// at the moment of the tap.
		services.get(SmartFox.class).send(new ExtensionRequest(command.getCode(), params, currentRoom()));
	}

	/**
	 * A tap on a bet area: one chip of the selected size on that area, sent as "5a" with the bet
	 * header byte (area id in the high four bits, chip id in the low four) under "".
	 */
	public void placeBet(Bet2 chip, BetType2 area) {
		// The header carries both the area and the chip, so one tap is always exactly one chip on
		// one area.
		BetHeader header = new BetHeader();
		header.setType(area);
		header.setChip(chip);
		ISFSObject params = new SFSObject();
		// A single byte holds the whole bet; the area and chip ids must each fit in four bits.
		params.putByte("", PacketUtil.encodeBetHeader(header));
		send(GameCommand.OE_BET, params);
	}

	/** The bet panel's reset button ("Đặt lại"): takes back the player's bets, "5b". */
	public void reset() {
		send(GameCommand.OE_BET_RESET, new SFSObject());
	}

	/** The board's become-banker banner: asks to be the banker, "5h". */
	public void shuffle() {
		send(GameCommand.OE_MASTER_REQUEST, new SFSObject());
	}

	/** The board's leave-banker banner: gives up the banker's seat, "5n". */
	public void deal() {
		send(GameCommand.OE_MASTER_CANCEL, new SFSObject());
	}

	/** The banker's "Bán Lẻ" button: sells the odd side, "5e". */
	public void cancelBets() {
		send(GameCommand.OE_MASTER_SELL_ODD, new SFSObject());
	}

	/** The banker's "Bán Chẵn" button: sells the even side, "5f". */
	public void resetBets() {
		send(GameCommand.OE_MASTER_SELL_EVEN, new SFSObject());
	}

	/** The banker's "Cái Cân" button: the banker covers every bet, "5g". */
	public void confirmBets() {
		send(GameCommand.OE_MASTER_ALLIN, new SFSObject());
	}

	/** The own seat's "Sẵn sàng" button: ready, "ry". */
	public void undoBet() {
		send(GameCommand.R_READY_CMD, new SFSObject());
	}

	/** The own seat's "Bỏ Sẵn sàng" button: not ready, "uy". */
	public void clearBets() {
		send(GameCommand.R_UNREADY_CMD, new SFSObject());
	}

	/** The own seat's "Chơi tiếp" button: play the next round, "rd". */
	public void markBets() {
		send(GameCommand.R_CONTINUE_CMD, new SFSObject());
	}

	/** The table owner's start button: starts the round, "st". */
	public void startGame() {
		send(GameCommand.R_START_GAME_CMD, new SFSObject());
	}
}
