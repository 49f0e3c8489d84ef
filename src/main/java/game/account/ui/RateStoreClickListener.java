/*
 * Starts a confirmation through the engine's RoomListener on each click, passing a callback that
 * refers back to this listener so it can reach the rate button and the panel.
 */
package game.account.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.app.EngineHolder;
import game.net.callback2.RoomListener;

	class RateStoreClickListener extends ClickListener {
		final BonusTaskPanel paren;
		final Button button;
		RateStoreClickListener(BonusTaskPanel paren,Button button)
		{
			this.paren = paren;
			this.button = button;
		}
		
		@Override
		public void clicked(InputEvent event, float x, float y) {
			EngineHolder.getEngine().get(RoomListener.class).onConfirm(new RateStoreCallback(this));
		}

	}
