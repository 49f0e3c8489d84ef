/*
 * Group that stacks card icons at a set position and shows a numeric badge with the card count.
 * Cards fly in from an anchor point through animateCardIn. updateBadge sets the badge text and
 * placement. The badge joins the card group either at once in setCount or after a delay through
 * ShowCountTask. setAnchor and setPos must be called before cards are added, since the animation
 * reads both.
 */
package game.result.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import game.assets.TextureManager;

public class CardCounter extends Group {
	private int count;

	public CardCounter(final int slot, final TextureRegion cardBack,
			final LabelStyle style) {
		this.slot = slot;
		this.countLabel = new Label("", style);
		this.countLabel.setVisible(true);
		this.icon = new Image(cardBack);
		this.iconWidth = 43;
		this.iconHeight = 57;
		this.icon.setSize(43.0f, 57.0f);
		this.cardGroup = new Group();
		setPosition(this.posX, this.posY);
		addActor(this.cardGroup);

		this.badge = new Table();
		this.badge.setBackground(new TextureRegionDrawable(TextureManager
				.getOrCreate().numberBackground));
		this.badge.add(this.countLabel).expand().center().padTop(-2.0f);
		this.badge.setVisible(false);
	}

	/**
	 * Counts of 13 or less update the badge and add it after 0.3 seconds times delay, so a delay
	 * of 2 waits 0.6 s; larger counts are only stored. The counter is made visible either way.
	 */
	public void showCountAnimated(final int count, final float delay) {
		this.count = count;
		if (count <= 13) {
			updateBadge();
			this.cardGroup.addAction(Actions.delay(0.3f * delay,
					Actions.run(new ShowCountTask(this))));
		}

		setVisible(true);
	}

	public void showCount(final int count) {
		showCountAnimated(count, 0.0f);
	}

	/**
	 * Throws once the count drops below zero; reaching exactly zero empties the card group, badge
	 * included.
	 */
	public void removeCards(final int count) {
		this.count -= count;
		if (this.count < 0) {
			throw new IllegalStateException("numOfCard < 0");
		}
		updateBadge();
		switch (this.count) {
		case 0: {
			this.clearCards();
			return;
		}
		}
	}

	/**
	 * Example: with slot 13 and cardPlayed 5, the count is set to 13 and then reduced by 8,
	 * leaving the badge at 5. Values above 13 are only stored through showCount, and zero hides
	 * the whole counter.
	 */
	public void addCardAndUpdate(final Actor cardIcon, final int cardPlayed) {
		this.animateCardIn(cardIcon, 0.0f);
		if (cardPlayed > 13) {
			this.showCount(cardPlayed);
		} else if (cardPlayed != 0) {
			this.badge.setVisible(true);
			this.showCount(this.slot);
			this.removeCards(this.slot - cardPlayed);
		} else {
			setVisible(false);
		}
	}

	/**
	 * Zero is ignored; any other value attaches the badge at once instead of after a delay.
	 */
	public void setCount(final int count) {
		if (count != 0) {
			this.count = count;
			this.cardGroup.addActor(this.badge);
			this.badge.setVisible(true);
			this.updateBadge();
		}
	}

	public void addCard(final Actor card) {
		this.animateCardIn(card, 0.35f);
	}

	// moves the card from the anchor to this counter's position, staggered by the number of cards
	private void animateCardIn(final Actor card, final float duration) {
		card.setPosition(this.anchorX, this.anchorY);
		card.setSize((float) this.iconWidth, (float) this.iconHeight);
		this.cardGroup.addActor(card);
		// Face-up counters push each new card behind the earlier ones.
		if (this.faceUp) {
			card.toBack();
		}
		// Each card waits 0.05 s per earlier child of the card group, badge included, so the
		// fourth child starts after 0.15 s; a duration of zero makes it jump into place after that
		// wait.
		card.addAction(Actions.delay(
				(this.cardGroup.getChildren().size - 1) * 0.05f, Actions
						.parallel(
								Actions.moveTo(this.posX, this.posY, duration),
								Actions.sizeTo(this.iconWidth, this.iconHeight,
										duration))));
	}

	public void clearCards() {
		this.cardGroup.clear();
	}

	private void updateBadge() {
		this.countLabel.setText(String.valueOf(this.count));
		this.countLabel.setSize(this.countLabel.getPrefWidth(),
				this.countLabel.getPrefHeight());
		// The badge is a fixed 26 by 26 square placed 8 right of and 16 above the stack position.
		this.badge.setSize(26.0f, 26.0f);
		if (this.count > 9) {
			this.badge.setPosition(this.posX + 8.0f, this.posY + 16.0f);
		} else {
			this.badge.setPosition(this.posX + 8.0f, this.posY + 16.0f);
		}
		this.badge.setVisible(true);
	}

	public void setAnchor(final float x, final float y) {
		this.anchorX = x;
		this.anchorY = y;
	}

	public void setPos(final float x, final float y) {
		this.posX = x;
		this.posY = y;
	}

	/**
	 * These report the stack position given to setPos, not the group's own coordinates.
	 */
	@Override
	public float getX() {
		return this.posX;
	}

	@Override
	public float getY() {
		return this.posY;
	}

	/**
	 * Holds the card actors and, once shown, the badge; clearCards empties both.
	 */
	final Group cardGroup;
	final Table badge;
	private final int slot;
	private final Label countLabel;
	private float anchorX;
	private float anchorY;
	private float posX;
	private float posY;
	private boolean faceUp;
	private final int iconWidth;
	private final int iconHeight;
	private final Image icon;
}
