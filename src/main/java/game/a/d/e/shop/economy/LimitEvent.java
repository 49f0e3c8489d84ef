/*
 * Event carrying one Integer limit, set only by the constructor.
 */
package game.a.d.e.shop.economy;

import game.app.core.event.GameEvent;

public class LimitEvent implements GameEvent {
    private Integer limit;

    public LimitEvent(Integer limit) {
        this.limit = limit;
    }
}
