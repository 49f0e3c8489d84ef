/*
 * Per-frame action that rotates the spinner image using frame time accumulated since this task was
 * created.
 */
package game.ui.dialog;

import com.badlogic.gdx.Gdx;

class SpinTask implements Runnable {
    private float elapsed;
    final LoadingSpinner spinner;

    SpinTask(LoadingSpinner loadingSpinner) {
        spinner = loadingSpinner;
    }

    @Override
    public void run() {
        elapsed += Gdx.app.getGraphics().getDeltaTime();
        // This gives 180 degrees per second: after one second perc is 50 and the rotation is -180.
        // Negative values turn clockwise in scene2d.
        float perc = elapsed * 50;
        spinner.spinner.setRotation(-perc * 360f / 100f);
    }
}
