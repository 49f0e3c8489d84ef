/*
 * A table that shows a white number label centred on a bubble background. The badge takes the
 * pixel size of the background region, and setCount replaces the label's text with the count's
 * decimal form.
 */
package game.result.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * A small badge: a number (e.g. the cards left in a hand) on a bubble background.
 */
public class ActionHandler extends Table {
	private final Label countLabel;

	public ActionHandler(TextureRegion background, BitmapFont font) {
		setBackground(new TextureRegionDrawable(background));
		countLabel = new Label("", new LabelStyle(font, Color.WHITE));
		add(countLabel).expand().center();
		// The badge matches the region exactly, so a 40x30 region gives a 40x30 badge.
		setSize(background.getRegionWidth(), background.getRegionHeight());
	}

	public void setCount(int count) {
		// A negative count shows with its minus sign, for example -3.
		countLabel.setText(String.valueOf(count));
	}
}
