/*
 * Runs the lobby screen of a card and dice game client on libGDX scene2d, and turns queued server
 * events into UI updates and state changes. The first onEnter builds the whole actor tree under
 * one root group and sets the inherited active flag. Later entries only re-attach that group and
 * refresh avatar, badges, message and game icon. Each render frame shows or hides the account
 * buttons from the session's profile and config. processStates consumes events until one moves
 * play elsewhere: an EmptyResponse opens RoomScreen and a RoomJoinedEvent opens the matching table
 * screen. The unread-message list lives on RoomScreen.itemList and is shared with the event dialog
 * and both mail badges.
 */
package game.lobby.home;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.app.EngineHolder;
import game.app.Strings;
import game.assets.AnalyticsTracker;
import game.assets.AssetLibrary;
import game.assets.GameAssets;
import game.account.ui.GoldBadge;
import game.account.ui.GoldDialogController;
import game.account.ui.InboxController;
import game.account.ui.EventDialogController;
import game.account.ui.LargeCountBadge;
import game.account.ui.RankingPresenter;
import game.account.ui.RoomScreen;
import game.bacay.table.BacayGameScreen;
import game.bet.SicBoPanel;
import game.bet.ui.SicBoTable;
import game.cache.codec.EmptyResponse;
import game.config.GameConfig;
import game.app.common.MoneyFormatter;
import game.di.ServiceLocator;
import game.http.upload.UploadListener;
import game.lieng.LiengTable;
import game.loading.ActorFactory;
import game.login.LoginType;
import game.login.NettyLoginCommander;
import game.login2.LoginScreen;
import game.app.core.model.BetAmount;
import game.app.core.data.room.CacheConfig;
import game.app.core.session.model.CardItem2;
import game.app.data.session.model.CashoutHistory;
import game.app.core.data.entity.CashoutRecord;
import game.app.core.data.model.ChatMessage;
import game.app.core.Currency;
import game.app.core.event.GameEvent;
import game.app.core.GameType;
import game.app.core.platform.PlatformService;
import game.app.core.player.PlayerData;
import game.app.core.session.profile.PlayerProfile;
import game.app.core.session.PlayerSession;
import game.app.core.model.UserProfile;
import game.net.message.NewUserMessageEvent;
import game.net.message.RoomJoinedEvent;
import game.net.message.RoomSettings;
import game.net.message.StringPairEvent;
import game.net.message.TaiXiuEvent;
import game.net.message.TaiXiuEventHandler;
import game.net.message.UserMessageDeleteEvent;
import game.net.message.UserMessageEvent;
import game.net.message.UserMessageSeenEvent;
import game.net.message.UserMessageSentEvent;
import game.net.message.PlainServerEvent;
import game.a.d.e.moderation.EmptyEvent;
import game.a.d.e.moderation.FlagEvent;
import game.a.d.e.moderation.KickTypeEvent;
import game.a.d.e.shop.economy.DataEvent;
import game.a.d.e.shop.economy.IdEvent;
import game.a.d.e.shop.economy.JarHistoriesEvent;
import game.a.d.e.shop.economy.LeaderboardListEvent;
import game.a.d.e.shop.economy.LimitEvent;
import game.a.d.e.shop.economy.TextEvent;
import game.a.d.e.shop.economy.UserInfoEvent;
import game.phom.table.PhomTableScreen;
import game.phom.table.ui.SamTableScreen;
import game.protocol.base.outgoing.OutboundCommands;
import game.result.ui.AnimatedImageTable;
import game.result.ui.MarqueeLabel;
import game.table.TableScreen;
import game.table2.GameTableScreen;
import game.ui.BetPanel;
import game.ui.ChipLayer;
import game.ui.account.CardTable;
import game.ui.account.PanelManager;
import game.ui.dialog.DialogManager;
import game.ui.dialog.LoadingSpinner;
import game.ui.dialog.ToastDialog;
import game.ui.hud.AvatarWidget;
import game.ui.hud.FrameGroup;
import game.ui.hud.RankingPanel;
import game.ui.hud.ScoreLabelGroup;
import game.screen.state.State;
import game.screen.state.StageScreen;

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

/**
 * Most widget fields are created only in the first-entry branch of onEnter, so render, resetState
 * and refreshCoinBadge expect that branch to have run at least once before they are called.
 */
public class LobbyScreen extends StageScreen {
    private Image historyButton;
    private Image rankButton;
    private Table tipTable;
    /**
     * Set to GOLD when the layout is first built.
     */
    Currency currencyType;
    private LargeCountBadge coinBadge;
    private MarqueeLabel messageLabel;
    private GoldBadge inviteButton;
    private final Logger logger = LoggerFactory.getLogger(LobbyScreen.class);
    /**
     * When true, handleReset skips its dialog close for one IdEvent and then clears itself; it is
     * package-visible so listener classes in this package can set it.
     */
    boolean pendingReset = false;
    Random random = new Random();
    private Image topupButton;
    /**
     * Unqualified, this resolves to the PlayerListPanel type in this package; closeAllDialogs
     * names a different PlayerListPanel by its full name.
     */
    private PlayerListPanel gameList;

    private Image gameTypeIcon;
    private Image vipIcon;
    private AvatarWidget avatar;
    private Table gameListTable;
    private Image exitButton;
    private final DialogManager dialogs;
    /**
     * Created in the constructor rather than looked up, so it exists before the layout is built
     * and is shared by setupCountdown, render and the layout code.
     */
    ScoreLabelGroup countdownActor;
    PlayerSession session;
    final GoldDialogController roomManager;
    private final GameAssets resources;
    private final FrameGroup stage4;
    /**
     * The single group that owns every lobby actor; buildRootGroup hands it to the base class,
     * onEnter attaches it to stage4 and exit detaches it, so the actors survive between visits.
     */
    private final Group root;
    ToastDialog alerts;
    /**
     * The same "LoginPrefs" store whose saved credentials processStates reads for re-login; render
     * and handleDisconnect write the "gameInterval" key here.
     */
    private final Preferences prefs;

