package game.bet.ui;

import com.badlogic.gdx.Gdx;

class RotateTask implements Runnable {

	final BetBoard	owner;
	private float	elapsed;
	RotateTask( BetBoard owner ) {
		super ();
		this.owner = owner;
	}

	@Override
	public void run() {
		// turns the highlight by 54 degrees per second of elapsed time
		elapsed += Gdx.app.getGraphics().getDeltaTime();
		// Thirty units per second, times 1.8 degrees each, gives 54 degrees per second, turning
		// counterclockwise.
		float seconds = ( elapsed * 30 );
		owner.centerHighlight.setRotation( seconds * 180 / 100 );
	}

}
