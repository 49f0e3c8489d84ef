/*
 * Event carrying a set of card items; it implements GameEvent directly, and the set stays null
 * until set.
 */
package game.net.message;

import game.app.core.session.model.CardItem2;
import game.app.core.event.GameEvent;

import java.util.Set;

public class UserSetEvent implements GameEvent {
    private Set<CardItem2> users;

    public void setUsers(Set<CardItem2> users) {
        this.users = users;
    }

    public Set<CardItem2> getUsers() {
        return users;
    }
}
