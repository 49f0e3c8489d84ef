package game.result.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import game.app.common.MoneyFormatter;
import game.app.core.CoinKind;
import game.app.core.Currency;
import game.app.core.model.AccountDetails;
import game.app.core.model.BetAmount;
import game.assets.TextureManager;

/**
 * The avatar of one seat at a table. An empty seat shows only its invite icon; a seated player
 * shows the avatar background with the name above and the balance below (with the gold or coin
 * icon of the room's currency). On top of that: the selection frame (the player's turn, or a seat
 * marked by its panel; clicking a selected seat deselects it), the animated effect, and an
 * emoticon a player sent, shown over the avatar for a moment. A dimmed seat greys its avatar.
 */
public class ActionButton extends Group {
	/**
	 * Heights of the name strip above the avatar and the balance strip below it; the seat grows by
	 * both.
	 */
	private static final float NAME_HEIGHT = 20f;
	private static final float MONEY_HEIGHT = 20f;
	/** How long an emoticon stays over the avatar. */
	static final float EMOTICON_SECONDS = 3f;

	private final MoneyFormatter formatter = new MoneyFormatter();
	private final TextureRegion goldIcon;
	private final TextureRegion coinIcon;

	final Image frame;
	private final Image nameBackground;
	private final Image moneyBackground;
	private final Image currencyIcon;
	private final Image inviteIcon;
	private final Image highlight;
	private final Image emoticon;
	private final Label nameLabel;
	private final Label moneyLabel;
	private Actor effect;

	private AccountDetails account;
	private Currency currency = Currency.GOLD;
	private boolean selected;
	private boolean detailsVisible;
	private boolean faceVisible = true;
	private boolean markerVisible;
	private boolean dimmed;

	public ActionButton(Drawable background, TextureRegion goldIcon, TextureRegion coinIcon, BitmapFont nameFont,
			BitmapFont moneyFont, Drawable nameFrame, Drawable moneyFrame, Drawable selectedFrame) {
		this(background, goldIcon, coinIcon, nameFont, moneyFont, nameFrame, moneyFrame, selectedFrame, false);
	}

	/**
	 * A compact seat keeps its name and balance hidden until setDetailsVisible(true).
	 */
	public ActionButton(Drawable background, TextureRegion goldIcon, TextureRegion coinIcon, BitmapFont nameFont,
			BitmapFont moneyFont, Drawable nameFrame, Drawable moneyFrame, Drawable selectedFrame, boolean compact) {
		this.goldIcon = goldIcon;
		this.coinIcon = coinIcon;
		this.detailsVisible = !compact;
		// Example: a 100 by 120 background gives a 100 by 160 seat.
		setSize(background.getMinWidth(), background.getMinHeight() + NAME_HEIGHT + MONEY_HEIGHT);

		frame = new Image(background);
		// The avatar sits between the strips, from y 20 up to 20 plus its own height.
		frame.setBounds(0, MONEY_HEIGHT, getWidth(), background.getMinHeight());
		nameBackground = new Image(nameFrame);
		nameBackground.setBounds(0, getHeight() - NAME_HEIGHT, getWidth(), NAME_HEIGHT);
		moneyBackground = new Image(moneyFrame);
		moneyBackground.setBounds(0, 0, getWidth(), MONEY_HEIGHT);
		nameLabel = new Label("", new LabelStyle(nameFont, Color.WHITE));
		nameLabel.setAlignment(Align.center);
		nameLabel.setBounds(0, getHeight() - NAME_HEIGHT, getWidth(), NAME_HEIGHT);
		moneyLabel = new Label("", new LabelStyle(moneyFont, Color.YELLOW));
		moneyLabel.setAlignment(Align.center);
		// The label starts after a square the height of the strip, which the currency icon fills.
		moneyLabel.setBounds(MONEY_HEIGHT, 0, getWidth() - MONEY_HEIGHT, MONEY_HEIGHT);
		currencyIcon = new Image(goldIcon);
		// Inset by 2 on every side, so the icon is 16 by 16 inside the 20-high strip.
		currencyIcon.setBounds(2, 2, MONEY_HEIGHT - 4, MONEY_HEIGHT - 4);
		inviteIcon = new Image();
		highlight = new Image(selectedFrame);
		highlight.setBounds(0, 0, getWidth(), getHeight());
		emoticon = new Image();
		emoticon.setVisible(false);

		// The order of adding is the order of drawing: the highlight and the emoticon draw over
		// the face and the labels.
		addActor(frame);
		addActor(nameBackground);
		addActor(moneyBackground);
		addActor(nameLabel);
		addActor(currencyIcon);
		addActor(moneyLabel);
		addActor(inviteIcon);
		addActor(highlight);
		addActor(emoticon);
		// Children ignore touches, so hits land on the group and its listeners.
		for (Actor child : getChildren()) {
			child.setTouchable(Touchable.disabled);
		}
		// Sets the first visibility; with no account only the invite icon shows.
		refresh();
	}

	/** The icon an empty seat shows (invite or join). */
	public void setIcon(Drawable icon) {
		inviteIcon.setDrawable(icon);
		// Sized to the icon's own minimum size and centred over the whole seat.
		inviteIcon.setSize(icon.getMinWidth(), icon.getMinHeight());
		inviteIcon.setPosition((getWidth() - inviteIcon.getWidth()) / 2f, (getHeight() - inviteIcon.getHeight()) / 2f);
	}

