/*
 * Turns each outbound command into a SmartFox ExtensionRequest. It fills an SFSObject with
 * short-keyed parameters, often logs the command, and sends it through the SmartFox client, which
 * is fetched from the ServiceLocator on every call. Most requests pass a null room and so reach
 * the zone-level extension. Leaving a room and public chat instead target the room whose id is
 * stored in the session's RoomSettings. The ByteArrayCallback, PlayerSession and PacketDecoder are
 * resolved once at construction, so they must already be registered in the locator by then.
 */
package game.protocol.base.outgoing;

import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSObject;

import game.app.GameCommand;
import game.app.core.CoinKind;
import game.app.core.GameType;
import game.cashout.CardSerialData;
import game.cashout.CashOutCardData;
import game.cashout.ChipTransferRequest;
import game.di.ServiceLocator;
import game.net.callback.ByteArrayCallback;
import game.app.core.session.PlayerSession;
import game.app.core.data.room.CacheConfig;
import game.protocol.base.BaseSender;
import game.protocol.decoder.PacketDecoder;
import game.net.message.RoomSettings;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import sfs2x.client.SmartFox;
import sfs2x.client.entities.Room;
import sfs2x.client.entities.SFSRoom;
import sfs2x.client.requests.ExtensionRequest;

public class SfsCommandSender extends BaseSender implements OutboundCommands {
    private static final Logger log = LoggerFactory.getLogger(SfsCommandSender.class);
    /**
     * Source of the SmartFox client for every send and of the live PlayerSession lookups in
     * currentRoom.
     */
    private final ServiceLocator container;
    /**
     * Session store captured at construction; selectGame writes the chosen game's CacheConfig into
     * it.
     */
    private final PlayerSession zoneService;
    /**
     * Used only to encode card-serial payloads for the freecoin like and share requests.
     */
    private final PacketDecoder encoder;

    /**
     * Dependencies are resolved eagerly here, but the SmartFox client is not cached, so the
     * instance registered at send time is used.
     */
    public SfsCommandSender(ServiceLocator serviceLocator) {
        super(serviceLocator.get(ByteArrayCallback.class));
        this.container = serviceLocator;
        this.zoneService = serviceLocator.get(PlayerSession.class);
        this.encoder = serviceLocator.get(PacketDecoder.class);
    }

    // null when no room settings are stored
    private Room currentRoom() {
        // Looks up PlayerSession and RoomSettings again on each call instead of using the cached
        // field, so it reflects the current stored settings. The room name is left empty, and only
        // the id is needed to target the room.
        return this.container.get(PlayerSession.class) != null && this.container.get(PlayerSession.class).get(RoomSettings.class) != null ? new SFSRoom(this.container.get(PlayerSession.class).get(RoomSettings.class).getRoomId(), "") : null;
    }

    /**
     * Stores a CacheConfig for the chosen game in the session before the request is sent, so the
     * session already holds it when the send happens. The game id is narrowed to a byte under key
     * g.
     */
    @Override
    public void selectGame(GameType gameType) {
        this.zoneService.put(CacheConfig.class, new CacheConfig(gameType));
        ISFSObject params = new SFSObject();
        log.info("Out: " + GameCommand.Z_GAME_SELECT_CMD + "=>" + gameType.getId());
        params.putByte("g", (byte) gameType.getId());
        this.container.get(SmartFox.class).send(new ExtensionRequest(GameCommand.Z_GAME_SELECT_CMD.getCode(), params, null));
    }

    @Override
    public void unselectGame() {
        SFSObject params = new SFSObject();
        this.container.get(SmartFox.class).send(new ExtensionRequest(GameCommand.Z_GAME_UNSELECT_CMD.getCode(), params, null));
    }

    @Override
    public void joinRoom(ChipTransferRequest moneyTransferRequest) {
        ISFSObject params = new SFSObject();
        // getTableNumber and getCurrencyType are unboxed, so null values throw before anything is
        // sent.
        params.putInt("r", moneyTransferRequest.getTableNumber().intValue());
        // The currency type is narrowed to a byte, while the table number stays a full int.
        params.putByte("t", (byte) moneyTransferRequest.getCurrencyType().intValue());
        this.container.get(SmartFox.class).send(new ExtensionRequest(GameCommand.Z_JOIN_ROOM_CMD.getCode(), params, null));
    }

