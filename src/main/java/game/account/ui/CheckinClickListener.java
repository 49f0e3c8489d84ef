package game.account.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.app.EngineHolder;
import game.lobby.home.RewardPresenter;

/**
 * Opens a new check-in dialog on the panel's stage each click; the panel must be on a stage.
 */
class CheckinClickListener extends ClickListener{
	final BonusTaskPanel paren;
	CheckinClickListener(BonusTaskPanel paren)
	{
		this.paren = paren;
	}
	@Override
	public void clicked(InputEvent event, float x, float y) {
		new RewardPresenter(EngineHolder.getEngine()).showDialog(paren.getStage());
	}
}
