/*
 * Builds the personal-info dialog: avatar with frame, password and avatar buttons, a login detail
 * panel, a transfer button, and a scrolling win/loss history table. Buttons route clicks to small
 * listener classes that call back into this dialog or into services found through the controller.
 * Login-type rules hide account actions and are re-run by refreshButtons on each show. act
 * re-decides the transfer button's visibility every frame.
 */
package game.account.ui;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

import game.app.EngineHolder;
import game.assets.AssetLibrary;
import game.config.GameConfig;
import game.app.core.GameType;
import game.app.core.session.profile.PlayerProfile;
import game.core.model.stats.ChatMessageData;
import game.app.core.session.stats.TransactionRecord;
import game.app.core.platform.PlatformService;
import game.app.core.model.UserProfile;
import game.http.upload.DownloadCallback;
import game.loading.ActorFactory;
import game.loading.ButtonFactory;
import game.ui.account.DetailTable;
import game.ui.dialog.LoadingSpinner;
import game.ui.hud.AvatarWidget;
import game.ui.hud.ConfirmDialog;

class PersonalInfoDialog extends ConfirmDialog {

	final PersonalInfoController controller;
    private final ExtendedDialogStyle style;

	private DetailTable loginInfo;
	private AvatarWidget avatar;

	private Button changePasswordButton;
	private Button changeAvatarButton;
	private TextButton transferButton;

    private Table historyTable;

    public PersonalInfoDialog(PersonalInfoController controller, float screenWidth, float screenHeight, ExtendedDialogStyle style) {
		super("THÔNG TIN CÁ NHÂN", style);
		this.controller = controller;
        this.style = style;

		// Each inset is the nine-patch border plus a fixed extra: 82 on top, 20 at each side, and
		// none at the bottom.
		padBottom(style.background.getBottomHeight() - 0f);
		padTop(style.background.getTopHeight() + 82);
		padRight(style.background.getRightWidth() + 20);
		padLeft(style.background.getLeftWidth() + 20);

        // The 250 by 150 detail panel comes from the panel manager, and its getInfo supplies the
        // login type used below.
        loginInfo = controller.router.getDetailPanel(250f, 150f);

        avatar = ActorFactory.createHeaderPanel(controller.theme);
		// The avatar widget must exist before loadAvatar, which passes the URL and name to it.
		loadAvatar();
		avatar.addListener(new AvatarImageListener(this, controller));

		Table mainTable = new Table();
		mainTable.add(avatar).expand().left().padLeft(40);
		// Negative padding pulls the frame image left and up so it sits over the avatar cell added
		// before it.
		mainTable.add(new Image(AssetLibrary.getInstance().frame)).padLeft(-280).padTop(-105);
		changePasswordButton = ButtonFactory.createButton("Đổi mật khẩu", controller.theme.tertiaryButtonStyle);
		changePasswordButton.addListener(new ChangePasswordListener(this, controller));
		changeAvatarButton = ButtonFactory.createButton("Đổi Avatar", controller.theme.primaryButtonStyle);
		changeAvatarButton.addListener(new ChangeAvatarButtonListener(this, controller));
		transferButton = ButtonFactory.createButton("Chuyển khoản", controller.theme.secondaryButtonStyle);
		transferButton.addListener(new OpenTransferListener(this, controller));

		Table avatartButtons = new Table();
		avatartButtons.add(changePasswordButton).height(46).width(140);
		avatartButtons.row();
		avatartButtons.add(changeAvatarButton).size(140, 46).padTop(10);

		mainTable.add(avatartButtons).expand().right().padRight(40);

		Table infoTable = new Table();
		infoTable.defaults().top();
		infoTable.add(loginInfo).expand().fill().left().padLeft(36).top().padTop(-35);
		infoTable.row();
		infoTable.add(transferButton).size(290, 46).expand().fill().padTop(10);

		// A login type containing "fb" hides both account buttons and makes the avatar
		// untouchable, so neither click path can reach changeAvatar. Any other type restores all
		// three.
		if(loginInfo != null && loginInfo.getInfo() != null && loginInfo.getInfo().getLoginType().contains("fb")){
			changePasswordButton.setVisible(false);
			changeAvatarButton.setVisible(false);
			avatar.setTouchable(Touchable.disabled);
		}else{
			avatar.setTouchable(Touchable.enabled);
			changePasswordButton.setVisible(true);
			changeAvatarButton.setVisible(true);
		}
		// A login type containing "user" then hides only the password button, after the branch
		// above made it visible.
		if(loginInfo.getInfo() != null && loginInfo.getInfo().getLoginType().contains("user")){
			changePasswordButton.setVisible(false);
		}
		Table historyTableWrapper = new Table();

		Table tableHeader = new Table();
		tableHeader.setBackground(new NinePatchDrawable(new NinePatch(this.controller.theme.titleRegion, 8, 8, 8, 8)));
		tableHeader.add(ActorFactory.createCenteredLabel(controller.theme, "Game")).expand().fill().width(76);
		tableHeader.add(new Image(controller.theme.lineVertical)).expandY().fillY().width(4);
		tableHeader.add(ActorFactory.createCenteredLabel(controller.theme, "Thắng")).expand().fill().width(46);
		tableHeader.add(new Image(controller.theme.lineVertical)).expandY().fillY().width(4);
		tableHeader.add(ActorFactory.createCenteredLabel(controller.theme, "Thua")).expand().fill().width(40);

		historyTable = new Table();

		historyTableWrapper.add(tableHeader).expandX().fillX().height(47);
		// Only the history rows scroll, while the header row stays fixed above them.
		ScrollPane scrollPane = new ScrollPane(historyTable);
		historyTableWrapper.row();
		historyTableWrapper.add(scrollPane).expand().fill();
		// The content stacks three rows: avatar and buttons, then the detail panel with the
		// transfer button, then the history list under its header.
		getContentTable().add(mainTable).expand().fill().top().padTop(-20);
		getContentTable().row();
		getContentTable().add(infoTable).expand().fill().top();
		getContentTable().row();
		getContentTable().add(historyTableWrapper).expand().fill().top().padTop(10);
	}

