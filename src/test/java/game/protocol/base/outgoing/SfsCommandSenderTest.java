/*
 * Checks the extension requests that SfsCommandSender builds from a ServiceRegistry holding a
 * SmartFox and a PlayerSession. setUp registers a SmartFox whose send writes each request and
 * reads the bytes back into a Frames.Frame, so every assertion sees the command, room id and
 * parameters after a full write and read. The session object is the one the sender uses, so a room
 * or game type a test puts in it changes what later sends carry.
 */
package game.protocol.base.outgoing;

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

import game.app.core.GameType;
import game.app.core.session.PlayerSession;
import game.app.core.data.room.CacheConfig;
import game.cashout.ChipTransferRequest;
import game.di.ServiceRegistry;
import game.net.message.RoomSettings;
import sfs2x.client.SmartFox;
import sfs2x.client.core.Frames;
import sfs2x.client.requests.IRequest;

/**
 * What SfsCommandSender puts on the wire: each request is written by the SmartFox stand-in's own
 * framing and read back, so the command code, room and keys are the ones the server would see.
 */
public class SfsCommandSenderTest {
    /**
     * Frames are kept in send order, and last() reads the newest, so each assertion applies to the
     * most recent call.
     */
    private final List<Frames.Frame> sent = new ArrayList<>();
    private final PlayerSession session = new PlayerSession();
    private SfsCommandSender sender;

    @Before
    public void setUp() {
        ServiceRegistry services = new ServiceRegistry();
        // Overriding send means no connection is made, and an IOException from writing or reading
        // fails the test as an AssertionError instead of being swallowed.
        services.register(SmartFox.class, new SmartFox() {
            @Override
            public void send(IRequest request) {
                try {
                    ByteArrayOutputStream buf = new ByteArrayOutputStream();
                    request.writeTo(new DataOutputStream(buf));
                    sent.add(Frames.read(new DataInputStream(new ByteArrayInputStream(buf.toByteArray()))));
                } catch (IOException e) {
                    throw new AssertionError(e);
                }
            }
        });
        services.register(PlayerSession.class, session);
        sender = new SfsCommandSender(services);
    }

    private Frames.Frame last() {
        return sent.get(sent.size() - 1);
    }

    @Test
    public void leaveRoomSendsLrToTheJoinedRoomOrToTheZone() {
        // With no RoomSettings in the session yet, the request goes out with room id -1. Once room
        // 42 is put, the same call targets 42 and carries no parameters.
        sender.leaveRoom();
        assertEquals(Frames.EXTENSION_REQUEST, last().kind);
        assertEquals("lr", last().cmd);
        assertEquals(-1, last().roomId);

        RoomSettings room = new RoomSettings();
        room.setRoomId(42);
        session.put(RoomSettings.class, room);
        sender.leaveRoom();
        assertEquals("lr", last().cmd);
        assertEquals(42, last().roomId);
        assertEquals(0, last().params.getKeys().size());
    }

    @Test
    public void chatGoesToTheRoomAsPmWithTheTextUnderM() {
        RoomSettings room = new RoomSettings();
        room.setRoomId(7);
        session.put(RoomSettings.class, room);
        sender.sendPublicMessage("xin chao");
        assertEquals("pm", last().cmd);
        assertEquals(7, last().roomId);
        assertEquals("xin chao", last().params.getUtfString("m"));
    }

    @Test
    public void jackpotHistorySendsJhWithTheCountUnderTheEmptyKeyWhenGiven() {
        sender.requestJarHistories(20);
        assertEquals("jh", last().cmd);
        // The count travels as an int under the empty-string key, while passing null leaves the
        // parameters empty instead of sending a zero.
        assertEquals(Integer.valueOf(20), last().params.getInt(""));

        sender.requestJarHistories(null);
        assertEquals("jh", last().cmd);
        assertEquals(0, last().params.getKeys().size());
    }

    @Test
    public void lobbySelectsAGameAndJoinsATable() {
        sender.selectGame(GameType.MAU_BINH);
        assertEquals("sg", last().cmd);
        assertEquals(Byte.valueOf((byte) 8), last().params.getByte("g"));
        // Selecting a game also records it in the session's CacheConfig, besides sending its byte
        // under "g".
        assertEquals(GameType.MAU_BINH, session.get(CacheConfig.class).getGameType());

        ChipTransferRequest request = new ChipTransferRequest();
        request.setTableNumber(12);
        request.setCurrencyType(2);
        // The join goes to room -1 with the table number as an int under "r" and the currency type
        // as a byte under "t", here 12 and 2.
        sender.joinRoom(request);
        assertEquals("jr", last().cmd);
        assertEquals(-1, last().roomId);
        assertEquals(Integer.valueOf(12), last().params.getInt("r"));
        assertEquals(Byte.valueOf((byte) 2), last().params.getByte("t"));
    }
}
