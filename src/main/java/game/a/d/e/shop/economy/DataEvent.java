/*
 * Event wrapping one CardItem2, null until setItem is called. The getter returns it as stored.
 */
package game.a.d.e.shop.economy;

import game.app.core.session.model.CardItem2;
import game.app.core.event.GameEvent;

public class DataEvent implements GameEvent {

    private CardItem2 item;

    public void setItem(CardItem2 item) {
        this.item = item;
    }

    public CardItem2 getItem() {
        return item;
    }
}