    /**
     * Targets the room from currentRoom; when no RoomSettings are stored, that room is null and
     * the request goes to the zone level instead.
     */
    @Override
    public void leaveRoom() {
        SFSObject params = new SFSObject();
        this.container.get(SmartFox.class).send(new ExtensionRequest(GameCommand.R_LEAVE_ROOM_CMD.getCode(), params, currentRoom()));
    }

    /**
     * The coin kind id is narrowed to a byte under key t.
     */
    @Override
    public void playNow(CoinKind coinKind) {
        byte kind = (byte) coinKind.getId();
        ISFSObject params = new SFSObject();
        params.putByte("t", kind);
        this.container.get(SmartFox.class).send(new ExtensionRequest(GameCommand.Z_PLAY_NOW_CMD.getCode(), params, null));
    }

    /**
     * The id is cast to a byte, so values above 127 wrap; for example, 200 is sent as -56.
     */
    @Override
    public void playNowStakes(int gameTypeId) {
        ISFSObject params = new SFSObject();
        params.putByte("i", (byte) gameTypeId);
        this.container.get(SmartFox.class).send(new ExtensionRequest(GameCommand.Z_PLAY_NOW_STAKES_CMD.getCode(), params, null));
    }

    /**
     * Always sends TX_LEAVE before TX_JOIN, and both are sent through the same client in that
     * order.
     */
    @Override
    public void joinTx() {
        leaveTx();
        SFSObject params = new SFSObject();
        this.container.get(SmartFox.class).send(new ExtensionRequest(GameCommand.TX_JOIN.getCode(), params, null));
    }

    @Override
    public void leaveTx() {
        SFSObject params = new SFSObject();
        this.container.get(SmartFox.class).send(new ExtensionRequest(GameCommand.TX_LEAVE.getCode(), params, null));
    }

    // first value in the high 32 bits, second OR-ed into the low bits
    public long packBets(int small, int large) {
        // The mask keeps only the high 32 bits of the shifted first value, and the second value
        // fills the low bits. Example with non-negative inputs: small 3 and large 5 give 3 ×
        // 4294967296 + 5 = 12884901893, which splits back into 3 and 5.
        return (((long) small) << 32) & -4294967296L | ((long) large);
    }

    /**
     * Sends the packed pair under an empty key; placeBetXiu is identical apart from the command
     * code.
     */
    @Override
    public void placeBetTai(int small, int large) {
        ISFSObject params = new SFSObject();
        params.putLong("", packBets(small, large));
        this.container.get(SmartFox.class).send(new ExtensionRequest(GameCommand.TX_BET_TAI.getCode(), params, null));
    }

    /**
     * Same packing and key as placeBetTai.
     */
    @Override
    public void placeBetXiu(int small, int large) {
        ISFSObject params = new SFSObject();
        params.putLong("", packBets(small, large));
        this.container.get(SmartFox.class).send(new ExtensionRequest(GameCommand.TX_BET_XIU.getCode(), params, null));
    }

    @Override
    public void requestLogs(Integer logsCount) {
        ISFSObject params = new SFSObject();
        // A null count sends an empty parameter object; both branches log and send the same
        // command.
        if (logsCount != null) {
            params.putInt("", logsCount.intValue());
            log.info("Out: " + GameCommand.TX_LOGS + "=>" + logsCount);
            this.container.get(SmartFox.class).send(new ExtensionRequest(GameCommand.TX_LOGS.getCode(), params, null));
            return;
        }
        log.info("Out: " + GameCommand.TX_LOGS + "=>" + logsCount);
        this.container.get(SmartFox.class).send(new ExtensionRequest(GameCommand.TX_LOGS.getCode(), params, null));
    }

