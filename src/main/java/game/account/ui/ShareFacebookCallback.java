/*
 * Handles the result of the share flow started by ShareFacebookClickListener. On a true result it
 * requests the share reward for the session's Facebook user, dims and locks the share button, and
 * sets the panel's shareRewarded flag; a false result changes nothing.
 */
package game.account.ui;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import game.app.EngineHolder;
import game.protocol.base.outgoing.OutboundCommands;
import game.app.common.social.FacebookCredentials;
import game.app.core.session.PlayerSession;
import game.net.callback2.ReadyListener;

	class ShareFacebookCallback implements ReadyListener {
		final ShareFacebookClickListener paren;
		ShareFacebookCallback(ShareFacebookClickListener paren)
		{
			this.paren = paren;
		}
		
		@Override
		public void onReady(boolean result) {
			if(result)
			{
				EngineHolder.getEngine().get(OutboundCommands.class).freecoinShare(EngineHolder.getEngine().get(PlayerSession.class).get(FacebookCredentials.class).getUserId());
				paren.button.addAction(Actions.alpha(0.3f));
				paren.button.setDisabled(true);
				paren.button.setTouchable(Touchable.disabled);
				paren.paren.shareRewarded=true;
			}
		}
		
	}
