/*
 * Base for one seat's panel at the card table. The constructor gathers the seat's actors into this
 * group and hides most of them until needed. These are the owner bubble, effects and panel held by
 * SeatPanel, plus the hand view, two markers, the result badge and a highlight banner. Subclasses
 * fill in turn, card and timeout handling through the abstract methods. The order of the addActor
 * calls sets drawing order, and the shared methods place the badge and banner over the owner
 * bubble by its current bounds.
 */
package game.cardtable.view;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import game.assets.TextureManager;
import game.screen.state.ScreenMetrics;
import game.app.core.cards.Card;
import game.config.TlmnConfig;
import game.cards.logic.CardActorDecorator;
import game.cards.logic.PlacementRank;
import game.room.net.TimeoutEvent;
import game.room.model2.PlayerState;
import game.room.model2.Seat;
import game.result.ui.ActionButton;
import game.result.ui.ActionHandler;
import game.result.ui.CardHand;
import game.result.ui.FrameAnimationActor;
import game.result.ui.FloatingTextLayer;
import game.result.ui.HighlightActor;
import game.result.ui.MessageBubble;
import game.result.ui.SeatPanel;
import game.ui.result.ResultBadge;

import java.util.Collection;
import java.util.List;

public abstract class BasePanel extends SeatPanel {
	protected final TlmnConfig session;
	public final ScreenMetrics roundInfo;
	protected final CardActorDecorator player;
	protected final ActionHandler handView;
	private final Seat position;
	protected final CardHand controller;
	public HighlightActor messageBanner;
	protected final Actor leftHidden;
	protected final Actor rightHidden;
	protected final ResultBadge resultBadge;
	/**
	 * The seat's animation, the actor held as rightHidden.
	 */
	public final FrameAnimationActor emote;

	public BasePanel(final ScreenMetrics roundInfo,
			final TlmnConfig session,
			final ActionButton actionButton,
			final MessageBubble owner,
			final FloatingTextLayer effects,
			final CardActorDecorator player,
			final ActionHandler handView,
			final CardHand controller,
			final Actor leftHidden,
			final Actor rightHidden,
			final ResultBadge resultBadge,
			final Seat position) {
		super(actionButton, owner, rightHidden, effects);
		this.session = session;
		this.roundInfo = roundInfo;
		this.player = player;
		(this.handView = handView).setVisible(false);
		
		this.position = position;
		this.controller = controller;
		this.messageBanner = new HighlightActor(TextureManager.getOrCreate().highlightTexture);
		this.leftHidden = leftHidden;
		this.leftHidden.setVisible(false);
		this.rightHidden = rightHidden;
		this.rightHidden.setVisible(false);
		// Cast of the same actor passed as rightHidden, so any other Actor type fails here with
		// ClassCastException.
		this.emote = (FrameAnimationActor) rightHidden;
		this.resultBadge = resultBadge;
		this.resultBadge.setVisible(false);
		this.messageBanner.setVisible(false);
		// Actors added later draw on top, so the banner, added last, covers the owner bubble it is
		// sized to.
		super.addActor(this.owner);
		super.addActor(this.handView);
		super.addActor(this.leftHidden);
		super.addActor(this.rightHidden);
		super.addActor(this.resultBadge);
		super.addActor(this.effects);
		super.addActor(this.panel);
		super.addActor(this.messageBanner);
		// The banner lies over the owner bubble; with touch disabled, taps on it reach the bubble
		// beneath.
		this.messageBanner.setTouchable(Touchable.disabled);
		// Raised after every add so the effects draw above the banner as well.
		effects.toFront();
	}

	/**
	 * Centres the badge over the owner bubble. A badge wider than the bubble is aligned to the
	 * bubble's left edge instead, or to its right edge less 5 for the RIGHT and TOP seats.
	 * Example: a bubble at x 5 and 100 wide with a badge 60 wide gives x 5 + 20 = 25; a badge 120
	 * wide on the RIGHT seat gives 5 + 100 - 120 - 5 = -20.
	 */
	public void showResult(final PlacementRank rank) {
		this.resultBadge.setVisible(true);
		this.resultBadge.toFront();
		// Runs before the position is worked out, because ResultBadge.showResult resizes the badge
		// to the rank's image.
		this.resultBadge.showResult(rank);
		this.resultBadge.setPosition(this.owner.getX() + (this.owner.getWidth() - this.resultBadge.getWidth()) / 2.0f, this.owner
				.getY() + (this.owner.getHeight() - this.resultBadge.getHeight()) / 2.0f);
		if (this.resultBadge.getWidth() > this.owner.getWidth()) {
			this.resultBadge.setX(this.owner.getX());
			if (this.position == Seat.RIGHT) {
				this.resultBadge.setX(this.owner.getX() + this.owner.getWidth() - this.resultBadge.getWidth() - 5.0f);
			}
			if (this.position == Seat.TOP) {
				this.resultBadge.setX(this.owner.getX() + this.owner.getWidth() - this.resultBadge.getWidth() - 5.0f);
			}
		}
	}

	/**
	 * Hides the hand view, badge and banner; the two markers keep their visibility.
	 */
	public void hideAll() {
		this.handView.setVisible(false);
		this.resultBadge.setVisible(false);
		this.messageBanner.setVisible(false);
	}

	/**
	 * Resets the banner and covers the owner bubble with it, one unit larger each way than the
	 * bubble, with iconIdx passed as the banner's progress value.
	 */
	public void showMessage(final int iconIdx) {
		this.messageBanner.reset();
		this.messageBanner.setSize(this.owner.getWidth() + 1.0f, this.owner.getHeight() + 1.0f);
		this.messageBanner.setProgress(iconIdx);
		this.messageBanner.setVisible(true);
		this.messageBanner.setPosition(this.owner.getX(), this.owner.getY());
	}

	/**
	 * Clears the seat's marker of the round of turns that has just ended.
	 */
	public void clearPlayed() {
		this.leftHidden.setVisible(false);
	}

	/**
	 * Clears the turn highlight and marker off a seat whose hand is shown when the game ends.
	 */
	public void revealHand() {
		this.messageBanner.setVisible(false);
		this.leftHidden.setVisible(false);
	}

	/**
	 * Marks a seat that shows a player of the running game while the local player waits for the
	 * next one.
	 */
	public void setWaiting(final boolean waiting) {
		this.owner.setMarkerVisible(waiting);
	}

	public abstract void startTurn();

	public abstract void onTimeout(final TimeoutEvent event);

	public abstract void applyState(final PlayerState state);

	public abstract void dealCards(final Collection<Card> cards);

	public abstract void removeCards(final List<Card> cards);

	public abstract void setFinished(final boolean finished);

	public abstract void startPassTimer();

	public abstract void setHand(final Collection<Card> cardIds);

	public abstract void showOwner();

	public abstract void showRearrangeButton();
}
