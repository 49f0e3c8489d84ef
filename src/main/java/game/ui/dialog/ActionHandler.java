/*
 * Declares a single callback that receives two strings and two integer values.
 */
package game.ui.dialog;

public interface ActionHandler {
    public void handle(String first, String second, int firstValue, int secondValue);
}
