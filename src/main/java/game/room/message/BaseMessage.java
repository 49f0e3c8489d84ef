package game.room.message;

import game.app.core.event.GameEvent;

/** Lớp cơ sở cho các đối tượng sự kiện. */
public class BaseMessage implements GameEvent {
}
