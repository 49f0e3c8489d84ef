/*
 * Sends the text typed into the panel's giftcode field as a giftcode request when its button is
 * clicked.
 */
package game.account.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.app.EngineHolder;
import game.protocol.base.outgoing.OutboundCommands;

	class GiftCodeClickListener extends ClickListener {
		final BonusTaskPanel paren;
		final TextField inputField;
		GiftCodeClickListener(BonusTaskPanel paren,TextField inputField)
		{
			this.paren = paren;
			this.inputField = inputField;
		}
		
		@Override
		public void clicked(InputEvent event, float x, float y) {
			// Only an exactly empty field is skipped; whitespace is sent as typed, and the button
			// stays usable after sending.
			if(!"".equals(inputField.getText()))
				EngineHolder.getEngine().get(OutboundCommands.class).giftCode(inputField.getText());
		}
	}
