/*
 * Event with no fields. PlaceholderHandler returns a new one for each packet.
 */
package game.a.d.e.shop;

import game.app.core.event.GameEvent;

public class PlaceholderEvent implements GameEvent {
}
