package game.table.view.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CountdownTimerTest {

    @Test
    public void remainingSecondsCountDownInWholeSecondsFromTheStartValue() {
        CountdownTimer timer = new CountdownTimer(30);
        int rest = timer.getRemainingSeconds();
        // Just started: the part second already gone is dropped, so 29 (or 30 on a coarse clock).
        assertTrue("remaining " + rest, rest == 29 || rest == 30);
        // The duration keeps the start value while the remaining time counts down.
        assertEquals(30, timer.getDuration());
    }

    @Test
    public void aDeadlineInThePastReadsAsZero() {
        // A start value of zero or below reads as 0 and never as a negative time.
        assertEquals(0, new CountdownTimer(-5).getRemainingSeconds());
        assertEquals(0, new CountdownTimer(0).getRemainingSeconds());
    }
}
