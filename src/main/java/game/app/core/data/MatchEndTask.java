package game.app.core.data;

/**
 * Marks what the room join hands to the table screens: the joined room's settings and the event
 * that carries them.
 */
public interface MatchEndTask {
}
