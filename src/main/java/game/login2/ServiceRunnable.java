/*
 * Runnable that asks the context's PlatformService to connect when it runs, so the connect can be
 * scheduled as a task.
 */
package game.login2;

import game.app.core.platform.PlatformService;

class ServiceRunnable implements Runnable {
    final LoginScreen screen;

    ServiceRunnable(LoginScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.context.get(PlatformService.class).connect();
    }
}
