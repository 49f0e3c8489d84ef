/*
 * Per-frame Runnable that turns the ranking panel's spinner by the time elapsed.
 */
package game.ui.hud;

import com.badlogic.gdx.Gdx;

class SpinTask implements Runnable {

	private float elapsed;
	
	final RankingPanel panel;
	
	SpinTask(RankingPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public void run() {
		elapsed += Gdx.app.getGraphics().getDeltaTime();
		float angle = elapsed * 50;
		// Rotation is -elapsed * 180 degrees, so after 2 seconds it is -360.
		panel.spinner.setRotation( -angle*360/100);
	}

}
