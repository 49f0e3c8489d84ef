package game.app.core.session;

/**
 * Watches one value kept by a holder such as the player session: onUpdate gets each new value,
 * onClear is called once the value is gone.
 */
public interface Listener<T> {

    /**
     * PlayerSession never passes null here; a null put calls onClear instead.
     */
    void onUpdate(T value);

    void onClear();
}
