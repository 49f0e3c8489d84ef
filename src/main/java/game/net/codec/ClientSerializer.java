/*
 * Turns server payloads into client model objects and builds outgoing request bytes. Most decode
 * methods create a codec, hand it to r.a with the bytes and the codec's schema, then copy its
 * getters into app models through private convert helpers that turn codec lists into model lists.
 * The two encode methods fill a request object and return the result of r.a with an o.a(256)
 * argument. The per-game decode methods hand the opcode and bytes to parser objects held in
 * fields, so each serializer instance reuses the same parser for every call. decodeEvent picks one
 * branch by command id, and two of its branches also write a PlayerProfile into the engine's
 * PlayerSession.
 */
package game.net.codec;

import game.app.EngineHolder;
import game.app.GameCommand2;
import game.app.core.Currency;
import game.app.core.GameType;
import game.cashout.CardSerialData;
import game.config.BacayConfig;
import game.config.GameConfig;
import game.config.LiengConfig;
import game.config.MauBinhConfig;
import game.config.OeConfig;
import game.config.PhomConfig;
import game.config.SamConfig;
import game.config.ThresholdConfig;
import game.config.TlmnConfig;
import game.app.core.session.PlayerSession;
import game.app.core.data.room.CachedPage;
import game.app.core.data.room.ChatEntry;
import game.app.core.session.room.RoomEntry;
import game.app.core.session.jar.WinnerRecord;
import game.app.client.data.room.BoardInfo;
import game.app.core.session.model.BonusInfo;
import game.app.core.session.payment.CardItem;
import game.app.core.session.model.CardItem2;
import game.app.core.session.payment.CarrierConfig;
import game.app.core.session.payment.CarrierPackGroup;
import game.app.core.data.model.ChatMessage;
import game.app.client.data.room.DailyGift;
import game.app.core.session.profile.CurrencyRecord;
import game.app.client.data.room.GameData;
import game.app.core.session.payment.GoldConfig;
import game.app.core.session.payment.GoldPack;
import game.app.core.session.profile.ItemEntry;
import game.app.core.session.profile.ItemList;
import game.app.core.session.payment.MegaCardConfig;
import game.app.core.session.payment.MegaCardDenomination;
import game.app.core.data.model.PendingItem;
import game.app.core.session.payment.PlayerItem;
import game.app.client.data.room.PlayerName;
import game.app.core.session.profile.PlayerProfile;
import game.app.core.data.model.PlayerSeatInfo;
import game.app.client.data.room.PotInfo;
import game.app.client.data.room.RankEntry;
import game.app.core.session.model.RoomInfo;
import game.app.client.data.room.RoomSettings;
import game.app.client.data.room.SeatPlayer;
import game.app.core.session.payment.TableInfo;
import game.app.core.session.stats.TransactionRecord;
import game.app.core.event.GameEvent;
import game.app.data.entity.JackpotEntry;
import game.app.client.model.RankingRecord;
import game.app.core.room.RoomData;
import game.app.core.model.UserProfile;
import game.app.core.platform.PlatformService;
import game.app.core.player.PlayerData;
import game.protocol.bacay.BacayMessageParser;
import game.app.client.serializer.general.GameCodec;
import game.message.decode.MessageDecoder;
import game.phom.response.PhomResponseParser;
import game.room.parse.RoomPacketParser;
import game.app.net.codec.sam.SamCommandParser;
import game.table.parse.TablePacketParser;
import game.app.net.codec.tl.TlCommandParser;
import game.protocol.decoder.PacketDecoder;
import game.a.d.e.shop.economy.AnnouncementsEvent;
import game.a.d.e.shop.economy.DataEvent;
import game.a.d.e.shop.economy.ItemListEvent;
import game.a.d.e.shop.economy.JarHistoriesEvent;
import game.a.d.e.shop.economy.LeaderboardListEvent;
import game.a.d.e.shop.economy.TextEvent;
import game.a.d.e.shop.economy.UserInfoEvent;
import game.a.d.e.shop.economy.UserStatsEvent;
import game.net.message.CommonServerEvent;
import game.net.message.GameCancelStartEvent;
import game.net.message.GameStartEvent;
import game.net.message.GameUserContinueEvent;
import game.net.message.NewRoomOwnerEvent;
import game.net.message.NewUserEnterEvent;
import game.net.message.NewUserMessageEvent;
import game.net.message.PlainServerEvent;
import game.net.message.ResultCodeEvent;
import game.net.message.RoomInfoEvent;
import game.net.message.RoomJoinedEvent;
import game.net.message.SeatInfoListEvent;
import game.net.message.SeatListEvent;
import game.net.message.StringPairEvent;
import game.net.message.UserMessageDeleteEvent;
import game.net.message.UserMessageEvent;
import game.net.message.UserMessageSeenEvent;
import game.net.message.UserMessageSentEvent;
import game.net.message.UserProfileEvent;
import game.net.message.UserRemoveEvent;
import game.net.message.UserSetEvent;
import game.net.message.UserUpdateEvent;
import game.a.d.e.auth.AuthResponseEvent;
import game.login.LoginPayload;
import game.app.proto.AnnouncementCodec;
import game.app.proto.ChatEntryData;
import game.app.proto.GameRoomCodec;
import game.app.proto.HistoryEntry;
import game.app.proto.IapCodec;
import game.app.proto.LoginRequest;
import game.app.proto.ProfileCodec;
import game.app.proto.RoomCodec;
import game.app.proto.ScoreEntry;
import game.app.proto.ScoreListCodec;
import game.app.proto.UserCodec;
import game.app.proto.UserInfoCodec;
import game.app.proto.message.inbox.MessageCodec;
import game.app.proto.message.inbox.MessageEntry;
import game.app.proto.message.lobby.GroupEntry;
import game.app.proto.message.lobby.GroupPlayer;
import game.app.proto.message.lobby.PlayerEntry;
import game.app.proto.message.lobby.PlayerListCodec;
import game.app.proto.message.lobby.PlayerPageCodec;
import game.app.proto.message.payment.RankListCodec;
import game.app.proto.message.payment.RankRecordData;
import game.app.proto.message.player.event.NewOwnerCodec;
import game.app.proto.message.player.event.NewPlayerCodec;
import game.app.proto.message.player.event.PlayerExitCodec;
import game.app.proto.message.player.event.PlayerInfoData;
import game.app.proto.message.player.event.UserReadyCodec;
import game.app.proto.message.player.event.UserUnreadyCodec;
import game.app.proto.message.ranking.PublicMessageCodec;
import game.app.proto.message.ranking.RankingCodec;
import game.app.proto.message.ranking.RankingEntry;
import game.app.proto.message.room.CardSerialRequest;
import game.app.proto.message.room.RoomBonus;
import game.app.proto.message.room.RoomInfoCodec;
import game.app.proto.message.room.RoomInfoData;
import game.app.proto.message.stats.RoomPlayerCodec;
import game.app.proto.message.stats.SeatPosition;
import game.app.proto.message.stats.StatsData;
import game.app.proto.message.stats.UserSetCodec;
import game.app.proto.message.table.CardData;
import game.app.proto.message.table.CardEntryData;
import game.app.proto.message.table.CardSetCodec;
import game.app.proto.message.table.CarrierCardData;
import game.app.proto.message.table.CarrierDataCodec;
import game.app.proto.message.table.CarrierPackData;
import game.app.proto.message.table.ChatMessagesCodec;
import game.app.proto.message.table.DailyGiftCodec;
import game.app.proto.message.table.ItemData;
import game.app.proto.message.table.ItemListCodec;
import game.app.proto.message.table.PlayerItemData;
import game.app.proto.message.table.PlayerList;
import game.app.proto.message.table.PlayerNameData;
import game.app.proto.message.table.ResultCodec;
import game.app.proto.message.table.RoomDataCodec;
import game.app.proto.message.table.RoomEntryData;
import game.app.proto.message.table.RoomPlayers;
import game.app.proto.message.table.RoomStats;
import game.app.proto.message.table.SeatInfoCodec;
import game.app.proto.message.table.SeatList;
import game.app.proto.message.table.SeatPlayerData;
import game.topup.ui.CardType;
import game.util.Unboxing;
import game.proto.model.jar.JarHistories;
import game.proto.model.jar.JarHistory;
import io.b.o;
import io.b.r;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implements PacketDecoder. The seven parser fields are created with the instance and reused by
 * every call to their matching per-game decode method, while decodePhom builds a fresh parser each
 * time. The other decode methods build their codecs as locals, so those methods keep no state
 * between calls.
 */
public class ClientSerializer implements PacketDecoder {
    /**
     * The logger is looked up by a fixed name rather than by class, and only decodeRankingDetails
     * writes to it.
     */
    private final Logger log = LoggerFactory.getLogger("GameClientSerializerDefault");
    /**
     * Serves decodeSam. The field names do not match the game each parser serves, so follow the
     * method that reads the field, not the name.
     */
    SamCommandParser authCodec = new SamCommandParser();
    /**
     * Serves decodeTienLen. decode(byte[]) declares a local RoomCodec with the same name, which
     * hides this field inside that method.
     */
    TlCommandParser roomCodec = new TlCommandParser();
    /**
     * Serves decodeTx.
     */
    GameCodec gameCodec = new GameCodec();
    /**
     * Serves decodeLieng.
     */
    RoomPacketParser profileCodec = new RoomPacketParser();
    /**
     * Serves the untagged decode(short, byte[]) method.
     */
    BacayMessageParser eventCodec = new BacayMessageParser();
    /**
     * Serves decodeOe, which calls decodeMessages rather than parse.
     */
    MessageDecoder storeCodec = new MessageDecoder();
    /**
     * Serves decodeMauBinh.
     */
    TablePacketParser notifyCodec = new TablePacketParser();

