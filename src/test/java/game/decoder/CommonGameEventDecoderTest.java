/*
 * Runs SmartFox server answers through an SfsEventTranslator that holds one
 * CommonGameEventDecoder, which is wired through a ServiceRegistry. The registry holds a fresh
 * PlayerSession and a ClientSerializer registered as the PacketDecoder. Each test builds codec
 * bytes, wraps them with a command code and checks the returned GameEvent list. For the auth
 * answer, it also checks the UserProfile the decoder leaves in the session. setUp runs before
 * every test, so session contents never carry over between tests.
 */
package game.decoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import com.smartfoxserver.v2.entities.data.SFSObject;

import game.a.d.e.auth.AuthResponseEvent;
import game.app.GameCommand2;
import game.app.core.CoinKind;
import game.app.core.GameType;
import game.app.core.event.GameEvent;
import game.app.core.model.UserProfile;
import game.app.core.session.PlayerSession;
import game.app.proto.ProfileCodec;
import game.app.proto.UserCodec;
import game.app.proto.message.player.event.PlayerExitCodec;
import game.di.ServiceRegistry;
import game.net.codec.ClientSerializer;
import game.net.message.RoomJoinedEvent;
import game.net.message.RoomSettings;
import game.net.message.UserUpdateEvent;
import game.protocol.decoder.PacketDecoder;
import io.b.o;
import io.b.r;
import sfs2x.client.core.BaseEvent;

/**
 * Server answers as the SmartFox client hands them over (an extensionResponse whose params carry
 * the message bytes under "m") go through the translator and the common decoder into the events
 * and session values the screens read.
 */
public class CommonGameEventDecoderTest {

    /**
     * The same instance is registered with the locator, so tests read back exactly what the
     * decoder wrote into it.
     */
    private PlayerSession session;
    private SfsEventTranslator translator;

    @Before
    public void setUp() {
        ServiceRegistry locator = new ServiceRegistry();
        session = new PlayerSession();
        locator.register(PlayerSession.class, session);
        // The decoder finds its PacketDecoder through the registry, so this registration must
        // precede building the decoder below.
        locator.register(PacketDecoder.class, new ClientSerializer());
        // With a single decoder in the list, a command it does not own reaches no decoder at all.
        translator = new SfsEventTranslator(Arrays.<ExtensionEventDecoder>asList(new CommonGameEventDecoder(locator)));
    }

    /**
     * Builds the shape the translator reads: event type "extensionResponse", "cmd" choosing the
     * decoder and "params" holding the bytes under "m". It returns the translator's result as is,
     * null included.
     */
    private List<GameEvent> answer(String cmd, byte[] message) {
        SFSObject params = new SFSObject();
        params.putByteArray("m", message);
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("cmd", cmd);
        arguments.put("params", params);
        return translator.decode(new BaseEvent("extensionResponse", arguments));
    }

    @Test
    public void authAnswerBecomesTheSessionUserProfile() {
        ProfileCodec profile = new ProfileCodec();
        profile.setToken("session-1");
        profile.setUserName("player01");
        profile.setDisplayName("Player One");
        profile.setUserId(42);
        profile.setAvatar("avatar-3");
        profile.setPhone("0912345678");
        profile.setGold(1500L);
        byte[] bytes = r.a(profile, ProfileCodec.schema(), o.a(256));

        List<GameEvent> events = answer(GameCommand2.AUTH_CMD.getCode(), bytes);

        assertEquals(1, events.size());
        // The cast throws ClassCastException if any other event type comes back, which fails the
        // test.
        AuthResponseEvent auth = (AuthResponseEvent) events.get(0);
        assertEquals("session-1", auth.getSessionId());
        assertEquals("player01", auth.getUsername());
        // The decoder stores the profile in the session under UserProfile.class; the phone number
        // set above is not asserted here.
        UserProfile user = session.get(UserProfile.class);
        assertEquals(42, user.getId());
        assertEquals("player01", user.getUsername());
        assertEquals("Player One", user.getDisplayName());
        assertEquals("avatar-3", user.getAvatarUrl());
        assertEquals("session-1", user.getSessionId());
        assertEquals(Long.valueOf(1500L), user.getGold());
        // An absent coin balance reads as 0.
        assertEquals(Long.valueOf(0L), user.getCoin());
    }

    @Test
    public void facebookAccountGetsItsGraphPictureAsAvatar() {
        ProfileCodec profile = new ProfileCodec();
        profile.setUserName("fb_player");
        profile.setUserId(43);
        profile.setAvatar("avatar-3");
        // With an fbId set, the avatar becomes the Graph picture URL built from that id, here
        // 1234, instead of the "avatar-3" value given.
        profile.setFbId(1234L);
        answer(GameCommand2.AUTH_CMD.getCode(), r.a(profile, ProfileCodec.schema(), o.a(256)));

        assertEquals("https://graph.facebook.com/1234/picture?type=square&width=256&height=256",
                session.get(UserProfile.class).getAvatarUrl());
    }

    @Test
    public void roomJoinBecomesRoomJoinedEventWithTheRoomSettings() {
        UserCodec room = new UserCodec();
        room.setRoomId(7);
        // A game type id goes in as the owner id, and the test only checks that it passes through
        // unchanged as an Integer.
        room.setOwnerId(GameType.PHOM.getId());
        room.setMaxPlayers(4);
        room.setMinPlayers(2);
        room.setCoinKind(CoinKind.GOLD.getId());
        room.setBet(1000L);
        byte[] bytes = r.a(room, room.schema(), o.a(256));

        List<GameEvent> events = answer(GameCommand2.ROOM_JOIN.getCode(), bytes);

        assertEquals(1, events.size());
        // The room values sent in UserCodec come back as RoomSettings through getRoomState.
        RoomSettings settings = ((RoomJoinedEvent) events.get(0)).getRoomState();
        assertEquals(7, settings.getRoomId());
        assertEquals(Integer.valueOf(GameType.PHOM.getId()), settings.getOwnerId());
        assertEquals(Integer.valueOf(4), settings.getMaxPlayers());
        assertEquals(Integer.valueOf(2), settings.getMinPlayers());
        assertEquals(Integer.valueOf(CoinKind.GOLD.getId()), settings.getCoinKind());
        assertEquals(Long.valueOf(1000L), settings.getBet());
    }

    @Test
    public void aPlayerExitNamesTheLeaversSeat() {
        // the table screens look the leaver up by seat
        PlayerExitCodec exit = new PlayerExitCodec();
        exit.setUserId(2);

        List<GameEvent> events = answer(GameCommand2.PLAYER_EXIT.getCode(), r.a(exit, exit.schema(), o.a(256)));

        // The seat read back equals the userId 2 that was sent; only the first event is inspected.
        assertEquals(Integer.valueOf(2), ((UserUpdateEvent) events.get(0)).getUser().getSeat());
    }

    @Test
    public void aCommandNoDecoderOwnsGivesNoEvents() {
        // An unowned command yields null rather than an empty list, and the empty message bytes
        // are never decoded.
        assertNull(answer("no-such-command", new byte[0]));
    }
}
