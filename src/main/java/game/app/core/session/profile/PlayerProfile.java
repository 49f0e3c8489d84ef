package game.app.core.session.profile;

import game.app.client.data.room.DailyGift;
import game.app.client.data.room.GameData;
import game.app.core.session.model.RoomInfo;
import game.app.core.session.payment.CarrierConfig;
import game.app.core.session.payment.GoldConfig;
import game.app.core.session.payment.MegaCardConfig;
import game.app.core.session.payment.TableInfo;

/**
 * The payment side of the logged-in user as the session keeps it: the top-up config (card
 * denominations, SMS table, gold packs, carriers, result section) that each PUSH_TOPUP_CONFIG
 * replaces, and the parts other answers merge in: the cash-out config, the agencies, the
 * free-coin config, the table chat history and the daily gift. Every part stays null until set.
 */
public class PlayerProfile {
    private MegaCardConfig megaCardConfig;
    private TableInfo tableInfo;
    private GoldConfig goldConfig;
    private CarrierConfig carrierConfig;
    private GameData gameData;
    private CurrencyRecord currencyRecord;
    /**
     * Set only through update(ItemList).
     */
    private ItemList dealerRecord;
    /**
     * This is the free-coin config despite its name, and it is set only through update(RoomInfo).
     */
    private RoomInfo dailyBonus;
    /**
     * Fully qualified because the short name RoomInfo is imported for the free-coin config.
     */
    private game.app.core.session.room.RoomInfo roomInfo;
    private DailyGift dailyGift;

    public MegaCardConfig getMegaCardConfig() {
        return megaCardConfig;
    }

    public void setMegaCardConfig(MegaCardConfig megaCardConfig) {
        this.megaCardConfig = megaCardConfig;
    }

    public TableInfo getTableInfo() {
        return tableInfo;
    }

    public void setTableInfo(TableInfo tableInfo) {
        this.tableInfo = tableInfo;
    }

    public GoldConfig getGoldConfig() {
        return goldConfig;
    }

    public void setGoldConfig(GoldConfig goldConfig) {
        this.goldConfig = goldConfig;
    }

    public CarrierConfig getCarrierConfig() {
        return carrierConfig;
    }

    public void setCarrierConfig(CarrierConfig carrierConfig) {
        this.carrierConfig = carrierConfig;
    }

    public void setGameData(GameData gameData) {
        this.gameData = gameData;
    }

    /**
     * The cash-out config (LR_CFG).
     */
    public CurrencyRecord getCurrencyRecord() {
        return currencyRecord;
    }

    public void setCurrencyRecord(CurrencyRecord currencyRecord) {
        this.currencyRecord = currencyRecord;
    }

    /**
     * The agencies list (AGENCIES).
     */
    public ItemList getDealerRecord() {
        return dealerRecord;
    }

    /**
     * The free-coin config (PUSH_FREECOIN_INFO).
     */
    public RoomInfo getDailyBonus() {
        return dailyBonus;
    }

    /**
     * The quick chat messages of each game (PUSH_CHAT_MESSAGES).
     */
    public game.app.core.session.room.RoomInfo getRoomInfo() {
        return roomInfo;
    }

    public void setRoomInfo(game.app.core.session.room.RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }

    public DailyGift getDailyGift() {
        return dailyGift;
    }

    public void setDailyGift(DailyGift dailyGift) {
        this.dailyGift = dailyGift;
    }

    /**
     * The two update overloads are picked at compile time by the argument's static type.
     * update(null) without a cast does not compile, since both match.
     */
    public void update(ItemList dealerRecord) {
        this.dealerRecord = dealerRecord;
    }

    public void update(RoomInfo dailyBonus) {
        this.dailyBonus = dailyBonus;
    }

    @Override
    public String toString() {
        // The nested toStrings run too; ItemEntry's leaves out the password.
        return "PlayerProfile{megaCardConfig=" + megaCardConfig + ", tableInfo=" + tableInfo + ", goldConfig=" + goldConfig
                + ", carrierConfig=" + carrierConfig + ", gameData=" + gameData + ", currencyRecord=" + currencyRecord
                + ", dealerRecord=" + dealerRecord + ", dailyBonus=" + dailyBonus + ", roomInfo=" + roomInfo
                + ", dailyGift=" + dailyGift + "}";
    }
}