    /**
     * Has nothing to set up, because every field is initialised where it is declared.
     */
    public ClientSerializer() {
    }

    @Override
    public CachedPage decode(byte[] data) {
        // Decodes two optional table lists (gold, coin) into a CachedPage. A list absent from the payload
        // leaves that page field unset rather than empty.
        RoomCodec roomCodec = new RoomCodec();
        // The local codec hides the roomCodec field for the rest of this method. Its getters are
        // read only after r.a has been given the bytes, the codec and the schema.
        r.a(data, roomCodec, RoomCodec.schema());
        CachedPage page = new CachedPage();
        // Each gold entry is mapped by convertEntry in payload order. For example, two entries
        // give a two-element list whose missing numbers read as zero.
        List entries = roomCodec.getGoldEntries();
        if (entries != null) {
            // The target list is sized to the source list, and each source entry gives exactly one
            // ChatEntry.
            List cached = new ArrayList(entries.size());
            Iterator iterator = entries.iterator();

            while (iterator.hasNext()) {
                ChatEntryData entryData = (ChatEntryData) iterator.next();
                cached.add(this.convertEntry(entryData));
            }

            page.setGoldEntries(cached);
        }

        // The coin list follows the same rule as the gold list: a null list leaves setCoinEntries
        // uncalled, and an empty list gives an empty page list.
        List entries2 = roomCodec.getCoinEntries();
        if (entries2 != null) {
            List cached2 = new ArrayList(entries2.size());
            Iterator iterator2 = entries2.iterator();

            while (iterator2.hasNext()) {
                ChatEntryData entryData = (ChatEntryData) iterator2.next();
                cached2.add(this.convertEntry(entryData));
            }

            page.setCoinEntries(cached2);
        }

        return page;
    }

    /**
     * Builds the net.message RoomSettings, written fully qualified because a different
     * RoomSettings class is imported. Only six room fields are copied, and the result is wrapped
     * in a RoomJoinedEvent.
     */
    @Override
    public RoomJoinedEvent decodeGift(byte[] data) {
        UserCodec codec = new UserCodec();
        r.a(data, codec, codec.schema());
        game.net.message.RoomSettings settings = new game.net.message.RoomSettings();
        // The room id is unboxed with intValue, so a payload without a room id throws a
        // NullPointerException here. The other five values pass through as the codec returns them.
        settings.setRoomId(codec.getRoomId().intValue());
        settings.setOwnerId(codec.getOwnerId());
        settings.setMaxPlayers(codec.getMaxPlayers());
        settings.setMinPlayers(codec.getMinPlayers());
        settings.setCoinKind(codec.getCoinKind());
        settings.setBet(codec.getBet());
        return new RoomJoinedEvent(settings);
    }

    /**
     * A null payload returns null instead of an empty RoomInfo, so callers must check for null.
     */
    @Override
    public RoomInfo decodeFreecoinConfig(byte[] data) {
        if (data == null) {
            return null;
        } else {
            RoomInfoCodec codec = new RoomInfoCodec();
            r.a(data, codec, codec.schema());
            // getRoomInfo is dereferenced for every field below, so any non-null payload must
            // carry the room info block. Only the bonus block is optional.
            RoomInfoData source = codec.getRoomInfo();
            RoomBonus bonus = codec.getBonus();
            RoomInfo info = new RoomInfo();
            info.setId(source.getId());
            info.setName(source.getName());
            info.setBet(source.getBet());
            info.setCapacity(source.getCapacity());
            info.setLocked(source.getLocked());
            info.setPlayerCount(source.getPlayerCount());
            info.setStarted(source.getStarted());
            info.setMaxBet(source.getMaxBet());
            info.setMinBet(source.getMinBet());
            info.setTimestamp(source.getTimestamp());
            info.setOwner(source.getOwner());
            info.setGiftcodeUsed(source.getGiftcodeUsed());
            info.setLikeReward(source.getLikeReward());
            info.setShareReward(source.getShareReward());
            info.setRateReward(source.getRateReward());
            info.setRateUsed(source.getRateUsed());
            info.setShareLink(source.getShareLink());
            info.setShareTitle(source.getShareTitle());
            info.setShareDescription(source.getShareDescription());
            // The bonus block is optional. Without it, setBonusInfo is never called and the
            // RoomInfo keeps whatever bonus value it was built with.
            if (bonus != null) {
                BonusInfo bonusInfo = new BonusInfo();
                bonusInfo.setAmount(bonus.getAmount());
                bonusInfo.setRate(bonus.getRate());
                bonusInfo.setActive(bonus.getActive());
                info.setBonusInfo(bonusInfo);
            }

            return info;
        }
    }

    /**
     * Only the serial is read from the card data and copied into the request, so other
     * CardSerialData fields never reach the wire.
     */
    @Override
    public byte[] encodeCardSerial(CardSerialData card) {
        CardSerialRequest request = new CardSerialRequest();
        request.setSerial(card.getSerial());
        // The request uses the same r.a call with an o.a(256) argument that toBytes uses.
        return r.a(request, request.schema(), o.a(256));
    }

    /**
     * Maps the auth profile onto the event: the token becomes the session id, the display name the
     * full name, and the phone the mobile number.
     */
    @Override
    public AuthResponseEvent decodeAuthResponse(byte[] data) {
        ProfileCodec codec = new ProfileCodec();
        r.a(data, codec, ProfileCodec.schema());
        AuthResponseEvent profile = new AuthResponseEvent();
        profile.setSessionId(codec.getToken());
        profile.setUsername(codec.getUserName());
        profile.setFullname(codec.getDisplayName());
        // The Facebook id, gold and coin pass through Unboxing.longOrZero, so an absent value
        // becomes 0 instead of failing.
        profile.setFbId(Unboxing.longOrZero(codec.getFbId()));
        // The user id is unboxed directly, so it must be present in every auth response or a
        // NullPointerException is thrown.
        profile.setUserId(codec.getUserId().intValue());
        profile.setAvatar(codec.getAvatar());
        profile.setMobile(codec.getPhone());
        profile.setJar(codec.getJar());
        profile.setGold(Unboxing.longOrZero(codec.getGold()));
        profile.setCoin(Unboxing.longOrZero(codec.getCoin()));
        profile.setLocked(codec.getLocked());
        profile.setVerified(codec.getVerified());
        return profile;
    }

    /**
     * Serializes a login attempt. The payload must have a platform, because its id is read with no
     * null check.
     */
    @Override
    public byte[] toBytes(LoginPayload payload) {
        LoginRequest loginInfo = new LoginRequest();
        loginInfo.setPlatformId(payload.getPlatform().getId());
        loginInfo.setUserName(payload.getUserName());
        loginInfo.setPassword(payload.getPassword());
        loginInfo.setDeviceId(payload.getDeviceId());
        loginInfo.setDeviceName(payload.getDeviceName());
        loginInfo.setAccessToken(payload.getAccessToken());
        loginInfo.setVersion(payload.getVersion());
        loginInfo.setLanguage(payload.getLanguage());
        // Social id and channel are optional in the payload and are sent as 0 when absent.
        loginInfo.setSocialId(Unboxing.longOrZero(payload.getSocialId()));
        loginInfo.setChannel(Unboxing.intOrZero(payload.getChannel()));
        loginInfo.setReferrer(payload.getReferrer());
        // The provider id is set only when a login provider exists. Otherwise the request leaves
        // that field at its default.
        if (payload.getLoginProvider() != null) {
            loginInfo.setProviderId(payload.getLoginProvider().getCode());
        }

        return r.a(loginInfo, loginInfo.schema(), o.a(256));
    }

    /**
     * The title and the announcement list both come from the same AnnouncementCodec.
     * convertHistory never returns null, so the event always carries a list.
     */
    @Override
    public AnnouncementsEvent decodeAnnouncements(byte[] data) {
        AnnouncementsEvent response = new AnnouncementsEvent();
        AnnouncementCodec history = new AnnouncementCodec();
        r.a(data, history, AnnouncementCodec.schema());
        response.setAnnouncements(this.convertHistory(history.getEntries()));
        response.setTitle(history.getTitle());
        return response;
    }

    /**
     * Every numeric field goes through Unboxing, so a missing table number, bet or count becomes 0
     * and a missing playing flag becomes false.
     */
    private ChatEntry convertEntry(ChatEntryData entry) {
        ChatEntry entity = new ChatEntry();
        entity.setTableNumber(Unboxing.intOrZero(entry.getTableNumber()));
        entity.setBet(Unboxing.longOrZero(entry.getBet()));
        entity.setPlayerCount(Unboxing.intOrZero(entry.getPlayerCount()));
        entity.setMaxPlayers(Unboxing.intOrZero(entry.getMaxPlayers()));
        entity.setPlaying(Unboxing.booleanOrFalse(entry.getPlaying()));
        return entity;
    }

