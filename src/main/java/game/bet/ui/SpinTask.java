package game.bet.ui;

import com.badlogic.gdx.Gdx;

class SpinTask implements Runnable {

	final Spinner	owner;
	private float	elapsed;
	SpinTask( Spinner owner ) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// turns the icon by 108 degrees per second of elapsed time
		elapsed += Gdx.app.getGraphics().getDeltaTime();
		// Thirty units per second, times 3.6 degrees each, gives 108 degrees per second, turning
		// clockwise.
		float seconds = ( elapsed * 30 );
		owner.icon.setRotation( -seconds * 360 / 100 );
	}

}
