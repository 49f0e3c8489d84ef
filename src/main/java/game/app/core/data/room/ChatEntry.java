/*
 * Holds one table row of a room list page as a mutable bean. Its numeric and flag fields default
 * to 0 or false, and the currency to null, until set. PlayerComparator sorts lists of these by
 * table number, bet, playing flag or player count.
 */
package game.app.core.data.room;

import game.app.core.Currency;

/**
 * One table of a room list page. The currency is not sent: the list panel sets it from the list
 * the entry came in (gold or coin).
 */
public class ChatEntry {
    private int tableNumber;
    private long bet;
    private int playerCount;
    private int maxPlayers;
    private boolean playing;
    /**
     * Stays null until set, unlike the other fields, which fall back to 0 or false.
     */
    private Currency currency;

    public int getTableNumber() {
        return tableNumber;
    }

    public void setTableNumber(int tableNumber) {
        this.tableNumber = tableNumber;
    }

    public long getBet() {
        return bet;
    }

    public void setBet(long bet) {
        this.bet = bet;
    }

    public int getPlayerCount() {
        return playerCount;
    }

    public void setPlayerCount(int playerCount) {
        this.playerCount = playerCount;
    }

    public int getMaxPlayers() {
        return maxPlayers;
    }

    public void setMaxPlayers(int maxPlayers) {
        this.maxPlayers = maxPlayers;
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * Boolean.compare in PlayerComparator puts false before true, so ascending order lists open
     * tables before playing ones.
     */
    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public Currency getCurrency() {
        return currency;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    @Override
    public String toString() {
        return "ChatEntry{tableNumber=" + tableNumber + ", bet=" + bet + ", playerCount=" + playerCount + ", maxPlayers=" + maxPlayers + ", playing=" + playing + ", currency=" + currency + "}";
    }
}