    /**
     * Returns a new mutable list that is empty for null or empty input. Order is kept, one
     * JackpotEntry per HistoryEntry, and title, content, creation time and link are copied as they
     * are.
     */
    private List<JackpotEntry> convertHistory(List<HistoryEntry> records) {
        List jackpots = new ArrayList();
        if (records != null && records.size() > 0) {
            Iterator iterator = records.iterator();

            while (iterator.hasNext()) {
                HistoryEntry record = (HistoryEntry) iterator.next();
                JackpotEntry jackpot = new JackpotEntry();
                jackpot.setTitle(record.getTitle());
                jackpot.setContent(record.getContent());
                jackpot.setCreatedAt(record.getCreatedAt());
                jackpot.setLink(record.getLink());
                jackpots.add(jackpot);
            }
        }

        return jackpots;
    }

    /**
     * A null message gives a null event, not an event with empty stats. With a payload, the event
     * always holds a list, which may be empty.
     */
    @Override
    public UserStatsEvent decodeWallet(byte[] message) {
        UserStatsEvent event = null;
        if (message != null) {
            ScoreListCodec state = new ScoreListCodec();
            r.a(message, state, state.schema());
            List stats = this.convertScores(state.getScores());
            event = new UserStatsEvent();
            event.setStats(stats);
        }

        return event;
    }

    /**
     * Returns an empty mutable list when there are no scores.
     */
    private List<TransactionRecord> convertScores(List<ScoreEntry> scores) {
        List stats = new ArrayList();
        if (scores != null && scores.size() > 0) {
            Iterator iterator = scores.iterator();

            while (iterator.hasNext()) {
                ScoreEntry score = (ScoreEntry) iterator.next();
                Integer scoreValue = score.getScore();
                Integer maxScore = score.getMaxScore();
                Integer userID = score.getUserId();
                Integer wins = score.getWins();
                // All four Integers are unboxed, so a score entry missing any of them throws a
                // NullPointerException. Note the order in the constructor: score, maxScore, wins,
                // then userId, which differs from the order the getters are read in.
                TransactionRecord stat = new TransactionRecord(scoreValue.intValue(), maxScore.intValue(), wins.intValue(), userID.intValue());
                stats.add(stat);
            }
        }

        return stats;
    }

    /**
     * Returns an empty list for null or empty input. Each entry needs an id, because it is
     * unboxed, while the name may be null.
     */
    private List<PlayerItem> convertPlayerList(List<PlayerItemData> entries) {
        List players = new ArrayList();
        if (entries != null && entries.size() > 0) {
            Iterator iterator = entries.iterator();

            while (iterator.hasNext()) {
                PlayerItemData entry = (PlayerItemData) iterator.next();
                PlayerItem player = new PlayerItem();
                Integer id = entry.getId();
                String name = entry.getName();
                player.setId(id.intValue());
                player.setName(name);
                players.add(player);
            }
        }

        return players;
    }

    /**
     * The rank is read straight into an int and the image is unboxed with intValue, so each card
     * needs an image value.
     */
    private List<GoldPack> convertCards(List<CardData> cardDataList) {
        List cards = new ArrayList();
        if (cardDataList != null && cardDataList.size() > 0) {
            Iterator iterator = cardDataList.iterator();

            while (iterator.hasNext()) {
                CardData cardData = (CardData) iterator.next();
                GoldPack card = new GoldPack();
                String cardName = cardData.getName();
                int seatRank = cardData.getRank();
                Integer image = cardData.getImage();
                card.setName(cardName);
                card.setRank(seatRank);
                card.setImage(image.intValue());
                cards.add(card);
            }
        }

        return cards;
    }

    /**
     * Amount and quantity are both unboxed, so each denomination must carry both. For example, a
     * list holding amount 10000 and quantity 5 gives one MegaCardDenomination with those two ints.
     */
    private List<MegaCardDenomination> convertSeats(List<SeatList> seatLists) {
        List seats = new ArrayList();
        if (seatLists != null && seatLists.size() > 0) {
            Iterator iterator = seatLists.iterator();

            while (iterator.hasNext()) {
                SeatList seatList = (SeatList) iterator.next();
                MegaCardDenomination seat = new MegaCardDenomination();
                seat.setAmount(seatList.getAmount().intValue());
                seat.setQuantity(seatList.getQuantity().intValue());
                seats.add(seat);
            }
        }

        return seats;
    }

    /**
     * The general block and the Tlmn, Phom, Sam, Bacay, Lieng, Threshold and Oe blocks are
     * dereferenced with no check, so every config payload must contain them. Only the MauBinh
     * block is optional.
     */
    @Override
    public GameConfig decodeGameConfig(byte[] data) {
        GameConfig gameConfig = new GameConfig();
        GameRoomCodec configCodec = new GameRoomCodec();
        r.a(data, configCodec, configCodec.schema());
        gameConfig.setStartGameCountdownSeconds(configCodec.getGeneralConfig().getStartGameCountdownSeconds());
        // The transfer fee percent and limit overwrite GameConfig's defaults only when the payload
        // carries them.
        if (configCodec.getGeneralConfig().getTransferFeePercent() != null) {
            gameConfig.setTransferFeePercent(configCodec.getGeneralConfig().getTransferFeePercent());
        }

        if (configCodec.getGeneralConfig().getTransferFeeLimit() != null) {
            gameConfig.setTransferFeeLimit(configCodec.getGeneralConfig().getTransferFeeLimit());
        }

        TlmnConfig tlConfig = new TlmnConfig();
        tlConfig.setFirstValue(configCodec.getTlmnConfig().getFirstValue().intValue());
        tlConfig.setSecondValue(configCodec.getTlmnConfig().getSecondValue().intValue());
        // The optional Boolean flags for each game are copied only when present, so an absent flag
        // keeps the config object's own default.
        if (configCodec.getTlmnConfig().getOptionEnabled() != null) {
            tlConfig.setOptionEnabled(configCodec.getTlmnConfig().getOptionEnabled().booleanValue());
        }

        if (configCodec.getTlmnConfig().getEnabled() != null) {
            tlConfig.setEnabled(configCodec.getTlmnConfig().getEnabled().booleanValue());
        }

        gameConfig.setTlmnConfig(tlConfig);
        PhomConfig phomConfig = new PhomConfig();
        phomConfig.setFirstValue(configCodec.getPhomConfig().getFirstValue().intValue());
        phomConfig.setFifthValue(configCodec.getPhomConfig().getFifthValue().intValue());
        phomConfig.setThirdValue(configCodec.getPhomConfig().getThirdValue().intValue());
        phomConfig.setFourthValue(configCodec.getPhomConfig().getFourthValue().intValue());
        phomConfig.setSecondValue(configCodec.getPhomConfig().getSecondValue().intValue());
        if (configCodec.getPhomConfig().getOptionEnabled() != null) {
            phomConfig.setOptionEnabled(configCodec.getPhomConfig().getOptionEnabled().booleanValue());
        }

        if (configCodec.getPhomConfig().getEnabled() != null) {
            phomConfig.setEnabled(configCodec.getPhomConfig().getEnabled().booleanValue());
        }

        gameConfig.setPhomConfig(phomConfig);
        SamConfig samConfig = new SamConfig();
        samConfig.setFirstValue(configCodec.getSamConfig().getFirstValue().intValue());
        samConfig.setSecondValue(configCodec.getSamConfig().getSecondValue().intValue());
        samConfig.setThirdValue(configCodec.getSamConfig().getThirdValue().intValue());
        if (configCodec.getSamConfig().getOptionEnabled() != null) {
            samConfig.setOptionEnabled(configCodec.getSamConfig().getOptionEnabled().booleanValue());
        }

        if (configCodec.getSamConfig().getEnabled() != null) {
            samConfig.setEnabled(configCodec.getSamConfig().getEnabled().booleanValue());
        }

        gameConfig.setSamConfig(samConfig);
        // The four Bacay delays are unboxed with intValue, so each must be present. Only the
        // enabled flag is optional.
        BacayConfig bcConfig = new BacayConfig();
        bcConfig.setSecondDelay(configCodec.getBacayConfig().getSecondDelay().intValue());
        bcConfig.setFirstDelay(configCodec.getBacayConfig().getFirstDelay().intValue());
        bcConfig.setThirdDelay(configCodec.getBacayConfig().getThirdDelay().intValue());
        bcConfig.setFourthDelay(configCodec.getBacayConfig().getFourthDelay().intValue());
        if (configCodec.getBacayConfig().getEnabled() != null) {
            bcConfig.setEnabled(configCodec.getBacayConfig().getEnabled().booleanValue());
        }

        gameConfig.setBacayConfig(bcConfig);
        LiengConfig liengConfig = new LiengConfig();
        liengConfig.setFirstValue(configCodec.getLiengConfig().getValue().intValue());
        liengConfig.setSecondValue(configCodec.getLiengConfig().getValue().intValue());
        if (configCodec.getLiengConfig().getEnabled() != null) {
            liengConfig.setEnabled(configCodec.getLiengConfig().getEnabled().booleanValue());
        }

        gameConfig.setLiengConfig(liengConfig);
        // The threshold values are passed to the setters without unboxing, unlike the int values
        // above.
        ThresholdConfig thresholdConfig = new ThresholdConfig();
        thresholdConfig.setFirstValue(configCodec.getThresholdConfig().getFirstValue());
        thresholdConfig.setSecondValue(configCodec.getThresholdConfig().getSecondValue());
        gameConfig.setThresholdConfig(thresholdConfig);
        OeConfig oeConfig = new OeConfig();
        oeConfig.setSecondValue(configCodec.getOeConfig().getSecondValue());
        oeConfig.setFourthValue(configCodec.getOeConfig().getFourthValue());
        oeConfig.setThirdValue(configCodec.getOeConfig().getThirdValue());
        oeConfig.setFirstValue(configCodec.getOeConfig().getFirstValue());
        if (configCodec.getOeConfig().getEnabled() != null) {
            oeConfig.setEnabled(configCodec.getOeConfig().getEnabled().booleanValue());
        }

        gameConfig.setOeConfig(oeConfig);
        MauBinhConfig mbConfig = new MauBinhConfig();
        // When the MauBinh block is absent, setMauBinhConfig is never called, and the unused
        // mbConfig is dropped.
        if (configCodec.getMauBinhConfig() != null) {
            mbConfig.setFirstValue(configCodec.getMauBinhConfig().getFirstValue().intValue());
            mbConfig.setSecondValue(configCodec.getMauBinhConfig().getSecondValue().intValue());
            if (configCodec.getMauBinhConfig().getSecondEnabled() != null) {
                mbConfig.setSecondEnabled(configCodec.getMauBinhConfig().getSecondEnabled().booleanValue());
            }

            gameConfig.setMauBinhConfig(mbConfig);
        }

        return gameConfig;
    }

