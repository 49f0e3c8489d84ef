/*
 * Sends each game command to the server as a SmartFox extension request aimed at the player's
 * current room. Every command method pairs a code from GameCommand with a parameter object and
 * hands the request to a SmartFox client looked up at call time. The room comes from
 * getCurrentRoom, which reads the RoomSettings kept in the PlayerSession. Only throwCards carries
 * data, a text encoding of the cards; the other requests send empty parameters.
 */
package game.gameplay;

import game.app.core.cards.Card;
import game.app.core.session.PlayerSession;
import game.app.EngineHolder;
import game.app.GameCommand;
import game.cards.codec.CardCodec;
import game.cards.codec.CodecRegistry;
import game.di.ServiceLocator;
import game.net.callback.ByteArrayCallback;
import game.net.message.RoomSettings;
import game.protocol.base.BaseSender;
import game.protocol.decoder.PacketDecoder;

import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSObject;

import java.util.Collection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import sfs2x.client.SmartFox;
import sfs2x.client.entities.Room;
import sfs2x.client.entities.SFSRoom;
import sfs2x.client.requests.ExtensionRequest;

public class GameRoomCommander extends BaseSender implements GameCommander {
    private static final Logger LOG = LoggerFactory.getLogger(GameRoomCommander.class);
    /**
     * Parameter object with no entries, shared by startGame because that request carries no
     * arguments.
     */
    public static final ISFSObject EMPTY_PARAMS = new SFSObject();


    private final ServiceLocator injector;
    private final CardCodec<String> cardEncoder;
    private final PlayerSession roomProvider;
    private final PacketDecoder packetDecoder;

    /**
     * Hands the locator's ByteArrayCallback to BaseSender, then resolves the text card codec,
     * session and decoder once here rather than on each call.
     */
    public GameRoomCommander(ServiceLocator injector) {
        super(injector.get(ByteArrayCallback.class));
        this.injector = injector;
        this.cardEncoder = CodecRegistry.getTextCodec();
        this.roomProvider = injector.get(PlayerSession.class);
        this.packetDecoder = injector.get(PacketDecoder.class);
    }

    /**
     * Returns null when the locator has no PlayerSession or the session holds no RoomSettings, so
     * the request then goes out with no room. Otherwise it builds a room handle from the stored
     * room id with an empty name, so the room is identified by id alone. The session is fetched
     * again on every call instead of using the cached roomProvider.
     */
    private Room getCurrentRoom() {
        return injector.get(PlayerSession.class) == null || injector.get(PlayerSession.class).get(RoomSettings.class) == null ? null : new SFSRoom(injector.get(PlayerSession.class).get(RoomSettings.class).getRoomId(), "");
    }

    @Override
    public void startGame() {
        injector.get(SmartFox.class).send(new ExtensionRequest(GameCommand.R_START_GAME_CMD.getCode(), EMPTY_PARAMS, getCurrentRoom()));
    }

    @Override
    public void throwCards(Collection<Card> cards) {
        System.out.println("cards4:" + cards);
        final ISFSObject params = new SFSObject();
        // Cards travel as one UTF string under key "c", produced by the text codec from the whole
        // collection.
        params.putUtfString("c", cardEncoder.encode(cards));
        LOG.info("Out: " + GameCommand.TL_THROW_CARD_CMD.getCode() + "=>" + cards);
        injector.get(SmartFox.class).send(new ExtensionRequest(GameCommand.TL_THROW_CARD_CMD.getCode(), params, getCurrentRoom()));
    }

    @Override
    public void giveUp(byte[] cards) {
        final ISFSObject params = new SFSObject();
        injector.get(SmartFox.class).send(new ExtensionRequest(GameCommand.TL_GIVE_UP_CMD.getCode(), params, getCurrentRoom()));
    }

    @Override
    public void sendReady() {
        final ISFSObject params = new SFSObject();
        // Unlike the three methods above, this one takes the SmartFox client from EngineHolder's
        // engine rather than from the injector.
        EngineHolder.getEngine().get(SmartFox.class).send(new ExtensionRequest(GameCommand.R_READY_CMD.getCode(), params, getCurrentRoom()));
    }

    @Override
    public void sendUnready() {
        final ISFSObject params = new SFSObject();
        EngineHolder.getEngine().get(SmartFox.class).send(new ExtensionRequest(GameCommand.R_UNREADY_CMD.getCode(), params, getCurrentRoom()));
    }

    @Override
    public void sendContinue() {
        final ISFSObject params = new SFSObject();
        EngineHolder.getEngine().get(SmartFox.class).send(new ExtensionRequest(GameCommand.R_CONTINUE_CMD.getCode(), params, getCurrentRoom()));
    }
}
