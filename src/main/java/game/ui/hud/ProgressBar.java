/*
 * A bar made of a track image with a fill image drawn over it, both resized together by setWidth.
 * setProgress shrinks the fill to the clamped fraction of the track width, but never below the
 * fill drawable's minimum width, which is captured once in the constructor.
 */
package game.ui.hud;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/**
 * Represent a progress bar.
 */
public class ProgressBar extends Group {

	private Image track;
	private Image fill;
	private final float minFillWidth;

	public ProgressBar(Drawable track, Drawable fill, BitmapFont font) {
		this.track = new Image(track);
		this.fill = new Image(fill);
		addActor(this.track);
		addActor(this.fill);
		minFillWidth = fill.getMinWidth();
	}

	@Override
	public void setWidth(float width) {
		super.setWidth(width);
		track.setWidth(width);
		fill.setWidth(width);
	}

	@Override
	public void setHeight(float height) {
		track.setHeight(height);
		fill.setHeight(height);
	}

	public void setProgress(float progress) {
		float tv = 0;
		// Progress is clamped to [0, 1]; NaN fails this test and counts as 0.
		if (progress > 0) {
			tv = Math.min(1, progress);
		}
		float wd = track.getWidth() * tv;

		// Example: a track of 200, a minimum of 20 and progress 0.05 give 10, which is below 20,
		// so the fill stays 20 wide.
		if (minFillWidth < wd) {
			fill.setWidth(wd);
			if (tv == 1.0f) {
				fill.setWidth(track.getWidth());
			}
			fill.layout();
		} else {
			fill.setWidth(minFillWidth);
		}

	}
}
