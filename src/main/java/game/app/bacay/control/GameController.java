package game.app.bacay.control;

import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSObject;

import game.app.GameCommand;
import game.app.core.cards.Card;
import game.app.core.session.PlayerSession;
import game.cards.codec.CardCodec;
import game.cards.codec.CodecRegistry;
import game.di.ServiceLocator;
import game.net.message.RoomSettings;

import java.util.Collections;

import sfs2x.client.SmartFox;
import sfs2x.client.entities.Room;
import sfs2x.client.entities.SFSRoom;
import sfs2x.client.requests.ExtensionRequest;

/**
 * Sends the Ba cay player's actions to the game server as SmartFox extension requests addressed to
 * the room of the current session: the own seat's buttons (ready, unready, continue, reveal all),
 * the bet slider's bet and each card revealed by tapping a face-down slot.
 */
public class GameController {
    private final ServiceLocator context;
    private final CardCodec<String> converter;

    public GameController(ServiceLocator context) {
        this.context = context;
        this.converter = CodecRegistry.getTextCodec();
    }

    private Room buildRoom() {
        return new SFSRoom(context.get(PlayerSession.class).get(RoomSettings.class).getRoomId(), "");
    }

    private void send(GameCommand command, ISFSObject params) {
        context.get(SmartFox.class).send(new ExtensionRequest(command.getCode(), params, buildRoom()));
    }

    /** "Sẵn sàng" button: ready. */
    public void primaryAction() {
        send(GameCommand.R_READY_CMD, new SFSObject());
    }

    /** "Bỏ Sẵn sàng" button: unready. */
    public void secondaryAction() {
        send(GameCommand.R_UNREADY_CMD, new SFSObject());
    }

    /** "Chơi tiếp" button: continue after a round. */
    public void tertiaryAction() {
        send(GameCommand.R_CONTINUE_CMD, new SFSObject());
    }

    /** "Lật bài" button shown after the deal: reveal the three hidden cards at once. */
    public void reset() {
        send(GameCommand.BACAY_REVEAL_ALL_CMD, new SFSObject());
    }

    /** The bet chosen on the slider, under key "b". */
    public void placeBet(int amount) {
        ISFSObject params = new SFSObject();
        params.putInt("b", amount);
        send(GameCommand.BACAY_BET_CMD, params);
    }

    /** One card turned face up by tapping its slot, encoded by the text codec under key "c". */
    public void addCard(Card card) {
        ISFSObject params = new SFSObject();
        params.putUtfString("c", converter.encode(Collections.singletonList(card)));
        send(GameCommand.BACAY_REVEAL_ONE_CMD, params);
    }
}
