/*
 * Abstract base that lets the game's event classes pass as core GameEvent objects.
 */
package game.bacay.event;

import game.app.core.event.GameEvent;

public abstract class BacayEvent implements GameEvent {
}