	/**
	 * Each frame, the transfer button shows when the player's game interval reaches the
	 * configured minimum.
	 */
	@Override
	public void act(float delta) {
		super.act(delta);
		// Each object is null-checked before the next call, so a missing session, config, profile,
		// currency record or interval hides the button instead of throwing. For example, interval
		// 3 with minimum 5 hides it and interval 5 shows it.
		if (this.controller.player != null
				&& this.controller.player.get(GameConfig.class) != null
				&& this.controller.player.get(PlayerProfile.class) != null
				&& this.controller.player.get(PlayerProfile.class).getCurrencyRecord() != null
				&& this.controller.player.get(PlayerProfile.class).getCurrencyRecord().getGameInterval() != null
				&& this.controller.player.get(PlayerProfile.class).getCurrencyRecord().getGameInterval() >= this.controller.player.get(GameConfig.class).getBacayConfig().getMinInterval()) {
			this.transferButton.setVisible(true);
		} else {
			this.transferButton.setVisible(false);
		}
		// A second rule also shows the button whenever a platform identity exists, whatever the
		// interval, and this overrides the first rule.
		if (this.controller.player != null
				&& this.controller.player.get(GameConfig.class) != null
				&& this.controller.player.get(PlayerProfile.class) != null
				&& this.controller.player.get(PlayerProfile.class).getCurrencyRecord() != null
				&& EngineHolder.getEngine().get(PlatformService.class) != null
				&& EngineHolder.getEngine().get(PlatformService.class).getIdentity() != null) {
			this.transferButton.setVisible(true);
		}
	}

	/**
	 * Repeats the constructor's login-type rules, so the reused dialog reflects the current login
	 * each time the controller shows it.
	 */
	public void refreshButtons(){
		if(loginInfo != null && loginInfo.getInfo() != null && loginInfo.getInfo().getLoginType().contains("fb")){
			changePasswordButton.setVisible(false);
			changeAvatarButton.setVisible(false);
			avatar.setTouchable(Touchable.disabled);
		}else{
			avatar.setTouchable(Touchable.enabled);
			changePasswordButton.setVisible(true);
			changeAvatarButton.setVisible(true);
		}
		if(loginInfo.getInfo() != null && loginInfo.getInfo().getLoginType().contains("user")){
			changePasswordButton.setVisible(false);
		}
	}

	/**
	 * Does nothing when no DownloadCallback service is registered. Otherwise the spinner is shown
	 * first, and then an AvatarUploadCallback tied to this dialog is handed over to continue with
	 * the upload.
	 */
	final void changeAvatar(){
		if(controller.services.get(DownloadCallback.class) != null){
			controller.services.get(LoadingSpinner.class).show(5);
			controller.services.get(DownloadCallback.class).onResult(new AvatarUploadCallback(this));
		}
	}

	/**
	 * Skips when no UserProfile is set. A null display name falls back to the username, and the
	 * name is passed to the avatar widget with the avatar URL.
	 */
	final void loadAvatar(){
		if(controller.player.get(UserProfile.class) != null){
			String dName = controller.player.get(UserProfile.class).getDisplayName();
			if(dName == null){
				dName = controller.player.get(UserProfile.class).getUsername();
			}
			avatar.loadAvatar(controller.player.get(UserProfile.class).getAvatarUrl(), dName);
		}
	}

    public void populateHistory(ChatMessageData history){
		if(history != null){
            // The table is cleared only when data exists, so a null history leaves the earlier
            // rows in place.
            historyTable.clear();
            // Each record adds two rows: a 40-high entry with game name, wins and losses between
            // vertical lines, then a 2-high horizontal rule. Three records therefore give six
            // rows.
            for(TransactionRecord historyItem : history.getRecords()){
				Table historyEntry = new Table();
				GameType game = GameType.fromId(historyItem.getGameId());
				historyEntry.add(ActorFactory.createSmallCenteredLabel(controller.theme, game.getName())).expand().fill().width(80);
				historyEntry.add(new Image(controller.theme.lineVertical)).expandY().fillY().width(4);
				historyEntry.add(ActorFactory.createSmallCenteredLabel(controller.theme, String.valueOf(historyItem.getWins()))).expand().fill().width(40);
				historyEntry.add(new Image(controller.theme.lineVertical)).expandY().fillY().width(4);
				historyEntry.add(ActorFactory.createSmallCenteredLabel(controller.theme, String.valueOf(historyItem.getLosses()))).expand().fill().width(40);

				historyTable.add(historyEntry).expandX().fillX().height(40);
				historyTable.row();
				historyTable.add(new Image(controller.theme.lineHorizontal)).expandX().fillX().height(2);
				historyTable.row();
            }
        }
    }
}
