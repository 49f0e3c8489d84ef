/*
 * Runs after the confirmation started by RateStoreClickListener. Whatever value result has, it
 * requests the rate reward, dims and locks the rate button, and sets the panel's rateRewarded flag
 * so later rebuilds keep the button locked.
 */
package game.account.ui;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import game.app.EngineHolder;
import game.protocol.base.outgoing.OutboundCommands;
import game.net.callback2.ConfirmListener;

	class RateStoreCallback implements ConfirmListener {
		final RateStoreClickListener paren;
		RateStoreCallback(RateStoreClickListener paren)
		{
			this.paren = paren;
		}
		
		@Override
		public void onConfirmFlag(boolean result) {
			EngineHolder.getEngine().get(OutboundCommands.class).freecoinRateApp();
			paren.button.addAction(Actions.alpha(0.3f));
			paren.button.setDisabled(true);
			paren.button.setTouchable(Touchable.disabled);
			paren.paren.rateRewarded=true;
		}
		
	}
