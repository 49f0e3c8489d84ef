/*
 * Shows a score centred on the gold jackpot background. build creates the actors once, and
 * setScore replaces the text and re-centres it.
 */
package game.ui.hud;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import game.assets.GameAssets;
import game.di.ServiceLocator;
import game.loading.ActorFactory;
import game.state.ValueDisplay;

public class ScoreLabelGroup extends Group implements ValueDisplay {

	private Label label;
	private String score;
	private ServiceLocator context;

	public ScoreLabelGroup(ServiceLocator context) {
		this.context = context;
	}

	public void build() {
		if (label != null) {
			// built on an earlier entry of the screen
			return;
		}
		Image bg = new Image(context.get(GameAssets.class).goldJackpot);

		// Created with placeholder text that setScore later replaces.
		label = ActorFactory.createLargeCenteredLabel(context.get(GameAssets.class), "100.000.000");
		label.setPosition(40f, 11f);
		label.setAlignment(Align.center);
		this.addActor(bg);
		this.addActor(label);
		// The width is 100 more than the background's, and setScore centres the label across that
		// wider width.
		this.setSize(context.get(GameAssets.class).goldJackpot.getRegionWidth() + 100, context.get(GameAssets.class).goldJackpot.getRegionHeight());
	}

	/**
	 * Overrides Group.clear without calling super, so child actors stay; only the label's text,
	 * actions and listeners are cleared.
	 */
	@Override
	public void clear() {
		label.setText("");
		label.clear();
	}

	public void setScore(String value) {
		score = value;
		label.setText("");
		label.setText(value);
		label.setPosition((getWidth() - label.getPrefWidth()) / 2, 11f);
	}

}
