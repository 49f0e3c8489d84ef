/*
 * Lays out one seat's widgets for its clock position and keeps that seat's bet usage. The screen
 * is 480 units high and 480 × aspect ratio wide, and the constructor places the avatar, tail
 * image, effects, speech panel and anchor there. Usage maps each bet type to a chip count per chip
 * value: addBet increments it, setBetCount subtracts a consumed amount, and getHint or clearUsage
 * empties it. The tail image's visibility serves as the master flag, set by setMaster and read by
 * isMaster. show2 and hide toggle selection, the anchor and active, while the four empty hooks are
 * filled in by ClockActionPanel.
 */
package game.clock.hud;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import game.app.core.event.EventBus;
import game.screen.state.ScreenMetrics;
import game.core.oddeven.model.data.BetType2;
import game.core.oddeven.model.data.Bet2;
import game.clock.ClockPosition;
import game.ui.ChipLayer;
import game.result.ui.ActionButton;
import game.result.ui.Alignment;
import game.result.ui.FloatingTextLayer;
import game.result.ui.FrameAnimationActor;
import game.result.ui.MessageBubble;

import java.util.HashMap;
import java.util.Map;

public class ClockView extends ClockWidgetBase {
	/**
	 * Set true by show2 and false by hide; package-private.
	 */
	boolean active;
	private ClockPosition position;
	/**
	 * Bet type → (chip value → number of chips). getBets returns this same map, and setBets
	 * replaces it with the caller's map, so both sides share one instance.
	 */
	private Map<BetType2, Map<Bet2, Integer>> usage;
	protected final Image image;
	private final ChipLayer parent;
	private final EventBus context;