	/** Drawn over the whole seat while it is selected, in place of the selection frame. */
	public void setHighlight(Drawable drawable) {
		highlight.setDrawable(drawable);
		highlight.setBounds(0, 0, getWidth(), getHeight());
	}

	/** The animated effect shown in the middle of the seat while the marker is visible. */
	public void setEffect(Actor effect) {
		// Only one effect at a time; the old one leaves the group.
		if (this.effect != null) {
			this.effect.remove();
		}
		this.effect = effect;
		// Added after the constructor's loop ran, so it must turn off touches itself.
		effect.setTouchable(Touchable.disabled);
		effect.setPosition((getWidth() - effect.getWidth()) / 2f, (getHeight() - effect.getHeight()) / 2f);
		addActor(effect);
		refresh();
	}

	public void setCurrency(Currency currency) {
		this.currency = currency;
		refresh();
	}

	public void setCoinKind(CoinKind coinKind) {
		setCurrency(coinKind == CoinKind.GOLD ? Currency.GOLD : Currency.COIN);
	}

	/** The room's currency as the server numbers it (CoinKind ids). */
	public void setCurrencyType(int currencyId) {
		// Any id other than gold's counts as coin.
		setCurrency(currencyId == CoinKind.GOLD.getId() ? Currency.GOLD : Currency.COIN);
	}

	public AccountDetails getAccount() {
		return account;
	}

	/** A null account empties the seat. */
	public void setAccount(AccountDetails account) {
		this.account = account;
		refresh();
	}


	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
		refresh();
	}

	public void setDetailsVisible(boolean visible) {
		this.detailsVisible = visible;
		refresh();
	}

	public void setFaceVisible(boolean visible) {
		this.faceVisible = visible;
		refresh();
	}

	public void setMarkerVisible(boolean visible) {
		this.markerVisible = visible;
		refresh();
	}

	/** A dimmed seat (a player of a round the viewer watches) draws its avatar grey. */
	public void setDimmed(boolean dimmed) {
		this.dimmed = dimmed;
		refresh();
	}

	/**
	 * Shows emoticon number index (the number after "@emo_royal" in a chat line) over the middle of
	 * the avatar for EMOTICON_SECONDS, in front of the rest; a number with no emoticon shows
	 * emoticon 0, as an unreadable number does. A new emoticon replaces the one still shown.
	 */
	public void showEmoticon(int index) {
		TextureManager textures = TextureManager.getOrCreate();
		TextureRegion[] emoticons = {textures.emotion, textures.emotion2};
		// An index out of range falls back to the first region: with two regions, 5 or -1 shows
		// index 0.
		TextureRegion region = emoticons[index >= 0 && index < emoticons.length ? index : 0];
		// Cancels the pending hide of an earlier emoticon, so the new one gets its full time.
		emoticon.clearActions();
		emoticon.setDrawable(new TextureRegionDrawable(region));
		emoticon.setSize(region.getRegionWidth(), region.getRegionHeight());
		emoticon.setPosition((getWidth() - emoticon.getWidth()) / 2f, (getHeight() - emoticon.getHeight()) / 2f);
		emoticon.setVisible(true);
		// Also draws above an effect added later.
		emoticon.toFront();
		emoticon.addAction(Actions.delay(EMOTICON_SECONDS, Actions.visible(false)));
	}

	/**
	 * Shows the player's picture, given as the bytes of an image file, in place of the background.
	 */
	void applyData(byte[] data) {
		Pixmap pixmap = new Pixmap(data, 0, data.length);
		Texture texture = new Texture(pixmap);
		// Freed once the texture has been built from its pixels.
		pixmap.dispose();
		frame.setDrawable(new TextureRegionDrawable(new TextureRegion(texture)));
	}

	void update() {
		refresh();
	}

	public void refresh() {
		// Every visibility is worked out again from the flags, so the setters can be called in any
		// order.
		boolean seated = account != null;
		inviteIcon.setVisible(!seated);
		frame.setVisible(seated && faceVisible);
		frame.setColor(dimmed ? Color.GRAY : Color.WHITE);
		nameBackground.setVisible(seated && detailsVisible);
		nameLabel.setVisible(seated && detailsVisible);
		moneyBackground.setVisible(seated && detailsVisible);
		moneyLabel.setVisible(seated && detailsVisible);
		currencyIcon.setVisible(seated && detailsVisible);
		highlight.setVisible(seated && selected);
		if (effect != null) {
			effect.setVisible(seated && markerVisible);
		}
		// Picks the icon for the currency even while it is hidden, so it is right once it shows.
		currencyIcon.setDrawable(new TextureRegionDrawable(currency == Currency.GOLD ? goldIcon : coinIcon));
		if (seated) {
			// Falls back to the username when there is no display name.
			nameLabel.setText(account.getDisplayName() != null ? account.getDisplayName() : account.getUsername());
			showWallet();
		} else {
			nameLabel.setText("");
			moneyLabel.setText("");
		}
	}

	/** A round's result updates the account's wallet underneath the seat; the balance follows it. */
	@Override
	public void act(float delta) {
		super.act(delta);
		// Runs every frame, so a changed wallet shows without a call to refresh.
		if (account != null) {
			showWallet();
		}
	}

	private void showWallet() {
		BetAmount wallet = account.getWallet();
		// A missing wallet or amount shows "0".
		Long amount = wallet == null ? null : (currency == Currency.GOLD ? wallet.getGold() : wallet.getCoins());
		moneyLabel.setText(amount == null ? "0" : formatter.formatCompact(amount.longValue()));
	}
}
