/*
 * On click, clears the owning TablePanel's selection and disables its reset button, matching
 * CardSelectListener's rule that reset is off when nothing is selected.
 */
package game.cardtable.view;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ResetSelectionListener extends ClickListener {

	ResetSelectionListener(TablePanel tablePanel) {
		this.owner = tablePanel;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		this.owner.clearSelection();
		this.owner.resetButton.setDisabled(true);
	}

	final TablePanel owner;
}
