package game.app.client.model;

import game.app.core.player.PlayerData;

/**
 * One entry of the balance update ("-1"), which the screens apply to the player whose id it
 * carries: the player's id (its first field, kept as the user id, the rank and the seat id, by
 * which the Tien len table matches it), the gold and coin balances and the server time of that
 * balance (its xp field); level goes to its field. Points and the text have no field to go to.
 */
public class RankingRecord extends PlayerData {
    private final Long gold;
    private final Long coins;

    public RankingRecord(int rank, Long coins, Long gold, Long xp, Long points, int level, String text) {
        // The rank is passed as the id. If gold is null, coins take its place in the fifth
        // argument, and a null xp becomes 0.
        super(rank, null, gold, coins, gold != null ? gold : coins, xp != null ? xp.longValue() : 0L, null);
        setRank(rank);
        // The rank doubles as the rank and the seat, so the Tien len table can match this entry by
        // seat.
        setSeat(rank);
        setLevel(level);
        // These are kept separately so the getters below return the values as sent, including
        // nulls.
        this.gold = gold;
        this.coins = coins;
    }

    @Override
    public Long getGold() {
        return gold;
    }

    @Override
    public Long getChips() {
        return coins;
    }
}
