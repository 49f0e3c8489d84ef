package game.account.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Base64Coder;

import game.app.EngineHolder;
import game.net.config.ServerConfig;
import game.app.common.social.FacebookCredentials;
import game.app.core.session.PlayerSession;
import game.net.callback2.RoomListener;

	class FanpageLikeClickListener extends ClickListener {
		final BonusTaskPanel paren;
		final Button button;
		FanpageLikeClickListener(BonusTaskPanel paren,Button button)
		{
			this.paren = paren;
			this.button = button;
		}
		
		@Override
		public void clicked(InputEvent event, float x, float y) {
			// The app id is stored Base64-encoded and decoded on every click. The callback runs
			// after the invite flow reports its result.
			// Only a Facebook login keeps its credentials; the fan page opens without them.
			FacebookCredentials credentials = EngineHolder.getEngine().get(PlayerSession.class).get(FacebookCredentials.class);
			EngineHolder.getEngine().get(RoomListener.class).onInvite(Base64Coder.decodeString(ServerConfig.secondaryReference), new FanpageLikeCallback(this),credentials == null ? null : credentials.getUserId());
		}

	}
