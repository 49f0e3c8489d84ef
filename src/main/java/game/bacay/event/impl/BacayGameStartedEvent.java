/*
 * Field-less event whose type alone marks the start; toString only names it.
 */
package game.bacay.event.impl;

import game.bacay.event.BacayEvent;

public class BacayGameStartedEvent extends BacayEvent {
    @Override
    public String toString() {
        return "BacayGameStartedEvent";
    }
}
