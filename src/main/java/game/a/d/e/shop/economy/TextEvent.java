/*
 * Event carrying text. Status starts at -1, and this class never changes it.
 */
package game.a.d.e.shop.economy;

import game.app.core.event.GameEvent;

public class TextEvent implements GameEvent {
    private byte status = -1;
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
