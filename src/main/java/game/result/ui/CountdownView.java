package game.result.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.screen.state.ScreenMetrics;

/**
 * A title over a count of seconds (e.g. until the next round starts) on a panel. The count goes
 * down with the time that passes and stops at 0; it shows whole seconds, rounded up, so a count of
 * 5 shows 5 until a full second has passed.
 */
public class CountdownView extends Table {
	private final Label titleLabel;
	private final Label secondsLabel;
	private float remaining;

	public CountdownView(ScreenMetrics metrics, TextureRegion background, BitmapFont font) {
		setBackground(new TextureRegionDrawable(background));
		setSize(background.getRegionWidth(), background.getRegionHeight());
		// Transform is on so the whole panel, title and count together, can be scaled or rotated.
		setTransform(true);
		titleLabel = new Label("", new LabelStyle(font, Color.WHITE));
		secondsLabel = new Label("", new LabelStyle(font, Color.YELLOW));
		add(titleLabel).expandX().center();
		row();
		add(secondsLabel).expandX().center();
	}

	public void setTitle(String title) {
		titleLabel.setText(title);
	}

	/**
	 * The count starts anew from the given seconds; act counts it down from there.
	 */
	public void setSeconds(long seconds) {
		remaining = seconds;
		showRemaining();
	}

	public void reset() {
		setSeconds(0);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// Clamped at 0, so a long frame never shows a negative count.
		remaining = Math.max(0, remaining - delta);
		showRemaining();
	}

	private void showRemaining() {
		// Rounded up: 4.2 seconds left shows 5, and 0 shows only once the time is fully over.
		secondsLabel.setText(String.valueOf((int) Math.ceil(remaining)));
	}
}