    /**
     * Every collaborator is resolved from the locator once, here, so the locator must already hold
     * all of these types when the screen is constructed.
     */
    public LobbyScreen(ServiceLocator context) {
        super(context);
        this.dialogs = context.get(DialogManager.class);
        this.countdownActor = new ScoreLabelGroup(context);
        this.session = context.get(PlayerSession.class);
        this.roomManager = context.get(GoldDialogController.class);
        this.resources = context.get(GameAssets.class);
        this.stage4 = context.get(FrameGroup.class);
        this.root = new Group();
        this.alerts = context.get(ToastDialog.class);
        this.prefs = Gdx.app.getPreferences("LoginPrefs");
    }

    /**
     * Returns a uniformly random int in the inclusive range [min, max], for example min 1 and max
     * 6 gives nextInt(6) + 1, a value from 1 to 6.
     */
    int randomInRange(int min, int max, Random random) {
        // Reversed bounds are rejected rather than swapped.
        if(min > max) {
            throw new IllegalArgumentException("min > max? [" + min + ", " + max + "].");
        } else {
            int result;
            // The fast path needs max - min + 1 to be a positive int: with min -2147483648 and max
            // 0 the difference wraps to 2147483647+1 and fails this test, as does a difference of
            // exactly Integer.MAX_VALUE, because adding one would overflow.
            if(max - min >= 0 && max - min != 2147483647) {
                result = random.nextInt(max - min + 1) + min;
            } else {
                // the range does not fit in an int, so draw until a value lands inside it
                int candidate;
                // Rejection sampling over all ints: the range holds at least half of all int
                // values here, so on average no more than two draws are needed.
                do {
                    candidate = random.nextInt();
                } while(candidate < min || candidate > max);

                result = candidate;
            }

            return result;
        }
    }

    @Override
    public void exit() {
        // Only detaches the root group; the actors and the active flag stay, so the next onEnter
        // takes its refresh branch instead of rebuilding.
        this.root.remove();
    }

    @Override
    public void resume() {
        // Shows the spinner, empties the game list and tells the server the game selection is
        // dropped; clearing goes through clearGameList because resume can run before the list has
        // been created.
        this.context.get(LoadingSpinner.class).show(2);
        this.clearGameList();
        this.context.get(OutboundCommands.class).unselectGame();
    }

    @Override
    protected Group buildRootGroup() {
        return this.root;
    }

    /**
     * The avatar label prefers the display name and falls back to the username when it is null;
     * without a UserProfile the avatar is left as it was.
     */
    private void refreshAvatar() {
        if(this.session.get(UserProfile.class) != null) {
            String displayName = this.session.get(UserProfile.class).getDisplayName();
            String avatarName = displayName == null?this.session.get(UserProfile.class).getUsername():displayName;
            this.avatar.loadAvatar(this.session.get(UserProfile.class).getAvatarUrl(), avatarName);
        }
    }

    /**
     * Needs a jackpot score; without one the label is not set and no refresh is scheduled.
     */
    private void setupCountdown() {
        if(this.countdownActor != null && this.session.get(UserProfile.class).getPoints() != null) {
            // The points value is narrowed with intValue before MoneyFormatter formats it for the
            // score label.
            this.countdownActor.setScore(this.context.get(MoneyFormatter.class).format(this.session.get(UserProfile.class).getPoints().intValue()));
            // Queues RewardRefreshTask every 20 seconds for as long as the actor stays on a stage;
            // scene2d actions only advance while their actor is acting.
            this.countdownActor.addAction(Actions.forever(Actions.delay(20.0F, Actions.run(new RewardRefreshTask(this)))));
        }

    }

