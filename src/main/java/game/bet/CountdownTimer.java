/*
 * Non-touchable digit display that counts down in seconds. setRemaining() sets the start, and each
 * act() subtracts the frame time, clamps at zero and shows the whole seconds left.
 */
package game.bet;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import game.assets.GameAssets2;
import game.app.graphics.number.ChipActor;
import game.app.cards.deck.CardDeck;

public class CountdownTimer extends Group {

	private float remaining;

	private ChipActor display;
	
	public CountdownTimer(AssetManager assetLoader) {
		// The digit actor starts out showing 15 until a value is set.
		display = new CardDeck(GameAssets2.get().timerDigits).create(15L);

		addActor(display);
	}

	public void setRemaining(float remaining) {
		// The extra second keeps the starting number on screen for a full second. setRemaining(10)
		// shows 10, and 10 stays until the stored 11 drops below 10.
		this.remaining = remaining + 1f;
		display.setValue(Long.valueOf((int)remaining));
	}

	@Override
	public Actor hit(float x, float y, boolean touchable) {
		// Returning null means the timer never receives touches.
		return null;
	}

	@Override
	public void act(float delta) {
		remaining -= delta;
		if (remaining < 0) {
			remaining = 0;
		}
		int r = (int)remaining;
		display.setValue(Long.valueOf(r));
	}

	public float getRemaining() {
		return remaining;
	}
}
