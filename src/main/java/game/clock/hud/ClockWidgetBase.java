package game.clock.hud;

import game.screen.state.ScreenMetrics;
import game.core.oddeven.model.data.BetType2;
import game.client.table.model.bet.ChipValue;
import game.result.ui.ActionButton;
import game.result.ui.FloatingTextLayer;
import game.result.ui.FrameAnimationActor;
import game.result.ui.MessageBubble;
import game.result.ui.SeatPanel;

import java.util.Map;

/**
 * Abstract seat widget that keeps per-bet-type chip usage counts; subclasses own the actual
 * storage and visibility state.
 */
public abstract class ClockWidgetBase extends SeatPanel {
	protected final ScreenMetrics model;

	public ClockWidgetBase(ScreenMetrics metrics, ActionButton topSeat, MessageBubble bubble, FrameAnimationActor frameActor, FloatingTextLayer floatingLayer) {
		super(topSeat, bubble, frameActor, floatingLayer);
		this.model = metrics;
	}

	@Override
	public void reset() {
		super.reset();
	}

	public abstract void getHint();

	/**
	 * Subtracts a consumed amount from the chip total recorded for one bet type.
	 */
	public abstract void consumeCost(long consumed, BetType2 betNumber);

	public abstract void addUsage(ChipValue autoChipValue, BetType2 betType);

	public abstract void setUsage(Map<BetType2, Map<ChipValue, Integer>> usage);

	public abstract void setShown(boolean shown);

	/**
	 * Returns the usage map itself, so callers can change the widget's state through it.
	 */
	public abstract Map<BetType2, Map<ChipValue, Integer>> consumesBack();

	public abstract void show2();

	public abstract void hide();

	public abstract void clearUsage();

	public abstract boolean isShown();

}
