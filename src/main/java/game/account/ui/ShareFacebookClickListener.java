/*
 * Starts the share flow through the engine's RoomListener on each click. It passes the share link,
 * title and description from the bonus data given at construction, along with a callback that
 * later locks the share button.
 */
package game.account.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.app.EngineHolder;
import game.app.common.social.FacebookCredentials;
import game.app.core.session.PlayerSession;
import game.app.core.session.model.RoomInfo;
import game.net.callback2.RoomListener;

	class ShareFacebookClickListener extends ClickListener {
		final BonusTaskPanel paren;
		final Button button;
		final RoomInfo reward;
		ShareFacebookClickListener(BonusTaskPanel paren,Button button,RoomInfo reward)
		{
			this.paren = paren;
			this.button = button;
			this.reward = reward;
		}
		
		@Override
		public void clicked(InputEvent event, float x, float y) {
			// Only a Facebook login keeps its credentials; the share dialog opens without them.
			FacebookCredentials credentials = EngineHolder.getEngine().get(PlayerSession.class).get(FacebookCredentials.class);
			// The bonus object is the one captured when the panel last rebuilt, so newer bonus
			// data reaches this call only after another rebuild.
			EngineHolder.getEngine().get(RoomListener.class).onRoomInfo(new ShareFacebookCallback(this),credentials == null ? null : credentials.getUserId(), reward.getShareLink(), reward.getShareTitle(), reward.getShareDescription());
		}
		
	}
