/*
 * Receives JackpotUpdate pushes as a Listener, keeps the latest one, and forwards it to a
 * TopPlayersDialog that is built lazily. The first show call builds the dialog from a style
 * assembled from GameAssets and the stage size. Later show calls reuse that dialog: they re-add it
 * to the stage, push the cached data and center it again. onUpdate and onClear keep the cache
 * current even while no dialog exists, so a dialog opened later starts from the last update, or
 * from null after a clear.
 */
package game.account.ui;

import com.badlogic.gdx.scenes.scene2d.Stage;

import game.di.ServiceLocator;
import game.app.core.session.Listener;
import game.app.core.session.PlayerSession;
import game.app.core.session.model.JackpotUpdate;
import game.app.core.session.profile.PlayerProfile;
import game.assets.GameAssets;
import game.ui.hud.Padding;
import game.screen.state.ScreenMetrics;

public class JackpotController implements Listener<JackpotUpdate> {
    private final ServiceLocator context;
    /**
     * Package-private because TopPlayersDialog reads the controller's assets when it builds its
     * tabs and ranking tables.
     */
    final GameAssets assets;
    private final ScreenMetrics popupManager;
    private PlayerSession playerState;
    private PlayerProfile playerProfile;
    
    /**
     * Null until the first show call, and reused after that.
     */
    private TopPlayersDialog dialog;
	/**
	 * Latest update, or null after onClear. show pushes it into the dialog.
	 */
	private JackpotUpdate data;
	
	/**
	 * The PlayerSession is queried for the profile right away, so the locator must already hold a
	 * session when the controller is constructed.
	 */
	public JackpotController(ServiceLocator context) {
		this.context = context;
        assets = context.get(GameAssets.class);
        popupManager = context.get(ScreenMetrics.class);
        playerState = context.get(PlayerSession.class);
        playerProfile = playerState.get(PlayerProfile.class);
	}

	@Override
	public void onUpdate(JackpotUpdate data) {
		// The value is cached before it is forwarded, so a dialog created later by show still
		// receives it.
		this.data = data;
		if (dialog != null) {
			this.dialog.setData(data);
		}
	}

	@Override
	public void onClear() {
		this.data = null;
		if (dialog != null) {
			this.dialog.setData(null);
		}
	}

	public void show(Stage stage) {
		// The style and dialog are built only once, with the stage size at the first call.
		if (dialog == null) {
			TopPlayersStyle style = new TopPlayersStyle();
			style.titleFont = assets.titleFont;
			style.background = assets.getLargePopupBackground();
			style.stageBackground = assets.getTransparentPatch();
			style.titlePadding = new Padding(0.0f, 5.0f, 0.0f, 2.0f);
			style.avatar = assets.getCloseIconDrawable();
			style.avatarPadding = new Padding(0.0f, 0.0f, 0.0f, 0.0f);
			style.background5 = assets.getNotificationLinePatch();
			style.font = assets.font18;
			style.titleFont4 = assets.font18;
			this.dialog = new TopPlayersDialog(this, stage.getWidth(), stage.getHeight(), style);
		}
		
		// Show, fill, size, then position. Centering reads getWidth and getHeight, so it must come
		// after setSize. For example, on a 1280x720 stage the dialog lands at x = (1280 - 682) / 2
		// = 299 and y = (720 - 444) / 2 = 138.
		this.dialog.show(stage, null);
		// Pushes the cached data, which may be null if nothing has arrived yet or onClear ran.
		this.dialog.setData(this.data);
		this.dialog.setSize(682, 444);
		this.dialog.setPosition((stage.getWidth() - this.dialog.getWidth()) / 2.0f, (stage.getHeight() - this.dialog.getHeight()) / 2.0f);
	}
    
    
}
