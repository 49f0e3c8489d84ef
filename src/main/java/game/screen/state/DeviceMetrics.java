/*
 * Reads the live screen size from libGDX on each call. The aspect ratio is width over height as a
 * float, so 1920 by 1080 gives about 1.78.
 */
package game.screen.state;

import com.badlogic.gdx.Gdx;

public class DeviceMetrics implements ScreenMetrics {
    @Override
    public int getHeight() {
        return Gdx.graphics.getHeight();
    }

    @Override
    public int getWidth() {
        return Gdx.graphics.getWidth();
    }

    @Override
    public float getAspectRatio() {
        // The cast avoids integer division, which would turn 1920/1080 into 1.
        return (float) this.getWidth() / this.getHeight();
    }
}
