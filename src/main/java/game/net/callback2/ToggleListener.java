/*
 * Callback interface whose one method receives a boolean enabled flag.
 */
package game.net.callback2;

public interface ToggleListener {

    void onToggle(boolean enabled);
}
