/*
 * Sends each table action to the server as a SmartFox ExtensionRequest. Every method picks a
 * GameCommand code, builds the parameter object and targets a room rebuilt from the session's
 * current RoomSettings id. Only throwCards carries data: the selected cards, encoded to a string
 * by the text codec. The player session must hold RoomSettings before any command is sent, because
 * buildRoom reads it on every call.
 */
package game.table.commands;

import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSObject;

import game.app.EngineHolder;
import game.app.GameCommand;
import game.protocol.base.BaseSender;
import game.protocol.decoder.PacketDecoder;
import game.net.message.RoomSettings;
import game.net.callback.ByteArrayCallback;
import game.app.core.cards.Card;
import game.cards.codec.CardCodec;
import game.cards.codec.CodecRegistry;
import game.di.ServiceLocator;
import game.app.core.session.PlayerSession;

import java.util.Collection;

import sfs2x.client.SmartFox;
import sfs2x.client.entities.Room;
import sfs2x.client.entities.SFSRoom;
import sfs2x.client.requests.ExtensionRequest;

public class TableCommandsImpl extends BaseSender implements TableCommands {
    /**
     * One instance is reused by every command without parameters, so any key put into it would go
     * out with all of those requests.
     */
    public static final ISFSObject EMPTY_PARAMS = new SFSObject();
    private final ServiceLocator context;
    private final CardCodec<String> converter;
    private final PlayerSession roomConfig;
    private final PacketDecoder gameSettings;

    /**
     * The locator must already hold ByteArrayCallback, PlayerSession and PacketDecoder, since all
     * three are read here.
     */
    public TableCommandsImpl(ServiceLocator context) {
        super(context.get(ByteArrayCallback.class));
        this.context = context;
        this.converter = CodecRegistry.getTextCodec();
        this.roomConfig = context.get(PlayerSession.class);
        this.gameSettings = context.get(PacketDecoder.class);

    }

    /**
     * Builds a new SFSRoom on each call from the current room id, with an empty name, so a changed
     * room id is used on the next send.
     */
    private Room buildRoom() {
        return new SFSRoom(context.get(PlayerSession.class).get(RoomSettings.class).getRoomId(), "");
    }

    @Override
    public void startGame() {
        context.get(SmartFox.class).send(new ExtensionRequest(GameCommand.R_START_GAME_CMD.getCode(), EMPTY_PARAMS, buildRoom()));
    }

    @Override
    public void giveUp() {
        context.get(SmartFox.class).send(new ExtensionRequest(GameCommand.SAM_GIVE_UP_CMD.getCode(), EMPTY_PARAMS, buildRoom()));
    }

    @Override
    public void throwCards(Collection<Card> cards) {
        // The whole selection becomes one string under the key "c".
        String encoded = this.converter.encode(cards);
        ISFSObject params = new SFSObject();
        params.putUtfString("c", encoded);
        context.get(SmartFox.class).send(new ExtensionRequest(GameCommand.SAM_THROW_CARD_CMD.getCode(), params, buildRoom()));
    }

    @Override
    public void announceSam() {
        context.get(SmartFox.class).send(new ExtensionRequest(GameCommand.SAM_ANOUNCE_SAM_CMD.getCode(), EMPTY_PARAMS, buildRoom()));
    }

    @Override
    public void cancelSamAnnounce() {
        context.get(SmartFox.class).send(new ExtensionRequest(GameCommand.SAM_CANCEL_ANOUNCE_SAM_CMD.getCode(), EMPTY_PARAMS, buildRoom()));
    }

    @Override
    public void sendReady() {
        // Ready, unready and continue each send a fresh empty object and get the SmartFox client
        // through EngineHolder.getEngine() instead of the context locator.
        SFSObject params = new SFSObject();
        EngineHolder.getEngine().get(SmartFox.class).send(new ExtensionRequest(GameCommand.R_READY_CMD.getCode(), params, buildRoom()));
    }

    @Override
    public void sendUnready() {
        SFSObject params = new SFSObject();
        EngineHolder.getEngine().get(SmartFox.class).send(new ExtensionRequest(GameCommand.R_UNREADY_CMD.getCode(), params, buildRoom()));
    }

    @Override
    public void sendContinue() {
        SFSObject params = new SFSObject();
        EngineHolder.getEngine().get(SmartFox.class).send(new ExtensionRequest(GameCommand.R_CONTINUE_CMD.getCode(), params, buildRoom()));

    }

}
