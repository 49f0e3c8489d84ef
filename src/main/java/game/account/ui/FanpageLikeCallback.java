/*
 * Handles the result of the flow started by FanpageLikeClickListener. On success it requests the
 * like reward for the session's Facebook user, dims and locks the clicked button, and sets the
 * panel's likeRewarded flag so later rebuilds keep it locked.
 */
package game.account.ui;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import game.app.EngineHolder;
import game.protocol.base.outgoing.OutboundCommands;
import game.app.common.social.FacebookCredentials;
import game.app.core.session.PlayerSession;
import game.net.callback2.ToggleListener;

	class FanpageLikeCallback implements ToggleListener {
		final FanpageLikeClickListener paren;
		FanpageLikeCallback(FanpageLikeClickListener paren)
		{
			this.paren = paren;
		}
		
		@Override
		public void onToggle(boolean result) {
			// A false result changes nothing, so the button stays usable.
			if(result)
			{
				EngineHolder.getEngine().get(OutboundCommands.class).freecoinLike(EngineHolder.getEngine().get(PlayerSession.class).get(FacebookCredentials.class).getUserId());
				paren.button.addAction(Actions.alpha(0.3f));
				paren.button.setDisabled(true);
				paren.button.setTouchable(Touchable.disabled);
				paren.paren.likeRewarded=true;
			}
		}
		
	}
