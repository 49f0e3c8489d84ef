package game.hud.overlay;

import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;

// Re-fans the pile once the preceding move has finished.
class RelayoutAction extends RunnableAction {
	final CardPile owner;
	final float duration;
	RelayoutAction(CardPile owner, float duration) {
		super();
		this.owner = owner;
		this.duration = duration;
	}
	
	/**
	 * Returns true at once, so the action completes in the same frame it starts.
	 */
	public boolean act(float delta) {
		this.owner.animateFan(this.duration);
		return true;
	}
}