    /**
     * Builds a PlayerProfile from up to six optional sections. A null payload returns null, and
     * each missing section leaves its part of the profile either null or unset, as detailed below.
     */
    @Override
    public PlayerProfile decodeTopup(byte[] data) {
        PlayerProfile roomInfo = null;
        if (data != null) {
            RoomDataCodec roomDataCodec = new RoomDataCodec();
            r.a(data, roomDataCodec, roomDataCodec.schema());
            RoomPlayers players = roomDataCodec.getRoomPlayers();
            PlayerList playerList = roomDataCodec.getPlayerList();
            CardSetCodec cardSet = roomDataCodec.getCardSet();
            RoomStats stats = roomDataCodec.getRoomStats();
            ResultCodec resultCodec = roomDataCodec.getResult();
            CarrierDataCodec carrierDataCodec = roomDataCodec.getCarrierData();
            roomInfo = new PlayerProfile();
            // The section lists start empty and are replaced only when their section is present.
            // The names list starts with capacity 3 and is replaced by the codec's own list when
            // the players section exists.
            Object seatList = new ArrayList();
            List listNames = new ArrayList(3);
            if (players != null) {
                seatList = this.convertSeats(players.getDenominations());
                listNames = players.getNames();
            }

            Object carrierGroup = new ArrayList();
            if (playerList != null) {
                carrierGroup = this.convertPlayerList(playerList.getPlayers());
            }

            Object deals = new ArrayList();
            if (cardSet != null) {
                deals = this.convertCards(cardSet.getCards());
            }

            // Both the card set and the stats section fill the same deals list. When both are
            // present, the stats cards replace the card set cards, because this step runs second.
            if (stats != null) {
                deals = this.convertCardList(stats.getCards());
            }

            BoardInfo boardInfo = new BoardInfo();
            PotInfo pot = new PotInfo();
            RoomSettings gameSetting = new RoomSettings();
            List seats;
            // The result section feeds the board names, the pot and the room settings. The pot
            // total is set only when seat info is present, while convertSeatInfo accepts a null
            // codec and returns an empty seat list.
            if (resultCodec != null) {
                if (resultCodec.getSeatInfo() != null) {
                    pot.setTotal(resultCodec.getSeatInfo().getTotal());
                }

                seats = this.convertSeatInfo(resultCodec.getSeatInfo());
                pot.setSeatPlayers(seats);
                List mine = this.convertNameEntries(resultCodec.getNameEntries());
                boardInfo.setNames(mine);
                // The pack group is optional inside the result. Without it, the room settings keep
                // their default title and groups.
                if (resultCodec.getPackGroup() != null) {
                    List history = this.convertSeatList(resultCodec.getPackGroup().getGroups());
                    gameSetting.setTitle(resultCodec.getPackGroup().getTitle());
                    gameSetting.setGroups(history);
                }
            }

            List carrierGroups = new ArrayList();
            CarrierConfig carrier = new CarrierConfig();
            // The carrier title and groups are taken only when the carrier section exists.
            // Otherwise the carrier keeps an empty group list and is not attached below.
            if (carrierDataCodec != null) {
                carrier.setTitle(carrierDataCodec.getTitle());
                carrierGroups = this.convertSeatList(carrierDataCodec.getGroups());
            }

            // Every container is filled whatever arrived, but the checks below attach only the
            // ones whose section was present.
            MegaCardConfig packSeatEntries = new MegaCardConfig();
            TableInfo packEntries = new TableInfo();
            GoldConfig packDenomination = new GoldConfig();
            GameData gameBoard = new GameData();
            carrier.setGroups(carrierGroups);
            gameBoard.setBoardInfo(boardInfo);
            gameBoard.setPotInfo(pot);
            gameBoard.setRoomSettings(gameSetting);
            packSeatEntries.setDenominations((List) seatList);
            packSeatEntries.setNames(listNames);
            packEntries.setPlayers((List) carrierGroup);
            packDenomination.setPacks((List) deals);
            // TableInfo and MegaCardConfig are set to null explicitly when their section is
            // missing, while the carrier config and game data below are simply left unset.
            if (playerList != null) {
                packEntries.setTitle(playerList.getTitle());
                roomInfo.setTableInfo(packEntries);
            } else {
                roomInfo.setTableInfo((TableInfo) null);
            }

            if (players != null) {
                roomInfo.setMegaCardConfig(packSeatEntries);
            } else {
                roomInfo.setMegaCardConfig((MegaCardConfig) null);
            }

            // The gold config is attached when either card source was present, holding whichever
            // list was decoded last.
            if (stats != null || cardSet != null) {
                roomInfo.setGoldConfig(packDenomination);
            } else {
                roomInfo.setGoldConfig((GoldConfig) null);
            }

            if (carrierDataCodec != null) {
                roomInfo.setCarrierConfig(carrier);
            }

            if (resultCodec != null) {
                roomInfo.setGameData(gameBoard);
            }
        }

        return roomInfo;
    }

    /**
     * Returns an empty list for a null input. Each pack becomes one CarrierPackGroup whose
     * CardItems keep the card order and copy name, price and value as they are.
     */
    private List<CarrierPackGroup> convertSeatList(List<CarrierPackData> carrierGroups) {
        ArrayList groups = new ArrayList();
        if (carrierGroups != null) {
            Iterator iterator = carrierGroups.iterator();

            while (iterator.hasNext()) {
                CarrierPackData carrierPackData = (CarrierPackData) iterator.next();
                CarrierPackGroup group = new CarrierPackGroup();
                ArrayList entries = new ArrayList();
                // A pack with no cards decodes with an absent card list, which gives no entries.
                Iterator cardIterator = carrierPackData.getCards() == null ? Collections.<CarrierCardData>emptyList().iterator() : carrierPackData.getCards().iterator();

                while (cardIterator.hasNext()) {
                    CarrierCardData cardData = (CarrierCardData) cardIterator.next();
                    CardItem item = new CardItem();
                    item.setName(cardData.getName());
                    item.setPrice(cardData.getPrice());
                    item.setValue(cardData.getValue());
                    entries.add(item);
                }

                group.setName(carrierPackData.getName());
                group.setCards(entries);
                groups.add(group);
            }
        }

        return groups;
    }

    /**
     * Maps each seat to a SeatPlayer with only its seat and player name. The total is read by the
     * caller, not here.
     */
    private List<SeatPlayer> convertSeatInfo(SeatInfoCodec seatInfoCodec) {
        List packs = new ArrayList();
        if (seatInfoCodec != null) {
            // An absent seat list inside a present SeatInfoCodec gives no seats.
            Iterator iterator = seatInfoCodec.getSeats() == null ? Collections.<SeatPlayerData>emptyList().iterator() : seatInfoCodec.getSeats().iterator();

            while (iterator.hasNext()) {
                SeatPlayerData seat = (SeatPlayerData) iterator.next();
                SeatPlayer player = new SeatPlayer();
                player.setSeat(seat.getSeat());
                player.setPlayerName(seat.getPlayerName());
                packs.add(player);
            }
        }

        return packs;
    }

    /**
     * Copies name and display name pairwise. A null input gives an empty list, and an empty input
     * gives an empty list too.
     */
    private List<PlayerName> convertNameEntries(List<PlayerNameData> nameDataList) {
        List names = new ArrayList();
        if (nameDataList != null) {
            Iterator iterator = nameDataList.iterator();

            while (iterator.hasNext()) {
                PlayerNameData nameData = (PlayerNameData) iterator.next();
                PlayerName entry = new PlayerName();
                entry.setName(nameData.getName());
                entry.setDisplayName(nameData.getDisplayName());
                names.add(entry);
            }
        }

        return names;
    }

