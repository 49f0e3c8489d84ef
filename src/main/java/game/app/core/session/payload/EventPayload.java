package game.app.core.session.payload;

/**
 * The data part of a coded event; events made from a code alone have none.
 */
public interface EventPayload {
}
