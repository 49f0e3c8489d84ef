package game.protocol.decoder;

import game.cashout.CardSerialData;
import game.config.GameConfig;
import game.app.core.event.GameEvent;
import game.app.core.zone.cache.CachedPage;
import game.app.core.zone.model.CurrencyRecord;
import game.app.core.zone.model.PlayerProfile;
import game.app.core.zone.model.RoomInfo;
import game.app.core.zone.model.ZoneRecord;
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

/**
 * Contract for turning raw payload bytes into typed events and models, plus the two encoders used
 * for outgoing login and card serial payloads.
 */
public interface PacketDecoder {
    byte[] encodeLogin(LoginPayload loginPayload);

    RoomJoinedEvent decodeRoomJoined(byte[] data);

    /**
     * Maps one command code and its payload bytes to a single event; the command picks which
     * structure the bytes are read as.
     */
    GameEvent decodeEvent(short command, byte[] data);

    /**
     * The numbered list variants each decode one command's payload into zero or more events, so a
     * single packet can fan out into several.
     */
    List<GameEvent> decodeEvents1(short command, byte[] data);

    /**
     * SfsCommandSender calls this to turn a serial string into the bytes sent under the "m" key
     * for freecoin like and share.
     */
    byte[] encodeCardSerial(CardSerialData cardSerialData);

    RoomInfo decodeRoomInfo(byte[] data);

    List<GameEvent> decodeEvents2(short command, byte[] data);

    AuthResponseEvent decodeAuthResponse(byte[] data);

    List<GameEvent> decodeEvents3(short command, byte[] data);

    AnnouncementsEvent decodeAnnouncements(byte[] data);

    List<GameEvent> decodeEvents4(short command, byte[] data);

    UserStatsEvent decodeUserStats(byte[] data);

    List<GameEvent> decodeEvents5(short command, byte[] data);

    GameConfig decodeGameConfig(byte[] data);

    List<GameEvent> decodeEvents6(short command, byte[] data);

    PlayerProfile decodePlayerProfile(byte[] data);

    List<GameEvent> decodeEvents7(short command, byte[] data);

    DataEvent decodeData(byte[] data);

    List<GameEvent> decodeEvents8(short command, byte[] data);

    CurrencyRecord decodeCurrencyRecord(byte[] data);

    UserSetEvent decodeUserSet(byte[] data);

    UserInfoEvent decodeUserInfo(byte[] data);

    TextEvent decodeText(byte[] data);

    ZoneRecord decodeRecord(byte[] data);

    LeaderboardListEvent decodeLeaderboard(byte[] data);

    ItemListEvent decodeItemList(byte[] data);

    /**
     * Returns the same event type as decodeItemList but is declared separately, so the two read
     * different byte layouts.
     */
    ItemListEvent decodeItemListAlt(byte[] data);

    CachedPage decodeCachedPage(byte[] data);

    SeatInfoListEvent decodeSeatInfoList(byte[] data);

    SeatListEvent decodeSeatList(byte[] data);
}
