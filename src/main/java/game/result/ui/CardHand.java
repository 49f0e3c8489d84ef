/*
 * Group that lays out successive deals of card actors in rows and keeps at most two deals in its
 * history. Each dealCards call replaces the cards already shown with CardProxy actors drawn under
 * the card back. Once more than two deals are kept, it drops the oldest. It then slides the new
 * cards into a row 40 units below the previous one, with small random tilts. history and
 * currentCards are shared with RemoveCardsTask, which clears them after clearWithDelay.
 */
package game.result.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import game.app.core.cards.Card;
import game.core.graphics.card.CardActor;
import game.screen.state.ScreenMetrics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class CardHand extends Group {
	public CardHand(final ScreenMetrics layout, final TextureRegion region,
			final TextureRegion cardBack) {
		this.layout = layout;
		this.cardBack = cardBack;

		// Example: aspect ratio 1.5 gives tw 720, centerX 360, startX 285, shiftedStartX 317, rowY
		// 200 and rowYOffset 174; midX is 240 at any ratio.
		final float tw = this.layout.getAspectRatio() * 480.0f;
		this.centerX = (int) (tw / 2.0f);
		this.midX = (int) (480.0f / 2.0f);
		this.startX = (int) ((tw - 150.0f) / 2.0f);
		this.rowY = (int) (480.0f - 100.0f) / 2 + 10;
		this.shiftedStartX = this.startX + 32;
		this.rowYOffset = this.rowY - 26;
	}

	public void dealCards(final Collection<CardActor> cards) {
		Collection<CardActor> listCard;

		if (history.isEmpty()) {
			listCard = null;
		} else {
			listCard = history.get(history.size() - 1);
		}
		// replace the previously dealt cards with proxies covered by the card back
		for (Collection<CardActor> ci : history) {
			for (CardActor ii : ci) {
				// Finishing pending actions first lets the proxy copy the card's final position,
				// size and tilt.
				ii.act(999.0f);
				ii.setSize(64.0f, 78.0f);
				final CardProxy listCardProxy = new CardProxy(ii, cardBack);
				listCardProxy.setPosition(ii.getX(), ii.getY());
				listCardProxy.setSize(ii.getWidth(), ii.getHeight());
				listCardProxy.setTilt(ii.getTilt());
				final int zIndex = ii.getZIndex();
				this.allCards.add(listCardProxy);
				// Only cards still attached to a parent get a visible proxy at the same z-index;
				// the proxy joins allCards either way.
				if (ii.remove()) {
					addActor(listCardProxy);
					listCardProxy.addAction(Actions.rotateBy(listCardProxy
							.getTilt()));
					listCardProxy.setZIndex(zIndex);
				}
			}
		}
		this.history.add(cards);
		// The row starts 9 units left of centre per card, with 35 units between cards: four cards
		// at centerX 360 run from 324 to 429.
		int xPos = centerX - cards.size() * 9;
		// The first deal's row sits at y equal to midX.
		int yPos = CardHand.this.midX;

		// With more than two deals, actors whose card matches the oldest deal are removed.
		// Everything kept then moves up 40 before the new cards join allCards, so only the new
		// deal misses the shift.
		if (this.history.size() > 2) {
			for (CardActor ci : this.history.get(0)) {
				for (CardActor ii : allCards) {
					if (ci.getCard() == ii.getCard() && ii.remove()) {
						continue;
					}
				}
			}
			this.history.remove(0);
			for (CardActor i : this.allCards) {
				i.setY(i.getY() + (float) 40.0);
			}
		}
		for (final CardActor c : cards) {
			this.allCards.add(c);
		}

		if (this.currentCards.size() > 0) {
			if (cards.size() < 3 && this.history.size() < 3) {
			}
			// Later deals sit 40 below the first card of the previous deal, read after any shift
			// above.
			yPos = (int) this.currentCards.get(0).getY() - 40;
		}
		this.currentCards.clear();
		int prevTilt = 0;
		int tilt;
		int i = 0;
		Random r;
		for (CardActor c2 : cards) {
			c2.setSize(64.0f, 78.0f);
			addActor(c2);
			this.currentCards.add(c2);
			r = new Random();
			// keep the tilt on the same side as the previous card's
			if (prevTilt < 0) {
				tilt = randomInRange(-5, 0, r);
			} else if (prevTilt > 0) {
				tilt = randomInRange(0, 5, r);
			} else {
				tilt = randomInRange(-5, 5, r);
			}
			lastTilt = tilt;
			c2.setTilt(tilt);
			prevTilt = tilt;

			// rotateBy adds to the card's current rotation while it moves into place over half a
			// second.
			c2.addAction(Actions.parallel(Actions.moveTo(i * 35 + xPos, yPos,
					0.5f), Actions.rotateBy(tilt)));
			i++;
		}
	}

	/**
	 * Returns a value in [min, max], both ends included: min -5 and max 0 give nextInt(6) - 5.
	 * Spans too wide for nextInt(range + 1), where the subtraction or the +1 overflows, fall back
	 * to drawing raw ints until one fits.
	 */
	int randomInRange(int min, int max, Random r) {
		if (min > max)
			throw new IllegalArgumentException("min > max? [" + min + ", "
					+ max + "].");

		int range = max - min;
		if (range < 0 || range == Integer.MAX_VALUE)
			while (true) {
				int i = r.nextInt();
				if (i >= min && i <= max)
					return i;
			}

		return r.nextInt(range + 1) + min;
	}

	/**
	 * Returns the cards of the newest deal as a set, or null when nothing has been dealt.
	 */
	public Set<Card> getLastCardIds() {
		if (!this.history.isEmpty()) {
			final Collection<CardActor> lastCardActors = this.history
					.get(this.history.size() - 1);
			final Set<Card> lastCards = new HashSet<Card>(
					lastCardActors.size());
			for (final CardActor c : lastCardActors) {
				lastCards.add(c.getCard());
			}
			return lastCards;
		} else {
			return null;
		}
	}

	/**
	 * History is cleared at once, but the actors are removed half a second later from a snapshot
	 * of allCards; clearing this group's actions cancels a removal still pending from an earlier
	 * call.
	 */
	public void clearWithDelay() {
		this.history.clear();
		final List<CardActor> cards = new ArrayList<CardActor>(this.allCards);
		clearActions();
		addAction(Actions.delay(0.5f, Actions.run(new RemoveCardsTask(this,
				cards))));
	}

	/**
	 * Removes every child and empties all three lists immediately.
	 */
	public void clearAll() {
		this.clear();
		this.history.clear();
		this.currentCards.clear();
		this.allCards.clear();
	}

	public void onEmptied() {
	}

	private int lastTilt;
	/**
	 * Deals in order, newest last.
	 */
	final List<Collection<CardActor>> history = new LinkedList<Collection<CardActor>>();
	protected final int midX;
	protected final int startX;
	protected final int shiftedStartX;
	protected final int rowY;
	protected final int rowYOffset;
	/**
	 * Every dealt card and proxy since the last clearAll, shifted and searched by dealCards.
	 */
	private final List<CardActor> allCards = new ArrayList<CardActor>();
	private final ScreenMetrics layout;
	private final TextureRegion cardBack;
	protected final int centerX;
	/**
	 * Actors of the most recent deal, used to place the next row.
	 */
	final List<CardActor> currentCards = new ArrayList<CardActor>();
}