    @Override
    protected void onEnter(State previous) {
        // Done on every entry because exit detached the root group.
        this.stage4.addActor(this.root);
        this.countdownActor.build();
        // The inherited active flag is false only until the first full build below finishes, so
        // this branch is the cheap refresh path for later entries.
        if(this.active) {
            AnalyticsTracker.getInstance().onTableEnter();
            this.updateGameIcon();
            this.refreshAvatar();
            this.refreshCoinBadge();
            this.refreshMessage();
            // Re-entry also strips leftover dialogs and betting panels from the shared stage
            // before the lobby is shown again.
            this.closeAllDialogs();
            this.setupCountdown();
        } else {
            // Scores and the game list are prepared before any widget exists; clearGameList is a
            // no-op here because gameList is still null.
            this.setupCountdown();
            this.clearGameList();
            this.countdownActor.addListener(new ScaleTouchListener(this));
            // Background, bottom bar and border image are all sized from the stage, and later
            // layout values such as the panel heights are derived from them.
            Image content = ActorFactory.createBackground(this.resources, this.stage.getWidth(), this.stage.getHeight());
            Image exitImage = ActorFactory.createBottomBar(this.resources, this.stage.getWidth(), this.stage.getHeight());
            Image categoryImage = ActorFactory.createBorderImage(this.resources, this.stage.getWidth(), this.stage.getHeight());
            Image backImage = ActorFactory.createStyledImage(this.resources.backButton);
            backImage.addListener(new BackButtonListener(this));
            this.historyButton = ActorFactory.createStyledImage(this.resources.rulesIcon);
            this.historyButton.addListener(new SettingsButtonListener(this));

            this.rankButton = ActorFactory.createStyledImage(this.resources.hotlineIcon);
            this.rankButton.addListener(new SupportButtonListener(this));
            this.coinBadge = new LargeCountBadge(this.resources);
            this.coinBadge.addListener(new FriendsButtonListener(this));
            this.refreshCoinBadge();
            Image table = ActorFactory.createStyledImage(this.resources.topIconSecondary);
            table.addListener(new ShopOptionListener(this));
            Table header = new Table();
            Image avatarImage = ActorFactory.createFrameAnimatedImage(this.resources);
            avatarImage.addListener(new ContactButtonListener(this));
            this.vipIcon = ActorFactory.createSizedFrameAnimatedImage(this.resources);
            this.vipIcon.addListener(new TableJoinListener(this));

            LabelStyle style = new LabelStyle();
            style.font = this.resources.semiboldFont;
            style.fontColor = Color.valueOf("#bbb4e1");
            this.messageLabel = new MarqueeLabel(style);
            this.messageLabel.setMessage("Chào mừng bạn đến với game VUA TÀI XỈU 2019. Chúc bạn chơi game vui vẻ");
            this.messageLabel.setViewWidth(160.0F);
            this.tipTable = new Table();
            this.tipTable.setBackground(new TextureRegionDrawable(this.resources.wishBackground));
            this.tipTable.add(this.messageLabel).expandX().fillX().padTop(20.0F);
            this.tipTable.setSize(this.stage.getWidth(), 26.0F);
            header.add(this.vipIcon).expand().left();
            header.setSize(184.0F, 67.0F);
            header.setX(0.0F);
            avatarImage.toFront();
            // Hidden by default and shown only when the profile has a currency record; render
            // re-evaluates this every frame afterwards.
            this.vipIcon.setVisible(false);
            if(this.session.get(PlayerProfile.class).getCurrencyRecord() != null) {
                this.vipIcon.setVisible(true);
            }

            this.avatar = ActorFactory.createInfoPanel(this.resources);
            this.refreshAvatar();
            this.avatar.addListener(new RankingButtonListener(this));
            // The panel entry is 150 wide and takes its height from the border image, so it lines
            // up with the header strip.
            CardTable shopImage = this.context.get(PanelManager.class).getEntry(150.0F, categoryImage.getHeight());
            shopImage.setX(this.avatar.getX() + this.avatar.getWidth() + 15.0F);
            Table accountHeader = new Table();
            // Cells in the account header are left-aligned with 5 units between them unless a cell
            // overrides its padding.
            accountHeader.defaults().space(5.0F).left();
            accountHeader.add(backImage).size(45.0F, 42.0F).padLeft(5.0F);
            accountHeader.add(this.avatar).padLeft(10.0F);
            accountHeader.add(shopImage);
            accountHeader.add(avatarImage).left().padLeft(5.0F);


            this.inviteButton = new GoldBadge(this.resources);
            this.inviteButton.addListener(new ProfileButtonListener(this));

            Image arrowIcon = this.buildArrowIcon(categoryImage);
            arrowIcon.addListener(new CardShopButtonListener(this));
            this.topupButton = ActorFactory.createStyledImage(this.resources.transferGoldIcon);
            this.topupButton.addListener(new MaintenanceButtonListener(this));
            // Pins the score group to the top-right corner with a 5-unit margin, using its current
            // size, so build() must already have run.
            this.countdownActor.setX(this.stage.getWidth() - this.countdownActor.getWidth() - 5.0F);
            this.countdownActor.setY(this.stage.getHeight() - this.countdownActor.getHeight() - 5.0F);
            Table categories = new Table();
            // The category bar alternates buttons with 2x40 separator images, right-aligned with 8
            // units of spacing.
            categories.defaults().space(8.0F).right();
            categories.add(this.topupButton).size(91.0F, 37.0F).padLeft(25.0F);
            categories.add(new Image(this.resources.bottomBarLineAlt)).size(2.0F, 40.0F);
            categories.add(this.rankButton).size(85.0F, 37.0F).padLeft(9.0F);
            categories.add(new Image(this.resources.bottomBarLineAlt)).size(2.0F, 40.0F);
            categories.add(table).size(75.0F, 36.0F).padLeft(9.0F);
            categories.add(new Image(this.resources.bottomBarLineAlt)).size(2.0F, 40.0F);
            categories.add(this.historyButton).size(73.0F, 36.0F).padLeft(9.0F);
            categories.add(new Image(this.resources.bottomBarLineAlt)).size(2.0F, 40.0F);
            categories.add(this.coinBadge).size(77.0F, 31.0F).padLeft(9.0F);
            categories.add(new Image(this.resources.bottomBarLineAlt)).size(2.0F, 40.0F);
            categories.add(arrowIcon).size(55.0F, 49.0F).padLeft(9.0F);
            // These two start hidden; render makes them visible once the profile and config checks
            // pass.
            this.topupButton.setVisible(false);
            this.rankButton.setVisible(false);
            Table accountTop = new Table();
            accountTop.add(accountHeader).expand().left().padLeft(5.0F);
            accountTop.add(categories).expand().right().padRight(5.0F);
            accountTop.setSize(this.stage.getWidth(), 74.0F);
            // The bar is 74 tall but placed 68 below the stage top, so it overhangs the top edge
            // by 6 units.
            accountTop.setPosition(0.0F, this.stage.getHeight() - 68.0F);
            this.gameTypeIcon = new Image();
            AnimatedImageTable goButton = new AnimatedImageTable(this.resources);
            goButton.setTouchable(Touchable.enabled);
            goButton.addListener(new CurrencyToggleListener(this));
            this.exitButton = ActorFactory.createStyledImage(this.resources.createTableIcon);
            // The create-table button sits 10 units from the right edge and 220 below the top,
            // measured from its texture region width.
            this.exitButton.setPosition(this.stage.getWidth() - this.resources.createTableIcon.getRegionWidth() - 10.0F, this.stage.getHeight() - 220.0F);
            this.exitButton.addListener(new OfferButtonListener(this));
            Table actionPanel = new Table();
            actionPanel.top();
            actionPanel.add(goButton).size(136.0F, 46.0F).padTop(120.0F);
            actionPanel.row();
            actionPanel.add(this.exitButton).size(136.0F, 46.0F).padTop(25.0F);
            actionPanel.row();
            this.gameListTable = new Table();
            // A nine-patch with 8-unit borders on every side; the panel padding below is trimmed
            // from those borders.
            NinePatchDrawable panelDrawable = new NinePatchDrawable(new NinePatch(AssetLibrary.getInstance().panelTexture, 8, 8, 8, 8));
            this.gameListTable.setBackground(panelDrawable);
            // With 8-unit borders the padding works out to top 8-4=4, left 8-6=2, bottom 8-5=3 and
            // right 8-6=2, so the list sits just inside the frame.
            this.gameListTable.pad(panelDrawable.getTopHeight() - 4.0F, panelDrawable.getLeftWidth() - 6.0F, panelDrawable.getBottomHeight() - 5.0F, panelDrawable.getRightWidth() - 6.0F);
            // The list is sized from the whole stage; the positions set on it next only matter
            // until rebuildGameList puts it into gameListTable.
            this.gameList = this.context.get(SupportPanelController.class).createPanel(this.stage.getWidth(), this.stage.getHeight());
            this.gameList.setX((this.stage.getWidth() - this.gameList.getWidth()) / 2.0F);
            this.gameList.setY(this.stage.getHeight() - categoryImage.getHeight() - this.gameList.getHeight() - 30.0F);
            Table shopPanel = new Table();
            // Left column of fixed width 160 for the action buttons, right cell expands to fill
            // the rest, 310 tall.
            shopPanel.add(actionPanel).left().top().width(160.0F).padTop(10.0F).padLeft(10.0F).height(335.0F);
            shopPanel.add(this.gameListTable).expand().fill().top().padLeft(10.0F).padTop(10.0F).padRight(10.0F).height(310.0F);
            // The panel is as tall as the stage minus the bottom bar plus 10, and shifted 35 units
            // down so it overlaps the bar.
            shopPanel.setSize(this.stage.getWidth(), this.stage.getHeight() - exitImage.getHeight() + 10.0F);
            shopPanel.setPosition(0.0F, -35.0F);

            // Actors are drawn in the order added, so the background goes first and the tip strip,
            // added last, draws over everything else.
            this.root.addActor(content);
            this.root.addActor(exitImage);
            this.root.addActor(categoryImage);
            this.root.addActor(shopPanel);
            this.root.addActor(accountTop);
            // Placed 310 right and 26 up from the border image's origin after being positioned,
            // since the table is added directly to the root.
            categories.setPosition(categoryImage.getX() + 310.0F, categoryImage.getY() + 26.0F);
            this.root.addActor(categories);
            this.root.addActor(header);
            this.root.addActor(this.gameTypeIcon);
            this.root.addActor(this.countdownActor);
            // Stays hidden until render() sees a jackpot score.
            this.countdownActor.setVisible(false);
            this.tipTable.setPosition(0.0F, this.stage.getHeight() - 102.0F);
            this.root.addActor(this.tipTable);
            // The list is refreshed, then rebuildGameList re-adds it to its table and refreshes it
            // again.
            this.gameList.refresh();
            this.rebuildGameList();
            this.updateGameIcon();
            this.currencyType = Currency.GOLD;
            // From here on onEnter takes the refresh branch; the currency starts as GOLD on first
            // build.
            this.active = true;
            this.refreshMessage();
            AnalyticsTracker.getInstance().onTableEnter();
        }


    }

