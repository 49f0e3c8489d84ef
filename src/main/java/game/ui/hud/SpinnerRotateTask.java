/*
 * Runnable that ProgressSpinner runs every frame to turn its image based on accumulated frame
 * time.
 */
package game.ui.hud;

import com.badlogic.gdx.Gdx;

class SpinnerRotateTask implements Runnable {
    private float elapsedMillis;
    final ProgressSpinner spinner;

    SpinnerRotateTask(ProgressSpinner progressSpinner) {
        spinner = progressSpinner;
    }

    @Override
    public void run() {
        float deltaTime = Gdx.app.getGraphics().getDeltaTime();
        float elapsedTime = elapsedMillis + deltaTime;
        elapsedMillis = elapsedTime;
        // The angle changes by -50 * 360 / 100 = -180 degrees per second of accumulated time, so
        // after 2 seconds the rotation is -360.
        spinner.spinnerImage.setRotation(((-50.0f * elapsedTime) * 360.0f) / 100.0f);
    }
}
