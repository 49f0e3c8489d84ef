/*
 * Sends the room's player actions to the game server as SmartFox extension requests, each tagged
 * with a GameCommand code and addressed to the current room. Actions that carry cards encode them
 * to one text string with the registry's text codec and put that string in a params object. The
 * other actions send an empty params object. Every send builds a fresh Room handle from the room
 * id held in the session's RoomSettings, so the session must hold those settings before any
 * command is sent. SmartFox is looked up through the injected ServiceLocator, except for ready,
 * unready and continue, which use EngineHolder's engine.
 */
package game.room.command;

import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSObject;

import game.app.EngineHolder;
import game.app.GameCommand;
import game.protocol.decoder.PacketDecoder;
import game.net.message.RoomSettings;
import game.protocol.base.BaseSender;
import game.net.callback.ByteArrayCallback;
import game.app.core.cards.Card;
import game.cards.codec.CardCodec;
import game.cards.codec.CodecRegistry;
import game.di.ServiceLocator;
import game.app.core.session.PlayerSession;

import java.util.Collection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import sfs2x.client.SmartFox;
import sfs2x.client.entities.Room;
import sfs2x.client.entities.SFSRoom;
import sfs2x.client.requests.ExtensionRequest;

public class SfsRoomCommands extends BaseSender implements RoomCommands {

    private static final Logger log = LoggerFactory.getLogger(SfsRoomCommands.class);

    /**
     * Shared params object for commands with no payload; startGame and sendUndone pass this same
     * instance on every send.
     */
    public static final ISFSObject EMPTY_PARAMS = new SFSObject();
    private final ServiceLocator context;
    /**
     * Text codec that turns a card collection into the single string sent with done and announce.
     */
    private final CardCodec<String> serializer;
    private final PlayerSession session;
    private final PacketDecoder dataStore;

    /**
     * The callback for the BaseSender superclass, the session and the decoder are fetched once
     * here; the locator is kept for lookups made on each send.
     */
    public SfsRoomCommands(ServiceLocator context) {
        super(context.get(ByteArrayCallback.class));
        this.context = context;
        this.serializer = CodecRegistry.getTextCodec();
        session = context.get(PlayerSession.class);
        dataStore = context.get(PacketDecoder.class);
    }

    /**
     * Reads the room id from the session's RoomSettings on every call, so a change of room is
     * picked up by the next send without rebuilding this object.
     */
    private Room createRoom() {
        return new SFSRoom(context.get(PlayerSession.class).get(RoomSettings.class).getRoomId(), "");
    }

    /** Gửi yêu cầu bắt đầu ván chơi. */
    @Override
    public void startGame() {
        context.get(SmartFox.class).send(new ExtensionRequest(GameCommand.R_START_GAME_CMD.getCode(), EMPTY_PARAMS, createRoom()));
    }

    /** Gửi xếp bài xong. */
    @Override
    public void sendDone(Collection<Card> cards) {
        // The cards are encoded before logging; the log line shows the collection itself, not the
        // encoded string.
        final String encoded = serializer.encode(cards);
        log.info("Out: " + GameCommand.MB_DONE + "=>" + cards);
        ISFSObject params = new SFSObject();
        params.putUtfString("", encoded);
        context.get(SmartFox.class).send(new ExtensionRequest(GameCommand.MB_DONE.getCode(), params, createRoom()));

    }
    /** Gửi huỷ xếp bài. */
    @Override
    public void sendUndone() {
        log.info("Out: " + GameCommand.MB_UNDONE + "=>");
        context.get(SmartFox.class).send(new ExtensionRequest(GameCommand.MB_UNDONE.getCode(), EMPTY_PARAMS, createRoom()));
    }
    /** Gửi báo Mậu binh. */
    @Override
    public void sendAnnounce(Collection<Card> cards) {
        final String encoded = serializer.encode(cards);
        log.info("Out: " + GameCommand.MB_ANNOUNCE + "=>" + cards);
        ISFSObject params = new SFSObject();
        params.putUtfString("", encoded);
        // Same payload shape as sendDone; only the command code differs.
        context.get(SmartFox.class).send(new ExtensionRequest(GameCommand.MB_ANNOUNCE.getCode(), params, createRoom()));
    }
    /** Gửi báo sẵn sàng. */
    @Override
    public void sendReady() {
        // Builds a new empty params object on each call instead of reusing EMPTY_PARAMS.
        final SFSObject params = new SFSObject();
        EngineHolder.getEngine().get(SmartFox.class).send(new ExtensionRequest(GameCommand.R_READY_CMD.getCode(), params, createRoom()));
    }
    /** Gửi huỷ sẵn sàng. */
    @Override
    public void sendUnready() {
        final SFSObject params = new SFSObject();
        EngineHolder.getEngine().get(SmartFox.class).send(new ExtensionRequest(GameCommand.R_UNREADY_CMD.getCode(), params, createRoom()));
    }
    /** Gửi yêu cầu tiếp tục. */
    @Override
    public void sendContinue() {
        final SFSObject params = new SFSObject();
        EngineHolder.getEngine().get(SmartFox.class).send(new ExtensionRequest(GameCommand.R_CONTINUE_CMD.getCode(), params, createRoom()));
    }

}
