/*
 * Click listener that PanelManager puts on a card's name block. A click fetches the
 * PersonalInfoController from the engine and shows it on the engine's Stage.
 */
package game.ui.account;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.app.EngineHolder;
import game.account.ui.PersonalInfoController;

class OpenSecondPanelListener extends ClickListener {
	final PanelManager manager;

	OpenSecondPanelListener(PanelManager manager) {
		this.manager = manager;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		EngineHolder.getEngine().get(PersonalInfoController.class).show(EngineHolder.getEngine().get(Stage.class));
	}
}
