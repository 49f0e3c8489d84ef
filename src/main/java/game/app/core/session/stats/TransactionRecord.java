package game.app.core.session.stats;

/**
 * One user stats entry of PUSH_USER_STATS: the player's wins and losses in one game. The
 * serializer passes its four values in the order game id, losses, wins, user id.
 */
public class TransactionRecord {
    private int gameId;
    private int losses;
    private int wins;
    private int userId;

    /**
     * Losses come before wins: new TransactionRecord(1, 3, 5, 9) is game 1 with 3 losses and 5
     * wins for user 9. All four are ints, so a swap still compiles.
     */
    public TransactionRecord(int gameId, int losses, int wins, int userId) {
        this.gameId = gameId;
        this.losses = losses;
        this.wins = wins;
        this.userId = userId;
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public int getLosses() {
        return losses;
    }

    public void setLosses(int losses) {
        this.losses = losses;
    }

    public int getWins() {
        return wins;
    }

    public void setWins(int wins) {
        this.wins = wins;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "TransactionRecord{gameId=" + gameId + ", losses=" + losses + ", wins=" + wins + ", userId=" + userId + "}";
    }
}
