package game.app.client.model;

import game.app.core.player.PlayerData;

/**
 * One entry of the balance update ("-1"), which the home and the table list apply to the player
 * whose id it carries: the user id (its first field, also kept as the rank), the gold and coin
 * balances and the server time of that balance (its xp field); level goes to its field. Points
 * and the text have no field to go to.
 */
public class RankingRecord extends PlayerData {
    private final Long gold;
    private final Long coins;
    private final long time;

    public RankingRecord(int rank, Long coins, Long gold, Long xp, Long points, int level, String text) {
        setRank(rank);
        setUserId(rank);
        setLevel(level);
        setMoney(gold != null ? gold : coins);
        this.gold = gold;
        this.coins = coins;
        this.time = xp != null ? xp.longValue() : 0L;
    }

    @Override
    public Long getGold() {
        return gold;
    }

    @Override
    public Long getChips() {
        return coins;
    }

    @Override
    public Long getCoins() {
        return coins;
    }

    @Override
    public long getTimestamp() {
        return time;
    }

    @Override
    public long getCurrency() {
        return time;
    }
}
