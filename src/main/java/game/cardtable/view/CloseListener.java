/*
 * Handles clicks on the local seat's owner bubble. A selected bubble is just deselected; otherwise
 * the result panel is shown on the engine's Stage and updated with the action button's account.
 */
package game.cardtable.view;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.app.EngineHolder;
import game.result.ui.ActionButton;
import game.result.ui.ResultPanelHost;

class CloseListener extends ClickListener {
	final TablePanel panel;
	final ResultPanelHost resultPanelHost;
	final ActionButton actionButton;

	CloseListener(final TablePanel panel, final ResultPanelHost resultPanelHost, final ActionButton actionButton) {
		this.panel = panel;
		this.resultPanelHost = resultPanelHost;
		this.actionButton = actionButton;
	}

	@Override
	public void clicked(final InputEvent event, final float x, final float y) {
		// showOwner leaves the bubble selected, so the first click after it only deselects.
		if (this.panel.owner.isSelected()) {
			this.panel.owner.setSelected(false);
		} else {
			this.resultPanelHost.show(EngineHolder.getEngine().get(Stage.class));
			this.resultPanelHost.onUpdate(this.actionButton.getAccount());
		}
	}
}
