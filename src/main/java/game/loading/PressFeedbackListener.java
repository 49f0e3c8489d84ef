/*
 * Gives touch feedback: on touch down the hit actor's origin is centred and it is tinted to 0.8
 * grey at 0.8 alpha; on touch up it is restored to opaque white. The super calls keep
 * ClickListener's click tracking working.
 */
package game.loading;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class PressFeedbackListener extends ClickListener {
	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		Actor t = event.getTarget();
		t.setOrigin(t.getWidth() / 2, t.getHeight() / 2);
		t.setColor(0.8f, 0.8f, 0.8f, 0.8f);
		return super.touchDown(event, x, y, pointer, button);
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		Actor t = event.getTarget();
		t.setColor(1, 1, 1, 1);
		super.touchUp(event, x, y, pointer, button);
	}
}