    private void clearGameList() {
        // The list only exists after the first build, and resume can call this earlier.
        if(this.gameList != null) {
            this.gameList.clear();
        }

    }


    @Override
    public void render() {
        // The base class renders first; the checks below then change visibility, which takes
        // effect when the stage next draws.
        super.render();

        /*验证vip*/
        if(this.session != null && this.session.get(GameConfig.class) != null &&
                this.session.get(PlayerProfile.class) != null &&
                this.session.get(PlayerProfile.class).getCurrencyRecord() != null &&
                this.session.get(PlayerProfile.class).getCurrencyRecord().getGameInterval() != null &&
                this.session.get(PlayerProfile.class).getCurrencyRecord().getGameInterval().intValue() >=
                        this.session.get(GameConfig.class).getBacayConfig().getMinInterval()) {
            // Reached when the profile's game interval is at least the minimum interval from the
            // config's getBacayConfig(), for example interval 5 against a minimum 3.
            this.vipIcon.setVisible(true);
            this.rankButton.setVisible(true);
            this.topupButton.setVisible(true);
            this.tipTable.setVisible(true);
            // The interval is stored and flushed on every frame this branch holds, not only when
            // it changes.
            this.prefs.putInteger("gameInterval", session.get(PlayerProfile.class).getCurrencyRecord().getGameInterval());
            this.prefs.flush();
        } else {
            // The rank button is not hidden here, so once shown it stays visible.
            this.vipIcon.setVisible(false);
            this.topupButton.setVisible(false);
            this.tipTable.setVisible(false);
        }

        if(this.session != null && this.session.get(GameConfig.class) != null && this.session.get(PlayerProfile.class) != null &&
                this.session.get(PlayerProfile.class).getCurrencyRecord() != null && EngineHolder.getEngine().get(PlatformService.class) != null &&
                EngineHolder.getEngine().get(PlatformService.class).getConfig() != null) {
            // This second check runs after the first and overrides it: whenever a currency record
            // and a platform config exist, all four widgets are shown even if the interval check
            // hid them.
            this.vipIcon.setVisible(true);
            this.rankButton.setVisible(true);
            this.topupButton.setVisible(true);
            this.tipTable.setVisible(true);
        }

        // 显示金币
        if(this.session != null && this.session.get(UserProfile.class) != null && this.session.get(UserProfile.class).getPoints() != null) {
            // Shown once a points value exists; nothing in render hides it again.
            this.countdownActor.setVisible(true);
        }

    }

