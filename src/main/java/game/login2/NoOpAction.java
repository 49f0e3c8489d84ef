/*
 * Runnable whose run does nothing; it only stores the screen.
 */
package game.login2;

class NoOpAction implements Runnable {
	final LoginScreen screen;

	NoOpAction(LoginScreen aScreen) {
		screen = aScreen;
	}

	@Override
	public void run() {

	}
}
