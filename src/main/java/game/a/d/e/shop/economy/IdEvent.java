/*
 * Event carrying one Integer id, fixed at construction and possibly null.
 */
package game.a.d.e.shop.economy;

import game.app.core.event.GameEvent;

public class IdEvent implements GameEvent {
    private Integer id;

    public IdEvent(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }
}
