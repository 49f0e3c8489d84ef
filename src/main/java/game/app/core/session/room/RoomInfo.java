package game.app.core.session.room;

import java.util.List;

/**
 * The quick chat messages of each game, as PUSH_CHAT_MESSAGES brings them.
 */
public class RoomInfo {
    /**
     * One entry per game, null until set. This is not the free-coin RoomInfo of the model package.
     */
    private List<RoomEntry> entries;

    public List<RoomEntry> getEntries() {
        return entries;
    }

    public void setEntries(List<RoomEntry> entries) {
        this.entries = entries;
    }

    @Override
    public String toString() {
        return "RoomInfo{entries=" + entries + "}";
    }
}
