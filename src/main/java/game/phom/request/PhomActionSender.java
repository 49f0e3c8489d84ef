/*
 * Client-side sender that turns each Phom player action into a SmartFox ExtensionRequest addressed
 * to the current room. Each method picks a GameCommand code, builds params and sends them through
 * the SmartFox instance. Actions that carry cards encode them with a text codec into a UTF string
 * under key "c". The target room is rebuilt on every send from the RoomSettings held in the player
 * session.
 */
package game.phom.request;

import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSObject;

import game.app.EngineHolder;
import game.app.GameCommand;
import game.net.callback.ByteArrayCallback;
import game.app.core.cards.Card;
import game.cards.codec.CardCodec;
import game.cards.codec.CodecRegistry;
import game.di.ServiceLocator;
import game.app.core.session.PlayerSession;
import game.protocol.base.BaseSender;
import game.protocol.decoder.PacketDecoder;
import game.net.message.RoomSettings;

import java.util.Arrays;
import java.util.Collection;

import sfs2x.client.SmartFox;
import sfs2x.client.entities.Room;
import sfs2x.client.entities.SFSRoom;
import sfs2x.client.requests.ExtensionRequest;

public class PhomActionSender extends BaseSender implements PhomActions {

    private final ServiceLocator injector;

    private final CardCodec<String> cardEncoder;

    private final PlayerSession roomModel;

    private final PacketDecoder userModel;

    /**
     * Resolves the byte-array callback for BaseSender and captures the session and decoder once.
     * In contrast, currentRoom and the send methods look up their services from the injector each
     * time they are called.
     */
    public PhomActionSender(ServiceLocator injector) {
        super(injector.get(ByteArrayCallback.class));
        this.injector = injector;
        this.cardEncoder = CodecRegistry.getTextCodec();
        this.roomModel = injector.get(PlayerSession.class);
        this.userModel = injector.get(PacketDecoder.class);
    }

    /**
     * Yields null when the session or its RoomSettings is absent. Otherwise it returns a new
     * SFSRoom built only from the stored room id, with an empty name.
     */
    private Room currentRoom() {
        return (injector.get(PlayerSession.class) != null
                && injector.get(PlayerSession.class).get(RoomSettings.class) != null
                ? new SFSRoom(
                        injector.get(PlayerSession.class).get(RoomSettings.class).getRoomId(), "") : null);
    }

    @Override
    public void startGame() {
        injector.get(SmartFox.class).send(new ExtensionRequest(
                GameCommand.R_START_GAME_CMD.getCode(), emptyParams, currentRoom()));
    }

    @Override
    public void pickCard(byte[] param) {
        System.err.println("Pick card");
        injector.get(SmartFox.class).send(new ExtensionRequest(
                GameCommand.PHOM_PICK_CARD_CMD.getCode(), emptyParams, currentRoom()));
    }

    @Override
    public void throwCard(Card card, byte[] param) {
        System.err.println("throw card");
        // Arrays.asList wraps the single card so that the collection-based codec can encode it.
        String cardStr = cardEncoder.encode(Arrays.asList(card));
        ISFSObject params = new SFSObject();
        params.putUtfString("c", cardStr);
        injector.get(SmartFox.class).send(new ExtensionRequest(
                GameCommand.PHOM_THROW_CARD_CMD.getCode(), params, currentRoom()));
    }

    @Override
    public void takeCard(Card card, byte[] param) {
        String cardStr = cardEncoder.encode(Arrays.asList(card));
        ISFSObject params = new SFSObject();
        params.putUtfString("c", cardStr);
        injector.get(SmartFox.class).send(new ExtensionRequest(
                GameCommand.PHOM_TAKE_CARD_CMD.getCode(), params, currentRoom()));

    }

    @Override
    public void revealPhom(Collection<Card> cards, byte[] param) {
        ISFSObject params = new SFSObject();
        // With a null collection the "c" key is left out and the request is sent with empty
        // params.
        if (cards != null)
            params.putUtfString("c", cardEncoder.encode(cards));
        injector.get(SmartFox.class).send(new ExtensionRequest(
                GameCommand.PHOM_REVEAL_PHOM_CMD.getCode(), params, currentRoom()));

    }

    @Override
    public void sendCards(Collection<Card> cards, byte[] param) {
        ISFSObject params = new SFSObject();
        // Same rule as revealPhom: when cards is null, no "c" key is added.
        if (cards != null)
            params.putUtfString("c", cardEncoder.encode(cards));
        injector.get(SmartFox.class).send(new ExtensionRequest(
                GameCommand.PHOM_SEND_CARDS_CMD.getCode(), params, currentRoom()));
    }


    @Override
    public void sendReady() {
        SFSObject params = new SFSObject();

        // Unlike the card actions, the ready, unready and continue sends get SmartFox from
        // EngineHolder's engine rather than from the injector, each with a fresh empty SFSObject.
        EngineHolder.getEngine().get(SmartFox.class).send(new ExtensionRequest(GameCommand.R_READY_CMD.getCode(), params, currentRoom()));
    }

    @Override
    public void sendUnready() {
        SFSObject params = new SFSObject();

        EngineHolder.getEngine().get(SmartFox.class).send(new ExtensionRequest(GameCommand.R_UNREADY_CMD.getCode(), params, currentRoom()));
    }


    @Override
    public void sendContinue() {
        SFSObject params = new SFSObject();
        EngineHolder.getEngine().get(SmartFox.class).send(new ExtensionRequest(GameCommand.R_CONTINUE_CMD.getCode(), params, currentRoom()));
    }

    /**
     * Shared by startGame and pickCard, so anything put into this one instance would be sent with
     * every later call of both.
     */
    public static final ISFSObject emptyParams = new SFSObject();

}
