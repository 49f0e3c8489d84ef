/*
 * Holds the cash-out config that PlayerProfile stores. It combines the denominations the server
 * sends, using the same type as the top-up config, with two counters that the screens write
 * between rounds.
 */
package game.app.core.session.profile;

import game.app.core.session.payment.MegaCardDenomination;
import java.util.List;

/**
 * The cash-out config: its denominations, plus the counters the screens keep on it between rounds.
 */
public class CurrencyRecord {
    /**
     * Keeps the given list object itself, so the same list may also be held by whoever set it.
     */
    private List<MegaCardDenomination> denominations;
    /**
     * The counters are boxed, so both start as null, not 0. A screen that counts rounds must
     * handle null before it adds to them.
     */
    private Integer playCount;
    private Integer gameInterval;

    public List<MegaCardDenomination> getDenominations() {
        return denominations;
    }

    public void setDenominations(List<MegaCardDenomination> denominations) {
        this.denominations = denominations;
    }

    public Integer getPlayCount() {
        return playCount;
    }

    public void setPlayCount(Integer playCount) {
        this.playCount = playCount;
    }

    public Integer getGameInterval() {
        return gameInterval;
    }

    public void setGameInterval(Integer gameInterval) {
        this.gameInterval = gameInterval;
    }

    @Override
    public String toString() {
        return "CurrencyRecord{denominations=" + denominations + ", playCount=" + playCount + ", gameInterval=" + gameInterval + "}";
    }
}
