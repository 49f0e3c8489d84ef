/*
 * Keeps the account widgets in step with the player profile. As a Listener it pushes each
 * UserProfile update to every registered card and to both detail panels, and blanks them all on
 * clear. getEntry and the two detail getters build a widget, seed it from the PlayerSession's
 * current UserProfile and keep it so later updates reach it. newEntry builds a card that is
 * neither registered nor seeded.
 */
package game.ui.account;

import game.app.common.MoneyFormatter;
import game.assets.GameAssets;
import game.app.core.session.PlayerSession;
import game.app.core.session.Listener;
import game.di.ServiceLocator;
import game.app.core.model.UserProfile;

import java.util.ArrayList;
import java.util.List;

public class PanelManager implements Listener<UserProfile> {
	private final List<CardTable> entries;
	private final ServiceLocator services;
	private DetailTable detailPanel;
	private DetailTable secondDetailPanel;
	CardTable entry = null;

	public PanelManager(ServiceLocator services) {
		this.services = services;
		entries = new ArrayList<>();
	}

	@Override
	public void onUpdate(UserProfile info) {
		// Every card in entries gets the same profile; a detail panel is updated only after its
		// getter has built it.
		for (CardTable entry : entries) {
			entry.setInfo(info);
		}

		if (detailPanel != null) {
			detailPanel.setInfo(info);
		}

		if (secondDetailPanel != null) {
			secondDetailPanel.setInfo(info);
		}
	}

	@Override
	public void onClear() {
		for (CardTable entry : entries) {
			entry.setInfo((UserProfile) null);
		}

		if (detailPanel != null) {
			detailPanel.setInfo((UserProfile) null);
		}

		if (secondDetailPanel != null) {
			secondDetailPanel.setInfo((UserProfile) null);
		}
	}

	public CardTable getEntry(float width, float height) {
		if (entry != null) {
			return entry;
		}
		// Each card built here is seeded with the current profile and added to entries, so
		// onUpdate and onClear reach it; its coin box then opens the gold dialog and its name
		// block opens the personal-info dialog.
		final CardTable entry = new CardTable(this, width, height, this.services.get(GameAssets.class),
				this.services.get(MoneyFormatter.class));
		final UserProfile info = this.services.get(PlayerSession.class).get(UserProfile.class);

		entry.setInfo(info);
		this.entries.add(entry);

		entry.getBottomTable().addListener(new OpenFirstPanelListener(this));
		entry.getTopTable().addListener(new OpenSecondPanelListener(this));
		return entry;
	}

	public DetailTable getDetailPanel(float width, float height) {
		// Width and height count only on the first call; later calls return the cached panel
		// whatever size is passed.
		if (detailPanel == null) {
			detailPanel = new DetailTable(this, width, height, this.services.get(GameAssets.class),
					this.services.get(MoneyFormatter.class));
			final UserProfile info = this.services.get(PlayerSession.class).get(UserProfile.class);

			detailPanel.setInfo(info);
		}
		return detailPanel;
	}
	/**
	 * Unlike getEntry, this card is not added to entries, gets no listeners and is not filled, so
	 * callers must set its info themselves and profile updates never reach it.
	 */
	public CardTable newEntry(float width, float height) {
		final CardTable entry = new CardTable(this, width, height, this.services.get(GameAssets.class),
				this.services.get(MoneyFormatter.class));
		return entry;
		}

	/**
	 * A second, separate DetailTable, cached and updated the same way as the first.
	 */
	public DetailTable getSecondDetailPanel(float width, float height) {
		if (secondDetailPanel == null) {
			secondDetailPanel = new DetailTable(this, width, height, this.services.get(GameAssets.class),
					this.services.get(MoneyFormatter.class));
			final UserProfile info = this.services.get(PlayerSession.class).get(UserProfile.class);

			secondDetailPanel.setInfo(info);
		}
		return secondDetailPanel;
	}
}
