/*
 * Checks that ProgressBar's fill is the track width times the progress, capped at the track and
 * never narrower than the fill's minimum width. For example, on a 200 track, 0.5 gives 100, 0.02
 * gives 4 raised to 10, 3 gives 200, and -1 gives 10.
 */
package game.ui.hud;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;

public class ProgressBarTest {

    @Test
    public void fillFollowsProgressClampedToTheTrackAndNeverBelowItsMinimumWidth() {
        BaseDrawable fill = new BaseDrawable();
        fill.setMinWidth(10);
        ProgressBar bar = new ProgressBar(new BaseDrawable(), fill, null);
        bar.setWidth(200);
        Actor fillImage = bar.getChildren().get(1);

        bar.setProgress(0.5f);
        assertEquals(100f, fillImage.getWidth(), 0.001f);
        bar.setProgress(0.02f);
        assertEquals(10f, fillImage.getWidth(), 0.001f);
        bar.setProgress(3f);
        assertEquals(200f, fillImage.getWidth(), 0.001f);
        bar.setProgress(-1f);
        assertEquals(10f, fillImage.getWidth(), 0.001f);
    }
}
