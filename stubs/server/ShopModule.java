// Stand-in for the game server's shop answers (no part of this product): gifts, free coins, top-up and cash-out, top players.
package server;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import game.app.GameCommand;
import game.app.GameCommand2;
import game.app.proto.IapCodec;
import game.app.proto.message.lobby.PlayerEntry;
import game.app.proto.message.lobby.PlayerListCodec;
import game.app.proto.message.payment.RankListCodec;
import game.app.proto.message.payment.RankRecordData;
import game.app.proto.message.room.RoomBonus;
import game.app.proto.message.room.RoomInfoCodec;
import game.app.proto.message.room.RoomInfoData;
import game.app.proto.message.stats.RoomPlayerCodec;
import game.app.proto.message.stats.SeatPosition;
import game.app.proto.message.stats.StatsData;
import game.app.proto.message.stats.UserSetCodec;
import game.app.proto.message.table.CardData;
import game.app.proto.message.table.CardSetCodec;
import game.app.proto.message.table.DailyGiftCodec;
import game.app.proto.message.table.ItemData;
import game.app.proto.message.table.ItemListCodec;
import game.app.proto.message.table.PlayerItemData;
import game.app.proto.message.table.PlayerList;
import game.app.proto.message.table.RoomDataCodec;
import game.app.proto.message.table.RoomPlayers;
import game.app.proto.message.table.SeatList;
import sfs2x.client.core.Frames;

/**
 * After a login: the free-coin offers and what the account took of them ("p5"), the daily gift,
 * credited on the first login of a day ("p7"), the cash-out prices ("lr1"), the account's
 * top-ups ("th") and cash-outs ("lrh") when it has any, and the richest players ("$"). A gift
 * code ("gc", code under "") and the like, share and rate rewards ("fcl", "fcs", "fcr") add
 * their gold once. A scratch card ("+c": code "c", serial "s", value "v", card type "t") is
 * checked for form and credited ("t1"); the SMS top-up numbers go with the top-up config
 * ("p3"). A card redeemed for gold ("co": value "v", network "t")
 * waits for approval until cancelled ("lrc": card id "c"), which gives the gold back. A gold pack
 * bought in the store ("iapG": signature "s", the store's purchase JSON "r") adds the pack's gold
 * and is answered with its product id and purchase token. Each answer
 * with a text goes as "er"; each change of gold sends the balance ("-1"). The agents that
 * cash-out lists ("ag", {@link Accounts#AGENTS}) go with its prices.
 */
final class ShopModule implements GameModule {
    /** The known gift codes and their gold. */
    static final Map<String, Long> GIFT_CODES = new LinkedHashMap<>();
    static {
        GIFT_CODES.put("X9GIFT", 10000L);
        GIFT_CODES.put("TANTHU", 5000L);
    }
    static final long LIKE_REWARD = 2000L, SHARE_REWARD = 3000L, RATE_REWARD = 1000L;
    /** The daily gift of each day in a row. */
    static final List<Long> DAILY_GIFTS = Arrays.asList(1000L, 2000L, 3000L, 4000L, 5000L, 6000L, 10000L);
    /** Scratch card values; the gold a card gives is its value with a fifth more. */
    static final List<Integer> CARD_VALUES = Arrays.asList(10000, 20000, 50000, 100000, 200000, 500000);
    /** Card networks that cash-out gives (CardType: Viettel, Mobi, Vina) and all that top up. */
    static final int FIRST_NETWORK = 1, LAST_NETWORK = 3, LAST_CARD_TYPE = 4;
    /** Cash-out states of a card (CardItem2): waiting, delivered, cancelled. */
    static final int WAITING = 1, DELIVERED = 2, CANCELLED = 3;
    static final int TOP_PLAYERS = 10;
    /**
     * SMS top-up: the message starts with this word, then the user name, sent to a short number
     * (86xx: 10,000 VND, 87xx: 15,000 VND, as the client reads the second digit) for its gold.
     */
    static final String SMS_WORD = "NAP";
    static final Map<String, Integer> SMS_NUMBERS = new LinkedHashMap<>();
    static {
        SMS_NUMBERS.put("8677", 8000);
        SMS_NUMBERS.put("8777", 12000);
    }
    /** The store's gold packs: product id, then its price in VND and its gold. */
    static final Map<String, int[]> GOLD_PACKS = new LinkedHashMap<>();
    static {
        GOLD_PACKS.put("vang_20k", new int[] {22000, 20000});
        GOLD_PACKS.put("vang_50k", new int[] {50000, 55000});
        GOLD_PACKS.put("vang_100k", new int[] {100000, 120000});
    }

