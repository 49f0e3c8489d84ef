/*
 * Receives the username, password and phone number once the register dialog's submit checks have
 * all passed.
 */
package game.login2;

public interface RegisterCallback {
    void register(String username, String password, String phone);
}
