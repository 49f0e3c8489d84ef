package game.room.message;

/** Chứa giá trị số điểm. */
public class ScoreMessage extends BaseMessage {
    /**
     * Defaults to 0 until set.
     */
    private int score;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
