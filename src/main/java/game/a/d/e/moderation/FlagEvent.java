/*
 * Event carrying one boolean, fixed at construction and read through getEnabled.
 */
package game.a.d.e.moderation;

import game.app.core.event.GameEvent;

public class FlagEvent implements GameEvent {
    private final boolean enabled;

    public FlagEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }
}
