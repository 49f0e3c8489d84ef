/*
 * A fixed 115 by 32 name badge. build adds a background image and a white label in font15, and
 * setDisplayName replaces the text and re-centres it horizontally at the same height. build must
 * run before setDisplayName, because the label is created there.
 */
package game.ui.hud;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.assets.GameAssets;
import game.assets.TextureManager;
import game.di.ServiceLocator;
import game.state.ValueDisplay;

/**
 * Represent a name label.
 */
public class NameLabelGroup extends Group implements ValueDisplay {

	private Label label;
	private String name;
	private ServiceLocator context;

	public NameLabelGroup(ServiceLocator context) {
		this.context = context;
	}

	public void build() {
		Image bg = new Image();
		bg.setDrawable(new TextureRegionDrawable(TextureManager.getOrCreate().potIngame));
		bg.setSize(115, 32);

		this.addActor(bg);
		LabelStyle style = new LabelStyle();
		style.fontColor = Color.WHITE;
		style.font = context.get(GameAssets.class).font15;

		label = new Label("", style);
		this.addActor(label);
		this.setSize(115, 32);
		// x is centred from the label's current preferred width, so it has to be recomputed
		// whenever the text changes, as setDisplayName does.
		label.setPosition((getWidth() - label.getPrefWidth()) / 2 + 1, 18f);
	}

	public void setDisplayName(String name) {
		this.name = name;
		label.setText(name);
		label.setPosition((getWidth() - label.getPrefWidth()) / 2 + 12, 18f);
	}
}
