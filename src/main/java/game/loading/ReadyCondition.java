/*
 * A single readiness check that LoadingScreen polls on every render to decide when to hand off.
 */
package game.loading;

public interface ReadyCondition {
    boolean isReady();
}
