/*
 * On click, resets the context's PlayerListPanel before showing it on the table's stage, then
 * flushes the AnalyticsTracker singleton.
 */
package game.bet.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.assets.AnalyticsTracker;
import game.result.ui.PlayerListPanel;

class LeaveListener extends ClickListener {
	final SicBoTable	owner;
	LeaveListener( SicBoTable owner ) {
		super ();
		this.owner = owner;
	}
	@Override
	public void clicked( InputEvent event , float x , float y ) {
		owner.context.get( PlayerListPanel.class ).reset();
		owner.context.get( PlayerListPanel.class ).show( owner.stage );
		AnalyticsTracker.getInstance().flush();
	}

}
