package game.app.core.event;

/**
 * Marker for everything the network side hands to the screens: decoders return these, the event
 * bus queues them and each state's processStates consumes them.
 */
public interface GameEvent {
}