    @Override
    public void install(Map<String, RequestHandler> handlers) {
        handlers.put(GameCommand.Z_GIFTCODE.getCode(), ShopModule::giftCode);
        handlers.put(GameCommand.Z_FREECOIN_LIKE.getCode(), (session, request) -> freeCoin(session, "like"));
        handlers.put(GameCommand.Z_FREECOIN_SHARE.getCode(), (session, request) -> freeCoin(session, "share"));
        handlers.put(GameCommand.Z_FREECOIN_RATE_APP.getCode(), (session, request) -> freeCoin(session, "rate"));
        handlers.put(GameCommand.Z_TOPUP_CARD.getCode(), ShopModule::topupCard);
        handlers.put(GameCommand.Z_CO_CARD.getCode(), ShopModule::redeem);
        handlers.put(GameCommand.Z_LUCKY_CANCEL_CARD.getCode(), ShopModule::cancel);
        handlers.put(GameCommand.Z_IAP_GOOGLE.getCode(), ShopModule::iapGoogle);
    }

    /**
     * The top-up config that the login sends ("p3"): the scratch card values and their gold, the
     * store's gold packs, the SMS top-up numbers.
     */
    static RoomDataCodec topupConfig() {
        List<SeatList> denominations = new ArrayList<>();
        for (int value : CARD_VALUES) {
            SeatList denomination = new SeatList();
            denomination.setAmount(value);
            denomination.setQuantity(cardGold(value));
            denominations.add(denomination);
        }
        RoomPlayers cards = new RoomPlayers();
        cards.setDenominations(denominations);
        cards.setNames(Arrays.asList("Viettel", "Mobi", "Vina", "Mega"));
        RoomDataCodec config = new RoomDataCodec();
        config.setRoomPlayers(cards);
        List<CardData> packs = new ArrayList<>();
        for (Map.Entry<String, int[]> pack : GOLD_PACKS.entrySet()) {
            CardData data = new CardData();
            data.setName(pack.getKey());
            data.setRank(pack.getValue()[0]);
            data.setImage(pack.getValue()[1]);
            packs.add(data);
        }
        CardSetCodec goldPacks = new CardSetCodec();
        goldPacks.setCards(packs);
        config.setCardSet(goldPacks);
        // SMS top-up: the message's first word and each short number, whose id is the gold it gives
        List<PlayerItemData> numbers = new ArrayList<>();
        for (Map.Entry<String, Integer> number : SMS_NUMBERS.entrySet()) {
            PlayerItemData item = new PlayerItemData();
            item.setName(number.getKey());
            item.setId(number.getValue());
            numbers.add(item);
        }
        PlayerList sms = new PlayerList();
        sms.setTitle(SMS_WORD);
        sms.setPlayers(numbers);
        config.setPlayerList(sms);
        return config;
    }

    static int cardGold(int value) {
        return value + value / 5;
    }

    /** The gold that a card of that value costs at cash-out: its value with a fifth more. */
    static int cashoutPrice(int value) {
        return value + value / 5;
    }

