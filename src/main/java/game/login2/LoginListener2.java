/*
 * Callback receiving a single name string on submission.
 */
package game.login2;

public interface LoginListener2 {
    void onSubmit(String name);
}
