/*
 * Receives the outcome of a Facebook sign-in through TextListener. onTextDetail marks the login
 * type, shows the spinner, starts a connection and stores the user id and token on the screen;
 * onText handles a failure by hiding the spinner and both panels.
 */
package game.login2;

import game.net.callback2.TextListener;
import game.ui.dialog.LoadingSpinner;
import game.login.LoginType;

class FacebookLoginListener implements TextListener {
    final LoginScreen screen;

    FacebookLoginListener(LoginScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onTextDetail(String token, String userId, String name) {
        // The token is not written to the log; a fixed mask is logged in its place.
        LoginScreen.log.info("LOGIN FACEBOOK >>>> {} {} ",userId, "***");

        screen.loginType = LoginType.FACEBOOK;
        screen.context.get(LoadingSpinner.class).show(5);

        // facebookLogging stops a repeated callback from starting another connect; it is set only
        // after the id and token are stored.
        if (!screen.facebookLogging) {
            screen.connect();
            screen.facebookId = userId;
            screen.facebookToken = token;
            screen.loginPanel.dismiss();
            screen.facebookLogging = true;
        }
    }

    @Override
    public void onText(String msg) {

        LoginScreen.log.info("LOGIN FACEBOOK ERRROR >>>>" + msg);

        screen.context.get(LoadingSpinner.class).hide();
        screen.registerPanel.hide();
        screen.loginPanel.dismiss();
    }
}
