package game.core.client.message.system.notice;

import game.app.core.event.GameEvent;

/**
 * A notice to be shown to the player in a popup over the table.
 */
public class PopupEvent implements GameEvent {
    private final String content;

    /**
     * Content is kept as given; null is not rejected.
     */
    public PopupEvent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