    /**
     * Mirrors convertCards for CardEntryData: the rank is read as an int and the image must be
     * present to unbox.
     */
    private List<GoldPack> convertCardList(List<CardEntryData> cardDataList) {
        List cards = new ArrayList();
        if (cardDataList != null && cardDataList.size() > 0) {
            Iterator iterator = cardDataList.iterator();

            while (iterator.hasNext()) {
                CardEntryData cardData = (CardEntryData) iterator.next();
                GoldPack card = new GoldPack();
                String cardName = cardData.getName();
                int seatRank = cardData.getRank();
                Integer image = cardData.getImage();
                card.setName(cardName);
                card.setRank(seatRank);
                card.setImage(image.intValue());
                cards.add(card);
            }
        }

        return cards;
    }

    /**
     * Always returns an event. With a null payload the item is never set, so callers must check
     * the item rather than the event.
     */
    @Override
    public DataEvent decodeProfile(byte[] data) {
        DataEvent response = new DataEvent();
        StatsData statsData = new StatsData();
        if (data != null) {
            r.a(data, statsData, statsData.schema());
            response.setItem(this.toStats(statsData));
        }

        return response;
    }

    /**
     * Copies the eight fields one for one. toStatsSet repeats the same mapping inline.
     */
    private CardItem2 toStats(StatsData statsData) {
        CardItem2 stats = new CardItem2();
        stats.setId(statsData.getId());
        stats.setName(statsData.getName());
        stats.setWins(statsData.getWins());
        stats.setLosses(statsData.getLosses());
        stats.setAvatar(statsData.getAvatar());
        stats.setDraws(statsData.getDraws());
        stats.setLevel(statsData.getLevel());
        stats.setExperience(statsData.getExperience());
        return stats;
    }

    @Override
    public CurrencyRecord decodeCashoutConfig(byte[] data) {
        CurrencyRecord result = new CurrencyRecord();
        RoomPlayerCodec history = new RoomPlayerCodec();
        // A null payload returns a CurrencyRecord with no list set. A payload with an empty list
        // gets an empty list instead.
        if (data != null) {
            r.a(data, history, history.schema());
            // The denominations go through convertSeatPositions, which shares its rules with
            // convertSeats.
            List players = history.getDenominations();
            Object seats = new ArrayList();
            if (players != null && players.size() > 0) {
                seats = this.convertSeatPositions(players);
            }

            result.setDenominations((List) seats);
        }

        return result;
    }

    /**
     * Always returns an event. Users are set only for a non-null payload, and then always to a
     * set, which may be empty.
     */
    @Override
    public UserSetEvent decodeLrHistories(byte[] data) {
        UserSetEvent response = new UserSetEvent();
        UserSetCodec codec = new UserSetCodec();
        if (data != null) {
            r.a(data, codec, codec.schema());
            response.setUsers(this.toStatsSet(codec.getStats()));
        }

        return response;
    }

    /**
     * Collecting into a HashSet drops order and merges entries that CardItem2's equals and
     * hashCode treat as equal, so the result may be smaller than the input. No stats gives an
     * immutable empty set.
     */
    private Set<CardItem2> toStatsSet(List<StatsData> stats) {
        Set statsSet;
        if (stats != null && stats.size() != 0) {
            statsSet = new HashSet();
            Iterator iterator = stats.iterator();

            while (iterator.hasNext()) {
                StatsData statsData = (StatsData) iterator.next();
                CardItem2 cardItem = new CardItem2();
                cardItem.setId(statsData.getId());
                cardItem.setName(statsData.getName());
                cardItem.setWins(statsData.getWins());
                cardItem.setLosses(statsData.getLosses());
                cardItem.setAvatar(statsData.getAvatar());
                cardItem.setDraws(statsData.getDraws());
                cardItem.setLevel(statsData.getLevel());
                cardItem.setExperience(statsData.getExperience());
                statsSet.add(cardItem);
            }
        } else {
            statsSet = Collections.emptySet();
        }

        return statsSet;
    }

    /**
     * Same as convertSeats but for SeatPosition. Amount and quantity must both be present to
     * unbox.
     */
    private List<MegaCardDenomination> convertSeatPositions(List<SeatPosition> seatPositions) {
        List seats = new ArrayList();
        if (seatPositions != null && seatPositions.size() > 0) {
            Iterator iterator = seatPositions.iterator();

            while (iterator.hasNext()) {
                SeatPosition seatPosition = (SeatPosition) iterator.next();
                MegaCardDenomination entry = new MegaCardDenomination();
                entry.setAmount(seatPosition.getAmount().intValue());
                entry.setQuantity(seatPosition.getQuantity().intValue());
                seats.add(entry);
            }
        }

        return seats;
    }

    /**
     * A null payload returns null. Otherwise only the name and level from the UserInfoCodec are
     * copied.
     */
    @Override
    public UserInfoEvent decodeLimit(byte[] data) {
        UserInfoCodec codec = new UserInfoCodec();
        UserInfoEvent response = null;
        if (data != null) {
            r.a(data, codec, codec.schema());
            response = new UserInfoEvent();
            response.setName(codec.getName());
            response.setLevel(codec.getLevel());
        }

        return response;
    }

    /**
     * Reuses UserInfoCodec and keeps only its name field, as the event text. A null payload
     * returns null.
     */
    @Override
    public TextEvent decodeJarExploded(byte[] data) {
        UserInfoCodec codec = new UserInfoCodec();
        TextEvent response = null;
        if (data != null) {
            r.a(data, codec, codec.schema());
            response = new TextEvent();
            response.setText(codec.getName());
        }

        return response;
    }

    /**
     * The ItemList made at the start is discarded for a null payload, and the method returns null.
     * A payload always gives a list, which may be empty.
     */
    @Override
    public ItemList decodeAgencies(byte[] data) {
        ItemList list = new ItemList();
        ItemListCodec codec = new ItemListCodec();
        if (data != null) {
            r.a(data, codec, codec.schema());
            list.setItems(this.convertItemList(codec.getItems()));
        } else {
            list = null;
        }

        return list;
    }

    /**
     * Copies eight text and number fields per item in payload order. Returns an empty mutable list
     * for null or empty input.
     */
    private List<ItemEntry> convertItemList(List<ItemData> history) {
        List items = new ArrayList();
        if (history != null && history.size() > 0) {
            Iterator iterator = history.iterator();

            while (iterator.hasNext()) {
                ItemData itemData = (ItemData) iterator.next();
                ItemEntry item = new ItemEntry();
                item.setId(itemData.getId());
                item.setName(itemData.getName());
                item.setIcon(itemData.getIcon());
                item.setDescription(itemData.getDescription());
                item.setPrice(itemData.getPrice());
                item.setUsername(itemData.getUsername());
                item.setPhone(itemData.getPhone());
                item.setAddress(itemData.getAddress());
                items.add(item);
            }
        }

        return items;
    }

    private List<RankingRecord> convertRankings(List<RankingEntry> rankings) {
        List ranks = new ArrayList();
        // An absent rankings list yields an empty list, and each rank must be non-null to unbox.
        Iterator iterator = rankings == null ? Collections.<RankingEntry>emptyList().iterator() : rankings.iterator();

        while (iterator.hasNext()) {
            RankingEntry rankingEntry = (RankingEntry) iterator.next();
            Integer rank = rankingEntry.getRank();
            Long coins = rankingEntry.getCoins();
            Long ngu = rankingEntry.getPoints();
            Long gold = rankingEntry.getGold();
            Long xp = rankingEntry.getXp();
            // The level is read straight into an int, while coins, points, gold and xp stay as
            // Long and may be null.
            int level = rankingEntry.getLevel();
            // The RankingRecord arguments run coins, gold, xp, then points, then level, so the
            // points value is passed fifth even though it is read second. The last argument is
            // always an empty string.
            ranks.add(new RankingRecord(rank.intValue(), coins, gold, xp, ngu, level, ""));
        }

        return ranks;
    }

    /**
     * The codec's entry list may be absent, because convertRankings treats null as empty.
     */
    @Override
    public LeaderboardListEvent decodeLeaderboard(byte[] data) {
        RankingCodec rankingCodec = new RankingCodec();
        r.a(data, rankingCodec, rankingCodec.schema());
        List ranks = this.convertRankings(rankingCodec.getEntries());
        LeaderboardListEvent response = new LeaderboardListEvent();
        response.setRanks(ranks);
        return response;
    }

    /**
     * Always returns an event. Records are mapped, then sorted with Collections.sort, so RankEntry
     * must be Comparable. With no records, the immutable empty list is sorted, which changes
     * nothing.
     */
    @Override
    public ItemListEvent decodeRanking(byte[] data) {
        ItemListEvent response = new ItemListEvent();
        if (data != null) {
            RankListCodec rankingCodec = new RankListCodec();
            r.a(data, rankingCodec, rankingCodec.schema());
            List ranks = this.convertTransactions(rankingCodec.getRecords());
            Collections.sort(ranks);
            response.setItems(ranks);
        }

        return response;
    }