    @Override
    public void loggedIn(Session session) throws IOException {
        Accounts.Account account = session.account;
        sendFreeCoins(session, account);
        dailyGift(session, account);
        List<SeatPosition> prices = new ArrayList<>();
        for (int value : CARD_VALUES) {
            SeatPosition price = new SeatPosition();
            price.setAmount(value);
            price.setQuantity(cashoutPrice(value));
            prices.add(price);
        }
        RoomPlayerCodec cashout = new RoomPlayerCodec();
        cashout.setDenominations(prices);
        session.send(GameCommand2.LR_CFG.getCode(), "m", Messages.bytes(cashout, cashout.schema()));
        List<ItemData> agents = new ArrayList<>();
        for (String[] record : Accounts.AGENTS) {
            ItemData agent = new ItemData();
            agent.setId(agents.size() + 1);
            agent.setName(record[0]);
            agent.setUsername(record[1]);
            agent.setPhone(record[2]);
            agent.setAddress(record[3]);
            agents.add(agent);
        }
        ItemListCodec agencies = new ItemListCodec();
        agencies.setItems(agents);
        // read under "", as the game config
        session.send(GameCommand2.AGENCIES.getCode(), "", Messages.bytes(agencies, agencies.schema()));
        List<RankRecordData> topups;
        List<StatsData> cashouts;
        synchronized (account) {
            topups = new ArrayList<>(account.topups);
            cashouts = new ArrayList<>(account.cashouts);
        }
        // Only lists that hold something: the client keeps an empty one as an unchangeable list.
        if (!topups.isEmpty()) {
            RankListCodec history = new RankListCodec();
            history.setRecords(topups);
            session.send(GameCommand2.Z_TOPUP_HISTORIES.getCode(), "m", Messages.bytes(history, history.schema()));
        }
        if (!cashouts.isEmpty()) {
            UserSetCodec history = new UserSetCodec();
            history.setStats(cashouts);
            session.send(GameCommand2.LR_HISTORIES.getCode(), "m", Messages.bytes(history, history.schema()));
        }
        sendTopPlayers(session);
    }

    /** The free-coin offers and what the account took: like, share, rate, gift code. */
    static void sendFreeCoins(Session session, Accounts.Account account) throws IOException {
        RoomInfoData offers = new RoomInfoData();
        RoomBonus taken = new RoomBonus();
        synchronized (account) {
            offers.setId(account.userId);
            offers.setName(account.userName);
            offers.setLikeReward(LIKE_REWARD);
            offers.setShareReward(SHARE_REWARD);
            offers.setRateReward(RATE_REWARD);
            // set only once used: the gift panel hides the gift code row then
            offers.setGiftcodeUsed(account.giftCodes.isEmpty() ? null : Boolean.TRUE);
            offers.setShareLink("http://127.0.0.1/share/" + account.userId);
            offers.setShareTitle("Game bài");
            offers.setShareDescription(account.userName + " mời bạn chơi game bài");
            // amount: liked, rate: shared, active: rated
            taken.setAmount(account.liked);
            taken.setRate(account.shared);
            taken.setActive(account.rated);
        }
        RoomInfoCodec codec = new RoomInfoCodec();
        codec.setRoomInfo(offers);
        codec.setBonus(taken);
        session.send(GameCommand2.PUSH_FREECOIN_INFO.getCode(), "m", Messages.bytes(codec, codec.schema()));
    }

    /** Credits the gift of the day on the day's first login; says so on each login. */
    static void dailyGift(Session session, Accounts.Account account) throws IOException {
        long today = LocalDate.now().toEpochDay();
        DailyGiftCodec gift = new DailyGiftCodec();
        boolean credited = false;
        synchronized (account) {
            if (account.giftDay != today) {
                account.giftDays = account.giftDay == today - 1 ? account.giftDays % DAILY_GIFTS.size() + 1 : 1;
                account.giftDay = today;
                account.gold += DAILY_GIFTS.get(account.giftDays - 1);
                credited = true;
            }
            long amount = DAILY_GIFTS.get(account.giftDays - 1);
            gift.setDay(account.giftDays);
            gift.setRewards(DAILY_GIFTS);
            gift.setReceived(Boolean.TRUE);
            gift.setAmount(amount);
            gift.setMessage(credited
                    ? "Điểm danh ngày thứ " + account.giftDays + ": bạn nhận được " + amount + " Vàng"
                    : "Hôm nay bạn đã nhận " + amount + " Vàng. Hẹn gặp lại ngày mai");
        }
        session.send(GameCommand2.PUSH_DAILY_GIFT.getCode(), "m", Messages.bytes(gift, gift.schema()));
        if (credited) {
            AccountModule.sendBalance(session, account);
        }
    }

