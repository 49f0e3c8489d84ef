package game.app.core.event;

/**
 * Table of command handlers; each server command is entered under its name and its numeric id.
 */
public interface CommandRegistry {

    void register(String name, short id, EventHandler handler);

    /**
     * Delegates to register, so implementations only need that method; both names add the same
     * entry.
     */
    default void add(String name, short id, EventHandler handler) {
        register(name, id, handler);
    }
}