    /**
     * Handles one top-up record. Before mapping it, the method reports the top-up to
     * PlatformService and writes the same text to the log. So the engine must hold a PlayerSession
     * with a UserProfile, and the record must carry time, card type and amount, all of which are
     * unboxed or called.
     */
    @Override
    public ItemListEvent decodeRankingDetails(byte[] data) {
        ItemListEvent response = new ItemListEvent();
        if (data != null) {
            RankRecordData rankingCodec = new RankRecordData();
            r.a(data, rankingCodec, rankingCodec.schema());
            // The tracking text is built from the username, the record time as a Date, the
            // CardType name for the record's card type and the amount. The channel argument is
            // "SMS" when the card type is 1 and "CARD" for any other value, and the amount is also
            // passed as an int.
            if (rankingCodec != null) {
                EngineHolder.getEngine().get(PlatformService.class)
                        .trackTopUp(EngineHolder.getEngine().
                                        get(PlayerSession.class)
                                        .get(UserProfile.class)
                                        .getUsername() +
                                " - " + new Date(rankingCodec.getTime().longValue()) + " - Nạp thẻ: " + CardType.fromValue(rankingCodec.getCardType().intValue()).toString() + " thành công" +
                                " - Mệnh giá:" + rankingCodec.getAmount(), EngineHolder.getEngine().
                                get(PlayerSession.class)
                                .get(UserProfile.class)
                                .getUsername(), rankingCodec.getCardType().intValue() == 1 ? "SMS" : "CARD", rankingCodec.getAmount().intValue());
                // Writes the same facts as the tracking call to the class logger at info level.
                this.log.info(EngineHolder.getEngine().get(PlayerSession.class)
                        .get(UserProfile.class).getUsername() + " - " + new Date(rankingCodec.getTime().longValue()) +

                        " - Nạp thẻ: " + CardType.fromValue(rankingCodec.getCardType().intValue()).toString() + " thành công" +

                        " - Mệnh giá: " + rankingCodec.getAmount());
            }

            // The single record is wrapped in a one-element list, so it goes through the same
            // mapping and sort as decodeRanking.
            List ranks = this.convertTransactions(Arrays.asList(new RankRecordData[]{rankingCodec}));
            Collections.sort(ranks);
            response.setItems(ranks);
        }

        return response;
    }

    /**
     * Card type, time, amount and status are copied as they are, and every note is set to an empty
     * string. No records gives an immutable empty list, so callers must not add to it.
     */
    private List<RankEntry> convertTransactions(List<RankRecordData> rankings) {
        List ranks;
        if (rankings != null && rankings.size() != 0) {
            ranks = new ArrayList();
            Iterator iterator = rankings.iterator();

            while (iterator.hasNext()) {
                RankRecordData rank = (RankRecordData) iterator.next();
                RankEntry entry = new RankEntry();
                entry.setCardType(rank.getCardType());
                entry.setTime(rank.getTime());
                entry.setAmount(rank.getAmount());
                entry.setStatus(rank.getStatus());
                entry.setNote("");
                ranks.add(entry);
            }
        } else {
            ranks = Collections.emptyList();
        }

        return ranks;
    }

    // Reads the first four bytes as a big-endian int.
    public static int readBigEndianInt(byte[] data) {
        // Each byte is masked with 255 so a negative byte does not sign-extend into the higher
        // bits. For example, {0, 0, 1, 2} gives 1 << 8 | 2 = 258. Needs at least four bytes or an
        // ArrayIndexOutOfBoundsException is thrown, and bytes after the fourth are ignored.
        return data[3] & 255 | (data[2] & 255) << 8 | (data[1] & 255) << 16 | (data[0] & 255) << 24;
    }

    /**
     * The list is iterated without a null check. Its only caller reaches here only after checking
     * that the list is non-null and non-empty.
     */
    private List<RoomEntry> convertMessageHistory(List<RoomEntryData> messages) {
        ArrayList history = new ArrayList();
        Iterator iterator = messages.iterator();

        while (iterator.hasNext()) {
            RoomEntryData message = (RoomEntryData) iterator.next();
            RoomEntry textMessage = new RoomEntry();
            textMessage.setGameId(message.getGameId());
            textMessage.setQuickMessages(message.getQuickMessages());
            history.add(textMessage);
        }

        return history;
    }

