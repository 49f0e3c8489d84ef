/*
 * A title and a list of CarrierPackGroup entries, both null until set; the setter keeps the very
 * list it is given, so later changes the caller makes to it show through the getter.
 */
package game.app.client.data.room;

import game.app.core.session.payment.CarrierPackGroup;
import java.util.List;

/**
 * The pack groups of the top-up config's result section, under a title.
 */
public class RoomSettings {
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

    public void setGroups(List<CarrierPackGroup> groups) {
        this.groups = groups;
    }

    @Override
    public String toString() {
        return "RoomSettings{title=" + title + ", groups=" + groups + "}";
    }
}
