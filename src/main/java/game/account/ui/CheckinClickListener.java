package game.account.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.app.EngineHolder;
import game.app.core.session.PlayerSession;
import game.app.core.session.profile.PlayerProfile;
import game.lobby.home.RewardPresenter;

/**
 * Opens a new check-in dialog on the panel's stage each click, filled with the daily gift the
 * session keeps (the panel offers the row only while there is one); the panel must be on a stage.
 */
class CheckinClickListener extends ClickListener{
	final BonusTaskPanel paren;
	CheckinClickListener(BonusTaskPanel paren)
	{
		this.paren = paren;
	}
	@Override
	public void clicked(InputEvent event, float x, float y) {
		RewardPresenter presenter = new RewardPresenter(EngineHolder.getEngine());
		presenter.showDialog(paren.getStage());
		presenter.onResult(EngineHolder.getEngine().get(PlayerSession.class).get(PlayerProfile.class).getDailyGift().getGift());
	}
}
