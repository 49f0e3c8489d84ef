/*
 * Keeps the latest event data and message list pushed to it and forwards each update to an inbox
 * panel once that panel exists. The panel is created on the first showDialog call and reused
 * afterwards. Each show reapplies the cached data, so updates that arrive before the first show
 * are not lost. onClear drops the cached data and passes null to the panel.
 */
package game.account.ui;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import game.assets.GameAssets;
import game.ui.hud.Padding;
import game.screen.state.ScreenMetrics;
import game.app.core.model.JackpotInfo;
import game.di.ServiceLocator;
import game.app.core.session.Listener;
import game.app.core.data.model.ChatMessage;

import java.util.List;

public class EventDialogController implements Listener<JackpotInfo> {

	private JackpotInfo eventData;
	private InboxPanel dialog;
	private final ServiceLocator context;
	private final GameAssets assets;
	private final ScreenMetrics styles;
	private List<ChatMessage> items;

	public EventDialogController(ServiceLocator context) {
		this.context = context;
		assets = context.get(GameAssets.class);
		styles = context.get(ScreenMetrics.class);
	}

	@Override
	public void onUpdate(JackpotInfo result) {
		eventData = result;
		if (dialog != null)
			dialog.setInbox(eventData);
	}

	public void setItems(List<ChatMessage> items) {
		this.items = items;
		if (dialog != null)
			dialog.setItems(items);
	}

	@Override
	public void onClear() {
		eventData = null;
		if (dialog != null)
			dialog.setInbox((JackpotInfo) null);
	}

	/**
	 * Tab index 1 selects notifications, and every other index, including 0 and negatives, selects
	 * messages; before the panel exists nothing happens.
	 */
	public void onTabChanged(int tabIndex) {
		if (dialog != null) {
			if (tabIndex == 1)
				dialog.showNotifications();
			else
				dialog.showMessages();
		}
	}

	public void showDialog(Stage stage) {
		if (dialog == null) {
			InboxPanelStyle style = new InboxPanelStyle();
			style.titleFont = assets.titleFont;
			style.background = assets.getLargePopupBackground();
			style.titleBackground = assets.getTransparentPatch();
			style.titlePadding = new Padding(0f, 5f, 0f, 2f);
			style.closeIcon = new Image(assets.dividerLine);
			style.avatar = assets.getCloseIconDrawable();
			style.avatarPadding = new Padding(0f, 0f, 0f, 0f);
			style.contentBackground = assets.getNotificationLinePatch();
			style.contentFont = assets.font15;
			style.bodyFont = assets.font15;
			
			style.notificationTabBackground = assets.getTabNotifyActive();
			
			style.messageTabBackground = assets.getTabNotifyNormal();
			dialog = new InboxPanel(stage.getWidth(), stage.getHeight(), style);
		}

		dialog.setInbox(eventData);
		dialog.setItems(items);
		dialog.show(stage, null);
		// The size is fixed after showing, and the position centres that size on the stage; for
		// example, a 1280x720 stage puts the panel at (299, 138).
		dialog.setSize(682f, 444f);
		dialog.setPosition((stage.getWidth() - dialog.getWidth()) / 2, (stage.getHeight() - dialog.getHeight()) / 2);
	}

}