	public ClockView(ScreenMetrics metrics, ClockPosition clockPos,
			ActionButton topSeat, MessageBubble bubble,
			FrameAnimationActor frameActor, FloatingTextLayer floatingLayer,
			ChipLayer chipLayer, Drawable tailTexture, EventBus context) {
		super(metrics, topSeat, bubble, frameActor, floatingLayer);
		this.position = clockPos;
		this.parent = chipLayer;
		this.context = context;
		// For example, an aspect ratio of 1.778 gives a width of about 853.
		float totalWidth = metrics.getAspectRatio() * 480f;
		this.usage = new HashMap<>();

		// Every position below is derived from the avatar's size, which the base constructor has
		// already set.
		float popupWidth = owner.getWidth();
		float popupHeight = owner.getHeight();

		// With width 853 and an avatar 100 wide, centerXBase is 376.5; centerYBase centers
		// vertically the same way.
		float centerXBase = (totalWidth - popupWidth) / 2f;
		float centerYBase = (480f - popupHeight) / 2f;

		// Top-row y: the avatar's top edge sits 5 units below the 480 top.
		float magicY = 480f - popupHeight - 5f;

		this.image = new Image(tailTexture);

		// Top seats spread out from the center: 12 sits one avatar width plus 10 right of it, 11
		// the same distance left, and 2 and 10 two widths plus 60 away. Seats 3, 4, 8 and 9 sit 5
		// units in from the side edges, with 3 and 9 above 4 and 8. Any other position keeps the
		// default placement.
		switch (clockPos) {
		case Clock_2:
			owner.setPosition(centerXBase + 2 * popupWidth + 60, magicY);
			this.panel.setAlignment(Alignment.TOP_CENTER);
			this.panel.setAnchor(
					topSeat.getX() + topSeat.getWidth() / 2f, topSeat.getY() + 8);
			// Puts the tail image at the avatar's bottom-right, 10 units past its right edge.
			// getWidth() is still the drawable's own width here, because setSize(18, 18) runs
			// after the switch.
			this.image.setPosition(
					owner.getX() + owner.getWidth() - image.getWidth() + 10,
					owner.getY());

			this.anchor.setPosition(
					owner.getX() + topSeat.getWidth(),
					owner.getY());
			break;
		case Clock_4:
			owner.setPosition(totalWidth - popupWidth - 5f, centerYBase - popupHeight);
			this.panel.setAlignment(Alignment.TOP_RIGHT);
			this.panel.setAnchor(
					topSeat.getX() + topSeat.getWidth() / 2f, topSeat.getY() + 8);
			this.image.setPosition(
					owner.getX() + owner.getWidth() - image.getWidth() + 10,
					owner.getY());

			// Right-side seats put effects 20 units left of the avatar and the anchor one avatar
			// width to the left. This is why the later effects placement skips Clock_3 and
			// Clock_4.
			this.effects
					.setPosition(
							owner.getX() - effects
									.getWidth() - 20,
							owner.getY());
			this.anchor.setPosition(
					owner.getX() - owner.getWidth() + 5,
					owner.getY());
			break;
		case Clock_3:
			owner.setPosition(totalWidth - popupWidth - 5f, centerYBase + owner.getHeight() - 20f);
			this.panel.setAlignment(Alignment.TOP_RIGHT);
			this.panel.setAnchor(
					topSeat.getX() + topSeat.getWidth() / 2f, topSeat.getY() + 8);
			this.image.setPosition(
					owner.getX() + owner.getWidth() - image.getWidth() + 10,
					owner.getY());

			this.effects.setPosition(
					owner.getX() - effects.getWidth() - 20, owner.getY());
			this.anchor.setPosition(
					owner.getX() - owner.getWidth() + 5,
					owner.getY());
			break;
		case Clock_6:
			// The local seat has a fixed bottom-left avatar, and its panel opens upward above
			// topSeat. The anchor y halves the avatar's top edge: y 4 and height 100 give 52.
			owner.setPosition(80f, 4f);
			this.panel.setAlignment(Alignment.BOTTOM_CENTER);
			this.panel.setAnchor(
					topSeat.getX() + topSeat.getWidth() + 30,
					topSeat.getY() + topSeat.getHeight() + 8);
			this.image.setPosition(
					owner.getX() + owner.getWidth() - image.getWidth() + 10,
					owner.getY());

			this.anchor.setPosition(
					owner.getX() + owner.getWidth() + 10,
					(owner.getY() + owner.getHeight()) / 2f);
			break;
		case Clock_8:
			owner.setPosition(5f, centerYBase - popupHeight);
			this.panel.setAlignment(Alignment.TOP_LEFT);
			this.panel.setAnchor(
					topSeat.getX() + topSeat.getWidth() / 2f, topSeat.getY() + 8);
			this.image.setPosition(
					owner.getX() + owner.getWidth() - image.getWidth() + 10,
					owner.getY());

			// Left seats put the anchor on the avatar's top edge, 20 units in from its left.
			this.anchor.setPosition(owner.getX() + 20, owner.getY()
					+ owner.getHeight());
			break;
		case Clock_9:
			owner.setPosition(5f, centerYBase + owner.getHeight() - 20f);
			this.panel.setAlignment(Alignment.TOP_LEFT);
			this.panel.setAnchor(
					topSeat.getX() + topSeat.getWidth() / 2f, topSeat.getY() + 8);
			this.image.setPosition(
					owner.getX() + owner.getWidth() - image.getWidth() + 10,
					owner.getY());

			this.anchor.setPosition(owner.getX() + 20, owner.getY()
					+ owner.getHeight());
			break;
		case Clock_10:
			owner.setPosition(centerXBase - 2 * popupWidth - 60, magicY);
			this.panel.setAlignment(Alignment.TOP_CENTER);
			this.panel.setAnchor(
					topSeat.getX() + topSeat.getWidth() / 2f, topSeat.getY() + 8);
			this.image.setPosition(
					owner.getX() + owner.getWidth() - image.getWidth() + 10,
					owner.getY());

			this.anchor.setPosition(
					owner.getX() + topSeat.getWidth(),
					owner.getY());
			break;
		case Clock_11:
			owner.setPosition(centerXBase - popupWidth - 10, magicY);
			this.panel.setAlignment(Alignment.TOP_CENTER);
			this.panel.setAnchor(
					topSeat.getX() + topSeat.getWidth() / 2f, topSeat.getY() + 8);
			this.image.setPosition(
					owner.getX() + owner.getWidth() - image.getWidth() + 10,
					owner.getY());

			this.anchor.setPosition(
					owner.getX() + topSeat.getWidth(),
					owner.getY());
			break;
		case Clock_12:
			owner.setPosition(centerXBase + owner.getWidth() + 10, magicY);
			this.panel.setAlignment(Alignment.TOP_CENTER);
			this.panel.setAnchor(
					topSeat.getX() + topSeat.getWidth() / 2f, topSeat.getY() + 8);
			this.image.setPosition(
					owner.getX() + owner.getWidth() - image.getWidth() + 10,
					owner.getY());

			this.anchor.setPosition(
					owner.getX() + topSeat.getWidth(),
					owner.getY());
			break;
		default:
			break;
		}

		// The tail image ignores touches so that clicks reach the seat underneath it, and it stays
		// hidden until setMaster(true).
		image.setTouchable(Touchable.disabled);
		image.setSize(18, 18);
		image.setVisible(false);

		// Actors draw in the order they are added, so the anchor is drawn last. effects.toFront()
		// below then moves effects above all the others.
		addActor(owner);
		addActor(image);
		addActor(effects);
		addActor(panel);
		addActor(anchor);
		frameActor.setVisible(true);
		// Seats other than 3 and 4 put effects right on the avatar's corner; 3 and 4 keep the
		// placement from the switch.
		if (clockPos != ClockPosition.Clock_3
				&& clockPos != ClockPosition.Clock_4)
			effects.setPosition(
					owner.getX(),
					owner.getY());
		effects.toFront();
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}

