/*
 * Abstract base for this package's events that ties them to GameEvent and adds no state.
 */
package game.event;

import game.app.core.event.GameEvent;

public abstract class BaseEvent2 implements GameEvent {
}
