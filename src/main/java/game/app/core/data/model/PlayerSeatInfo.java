/*
 * Describes one entry of a players list in one of two shapes, chosen by constructor: a
 * richest-list entry with amount and currency, or a ranked entry with display name, level, score
 * and rank. Fields the chosen constructor skips keep their defaults (null or 0), and compareTo
 * relies on this. Richest entries all have rank 0 and so order by amount, while ranked entries
 * have a null amount that counts as 0. Only the rank and status can change after construction.
 */
package game.app.core.data.model;

import game.app.core.Currency;

/**
 * One player of a players list. Lists of the richest carry an amount and its currency; ranked
 * lists carry a level, a score and a rank. Sorted by rank, then by amount, largest first.
 */
public class PlayerSeatInfo implements Comparable<PlayerSeatInfo> {
    private final int id;
    private final String username;
    private final String avatar;
    private String displayName;
    private Long amount;
    private Currency currency;
    private int level;
    private int score;
    private int rank;
    private Integer status;

    /**
     * Leaves rank at 0, so a list built only with this constructor sorts purely by amount.
     */
    public PlayerSeatInfo(int id, String username, String avatar, Long amount, Currency currency) {
        this.id = id;
        this.username = username;
        this.avatar = avatar;
        this.amount = amount;
        this.currency = currency;
    }

    /**
     * Leaves amount and currency null, so two entries of equal rank compare as equal.
     */
    public PlayerSeatInfo(int id, String username, String avatar, String displayName, int level, int score, int rank) {
        this.id = id;
        this.username = username;
        this.avatar = avatar;
        this.displayName = displayName;
        this.level = level;
        this.score = score;
        this.rank = rank;
    }

    public int getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Long getAmount() {
        return amount;
    }

    public Currency getCurrency() {
        return currency;
    }

    public int getLevel() {
        return level;
    }

    public int getScore() {
        return score;
    }

    /**
     * Changing the rank moves this entry in the sort order, so a list already sorted has to be
     * sorted again.
     */
    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getRank() {
        return rank;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    @Override
    public int compareTo(PlayerSeatInfo other) {
        // Lower rank comes first: ranks 3 and 1 put the rank-1 entry ahead, whatever the amounts.
        if (rank != other.rank) {
            return Integer.compare(rank, other.rank);
        }
        // A null amount counts as 0, and comparing theirs against mine gives largest first:
        // amounts 900, null and 500 at equal rank sort as 900, 500, null.
        long mine = amount == null ? 0L : amount.longValue();
        long theirs = other.amount == null ? 0L : other.amount.longValue();
        return Long.compare(theirs, mine);
    }

    @Override
    public String toString() {
        return "PlayerSeatInfo{id=" + id + ", username=" + username + ", amount=" + amount + ", currency=" + currency
                + ", level=" + level + ", score=" + score + ", rank=" + rank + ", status=" + status + "}";
    }
}
