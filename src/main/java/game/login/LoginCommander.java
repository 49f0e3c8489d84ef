/*
 * Login and registration entry points: play-now, Facebook token, password, or new account.
 */
package game.login;

public interface LoginCommander {
    void loginPlayNow();

    void loginFacebook(String fToken, long fbId);

    void loginPassword(String user, String password);

    void registerPassword(String username, String password, String confirmPass);
}
