/*
 * Holds one jackpot win as plain getter and setter pairs that the decoder fills field by field and
 * the screens read back. Every field is boxed, so any value the server left out reads as null.
 * compareTo orders records by time alone, largest first, so sorting a list of them puts the newest
 * win on top.
 */
package game.app.core.session.jar;

/**
 * One jackpot (jar) win: who won, at which stake, how much, from which jar and game, and when.
 * Natural order: newest first.
 */
public class WinnerRecord implements Comparable<WinnerRecord> {
    private Integer id;
    private String account;
    private Integer bet;
    private Integer win;
    private Integer jackpot;
    private Integer gameType;
    private Long time;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public Integer getBet() {
        return bet;
    }

    public void setBet(Integer bet) {
        this.bet = bet;
    }

    public Integer getWin() {
        return win;
    }

    public void setWin(Integer win) {
        this.win = win;
    }

    public Integer getJackpot() {
        return jackpot;
    }

    public void setJackpot(Integer jackpot) {
        this.jackpot = jackpot;
    }

    public Integer getGameType() {
        return gameType;
    }

    public void setGameType(Integer gameType) {
        this.gameType = gameType;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    /**
     * Newest first; throws NullPointerException if either time is null.
     */
    @Override
    public int compareTo(WinnerRecord o) {
        // Reversed compare: with this time 100 and the other 200, 200.compareTo(100) is positive,
        // so this record sorts after the other one. Two records with equal times compare as 0, so
        // a sorted set would keep only one of them.
        return o.getTime().compareTo(getTime());
    }

    @Override
    public String toString() {
        return "WinnerRecord{id=" + id + ", account=" + account + ", bet=" + bet + ", win=" + win + ", jackpot=" + jackpot + ", gameType=" + gameType + ", time=" + time + "}";
    }
}
