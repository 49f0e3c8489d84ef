/*
 * Runnable that stops the given ProgressSpinner; start schedules it after its delay.
 */
package game.ui.hud;

class SpinnerHideTask implements Runnable {
    final ProgressSpinner spinner;

    SpinnerHideTask(ProgressSpinner progressSpinner) {
        spinner = progressSpinner;
    }

    @Override
    public void run() {
        spinner.stop();
    }
}
