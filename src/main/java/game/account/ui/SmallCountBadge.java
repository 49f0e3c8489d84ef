/*
 * Draws a count badge icon over a 24x26 background and shows a positive number on it, hiding the
 * icon for zero or negative counts.
 */
package game.account.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;

import game.assets.AssetLibrary;
import game.assets.GameAssets;
import game.loading.ActorFactory;

public class SmallCountBadge extends Group {

	private Label countLabel;
	private Image icon;

	public SmallCountBadge(GameAssets assets) {
		Image background = ActorFactory.createStyledImage(assets.notificationIcon);
		background.setSize(24f, 26f);
		icon = new Image(AssetLibrary.getInstance().badgeIcon);
		icon.setSize(22f, 22f);
		LabelStyle labelStyle = new LabelStyle();
		labelStyle.fontColor = Color.WHITE;
		labelStyle.font = assets.font15;
		countLabel = new Label("", labelStyle);

		addActor(background);
		// For the 24x26 background this puts the 22x22 icon at (4, 18), straddling the
		// background's top right corner.
		icon.setPosition(background.getWidth() - 20, background.getHeight() - 8);
		addActor(icon);
		countLabel.setPosition(icon.getX() + 6, icon.getY() + 2);
		addActor(countLabel);

		icon.setVisible(false);
	}

	public void setCount(int number) {
		if (number > 0) {
			countLabel.setText(number + "");
			// Unlike LargeCountBadge, the icon keeps its 22x22 size for any number of digits, and
			// the label moves to 13.5 above the icon's bottom instead of 2.
			countLabel.setPosition(icon.getX() + 6, icon.getY() + 13.5f);
			icon.setVisible(true);
		} else {
			countLabel.setText("");
			icon.setVisible(false);
		}
	}

}
