/*
 * Owns the personal-info dialog and keeps the latest ChatMessageData it receives as a listener. On
 * show, the dialog is built once, its login-type button rules are re-applied, its history is
 * filled from that data, and it is centred. The dialog and its listeners reach services, the
 * session and the theme through this controller's package-visible fields.
 */
package game.account.ui;

import com.badlogic.gdx.scenes.scene2d.Stage;

import game.assets.GameAssets;
import game.app.core.session.Listener;
import game.app.core.session.PlayerSession;
import game.core.model.stats.ChatMessageData;
import game.di.ServiceLocator;
import game.screen.state.ScreenMetrics;
import game.ui.account.PanelManager;
import game.ui.hud.Padding;

public class PersonalInfoController implements Listener<ChatMessageData> {

	final ServiceLocator services;
	PlayerSession player;
	final GameAssets theme;
	private final ScreenMetrics avatarService;
	protected final PanelManager router;

	private PersonalInfoDialog infoDialog;
	private ChatMessageData history;

	public PersonalInfoController(ServiceLocator game) {
		this.services = game;
        this.player = game.get(PlayerSession.class);
        this.theme = game.get(GameAssets.class);
        this.avatarService = game.get(ScreenMetrics.class);
        this.router = game.get(PanelManager.class);
	}

	@Override
	public void onUpdate(ChatMessageData ms) {
		// The data is only stored, so an open dialog is not redrawn until the next show call.
		this.history = ms;
	}

	/**
	 * Clearing keeps the stored history, so the next show still lists the last received data.
	 */
	@Override
	public void onClear() {
	}

	public void refreshPersonalInfo(){
		if(infoDialog!=null){
			infoDialog.loadAvatar();
		}
	}

	public void show(Stage stage) {
		// The dialog is built once and reused, so the stage size passed here is only read on this
		// first build.
		if (infoDialog == null) {
            ExtendedDialogStyle style = new ExtendedDialogStyle();
			style.titleFont = theme.titleFont;
			style.background = theme.getLoginBackground();
			style.titleBackground = theme.getTransparentPatch();
			style.titlePadding = new Padding(0f, 5, 0f, 2f);
			style.avatar = theme.getCloseIconDrawable();
			style.avatarPadding = new Padding(0f, 0f, 0f, 0f);
			style.dropdownBackground = theme.getNotificationLinePatch();
			style.smallFont = theme.font15;
			style.largeFont = theme.font15;
			infoDialog = new PersonalInfoDialog(this, stage.getWidth(), stage.getHeight(), style);
		}
		infoDialog.show(stage, null);
		infoDialog.refreshButtons();
		infoDialog.populateHistory(history);
		infoDialog.setWidth(442);
		infoDialog.setHeight(460);
		// The size is set first so that centring uses 442 by 460. On a 1280x720 stage, x = (1280 -
		// 442) / 2 = 419 and y = (720 - 460) / 2 = 130.
		infoDialog.setPosition(
				(stage.getWidth() - infoDialog.getWidth()) / 2f,
				(stage.getHeight() - infoDialog.getHeight()) / 2f);
	}
}
