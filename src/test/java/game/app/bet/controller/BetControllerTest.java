/*
 * Checks the requests that BetController builds for the odd/even table. Like the Ba cay test, it
 * captures each SmartFox send as a frame parsed back from its written bytes, with room 31 taken
 * from the session's RoomSettings.
 */
package game.app.bet.controller;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import game.app.core.session.PlayerSession;
import game.app.oddeven.model.data.PacketUtil;
import game.core.oddeven.model.data.Bet2;
import game.core.oddeven.model.data.BetHeader;
import game.core.oddeven.model.data.BetType2;
import game.di.ServiceRegistry;
import game.net.message.RoomSettings;
import sfs2x.client.SmartFox;
import sfs2x.client.core.Frames;
import sfs2x.client.requests.IRequest;

/**
 * What the odd/even table sends: each request is written by the SmartFox stand-in's framing and
 * read back as the server would see it.
 */
public class BetControllerTest {
	private final List<Frames.Frame> sent = new ArrayList<>();
	private BetController controller;

	@Before
	public void setUp() {
		ServiceRegistry services = new ServiceRegistry();
		services.register(SmartFox.class, new SmartFox() {
			@Override
			public void send(IRequest request) {
				try {
					ByteArrayOutputStream buf = new ByteArrayOutputStream();
					request.writeTo(new DataOutputStream(buf));
					// Writing and then reading with Frames.read means the assertions see the frame
					// as it is encoded, not the request object.
					sent.add(Frames.read(new DataInputStream(new ByteArrayInputStream(buf.toByteArray()))));
				} catch (IOException e) {
					throw new AssertionError(e);
				}
			}
		});
		PlayerSession session = new PlayerSession();
		RoomSettings room = new RoomSettings();
		room.setRoomId(31);
		session.put(RoomSettings.class, room);
		services.register(PlayerSession.class, session);
		controller = new BetController(services);
	}

	private Frames.Frame last() {
		return sent.get(sent.size() - 1);
	}

	@Test
	public void aBetSendsTheAreaAndChipInOneHeaderByteToTheRoom() {
		controller.placeBet(Bet2.X10, BetType2.THREE_WHITE);
		assertEquals("5a", last().cmd);
		assertEquals(31, last().roomId);
		// The exact byte is pinned here, so any change to how area and chip are packed fails at
		// this line before the round trip below.
		assertEquals(Byte.valueOf((byte) 0x53), last().params.getByte(""));
		// The server reads it back as the table's decoder reads bet headers.
		BetHeader header = PacketUtil.decodeBetHeader(last().params.getByte(""));
		assertEquals(BetType2.THREE_WHITE, header.getType());
		assertEquals(Bet2.X10, header.getChip());

		controller.placeBet(Bet2.X1, BetType2.EVEN);
		// X1 on EVEN must give 0x01, a second fixed point for the same packing; only the byte is
		// checked for this bet, not its decoding.
		assertEquals(Byte.valueOf((byte) 0x01), last().params.getByte(""));
	}

	@Test
	public void buttonsAndBannersSendTheirCommandsWithNoParameters() {
		controller.reset();
		controller.shuffle();
		controller.deal();
		controller.cancelBets();
		controller.resetBets();
		controller.confirmBets();
		controller.undoBet();
		controller.clearBets();
		controller.markBets();
		controller.startGame();
		// Ten calls give ten frames in call order. The last four commands are the same ones
		// GameControllerTest expects from primaryAction, secondaryAction, tertiaryAction and
		// startGame.
		String[] expected = {"5b", "5h", "5n", "5e", "5f", "5g", "ry", "uy", "rd", "st"};
		assertEquals(expected.length, sent.size());
		for (int i = 0; i < expected.length; i++) {
			assertEquals(expected[i], sent.get(i).cmd);
			assertEquals(31, sent.get(i).roomId);
			// The room id travels in the frame itself, so a frame with no parameters still has
			// zero keys.
			assertEquals(0, sent.get(i).params.getKeys().size());
		}
	}
}
