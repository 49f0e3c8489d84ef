/*
 * Event that exposes a list of untyped items through a getter only.
 */
package game.net.message;

import java.util.List;

public class ObjectListEvent extends CommonServerEvent {
    private List<Object> items;
    
    public List<Object> getItems() {
        return items;
    }
}
