/*
 * Draws a count badge icon over a 77x31 background and shows a number through setCount, hiding the
 * icon while the count is zero or negative.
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

public class LargeCountBadge extends Group {

	private final Label countLabel;
	private final Image icon;

	public LargeCountBadge(GameAssets assets) {

		Image background = ActorFactory.createStyledImage(assets.mailIcon);
		background.setSize(77f, 31f);
		icon = new Image(AssetLibrary.getInstance().badgeIcon);
		icon.setSize(22f, 22f);
		LabelStyle labelStyle = new LabelStyle();
		labelStyle.fontColor = Color.WHITE;
		labelStyle.font = assets.font15;
		countLabel = new Label("", labelStyle);

		addActor(background);
		
			// With the 77x31 background the icon sits at (-13, 11), partly left of the
			// background's edge.
			icon.setPosition(background.getWidth() - 90, background.getHeight() - 20);
		
		addActor(icon);
		countLabel.setPosition(icon.getX() + 6, icon.getY() + 2);
		addActor(countLabel);

		icon.setVisible(false);

	}

	public void setCount(int number) {
		if (number > 0) {
			countLabel.setText(number + "");
			// On a positive count the label rises to 13.5 above the icon's bottom, compared with 2
			// at construction.
			countLabel.setPosition(icon.getX() + 6, icon.getY() + 13.5f);
			icon.setVisible(true);
			// The icon widens to 30 for counts of two or more digits, such as 10, and goes back to
			// 22 for counts from 1 to 9.
			if(number > 9){
				icon.setSize(30f, 22f);
			}
			else{
				icon.setSize(22f, 22f);
			}
		} else {
			// The label stays in the group with empty text rather than being hidden.
			countLabel.setText("");
			icon.setVisible(false);
		}
	}

}
