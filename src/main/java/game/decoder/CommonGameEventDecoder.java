/*
 * Routes a server extension response to the right parser by its command code and returns the game
 * events it yields. A single else-if chain tests the codes in turn, and the first match wins. The
 * matching branch reads the payload, usually the "m" byte array, builds a fresh handler around the
 * shared PacketDecoder, and calls parse with the command's numeric id. Handlers that need player
 * state also get the PlayerSession from the locator at call time. A few commands build their
 * events straight from SFS fields. An unknown code returns null, and toBytes packs int fields into
 * the byte form the handlers parse.
 */
package game.decoder;

import com.smartfoxserver.v2.entities.data.ISFSObject;
import game.app.GameCommand2;
import game.di.ServiceLocator;
import game.app.core.event.GameEvent;
import game.app.core.session.PlayerSession;
import game.net.handler.GameConfigHandler;
import game.net.handler.SingleResponseHandler;
import game.protocol.decoder.PacketDecoder;
import game.a.d.e.auth.AuthResponseHandler;
import game.cache.codec.CacheCodec;
import game.cache.codec.EmptyCodec;
import game.a.d.e.shop.PlaceholderHandler;
import game.a.d.e.shop.economy.AgencyHandler;
import game.a.d.e.shop.economy.AnnouncementsHandler;
import game.a.d.e.shop.economy.CashoutConfigHandler;
import game.a.d.e.shop.economy.FreecoinConfigHandler;
import game.a.d.e.shop.economy.GiftHandler;
import game.a.d.e.shop.economy.JarExplodedEvent;
import game.a.d.e.shop.economy.JarExplodedHandler;
import game.a.d.e.shop.economy.LeaderboardHandler;
import game.a.d.e.shop.economy.LimitHandler;
import game.a.d.e.shop.economy.ProfileHandler;
import game.a.d.e.shop.economy.RankHandler;
import game.a.d.e.shop.economy.ShopItemHandler;
import game.a.d.e.shop.economy.TextEvent;
import game.a.d.e.shop.economy.TopupHandler;
import game.a.d.e.shop.economy.WalletHandler;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CommonGameEventDecoder implements ExtensionEventDecoder {
    private static final Logger log = LoggerFactory.getLogger("SFS2xCommonExtensionGameEventDecoder");

    private ServiceLocator serviceLocator;

    private PacketDecoder gameService;

    /**
     * Only the PacketDecoder is resolved here, while PlayerSession is looked up per command. A
     * session registered after construction is therefore still found, but with ServiceRegistry a
     * missing one arrives in the handler as null.
     */
    public CommonGameEventDecoder(ServiceLocator serviceLocator) {
        this.serviceLocator = serviceLocator;
        this.gameService = serviceLocator.get(PacketDecoder.class);
    }

    @Override
    public List<GameEvent> decodeCommand(String cmd, ISFSObject extensionParams) {
        // Declared as a raw List, so it is returned as List<GameEvent> with no compile-time check
        // on its elements; it stays null when no code matches.
        List events = null;

        // The auth handler is the only one given the locator itself as well as the decoder and the
        // session.
        if (GameCommand2.AUTH_CMD.getCode().equals(cmd)) {
            byte[] data = extensionParams.getByteArray("m");
            events = new AuthResponseHandler(serviceLocator, gameService, serviceLocator.get(PlayerSession.class)).parse(GameCommand2.AUTH_CMD.getId(), data);
        } else if (GameCommand2.ERROR.getCode().equals(cmd)) {
            // Server errors go through LimitHandler, which the TRANSFER failure path below also
            // uses with the ERROR id.
            byte[] data = extensionParams.getByteArray("m");
            events = new LimitHandler(gameService).parse(GameCommand2.ERROR.getId(), data);
        } else if (GameCommand2.PUBLIC_MESSAGE.getCode().equals(cmd)) {
            byte[] data = extensionParams.getByteArray("m");
            // SingleResponseHandler serves many plain responses in this chain and takes only the
            // decoder, so the id passed to parse is all that sets these commands apart.
            events = new SingleResponseHandler(gameService).parse(GameCommand2.PUBLIC_MESSAGE.getId(), data);
        } else if (GameCommand2.ADMIN_MESSAGE.getCode().equals(cmd)) {
            byte[] data = extensionParams.getByteArray("m");
            events = new JarExplodedHandler(gameService).parse(GameCommand2.ADMIN_MESSAGE.getId(), data);
        } else if (GameCommand2.USER_READY.getCode().equals(cmd)) {
            byte[] data = extensionParams.getByteArray("m");
            events = new SingleResponseHandler(gameService).parse(GameCommand2.USER_READY.getId(), data);
        } else if (GameCommand2.USER_UNREADY.getCode().equals(cmd)) {
            byte[] data = extensionParams.getByteArray("m");
            events = new SingleResponseHandler(gameService).parse(GameCommand2.USER_UNREADY.getId(), data);
        } else if (GameCommand2.USER_CONTINUE.getCode().equals(cmd)) {
            byte[] data = extensionParams.getByteArray("m");
            events = new SingleResponseHandler(gameService).parse(GameCommand2.USER_CONTINUE.getId(), data);
        } else if (GameCommand2.ROOM_LEAVE_OK.getCode().equals(cmd)) {
            // Leave confirmations and cancellations carry no body, so the handler gets null data.
            events = new SingleResponseHandler(gameService).parse(GameCommand2.ROOM_LEAVE_OK.getId(), null);
        } else if (GameCommand2.ROOM_LEAVE_CANCEL.getCode().equals(cmd)) {
            events = new SingleResponseHandler(gameService).parse(GameCommand2.ROOM_LEAVE_CANCEL.getId(), null);
        } else if (GameCommand2.CO_CARD.getCode().equals(cmd)) {
            byte[] data = extensionParams.getByteArray("m");
            // The two card commands share ProfileHandler and differ only in the id passed to
            // parse.
            events = new ProfileHandler(gameService).parse(GameCommand2.CO_CARD.getId(), data);
        } else if (GameCommand2.LR_CANCEL_CARD.getCode().equals(cmd)) {
            byte[] data = extensionParams.getByteArray("m");
            events = new ProfileHandler(gameService).parse(GameCommand2.LR_CANCEL_CARD.getId(), data);
        } else if (GameCommand2.Z_IAP_GOOGLE.getCode().equals(cmd)) {
            byte[] data = extensionParams.getByteArray("m");
            events = new SingleResponseHandler(gameService).parse(GameCommand2.Z_IAP_GOOGLE.getId(), data);
        } else if (GameCommand2.PUSH_USER_STATS.getCode().equals(cmd)) {
            byte[] data = extensionParams.getByteArray("m");
            events = new WalletHandler(gameService).parse(GameCommand2.PUSH_USER_STATS.getId(), data);

        } else if (GameCommand2.GAME_CONFIG.getCode().equals(cmd)) {
            byte[] data = extensionParams.getByteArray("");
            // The session-aware handlers here and below take the PlayerSession first and the
            // decoder second.
            events = new GameConfigHandler(serviceLocator.get(PlayerSession.class), gameService).parse(GameCommand2.GAME_CONFIG.getId(), data);
        } else if (GameCommand2.PUSH_TOPUP_CONFIG.getCode().equals(cmd)) {
            byte[] data = extensionParams.getByteArray("m");
            events = new TopupHandler(serviceLocator.get(PlayerSession.class), gameService).parse(GameCommand2.PUSH_TOPUP_CONFIG.getId(), data);
        } else if (GameCommand2.LEADERBOARD_GOLD.getCode().equals(cmd)) {
            byte[] data = extensionParams.getByteArray("m");
            events = new LeaderboardHandler(gameService).parse(GameCommand2.LEADERBOARD_GOLD.getId(), data);
        } else if (GameCommand2.MESSAGES.getCode().equals(cmd)) {

            byte[] data = extensionParams.getByteArray("m");
            events = new SingleResponseHandler(gameService).parse(GameCommand2.MESSAGES.getId(), data);
        } else if (GameCommand2.PUSH_CHAT_MESSAGES.getCode().equals(cmd)) {

            byte[] data = extensionParams.getByteArray("m");
            events = new SingleResponseHandler(gameService).parse(GameCommand2.PUSH_CHAT_MESSAGES.getId(), data);
        } else if (GameCommand2.MESSAGE_NEW.getCode().equals(cmd)) {
            byte[] data = extensionParams.getByteArray("m");
            events = new SingleResponseHandler(gameService).parse(GameCommand2.MESSAGE_NEW.getId(), data);
        } else if (GameCommand2.MESSAGE_DELETE.getCode().equals(cmd)) {
            // The message id arrives as an SFS int rather than as bytes, so it is packed
            // big-endian with toBytes before parsing. If getInt yields null, unboxing it for
            // toBytes throws NullPointerException.
            Integer i = extensionParams.getInt("i");
            byte[] data = toBytes(i);
            events = new SingleResponseHandler(gameService).parse(GameCommand2.MESSAGE_DELETE.getId(), data);
        } else if (GameCommand2.MESSAGE_SEEN.getCode().equals(cmd)) {
            // Uses the same int-to-bytes packing as MESSAGE_DELETE, so an id of 7 becomes
            // {0,0,0,7}.
            Integer i = extensionParams.getInt("i");
            byte[] data = toBytes(i);
            events = new SingleResponseHandler(gameService).parse(GameCommand2.MESSAGE_SEEN.getId(), data);
        } else if (GameCommand2.MESSAGE_SEND.getCode().equals(cmd)) {
            byte[] data = extensionParams.getByteArray("m");
            events = new SingleResponseHandler(gameService).parse(GameCommand2.MESSAGE_SEND.getId(), data);
        } else if (GameCommand2.PROFILE_CHANGE_PASSWORD.getCode().equals(cmd)) {
            // A changed password carries no payload.
            events = new SingleResponseHandler(gameService).parse(GameCommand2.PROFILE_CHANGE_PASSWORD.getId(), null);
        } else if (GameCommand2.PUSH_FREECOIN_INFO.getCode().equals(cmd)) {
            byte[] data = extensionParams.getByteArray("m");
            events = new FreecoinConfigHandler(serviceLocator.get(PlayerSession.class), gameService).parse(GameCommand2.PUSH_FREECOIN_INFO.getId(), data);
        } else if (GameCommand2.TRANSFER.getCode().equals(cmd)) {
            // A one-slot list is made up front, then replaced by the handler's list on the failure
            // path.
            events = new ArrayList<>(1);
            String userName = extensionParams.getUtfString("n");
            // A recipient name under "n" marks success and produces one TextEvent that appends the
            // name to a fixed Vietnamese message. Without a name, the "e" byte array is parsed as
            // an error response.
            if (userName != null ) {
                TextEvent textEvent = new TextEvent();
                textEvent.setText("Bạn đã tặng vàng thành công cho user: " + userName);
                events.add(textEvent);
            } else {
                byte[] data = extensionParams.getByteArray("e");
                // Passes the ERROR id, not TRANSFER, so the payload is decoded exactly like a
                // general error message.
                events = new LimitHandler(gameService).parse(GameCommand2.ERROR.getId(), data);
            }
        } else if (GameCommand2.LOBBY_JOIN.getCode().equals(cmd)) {
            byte[] data = extensionParams.getByteArray("m");
            // PlaceholderHandler is built without the decoder or the session.
            events = new PlaceholderHandler().parse(GameCommand2.LOBBY_JOIN.getId(), data);
        } else if (GameCommand2.ROOMS_CMD.getCode().equals(cmd)) {
            // The room list arrives under "c" instead of "m" and is parsed by CacheCodec together
            // with the session.
            byte[] data = extensionParams.getByteArray("c");
            events = new CacheCodec(serviceLocator.get(PlayerSession.class), gameService).parse(GameCommand2.ROOMS_CMD.getId(), data);
        } else if (GameCommand2.LOBBY_LEAVE.getCode().equals(cmd)) {
            // Leaving the lobby has no payload, and EmptyCodec is built without the decoder.
            events = new EmptyCodec().parse(GameCommand2.LOBBY_LEAVE.getId(), null);
        } else if (GameCommand2.ROOM_JOIN.getCode().equals(cmd)) {
            byte[] data = extensionParams.getByteArray("m");
            events = new GiftHandler(gameService).parse(GameCommand2.ROOM_JOIN.getId(), data);
        } else if (GameCommand2.CANCEL_START.getCode().equals(cmd)) {
            // The start countdown and its cancel also carry no body.
            events = new SingleResponseHandler(gameService).parse(GameCommand2.CANCEL_START.getId(), null);
        } else if (GameCommand2.START_COUNTDOWN.getCode().equals(cmd)) {
            events = new SingleResponseHandler(gameService).parse(GameCommand2.START_COUNTDOWN.getId(), null);
        } else if (GameCommand2.LR_HISTORIES.getCode().equals(cmd)) {
            byte[] data = extensionParams.getByteArray("m");
            // Cashout and topup histories all go through RankHandler and differ only in the id
            // passed to parse.
            events = new RankHandler(gameService).parse(GameCommand2.LR_HISTORIES.getId(), data);
        } else if (GameCommand2.PUSH_ANNOUNCEMENTS.getCode().equals(cmd)) {
            byte[] data = extensionParams.getByteArray("m");
            events = new AnnouncementsHandler(gameService).parse(GameCommand2.PUSH_ANNOUNCEMENTS.getId(), data);
        } else if (GameCommand2.LR_CFG.getCode().equals(cmd)) {
            byte[] data = extensionParams.getByteArray("m");
            events = new CashoutConfigHandler(serviceLocator.get(PlayerSession.class), gameService).parse(GameCommand2.LR_CFG.getId(), data);
        } else if (GameCommand2.Z_TOPUP_HISTORIES.getCode().equals(cmd)) {
            byte[] data = extensionParams.getByteArray("m");
            events = new RankHandler(gameService).parse(GameCommand2.Z_TOPUP_HISTORIES.getId(), data);
        } else if (GameCommand2.Z_TOPUP_HISTORY.getCode().equals(cmd)) {
            byte[] data = extensionParams.getByteArray("m");
            events = new RankHandler(gameService).parse(GameCommand2.Z_TOPUP_HISTORY.getId(), data);
        } else if (GameCommand2.PUSH_DAILY_GIFT.getCode().equals(cmd)) {
            byte[] data = extensionParams.getByteArray("m");
            events = new SingleResponseHandler(gameService).parse(GameCommand2.PUSH_DAILY_GIFT.getId(), data);
        } else if (GameCommand2.$_CMD.getCode().equals(cmd)) {
            byte[] data = extensionParams.getByteArray("m");
            events = new ShopItemHandler(gameService).parse(GameCommand2.$_CMD.getId(), data);
        } else if (GameCommand2.NEW_PLAYER_WHEN_WAITING.getCode().equals(cmd)) {
            byte[] data = extensionParams.getByteArray("m");
            events = new SingleResponseHandler(gameService).parse(GameCommand2.NEW_PLAYER_WHEN_WAITING.getId(), data);
        } else if (GameCommand2.PLAYER_EXIT.getCode().equals(cmd)) {
            byte[] data = extensionParams.getByteArray("m");
            events = new SingleResponseHandler(gameService).parse(GameCommand2.PLAYER_EXIT.getId(), data);
        } else if (GameCommand2.JAR_EXPLODED.getCode().equals(cmd)) {
            // The jar payout is built directly from the "u", "j" and "+" fields, bypassing the
            // PacketDecoder, and wrapped in a one-element list.
            String userName = extensionParams.getUtfString("u");
            Integer jarId = extensionParams.getInt("j");
            Integer amount = extensionParams.getInt("+");
            events = new ArrayList<>(1);
            events.add(new JarExplodedEvent(userName, jarId, amount));
        } else if (GameCommand2.JAR_HISTORIES.getCode().equals(cmd)) {
            byte[] data = extensionParams.getByteArray("");
            events = new SingleResponseHandler(gameService).parse(GameCommand2.JAR_HISTORIES.getId(), data);
        } else if (GameCommand2.AGENCIES.getCode().equals(cmd)) {
            byte[] data = extensionParams.getByteArray("");
            // AgencyHandler takes the decoder first and the session second, the reverse of the
            // session-taking handlers above, so keep that order when editing.
            events = new AgencyHandler(gameService, serviceLocator.get(PlayerSession.class)).parse(GameCommand2.AGENCIES.getId(), data);
        }
        // Null for any code outside the chain, so the caller must check before iterating.
        return events;
    }

    // Big-endian four-byte encoding of an int
    public static final byte[] toBytes(int value) {
        // Each shift moves the wanted byte to the low end, and the cast keeps only its low eight
        // bits. For example, 0x01020304 gives {1,2,3,4}. For -1 the result is {-1,-1,-1,-1}: >>>
        // fills with zeros from the left, but the cast drops those bits.
        return new byte[]{
                (byte) (value >>> 24),
                (byte) (value >>> 16),
                (byte) (value >>> 8),
                (byte) value
        };
    }

}