    private void updateGameIcon() {
        // Without a CacheConfig the icon keeps its previous drawable and position.
        CacheConfig cacheConfig = this.session.get(CacheConfig.class);
        if(cacheConfig != null) {
            // Each game type swaps in its own title texture at its region's pixel size; a type not
            // listed keeps whatever drawable was there before.
            if(cacheConfig.getGameType() == GameType.TLMN) {
                this.gameTypeIcon.setDrawable(new TextureRegionDrawable(this.resources.tlmnTitle));
                this.gameTypeIcon.setSize((float)this.resources.tlmnTitle.getRegionWidth(), (float)this.resources.tlmnTitle.getRegionHeight());
            }

            if(cacheConfig.getGameType() == GameType.TLDL) {
                this.gameTypeIcon.setDrawable(new TextureRegionDrawable(this.resources.tlDlTitle));
                this.gameTypeIcon.setSize((float)this.resources.tlDlTitle.getRegionWidth(), (float)this.resources.tlDlTitle.getRegionHeight());
            }

            if(cacheConfig.getGameType() == GameType.SAM) {
                this.gameTypeIcon.setDrawable(new TextureRegionDrawable(this.resources.samTitle));
                this.gameTypeIcon.setSize((float)this.resources.samTitle.getRegionWidth(), (float)this.resources.samTitle.getRegionHeight());
            }

            if(cacheConfig.getGameType() == GameType.LIENG) {
                this.gameTypeIcon.setDrawable(new TextureRegionDrawable(this.resources.liengTitle));
                this.gameTypeIcon.setSize((float)this.resources.liengTitle.getRegionWidth(), (float)this.resources.liengTitle.getRegionHeight());
            }

            if(cacheConfig.getGameType() == GameType.PHOM) {
                this.gameTypeIcon.setDrawable(new TextureRegionDrawable(this.resources.phomTitle));
                this.gameTypeIcon.setSize((float)this.resources.phomTitle.getRegionWidth(), (float)this.resources.phomTitle.getRegionHeight());
            }

            if(cacheConfig.getGameType() == GameType.BACAY) {
                this.gameTypeIcon.setDrawable(new TextureRegionDrawable(this.resources.baCayTitle));
                this.gameTypeIcon.setSize((float)this.resources.baCayTitle.getRegionWidth(), (float)this.resources.baCayTitle.getRegionHeight());
            }

            if(cacheConfig.getGameType() == GameType.OE) {
                this.gameTypeIcon.setDrawable(new TextureRegionDrawable(this.resources.xocDiaTitle));
                this.gameTypeIcon.setSize((float)this.resources.xocDiaTitle.getRegionWidth() * 1.0F, (float)this.resources.xocDiaTitle.getRegionHeight() * 1.0F);
            }

            if(cacheConfig.getGameType() == GameType.MAU_BINH) {
                this.gameTypeIcon.setDrawable(new TextureRegionDrawable(this.resources.mauBinhTitle));
                this.gameTypeIcon.setSize((float)this.resources.mauBinhTitle.getRegionWidth() * 1.0F, (float)this.resources.mauBinhTitle.getRegionHeight() * 1.0F);
            }

            // Centers the icon in a 180-wide left column, 200 below the top: an icon 120 wide gets
            // x = (180 - 120) / 2 = 30. It uses the size set above, so it must run after the type
            // checks.
            this.gameTypeIcon.setPosition((180.0F - this.gameTypeIcon.getWidth()) / 2.0F, this.stage.getHeight() - 200.0F);
        }

    }

    private void rebuildGameList() {
        // Clearing first drops any previous cell so the list is not added twice.
        this.gameListTable.clear();
        this.gameListTable.add(this.gameList).expand().fill();
        this.exitButton.setVisible(true);
        this.gameList.refresh();
    }

    private Image buildArrowIcon(Image categoryImage) {
        Image arrowIcon = new Image(this.resources.settingIcon);
        // Vertically centers the icon in the border image: height 70 against an icon 50 tall gives
        // y 10.
        arrowIcon.setY((categoryImage.getHeight() - arrowIcon.getHeight()) / 2.0F);
        // The vertical margin is reused as the right margin plus 15: stage 800 wide, icon 50 wide
        // and y 10 give x = 800 - 50 - 10 - 15 = 725.
        arrowIcon.setX(this.stage.getWidth() - arrowIcon.getWidth() - arrowIcon.getY() - 15.0F);
        return arrowIcon;
    }

    private void showToast(String toast) {
        // Toasts stay up for 3 seconds.
        this.alerts.showFor(toast, 3.0F);
    }

    private void showDialogMessage(String dialog, int code) {
        // Only code 2 produces a confirm dialog, with OpenInventoryTask passed as its action;
        // every other code shows nothing.
        if(code == 2) {
            this.dialogs.showConfirm(this.stage, Arrays.asList(new String[]{"Bạn không đủ Vàng để chơi tiếp, Bạn có muốn nạp thêm Vàng ?"}), new OpenInventoryTask(this));
        }

    }

