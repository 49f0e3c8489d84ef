/*
 * An abstract seat widget on top of SeatPanel. It keeps the screen metrics and a public handle on
 * the frame animation, and forwards refresh to the avatar. It declares what every clock seat must
 * supply: bet usage tracking, the master marker, show2 and hide, and the getHint reset. ClockView
 * implements all ten abstract methods.
 */
package game.clock.hud;

import game.screen.state.ScreenMetrics;
import game.core.oddeven.model.data.BetType2;
import game.core.oddeven.model.data.Bet2;
import game.result.ui.ActionButton;
import game.result.ui.FloatingTextLayer;
import game.result.ui.FrameAnimationActor;
import game.result.ui.MessageBubble;
import game.result.ui.SeatPanel;

import java.util.Map;

public abstract class ClockWidgetBase extends SeatPanel {
	/**
	 * Kept for subclasses; ClockView takes its aspect ratio from its constructor argument rather
	 * than from this field.
	 */
	protected final ScreenMetrics model;
	/**
	 * The seat's ready animation, the same actor that SeatPanel keeps as its anchor.
	 */
	public final FrameAnimationActor animation;

	public ClockWidgetBase(ScreenMetrics metrics, ActionButton topSeat, MessageBubble bubble, FrameAnimationActor frameActor, FloatingTextLayer floatingLayer) {
		super(topSeat, bubble, frameActor, floatingLayer);
		this.model = metrics;
		this.animation = frameActor;
	}

	@Override
	public void reset() {
		super.reset();
	}

	public abstract void getHint();

	/**
	 * Redraws the seat's avatar from what the seat holds now.
	 */
	public void refresh() {
		owner.refresh();
	}

	public abstract void setBetCount(long consumed, BetType2 betNumber);

	public abstract void addBet(Bet2 autoChipValue, BetType2 betType);

	public abstract void setBets(Map<BetType2, Map<Bet2, Integer>> usage);

	public abstract void setMaster(boolean shown);

	public abstract Map<BetType2, Map<Bet2, Integer>> getBets();

	public abstract void show2();

	public abstract void hide();

	public abstract void clearUsage();

	public abstract boolean isMaster();

}
