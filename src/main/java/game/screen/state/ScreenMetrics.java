/*
 * Screen width, height and their ratio, as DeviceMetrics reads them from libGDX.
 */
package game.screen.state;

public interface ScreenMetrics {
    int getHeight();

    int getWidth();

    float getAspectRatio();
}
