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
 * the bet slider's bet or side bet, the answer to a side bet, the host's start, the chicken pot and
 * each card revealed by tapping a face-down slot. It needs the SmartFox client and the
 * PlayerSession (whose RoomSettings names the room) from the locator.
 */
public class GameController {
    private final ServiceLocator context;
    private final CardCodec<String> converter;

    public GameController(ServiceLocator context) {
        this.context = context;
        // One codec per controller, taken from the registry at construction.
        this.converter = CodecRegistry.getTextCodec();
    }

    /**
     * Built per request from the session's RoomSettings, so requests follow the current room
     * without a new controller.
     */
    private Room buildRoom() {
        return new SFSRoom(context.get(PlayerSession.class).get(RoomSettings.class).getRoomId(), "");
    }

    private void send(GameCommand command, ISFSObject params) {
        // The command's code names the extension request, and the room scopes it to this table.
        context.get(SmartFox.class).send(new ExtensionRequest(command.getCode(), params, buildRoom()));
    }

    /** "Sẵn sàng" button: ready. */
    public void primaryAction() {
        // Commands without data still send an empty SFSObject as params.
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
        // The keys here and below must match the names the server reads; the amount is sent as an
        // int.
        params.putInt("b", amount);
        send(GameCommand.BACAY_BET_CMD, params);
    }

    /** The host's start button. */
    public void startGame() {
        send(GameCommand.R_START_GAME_CMD, new SFSObject());
    }

    /** Side bet (biên) offered to the player at seat: seat under "s", amount under "b". */
    public void inviteSideBet(int seat, int amount) {
        ISFSObject params = new SFSObject();
        // Seat and amount are the only fields; the invited player is identified by seat.
        params.putInt("s", seat);
        params.putInt("b", amount);
        send(GameCommand.BACAY_BIENGIOI_INVITE, params);
    }

    /** Answer to the side bet offered by the player at seat: seat under "s", "a" 1 accepts, 0 refuses. */
    public void replySideBet(int seat, boolean accepted) {
        ISFSObject params = new SFSObject();
        params.putInt("s", seat);
        // Sent as the int 1 or 0, not as a boolean.
        params.putInt("a", accepted ? 1 : 0);
        send(GameCommand.BACAY_BIENGIOI_REPLY, params);
    }

    /** The chicken pot button: the own seat puts its share into the pot (gà). */
    public void joinChicken() {
        send(GameCommand.BACAY_CHICKEN, new SFSObject());
    }

    /** One card turned face up by tapping its slot, encoded by the text codec under key "c". */
    public void addCard(Card card) {
        ISFSObject params = new SFSObject();
        // The codec takes a list, so the single card goes as a one-element list, encoded as one
        // string.
        params.putUtfString("c", converter.encode(Collections.singletonList(card)));
        send(GameCommand.BACAY_REVEAL_ONE_CMD, params);
    }
}
