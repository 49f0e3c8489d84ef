/*
 * Declares how server byte payloads become typed results such as events, configurations, profiles,
 * pages and lists, plus two encoders that go the other way. Methods that take a command code can
 * pick a layout per command. Methods that take only bytes each have one fixed result type.
 */
package game.protocol.decoder;

import game.cashout.CardSerialData;
import game.config.GameConfig;
import game.app.core.event.GameEvent;
import game.app.core.data.room.CachedPage;
import game.app.core.session.profile.CurrencyRecord;
import game.app.core.session.profile.PlayerProfile;
import game.app.core.session.model.RoomInfo;
import game.app.core.session.profile.ItemList;
import game.login.LoginPayload;
import game.a.d.e.auth.AuthResponseEvent;
import game.net.message.RoomJoinedEvent;
import game.net.message.SeatInfoListEvent;
import game.net.message.SeatListEvent;
import game.net.message.UserSetEvent;
import game.a.d.e.shop.economy.AnnouncementsEvent;
import game.a.d.e.shop.economy.DataEvent;
import game.a.d.e.shop.economy.ItemListEvent;
import game.a.d.e.shop.economy.LeaderboardListEvent;
import game.a.d.e.shop.economy.TextEvent;
import game.a.d.e.shop.economy.UserInfoEvent;
import game.a.d.e.shop.economy.UserStatsEvent;

import java.util.List;

public interface PacketDecoder {
    /**
     * Serializes login data into bytes; it is one of the two outbound methods, alongside
     * encodeCardSerial.
     */
    byte[] toBytes(LoginPayload loginPayload);

    RoomJoinedEvent decodeGift(byte[] data);

    /**
     * Unlike the list variants, returns a single GameEvent for a command's payload.
     */
    GameEvent decodeEvent(short command, byte[] data);

    /**
     * The per-game list variants (Bacay is plain decode) each decode one command's payload into
     * zero or more events, so a single packet can fan out into several.
     */
    List<GameEvent> decodePhom(short command, byte[] data);

    /**
     * SfsCommandSender uses this to build the byte array it sends for the freecoin like and share
     * requests.
     */
    byte[] encodeCardSerial(CardSerialData cardSerialData);

    RoomInfo decodeFreecoinConfig(byte[] data);

    List<GameEvent> decodeSam(short command, byte[] data);

    AuthResponseEvent decodeAuthResponse(byte[] data);

    List<GameEvent> decodeTienLen(short command, byte[] data);

    AnnouncementsEvent decodeAnnouncements(byte[] data);

    List<GameEvent> decodeTx(short command, byte[] data);

    UserStatsEvent decodeWallet(byte[] data);

    List<GameEvent> decodeLieng(short command, byte[] data);

    GameConfig decodeGameConfig(byte[] data);

    List<GameEvent> decode(short command, byte[] data);

    PlayerProfile decodeTopup(byte[] data);

    List<GameEvent> decodeOe(short command, byte[] data);

    DataEvent decodeProfile(byte[] data);

    List<GameEvent> decodeMauBinh(short command, byte[] data);

    CurrencyRecord decodeCashoutConfig(byte[] data);

    UserSetEvent decodeLrHistories(byte[] data);

    UserInfoEvent decodeLimit(byte[] data);

    TextEvent decodeJarExploded(byte[] data);

    ItemList decodeAgencies(byte[] data);

    LeaderboardListEvent decodeLeaderboard(byte[] data);

    ItemListEvent decodeRanking(byte[] data);

    /**
     * Returns the same event type as decodeRanking but is declared separately, so the two read
     * different byte layouts.
     */
    ItemListEvent decodeRankingDetails(byte[] data);

    /**
     * An overload of decode that takes no command code and returns a CachedPage rather than a list
     * of events.
     */
    CachedPage decode(byte[] data);

    SeatInfoListEvent decodeShopItem(byte[] data);

    SeatListEvent decodeSeatList(byte[] data);
}
