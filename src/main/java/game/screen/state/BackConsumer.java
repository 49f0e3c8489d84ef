/*
 * Implemented by top-level actors that may take a back press before their stage does.
 */
package game.screen.state;

public interface BackConsumer {

    boolean consumesBack();
}
