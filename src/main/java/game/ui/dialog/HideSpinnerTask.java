/*
 * Runnable that hides the given loading spinner once the delay scheduled by LoadingSpinner ends.
 */
package game.ui.dialog;

class HideSpinnerTask implements Runnable {
    final LoadingSpinner spinner;

    HideSpinnerTask(LoadingSpinner spinner) {
        this.spinner = spinner;
    }

    @Override
    public void run() {
        spinner.hide();
    }
}