    /**
     * Handles the events in order and returns what the next state must still process: an empty
     * list when all were handled here, or the tail starting at the event that changed state.
     */
    @Override
    public List<GameEvent> processStates(List<GameEvent> events) {
        Iterator iterator = events.iterator();

        // The inner loop walks the events; it is left only by break on a RoomJoinedEvent, and the
        // code after it always returns, so the outer loop never repeats.
        while(true) {
            GameEvent event;
            while(true) {
                if(!iterator.hasNext()) {
                    return Collections.emptyList();
                }

                event = (GameEvent)iterator.next();
                // The empty response itself is part of the returned tail, so RoomScreen receives
                // it and every later event.
                if(event instanceof EmptyResponse) {
                    this.hideLoading();
                    this.stateManager.setState(this.context.get(RoomScreen.class));
                    // indexOf finds the first element equal to this event, which is the one just
                    // read when events do not repeat.
                    return events.subList(events.indexOf(event), events.size());
                }

                // The name field carries the message text: with a level it goes to
                // showDialogMessage as a code, without one it becomes a toast, and with no name
                // nothing is shown.
                if(event instanceof UserInfoEvent) {
                    this.hideLoading();
                    AnalyticsTracker.getInstance().flush();
                    UserInfoEvent userChat = (UserInfoEvent)event;
                    if(userChat.getName() != null) {
                        if(userChat.getLevel() != null) {
                            this.showDialogMessage(userChat.getName(), userChat.getLevel().intValue());
                        } else {
                            this.showToast(userChat.getName());
                        }
                    }
                }

                // Kick events run the full disconnect path, which already switches to LoginScreen
                // while the remaining events are still handled here.
                if(event instanceof KickTypeEvent) {
                    this.handleDisconnect();
                }

                // The ranking dialog is shown before its items are set, on the same presenter
                // instance.
                if(event instanceof JarHistoriesEvent) {
                    AnalyticsTracker.getInstance().flush();
                    this.context.get(RankingPresenter.class).show(this.stage);
                    this.context.get(RankingPresenter.class).setItems(((JarHistoriesEvent)event).getJarHistories());
                }

                if(event instanceof TextEvent) {
                    this.hideLoading();
                    AnalyticsTracker.getInstance().flush();
                    this.dialogs.showInfo(this.stage, Arrays.asList(new String[]{((TextEvent)event).getText()}));
                }

                if(event instanceof StringPairEvent) {
                    // The value is passed as the first argument and the key as the second.
                    this.context.get(UploadListener.class).notifyPair(((StringPairEvent)event).getValue(), ((StringPairEvent)event).getKey());
                }

                if(event instanceof PlainServerEvent) {
                    // This path hides the spinner directly instead of through hideLoading.
                    this.context.get(LoadingSpinner.class).hide();
                    this.alerts.show("Bạn đã đổi mật khẩu thành công.");
                }

                if(event instanceof LeaderboardListEvent) {
                    this.hideLoading();
                    this.applyUpdates((LeaderboardListEvent)event);
                }

                // Leaves the inner loop with event still holding this RoomJoinedEvent, which the
                // routing code below casts.
                if(event instanceof RoomJoinedEvent) {
                    break;
                }

                // A FlagEvent with enabled true goes to the re-login branch; every other event,
                // including a disabled flag, is matched against the types below.
                if(!(event instanceof FlagEvent) || !((FlagEvent)event).getEnabled()) {
                    if(event instanceof EmptyEvent) {
                        this.handleDisconnect();
                    }

                    if(event instanceof IdEvent) {
                        this.handleReset(event);
                    }

                    if(event instanceof LimitEvent) {
                        // Passes the literal string "deeplink" to the platform service.
                        EngineHolder.getEngine().get(PlatformService.class).handleDeeplink("deeplink");
                    }

                    if(event instanceof UserMessageEvent) {
                        AnalyticsTracker.getInstance().flush();
                        // Replaces the shared message list on RoomScreen, then recounts unread
                        // messages before the event dialog gets the new list.
                        this.context.get(RoomScreen.class).itemList = ((UserMessageEvent)event).getMessages();
                        this.refreshCoinBadge();
                        this.context.get(EventDialogController.class).setItems(this.context.get(RoomScreen.class).itemList);
                    }

                    if(event instanceof UserMessageSentEvent) {
                        this.alerts.showFor("Bạn đã gửi tin nhắn thành công tới ", 2.0F);
                    }

                    Iterator messageIterator;
                    // Removes every message whose id matches, through the iterator so removal
                    // during the loop does not throw ConcurrentModificationException; nothing
                    // happens when the list is null.
                    if(event instanceof UserMessageDeleteEvent && this.context.get(RoomScreen.class).itemList != null) {
                        for(messageIterator = this.context.get(RoomScreen.class).itemList.iterator(); messageIterator.hasNext(); ) {
                            ChatMessage message = (ChatMessage)messageIterator.next();
                            if(message.getId().intValue() == ((UserMessageDeleteEvent)event).getMessageId()) {
                                messageIterator.remove();
                            }
                        }

                        this.context.get(EventDialogController.class).setItems(this.context.get(RoomScreen.class).itemList);
                        this.refreshCoinBadge();
                    }

                    if(event instanceof UserMessageSeenEvent) {
                        // Expects itemList to have been set already, since there is no null check
                        // here; matching messages are marked read, not removed.
                        messageIterator = this.context.get(RoomScreen.class).itemList.iterator();

                        while(messageIterator.hasNext()) {
                            ChatMessage message = (ChatMessage)messageIterator.next();
                            if(message.getId().intValue() == ((UserMessageSeenEvent)event).getMessageId()) {
                                message.setRead(Boolean.valueOf(true));
                            }
                        }

                        this.context.get(EventDialogController.class).setItems(this.context.get(RoomScreen.class).itemList);
                        this.refreshCoinBadge();
                    }

                    if(event instanceof NewUserMessageEvent) {
                        // New messages are appended to the same shared list and the unread count
                        // is recomputed.
                        this.context.get(RoomScreen.class).itemList.addAll(((NewUserMessageEvent)event).getMessages());
                        this.context.get(EventDialogController.class).setItems(this.context.get(RoomScreen.class).itemList);
                        this.refreshCoinBadge();
                    }

                    if(event instanceof DataEvent) {
                        AnalyticsTracker.getInstance().flush();
                        CardItem2 resultItem = ((DataEvent)event).getItem();
                        // Maps dialog button labels to the tasks run for them: one opens the
                        // inbox, one the history.
                        Map filledDialog = new HashMap();
                        CashoutHistory currentItems = new CashoutHistory();
                        Set<CardItem2> currentHistories = new HashSet<>();
                        currentHistories.add(resultItem);
                        currentItems.setItems(currentHistories);
                        // Status 3 or 2 removes every history card whose code matches the
                        // result's, ignoring case, so "ab12" also removes "AB12"; then the history
                        // is put back into the session.
                        if(resultItem != null && (resultItem.getStatus().intValue() == 3 || resultItem.getStatus().intValue() == 2)) {
                            CashoutHistory history = this.session.get(CashoutHistory.class);
                            Iterator cardIterator;
                            if(history != null) {
                                for(cardIterator = history.getItems().iterator(); cardIterator.hasNext(); ) {
                                    CardItem2 card = (CardItem2)cardIterator.next();
                                    if(card.getCode().equalsIgnoreCase(resultItem.getCode())) {
                                        cardIterator.remove();
                                    }
                                }

                                this.session.put(CashoutHistory.class, history);
                            }
                        }

                        // The inbox alerts always receive a one-item history holding just this
                        // result, whatever its status.
                        this.context.get(InboxController.class).setAlerts(currentItems);
                        filledDialog.put("Hòm thư", new OpenFriendsTask(this));
                        filledDialog.put("Lịch sử", new OpenHistoryTask(this));
                        String dialogMessage;
                        // The success dialog appears only for status 2.
                        if(resultItem != null && resultItem.getStatus().intValue() == 2) {
                            // The message text is built from Strings helpers and the card amount.
                            dialogMessage = "Chúc mừng Bạn đã " + Strings.getAction() + " thành công.\nMã thẻ cào trị giá " + resultItem.getAmount() + "\nđã được chúng tôi gửi đến \nHòm thư và " + Strings.getInboxHint();
                            this.dialogs.showChoice(this.stage, Strings.getTitle(), Arrays.asList(new String[]{dialogMessage}), filledDialog);
                        }
                    }

                    if(event instanceof TaiXiuEvent) {
                        // Tai xiu events are forwarded with null for the handler's three other
                        // arguments.
                        TaiXiuEventHandler.dispatch(event, null, null, null);
                    }
                } else {
                    // log in again with the credentials saved by the login screen
                    Preferences loginPrefs = Gdx.app.getPreferences("LoginPrefs");
                    if(loginPrefs != null) {
                        // Credentials saved by the login screen are read back; getInteger returns
                        // 0 when the key is absent, and that code is still passed to fromCode.
                        Integer code = loginPrefs.getInteger("aType");
                        String username = loginPrefs.getString("aUser");
                        String password = loginPrefs.getString("aPass");
                        LoginType loginType = LoginType.fromCode(code.intValue());
                        // Only PLAYNOW and PASSWORD start a login, each after showing the spinner;
                        // any other type does nothing.
                        switch(loginType) {
                            case PLAYNOW:
                                this.context.get(LoadingSpinner.class).show(5);
                                this.context.get(NettyLoginCommander.class).loginPlayNow();
                                break;
                            case PASSWORD:
                                this.context.get(LoadingSpinner.class).show(5);
                                this.context.get(NettyLoginCommander.class).loginPassword(username, password);
                                break;
                            default:
                                break;
                        }
                    }
                }
            }

            this.hideLoading();
            // The room settings are stored in the session before switching, so they are in place
            // when the table screen becomes active.
            RoomSettings roomSettings = ((RoomJoinedEvent)event).getRoomState();
            this.context.get(PlayerSession.class).put(RoomSettings.class, roomSettings);
            // The owner id is compared with each GameType id: TLMN and TLDL share GameTableScreen,
            // OE opens SicBoTable and MAU_BINH opens TableScreen. With no match the state is
            // unchanged, but the tail is still returned.
            if(roomSettings.getOwnerId().intValue() == GameType.TLMN.getId()) {
                this.stateManager.setState(this.context.get(GameTableScreen.class));
            } else if(roomSettings.getOwnerId().intValue() == GameType.TLDL.getId()) {
                this.stateManager.setState(this.context.get(GameTableScreen.class));
            } else if(roomSettings.getOwnerId().intValue() == GameType.SAM.getId()) {
                this.stateManager.setState(this.context.get(SamTableScreen.class));
            } else if(roomSettings.getOwnerId().intValue() == GameType.PHOM.getId()) {
                this.stateManager.setState(this.context.get(PhomTableScreen.class));
            } else if(roomSettings.getOwnerId().intValue() == GameType.LIENG.getId()) {
                this.stateManager.setState(this.context.get(LiengTable.class));
            } else if(roomSettings.getOwnerId().intValue() == GameType.BACAY.getId()) {
                this.stateManager.setState(this.context.get(BacayGameScreen.class));
            } else if(roomSettings.getOwnerId().intValue() == GameType.OE.getId()) {
                this.stateManager.setState(this.context.get(SicBoTable.class));
            } else if(roomSettings.getOwnerId().intValue() == GameType.MAU_BINH.getId()) {
                this.stateManager.setState(this.context.get(TableScreen.class));
            }

            return events.subList(events.indexOf(event), events.size());
        }
    }