    @Override
    public void sendNoop() {
        // Tapping an empty seat asks the server to invite a player from the lobby to this table.
        SFSObject params = new SFSObject();
        log.info("Out: " + GameCommand.Z_INVITE_LOBBY_USER_CMD + "=>");
        this.container.get(SmartFox.class).send(new ExtensionRequest(GameCommand.Z_INVITE_LOBBY_USER_CMD.getCode(), params, null));
    }

    @Override
    public void requestScoreboard() {
        SFSObject params = new SFSObject();
        log.info("Out: " + GameCommand.TX_SC + "=>");
        this.container.get(SmartFox.class).send(new ExtensionRequest(GameCommand.TX_SC.getCode(), params, null));
    }

    /**
     * The text goes under key m, and the request targets the current room as in leaveRoom, with a
     * null room when no settings are stored.
     */
    @Override
    public void sendPublicMessage(String text) {
        ISFSObject params = new SFSObject();
        params.putUtfString("m", text);
        log.info("Out: " + GameCommand.R_PUBLIC_MESSAGE + "=>" + text);
        this.container.get(SmartFox.class).send(new ExtensionRequest(GameCommand.R_PUBLIC_MESSAGE.getCode(), params, currentRoom()));
    }

    /**
     * The seen and delete requests both identify the message by its id under key m.
     */
    @Override
    public void markMessageSeen(int messageId) {
        ISFSObject params = new SFSObject();
        params.putInt("m", messageId);
        this.container.get(SmartFox.class).send(new ExtensionRequest(GameCommand.Z_MESSAGE_SEEN.getCode(), params, null));
    }

    @Override
    public void deleteMessage(int messageId) {
        ISFSObject params = new SFSObject();
        params.putInt("m", messageId);
        this.container.get(SmartFox.class).send(new ExtensionRequest(GameCommand.Z_MESSAGE_DELETE.getCode(), params, null));
    }

    /**
     * The old and new passwords go as UTF strings under keys o and n.
     */
    @Override
    public void changePassword(String oldPassword, String newPassword) {
        ISFSObject params = new SFSObject();
        params.putUtfString("o", oldPassword);
        params.putUtfString("n", newPassword);
        this.container.get(SmartFox.class).send(new ExtensionRequest(GameCommand.Z_PROFILE_CHANGE_PASSWORD.getCode(), params, null));
    }

    @Override
    public void refreshRooms() {
        SFSObject params = new SFSObject();
        this.container.get(SmartFox.class).send(new ExtensionRequest(GameCommand.Z_REFRESH_ROOMS_CMD.getCode(), params, null));
    }

    @Override
    public void iapGoogle(String signature, String receipt, int amount) {
        ISFSObject params = new SFSObject();
        params.putUtfString("s", signature);
        params.putUtfString("r", receipt);
        this.container.get(SmartFox.class).send(new ExtensionRequest(GameCommand.Z_IAP_GOOGLE.getCode(), params, null));
    }

    @Override
    public void iapApple(String receipt) {
        ISFSObject params = new SFSObject();
        params.putUtfString("r", receipt);
        this.container.get(SmartFox.class).send(new ExtensionRequest(GameCommand.Z_IAP_APPLE.getCode(), params, null));
    }

    /**
     * Wraps the payload as the serial of a CardSerialData and sends the bytes from
     * PacketDecoder.encodeCardSerial under key m; freecoinShare differs only in the command code.
     */
    @Override
    public void freecoinLike(String payload) {
        CardSerialData cardSerialData = new CardSerialData();
        cardSerialData.setSerial(payload);
        byte[] encodeCardSerial = this.encoder.encodeCardSerial(cardSerialData);
        ISFSObject params = new SFSObject();
        params.putByteArray("m", encodeCardSerial);
        this.container.get(SmartFox.class).send(new ExtensionRequest(GameCommand.Z_FREECOIN_LIKE.getCode(), params, null));
    }

