package game.app.core.session.payment;

import java.util.List;

/**
 * The in-app gold packs of the top-up config.
 */
public class GoldConfig {
    private List<GoldPack> packs;

    public List<GoldPack> getPacks() {
        return packs;
    }

    /**
     * Stores the caller's list as is; it stays null until set.
     */
    public void setPacks(List<GoldPack> packs) {
        this.packs = packs;
    }

    @Override
    public String toString() {
        return "GoldConfig{packs=" + packs + "}";
    }
}
