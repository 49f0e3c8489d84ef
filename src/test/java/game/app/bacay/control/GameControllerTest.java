/*
 * Checks the requests that GameController builds for the Ba cay table by capturing what it hands
 * to SmartFox. setUp registers a SmartFox subclass and a session that holds the room, and each
 * test then reads the captured frames, in send order, through sent and last().
 */
package game.app.bacay.control;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import game.app.core.cards.Card;
import game.app.core.session.PlayerSession;
import game.cards.codec.CodecRegistry;
import game.di.ServiceRegistry;
import game.net.message.RoomSettings;
import sfs2x.client.SmartFox;
import sfs2x.client.core.Frames;
import sfs2x.client.requests.IRequest;

/**
 * What the Ba cay table sends: each request is written by the SmartFox stand-in's framing and read
 * back as the server would see it.
 */
public class GameControllerTest {
	private final List<Frames.Frame> sent = new ArrayList<>();
	private GameController controller;

	@Before
	public void setUp() {
		ServiceRegistry services = new ServiceRegistry();
		services.register(SmartFox.class, new SmartFox() {
			@Override
			public void send(IRequest request) {
				try {
					ByteArrayOutputStream buf = new ByteArrayOutputStream();
					request.writeTo(new DataOutputStream(buf));
					sent.add(Frames.read(new DataInputStream(new ByteArrayInputStream(buf.toByteArray()))));
				} catch (IOException e) {
					// send cannot throw IOException, so a framing failure becomes an
					// AssertionError that fails the test at that point.
					throw new AssertionError(e);
				}
			}
		});
		PlayerSession session = new PlayerSession();
		RoomSettings room = new RoomSettings();
		// GameController takes the room from the session's RoomSettings, which is why every frame
		// below must carry 12.
		room.setRoomId(12);
		session.put(RoomSettings.class, room);
		services.register(PlayerSession.class, session);
		controller = new GameController(services);
	}

	private Frames.Frame last() {
		// Throws IndexOutOfBoundsException when nothing was sent, so a method that sends nothing
		// fails its test instead of passing.
		return sent.get(sent.size() - 1);
	}

	@Test
	public void betsAndSideBetsCarryTheirAmountAndSeat() {
		controller.placeBet(3000);
		assertEquals("3b", last().cmd);
		assertEquals(12, last().roomId);
		assertEquals(Integer.valueOf(3000), last().params.getInt("b"));

		controller.inviteSideBet(4, 1500);
		assertEquals("3k", last().cmd);
		assertEquals(Integer.valueOf(4), last().params.getInt("s"));
		assertEquals(Integer.valueOf(1500), last().params.getInt("b"));

		// A reply travels as an int under "a": true gives 1 and false gives 0, checked by two
		// calls on the same seat.
		controller.replySideBet(2, true);
		assertEquals("3l", last().cmd);
		assertEquals(Integer.valueOf(2), last().params.getInt("s"));
		assertEquals(Integer.valueOf(1), last().params.getInt("a"));
		controller.replySideBet(2, false);
		assertEquals(Integer.valueOf(0), last().params.getInt("a"));
	}

	@Test
	public void aTappedCardTravelsAsCardText() {
		controller.addCard(Card.CLUBS_NINE);
		assertEquals("3c", last().cmd);
		// Decoding the text under "c" with the same text codec must give back a one-card list
		// holding exactly CLUBS_NINE.
		assertEquals(Arrays.asList(Card.CLUBS_NINE), new ArrayList<>(CodecRegistry.getTextCodec().decode(last().params.getUtfString("c"))));
	}

	@Test
	public void buttonsSendTheirCommandsWithNoParameters() {
		controller.primaryAction();
		controller.secondaryAction();
		controller.tertiaryAction();
		controller.reset();
		controller.startGame();
		controller.joinChicken();
		String[] expected = {"ry", "uy", "rd", "3a", "st", "3m"};
		// Six calls must give exactly six frames in call order, so a method that sends twice or
		// not at all shifts every later comparison.
		assertEquals(expected.length, sent.size());
		for (int i = 0; i < expected.length; i++) {
			assertEquals(expected[i], sent.get(i).cmd);
			assertEquals(12, sent.get(i).roomId);
			assertEquals(0, sent.get(i).params.getKeys().size());
		}
	}
}
