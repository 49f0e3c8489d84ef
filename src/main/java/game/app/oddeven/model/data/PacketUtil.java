package game.app.oddeven.model.data;

import game.core.oddeven.model.data.Bet;
import game.core.oddeven.model.data.Bet2;
import game.core.oddeven.model.data.BetHeader;
import game.core.oddeven.model.data.BetPosition;
import game.core.oddeven.model.data.BetType2;

import io.b.d;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The odd/even payloads that are not protobuf messages.
 * <ul>
 * <li>bet header: one byte, the area id (BetType2) in the high four bits and the chip id (Bet2) in
 * the low four;</li>
 * <li>bets: for each bet a header byte (0: the player takes back all bets) and the username
 * (DataOutput UTF: two length bytes, then the characters);</li>
 * <li>bet positions: for each a player id (four bytes), an area id (one byte) and a chip count
 * (four bytes);</li>
 * <li>room info: one area id byte per past result, oldest first.</li>
 * </ul>
 */
public final class PacketUtil {

	private PacketUtil() {
	}

	public static BetHeader decodeBetHeader(byte b) {
		BetHeader header = new BetHeader();
		// The mask drops the sign extension of the byte. 0xA3 shifted right gives -6, and & 0x0F
		// turns that into area 10, with chip 3 from the low bits.
		header.setType(BetType2.fromByte((byte) ((b >> 4) & 0x0F)));
		header.setChip(Bet2.fromId(b & 0x0F));
		return header;
	}

	public static byte encodeBetHeader(BetHeader header) {
		// Both ids must fit in four bits or they overlap. Area 0 with chip index 0 gives byte 0,
		// which decodeBets reads as a take-back.
		return (byte) ((header.getType().getId() << 4) | header.getChip().getIndex());
	}

	public static List<Bet> decodeBets(byte[] buf) {
		List<Bet> bets = new ArrayList<Bet>();
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(buf));
		try {
			// For a byte array available() is exactly the bytes left. An empty buffer gives an
			// empty list, and a record cut short ends in an EOFException.
			while (in.available() > 0) {
				byte header = in.readByte();
				Bet bet = new Bet();
				bet.setHeader(header == 0 ? null : decodeBetHeader(header));
				bet.setUsername(in.readUTF());
				bets.add(bet);
			}
		} catch (IOException e) {
			throw new IllegalArgumentException("truncated bets", e);
		}
		return bets;
	}

	public static byte[] encodeBets(List<Bet> bets) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		try {
			for (Bet bet : bets) {
				out.writeByte(bet.getHeader() == null ? 0 : encodeBetHeader(bet.getHeader()));
				// writeUTF rejects a name over 65535 encoded bytes and throws a
				// NullPointerException on a null name.
				out.writeUTF(bet.getUsername());
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return bytes.toByteArray();
	}

	/**
	 * @return a List, in the order sent
	 */
	public static Collection<BetPosition> decodeBetPositions(byte[] buf) {
		List<BetPosition> positions = new ArrayList<BetPosition>();
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(buf));
		try {
			// Each record is 9 bytes, so a 20-byte buffer yields two positions and then fails on
			// the third.
			while (in.available() > 0) {
				BetPosition position = new BetPosition();
				position.setPlayerId(in.readInt());
				position.setType(BetType2.fromByte(in.readByte()));
				position.setCount(in.readInt());
				positions.add(position);
			}
		} catch (IOException e) {
			throw new IllegalArgumentException("truncated bet positions", e);
		}
		return positions;
	}

	public static byte[] encodeBetPositions(List<BetPosition> positions) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		try {
			for (BetPosition position : positions) {
				out.writeInt(position.getPlayerId());
				// writeByte keeps only the low 8 bits of the id.
				out.writeByte(position.getType().getId());
				out.writeInt(position.getCount());
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return bytes.toByteArray();
	}

	/**
	 * @return the past results, or null when the room info was not sent
	 */
	public static List<BetType2> decodeRoomInfo(d roomInfo) {
		if (roomInfo == null) {
			// Null and an empty list differ: null means no room info, while empty means no past
			// results.
			return null;
		}
		List<BetType2> results = new ArrayList<BetType2>();
		for (byte b : roomInfo.b()) {
			results.add(BetType2.fromByte(b));
		}
		return results;
	}
}
