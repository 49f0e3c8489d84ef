/*
 * Common base that makes every response type here a GameEvent.
 */
package game.a.g.response;

import game.app.core.event.GameEvent;

public abstract class BaseResponse implements GameEvent {
}
