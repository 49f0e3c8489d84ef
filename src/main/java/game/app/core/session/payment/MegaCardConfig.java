/*
 * Pairs the top-up config's card denominations with a list of names, and PlayerProfile keeps it
 * whole.
 */
package game.app.core.session.payment;

import java.util.List;

/**
 * The card denominations of the top-up config and their names.
 */
public class MegaCardConfig {
    private List<MegaCardDenomination> denominations;
    /**
     * This is a list separate from the denominations. Nothing here pairs a name with a
     * denomination by index or checks that the two lists have the same length.
     */
    private List<String> names;

    public List<MegaCardDenomination> getDenominations() {
        return denominations;
    }

    public void setDenominations(List<MegaCardDenomination> denominations) {
        this.denominations = denominations;
    }

    public List<String> getNames() {
        return names;
    }

    public void setNames(List<String> names) {
        this.names = names;
    }

    @Override
    public String toString() {
        return "MegaCardConfig{denominations=" + denominations + ", names=" + names + "}";
    }
}
