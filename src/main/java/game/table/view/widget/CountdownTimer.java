/*
 * Countdown that fixes its end time in milliseconds when built and reports whole seconds left.
 */
package game.table.view.widget;

import java.io.Serializable;

public class CountdownTimer implements Serializable {
    private final int startTime;
    private final long duration;

    public CountdownTimer(int seconds) {
        this.startTime = seconds;
        this.duration = System.currentTimeMillis() + (seconds * 1000);
    }

    public int getDuration() {
        return startTime;
    }

    public int getRemainingSeconds() {
        // A 10-second timer with 3,400 ms left gives 3; past the end, or above the start, it gives
        // 0.
        int rest = (int) (duration - System.currentTimeMillis()) / 1000;
        return rest < 0 || rest > startTime ? 0 : rest;
    }
}