    /**
     * Counts messages not marked read and shows the count on both the lobby badge and the room
     * mail button.
     */
    private void refreshCoinBadge() {
        int unseen = 0;
        if(this.context.get(RoomScreen.class).itemList != null) {
            for(Iterator iterator = this.context.get(RoomScreen.class).itemList.iterator(); iterator.hasNext(); ) {
                ChatMessage message = (ChatMessage)iterator.next();
                // A message counts as unread unless isRead is exactly TRUE, so null counts too:
                // read true, null and false give 2.
                unseen = !Boolean.TRUE.equals(message.isRead()) ? unseen + 1 : unseen;
            }

            this.coinBadge.setCount(unseen);
            this.context.get(RoomScreen.class).getMailButton().setCount(unseen);
        } else {
            // With no list, only the event dialog is cleared; both badges keep their last counts.
            this.context.get(EventDialogController.class).setItems((List)null);
        }

    }

    private void refreshMessage() {
        // An empty notice keeps the current text, such as the welcome message set during the
        // build; the notice text must not be null.
        if(!this.context.get(RoomScreen.class).getNoticeText().equalsIgnoreCase("")) {
            this.messageLabel.setMessage(this.context.get(RoomScreen.class).getNoticeText());
        }

    }

    protected void applyUpdates(LeaderboardListEvent event) {
        // Reports results once per leaderboard event, before looking at any entry.
        AnalyticsTracker.getInstance().onResults();
        Iterator iterator = event.getRanks().iterator();

        while(iterator.hasNext()) {
            PlayerData entry = (PlayerData)iterator.next();
            // Each entry is wrapped as a BetAmount from its gold, chips and timestamp, and only
            // the non-null parts are applied.
            BetAmount abstractBet = new BetAmount(entry.getGold(), entry.getChips(), entry.getTimestamp());
            UserProfile profile = this.session.get(UserProfile.class);
            // Only the entry for the signed-in user changes the profile; other ranks are read and
            // ignored.
            if(profile.getPlayerData().getUserId() == entry.getUserId()) {
                if(abstractBet.getCoins() != null) {
                    profile.setCoin(abstractBet.getCoins(), entry.getTimestamp());
                }

                if(abstractBet.getGold() != null) {
                    profile.setGold(abstractBet.getGold(), entry.getTimestamp());
                }

                // Records a snapshot of both balances after the updates, one per matching entry,
                // all at the entry's timestamp.
                profile.getBalanceHistory().add(new BetAmount(profile.getCoin(), profile.getGold(), entry.getTimestamp()));
                this.session.put(UserProfile.class, profile);
            }
        }

    }

