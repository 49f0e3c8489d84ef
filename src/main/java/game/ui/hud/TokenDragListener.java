/*
 * Gesture listener that drags the touched actor. On release it moves the actor over 0.2 seconds to
 * the nearest screen edge of a 480-high space. It also sets the token's tapped flag.
 */
package game.ui.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import game.screen.state.ScreenMetrics;

class TokenDragListener extends ActorGestureListener{
	boolean moved = false;
	final Token token;
	float posX, posY; 
	final ScreenMetrics store;
	TokenDragListener(Token token, ScreenMetrics store){
		this.token = token;
		this.store = store;
	}
	@Override
	public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
		event.getTarget().moveBy(deltaX, deltaY);
		posX = event.getTarget().getX();
		posY = event.getTarget().getY();
		moved = true;
		
		token.tapped = false;
	}
	
	@Override
	public void tap(InputEvent event, float x, float y, int count, int button) {
		token.tapped = true;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		// The width comes from a fixed height of 480; a ratio of 16/9 gives about 853.3.
		float screenWidth = 480*store.getAspectRatio();
		
		// snap the dragged token to a screen edge
		if (posX> screenWidth/2) {
			// In the right half, x snaps when the right edge is nearer than the closer of top and
			// bottom. At ratio 16/9, x 800 and y 200 give 53.3 < 200, so x becomes 798.3;
			// otherwise y goes to 0 or 425.
			if (screenWidth - posX < Math.min(posY, 480 - posY)) {
				if (posX < screenWidth/2) {
					posX = 0; 
				} else {
					posX = screenWidth - 55;
				}
			}else {
				if (posY < 480/2) {
					posY = 0; 
				} else {
					posY = 480 - 55;
				}
			}
		}else {
			if (posX < Math.min(posY, 480 - posY)) {
				if (posX < screenWidth/2) {
					posX = 0; 
				} else {
					posX = screenWidth - 55;
				}
			}else {
				if (posY < 480/2) {
					posY = 0; 
				} else {
					posY = 480 - 55;
				}
			}
		}
		
		if (posX < 0) posX = 0;
		if (posY < 0) posY = 0;
		
		// Animates only once some pan has set moved.
		if (moved) event.getTarget().addAction(Actions.moveTo(posX, posY, 0.2f));
	}
	
	@Override
	public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
		super.touchDown(event, x, y, pointer, button);
	}
}
