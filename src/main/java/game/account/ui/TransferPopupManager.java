/*
 * Creates the transfer form on first use and reuses it afterwards, taking the command sender and
 * theme from the service locator at construction. Each show resets the inputs to placeholders,
 * shows the form, sizes it to 682 by 444 and centres it on the stage.
 */
package game.account.ui;

import com.badlogic.gdx.scenes.scene2d.Stage;

import game.assets.GameAssets;
import game.di.ServiceLocator;
import game.protocol.base.outgoing.OutboundCommands;
import game.ui.hud.DialogStyle;
import game.ui.hud.Padding;

public class TransferPopupManager {
	private final ServiceLocator services;
	private final OutboundCommands transferService;
	private final GameAssets theme;

	private TransferForm form;

	public TransferPopupManager(ServiceLocator serviceLocator) {
		this.services = serviceLocator;
		this.transferService = serviceLocator.get(OutboundCommands.class);
		this.theme = serviceLocator.get(GameAssets.class);
	}

	public void show(Stage stage, String titleText) {
		// The title and style apply only on this first build, so titles passed to later calls are
		// ignored.
		if (form == null) {
			DialogStyle style = new DialogStyle();
			style.titleFont = theme.titleFont;
			style.background = theme.getLargePopupBackground();
			style.titleBackground = theme.getTransparentPatch();
			style.titlePadding = new Padding(0f, 5, 0f, 2f);
			style.avatar = theme.getCloseIconDrawable();
			style.avatarPadding = new Padding(0f, 0f, 0f, 0f);
			form = new TransferForm(titleText, style, theme, transferService);
			form.row();
			// An extra empty row with minimum width 400 keeps the dialog at least that wide.
			form.add().minWidth(400);
		}
		// This runs on every show, so a name set through setAccountName before show is wiped. Set
		// the name after show.
		form.resetPlaceholders();
		form.show(stage, null);
		form.setSize(682, 444);
		form.setPosition((stage.getWidth() - form.getWidth()) / 2f,
				(stage.getHeight() - form.getHeight()) / 2f);
	}

	public void setAccountName(String name) {
		// Before the first show there is no form, so the name is dropped.
		if (form != null) {
			form.setAccountName(name);
		}
	}
}