    /**
     * Tests the command id against each GameCommand2 id in turn, and the first match decodes the
     * payload. An id that matches no branch leaves the response null, so callers get null for
     * unknown commands.
     */
    @Override
    public GameEvent decodeEvent(short id, byte[] data) {
        Object response = null;
        if (GameCommand2.NEW_OWNER.getId() == id) {
            NewOwnerCodec model = new NewOwnerCodec();
            r.a(data, model, model.schema());
            response = new NewRoomOwnerEvent(model.getOwnerId());
        } else if (GameCommand2.JAR_HISTORIES.getId() == id) {
            // Jar histories are mapped by convertJarHistories, which gives an empty list when the
            // payload carries none.
            JarHistories jarHistories = new JarHistories();
            r.a(data, jarHistories, jarHistories.schema());
            List records = this.convertJarHistories(jarHistories.getHistories());
            JarHistoriesEvent jarEvent = new JarHistoriesEvent();
            response = jarEvent;
            jarEvent.setJarHistories(records);
        } else {
            PublicMessageCodec publicMessage;
            if (GameCommand2.PUSH_CHAT_MESSAGES.getId() == id) {
                ChatMessagesCodec chatCodec = new ChatMessagesCodec();
                r.a(data, chatCodec, chatCodec.schema());
                // The player profile is updated only when messages are present. An empty or absent
                // list leaves the session untouched, yet the same CommonServerEvent is still
                // returned.
                List room = chatCodec.getMessages();
                if (room != null && room.size() > 0) {
                    List playerSession = this.convertMessageHistory(room);
                    // This is the session.room RoomInfo, written fully qualified because the
                    // imported RoomInfo is a different class.
                    game.app.core.session.room.RoomInfo userProfile = new game.app.core.session.room.RoomInfo();
                    userProfile.setEntries(playerSession);
                    // If the session has no PlayerProfile yet, a new one is created. The put below
                    // then stores it, so later readers of the session find the room entries.
                    PlayerProfile profile = EngineHolder.getEngine().get(PlayerSession.class).get(PlayerProfile.class);
                    if (profile == null) {
                        profile = new PlayerProfile();
                    }

                    profile.setRoomInfo(userProfile);
                    EngineHolder.getEngine().get(PlayerSession.class).put(PlayerProfile.class, profile);
                }

                response = new CommonServerEvent("chat messages");
            } else if (GameCommand2.PUBLIC_MESSAGE.getId() == id) {
                publicMessage = new PublicMessageCodec();
                r.a(data, publicMessage, publicMessage.schema());
                // The code and content go into a ResultCodeEvent as they are.
                int code = publicMessage.getCode();
                String content = publicMessage.getContent();
                response = new ResultCodeEvent(code, content);
            } else if (GameCommand2.PUSH_DAILY_GIFT.getId() == id) {
                DailyGiftCodec giftCodec = new DailyGiftCodec();
                r.a(data, giftCodec, giftCodec.schema());
                // The gift is both returned inside a RoomInfoEvent and stored in the session's
                // PlayerProfile as a DailyGift, creating the profile if the session lacks one.
                RoomData ex = this.toDailyGift(giftCodec);
                RoomInfoEvent roomInfoEvent = new RoomInfoEvent();
                roomInfoEvent.setRoomData(ex);
                PlayerProfile profile = EngineHolder.getEngine().get(PlayerSession.class).get(PlayerProfile.class);
                if (profile == null) {
                    profile = new PlayerProfile();
                }

                DailyGift dailyGift = new DailyGift();
                dailyGift.setGift(ex);
                profile.setDailyGift(dailyGift);
                EngineHolder.getEngine().get(PlayerSession.class).put(PlayerProfile.class, profile);
                response = roomInfoEvent;
            } else {
                UserInfoEvent leaveEvent;
                // Both leave branches ignore the payload and return a UserInfoEvent whose name
                // field holds a fixed user-facing message.
                if (GameCommand2.ROOM_LEAVE_OK.getId() == id) {
                    leaveEvent = new UserInfoEvent();
                    response = leaveEvent;
                    leaveEvent.setName("Đăng kí thoát bàn thành công.\nVui lòng đợi hết ván chơi.");
                } else if (GameCommand2.ROOM_LEAVE_CANCEL.getId() == id) {
                    leaveEvent = new UserInfoEvent();
                    response = leaveEvent;
                    leaveEvent.setName("Huỷ thoát bàn thành công.");
                } else {
                    StringPairEvent iapEvent;
                    // The key and value from the IapCodec are passed through unchanged in a
                    // StringPairEvent.
                    if (GameCommand2.Z_IAP_GOOGLE.getId() == id) {
                        IapCodec iapCodec = new IapCodec();
                        r.a(data, iapCodec, iapCodec.schema());
                        iapEvent = new StringPairEvent();
                        response = iapEvent;
                        iapEvent.setKey(iapCodec.getKey());
                        iapEvent.setValue(iapCodec.getValue());
                    } else {
                        UserMessageEvent messageEvent;
                        if (GameCommand2.MESSAGES.getId() == id) {
                            MessageCodec messageCodec = new MessageCodec();
                            r.a(data, messageCodec, messageCodec.schema());
                            ArrayList messageEntries = new ArrayList();
                            // An absent entry list gives an empty event list, not null.
                            Iterator chatMessage = messageCodec.getEntries() == null ? Collections.<MessageEntry>emptyList().iterator() : messageCodec.getEntries().iterator();

                            while (chatMessage.hasNext()) {
                                MessageEntry entry = (MessageEntry) chatMessage.next();
                                ChatMessage message = new ChatMessage();
                                message.setId(entry.getId());
                                message.setSenderName(entry.getSenderName());
                                message.setTimestamp(entry.getCreatedAt());
                                message.setRead(entry.getRead());
                                String imageUrl = entry.getAvatar();
                                // A positive Facebook id replaces the stored avatar with that
                                // user's Graph API picture URL, and a null or non-positive id
                                // keeps the avatar.
                                if (entry.getFacebookId() != null && entry.getFacebookId().longValue() > 0L) {
                                    imageUrl = "https://graph.facebook.com/" + entry.getFacebookId() + "/picture?type=square&width=128&height=128";
                                }

                                message.setSenderAvatar(imageUrl);
                                message.setFacebookId(entry.getFacebookId());
                                message.setTitle(entry.getTitle());
                                message.setContent(entry.getContent());
                                message.setSenderId(entry.getSenderId());
                                message.setType(entry.getType());
                                messageEntries.add(message);
                            }

                            messageEvent = new UserMessageEvent(messageEntries);
                            response = messageEvent;
                        } else {
                            UserMessageSentEvent sentEvent;
                            if (GameCommand2.MESSAGE_SEND.getId() == id) {
                                // The raw payload bytes become the string with the platform
                                // default charset, without going through any codec.
                                sentEvent = new UserMessageSentEvent(new String(data));
                                response = sentEvent;
                            } else {
                                UserMessageSeenEvent seenEvent;
                                if (GameCommand2.MESSAGE_SEEN.getId() == id) {
                                    // The payload is a bare four-byte big-endian message id. For
                                    // example, bytes {0, 0, 0, 42} give id 42.
                                    int seenMessageId = readBigEndianInt(data);
                                    seenEvent = new UserMessageSeenEvent(seenMessageId);
                                    response = seenEvent;
                                } else if (GameCommand2.MESSAGE_DELETE.getId() == id) {
                                    int messageId = readBigEndianInt(data);
                                    UserMessageDeleteEvent deleteEvent = new UserMessageDeleteEvent(messageId);
                                    response = deleteEvent;
                                } else if (GameCommand2.PROFILE_CHANGE_PASSWORD.getId() == id) {
                                    // The payload is not read. The event only signals that the
                                    // command arrived.
                                    response = new PlainServerEvent();
                                } else if (GameCommand2.MESSAGE_NEW.getId() == id) {
                                    MessageCodec newMessageCodec = new MessageCodec();
                                    r.a(data, newMessageCodec, newMessageCodec.schema());
                                    ArrayList messageEntries = new ArrayList();
                                    // Uses the same entry-to-ChatMessage mapping as the MESSAGES
                                    // branch, including the Facebook avatar rule, but wraps the
                                    // result as a NewUserMessageEvent.
                                    Iterator iterator = newMessageCodec.getEntries() == null ? Collections.<MessageEntry>emptyList().iterator() : newMessageCodec.getEntries().iterator();

                                    while (iterator.hasNext()) {
                                        MessageEntry entry = (MessageEntry) iterator.next();
                                        ChatMessage message = new ChatMessage();
                                        message.setId(entry.getId());
                                        message.setSenderName(entry.getSenderName());
                                        message.setTimestamp(entry.getCreatedAt());
                                        message.setRead(entry.getRead());
                                        String imageUrl = entry.getAvatar();
                                        if (entry.getFacebookId() != null && entry.getFacebookId().longValue() > 0L) {
                                            imageUrl = "https://graph.facebook.com/" + entry.getFacebookId() + "/picture?type=square&width=128&height=128";
                                        }

                                        message.setSenderAvatar(imageUrl);
                                        message.setFacebookId(entry.getFacebookId());
                                        message.setTitle(entry.getTitle());
                                        message.setContent(entry.getContent());
                                        message.setSenderId(entry.getSenderId());
                                        message.setType(entry.getType());
                                        messageEntries.add(message);
                                    }

                                    NewUserMessageEvent newMessageEvent = new NewUserMessageEvent(messageEntries);
                                    response = newMessageEvent;
                                } else if (GameCommand2.USER_READY.getId() == id) {
                                    UserReadyCodec readyCodec = new UserReadyCodec();
                                    r.a(data, readyCodec, readyCodec.schema());
                                    PlayerData readyPlayer = new PlayerData();
                                    // The user id is copied only when present. Otherwise the
                                    // PlayerData keeps its default, and the player is wrapped in a
                                    // UserRemoveEvent.
                                    if (readyCodec.getUserId() != null) {
                                        readyPlayer.setUserId(readyCodec.getUserId());
                                    }

                                    UserRemoveEvent readyEvent = new UserRemoveEvent(readyPlayer);
                                    response = readyEvent;
                                } else if (GameCommand2.START_COUNTDOWN.getId() == id) {
                                    // Countdown start and cancel carry no payload that is read
                                    // here.
                                    response = new GameStartEvent();
                                } else if (GameCommand2.CANCEL_START.getId() == id) {
                                    response = new GameCancelStartEvent();
                                } else if (GameCommand2.USER_CONTINUE.getId() == id) {
                                    // The payload is taken as the raw player name in the platform
                                    // default charset.
                                    String userName = new String(data);
                                    PlayerData continuePlayer = new PlayerData();
                                    continuePlayer.setName(userName);
                                    GameUserContinueEvent continueEvent = new GameUserContinueEvent(continuePlayer);
                                    response = continueEvent;
                                } else if (GameCommand2.USER_UNREADY.getId() == id) {
                                    UserUnreadyCodec unreadyCodec = new UserUnreadyCodec();
                                    r.a(data, unreadyCodec, unreadyCodec.schema());
                                    PlayerData unreadyPlayer = new PlayerData();
                                    // Same null rule as the ready branch, but the player is
                                    // wrapped in a UserProfileEvent.
                                    if (unreadyCodec.getUserId() != null) {
                                        unreadyPlayer.setUserId(unreadyCodec.getUserId());
                                    }

                                    UserProfileEvent unreadyEvent = new UserProfileEvent(unreadyPlayer);
                                    response = unreadyEvent;
                                } else if (GameCommand2.PLAYER_EXIT.getId() == id) {
                                    PlayerExitCodec exitCodec = new PlayerExitCodec();
                                    r.a(data, exitCodec, exitCodec.schema());
                                    // toExitInfo returns null only for a null codec, which cannot
                                    // happen here because the codec is created just above.
                                    PlayerData exitPlayer = this.toExitInfo(exitCodec);
                                    UserUpdateEvent exitEvent = new UserUpdateEvent(exitPlayer);
                                    response = exitEvent;
                                } else if (GameCommand2.NEW_PLAYER_WHEN_WAITING.getId() == id) {
                                    NewPlayerCodec newPlayerCodec = new NewPlayerCodec();
                                    r.a(data, newPlayerCodec, newPlayerCodec.schema());
                                    PlayerData newPlayer = this.toNewPlayerInfo(newPlayerCodec);
                                    NewUserEnterEvent enterEvent = new NewUserEnterEvent(newPlayer);
                                    response = enterEvent;
                                }
                            }
                        }
                    }
                }
            }
        }

        return (GameEvent) response;
    }

    /**
     * Field names shift in the mapping: name becomes account, stakes becomes bet, game becomes
     * gameType, timestamp becomes time and jar becomes jackpot. Null or empty input gives an empty
     * list.
     */
    private List<WinnerRecord> convertJarHistories(List<JarHistory> jarHistories) {
        ArrayList histories = new ArrayList();
        if (jarHistories != null && jarHistories.size() > 0) {
            Iterator iterator = jarHistories.iterator();

            while (iterator.hasNext()) {
                JarHistory history = (JarHistory) iterator.next();
                WinnerRecord jarRecord = new WinnerRecord();
                jarRecord.setAccount(history.getName());
                jarRecord.setId(history.getId());
                jarRecord.setBet(history.getStakes());
                jarRecord.setWin(history.getWin());
                jarRecord.setGameType(history.getGame());
                jarRecord.setTime(history.getTimestamp());
                jarRecord.setJackpot(history.getJar());
                histories.add(jarRecord);
            }
        }

        return histories;
    }

    /**
     * Copies day, rewards, received flag, amount and message one for one. The codec must be
     * non-null.
     */
    private RoomData toDailyGift(DailyGiftCodec dailyGiftCodec) {
        RoomData gift = new RoomData();
        gift.setDay(dailyGiftCodec.getDay());
        gift.setRewards(dailyGiftCodec.getRewards());
        gift.setReceived(dailyGiftCodec.getReceived());
        gift.setAmount(dailyGiftCodec.getAmount());
        gift.setMessage(dailyGiftCodec.getMessage());
        return gift;
    }