    @Override
    public void freecoinShare(String payload) {
        CardSerialData cardSerialData = new CardSerialData();
        cardSerialData.setSerial(payload);
        byte[] encodeCardSerial = this.encoder.encodeCardSerial(cardSerialData);
        ISFSObject params = new SFSObject();
        params.putByteArray("m", encodeCardSerial);
        this.container.get(SmartFox.class).send(new ExtensionRequest(GameCommand.Z_FREECOIN_SHARE.getCode(), params, null));
    }

    /**
     * The code goes under an empty key, the same key that the bet and log requests use.
     */
    @Override
    public void giftCode(String code) {
        log.info("Out: " + GameCommand.Z_GIFTCODE + "=>" + code);
        ISFSObject params = new SFSObject();
        params.putUtfString("", code);
        this.container.get(SmartFox.class).send(new ExtensionRequest(GameCommand.Z_GIFTCODE.getCode(), params, null));
    }

    /**
     * The provider goes under c, the value under s and the code under v, with the type narrowed to
     * a byte under t; only the code is logged.
     */
    @Override
    public void topupCard(String provider, String value, String code, int type) {
        ISFSObject params = new SFSObject();
        params.putUtfString("c", provider);
        params.putUtfString("s", value);
        params.putByte("t", (byte) type);
        params.putUtfString("v", code);
        log.info("Out: " + GameCommand.Z_TOPUP_CARD + "=>" + code);
        this.container.get(SmartFox.class).send(new ExtensionRequest(GameCommand.Z_TOPUP_CARD.getCode(), params, null));
    }

    @Override
    public void luckyCancelCard(String cardCode) {
        log.info("Out: " + GameCommand.Z_LUCKY_CANCEL_CARD + "=>" + cardCode);
        ISFSObject params = new SFSObject();
        params.putUtfString("c", cardCode);
        this.container.get(SmartFox.class).send(new ExtensionRequest(GameCommand.Z_LUCKY_CANCEL_CARD.getCode(), params, null));
    }

    /**
     * The CashOutCardData is built only for the log line. The request itself carries the value as
     * an int under v and the card id as a byte under t.
     */
    @Override
    public void sendCoCard(int cardId, int cardValue) {
        CashOutCardData cashOutCardData = new CashOutCardData();
        cashOutCardData.setCardType(cardId);
        cashOutCardData.setCardValue(cardValue);
        log.info("Out: " + GameCommand.Z_CO_CARD + "=>" + cashOutCardData);
        ISFSObject params = new SFSObject();
        params.putInt("v", cardValue);
        params.putByte("t", (byte) cardId);
        this.container.get(SmartFox.class).send(new ExtensionRequest(GameCommand.Z_CO_CARD.getCode(), params, null));
    }

    /**
     * The amount goes under key $, the recipient guid under n and the note under m; only the guid
     * and amount are logged.
     */
    @Override
    public void transferGold(String guid, int amount, String message) {
        log.info("Out: " + GameCommand.Z_TRANSFER_GOLD + "=>" + guid + "=>" + amount);
        ISFSObject params = new SFSObject();
        params.putInt("$", amount);
        params.putUtfString("n", guid);
        params.putUtfString("m", message);
        this.container.get(SmartFox.class).send(new ExtensionRequest(GameCommand.Z_TRANSFER_GOLD.getCode(), params, null));
    }

    @Override
    public void freecoinRateApp() {
        SFSObject params = new SFSObject();
        this.container.get(SmartFox.class).send(new ExtensionRequest(GameCommand.Z_FREECOIN_RATE_APP.getCode(), params, null));
    }

    /**
     * Logs before the null check, so a null count is logged too. A null count sends an empty
     * parameter object.
     */
    @Override
    public void requestJarHistories(Integer logsCount) {
        log.info("Out: " + GameCommand.JAR_HISTORIES + "=>" + logsCount);
        ISFSObject params = new SFSObject();
        if (logsCount != null) {
            params.putInt("", logsCount.intValue());
            this.container.get(SmartFox.class).send(new ExtensionRequest(GameCommand.JAR_HISTORIES.getCode(), params, null));
            return;
        }
        this.container.get(SmartFox.class).send(new ExtensionRequest(GameCommand.JAR_HISTORIES.getCode(), params, null));
    }
}