    /** The richest players ("$"). */
    static void sendTopPlayers(Session session) throws IOException {
        List<Accounts.Account> accounts = session.accounts().all();
        accounts.sort(Comparator.comparingLong((Accounts.Account account) -> account.gold).reversed());
        List<PlayerEntry> players = new ArrayList<>();
        for (Accounts.Account account : accounts.subList(0, Math.min(TOP_PLAYERS, accounts.size()))) {
            PlayerEntry player = new PlayerEntry();
            player.setId(account.userId);
            player.setName(account.userName);
            player.setGold(account.gold);
            player.setStatus(1);
            players.add(player);
        }
        PlayerListCodec top = new PlayerListCodec();
        top.setPlayers(players);
        session.send(GameCommand2.$_CMD.getCode(), "m", Messages.bytes(top, top.schema()));
    }

    static void giftCode(Session session, Frames.Frame request) throws IOException {
        Accounts.Account account = session.account;
        String code = request.params == null ? null : request.params.getUtfString("");
        String key = code == null ? "" : code.trim().toUpperCase(Locale.ROOT);
        Long gold = GIFT_CODES.get(key);
        if (gold == null) {
            AccountModule.error(session, "Mã quà tặng " + code + " không đúng");
            return;
        }
        synchronized (account) {
            if (!account.giftCodes.add(key)) {
                gold = null;
            } else {
                account.gold += gold;
            }
        }
        if (gold == null) {
            AccountModule.error(session, "Bạn đã dùng mã quà tặng " + key);
            return;
        }
        AccountModule.error(session, "Nhận quà thành công: +" + gold + " Vàng");
        AccountModule.sendBalance(session, account);
        sendFreeCoins(session, account);
    }

    static void freeCoin(Session session, String kind) throws IOException {
        Accounts.Account account = session.account;
        long gold;
        synchronized (account) {
            boolean taken = "like".equals(kind) ? account.liked : "share".equals(kind) ? account.shared : account.rated;
            gold = taken ? 0L : "like".equals(kind) ? LIKE_REWARD : "share".equals(kind) ? SHARE_REWARD : RATE_REWARD;
            account.liked |= "like".equals(kind);
            account.shared |= "share".equals(kind);
            account.rated |= "rate".equals(kind);
            account.gold += gold;
        }
        if (gold == 0L) {
            AccountModule.error(session, "Bạn đã nhận thưởng này rồi");
            return;
        }
        AccountModule.error(session, "Nhận thưởng thành công: +" + gold + " Vàng");
        AccountModule.sendBalance(session, account);
        sendFreeCoins(session, account);
    }

    /** Checks the card's form: its type, a code of 12 to 15 digits, a serial of 10 to 15 letters or digits, a known value. */
    static void topupCard(Session session, Frames.Frame request) throws IOException {
        Accounts.Account account = session.account;
        String code = request.params == null ? null : request.params.getUtfString("c");
        String serial = request.params == null ? null : request.params.getUtfString("s");
        String valueText = request.params == null ? null : request.params.getUtfString("v");
        Byte type = request.params == null ? null : request.params.getByte("t");
        int value = parseValue(valueText);
        String refusal = null;
        if (type == null || type.intValue() < FIRST_NETWORK || type.intValue() > LAST_CARD_TYPE) {
            refusal = "Loại thẻ không hợp lệ";
        } else if (code == null || !code.matches("[0-9]{12,15}")) {
            refusal = "Mã thẻ phải gồm 12 đến 15 chữ số";
        } else if (serial == null || !serial.matches("[0-9A-Za-z]{10,15}")) {
            refusal = "Số serial phải gồm 10 đến 15 chữ hoặc số";
        } else if (!CARD_VALUES.contains(value)) {
            refusal = "Mệnh giá " + valueText + " không hợp lệ";
        }
        if (refusal != null) {
            AccountModule.error(session, "Nạp thẻ thất bại: " + refusal);
            return;
        }
        RankRecordData record = new RankRecordData();
        record.setTime(System.currentTimeMillis());
        record.setCardType(type.intValue());
        record.setAmount(value);
        record.setStatus(1);
        int gold = cardGold(value);
        synchronized (account) {
            account.gold += gold;
            account.topups.add(record);
        }
        session.send(GameCommand2.Z_TOPUP_HISTORY.getCode(), "m", Messages.bytes(record, record.schema()));
        AccountModule.error(session, "Nạp thẻ thành công: +" + gold + " Vàng");
        AccountModule.sendBalance(session, account);
    }

