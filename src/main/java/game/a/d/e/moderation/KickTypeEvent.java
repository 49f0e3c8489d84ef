/*
 * Event wrapping one KickType, fixed at construction and exposed by no getter.
 */
package game.a.d.e.moderation;

import game.app.core.event.GameEvent;

public class KickTypeEvent implements GameEvent {
    private final KickType kickType;

    public KickTypeEvent(KickType kickType) {
        this.kickType = kickType;
    }

    public String toString() {
        return "";
    }
}
