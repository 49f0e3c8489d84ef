/*
 * Runnable that calls connect on the context's PlatformService when run, letting the call be
 * queued as a task.
 */
package game.login2;

import game.app.core.platform.PlatformService;

class ServiceRunnable2 implements Runnable {
    final LoginScreen screen;

    ServiceRunnable2(LoginScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.context.get(PlatformService.class).connect();
    }
}