    /**
     * The codec's user id is unboxed into an int and written to both the user id and the seat of
     * the PlayerData. A null codec gives null.
     */
    private PlayerData toExitInfo(PlayerExitCodec exitCodec) {
        PlayerData player = null;
        if (exitCodec != null) {
            int seatId = exitCodec.getUserId();
            player = new PlayerData();
            player.setUserId(Integer.valueOf(seatId));
            player.setSeat(Integer.valueOf(seatId));
        }

        return player;
    }

    /**
     * The player block and its user id must be present. Money takes gold when present and falls
     * back to coin otherwise, so it stays null only when both are absent.
     */
    private PlayerData toNewPlayerInfo(NewPlayerCodec codec) {
        PlayerData player = null;
        if (codec != null) {
            PlayerInfoData playerData = codec.getPlayer();
            String playerName = playerData.getName();
            int gamesPlayed = playerData.getUserId().intValue();
            Long coins = playerData.getGold();
            coins = coins == null ? playerData.getCoin() : coins;
            String imageUrl = playerData.getAvatar();
            // Here any non-null Facebook id, zero included, replaces the avatar with the Graph API
            // picture URL. The other mappings in this class require an id greater than zero.
            if (playerData.getFacebookId() != null) {
                imageUrl = "https://graph.facebook.com/" + playerData.getFacebookId() + "/picture?type=square&width=128&height=128";
            }

            String regionId = playerData.getRegionId();
            player = new PlayerData();
            player.setSeat(playerData.getSeatIndex());
            player.setName(playerName);
            player.setUserId(Integer.valueOf(gamesPlayed));
            player.setRegionId(regionId);
            player.setMoney(coins);
            player.setAvatar(imageUrl);
            // VIP level and status overwrite the PlayerData defaults only when present.
            if (playerData.getVipLevel() != null) {
                player.setVipLevel(playerData.getVipLevel());
            }

            if (playerData.getStatus() != null) {
                player.setStatus(playerData.getStatus());
            }
        }

        return player;
    }

    /**
     * A null payload gives an event built with the no-argument constructor.
     */
    @Override
    public SeatInfoListEvent decodeShopItem(byte[] data) {
        SeatInfoListEvent response;
        if (data != null) {
            PlayerListCodec deck = new PlayerListCodec();
            r.a(data, deck, deck.schema());
            List participantList = deck.getPlayers();
            List swmPriorityOrder = deck.getPriorityPlayers();
            List participants = this.convertPlayerEntries(participantList);
            List swmParticipants = this.convertPlayerEntries(swmPriorityOrder);
            // The priority players are appended to the regular list and the two are then sorted
            // together, so their order comes only from PlayerSeatInfo's compareTo, not from which
            // list they came from.
            participants.addAll(swmParticipants);
            Collections.sort(participants);
            response = new SeatInfoListEvent(participants);
        } else {
            response = new SeatInfoListEvent();
        }

        return response;
    }

    /**
     * Returns the no-argument event both for a null payload and for a payload without groups. Only
     * a present group list, even an empty one, goes through convertRankList.
     */
    @Override
    public SeatListEvent decodeSeatList(byte[] data) {
        if (data != null) {
            PlayerPageCodec ex = new PlayerPageCodec();
            r.a(data, ex, ex.schema());
            List rankList = ex.getGroups();
            if (rankList != null) {
                List response = this.convertRankList(rankList);
                SeatListEvent response2 = new SeatListEvent(response);
                return response2;
            }
        }

        SeatListEvent response1 = new SeatListEvent();
        return response1;
    }

    /**
     * Gives one PendingItem per group, named by the game type's name, with its players sorted.
     */
    private List<PendingItem> convertRankList(List<GroupEntry> rankList) {
        ArrayList rankData = new ArrayList();
        if (rankList != null && rankList.size() > 0) {
            Iterator iterator = rankList.iterator();

            while (iterator.hasNext()) {
                GroupEntry rankPage = (GroupEntry) iterator.next();
                Object playerList = new ArrayList();
                // The game type must be present, because it is unboxed for GameType.fromId below.
                Integer gameType = rankPage.getGameType();
                List players = rankPage.getPlayers();
                if (players != null && players.size() > 0) {
                    Iterator player = players.iterator();

                    while (player.hasNext()) {
                        GroupPlayer names = (GroupPlayer) player.next();
                        // The avatar is the player's Graph API picture when the Facebook id is
                        // positive, and the stored avatar otherwise.
                        Object player1 = names.getFacebookId() == null || names.getFacebookId().longValue() <= 0L ? names.getAvatar() : "https://graph.facebook.com/" + names.getFacebookId() + "/picture?type=square&width=128&height=128";
                        Integer profile = names.getLevel();
                        Integer friendship = names.getRank();
                        Integer playerName = names.getId();
                        String coins = names.getName();
                        Integer gold = names.getScore();
                        // Level, score, rank and id are unboxed, so each must be present. The
                        // constructor takes id, name, avatar, null, level, score and rank in that
                        // order.
                        PlayerSeatInfo player2 = new PlayerSeatInfo(playerName.intValue(), coins, (String) player1, null, profile.intValue(), gold.intValue(), friendship.intValue());
                        if (names.getStatus() != null) {
                            player2.setStatus(names.getStatus());
                        }

                        ((List) playerList).add(player2);
                    }
                }

                String groupName = GameType.fromId(gameType.intValue()).getName();
                // Sorts each group's players by PlayerSeatInfo's natural order before the group is
                // added.
                Collections.sort((List) playerList);
                rankData.add(new PendingItem(groupName, (List) playerList));
            }
        }

        return rankData;
    }

    /**
     * Returns an empty mutable list for null or empty input. decodeShopItem relies on that because
     * it calls addAll on the result.
     */
    private List<PlayerSeatInfo> convertPlayerEntries(List<PlayerEntry> playerEntries) {
        List players = new ArrayList();
        if (playerEntries != null && playerEntries.size() > 0) {
            Iterator iterator = playerEntries.iterator();

            while (iterator.hasNext()) {
                PlayerEntry playerEntry = (PlayerEntry) iterator.next();
                String imageUrl;
                if (playerEntry.getFacebookId() != null && playerEntry.getFacebookId().longValue() > 0L) {
                    imageUrl = "https://graph.facebook.com/" + playerEntry.getFacebookId() + "/picture?type=square&width=128&height=128";
                } else {
                    imageUrl = playerEntry.getAvatar();
                }

                Integer playerId = playerEntry.getId();
                String playerName = playerEntry.getName();
                Long gold = playerEntry.getGold();
                Long coins = playerEntry.getCoin();
                PlayerSeatInfo player = null;
                // Gold wins when both balances are present, and the entry is tagged Currency.GOLD.
                // Only when gold is null is the coin balance used, tagged Currency.COIN.
                if (gold != null) {
                    player = new PlayerSeatInfo(playerId.intValue(), playerName, imageUrl, gold, Currency.GOLD);
                } else if (coins != null) {
                    player = new PlayerSeatInfo(playerId.intValue(), playerName, imageUrl, playerEntry.getCoin(), Currency.COIN);
                }

                if (playerEntry.getStatus() != null) {
                    player.setStatus(playerEntry.getStatus());
                }

                players.add(player);
            }
        }

        return players;
    }

    /**
     * Unlike the other per-game decoders, this builds a new PhomResponseParser on every call
     * instead of reusing a field, so no parser state carries over between Phom messages.
     */
    @Override
    public List<GameEvent> decodePhom(short opcode, byte[] message) {
        PhomResponseParser parser = new PhomResponseParser();
        return parser.parseMessage(opcode, message);
    }

    @Override
    public List<GameEvent> decodeSam(short opcode, byte[] data) {
        // Hands the opcode and bytes to the parser in authCodec and returns its event list as it
        // is.
        return this.authCodec.parse(opcode, data);
    }

    @Override
    public List<GameEvent> decodeTienLen(short opcode, byte[] data) {
        // Hands the opcode and bytes to the TlCommandParser held in the roomCodec field.
        return this.roomCodec.parse(opcode, data);
    }

    @Override
    public List<GameEvent> decodeTx(short opcode, byte[] message) {
        // Hands the opcode and message to the GameCodec held in gameCodec.
        return this.gameCodec.parse(opcode, message);
    }

    @Override
    public List<GameEvent> decodeLieng(short opcode, byte[] data) {
        // Hands the opcode and bytes to the RoomPacketParser held in profileCodec.
        return this.profileCodec.parse(opcode, data);
    }

    @Override
    public List<GameEvent> decode(short opcode, byte[] message) {
        // Hands the opcode and message to the BacayMessageParser held in eventCodec.
        return this.eventCodec.parse(opcode, message);
    }

    @Override
    public List<GameEvent> decodeOe(short opcode, byte[] message) {
        // Hands the opcode and message to the MessageDecoder held in storeCodec, through its
        // decodeMessages method.
        return this.storeCodec.decodeMessages(opcode, message);
    }

    @Override
    public List<GameEvent> decodeMauBinh(short opcode, byte[] message) {
        // Hands the opcode and message to the TablePacketParser held in notifyCodec.
        return this.notifyCodec.parse(opcode, message);
    }
}
