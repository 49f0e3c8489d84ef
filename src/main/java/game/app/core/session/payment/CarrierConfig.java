/*
 * Groups the top-up config's scratch card carriers under one title. PlayerProfile keeps it whole,
 * and each carrier's card values sit in its CarrierPackGroup.
 */
package game.app.core.session.payment;

import java.util.List;

/**
 * The scratch card carriers of the top-up config.
 */
public class CarrierConfig {
    private String title;
    private List<CarrierPackGroup> groups;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<CarrierPackGroup> getGroups() {
        return groups;
    }

    /**
     * Keeps the given list object itself, and null stays null.
     */
    public void setGroups(List<CarrierPackGroup> groups) {
        this.groups = groups;
    }

    @Override
    public String toString() {
        return "CarrierConfig{title=" + title + ", groups=" + groups + "}";
    }
}
