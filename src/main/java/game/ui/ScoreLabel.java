/*
 * A table with a fixed size of 108 by 42 that shows a centered white label over a background
 * chosen by currency, and ignores all touches.
 */
package game.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import game.assets.TextureManager;
import game.app.core.Currency;

public class ScoreLabel extends Table {
	private final Label label;

	public ScoreLabel(BitmapFont font) {
		Label.LabelStyle style = new Label.LabelStyle();
		style.font = font;
		style.fontColor = Color.WHITE;
		// Shows 2000 until a caller changes it; resetText clears it to empty.
		label = new Label("2000", style);
		label.setAlignment(Align.center);
		// padLeft 20 and a negative padTop move the text right and slightly up inside the box.
		add(label).expand().fill().padLeft(20).padTop(-3);
		// Starts on the gold background, the same one setCurrency picks for GOLD.
		setBackground(new TextureRegionDrawable(TextureManager.getOrCreate().liengGoldBet));
		setSize(108, 42);
		setTouchable(Touchable.disabled);
	}

	public void setCurrency(Currency c) {
		// Any other currency, null included, gets the coin background.
		if (c == Currency.GOLD) {
			setBackground(new TextureRegionDrawable(TextureManager.getOrCreate().liengGoldBet));
		} else {
			setBackground(new TextureRegionDrawable(TextureManager.getOrCreate().liengBetCoin));
		}
	}

	public void resetText() {
		label.setText("");
	}

}