    /** The card value of a label such as "10.000", or -1. */
    private static int parseValue(String text) {
        try {
            return text == null ? -1 : Integer.parseInt(text.replace(".", "").replace(",", "").trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static void redeem(Session session, Frames.Frame request) throws IOException {
        Accounts.Account account = session.account;
        Integer value = request.params == null ? null : request.params.getInt("v");
        Byte network = request.params == null ? null : request.params.getByte("t");
        if (value == null || !CARD_VALUES.contains(value)) {
            AccountModule.error(session, "Mệnh giá thẻ không hợp lệ");
            return;
        }
        if (network == null || network.intValue() < FIRST_NETWORK || network.intValue() > LAST_NETWORK) {
            AccountModule.error(session, "Nhà mạng không hợp lệ");
            return;
        }
        int price = cashoutPrice(value);
        StatsData card;
        synchronized (account) {
            if (account.gold < price) {
                card = null;
            } else {
                account.gold -= price;
                card = new StatsData();
                String id = "CO" + account.userId + "-" + (account.cashouts.size() + 1);
                // id and name: the card's id and code; wins: its state; losses: the network;
                // draws: the value; experience: the time
                card.setId(id);
                card.setName(id);
                card.setWins(WAITING);
                card.setLosses(network.intValue());
                card.setDraws(value);
                card.setExperience(System.currentTimeMillis());
                account.cashouts.add(card);
            }
        }
        if (card == null) {
            AccountModule.error(session, "Bạn không đủ vàng: cần " + price + " Vàng");
            return;
        }
        session.send(GameCommand2.CO_CARD.getCode(), "m", Messages.bytes(card, card.schema()));
        AccountModule.sendBalance(session, account);
    }

    static void cancel(Session session, Frames.Frame request) throws IOException {
        Accounts.Account account = session.account;
        String id = request.params == null ? null : request.params.getUtfString("c");
        StatsData card = null;
        synchronized (account) {
            for (StatsData each : account.cashouts) {
                if (each.getId().equals(id) && each.getWins() == WAITING) {
                    card = each;
                    card.setWins(CANCELLED);
                    account.gold += cashoutPrice(card.getDraws());
                }
            }
        }
        if (card == null) {
            AccountModule.error(session, "Không huỷ được thẻ " + id);
            return;
        }
        session.send(GameCommand2.LR_CANCEL_CARD.getCode(), "m", Messages.bytes(card, card.schema()));
        AccountModule.sendBalance(session, account);
    }

    /** A pack bought in the store: a known product adds its gold; answered with its id and purchase token. */
    static void iapGoogle(Session session, Frames.Frame request) throws IOException {
        Accounts.Account account = session.account;
        String receipt = request.params == null ? null : request.params.getUtfString("r");
        String productId = jsonText(receipt, "productId");
        int[] pack = productId == null ? null : GOLD_PACKS.get(productId);
        if (pack == null) {
            AccountModule.error(session, "Gói vàng " + productId + " không tồn tại");
            return;
        }
        synchronized (account) {
            account.gold += pack[1];
        }
        IapCodec answer = new IapCodec();
        answer.setKey(jsonText(receipt, "purchaseToken"));
        answer.setValue(productId);
        session.send(GameCommand2.Z_IAP_GOOGLE.getCode(), "m", Messages.bytes(answer, answer.schema()));
        AccountModule.error(session, "Mua gói vàng thành công: +" + pack[1] + " Vàng");
        AccountModule.sendBalance(session, account);
    }

    /** A text field of a flat JSON object, or null. */
    private static String jsonText(String json, String name) {
        Matcher field = json == null ? null
                : Pattern.compile("\"" + Pattern.quote(name) + "\"\\s*:\\s*\"([^\"]*)\"").matcher(json);
        return field != null && field.find() ? field.group(1) : null;
    }
}