    private void closeAllDialogs() {
        // Works on the stage from the locator, which can differ from this screen's stage field.
        Iterator iterator = Arrays.asList(this.context.get(Stage.class).getActors().toArray()).iterator();

        while(iterator.hasNext()) {
            Actor actor = (Actor)iterator.next();
            // A dice panel is removed and the server is told to leave the tai xiu table.
            if(actor instanceof SicBoPanel) {
                // The loop runs over a copy of the stage's actors, so removing an actor here does
                // not skip the next one.
                actor.remove();
                this.context.get(OutboundCommands.class).leaveTx();
            } else if(!(actor instanceof Dialog) && !(actor instanceof game.result.ui.PlayerListPanel) && !(actor instanceof BetPanel) && !(actor instanceof RankingPanel)) {
                if(actor instanceof ChipLayer) {
                    ((ChipLayer)actor).clear();
                }
            } else {
                actor.remove();
            }
        }
    }

    public void resetState() {
        // Each controller is cleared with a null argument and the lobby badge reset to 0;
        // coinBadge must already exist, so this needs the first build to have run.
        this.context.get(GoldDialogController.class).updateItems((CashoutRecord)null);
        this.context.get(InboxController.class).setAlerts((CashoutHistory)null);
        this.context.get(EventDialogController.class).setItems((List)null);
        this.coinBadge.setCount(0);
    }

    private void handleReset(GameEvent event) {
        // Dialogs close only for id 3, with no pending reset and RoomScreen not disabled.
        if(((IdEvent)event).getId().intValue() == 3 && !this.pendingReset && !this.context.get(RoomScreen.class).disabled) {
            this.closeAllDialogs();
        }

        // A pending reset is consumed by the first IdEvent, whatever its id, so it suppresses
        // exactly one.
        if(this.pendingReset) {
            this.pendingReset = false;
        }

    }

    private void handleDisconnect() {
        // The game interval is kept in the preferences before session.clear() wipes the profile.
        if(this.session.get(PlayerProfile.class).getCurrencyRecord() != null && this.session.get(PlayerProfile.class).getCurrencyRecord().getGameInterval() != null) {
            this.prefs.putInteger("gameInterval", this.session.get(PlayerProfile.class).getCurrencyRecord().getGameInterval().intValue());
        }

        // The UI is cleared before the session, and RoomScreen.itemList must be non-null for the
        // clear that follows.
        this.closeAllDialogs();
        this.resetState();
        this.session.clear();
        this.context.get(RoomScreen.class).itemList.clear();
        Map<String, Runnable> actions = new HashMap<>();
        // The screen switches to login first, then the reconnect choice is shown on this screen's
        // stage with RefreshSessionTask and ReconnectTask as the two actions.
        this.stateManager.setState(this.context.get(LoginScreen.class));
        actions.put("Thoát", new RefreshSessionTask(this));
        actions.put("Đồng ý", new ReconnectTask(this));
        this.dialogs.showChoice(this.stage, "MẤT KẾT NỐI", Arrays.asList(new String[]{"Bạn bị mất kết nối. Bạn có muốn kết nối lại ?"}), actions);
    }

    @Override
    public void pause() {
        // Nothing extra happens on pause.
        super.pause();
    }

    private void hideLoading() {
        // Used by most event branches to hide the spinner shown by resume or a login call.
        this.context.get(LoadingSpinner.class).hide();
    }

    @Override
    public String getName() {
        // Fixed name this state reports through getName.
        return "ST";
    }

}