	@Override
	public void getHint() {
		setMaster(false);
		usage.clear();
	}

	@Override
	public void show2() {
		this.owner.setSelected(true);
		anchor.setVisible(true);
		anchor.toFront();
		active = true;
	}

	public void onActivate() {
		
	}

	public void onDismiss() {
		
	}

	public void onPrepare() {
		
	}

	@Override
	public void reset() {
		super.reset();
	}

	@Override
	public void hide() {
		this.owner.setSelected(false);
		anchor.setVisible(false);
		active = false;
	}

	@Override
	public void setMaster(boolean shown) {
		image.setVisible(shown);
		owner.setMarkerVisible(shown);
	}

	@Override
	public boolean isMaster() {
		return image.isVisible();
	}

	@Override
	public void addBet(Bet2 chipValue, BetType2 betType) {
		if (usage.get(betType) != null) {
			Map<Bet2, Integer> betMap = usage.get(betType);
			if (betMap.get(chipValue) != null)
				betMap.put(chipValue, betMap.get(chipValue) + 1);
			else
				betMap.put(chipValue, 1);
		} else {
			Map<Bet2, Integer> betMap = new HashMap<>();
			betMap.put(chipValue, 1);
			usage.put(betType, betMap);
		}
	}

	@Override
	public void setBetCount(long consumed, BetType2 betType) {
		if (usage.get(betType) != null) {
			Map<Bet2, Integer> betMap = usage.get(betType);

			long result = 0;
			for (Bet2 value : betMap.keySet())
				result += value.getValue()
						* betMap.get(value);
			// If consumed exceeds the total, the remainder is clamped to 0 instead of going
			// negative.
			result = result >= consumed ? result - consumed : 0l;
			if (result == 0) {
				usage.remove(betType);
			} else {
				// keep the remaining total as a count of X1 units
				betMap.clear();
				betMap.put(Bet2.X1,
						(int) result);
				usage.put(betType, betMap);
			}
		}
	}

	public void onRemove() {

	}

	@Override
	public Map<BetType2, Map<Bet2, Integer>> getBets() {
		return usage;
	}

	@Override
	public void setBets(Map<BetType2, Map<Bet2, Integer>> usage) {
		this.usage = usage;
	}

	@Override
	public void clearUsage() {
		usage.clear();
	}
}
