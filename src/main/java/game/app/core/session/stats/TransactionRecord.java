package game.app.core.session.stats;

/**
 * One user stats entry of PUSH_USER_STATS.
 */
public class TransactionRecord {
    private int score;
    private int maxScore;
    private int wins;
    private int userId;

    public TransactionRecord(int score, int maxScore, int wins, int userId) {
        this.score = score;
        this.maxScore = maxScore;
        this.wins = wins;
        this.userId = userId;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getMaxScore() {
        return maxScore;
    }

    public void setMaxScore(int maxScore) {
        this.maxScore = maxScore;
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
        return "TransactionRecord{score=" + score + ", maxScore=" + maxScore + ", wins=" + wins + ", userId=" + userId + "}";
    }
}
