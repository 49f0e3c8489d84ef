/*
 * Callbacks raised by the login dialog's controls: submit with username and password, register,
 * forgot password and send code.
 */
package game.login2;

public interface LoginListener {
	void onSubmit(String username, String password);

	void onRegister();

	void onForgotPassword();

	void onSendCode();
}
