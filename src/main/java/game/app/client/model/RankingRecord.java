package game.app.client.model;

import game.app.core.player.PlayerData;

/**
 * One leaderboard entry. It is a PlayerData, as the leaderboard event holds them: rank, level and
 * experience go to its fields, and gold (coins when gold is absent) to its money. Points and the
 * text have no field to go to.
 */
public class RankingRecord extends PlayerData {

    public RankingRecord(int rank, Long coins, Long gold, Long xp, Long points, int level, String text) {
        setRank(rank);
        setLevel(level);
        setExperience(xp);
        setMoney(gold != null ? gold : coins);
    }
}
