/*
 * Runs the game lobby as a stage screen. It builds the lobby layout once, on the first entry, and
 * re-checks button visibility against the player session on every frame. It also turns queued
 * server events into dialogs, badge counts and screen changes. processStates walks each event
 * batch; a room join or a lobby event switches state and hands the rest of the batch, starting at
 * that event, to the next screen. The session, the shared Stage and a Preferences store holding
 * gameInterval and deeplink are shared across methods; the interval is saved before any session
 * clear and read back on entry. Actors made in the first onEnter must exist before render,
 * refreshBalance or resetState run.
 */
package game.account.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;

import game.app.EngineHolder;
import game.app.Strings;
import game.bacay.table.BacayGameScreen;
import game.app.core.GameType;
import game.config.GameConfig;
import game.app.core.data.DataRegistry;
import game.app.core.session.Listener;
import game.app.core.session.PlayerSession;
import game.app.core.data.room.CacheConfig;
import game.core.data.event.LoadEvent;
import game.app.core.session.model.BonusInfo;
import game.app.core.session.model.CardItem2;
import game.app.data.session.model.CashoutHistory;
import game.app.core.data.entity.CashoutRecord;
import game.app.core.data.model.ChatMessage;
import game.core.model.stats.ChatMessageData;
import game.app.core.session.model.JackpotUpdate;
import game.app.core.session.profile.CurrencyRecord;
import game.app.core.data.model.PendingItem;
import game.app.core.session.profile.PlayerProfile;
import game.di.ServiceLocator;
import game.app.core.event.GameEvent;
import game.app.core.model.BetAmount;
import game.app.core.model.JackpotInfo;
import game.app.core.player.PlayerData;
import game.app.core.model.UserProfile;
import game.app.core.platform.Platform;
import game.app.core.platform.PlatformService;
import game.app.common.MoneyFormatter;
import game.assets.AnalyticsTracker;
import game.assets.GameAssets;
import game.protocol.base.outgoing.OutboundCommands;
import game.net.config.ConnectionListener;
import game.image.loader.ImageLoader;
import game.net.message.NewUserMessageEvent;
import game.net.message.PlainServerEvent;
import game.net.message.RoomInfoEvent;
import game.net.message.RoomJoinedEvent;
import game.net.message.RoomSettings;
import game.net.message.SeatInfoListEvent;
import game.net.message.SeatListEvent;
import game.net.message.StringPairEvent;
import game.net.message.TaiXiuEvent;
import game.net.message.TaiXiuEventHandler;
import game.net.message.UserMessageDeleteEvent;
import game.net.message.UserMessageEvent;
import game.net.message.UserMessageSeenEvent;
import game.net.message.UserMessageSentEvent;
import game.net.message.UserSetEvent;
import game.a.d.e.moderation.KickTypeEvent;
import game.a.d.e.moderation.EmptyEvent;
import game.a.d.e.shop.PlaceholderEvent;
import game.a.d.e.shop.economy.AnnouncementsEvent;
import game.a.d.e.shop.economy.DataEvent;
import game.a.d.e.shop.economy.LimitEvent;
import game.a.d.e.shop.economy.IdEvent;
import game.a.d.e.shop.economy.ItemListEvent;
import game.a.d.e.shop.economy.LeaderboardListEvent;
import game.a.d.e.shop.economy.JarHistoriesEvent;
import game.a.d.e.shop.economy.TextEvent;
import game.a.d.e.shop.economy.UserInfoEvent;
import game.a.d.e.shop.economy.UserStatsEvent;
import game.http.upload.UploadListener;
import game.ui.hud.AvatarWidget;
import game.ui.hud.FrameGroup;
import game.ui.hud.RankingPanel;
import game.ui.hud.ScoreLabelGroup;
import game.ui.dialog.DialogManager;
import game.ui.dialog.LoadingSpinner;
import game.ui.dialog.ToastDialog;
import game.screen.state.StageScreen;
import game.screen.state.State;
import game.lieng.LiengTable;
import game.loading.ActorFactory;
import game.ui.account.CardTable;
import game.ui.account.PanelManager;
import game.lobby.home.LobbyScreen;
import game.lobby.home.RewardPresenter;
import game.lobby.home.ServiceHolder;
import game.login2.LoginScreen;
import game.result.ui.MarqueeLabel;
import game.result.ui.PlayerListPanel;
import game.bet.ui.SicBoTable;
import game.phom.table.PhomTableScreen;
import game.phom.table.ui.SamTableScreen;
import game.bet.SicBoPanel;
import game.table.TableScreen;
import game.table2.GameTableScreen;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RoomScreen extends StageScreen implements Listener<UserProfile> {

	/**
	 * Scrolling marquee inside noticeTable; announcement titles replace its starting text.
	 */
	private MarqueeLabel infoLabel;
	/**
	 * Mail badge whose count is the number of unread messages in itemList, set by refreshMailBadge
	 * and zeroed by resetState.
	 */
	private LargeCountBadge mailButton;
	/**
	 * Badge showing how many of the three daily-bonus actions are still unclaimed.
	 */
	private GoldBadge inboxButton;
	final Logger logger;
	/**
	 * Latest profile pushed through onUpdate, null after onClear; its points feed the score
	 * banner.
	 */
	UserProfile currentRoom;
	private Image promoImage;
	private Image overlayImage;
	/**
	 * Mail messages behind mailButton. A UserMessageEvent replaces the whole list, and delete,
	 * seen and new-message events then edit it in place.
	 */
	public List<ChatMessage> itemList;
	/**
	 * Cleaned announcement title, exposed by getNoticeText and reset to empty on every session
	 * reset.
	 */
	private String noticeText;
	/**
	 * One-shot flag: when set, the next IdEvent clears it instead of closing dialogs.
	 */
	boolean ignoreNextAlert;
	/**
	 * While true, an IdEvent with id 3 does not clear dialogs.
	 */
	public boolean disabled;
	private final ConnectionListener soundManager;
	final PlayerSession session;
	private AvatarWidget avatarWidget;
	Image cornerImage;
	ScrollPane gameListPane;
	Random rng;
	/**
	 * Interval read from preferences on each entry; it is copied into the currency record whenever
	 * that record has none.
	 */
	int gameInterval;
	private int listSpacing;
	private Image messageImage;
	private Table noticeTable;
	final EventDialogController tableController;
	private final GameAssets assets;
	/**
	 * Hidden on the first build; updateButtonVisibility shows them once the interval or a deeplink
	 * allows it.
	 */
	private Image topUpImage, withdrawImage;
	private List<PendingItem> pendingList;
	RewardPresenter jackpot;
	final JackpotController messageBoard;
	private final ServiceHolder serviceHolder;
	final PersonalInfoController gameClient;
	final GoldDialogController historyManager;
	final InboxController cashoutHistory;
	final Stage stage3;
	private final FrameGroup hud;
	private final Group rootGroup;
	final ToastDialog toaster;
	private final DialogManager dialogHelper;
	/**
	 * Score banner in the top-right corner; it stays hidden until the current profile has points.
	 */
	ScoreLabelGroup promoBanner;
	SettingsPanel sideMenu;
	/**
	 * Preferences file GamePrefs, holding gameInterval and deeplink across sessions.
	 */
	private final Preferences prefs;

	public JackpotController getMessageBoard() {
		return this.messageBoard;
	}

	public LargeCountBadge getMailButton() {
		return this.mailButton;
	}

	public String getNoticeText() {
		return this.noticeText;
	}

	/**
	 * The null check covers updates that come before the first onEnter builds the avatar widget.
	 */
	@Override
	public void onUpdate(UserProfile user) {
		if (this.avatarWidget != null) {
			this.avatarWidget.bindSession(user);
		}

		this.currentRoom = user;
	}

	@Override
	public void onClear() {
		this.currentRoom = null;
	}

	/**
	 * Detaches the lobby from the shared HUD group; onEnter adds the same group back, so the built
	 * layout is reused.
	 */
	@Override
	public void exit() {
		this.rootGroup.remove();
	}

	/**
	 * Hands HideLobbyRunnable to the dialog manager's confirmation dialog on the shared stage.
	 */
	@Override
	public void resume() {
		this.dialogHelper.showConfirm(this.stage3,
				Arrays.asList("B\u1ea1n c\u00f3 mu\u1ed1n tho\u00e1t kh\u00f4ng ?"),
				new HideLobbyRunnable(this));
	}

	@Override
	public void pause() {
		super.pause();
	}

	@Override
	protected Group buildRootGroup() {
		return this.rootGroup;
	}

	/**
	 * Only wires collaborators and sets defaults; no actors are built until the first onEnter, so
	 * the layout fields stay null until then.
	 */
	public RoomScreen(final ServiceLocator context) {
		super(context);
		this.logger = LoggerFactory.getLogger(RoomScreen.class);
		this.itemList = new ArrayList<ChatMessage>();
		this.noticeText = "";
		this.ignoreNextAlert = false;
		this.disabled = false;
		this.rng = new Random();
		this.gameInterval = 0;
		this.soundManager = context.get(ConnectionListener.class);
		this.session = context.get(PlayerSession.class);
		this.tableController = context.get(EventDialogController.class);
		this.assets = context.get(GameAssets.class);
		this.gameClient = context.get(PersonalInfoController.class);
		this.historyManager = context.get(GoldDialogController.class);
		this.cashoutHistory = context.get(InboxController.class);
		this.jackpot = new RewardPresenter(context);
		this.messageBoard = new JackpotController(context);
		this.serviceHolder = new ServiceHolder(context);
		this.stage3 = context.get(Stage.class);
		this.hud = context.get(FrameGroup.class);
		this.rootGroup = new Group();
		this.toaster = context.get(ToastDialog.class);
		this.dialogHelper = context.get(DialogManager.class);
		this.promoBanner = new ScoreLabelGroup(context);
		this.prefs = Gdx.app.getPreferences("GamePrefs");
	}

	/**
	 * Uses the profile's avatar URL, falling back to its default avatar path when the URL is null,
	 * then asks the personal-info controller to refresh. avatarWidget must already exist, so this
	 * must run after the first onEnter has created it.
	 */
	public void refreshBalance() {
		if (this.session.get(UserProfile.class) != null) {
			String path = this.session.get(UserProfile.class).getAvatarUrl();
			if (path == null) {
				path = this.session.get(UserProfile.class).getDefaultAvatarPath();
			}
			this.avatarWidget.loadAvatar(path, this.session.get(UserProfile.class).getUsername());
			this.gameClient.refreshPersonalInfo();
		}
	}

	/**
	 * Empties the gold-dialog items, inbox alerts, mail list and event dialog, and zeroes the mail
	 * badge. mailButton is built on the first entry, so that entry must have run.
	 */
	public void resetState() {
		this.historyManager.updateItems((CashoutRecord) null);
		this.cashoutHistory.setAlerts((CashoutHistory) null);
		this.itemList.clear();
		this.context.get(EventDialogController.class).setItems((List) null);
		this.mailButton.setCount(0);
		this.noticeText = "";
	}

	/**
	 * Re-evaluates button visibility on every frame after the stage renders, so session changes
	 * appear without any event.
	 */
	@Override
	public void render() {
		super.render();
		this.updateButtonVisibility();
	}

	private void updateButtonVisibility() {
		// If the currency record has no interval yet, it is seeded from the value loaded from
		// preferences and the profile is stored back in the session.
		if (this.session != null && this.session.get(PlayerProfile.class) != null
				&& this.session.get(PlayerProfile.class).getCurrencyRecord() != null
				&& this.session.get(PlayerProfile.class).getCurrencyRecord().getGameInterval() == null) {
			final CurrencyRecord cm = this.session.get(PlayerProfile.class).getCurrencyRecord();
			cm.setGameInterval(this.gameInterval);
			final PlayerProfile pr = this.session.get(PlayerProfile.class);
			pr.setCurrencyRecord(cm);
			this.session.put(PlayerProfile.class, pr);
		}
		// Shows the promo, top-up, withdraw and notice actors once the interval reaches the Bacay
		// config minimum, and saves the interval. With a minimum of 5, an interval of 7 shows them
		// and 3 hides them. The save and flush repeat on every frame while this holds.
		if (this.session != null && this.session.get(GameConfig.class) != null
				&& this.session.get(PlayerProfile.class) != null
				&& this.session.get(PlayerProfile.class).getCurrencyRecord() != null
				&& this.session.get(PlayerProfile.class).getCurrencyRecord().getGameInterval() != null
				&& this.session.get(PlayerProfile.class).getCurrencyRecord().getGameInterval() >= this.session
						.get(GameConfig.class).getBacayConfig().getMinInterval()) {
			this.promoImage.setVisible(true);
			this.topUpImage.setVisible(true);
			this.withdrawImage.setVisible(true);
			this.noticeTable.setVisible(true);
			this.prefs.putInteger("gameInterval",
					this.session.get(PlayerProfile.class).getCurrencyRecord().getGameInterval());
			this.prefs.flush();
		} else {
			this.promoImage.setVisible(false);
			this.withdrawImage.setVisible(false);
		}
		// A deeplink reported by the platform shows the same four actors even when the interval
		// check hid some, and stores the deeplink for the next entry.
		if (this.session != null && this.session.get(GameConfig.class) != null
				&& this.session.get(PlayerProfile.class) != null
				&& this.session.get(PlayerProfile.class).getCurrencyRecord() != null
				&& EngineHolder.getEngine().get(PlatformService.class) != null
				&& EngineHolder.getEngine().get(PlatformService.class).getDeeplink() != null) {
			this.promoImage.setVisible(true);
			this.topUpImage.setVisible(true);
			this.withdrawImage.setVisible(true);
			this.noticeTable.setVisible(true);
			this.prefs.putString("deeplink", EngineHolder.getEngine().get(PlatformService.class).getDeeplink());
			this.prefs.flush();
		}
		// The inbox badge and score banner are only ever switched on in this method, never off.
		if (this.session != null && this.session.get(PlayerProfile.class) != null
				&& this.session.get(PlayerProfile.class).getDailyBonus() != null) {
			this.inboxButton.setVisible(true);
		}
		if (this.currentRoom != null && this.currentRoom.getPoints() != null) {
			this.promoBanner.setVisible(true);
		}
	}

	/**
	 * Returns a uniform int in [min, max], both ends included. For 3 and 7 the difference is 4,
	 * and nextInt(5) gives 0 to 4, so the result is 3 to 7. When max minus min overflows to a
	 * negative value or equals Integer.MAX_VALUE, difference + 1 is not a valid bound. In that
	 * case it draws full-range ints until one falls in range; for Integer.MIN_VALUE and 0, about
	 * half of the draws are accepted.
	 */
	int randomInRange(final int min, final int max, final Random rand) {
		if (min > max) {
			throw new IllegalArgumentException(
					"min > max? [" + Integer.valueOf(min) + ", " + Integer.valueOf(max) + "].");
		}
		final int difference = max - min;
		if (difference < 0 || difference == Integer.MAX_VALUE) {
			int randInt;
			do {
				randInt = rand.nextInt();
			} while (randInt < min || randInt > max);
			return randInt;
		}
		return rand.nextInt(difference + 1) + min;
	}

	/**
	 * Shows the formatted points of currentRoom and adds an action that runs ScoreUpdater every 20
	 * seconds, without end. The guard checks the session profile's points, not currentRoom's.
	 */
	private void startPromoTimer() {
		if (this.promoBanner != null && this.session.get(UserProfile.class) != null
				&& this.session.get(UserProfile.class).getPoints() != null) {
			this.promoBanner.setScore(this.context.get(MoneyFormatter.class).format(this.currentRoom.getPoints()));
			this.promoBanner.addAction(
					Actions.forever(Actions.delay(20.0f, Actions.run(new ScoreUpdater(this)))));
		}
	}

	/**
	 * Work shared by every entry comes first: hide the spinner, attach the root group, and set up
	 * the toaster, banner and dialogs. active is set at the end of the first build, so later
	 * entries only refresh the avatar, balance, mail badge, banner timer and deeplink.
	 */
	@Override
	protected void onEnter(final State previousScreen) {
		this.context.get(LoadingSpinner.class).hide();
		this.hud.addActor(this.rootGroup);
		this.toaster.init();
		this.promoBanner.build();
		this.dialogHelper.initDialogs();

		if (this.active) {
			AnalyticsTracker.getInstance().onTableEnter();
			this.loadAvatar();
			this.refreshBalance();
			this.refreshMailBadge();
			this.startPromoTimer();
			this.loadDeepLink();
		} else {
			// First entry: build the whole lobby layout once.
			this.startPromoTimer();
			this.promoBanner.addListener(new ClaimListener(this));
			this.sideMenu = new SettingsPanel(this.assets);
			final ConsumeCallback itemDoubler = new ConsumeCallback(this.context);
			final Image background = ActorFactory.createBackground(this.assets, this.stage3.getWidth(),
					this.stage3.getHeight());
			final Image bottomBar = ActorFactory.createBottomBar(this.assets, this.stage3.getWidth(),
					this.stage3.getHeight());
			final Image border = ActorFactory.createBorderImage(this.assets, this.stage3.getWidth(),
					this.stage3.getHeight());
			final Image closeIcon = ActorFactory.createStyledImage(this.assets.backButton);
			closeIcon.addListener(new RefreshListener(this));
			this.inboxButton = new GoldBadge(this.assets);
			this.inboxButton.addListener(new MobileOnlyClickListener(this));
			this.topUpImage = ActorFactory.createStyledImage(this.assets.hotlineIcon);
			this.topUpImage.addListener(new WebLinkClickListener(this));
			this.withdrawImage = ActorFactory.createStyledImage(this.assets.transferGoldIcon);
			this.withdrawImage.addListener(new MaintenanceClickListener(this));
			this.mailButton = new LargeCountBadge(this.assets);
			this.mailButton.addListener(new OpenPanelClickListener(this));
			final Image settingsIcon = ActorFactory.createStyledImage(this.assets.settingIcon);
			settingsIcon.addListener(new ShowPanelClickListener(this));
			final Image rankingIcon = ActorFactory.createStyledImage(this.assets.topIconSecondary);
			rankingIcon.addListener(new OpenShopListener(this));
			this.sideMenu.getExitRow().addListener(new ResetListener(this));
			this.sideMenu.getInstallRow().addListener(new PromotionListener(this));
			this.sideMenu.getNotifyRow().addListener(new LogoutListener(this));
			this.sideMenu.getRewardRow().addListener(new ConfirmListener(this, itemDoubler));
			this.listSpacing = 20;

			this.gameListPane = this.createGameList(border, this.listSpacing);

			final Image topRanking = this.createCornerIcon(border);
			// This local Table holds promoImage and is a different actor from the promoBanner
			// field, which is the score banner; both are added to the root group.
			final Table promoBanner = new Table();
			this.messageImage = ActorFactory.createFrameAnimatedImage(this.assets);
			this.messageImage.addListener(new OpenInviteListener(this));
			this.promoImage = ActorFactory.createSizedFrameAnimatedImage(this.assets);
			this.promoImage.addListener(new OpenHomeListener(this));
			final Label.LabelStyle editBoxStyle = new Label.LabelStyle();
			editBoxStyle.font = this.assets.semiboldFont;
			editBoxStyle.fontColor = Color.valueOf("#bbb4e1");
			(this.infoLabel = new MarqueeLabel(editBoxStyle)).setMessage(
					"Ch\u00e0o m\u1eebng b\u1ea1n \u0111\u1ebfn v\u1edbi game VUA T\u00c0I X\u1ec8U 2019. Ch\u00fac b\u1ea1n ch\u01a1i game vui v\u1ebb");
			this.infoLabel.setViewWidth(160.0f);
			(this.noticeTable = new Table()).setBackground(new TextureRegionDrawable(this.assets.noticeBackground));
			this.noticeTable.add(this.infoLabel).expandX().fillX().padTop(20.0f);
			this.noticeTable.setSize(this.stage3.getWidth(), 26.0f);
			promoBanner.add(this.promoImage).expand().left();
			promoBanner.setSize(184.0f, 67.0f);
			promoBanner.setX(0.0f);
			this.messageImage.toFront();
			// Promo starts hidden and is shown only when the profile has a currency record; render
			// revisits this on every frame.
			this.promoImage.setVisible(false);
			if (this.session.get(PlayerProfile.class).getCurrencyRecord() != null) {
				this.promoImage.setVisible(true);
			}
			// Three bonus actions (like, share, rate) each lower the badge once claimed, so with
			// like and share claimed the badge shows 1.
			if (this.session.get(PlayerProfile.class).getDailyBonus() != null) {
				final BonusInfo bonusInfo = this.session.get(PlayerProfile.class).getDailyBonus().getBonusInfo();
				int currentItems = 3;
				if (bonusInfo != null && bonusInfo.getLikeClaimed() != null && bonusInfo.getLikeClaimed()) {
					--currentItems;
				}
				if (bonusInfo != null && bonusInfo.getShareClaimed() != null && bonusInfo.getShareClaimed()) {
					--currentItems;
				}
				if (bonusInfo != null && bonusInfo.getRateClaimed() != null && bonusInfo.getRateClaimed()) {
					--currentItems;
				}
				this.inboxButton.setCount(currentItems);
				this.inboxButton.setVisible(true);
			}

			// The widget is created before refreshBalance, which dereferences it.
			this.avatarWidget = ActorFactory.createInfoPanel(this.assets);
			this.refreshBalance();
			this.avatarWidget.addListener(new OpenMailListener(this));
			topRanking.addListener(new ShowPanelClickListener(this));
			// The balance entry is placed 15 pixels to the right of the avatar widget.
			final CardTable amount = this.context.get(PanelManager.class).getEntry(150.0f, border.getHeight());
			amount.setX(this.avatarWidget.getX() + this.avatarWidget.getWidth() + 15.0f);
			final Table detail1 = new Table();
			detail1.defaults().space(5.0f).left();
			detail1.add(closeIcon).size(45.0f, 42.0f).padLeft(5.0f);
			detail1.add(this.avatarWidget).padLeft(10.0f);
			detail1.add(amount);
			detail1.add(this.messageImage).left().padLeft(5.0f);
			final Table detail2 = new Table();
			detail2.defaults().space(8.0f).right();
			detail2.add(this.withdrawImage).size(91.0f, 37.0f).padLeft(25.0f);
			detail2.add(new Image(this.assets.bottomBarLineAlt)).size(2.0f, 40.0f);
			detail2.add(this.topUpImage).size(85.0f, 37.0f).padLeft(9.0f);
			detail2.add(new Image(this.assets.bottomBarLineAlt)).size(2.0f, 40.0f);
			detail2.add(rankingIcon).size(75.0f, 36.0f).padLeft(9.0f);
			detail2.add(new Image(this.assets.bottomBarLineAlt)).size(2.0f, 40.0f);
			detail2.add(this.inboxButton).size(69.0f, 37.0f).padLeft(9.0f);
			detail2.add(new Image(this.assets.bottomBarLineAlt)).size(2.0f, 40.0f);
			detail2.add(this.mailButton).size(77.0f, 31.0f).padLeft(9.0f);
			detail2.add(new Image(this.assets.bottomBarLineAlt)).size(2.0f, 40.0f);
			detail2.add(topRanking).size(55.0f, 49.0f).padLeft(9.0f);
			// Kept hidden until updateButtonVisibility finds a large enough interval or a
			// deeplink.
			this.withdrawImage.setVisible(false);
			this.topUpImage.setVisible(false);
			final Table navBar = new Table();
			navBar.add(detail1).expand().left().padLeft(5.0f);
			navBar.setSize(this.stage3.getWidth(), 74.0f);
			// The bar is 74 pixels tall but starts 68 below the top, so 6 pixels extend past the
			// stage edge.
			navBar.setPosition(0.0f, this.stage3.getHeight() - 68.0f);
			// The score banner sits 5 pixels in from the top-right corner.
			this.promoBanner.setX(this.stage3.getWidth() - this.promoBanner.getWidth() - 5.0f);
			this.promoBanner.setY(this.stage3.getHeight() - this.promoBanner.getHeight() - 5.0f);
			this.promoBanner.setVisible(false);
			this.cornerImage = new Image();
			this.cornerImage.setY(bottomBar.getHeight() + 8.0f);
			this.cornerImage.setX(this.stage3.getWidth() - this.cornerImage.getWidth() - 20.0f);
			this.cornerImage.addListener(new OpenWebsiteListener(this));
			// The order of adding sets the drawing order: background, bars, icon rows and game
			// list, both banners, the corner image, the notice table, then the optional overlay on
			// top.
			this.rootGroup.addActor(background);
			this.rootGroup.addActor(bottomBar);
			this.rootGroup.addActor(border);
			detail2.setPosition(border.getX() + 310.0f, border.getY() + 26.0f);
			this.rootGroup.addActor(detail2);
			this.rootGroup.addActor(navBar);
			this.rootGroup.addActor(this.gameListPane);
			this.rootGroup.addActor(promoBanner);
			this.rootGroup.addActor(this.promoBanner);
			this.rootGroup.addActor(this.cornerImage);
			this.noticeTable.setPosition(0.0f, this.stage3.getHeight() - 105.0f);
			this.rootGroup.addActor(this.noticeTable);
			// The overlay is added only when already set, and is brought in front of everything
			// added before it.
			if (this.overlayImage != null) {
				this.rootGroup.addActor(this.overlayImage);
				this.overlayImage.toFront();
			}
			this.loadAvatar();
			this.loadDeepLink();

			// Marks the layout as built so later entries take the refresh branch; the notice table
			// stays hidden until render shows it.
			this.active = true;
			this.noticeTable.setVisible(false);
			AnalyticsTracker.getInstance().onTableEnter();
		}
	}

	/**
	 * Restores the interval and deeplink saved by earlier sessions. A missing interval key reads
	 * as 0 in libGDX preferences, and a missing or empty deeplink is skipped rather than passed to
	 * the platform.
	 */
	private void loadDeepLink() {
		if (this.prefs != null) {
			this.gameInterval = this.prefs.getInteger("gameInterval");
			this.logger.info("GAME INTERVAL >>>>>:" + this.gameInterval);
			final String deeplink = this.prefs.getString("deeplink");
			if (deeplink != null && !deeplink.equalsIgnoreCase(""))
				EngineHolder.getEngine().get(PlatformService.class).handleDeeplink(deeplink);
			this.logger.info("DEEP LINK >>>>>:"
					+ EngineHolder.getEngine().get(PlatformService.class).getDeeplink());
		}
	}

	/**
	 * On non-web platforms with an avatar config, loads the template URL with %d replaced by 256
	 * and hands the result to AvatarDownloadCallback. Any exception is printed and swallowed, so
	 * entry continues.
	 */
	private void loadAvatar() {
		if (this.context.get(PlatformService.class).getDevice().getPlatform() != Platform.WEB
				&& this.context.get(DataRegistry.class).get(LoadEvent.class).getAvatarConfig() != null) {
			try {
				EngineHolder.getEngine().get(ImageLoader.class).load(
						this.context.get(DataRegistry.class).get(LoadEvent.class).getAvatarConfig().getUrlTemplate()
								.replace("%d", "256"),
						new AvatarDownloadCallback(this));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Centres the icon vertically within the border's height and reuses that offset as its right
	 * margin, plus 15. With a border 80 high, an icon 50 by 50 and a 1280-wide stage, y is 15 and
	 * x is 1200.
	 */
	private Image createCornerIcon(final Image border) {
		final Image topRanking = new Image(this.assets.settingIcon);
		topRanking.setY((border.getHeight() - topRanking.getHeight()) / 2.0f);
		topRanking.setX(this.stage3.getWidth() - topRanking.getWidth() - topRanking.getY() - 15.0f);
		return topRanking;
	}

	/**
	 * Builds two rows of four game icons in a scroll pane as wide as the stage. Its height is the
	 * stage height minus twice the border height, and it starts 20 pixels below the border's top.
	 * On a 720 stage with an 80 border, that gives a height of 560 at y 60.
	 */
	private ScrollPane createGameList(final Image border, final float spacing) {
		Table gameTable = new Table();
		gameTable.defaults().space(spacing).spaceLeft(spacing);
		final Image phomIcon = new Image(this.assets.getPhomIcon());
		this.setupGameIcon(phomIcon, GameType.PHOM);
		final Image tlmnIcon = new Image(this.assets.getTlmnIcon());
		this.setupGameIcon(tlmnIcon, GameType.TLMN);
		final Image samIcon = new Image(this.assets.getSamIcon());
		this.setupGameIcon(samIcon, GameType.SAM);
		final Image liengIcon = new Image(this.assets.getLiengIcon());
		this.setupGameIcon(liengIcon, GameType.LIENG);
		final Image tldlIcon = new Image(this.assets.getTldlIcon());
		this.setupGameIcon(tldlIcon, GameType.TLDL);
		final Image bacayIcon = new Image(this.assets.getBacayIcon());
		this.setupGameIcon(bacayIcon, GameType.BACAY);
		final Image oeIcon = new Image(this.assets.getOeIcon());
		this.setupGameIcon(oeIcon, GameType.OE);
		final Image mauBinhIcon = new Image(this.assets.getMauBinhIcon());
		this.setupGameIcon(mauBinhIcon, GameType.MAU_BINH);
		// The on-screen order differs from the setup order: TLDL, PHOM, OE, TLMN on the first row,
		// then LIENG, SAM, BACAY, MAU_BINH.
		gameTable.add(tldlIcon).padTop(0.0f);
		gameTable.add(phomIcon).padTop(0.0f);
		gameTable.add(oeIcon).padTop(0.0f);
		gameTable.add(tlmnIcon).padTop(0.0f);
		gameTable.row();
		gameTable.add(liengIcon).padTop(0.0f);
		gameTable.add(samIcon).padTop(0.0f);
		gameTable.add(bacayIcon).padTop(0.0f);
		gameTable.add(mauBinhIcon).padTop(0.0f);
		gameTable.setWidth(gameTable.getPrefWidth());
		gameTable.setHeight(this.stage3.getHeight() - border.getHeight() * 2.0f);
		final ScrollPane gameListPane = new ScrollPane(gameTable);
		gameListPane.setHeight(this.stage3.getHeight() - border.getHeight() * 2.0f);
		gameListPane.setWidth(this.stage3.getWidth());
		gameListPane.setY(border.getHeight() - 20.0f);
		gameListPane.setX(0.0f);
		return gameListPane;
	}

	/**
	 * Origin 1 is Align.center in libGDX, so any scale or rotation applied to the icon pivots on
	 * its middle. PressFeedbackListener receives the icon and its game type.
	 */
	private void setupGameIcon(final Actor telem, final GameType type) {
		telem.setOrigin(1);
		telem.addListener(new PressFeedbackListener(this, telem, type));
	}

	@Override
	public String getName() {
		return "SG";
	}

	/**
	 * For each ranked player matching the current account, applies non-null gold and coin with the
	 * rank timestamp. It then appends a snapshot of the resulting balances to the balance history
	 * and stores the profile back. Players for other accounts are ignored.
	 */
	protected void updatePlayers(final LeaderboardListEvent o) {
		AnalyticsTracker.getInstance().onResults();
		for (final PlayerData player : o.getRanks()) {
			final BetAmount amount = new BetAmount(player.getGold(), player.getChips(), player.getTimestamp());
			final UserProfile profile = this.session.get(UserProfile.class);
			if (profile.getAccount().getId() == player.getUserId()) {
				if (amount.getGold() != null) {
					profile.setGold(amount.getGold(), player.getTimestamp());
				}

				if (amount.getCoins() != null) {
					profile.setCoin(amount.getCoins(), player.getTimestamp());
				}

				profile.getBalanceHistory().add(new BetAmount(profile.getGold(), profile.getCoin(), player.getTimestamp()));
				this.session.put(UserProfile.class, profile);
			}
		}
	}

	// Returns the unhandled rest of the queue when the screen changes, otherwise an empty list.
	@Override
	public List<GameEvent> processStates(final List<GameEvent> states) {

		// Each event is tested against every type in separate if blocks, so only the two early
		// returns stop the loop.
		for (final GameEvent state : states) {
			if (state instanceof PlaceholderEvent) {
				this.context.get(LoadingSpinner.class).hide();
				this.stateManager.setState(this.context.get(LobbyScreen.class));
				// The returned sublist starts at this event, so the lobby screen receives it
				// together with everything after it.
				return states.subList(states.indexOf(state), states.size());
			}
			if (state instanceof AnnouncementsEvent) {
				AnalyticsTracker.getInstance().flush();
				final JackpotInfo tmp = new JackpotInfo();
				tmp.setEntries(((AnnouncementsEvent) state).getAnnouncements());
				this.tableController.onUpdate(tmp);
				// The event dialog opens on tab 1 with the announcements, and the side menu
				// receives their count.
				this.tableController.showDialog(this.stage3);
				this.tableController.onTabChanged(1);
				this.sideMenu.setVolume(tmp.getEntries().size());
				if (((AnnouncementsEvent) state).getTitle() != null) {
					// Each bar in the title becomes a run of spaces and double quotes are dropped,
					// so A|B shows as A, the spaces, then B.
					this.noticeText = ((AnnouncementsEvent) state).getTitle().replace("|", "                  ")
							.replace("\"", "");
					this.infoLabel.setMessage(this.noticeText);
				}
			}
			if (state instanceof JarHistoriesEvent) {
				AnalyticsTracker.getInstance().flush();
				this.context.get(RankingPresenter.class).show(this.stage3);
				this.context.get(RankingPresenter.class).setItems(((JarHistoriesEvent) state).getJarHistories());
			}
			if (state instanceof KickTypeEvent) {
				this.showConnectionLost();
			}
			if (state instanceof UserInfoEvent) {
				AnalyticsTracker.getInstance().flush();
				this.context.get(LoadingSpinner.class).hide();
				this.toaster.showFor(((UserInfoEvent) state).getName(), 3.0f);
			}
			if (state instanceof TextEvent) {
				AnalyticsTracker.getInstance().flush();
				this.context.get(LoadingSpinner.class).hide();
				this.dialogHelper.showInfo(this.stage3, Arrays.asList(((TextEvent) state).getText()));
			}
			if (state instanceof StringPairEvent) {
				// Passes the event's value first and its key second.
				this.context.get(UploadListener.class)
						.notifyPair(((StringPairEvent) state).getValue(), ((StringPairEvent) state).getKey());
				this.logger.debug("Call consume item");
			}
			if (state instanceof PlainServerEvent) {
				this.context.get(LoadingSpinner.class).hide();
				this.toaster.show("B\u1ea1n \u0111\u00e3 \u0111\u1ed5i m\u1eadt kh\u1ea9u th\u00e0nh c\u00f4ng.");
			}
			if (state instanceof UserSetEvent) {
				final CashoutHistory history = new CashoutHistory();
				this.logger.info("Cashout history: " + ((UserSetEvent) state).getUsers());
				history.setItems(((UserSetEvent) state).getUsers());
				this.context.get(InboxController.class).setAlerts(history);
			}
			if (state instanceof DataEvent) {
				AnalyticsTracker.getInstance().flush();
				final CardItem2 resultItem = ((DataEvent) state).getItem();
				// The result item alone is wrapped in a new history for the inbox alerts; a null
				// item still goes into the set.
				final Map<String, Runnable> events = new HashMap<String, Runnable>();
				final CashoutHistory currentItems = new CashoutHistory();
				final Set<CardItem2> items = new HashSet<CardItem2>();
				items.add(resultItem);
				currentItems.setItems(items);
				// Status 2 or 3 removes the item from the cached cashout history by
				// case-insensitive card code.
				if (resultItem != null && (resultItem.getStatus() == 3 || resultItem.getStatus() == 2)) {
					final CashoutHistory cachedHistory = this.session.get(CashoutHistory.class);
					if (cachedHistory != null) {
						final Iterator<CardItem2> itr = cachedHistory.getItems().iterator();
						while (itr.hasNext()) {
							if (itr.next().getCode().equalsIgnoreCase(resultItem.getCode())) {
								itr.remove();
							}
						}
						this.session.put(CashoutHistory.class, cachedHistory);
					}
				}
				this.context.get(InboxController.class).setAlerts(currentItems);
				// The status-2 choice dialog gets two buttons, running ShowGiftRunnable and
				// ShowEventRunnable.
				events.put("H\u00f2m th\u01b0", new ShowGiftRunnable(this));
				events.put("L\u1ecbch s\u1eed", new ShowEventRunnable(this));
				// Only status 2 shows the success dialog with the item's amount; status 3 only
				// leaves the cache.
				if (resultItem != null && resultItem.getStatus() == 2) {
					this.dialogHelper.showChoice(this.stage3, Strings.getTopupTitle(),
							Arrays.asList("Ch\u00fac m\u1eebng B\u1ea1n \u0111\u00e3 " + Strings.getTopupAction()
									+ " th\u00e0nh c\u00f4ng.\nM\u00e3 th\u1ebb c\u00e0o tr\u1ecb gi\u00e1 "
									+ resultItem.getAmount() + "\n\u0111\u00e3 \u0111\u01b0\u1ee3c ch\u00fang t\u00f4i g\u1eedi \u0111\u1ebfn \nH\u00f2m th\u01b0 v\u00e0 "
									+ Strings.getInboxHint()),
							events);
				}
			}
			if (state instanceof UserMessageEvent) {
				AnalyticsTracker.getInstance().flush();
				// Keeps the event's own list, so later delete, seen and new-message events edit
				// that list.
				this.itemList = ((UserMessageEvent) state).getMessages();
				this.refreshMailBadge();
				this.context.get(EventDialogController.class).setItems(this.itemList);
			}
			if (state instanceof UserMessageSentEvent) {
				this.toaster.showFor("B\u1ea1n \u0111\u00e3 g\u1eedi tin nh\u1eafn th\u00e0nh c\u00f4ng t\u1edbi ", 2.0f);
			}
			// Removes every message whose id equals the deleted id, then republishes the list and
			// recounts the badge.
			if (state instanceof UserMessageDeleteEvent && this.itemList != null) {
				final Iterator<ChatMessage> itr2 = this.itemList.iterator();
				while (itr2.hasNext()) {
					if (itr2.next().getId().intValue() == ((UserMessageDeleteEvent) state).getMessageId()) {
						itr2.remove();
					}
				}
				this.context.get(EventDialogController.class).setItems(this.itemList);
				this.refreshMailBadge();
			}
			if (state instanceof UserMessageSeenEvent) {
				// Matching messages are marked read, which drops them from the badge count
				// recomputed below.
				for (final ChatMessage item2 : this.itemList) {
					if (item2.getId().intValue() == ((UserMessageSeenEvent) state).getMessageId()) {
						item2.setRead(Boolean.valueOf(true));
					}
				}
				this.context.get(EventDialogController.class).setItems(this.itemList);
				this.refreshMailBadge();
			}
			if (state instanceof NewUserMessageEvent) {
				this.itemList.addAll(((NewUserMessageEvent) state).getMessages());
				this.context.get(EventDialogController.class).setItems(this.itemList);
				this.refreshMailBadge();
			}
			if (state instanceof RoomInfoEvent) {
				this.jackpot.showDialog(this.stage3);
				this.jackpot.onResult(((RoomInfoEvent) state).getRoomData());
			}
			if (state instanceof RoomJoinedEvent) {
				this.context.get(LoadingSpinner.class).hide();
				final RoomSettings room = ((RoomJoinedEvent) state).getRoomState();

				// The room settings, and a cache config for the room's game type, are stored in
				// the session before the state switch.
				this.context.get(PlayerSession.class).put(RoomSettings.class, room);
				this.session.put(CacheConfig.class, new CacheConfig(GameType.fromId(room.getOwnerId())));
				// TLMN and TLDL share GameTableScreen, OE opens SicBoTable and MAU_BINH opens
				// TableScreen. An owner id matching none of these leaves the state unchanged but
				// still ends processing here.
				if (room.getOwnerId() == GameType.TLMN.getId()) {
					this.stateManager.setState(this.context.get(GameTableScreen.class));
				} else if (room.getOwnerId() == GameType.TLDL.getId()) {
					this.stateManager.setState(this.context.get(GameTableScreen.class));
				} else if (room.getOwnerId() == GameType.SAM.getId()) {
					this.stateManager.setState(this.context.get(SamTableScreen.class));
				} else if (room.getOwnerId() == GameType.PHOM.getId()) {
					this.stateManager.setState(this.context.get(PhomTableScreen.class));
				} else if (room.getOwnerId() == GameType.LIENG.getId()) {
					this.stateManager.setState(this.context.get(LiengTable.class));
				} else if (room.getOwnerId() == GameType.BACAY.getId()) {
					this.stateManager.setState(this.context.get(BacayGameScreen.class));
				} else if (room.getOwnerId() == GameType.OE.getId()) {
					this.stateManager.setState(this.context.get(SicBoTable.class));
				} else if (room.getOwnerId() == GameType.MAU_BINH.getId()) {
					this.stateManager.setState(this.context.get(TableScreen.class));
				}
				return states.subList(states.indexOf(state), states.size());
			}
			// Handled like a kick: both end in the connection-lost flow.
			if (state instanceof EmptyEvent) {
				this.showConnectionLost();
			}
			if (state instanceof IdEvent) {
				this.maybeLeaveTable(state);
			}
			if (state instanceof LimitEvent) {
				// Passes the literal string deeplink to the platform, then saves whatever deeplink
				// the platform reports.
				EngineHolder.getEngine().get(PlatformService.class).handleDeeplink("deeplink");
				this.prefs.putString("deeplink", EngineHolder.getEngine().get(PlatformService.class).getDeeplink());
				this.prefs.flush();
			}
			if (state instanceof LeaderboardListEvent) {
				this.updatePlayers((LeaderboardListEvent) state);
			}
			if (state instanceof SeatInfoListEvent) {
				// Seat infos reach the jackpot controller wrapped in a JackpotUpdate.
				final JackpotUpdate jackpotUpdate = new JackpotUpdate();
				jackpotUpdate.setEntries(((SeatInfoListEvent) state).getSeatInfos());
				this.messageBoard.onUpdate(jackpotUpdate);
			}
			if (state instanceof SeatListEvent) {
				this.pendingList = ((SeatListEvent) state).getSeats();
			}
			if (state instanceof ItemListEvent) {
				final CashoutRecord cashoutRecord = new CashoutRecord();
				cashoutRecord.setItems(((ItemListEvent) state).getItems());
				this.historyManager.updateItems(cashoutRecord);
			}
			if (state instanceof UserStatsEvent) {
				final ChatMessageData games = new ChatMessageData();
				games.setRecords(((UserStatsEvent) state).getStats());
				this.gameClient.onUpdate(games);
			}
			if (state instanceof TaiXiuEvent) {
				// Dispatched with null for the three other arguments.
				TaiXiuEventHandler.dispatch(state, null, null, null);
			}
		}
		return Collections.emptyList();
	}

	/**
	 * Only id 3 can close dialogs, and only when neither flag is set; any IdEvent consumes
	 * ignoreNextAlert. With the flag set, the first id-3 event clears just the flag, and the next
	 * one clears dialogs.
	 */
	private void maybeLeaveTable(final GameEvent state) {
		if (((IdEvent) state).getId() == 3) {
			if (!this.ignoreNextAlert && !this.disabled) {
				this.clearDialogs();
			}
		}
		if (this.ignoreNextAlert) {
			this.ignoreNextAlert = false;
		}
	}

	/**
	 * Saves the interval before session.clear wipes the profile. It then clears dialogs and state,
	 * switches to the login screen and adds a choice dialog whose two buttons run
	 * HideOverlayRunnable and ReconnectRunnable.
	 */
	private void showConnectionLost() {
		if (this.session.get(PlayerProfile.class).getCurrencyRecord() != null
				&& this.session.get(PlayerProfile.class).getCurrencyRecord().getGameInterval() != null) {
			this.prefs.putInteger("gameInterval",
					this.session.get(PlayerProfile.class).getCurrencyRecord().getGameInterval());
			this.prefs.flush();
		}
		this.clearDialogs();
		this.session.clear();
		this.resetState();
		this.noticeText = "";
		this.itemList.clear();
		final Map<String, Runnable> events = new HashMap<String, Runnable>();
		this.stateManager.setState(this.context.get(LoginScreen.class));
		events.put("Tho\u00e1t", new HideOverlayRunnable(this));
		events.put("\u0110\u1ed3ng \u00fd", new ReconnectRunnable(this));
		this.dialogHelper.showChoice(this.stage3, "M\u1ea4T K\u1ebeT N\u1ed0I",
				Arrays.asList("B\u1ea1n b\u1ecb m\u1ea5t k\u1ebft n\u1ed1i. B\u1ea1n c\u00f3 mu\u1ed1n k\u1ebft n\u1ed1i l\u1ea1i ?"),
				events);
	}

	/**
	 * Iterates a copy of the stage's actors because removing from the live array during the loop
	 * would skip entries. SicBoPanel actors are removed and also send leaveTx; dialogs,
	 * player-list panels and ranking panels are removed; every other actor stays.
	 */
	private void clearDialogs() {
		for (final Actor item : new Array<Actor>(this.context.get(Stage.class).getActors())) {
			if (item instanceof SicBoPanel) {
				item.remove();
				this.context.get(OutboundCommands.class).leaveTx();
			} else {
				if (!(item instanceof Dialog)
						&& !(item instanceof PlayerListPanel) && !(item instanceof RankingPanel)) {
					continue;
				}
				item.remove();
			}
		}
	}

	/**
	 * A null read flag counts as unread, since only Boolean.TRUE is skipped; three messages with
	 * one read give a badge of 2.
	 */
	private void refreshMailBadge() {
		int size = 0;

		if (this.itemList != null && this.itemList.size() > 0) {
			for (final ChatMessage msg : this.itemList) {
				// The badge counts messages not marked read. When the list is null or
				// empty, the dialog's items are cleared instead.
				size = (Boolean.TRUE.equals(msg.isRead()) ? size : (size + 1));
			}
		} else {
			this.context.get(EventDialogController.class).setItems((List) null);
		}
		this.mailButton.setCount(size);
	}

	/**
	 * Same teardown as the connection-lost path, but without the screen switch and dialog, and
	 * with the connection listener's onConnected call. The interval is saved before session.clear
	 * for the same reason.
	 */
	public void leaveRoom() {
		this.clearDialogs();
		this.soundManager.onConnected();
		if (this.session.get(PlayerProfile.class).getCurrencyRecord() != null
				&& this.session.get(PlayerProfile.class).getCurrencyRecord().getGameInterval() != null) {
			this.prefs.putInteger("gameInterval",
					this.session.get(PlayerProfile.class).getCurrencyRecord().getGameInterval());
			this.prefs.flush();
		}
		this.session.clear();
		this.resetState();
		this.noticeText = "";
		this.itemList.clear();
	}

	public SettingsPanel getSideMenu() {
		return this.sideMenu;
	}
}
