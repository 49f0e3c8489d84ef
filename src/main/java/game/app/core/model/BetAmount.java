package game.app.core.model;

/**
 * A balance snapshot: the gold and coin a player holds and the server time of the update it came
 * from. At a table only the room's currency is filled, the other amount is 0.
 */
public class BetAmount {
    private final Long gold;
    private final Long coin;
    private final long time;

    public BetAmount(Long gold, Long coin, long time) {
        this.gold = gold;
        this.coin = coin;
        this.time = time;
    }

    public Long getGold() {
        return gold;
    }

    public Long getCoins() {
        return coin;
    }

    /**
     * The amount held: the gold, or the coin when no gold is held.
     */
    public Long getBalance() {
        // A null or 0 gold falls back to the coin. Example: gold 0 and coin 300 give 300; gold 50
        // and coin 300 give 50. The result is null if both are null.
        return gold != null && gold.longValue() != 0L ? gold : coin;
    }

    public long getTime() {
        return time;
    }

    @Override
    public String toString() {
        return "BetAmount{gold=" + gold + ", coin=" + coin + ", time=" + time + "}";
    }
}
