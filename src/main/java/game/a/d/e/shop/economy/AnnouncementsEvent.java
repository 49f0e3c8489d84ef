/*
 * Holds a list of JackpotEntry announcements and a title, both null until set.
 */
package game.a.d.e.shop.economy;

import game.app.data.entity.JackpotEntry;
import game.app.core.event.GameEvent;

import java.util.List;

public class AnnouncementsEvent implements GameEvent {
    private List<JackpotEntry> announcements;
    private String title;

    public List<JackpotEntry> getAnnouncements() {
        return announcements;
    }

    public void setAnnouncements(List<JackpotEntry> announcements) {
        this.announcements = announcements;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Only the announcements go into the string. The title is left out.
     */
    public String toString() {
        return "Anns:" + announcements;
    }
}
