/*
 * Runs a scene2d betting-table screen: the first onEnter builds ten seat widgets, a BetBoard with
 * six chip layers, a shared centre chip layer, and the status and countdown actors, and later
 * entries only reset them. processStates keeps these in step with batches of server events. Each
 * handler updates the round phase, the sorted player list or the seats, and the current user's
 * stakes and refunds go straight into the UserProfile held in the session. refreshPlayers maps
 * players to fixed clock positions and refills three static maps (seats by name, seats by user id,
 * bets by player id), and the bet, payout and chat handlers use these to find a player's seat.
 * Settlement does not happen when the result arrives: onGameResult schedules it as a delayed stage
 * action.
 */
package game.bet.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Align;

import game.clock.ClockPosition;
import game.app.bet.controller.BetController;
import game.event.GameFinishedEvent;
import game.event.GameResultEvent;
import game.event.GameStartEvent;
import game.event.GameStateEvent;
import game.event.MasterAllInEvent;
import game.event.MasterCancelEvent;
import game.event.NewCaiEvent;
import game.event.MasterRequestEvent;
import game.event.MasterSellEvenEvent;
import game.event.MasterSellOddEvent;
import game.event.NoCaiEvent;
import game.event.RestartedEvent;
import game.event.ReturnBetEvent;
import game.event.StartBetEvent;
import game.event.StopBetEvent;
import game.event.UpdateBetEvent;
import game.event.UserBetEvent;
import game.event.UserResetBetEvent;
import game.core.oddeven.model.data.Bet;
import game.core.oddeven.model.data.Bet2;
import game.core.oddeven.model.data.BetAction;
import game.core.oddeven.model.data.BetHeader;
import game.core.oddeven.model.data.BetPosition;
import game.core.oddeven.model.data.BetType2;
import game.core.oddeven.model.data.GameMode;
import game.core.oddeven.model.data.GameState;
import game.core.oddeven.model.data.CountDown;
import game.ui.BetPanel;
import game.ui.ChipLayer;
import game.ui.ScoreLabel;
import game.clock.hud.ClockActionPanel;
import game.clock.hud.ClockView;
import game.clock.hud.ClockWidgetBase;
import game.app.EngineHolder;
import game.app.common.MoneyFormatter;
import game.assets.AnalyticsTracker;
import game.assets.TextureManager;
import game.assets.GameAssets;
import game.assets.TextureManager;
import game.a.d.e.moderation.KickTypeEvent;
import game.a.d.e.moderation.EmptyEvent;
import game.a.d.e.moderation.FlagEvent;
import game.net.message.TaiXiuEvent;
import game.net.message.TaiXiuEventHandler;
import game.net.message.ResultCodeEvent;
import game.net.message.NewRoomOwnerEvent;
import game.net.message.NewUserEnterEvent;
import game.net.message.UserUpdateEvent;
import game.net.message.UserRemoveEvent;
import game.net.message.UserProfileEvent;
import game.net.message.RoomSettings;
import game.net.message.GameUserContinueEvent;
import game.net.message.ObjectListEvent;
import game.net.message.GameStartedEvent;
import game.net.message.GameCancelStartEvent;
import game.a.d.e.shop.PlaceholderEvent;
import game.a.d.e.shop.economy.UserInfoEvent;
import game.a.d.e.shop.economy.DataEvent;
import game.a.d.e.shop.economy.TextEvent;
import game.a.d.e.shop.economy.LeaderboardListEvent;
import game.a.d.e.shop.economy.IdEvent;
import game.login.LoginCommander;
import game.login.LoginType;
import game.protocol.base.outgoing.OutboundCommands;
import game.ui.hud.FrameGroup;
import game.screen.state.State;
import game.screen.state.ScreenMetrics;
import game.screen.state.StageScreen;
import game.ui.dialog.DialogManager;
import game.ui.dialog.LoadingSpinner;
import game.ui.dialog.ToastDialog;
import game.config.GameConfig;
import game.config.OeConfig;
import game.di.ServiceLocator;
import game.app.cards.deck.CardDeck;
import game.app.core.event.GameEvent;
import game.app.core.event.EventBus;
import game.app.core.CoinKind;
import game.app.core.Currency;
import game.app.core.GameType;
import game.app.core.player.PlayerData;
import game.assets.texture.atlas.AtlasAsset;
import game.app.core.session.Listener;
import game.app.core.session.PlayerSession;
import game.app.core.session.profile.PlayerProfile;
import game.app.core.session.profile.CurrencyRecord;
import game.app.core.session.room.RoomEntry;
import game.app.core.session.room.RoomInfo;
import game.app.core.model.AccountDetails;
import game.app.core.model.BetAmount;
import game.app.core.model.UserProfile;
import game.bet.SicBoPanel;
import game.loading.ActorFactory;
import game.loading.ButtonFactory;
import game.lobby.home.LobbyScreen;
import game.login2.LoginScreen;
import game.account.ui.RoomScreen;
import game.result.ui.ActionButton;
import game.result.ui.FrameAnimationActor;
import game.result.ui.ResultPanelHost;
import game.result.ui.CountdownView;
import game.result.ui.FloatingTextLayer;
import game.result.ui.MessageBubble;
import game.result.ui.PlayerListPanel;
import game.result.ui.ScoreCounter;
import game.result.ui.SeatPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class SicBoTable extends StageScreen implements Listener<UserProfile> {
    /**
     * Static, so these seat lookups are shared by every SicBoTable instance and by the static
     * getAreaByNumber. refreshPlayers clears and refills the map on each call, keyed by player
     * name with the seat widget that player sits in. applyBets, onOwnerChanged, the payout
     * handlers and the chat handler all find seats here.
     */
    private static final Map<String, ClockWidgetBase> AREAS_BY_NAME = new HashMap<>(10);
    /**
     * Seats keyed by the player's user id (getUserId), which is a different number from the player
     * id used as a slot index. It is filled next to AREAS_BY_NAME in refreshPlayers and placeSeat,
     * and only getAreaById reads it, for LeaderboardListEvent updates.
     */
    private static final Map<Integer, ClockWidgetBase> AREAS_BY_ID = new HashMap<>(10);
    /**
     * Per-player bet maps keyed by player id, then bet type, then chip kind, mapping to a chip
     * count. placeSeat hands the same map object to the seat each time the player is reseated, so
     * a seat's bets survive a refreshPlayers rebuild. Only onRestarted clears this map; resetTable
     * leaves it as it is.
     */
    private static final Map<Integer, Map<BetType2, Map<Bet2, Integer>>> BETS_BY_PLAYER = new HashMap<>(10);
    /**
     * Set by onUserBet and cleared by resetTable and onRestarted. While it is true, clearOverlays
     * keeps any BetPanel on the stage.
     */
    private boolean hasBet;
    private ClockWidgetBase clock12;
    private ClockWidgetBase clock11;
    private ClockWidgetBase clock2;
    private ClockWidgetBase clock3;
    private ClockWidgetBase clock4;
    private ClockWidgetBase clock6;
    private ClockWidgetBase clock8;
    private ClockWidgetBase clock9;
    private ClockWidgetBase clock10;
    /**
     * The current user's own seat. Unlike the nine ClockView seats it receives the BetPanel and
     * BetController, and its slot index is how the bet and payout handlers recognise the user's
     * own chips.
     */
    private ClockActionPanel actionPanel;
    private CountdownView countdown;
    private BetBoard betBoard;
    private Image statusIcon;
    private Label betLabel;
    private Label tableLabel;
    private Image background;
    private ScoreCounter scoreCounter;
    /**
     * The entry in players whose name matches the account username, found by refreshPlayers. Null
     * means the user is watching without a seat, which refreshStatus and refreshPlayers handle as
     * spectator mode.
     */
    PlayerData currentPlayer;
    private Label titleLabel;
    private ScoreLabel scoreLabel;
    private Label tableCaption;
    private GameMode gameMode;
    private ActionButton button12;
    private ActionButton button11;
    private ActionButton button2;
    private ActionButton button3;
    private ActionButton button4;
    private ActionButton button6;
    private ActionButton button8;
    private ActionButton button9;
    private ActionButton button10;
    private ActionButton panelButton;
    private Label currencyLabel;
    /**
     * False until the first onEnter finishes building the actors. Later entries only reset the
     * table, and isActive reports this flag.
     */
    boolean built;
    public Button startButton;
    public Button confirmButton;
    public Image statusImage;
    /**
     * Player id (slot index) of the seat flagged as master, or null. setMaster and onGameState set
     * it, and onNoMaster and resetTable clear it. refreshPlayers and placeSeat reapply the master
     * flag from it after reseating, and revealResult reads it to find the master seat.
     */
    public Integer masterId;
    /**
     * Round phase. Handlers assign it before calling refreshStatus or refreshPlayers, since both
     * branch on it.
     */
    GameState state;
    private ChipLayer centerChips;
    /**
     * Orders players before refreshPlayers seats them; the comparator is given this screen.
     */
    protected final Comparator<PlayerData> playerComparator = new SeatOrderComparator(this);
    private final List<ClockWidgetBase> areas = new ArrayList<>();
    private final List<PlayerData> players = new ArrayList<>(10);
    private final Logger log = LoggerFactory.getLogger(SicBoTable.class);
    /**
     * Name of the room owner, or the empty string when none is known. It is compared
     * case-insensitively with player names to mark the owner ready and selected. refreshStatus and
     * refreshPlayers treat the empty string as no owner.
     */
    public String ownerName = "";
    /**
     * True from GameFinishedEvent until a restart or reset. onPlayerUpdate passes it to each
     * seat's showResult.
     */
    private boolean finished = false;
    /**
     * totalBet sums these values for TaiXiuEvent dispatch. The map is cleared at game end, on
     * restart and on reset.
     */
    Map<Integer, Integer> betTotals = new HashMap<>();
    private final GameAssets assets;
    private final ScreenMetrics metrics;
    final OutboundCommands network;
    final BetController betController;
    private final PlayerSession session;
    private UserProfile profile;
    private final ResultPanelHost contentFiller;
    private AccountDetails account;
    private final AssetManager assetManager;
    private final DialogManager dialogs;
    final ToastDialog toast;
    private final LoadingSpinner spinner;
    private final FrameGroup screenRoot;
    private final Group root;
    /**
     * May still be null after construction if the session holds no config yet. onEnter looks it up
     * again and falls back to defaults before any round handler reads its durations.
     */
    private OeConfig settings;

    /**
     * Resolves every service from the locator once. The UserProfile and its account are read here
     * and later replaced through onUpdate and onClear. The root group is created here but stays
     * detached until onEnter adds it to screenRoot.
     */
    public SicBoTable(ServiceLocator serviceLocator) {
        super(serviceLocator);
        assets = serviceLocator.get(GameAssets.class);
        metrics = serviceLocator.get(ScreenMetrics.class);
        network = serviceLocator.get(OutboundCommands.class);
        betController = serviceLocator.get(BetController.class);
        session = serviceLocator.get(PlayerSession.class);
        profile = session.get(UserProfile.class);
        contentFiller = new ResultPanelHost(serviceLocator);
        account = profile.getAccount();
        assetManager = serviceLocator.get(AssetManager.class);
        dialogs = serviceLocator.get(DialogManager.class);
        toast = serviceLocator.get(ToastDialog.class);
        spinner = serviceLocator.get(LoadingSpinner.class);
        screenRoot = serviceLocator.get(FrameGroup.class);
        root = new Group();
        settings = session.get(GameConfig.class).getOeConfig();
    }

    @Override
    public void resume() {
        // Resuming does not restore the table. It leaves the room on the server, shows the spinner
        // and strips overlays, and the next onEnter rebuilds or resets the table.
        network.leaveRoom();
        spinner.show(2);
        clearOverlays();
    }

    @Override
    public String getName() {
        return "game.xd";
    }

    @Override
    protected void onEnter(State args) {
        // The owner is forgotten on every entry; the next GameStateEvent or NewRoomOwnerEvent sets
        // it again.
        ownerName = "";
        screenRoot.addActor(root);
        // Actors are built once per screen instance. A re-entry resets the existing table and
        // reloads quick messages, and skips the dialog dismiss and chat panel reset that the first
        // build does.
        if (built) {
            resetTable();
            AnalyticsTracker.getInstance().onTableEnter();
            loadQuickMessages(context.get(PlayerListPanel.class));
        } else {
            dialogs.dismiss();
            PlayerListPanel chatPanel = context.get(PlayerListPanel.class);
            chatPanel.reset();
            chatPanel.hide();
            loadQuickMessages(chatPanel);
            // players and areas are emptied so that the seat list below is filled exactly once, in
            // a fixed order.
            players.clear();
            areas.clear();
            TextureRegion frameRegion = TextureManager.get().seatFrame;
            TextureRegion frameRegion2 = TextureManager.get().seatFrame;
            TextureRegion overlayRegion = TextureManager.get().seatOverlay;
            BitmapFont font = assets.font;
            TextureRegion backgroundRegion = TextureManager.get().seatBackground;
            // The three frame drawables wrap separate copies of the same seatFrame region. All
            // seat buttons share these drawable instances, while each button gets its own icon and
            // highlight drawable below.
            TextureRegionDrawable backgroundDrawable = new TextureRegionDrawable(new TextureRegion(backgroundRegion));
            TextureRegionDrawable frameDrawable = new TextureRegionDrawable(new TextureRegion(frameRegion));
            TextureRegionDrawable frameDrawable2 = new TextureRegionDrawable(new TextureRegion(frameRegion2));
            TextureRegionDrawable frameDrawable3 = new TextureRegionDrawable(new TextureRegion(TextureManager.get().seatFrame));
            AtlasAsset chipAtlas = assetManager.get(GameAssets.CHIP_ATLAS, AtlasAsset.class);
            // The nine seat buttons are built with the trailing true flag. panelButton, which goes
            // into the user's own action panel, uses the constructor without it.
            button12 = new ActionButton(backgroundDrawable, assets.seatNameStyle, assets.seatMoneyStyle, font, font, frameDrawable, frameDrawable2, frameDrawable3, true);
            button11 = new ActionButton(backgroundDrawable, assets.seatNameStyle, assets.seatMoneyStyle, font, font, frameDrawable, frameDrawable2, frameDrawable3, true);
            button2 = new ActionButton(backgroundDrawable, assets.seatNameStyle, assets.seatMoneyStyle, font, font, frameDrawable, frameDrawable2, frameDrawable3, true);
            button3 = new ActionButton(backgroundDrawable, assets.seatNameStyle, assets.seatMoneyStyle, font, font, frameDrawable, frameDrawable2, frameDrawable3, true);
            button4 = new ActionButton(backgroundDrawable, assets.seatNameStyle, assets.seatMoneyStyle, font, font, frameDrawable, frameDrawable2, frameDrawable3, true);
            button6 = new ActionButton(backgroundDrawable, assets.seatNameStyle, assets.seatMoneyStyle, font, font, frameDrawable, frameDrawable2, frameDrawable3, true);
            button8 = new ActionButton(backgroundDrawable, assets.seatNameStyle, assets.seatMoneyStyle, font, font, frameDrawable, frameDrawable2, frameDrawable3, true);
            button9 = new ActionButton(backgroundDrawable, assets.seatNameStyle, assets.seatMoneyStyle, font, font, frameDrawable, frameDrawable2, frameDrawable3, true);
            button10 = new ActionButton(backgroundDrawable, assets.seatNameStyle, assets.seatMoneyStyle, font, font, frameDrawable, frameDrawable2, frameDrawable3, true);
            panelButton = new ActionButton(backgroundDrawable, assets.seatNameStyle, assets.seatMoneyStyle, font, font, frameDrawable, frameDrawable2, frameDrawable3);
            button12.setIcon(new TextureRegionDrawable(new TextureRegion(overlayRegion)));
            button2.setIcon(new TextureRegionDrawable(new TextureRegion(overlayRegion)));
            button3.setIcon(new TextureRegionDrawable(new TextureRegion(overlayRegion)));
            button4.setIcon(new TextureRegionDrawable(new TextureRegion(overlayRegion)));
            button6.setIcon(new TextureRegionDrawable(new TextureRegion(overlayRegion)));
            button8.setIcon(new TextureRegionDrawable(new TextureRegion(overlayRegion)));
            button9.setIcon(new TextureRegionDrawable(new TextureRegion(overlayRegion)));
            button10.setIcon(new TextureRegionDrawable(new TextureRegion(overlayRegion)));
            button11.setIcon(new TextureRegionDrawable(new TextureRegion(overlayRegion)));
            panelButton.setIcon(new TextureRegionDrawable(new TextureRegion(overlayRegion)));
            button12.setHighlight(new TextureRegionDrawable(TextureManager.get().seatHighlight));
            button2.setHighlight(new TextureRegionDrawable(TextureManager.get().seatHighlight));
            button3.setHighlight(new TextureRegionDrawable(TextureManager.get().seatHighlight));
            button4.setHighlight(new TextureRegionDrawable(TextureManager.get().seatHighlight));
            button6.setHighlight(new TextureRegionDrawable(TextureManager.get().seatHighlight));
            button8.setHighlight(new TextureRegionDrawable(TextureManager.get().seatHighlight));
            button9.setHighlight(new TextureRegionDrawable(TextureManager.get().seatHighlight));
            button10.setHighlight(new TextureRegionDrawable(TextureManager.get().seatHighlight));
            button11.setHighlight(new TextureRegionDrawable(TextureManager.get().seatHighlight));
            panelButton.setHighlight(new TextureRegionDrawable(TextureManager.get().seatHighlight));
            // Eight buttons get an InviteListener through addPanel; button11 and panelButton get
            // none.
            addPanel(button12);
            addPanel(button2);
            addPanel(button3);
            addPanel(button4);
            addPanel(button6);
            addPanel(button8);
            addPanel(button9);
            addPanel(button10);
            LabelStyle labelStyle = new LabelStyle();
            labelStyle.font = font;
            labelStyle.fontColor = Color.WHITE;
            // Each seat widget gets its own message bubble and floating text layer, but the
            // numbers do not follow the clock names. clock6 gets messageBubble5, clock11 gets
            // messageBubble9, and actionPanel gets the tenth bubble and the tenth layer.
            MessageBubble messageBubble = new MessageBubble(metrics, 20, 150.0F, assets.bubbleBackground, null, labelStyle);
            MessageBubble messageBubble2 = new MessageBubble(metrics, 20, 150.0F, assets.bubbleBackground, null, labelStyle);
            MessageBubble messageBubble3 = new MessageBubble(metrics, 20, 150.0F, assets.bubbleBackground, null, labelStyle);
            MessageBubble messageBubble4 = new MessageBubble(metrics, 20, 150.0F, assets.bubbleBackground, null, labelStyle);
            MessageBubble messageBubble5 = new MessageBubble(metrics, 20, 150.0F, assets.bubbleBackground, null, labelStyle);
            MessageBubble messageBubble6 = new MessageBubble(metrics, 20, 150.0F, assets.bubbleBackground, null, labelStyle);
            MessageBubble messageBubble7 = new MessageBubble(metrics, 20, 150.0F, assets.bubbleBackground, null, labelStyle);
            MessageBubble messageBubble8 = new MessageBubble(metrics, 20, 150.0F, assets.bubbleBackground, null, labelStyle);
            MessageBubble messageBubble9 = new MessageBubble(metrics, 20, 150.0F, assets.bubbleBackground, null, labelStyle);
            MessageBubble messageBubble10 = new MessageBubble(metrics, 20, 150.0F, assets.bubbleBackground, null, labelStyle);
            // All ten floating text layers draw from one CardDeck built over the effect atlas.
            AtlasAsset effectAtlas = assetManager.get(GameAssets.EFFECT_ATLAS, AtlasAsset.class);
            CardDeck effectSheet = new CardDeck(effectAtlas);
            FloatingTextLayer floatingTextLayer = new FloatingTextLayer(effectSheet);
            FloatingTextLayer floatingTextLayer2 = new FloatingTextLayer(effectSheet);
            FloatingTextLayer floatingTextLayer3 = new FloatingTextLayer(effectSheet);
            FloatingTextLayer floatingTextLayer4 = new FloatingTextLayer(effectSheet);
            FloatingTextLayer floatingTextLayer5 = new FloatingTextLayer(effectSheet);
            FloatingTextLayer floatingTextLayer6 = new FloatingTextLayer(effectSheet);
            FloatingTextLayer floatingTextLayer7 = new FloatingTextLayer(effectSheet);
            FloatingTextLayer floatingTextLayer8 = new FloatingTextLayer(effectSheet);
            FloatingTextLayer floatingTextLayer9 = new FloatingTextLayer(effectSheet);
            FloatingTextLayer floatingTextLayer10 = new FloatingTextLayer(effectSheet);
            TextureRegionDrawable chatDrawable = new TextureRegionDrawable(TextureManager.get().chatIcon);
            LabelStyle labelStyle2 = new LabelStyle();
            labelStyle2.font = font;
            labelStyle2.fontColor = Color.WHITE;
            Rectangle centerRect = new Rectangle();
            // A 60 by 60 box offset from the stage centre; on an 800 by 480 stage it starts at x
            // 360, y 197. Every seat widget receives this same centerChips layer.
            centerRect.set(stage.getWidth() / 2.0F - 40.0F, stage.getHeight() / 2.0F - 43.0F, 60.0F, 60.0F);
            centerChips = new ChipLayer(centerRect, chipAtlas);
            scoreLabel = new ScoreLabel(assets.scoreFont);
            scoreLabel.setSize(86.4F, 33.600002F);
            // Centred, then lowered by 30, and hidden until needed.
            scoreLabel.setPosition((stage.getWidth() - scoreLabel.getWidth()) / 2.0F, (stage.getHeight() - scoreLabel.getHeight()) / 2.0F - 30.0F);
            scoreLabel.setVisible(false);
            // The constructor may have run before the config was in the session, so it is looked
            // up again here before the fallback is built.
            if (settings == null) {
                settings = session.get(GameConfig.class).getOeConfig();
            }
            if (settings == null) {
                // Fallback durations: 30 for a round (the restart count), and 10 each for start,
                // bet and stop-bet.
                settings = new OeConfig();
                settings.setFourthValue(Integer.valueOf(30));
                settings.setFirstValue(Integer.valueOf(10));
                settings.setThirdValue(Integer.valueOf(10));
                settings.setSecondValue(Integer.valueOf(10));
            }
            // Each ClockView binds one clock position to its button, bubble, frame animation and
            // floating text layer. All of them share centerChips and the chat icon.
            clock12 = new ClockView(metrics, ClockPosition.Clock_12, button12, messageBubble, new FrameAnimationActor(assetManager), floatingTextLayer, centerChips, chatDrawable, null);
            clock11 = new ClockView(metrics, ClockPosition.Clock_11, button11, messageBubble9, new FrameAnimationActor(assetManager), floatingTextLayer9, centerChips, chatDrawable, null);
            clock2 = new ClockView(metrics, ClockPosition.Clock_2, button2, messageBubble2, new FrameAnimationActor(assetManager), floatingTextLayer2, centerChips, chatDrawable, null);
            clock3 = new ClockView(metrics, ClockPosition.Clock_3, button3, messageBubble3, new FrameAnimationActor(assetManager), floatingTextLayer3, centerChips, chatDrawable, null);
            clock4 = new ClockView(metrics, ClockPosition.Clock_4, button4, messageBubble4, new FrameAnimationActor(assetManager), floatingTextLayer4, centerChips, chatDrawable, null);
            clock6 = new ClockView(metrics, ClockPosition.Clock_6, button6, messageBubble5, new FrameAnimationActor(assetManager), floatingTextLayer5, centerChips, chatDrawable, null);
            clock8 = new ClockView(metrics, ClockPosition.Clock_8, button8, messageBubble6, new FrameAnimationActor(assetManager), floatingTextLayer6, centerChips, chatDrawable, null);
            clock9 = new ClockView(metrics, ClockPosition.Clock_9, button9, messageBubble7, new FrameAnimationActor(assetManager), floatingTextLayer7, centerChips, chatDrawable, null);
            clock10 = new ClockView(metrics, ClockPosition.Clock_10, button10, messageBubble8, new FrameAnimationActor(assetManager), floatingTextLayer8, centerChips, chatDrawable, null);
            BetPanel betPanel = new BetPanel(context);
            // The action panel also gets six labelled buttons built from the shared styles, the
            // BetPanel and the BetController. The third button uses the accent style.
            actionPanel = new ClockActionPanel(metrics, panelButton, messageBubble10, new FrameAnimationActor(assetManager), floatingTextLayer10, centerChips, contentFiller, betController, chatDrawable, betPanel,
                    ButtonFactory.createButton("B\u00e1n L\u1ebb", assets.buttonStyle), ButtonFactory.createButton("B\u00e1n Ch\u1eb5n", assets.buttonStyle),
                    ButtonFactory.createButton("C\u00e1i C\u00e2n", assets.accentButtonStyle), ButtonFactory.createButton("S\u1eb5n s\u00e0ng", assets.buttonStyle),
                    ButtonFactory.createButton("B\u1ecf S\u1eb5n s\u00e0ng", assets.buttonStyle), ButtonFactory.createButton("Ch\u01a1i ti\u1ebfp", assets.buttonStyle), null);
            // This list order is the iteration order for clearMaster, hasMaster, resetAreas and
            // the visibility pass in refreshPlayers. It does not decide seating, which
            // refreshPlayers hardcodes per clock.
            areas.addAll(Arrays.asList(new ClockWidgetBase[]{clock12, clock2, clock3, clock4, clock6, actionPanel, clock11, clock8, clock9, clock10}));
            scoreCounter = new ScoreCounter(assetManager);
            // The start button, confirm button and status image must exist before resetTable runs
            // below, because refreshStatus removes and repositions them.
            createStartButton();
            createConfirmButton();
            createStatusImage();
            countdown = new CountdownView(metrics, TextureManager.get().countdown, font);
            // Centred, raised 42 above the middle and scaled to 0.8. hideCountdown below keeps it
            // hidden until a round timer starts.
            countdown.setPosition((stage.getWidth() - countdown.getWidth()) / 2.0F, (stage.getHeight() - countdown.getHeight()) / 2.0F + 42.0F);
            countdown.setScale(0.8F);
            Rectangle topLeftRect = new Rectangle();
            // The two top chip areas are 120 by 36 and sit 48 above centre, one starting 270 left
            // of centre and one 133 right. The four slot areas below are 80 by 20 and sit 46 below
            // centre at x offsets -260, -110, +30 and +170.
            topLeftRect.set(stage.getWidth() / 2.0F - 270.0F, stage.getHeight() / 2.0F + 48.0F, 120.0F, 36.0F);
            ChipLayer chipsTopLeft = new ChipLayer(topLeftRect, chipAtlas);
            Rectangle topRightRect = new Rectangle();
            topRightRect.set(stage.getWidth() / 2.0F + 133.0F, stage.getHeight() / 2.0F + 48.0F, 120.0F, 36.0F);
            ChipLayer chipsTopRight = new ChipLayer(topRightRect, chipAtlas);
            Rectangle slotRect1 = new Rectangle();
            slotRect1.set(stage.getWidth() / 2.0F - 260.0F, stage.getHeight() / 2.0F - 46.0F, 80.0F, 20.0F);
            ChipLayer chipsSlot1 = new ChipLayer(slotRect1, chipAtlas);
            Rectangle slotRect2 = new Rectangle();
            slotRect2.set(stage.getWidth() / 2.0F - 110.0F, stage.getHeight() / 2.0F - 46.0F, 80.0F, 20.0F);
            ChipLayer chipsSlot2 = new ChipLayer(slotRect2, chipAtlas);
            Rectangle slotRect4 = new Rectangle();
            slotRect4.set(stage.getWidth() / 2.0F + 170.0F, stage.getHeight() / 2.0F - 46.0F, 80.0F, 20.0F);
            ChipLayer chipsSlot4 = new ChipLayer(slotRect4, chipAtlas);
            Rectangle slotRect3 = new Rectangle();
            slotRect3.set(stage.getWidth() / 2.0F + 30.0F, stage.getHeight() / 2.0F - 46.0F, 80.0F, 20.0F);
            ChipLayer chipsSlot3 = new ChipLayer(slotRect3, chipAtlas);
            // The chip layers are added to root after the board, so they draw above it. Disabling
            // touch lets taps pass through them to the BetBoard beneath.
            chipsTopLeft.setTouchable(Touchable.disabled);
            chipsTopRight.setTouchable(Touchable.disabled);
            chipsSlot1.setTouchable(Touchable.disabled);
            chipsSlot3.setTouchable(Touchable.disabled);
            chipsSlot4.setTouchable(Touchable.disabled);
            chipsSlot2.setTouchable(Touchable.disabled);
            // BetBoard receives the slot layers as slot1, slot3, slot4, slot2, which are the
            // layers at x offsets -260, +30, +170 and -110. Keep this argument order in mind when
            // moving any slot rectangle.
            betBoard = new BetBoard(assets, chipsTopLeft, chipsTopRight, chipsSlot1, chipsSlot3, chipsSlot4, chipsSlot2);
            betBoard.buildLayout();
            betBoard.setPosition((stage.getWidth() - betBoard.getWidth()) / 2.0F, (stage.getHeight() - betBoard.getHeight()) / 2.0F + 5.0F);
            // Taps on the board go to the same BetPanel that the action panel holds.
            betBoard.setListener(betPanel);
            // Needs countdown and scoreCounter, both created above.
            hideCountdown();
            background = new Image(TextureManager.get().background);
            background.setSize(stage.getWidth(), stage.getHeight());
            background.setPosition(0.0F, 0.0F);
            Table table = new Table();
            // The top bar spans the stage width less a margin scaled by the aspect ratio, and is
            // pinned 5 below the top edge.
            table.setSize(stage.getWidth() - 5.0F * metrics.getAspectRatio(), 55.0F);
            Image menuImage = ActorFactory.createCornerImage(assets, stage.getWidth(), stage.getHeight());
            menuImage.addListener(new RefreshListener(this));
            table.add(menuImage).size(45.0F, 42.0F).expand().left();
            table.setPosition(metrics.getAspectRatio() * 5.0F, stage.getHeight() - table.getHeight() - 5.0F);
            ImageButtonStyle imageButtonStyle = new ImageButtonStyle();
            imageButtonStyle.up = new TextureRegionDrawable(TextureManager.get().exitIcon);
            imageButtonStyle.down = new TextureRegionDrawable(TextureManager.get().exitIcon);
            ImageButton exitButton = new ImageButton(imageButtonStyle);
            exitButton.addListener(new LeaveListener(this));
            ImageButtonStyle imageButtonStyle2 = new ImageButtonStyle();
            imageButtonStyle2.up = new TextureRegionDrawable(TextureManager.get().playersIcon);
            imageButtonStyle2.down = new TextureRegionDrawable(TextureManager.get().playersIcon);
            new ImageButton(imageButtonStyle2).addListener(new ShowPlayersListener(this));
            table.add(exitButton).size(45.0F, 42.0F).right().padRight(metrics.getAspectRatio() * 5.0F);
            LabelStyle labelStyle3 = new LabelStyle();
            labelStyle3.font = assets.font;
            labelStyle3.fontColor = Color.WHITE;
            LabelStyle labelStyle4 = new LabelStyle();
            labelStyle4.font = font;
            labelStyle4.fontColor = Color.YELLOW;
            statusIcon = new Image();
            Table tableSeatInfo = new Table();
            // The info panel background is a nine-patch with 4-pixel borders, so it stretches to
            // 100 by 48. Only the currency and bet labels are placed in it.
            tableSeatInfo.setBackground(new NinePatchDrawable(new NinePatch(TextureManager.get().infoPanel, 4, 4, 4, 4)));
            titleLabel = new Label("C\u01b0\u1ee3c:", labelStyle3);
            titleLabel.setAlignment(Align.left);
            currencyLabel = new Label("C\u01b0\u1ee3c:", labelStyle3);
            currencyLabel.setAlignment(Align.left);
            betLabel = new Label("", labelStyle3);
            betLabel.setAlignment(Align.left);
            tableCaption = new Label(" | B\u00e0n:", labelStyle3);
            tableCaption.setAlignment(Align.left);
            tableLabel = new Label("", labelStyle3);
            tableLabel.setAlignment(Align.left);
            tableSeatInfo.add(currencyLabel).padLeft(3.0F);
            tableSeatInfo.add(betLabel).padLeft(3.0F).left();
            tableSeatInfo.setSize(100.0F, 48.0F);
            tableSeatInfo.setPosition(60.0F, stage.getHeight() - tableSeatInfo.getHeight());
            // Add order sets draw order. The background is first, the seats, board and chip layers
            // come above it, then the action panel, info panel and status icon, with scoreCounter
            // on top.
            root.addActor(background);
            root.addActor(table);
            root.addActor(clock2);
            root.addActor(clock3);
            root.addActor(clock4);
            root.addActor(clock6);
            root.addActor(clock8);
            root.addActor(clock9);
            root.addActor(clock10);
            root.addActor(clock11);
            root.addActor(clock12);
            root.addActor(scoreLabel);
            root.addActor(centerChips);
            root.addActor(countdown);
            root.addActor(betBoard);
            root.addActor(chipsTopLeft);
            root.addActor(chipsTopRight);
            root.addActor(chipsSlot1);
            root.addActor(chipsSlot3);
            root.addActor(chipsSlot4);
            root.addActor(chipsSlot2);
            root.addActor(actionPanel);
            root.addActor(tableSeatInfo);
            root.addActor(statusIcon);
            root.addActor(scoreCounter);
            // Puts the freshly built table into the empty ENDED state before the first
            // GameStateEvent fills it.
            resetTable();
            built = true;
            AnalyticsTracker.getInstance().onTableEnter();
        }
    }

    /**
     * Scans the room entries for the first one whose game id equals the OE game type and gives its
     * quick messages to the chat panel. If there are entries but none match, the panel receives
     * null. If the profile, room info or entry list is missing or empty, the panel is left
     * unchanged.
     */
    private void loadQuickMessages(PlayerListPanel chatPanel) {
        PlayerProfile roomInfoHolder = context.get(PlayerSession.class).get(PlayerProfile.class);
        if (roomInfoHolder != null && roomInfoHolder.getRoomInfo() != null) {
            RoomInfo roomInfo = roomInfoHolder.getRoomInfo();
            if (roomInfo != null && roomInfo.getEntries() != null && roomInfo.getEntries().size() > 0) {
                Iterator<RoomEntry> iterator = roomInfo.getEntries().iterator();
                List<String> messages;
                while (true) {
                    if (!iterator.hasNext()) {
                        messages = null;
                        break;
                    }
                    RoomEntry roomEntry = iterator.next();
                    if (roomEntry.getGameId() != null && roomEntry.getGameId().intValue() == GameType.OE.getId()) {
                        messages = roomEntry.getQuickMessages();
                        break;
                    }
                }
                chatPanel.setQuickMessages(messages);
                return;
            }
        }
    }

    /**
     * Adds the betTotals values into a long, and an empty map gives 0. Each value is unboxed to
     * int before it is added.
     */
    private long totalBet() {
        long total = 0L;
        for (Integer key : betTotals.keySet()) {
            total = betTotals.get(key).intValue() + total;
        }
        return total;
    }

    /**
     * Handles events in list order. Handlers that end in continue stop the checks for that event,
     * and the others fall through to later instanceof tests. When the user is kicked to the lobby
     * or the user's own seat leaves, the unhandled tail is returned, starting with that event
     * itself. In every other case an empty list is returned.
     */
    @Override
    public List<GameEvent> processStates(List<GameEvent> events) {
        List<GameEvent> remaining;
        for (GameEvent event : events) {
            // Dispatch gets the current multiplier and totalBet. There is no continue here, so a
            // TaiXiuEvent still goes through the checks below.
            if (event instanceof TaiXiuEvent) {
                TaiXiuEventHandler.dispatch(event, GameType.OE, (long) currentMultiplier(), totalBet());
            }
            if (event instanceof GameStateEvent) {
                onGameState((GameStateEvent) event);
                continue;
            }
            if (event instanceof MasterSellOddEvent) {
                onMasterSellOdd((MasterSellOddEvent) event);
                continue;
            }
            if (event instanceof MasterSellEvenEvent) {
                onMasterSellEven((MasterSellEvenEvent) event);
                continue;
            }
            if (event instanceof MasterAllInEvent) {
                onMasterAllIn((MasterAllInEvent) event);
                continue;
            }
            if (event instanceof ReturnBetEvent) {
                onReturnBet((ReturnBetEvent) event);
                continue;
            }
            if (event instanceof GameStartEvent) {
                onGameStart((GameStartEvent) event);
                continue;
            }
            if (event instanceof StartBetEvent) {
                onStartBet((StartBetEvent) event);
                continue;
            }
            if (event instanceof NewCaiEvent) {
                onMasterChanged((NewCaiEvent) event);
            }
            if (event instanceof NoCaiEvent) {
                onNoMaster((NoCaiEvent) event);
            }
            if (event instanceof MasterRequestEvent) {
                toast.showFor("B\u1ea1n \u0111\u00e3 \u0111\u0103ng k\u00fd l\u00e0m c\u00e1i th\u00e0nh c\u00f4ng.", 1.0F);
            }
            if (event instanceof MasterCancelEvent) {
                toast.showFor("B\u1ea1n \u0111\u00e3 \u0111\u0103ng k\u00fd hu\u1ef7 l\u00e0m c\u00e1i th\u00e0nh c\u00f4ng.", 1.0F);
            }
            if (event instanceof StopBetEvent) {
                onStopBet((StopBetEvent) event);
                continue;
            }
            if (event instanceof UserBetEvent) {
                onUserBet((UserBetEvent) event);
                continue;
            }
            if (event instanceof UserResetBetEvent) {
                onUserResetBet((UserResetBetEvent) event);
                continue;
            }
            if (event instanceof UpdateBetEvent) {
                onUpdateBet((UpdateBetEvent) event);
                continue;
            }
            if (event instanceof GameFinishedEvent) {
                onGameFinished((GameFinishedEvent) event);
                continue;
            }
            if (event instanceof GameResultEvent) {
                onGameResult((GameResultEvent) event);
                continue;
            }
            if (event instanceof RestartedEvent) {
                onRestarted((RestartedEvent) event);
                continue;
            }
            if (event instanceof GameCancelStartEvent) {
                onWaiting((GameCancelStartEvent) event);
                continue;
            }
            if (event instanceof GameStartedEvent) {
                onStarted((GameStartedEvent) event);
                continue;
            }
            // The fully qualified name separates this network GameStartEvent, which moves to
            // STARTING, from the imported round GameStartEvent handled earlier.
            if (event instanceof game.net.message.GameStartEvent) {
                onStarting((game.net.message.GameStartEvent) event);
                continue;
            }
            if (event instanceof GameStartedEvent) {
                onStarted((GameStartedEvent) event);
                continue;
            }
            if (event instanceof NewUserEnterEvent) {
                onPlayerJoin((NewUserEnterEvent) event);
                continue;
            }
            if (event instanceof NewRoomOwnerEvent) {
                onOwnerChanged((NewRoomOwnerEvent) event);
                continue;
            }
            // UserRemoveEvent sets the ready flag in onPlayerReady, and UserProfileEvent hides the
            // seat in onPlayerUnready.
            if (event instanceof UserRemoveEvent) {
                onPlayerReady((UserRemoveEvent) event);
                continue;
            }
            if (event instanceof UserProfileEvent) {
                onPlayerUnready((UserProfileEvent) event);
                continue;
            }
            // A DataEvent is reposted on the EventBus and then keeps going through the later
            // checks.
            if (event instanceof DataEvent) {
                context.get(EventBus.class).post(event);
            }
            if (event instanceof GameUserContinueEvent) {
                onRoomNotice((GameUserContinueEvent) event);
                continue;
            }
            if (event instanceof ObjectListEvent) {
                onRoomSync((ObjectListEvent) event);
                continue;
            }
            if (event instanceof LeaderboardListEvent) {
                onPlayerUpdate((LeaderboardListEvent) event);
                continue;
            }
            // A non-empty result means the user's own seat left. The screen then switches to the
            // lobby and returns the rest of the list, from this event on, for the next screen.
            if (event instanceof UserUpdateEvent) {
                remaining = onPlayerLeave((UserUpdateEvent) event, events);
                if (!remaining.isEmpty()) {
                    spinner.hide();
                    stateManager.setState(context.get(LobbyScreen.class));
                    return remaining;
                }
                continue;
            }
            if (event instanceof PlaceholderEvent) {
                spinner.hide();
                stateManager.setState(context.get(LobbyScreen.class));
                remaining = events.subList(events.indexOf(event), events.size());
                return remaining;
            }
            // A name with a level goes to showError, which acts only on level 2. A name without a
            // level becomes a one-second toast, and a null name only hides the spinner.
            if (event instanceof UserInfoEvent) {
                spinner.hide();
                UserInfoEvent errorEvent = (UserInfoEvent) event;
                if (errorEvent.getName() != null) {
                    if (errorEvent.getLevel() != null) {
                        showError(errorEvent.getName(), errorEvent.getLevel().intValue());
                    } else {
                        showToast(errorEvent.getName());
                    }
                }
            }
            if (event instanceof KickTypeEvent) {
                KickTypeEvent lostEvent = (KickTypeEvent) event;
                showDisconnectDialog();
            }
            if (event instanceof TextEvent) {
                spinner.hide();
                TextEvent noticeEvent = (TextEvent) event;
                if (noticeEvent.getText() != null) {
                    dialogs.showInfo(getStage(), Arrays.asList(new String[]{noticeEvent.getText()}));
                }
            }
            // The event code is read as a player slot index, and messages for unknown slots are
            // dropped. The seat name becomes the display name when the username contains fb and a
            // display name exists. The chat sender uses the display name whenever there is one.
            // Analytics counts only messages that reach a seat.
            if (event instanceof ResultCodeEvent) {
                ResultCodeEvent chatEvent = (ResultCodeEvent) event;
                SeatPanel seat = getAreaByNumber(chatEvent.getCode().intValue());
                if (seat != null) {
                    String name = seat.getRecord().getUsername();
                    if (seat.getRecord().getUsername().contains("fb") && seat.getRecord().getDisplayName() != null) {
                        name = seat.getRecord().getDisplayName();
                    }
                    String sender = seat.getRecord().getDisplayName() != null ? seat.getRecord().getDisplayName() : name;
                    // Text containing @emo_royal is treated as an emoticon: the characters from
                    // index 10 on are parsed as its number, and a parse failure leaves it at 0.
                    // Any other text goes to the seat bubble and the chat panel.
                    if (chatEvent.getText().contains("@emo_royal")) {
                        int emoticon = 0;
                        try {
                            emoticon = Integer.parseInt(chatEvent.getText().substring(10, chatEvent.getText().length()));
                        } catch (Exception ex) {}
                        seat.getOwner().showEmoticon(emoticon);
                    } else {
                        seat.setMessage(chatEvent.getText());
                        context.get(PlayerListPanel.class).addMessage(sender, chatEvent.getText());
                    }
                    AnalyticsTracker.getInstance().onChat();
                }
            }
            // Logs in again with the aType, aUser and aPass values stored under LoginPrefs. A
            // continue inside the switch moves on to the next event. Every branch, including
            // unknown login types, therefore ends the checks for this event.
            if (event instanceof FlagEvent) {
                Preferences preferences = Gdx.app.getPreferences("LoginPrefs");
                if (preferences != null) {
                    Integer type = preferences.getInteger("aType");
                    String user = preferences.getString("aUser");
                    String pass = preferences.getString("aPass");
                    LoginType loginType = LoginType.fromCode(type.intValue());
                    switch (loginType) {
                        case PLAYNOW:
                            context.get(LoadingSpinner.class).show(5);
                            context.get(LoginCommander.class).loginPlayNow();
                            continue;
                        case PASSWORD:
                            context.get(LoadingSpinner.class).show(5);
                            context.get(LoginCommander.class).loginPassword(user, pass);
                            continue;
                        default:
                            continue;
                    }
                }
                continue;
            }
            if (event instanceof EmptyEvent) {
                showDisconnectDialog();
            }
            if (event instanceof IdEvent) {
                onServerStatus(event);
            }
        }
        // Reached when no event sends the user to the lobby.
        remaining = Collections.emptyList();
        return remaining;
    }

    /**
     * Returned bets. For each player and bet type, it sets the seat's bet count, and for the user
     * takes the returned amount off the board and credits it back to gold. It then hands the chips
     * back on the board for that seat. The returned count is stored as X1 chips. When the seat has
     * no map for a type, a fresh map is used for this pass only.
     */
    private void onReturnBet(ReturnBetEvent event) {
        if (event.getBets() != null) {
            betBoard.bottomSign.setVisible(true);
            for (BetPosition position : event.getBets()) {
                for (BetPosition count : position.getCounts()) {
                    getAreaByNumber(position.getPlayerId()).setBetCount(count.getCount(), count.getType());
                    if (position.getPlayerId() == actionPanel.getSlotIndex()) {
                        betBoard.removeBet(count.getType(), getAreaByNumber(position.getPlayerId()).getOwner(), count.getCount() * currentMultiplier());
                    }
                    Map<Bet2, Integer> chips = getAreaByNumber(position.getPlayerId()).getBets().get(count.getType());
                    if (chips == null) {
                        chips = new HashMap<>();
                    }
                    chips.put(Bet2.X1, count.getCount());
                    if (position.getPlayerId() == actionPanel.getSlotIndex()) {
                        long total = 0L;
                        for (Bet2 chip : chips.keySet()) {
                            int value = chip.getValue() * currentMultiplier();
                            // The user's refund is count times chip value times multiplier, summed
                            // over chip kinds. For example, 4 X1 chips at multiplier 100 add 400
                            // times the X1 value.
                            total += (long) (chips.get(chip).intValue() * value);
                        }
                        addGold(total);
                    }
                    betBoard.applyBetsOfType(getAreaByNumber(position.getPlayerId()).getOwner(), count.getType(), chips);
                }
            }
        }
    }

    /**
     * Settles an EVEN sale. Every seat's EVEN chips are handed back on the board, the user's own
     * EVEN stake is refunded to gold, and the EVEN entry is removed from every seat's map. The
     * left sign is then shown.
     */
    private void onMasterSellEven(MasterSellEvenEvent event) {
        for (ClockWidgetBase area : AREAS_BY_NAME.values()) {
            Map<BetType2, Map<Bet2, Integer>> bets = area.getBets();
            for (BetType2 type : bets.keySet()) {
                if (type == BetType2.EVEN) {
                    betBoard.applyBetsOfType(area.getOwner(), type, bets.get(type));
                }
            }
        }
        // This second pass must come after the first, because the board calls above read the EVEN
        // maps that are removed here.
        for (ClockWidgetBase area : AREAS_BY_NAME.values()) {
            Map<BetType2, Map<Bet2, Integer>> bets = area.getBets();
            if (area.getSlotIndex() == actionPanel.getSlotIndex()) {
                long total = 0L;
                if (bets.get(BetType2.EVEN) != null) {
                    for (Bet2 chip : bets.get(BetType2.EVEN).keySet()) {
                        int value = chip.getValue();
                        int amount = currentMultiplier() * value;
                        // Per chip kind, the refund is count times value times multiplier: 3 chips
                        // worth 2 at multiplier 50 add 300. The count-times-amount product is int
                        // arithmetic before it is added to the long total.
                        total = bets.get(BetType2.EVEN).get(chip).intValue() * amount + total;
                    }
                    addGold(total);
                }
            }
            bets.remove(BetType2.EVEN);
        }
        betBoard.showLeftSign();
    }

    /**
     * Only shows the top sign; no balances or seat bets change.
     */
    private void onMasterAllIn(MasterAllInEvent event) {
        betBoard.showTopSign();
    }

    /**
     * Mirrors onMasterSellEven for ODD bets: hand back ODD chips on the board, refund the user's
     * ODD stake, remove ODD from every seat, then show the right sign.
     */
    private void onMasterSellOdd(MasterSellOddEvent event) {
        for (ClockWidgetBase area : AREAS_BY_NAME.values()) {
            Map<BetType2, Map<Bet2, Integer>> bets = area.getBets();
            for (BetType2 type : bets.keySet()) {
                if (type == BetType2.ODD) {
                    betBoard.applyBetsOfType(area.getOwner(), type, bets.get(type));
                }
            }
        }
        for (ClockWidgetBase area : AREAS_BY_NAME.values()) {
            Map<BetType2, Map<Bet2, Integer>> bets = area.getBets();
            if (area.getSlotIndex() == actionPanel.getSlotIndex()) {
                long total = 0L;
                if (bets.get(BetType2.ODD) != null) {
                    for (Bet2 chip : bets.get(BetType2.ODD).keySet()) {
                        int value = chip.getValue();
                        int amount = currentMultiplier() * value;
                        total = bets.get(BetType2.ODD).get(chip).intValue() * amount + total;
                    }
                    addGold(total);
                }
            }
            bets.remove(BetType2.ODD);
        }
        betBoard.showRightSign();
    }

    /**
     * Forgets the master id and unflags every seat.
     */
    private void onNoMaster(NoCaiEvent event) {
        masterId = null;
        clearMaster();
    }

    /**
     * The result shows on the board at once. Payouts and collection run 3 seconds later through
     * ApplyStateTask, which calls revealResult.
     */
    private void onGameResult(GameResultEvent event) {
        betBoard.showResult(event.getResult());
        stage.addAction(Actions.delay(3.0F, Actions.run(new ApplyStateTask(this, event))));
    }

    /**
     * First, each seat's bet types that win for this result are settled on the board. ALL_RED,
     * ALL_WHITE and EVEN settle only their own type, THREE_RED and THREE_WHITE settle their own
     * type plus ODD, and any other result settles nothing here. The master step and the clearing
     * of the action panel follow.
     */
    void revealResult(GameResultEvent event) {
        for (ClockWidgetBase area : AREAS_BY_NAME.values()) {
            Map<BetType2, Map<Bet2, Integer>> bets = area.getBets();
            // A continue inside this switch moves on to the next seat.
            switch (event.getResult()) {
                case ALL_RED:
                    {
                        Map<Bet2, Integer> chips = bets.get(BetType2.ALL_RED);
                        if (chips != null) {
                            betBoard.settleBets(event.getResult(), area.getOwner(), chips);
                        }
                        continue;
                    }
                case ALL_WHITE:
                    {
                        Map<Bet2, Integer> chips = bets.get(BetType2.ALL_WHITE);
                        if (chips != null) {
                            betBoard.settleBets(event.getResult(), area.getOwner(), chips);
                        }
                        continue;
                    }
                case THREE_RED:
                    {
                        Map<Bet2, Integer> chips = bets.get(BetType2.THREE_RED);
                        if (chips != null) {
                            betBoard.settleBets(event.getResult(), area.getOwner(), chips);
                        }
                        Map<Bet2, Integer> oddChips = bets.get(BetType2.ODD);
                        if (oddChips != null) {
                            betBoard.settleBets(event.getResult(), area.getOwner(), oddChips);
                        }
                        continue;
                    }
                case THREE_WHITE:
                    {
                        Map<Bet2, Integer> chips = bets.get(BetType2.THREE_WHITE);
                        if (chips != null) {
                            betBoard.settleBets(event.getResult(), area.getOwner(), chips);
                        }
                        Map<Bet2, Integer> oddChips = bets.get(BetType2.ODD);
                        if (oddChips != null) {
                            betBoard.settleBets(event.getResult(), area.getOwner(), oddChips);
                        }
                        continue;
                    }
                case EVEN:
                    {
                        Map<Bet2, Integer> chips = bets.get(BetType2.EVEN);
                        if (chips != null) {
                            betBoard.settleBets(event.getResult(), area.getOwner(), chips);
                        }
                        continue;
                    }
                default:
                    continue;
            }
        }
        // losing bets go to the master seat
        if (hasMaster()) {
            // applyRoundBets runs once per seat. Each call gets the master seat's owner and that
            // seat's full bet map, including types already settled above.
            for (ClockWidgetBase area : AREAS_BY_NAME.values()) {
                Map<BetType2, Map<Bet2, Integer>> bets = area.getBets();
                betBoard.applyRoundBets(event.getResult(), getAreaByNumber(masterId.intValue()).getOwner(), bets);
            }
        }
        actionPanel.clearButtons();
        actionPanel.clearActions();
    }

    /**
     * Applies other players' bet actions to the board and seats through applyBets.
     */
    private void onUpdateBet(UpdateBetEvent event) {
        applyBets(event.getBets());
    }

    /**
     * With a master, the stop-bet countdown uses the third configured duration (10 by fallback);
     * without one it starts at 0. The master also gets its button layout.
     */
    private void onStopBet(StopBetEvent event) {
        if (hasMaster()) {
            betBoard.startCountdown(settings.getThirdValue().intValue());
        } else {
            betBoard.startCountdown(0);
        }
        actionPanel.hideSummary();
        if (actionPanel.isMaster()) {
            actionPanel.layoutButtons();
        }
    }

    /**
     * Enters BET and starts the board's round with the second configured duration (10 by
     * fallback).
     */
    private void onStartBet(StartBetEvent event) {
        state = GameState.BET;
        scoreCounter.setVisible(false);
        betBoard.beginRound(settings.getSecondValue().intValue(), actionPanel.isMaster());
        // The waiting room's unready button goes as the betting opens, also for the master, who
        // gets no bet buttons.
        actionPanel.clearActions();
        if (actionPanel != null && !actionPanel.isMaster() && actionPanel.getRecord() != null && actionPanel.isVisible()) {
            actionPanel.showBetButtons(currentMultiplier());
        }
    }

    /**
     * Starts the round display with the first configured duration. A seated non-master sees the
     * shuffle banner only when no seat is master, and the master sees the deal banner.
     */
    private void onGameStart(GameStartEvent event) {
        state = GameState.STARTED;
        refreshStatus();
        betBoard.playWinAnimation(settings.getFirstValue().intValue());
        if (actionPanel != null && !actionPanel.isMaster() && actionPanel.getRecord() != null && actionPanel.isVisible() && !hasMaster()) {
            betBoard.showShuffleBanner();
        }
        if (actionPanel != null && actionPanel.isMaster()) {
            betBoard.showDealBanner();
        }
    }

    private void showToast(String message) {
        toast.showFor(message, 1.0F);
    }

    /**
     * Only code 2 opens a confirm dialog, whose confirm action runs MarkReadyTask. Any other code
     * just hides the spinner.
     */
    private void showError(String message, int code) {
        spinner.hide();
        if (code == 2) {
            dialogs.showConfirm(getStage(), Arrays.asList(new String[]{"B\u1ea1n kh\u00f4ng \u0111\u1ee7 V\u00e0ng \u0111\u1ec3 ch\u01a1i ti\u1ebfp, B\u1ea1n c\u00f3 mu\u1ed1n n\u1ea1p th\u00eam V\u00e0ng ?"}),
                    new MarkReadyTask(this));
        }
    }

    /**
     * Tidies the stage on resume or disconnect. The dice panel is removed and its room is left.
     * Dialogs and the player list are removed, chip layers are emptied, and the
     * BetPanel is removed only if the user has not bet this round.
     */
    private void clearOverlays() {
        // Iterates a copy of the stage actors, so removing actors does not disturb the loop.
        // leaveTx is sent once for each SicBoPanel found.
        for (Actor actor : new Array<Actor>(context.get(Stage.class).getActors())) {
            if (actor instanceof SicBoPanel) {
                actor.remove();
                context.get(OutboundCommands.class).leaveTx();
                continue;
            }
            if (!(actor instanceof Dialog) && !(actor instanceof PlayerListPanel)) {
                if (actor instanceof ChipLayer) {
                    ((ChipLayer) actor).reset();
                    continue;
                }
                if (actor instanceof BetPanel && !hasBet) {
                    actor.remove();
                }
                continue;
            }
            actor.remove();
        }
    }

    private void onServerStatus(GameEvent event) {
        // Acts only on id 3, and only while the RoomScreen is not active.
        if (((IdEvent) event).getId().intValue() == 3 && !context.get(RoomScreen.class).isActive()) {
            clearOverlays();
            showDisconnectDialog();
        }
    }

    /**
     * The session is cleared and the login screen set before the dialog opens. The dialog is shown
     * on this screen's stage, with two choices bound to ClearTask and ReconnectTask.
     */
    private void showDisconnectDialog() {
        session.clear();
        clearOverlays();
        stateManager.setState(context.get(LoginScreen.class));
        Map<String, Runnable> choices = new HashMap<>();
        choices.put("Tho\u00e1t", new ClearTask(this));
        choices.put("\u0110\u1ed3ng \u00fd", new ReconnectTask(this));
        dialogs.showChoice(stage, "M\u1ea4T K\u1ebeT N\u1ed0I",
                Arrays.asList(new String[]{"B\u1ea1n b\u1ecb m\u1ea5t k\u1ebft n\u1ed1i. B\u1ea1n c\u00f3 mu\u1ed1n k\u1ebft n\u1ed1i l\u1ea1i ?"}),
                choices);
    }

    /**
     * Looks each ranked player up by user id and shows the result on their seat, passing whether
     * the game has finished. For the user's own seat, gold and coin from the update are stored
     * with its timestamp when present. The account balance is then rebuilt from them, and the
     * profile is put back in the session.
     */
    protected void onPlayerUpdate(LeaderboardListEvent event) {
        AnalyticsTracker.getInstance().onResults();
        for (PlayerData update : event.getRanks()) {
            SeatPanel seat = getAreaById(Integer.valueOf(update.getUserId()));
            if (seat != null) {
                seat.showResult(update, finished);
            }
            // instanceof is false for a null seat, so unseated players are skipped here as well.
            if (seat instanceof ClockActionPanel) {
                if (update.getGold() != null) {
                    profile.setGold(update.getGold(), update.getTimestamp());
                }
                if (update.getChips() != null) {
                    profile.setCoin(update.getChips(), update.getTimestamp());
                }
                profile.getAccount().updateBalance(new BetAmount(profile.getGold(), profile.getCoin(), update.getTimestamp()));
                session.put(UserProfile.class, profile);
            }
        }
    }

    /**
     * In WAITING, the user's own entry copies level and experience into the account. If the user
     * is ready and selected, the start button appears with at least two players, and otherwise the
     * waitPlayersStatus image shows. Failing that, waitOwnerStatus shows when an owner is known
     * and waitPlayersStatus when not. STARTING shows startingStatus with the config countdown,
     * spectators get spectatorStatus, and any other phase hides the button, image and counter.
     */
    private void refreshStatus() {
        if (isWaiting()) {
            startButton.remove();
            statusImage.remove();
            scoreCounter.setVisible(false);
            List<PlayerData> list = getPlayers();
            for (PlayerData player : list) {
                if (player.getName().equals(profile.getUsername())) {
                    account.setLevel(player.getLevel());
                    account.setExperience(player.getExperience());
                    Boolean ready = player.getReady();
                    if (ready != null && ready && actionPanel.isSelected()) {
                        // For example, with two players and the user the ready, selected one, the
                        // start button is added and the status image removed.
                        if (list.size() >= 2) {
                            root.addActor(startButton);
                            statusImage.remove();
                            return;
                        }
                        statusImage.setDrawable(new TextureRegionDrawable(TextureManager.get().waitPlayersStatus));
                        statusImage.setSize(TextureManager.get().waitPlayersStatus.getRegionWidth(), TextureManager.get().waitPlayersStatus.getRegionHeight());
                        placeStatusImage();
                        startButton.remove();
                        return;
                    }
                }
            }
            if (!ownerName.equalsIgnoreCase("")) {
                statusImage.setDrawable(new TextureRegionDrawable(TextureManager.get().waitOwnerStatus));
                statusImage.setSize(TextureManager.get().waitOwnerStatus.getRegionWidth(), TextureManager.get().waitOwnerStatus.getRegionHeight());
                placeStatusImage();
            } else {
                statusImage.setDrawable(new TextureRegionDrawable(TextureManager.get().waitPlayersStatus));
                statusImage.setSize(TextureManager.get().waitPlayersStatus.getRegionWidth(), TextureManager.get().waitPlayersStatus.getRegionHeight());
                placeStatusImage();
            }
            startButton.remove();
            return;
        }
        // Outside WAITING these branches exclude each other, and STARTING is checked before the
        // spectator case.
        if (state == GameState.STARTING) {
            statusImage.setDrawable(new TextureRegionDrawable(TextureManager.get().startingStatus));
            statusImage.setSize(TextureManager.get().startingStatus.getRegionWidth(), TextureManager.get().startingStatus.getRegionHeight());
            placeStatusImage();
            hideCountdown();
            scoreCounter.setTime(session.get(GameConfig.class).getStartGameCountdownSeconds());
            scoreCounter.setVisible(true);
        } else if (currentPlayer == null) {
            statusImage.setDrawable(new TextureRegionDrawable(TextureManager.get().spectatorStatus));
            statusImage.setSize(TextureManager.get().spectatorStatus.getRegionWidth(), TextureManager.get().spectatorStatus.getRegionHeight());
            placeStatusImage();
        } else {
            startButton.remove();
            statusImage.remove();
            scoreCounter.setVisible(false);
        }
    }

    /**
     * These three handlers only set the phase from the lobby-level start events and let
     * refreshStatus choose what to show.
     */
    private void onStarting(game.net.message.GameStartEvent event) {
        state = GameState.STARTING;
        refreshStatus();
    }

    private void onStarted(GameStartedEvent event) {
        state = GameState.STARTED;
        refreshStatus();
    }

    private void onWaiting(GameCancelStartEvent event) {
        state = GameState.WAITING;
        refreshStatus();
    }

    /**
     * Marks the round finished and shows finishedStatus with a countdown of the fourth configured
     * duration (30 by fallback). A visible, unselected user panel gets onPrepare only when the
     * config is enabled. Bet totals are cleared and the play count goes up.
     */
    private void onGameFinished(GameFinishedEvent event) {
        finished = true;
        AnalyticsTracker.getInstance().trackRoundResult();
        betBoard.clearRound();
        state = GameState.ENDED;
        if (actionPanel.isVisible() && !actionPanel.isSelected() && settings.isEnabled()) {
            actionPanel.onPrepare();
        }
        hideCountdown();
        statusImage.setDrawable(new TextureRegionDrawable(TextureManager.get().finishedStatus));
        statusImage.setSize(TextureManager.get().finishedStatus.getRegionWidth(), TextureManager.get().finishedStatus.getRegionHeight());
        placeStatusImage();
        scoreCounter.setTime(settings.getFourthValue().intValue());
        scoreCounter.setVisible(true);
        betTotals.clear();
        incrementGamesPlayed();
    }

    /**
     * Adds one to the profile's play count, starting at 1 when the count is null, and puts the
     * holder back into the session. It does nothing when the profile has no currency record.
     */
    private void incrementGamesPlayed() {
        if (session.get(PlayerProfile.class).getCurrencyRecord() != null) {
            CurrencyRecord userRecord = session.get(PlayerProfile.class).getCurrencyRecord();
            if (userRecord.getPlayCount() != null) {
                userRecord.setPlayCount(Integer.valueOf(userRecord.getPlayCount().intValue() + 1));
            } else {
                userRecord.setPlayCount(Integer.valueOf(1));
            }
            PlayerProfile holder = session.get(PlayerProfile.class);
            holder.setCurrencyRecord(userRecord);
            session.put(PlayerProfile.class, holder);
        }
    }

    /**
     * The user's own bet is added to the board from panelButton and recorded on the action panel.
     * Its chip value times the multiplier is taken from gold: a chip worth 5 at multiplier 100
     * deducts 500. Other players' actions in the same event follow through applyBets.
     */
    private void onUserBet(UserBetEvent event) {
        hasBet = true;
        AnalyticsTracker.getInstance().trackBet();
        BetHeader entry = event.getHeader();
        if (entry != null) {
            betBoard.addBetAmount(entry.getType(), panelButton, entry.getChip().getValue() * currentMultiplier());
            actionPanel.addBet(entry.getChip(), entry.getType());
            addGold((long) -(entry.getChip().getValue() * currentMultiplier()));
        }
        applyBets(event.getBets());
    }

    /**
     * Changes the session's UserProfile gold by amount, which is negative for stakes and positive
     * for refunds. It reads the profile from the engine's session rather than the profile field.
     * The account balance is rebuilt with gold only, coin 0 and timestamp 0.
     */
    private void addGold(long amount) {
        UserProfile user = EngineHolder.getEngine().get(PlayerSession.class).get(UserProfile.class);
        user.setBalance(Long.valueOf(user.getGold().longValue() + amount));
        user.getAccount().setBalance(new BetAmount(user.getGold(), Long.valueOf(0L), 0L));
        EngineHolder.getEngine().get(PlayerSession.class).put(UserProfile.class, user);
    }

    /**
     * Undoes all of the user's bets. The board hands back every chip on panelButton, and the stake
     * (count times chip value times multiplier, per chip kind) is refunded. The sum must be taken
     * before the action panel's map is cleared.
     */
    private void onUserResetBet(UserResetBetEvent event) {
        AnalyticsTracker.getInstance().trackBet();
        betBoard.applyAllBets(panelButton, actionPanel.getBets());
        long total = 0L;
        for (Map<Bet2, Integer> chips : actionPanel.getBets().values()) {
            for (Bet2 chip : chips.keySet()) {
                int value = chip.getValue() * currentMultiplier();
                total += (long) (chips.get(chip).intValue() * value);
            }
        }
        addGold(total);
        actionPanel.getBets().clear();
        applyBets(event.getBets());
    }

    /**
     * Replays server bet actions by username; a null list does nothing. Bet places one chip on the
     * board for that seat and records it on the seat. BetReset hands back each type's chips on the
     * board and then calls clearUsage. Other actions are ignored. Each username must already be
     * seated by refreshPlayers for its seat to be found.
     */
    private void applyBets(List<Bet> bets) {
        if (bets != null) {
            for (Bet bet : bets) {
                ClockWidgetBase area = getAreaByName(bet.getUsername());
                BetAction action = bet.getAction();
                if (action == BetAction.Bet) {
                    BetHeader entry = bet.getHeader();
                    BetType2 type = entry.getType();
                    betBoard.placeBet(type, area.getOwner(), (long) (entry.getChip().getValue() * currentMultiplier()));
                    area.addBet(entry.getChip(), type);
                    continue;
                }
                if (action == BetAction.BetReset) {
                    Map<BetType2, Map<Bet2, Integer>> areaBets = area.getBets();
                    for (BetType2 type : areaBets.keySet()) {
                        betBoard.applyBetsOfType(area.getOwner(), type, areaBets.get(type));
                    }
                    area.clearUsage();
                }
            }
        }
    }

    /**
     * clearMaster runs here and again inside setMaster, and refreshStatus runs before the new
     * master is flagged. masterId is updated even when no seat has that id, and the toast appears
     * only when one does.
     */
    private void onMasterChanged(NewCaiEvent event) {
        clearMaster();
        int newMasterId = event.getValue();
        refreshStatus();
        setMaster(Integer.valueOf(newMasterId));
        ClockWidgetBase area = getAreaByNumber(newMasterId);
        if (area != null) {
            toast.showFor("Chuy\u1ec3n C\u00e1i cho ng\u01b0\u1eddi ch\u01a1i " + area.getTitle(), 2.0F);
        }
    }

    /**
     * In every listed phase, the user is added, the owner re-marked ready and everyone reseated.
     * Unlisted phases change nothing.
     */
    private void onPlayerJoin(NewUserEnterEvent event) {
        switch (state) {
            case WAITING:
            case STARTING:
            case BET:
            case STOP_BET:
            case RESULT:
            case STARTED:
            case ENDED:
            case RESTARTING:
                {
                    players.add(event.getUser());
                    for (PlayerData player : players) {
                        if (ownerName != null && ownerName.equalsIgnoreCase(player.getName())) {
                            player.setReady(Boolean.valueOf(true));
                        }
                    }
                    refreshPlayers();
                    refreshStatus();
                    break;
                }
            default:
                break;
        }
    }

    /**
     * Finds the owner's name by player id; if no player matches, ownerName keeps its old value. At
     * the first player whose name matches, the owner seat is selected, the owner marked ready, and
     * the players reseated and status refreshed. The loop then stops.
     */
    private void onOwnerChanged(NewRoomOwnerEvent event) {
        for (PlayerData player : players) {
            if (player.getPlayerId().intValue() == event.getOwnerId()) {
                ownerName = player.getName();
            }
        }
        for (PlayerData player : players) {
            if (!ownerName.equalsIgnoreCase(player.getName())) {
                continue;
            }
            getAreaByName(ownerName).setSelected(true);
            player.setReady(Boolean.valueOf(true));
            refreshPlayers();
            refreshStatus();
            break;
        }
    }

    /**
     * If the leaving player's id equals the user's own slot index, this returns the event list
     * from this event on, which makes processStates switch to the lobby. Otherwise, in the listed
     * phases, the first player with a matching id is removed, and an empty list is returned.
     */
    private List<GameEvent> onPlayerLeave(UserUpdateEvent event, List<GameEvent> events) {
        PlayerData leaving = event.getUser();
        ClockWidgetBase ownArea = getAreaByName(account.getUsername());
        List<GameEvent> remaining;
        if (ownArea != null && ownArea.getSlotIndex() == leaving.getPlayerId().intValue()) {
            remaining = events.subList(events.indexOf(event), events.size());
        } else {
            switch (state) {
                case WAITING:
                case STARTING:
                case BET:
                case STOP_BET:
                case RESULT:
                case STARTED:
                case ENDED:
                case RESTARTING:
                    {
                        // Only the first match is removed; Objects.equals also compares null ids.
                        Iterator<PlayerData> iterator = players.iterator();
                        while (iterator.hasNext()) {
                            if (Objects.equals(iterator.next().getPlayerId(), leaving.getPlayerId())) {
                                iterator.remove();
                                break;
                            }
                        }
                        refreshPlayers();
                        refreshStatus();
                        break;
                    }
                default:
                    break;
            }
            remaining = Collections.emptyList();
        }
        return remaining;
    }

    /**
     * Calls show2 on the player's seat unless it is selected, and gives the user's own panel the
     * unready button while waiting. It sets the ready flag on matching player entries so a later
     * reseat keeps it.
     */
    private void onPlayerReady(UserRemoveEvent event) {
        Integer playerId = event.getUser().getPlayerId();
        if (playerId != null) {
            ClockWidgetBase area = getAreaByNumber(playerId.intValue());
            if (area != null && !area.isSelected()) {
                area.show2();
            }
            if (area != null && area == actionPanel && isWaiting()) {
                actionPanel.showUnreadyButton();
            }
            for (PlayerData player : players) {
                if (player.getPlayerId().intValue() == playerId.intValue()) {
                    player.setReady(true);
                }
            }
        }
    }

    private void onRoomNotice(GameUserContinueEvent event) {
        actionPanel.onActivate();
    }

    /**
     * Hides the player's seat, and while waiting gives the user's own panel the ready button
     * again. The player entry's ready flag is not changed here.
     */
    private void onPlayerUnready(UserProfileEvent event) {
        Integer playerId = event.getUser().getPlayerId();
        if (playerId != null) {
            ClockWidgetBase area = getAreaByNumber(playerId.intValue());
            if (area != null) {
                area.hide();
            }
            if (area != null && area == actionPanel && isWaiting()) {
                actionPanel.showReadyButton();
            }
        }
    }

    /**
     * ObjectListEvent is consumed with no effect.
     */
    private void onRoomSync(ObjectListEvent event) {}

    /**
     * Back to WAITING with the players sent in the event. Seats are reset, the owner re-marked
     * ready and seats rebuilt, then any bets in the event are replayed before the board, countdown
     * and centre chips are reset.
     */
    private void onRestarted(RestartedEvent event) {
        finished = false;
        state = GameState.WAITING;
        for (ClockWidgetBase area : AREAS_BY_NAME.values()) {
            area.reset();
        }
        players.clear();
        players.addAll(event.getPlayers());
        for (PlayerData player : players) {
            if (ownerName != null && ownerName.equalsIgnoreCase(player.getName())) {
                player.setReady(Boolean.valueOf(true));
            }
        }
        scoreLabel.setVisible(false);
        scoreLabel.resetText();
        resetAreas();
        refreshPlayers();
        if (event.getBets() != null) {
            applyBets(event.getBets());
        }
        betBoard.resetBoard();
        hideCountdown();
        centerChips.reset();
        refreshStatus();
        hasBet = false;
        stopAnimations();
        betTotals.clear();
        // Cleared after refreshPlayers, so the seats keep the maps they were just given. The next
        // refreshPlayers creates a fresh empty map for every player.
        BETS_BY_PLAYER.clear();
    }

    /**
     * Walks the actor tree depth first and clears the actions of leaf actors. A Group is only
     * descended into; its own actions are left running. A null or empty array ends the walk.
     */
    private void clearAllActions(Array<Actor> actors) {
        if (actors != null && actors.size > 0) {
            for (Actor actor : actors) {
                if (actor instanceof Group) {
                    clearAllActions(((Group) actor).getChildren());
                    continue;
                }
                actor.clearActions();
            }
        }
    }

    /**
     * Returns the table to an empty ENDED state. It drops actions on the stage, empties the seats,
     * resets the board, chips and countdown, and clears the round flags, master id and bet totals.
     */
    private void resetTable() {
        context.get(PlayerListPanel.class).hide();
        clearAllActions(stage.getActors());
        state = GameState.ENDED;
        for (ClockWidgetBase area : AREAS_BY_NAME.values()) {
            area.reset();
        }
        players.clear();
        scoreLabel.setVisible(false);
        scoreLabel.resetText();
        resetAreas();
        refreshPlayers();
        hideCountdown();
        centerChips.reset();
        refreshStatus();
        betBoard.resetBoard();
        hasBet = false;
        finished = false;
        masterId = null;
        stopAnimations();
        betTotals.clear();
    }

    private void stopAnimations() {
        for (ClockWidgetBase area : AREAS_BY_NAME.values()) {
            area.animation.stop();
        }
    }

    /**
     * Rebuilds the table from a full snapshot: phase, mode and multiplier, players and owner,
     * result types, master and seats. For phases after STARTING it also restores the round timer
     * and the bets already on the table.
     */
    private void onGameState(GameStateEvent event) {
        state = event.getState();
        System.out.println("State: " + state);
        // gameMode must be set before updateInfo, which reads it through currentMultiplier to set
        // the board's chip value.
        gameMode = event.getMode();
        Integer ownerId = gameMode.getOwnerId();
        updateInfo(gameMode.getMultiplier());
        players.clear();
        players.addAll(event.getPlayers());
        for (PlayerData player : players) {
            if (ownerId != null && Objects.equals(player.getPlayerId(), ownerId)) {
                ownerName = player.getName();
            }
            // Runs after the owner check in the same pass, so an owner found here is marked ready
            // at once. When ownerId is null, the previous ownerName is used.
            if (ownerName != null && ownerName.equalsIgnoreCase(player.getName())) {
                player.setReady(Boolean.valueOf(true));
            }
        }
        List<BetType2> positions = event.getResultTypes();
        betBoard.setPositions(positions);
        resetAreas();
        // setMaster also stores the id, and refreshPlayers below reapplies the master flag from it
        // when reseating.
        if (event.getMasterPosition() != null) {
            masterId = event.getMasterPosition();
            setMaster(event.getMasterPosition());
        } else {
            masterId = null;
            clearMaster();
        }
        refreshPlayers();
        hideCountdown();
        // WAITING and STARTING only refresh the status here. refreshStatus runs once more after
        // the switch for every phase.
        switch (state) {
            case WAITING:
            case STARTING:
                refreshStatus();
                break;
            case BET:
            case STOP_BET:
            case RESULT:
            case STARTED:
            case ENDED:
            case RESTARTING:
                if (event.getCountDown() != null) {
                    CountDown roundInfo = event.getCountDown();
                    hideCountdown();
                    if (roundInfo.getTime() != null) {
                        // The countdown time is in milliseconds and is cut to whole seconds: 12500
                        // becomes 12.
                        betBoard.beginRound(roundInfo.getTime().intValue() / 1000, actionPanel.isMaster());
                        if (currentPlayer != null && state == GameState.BET && actionPanel != null && !actionPanel.isMaster() && actionPanel.getRecord() != null
                                && actionPanel.isVisible()) {
                            actionPanel.showBetButtons(currentMultiplier());
                        }
                    }
                }
                if (event.getPositionBets() != null) {
                    for (BetPosition position : event.getPositionBets()) {
                        for (BetPosition count : position.getCounts()) {
                            for (int i = 0; i < count.getCount(); i++) {
                                // Each count replays that many single X1 chips. For the user, each
                                // chip is added to the own seat and its value times the multiplier
                                // is taken from gold, so a count of 3 deducts three chip amounts.
                                // Other players' chips go onto their seat and the board.
                                if (position.getPlayerId() == actionPanel.getSlotIndex()) {
                                    betBoard.addBetAmount(count.getType(), getAreaByNumber(position.getPlayerId()).getOwner(), Bet2.X1.getValue() * currentMultiplier());
                                    actionPanel.addBet(Bet2.X1, count.getType());
                                    addGold((long) -(Bet2.X1.getValue() * currentMultiplier()));
                                } else {
                                    getAreaByNumber(position.getPlayerId()).addBet(Bet2.X1, count.getType());
                                    betBoard.placeBet(count.getType(), getAreaByNumber(position.getPlayerId()).getOwner(), (long) (Bet2.X1.getValue() * currentMultiplier()));
                                }
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
        refreshStatus();
    }

    /**
     * Unflags every seat, flags the seat whose slot index equals the id if there is one, and
     * stores the id. A null id only clears.
     */
    private void setMaster(Integer newMasterId) {
        clearMaster();
        if (newMasterId != null) {
            ClockWidgetBase area = getAreaByNumber(newMasterId.intValue());
            if (area != null) {
                area.setMaster(true);
            }
            masterId = newMasterId;
        }
    }

    /**
     * Returns the game mode's multiplier, or 0 before any GameStateEvent sets gameMode. Every
     * amount computed with it is 0 until then.
     */
    protected int currentMultiplier() {
        return gameMode != null ? gameMode.getMultiplier().intValue() : 0;
    }

    private void clearMaster() {
        for (ClockWidgetBase area : areas) {
            area.setMaster(false);
        }
    }

    /**
     * True at the first seat in areas that is flagged master.
     */
    private boolean hasMaster() {
        boolean found;
        for (ClockWidgetBase area : areas) {
            if (area.isMaster()) {
                found = true;
                return found;
            }
        }
        found = false;
        return found;
    }

    private void resetAreas() {
        for (ClockWidgetBase area : areas) {
            area.reset();
        }
    }

    /**
     * Sorts the players and finds the user's own entry by username. It then clears slot, master
     * flag and record on all ten widgets and places the players. A seated user takes the action
     * panel, and the others go clockwise from the user's position. For a spectator, clock6 is
     * dimmed and players fill fixed positions by count. Counts above nine place no seats beyond
     * the user's own.
     */
    private void refreshPlayers() {
        Collections.sort(this.players, playerComparator);
        currentPlayer = null;
        int index = 0;
        // index ends at the user's position in the sorted list and is used only when the user is
        // found.
        for (PlayerData player : this.players) {
            if (player.getName().equals(account.getUsername())) {
                currentPlayer = player;
                break;
            }
            index++;
        }
        // Visibility here still uses the records from the previous seating; in STARTED, seats
        // without a record are hidden.
        for (ClockWidgetBase area : areas) {
            if (state == GameState.STARTED && area.getRecord() == null) {
                area.setVisible(false);
                continue;
            }
            area.setVisible(true);
        }
        // The lookups are rebuilt from scratch, so seats not placed below drop out of them and
        // getAreaByNumber cannot find them.
        AREAS_BY_NAME.clear();
        AREAS_BY_ID.clear();
        clock12.setSlotIndex(-1);
        clock11.setSlotIndex(-1);
        clock2.setSlotIndex(-1);
        clock3.setSlotIndex(-1);
        clock4.setSlotIndex(-1);
        clock6.setSlotIndex(-1);
        clock8.setSlotIndex(-1);
        clock9.setSlotIndex(-1);
        clock10.setSlotIndex(-1);
        actionPanel.setSlotIndex(-1);
        clock12.setMaster(false);
        clock11.setMaster(false);
        clock2.setMaster(false);
        clock3.setMaster(false);
        clock4.setMaster(false);
        clock6.setMaster(false);
        clock8.setMaster(false);
        clock9.setMaster(false);
        clock10.setMaster(false);
        actionPanel.setMaster(false);
        clock12.setRecord(null);
        clock11.setRecord(null);
        clock2.setRecord(null);
        clock3.setRecord(null);
        clock4.setRecord(null);
        clock6.setRecord(null);
        clock8.setRecord(null);
        clock9.setRecord(null);
        clock10.setRecord(null);
        actionPanel.setRecord(null);
        // clock6 and the action panel start hidden; the branches below show one of them.
        clock6.setVisible(false);
        actionPanel.setVisible(false);
        clock12.refresh();
        clock11.refresh();
        clock2.refresh();
        clock3.refresh();
        clock4.refresh();
        clock6.refresh();
        clock8.refresh();
        clock9.refresh();
        clock10.refresh();
        actionPanel.refresh();
        if (currentPlayer != null) {
            actionPanel.setVisible(true);
            actionPanel.setRecord(account);
            actionPanel.setDetail(profile);
            actionPanel.getOwner().setDetailsVisible(true);
            actionPanel.setSlotIndex(currentPlayer.getPlayerId().intValue());
            AREAS_BY_NAME.put(currentPlayer.getName(), actionPanel);
            AREAS_BY_ID.put(currentPlayer.getUserId(), actionPanel);
            // The master flag comes from masterId, since the flags were all cleared above.
            if (masterId != null && actionPanel.getSlotIndex() == masterId.intValue()) {
                actionPanel.setMaster(true);
            } else {
                actionPanel.setMaster(false);
            }
            if (ownerName != null && ownerName.equalsIgnoreCase(actionPanel.getTitle())) {
                actionPanel.setSelected(true);
            }
            // In WAITING, an unselected user gets the ready button only once an owner is known;
            // otherwise onDismiss runs. A ready, unselected user also gets show2.
            if (state == GameState.WAITING) {
                if (!actionPanel.isSelected() && !ownerName.equalsIgnoreCase("")) {
                    actionPanel.showReadyButton();
                } else {
                    actionPanel.onDismiss();
                }
                if (currentPlayer.isReady() && !actionPanel.isSelected()) {
                    actionPanel.show2();
                }
            }
            // other players are seated clockwise, starting after the current player
            switch (this.players.size()) {
                case 2:
                    placeSeat(this.players.get(++index % 2), clock10);
                    break;
                case 3:
                    placeSeat(this.players.get(++index % 3), clock11);
                    placeSeat(this.players.get((index + 1) % 3), clock12);
                    break;
                // Example with four players and the user at sorted index 1: ++index makes 2, so
                // player 2 goes to clock11, (2+1)%4 = 3 to clock12, and (2+2)%4 = 0 wraps to
                // clock9.
                case 4:
                    placeSeat(this.players.get(++index % 4), clock11);
                    placeSeat(this.players.get((index + 1) % 4), clock12);
                    placeSeat(this.players.get((index + 2) % 4), clock9);
                    break;
                case 5:
                    placeSeat(this.players.get(++index % 5), clock11);
                    placeSeat(this.players.get((index + 1) % 5), clock12);
                    placeSeat(this.players.get((index + 2) % 5), clock9);
                    placeSeat(this.players.get((index + 3) % 5), clock3);
                    break;
                case 6:
                    placeSeat(this.players.get(++index % 6), clock11);
                    placeSeat(this.players.get((index + 1) % 6), clock12);
                    placeSeat(this.players.get((index + 2) % 6), clock9);
                    placeSeat(this.players.get((index + 3) % 6), clock3);
                    placeSeat(this.players.get((index + 4) % 6), clock2);
                    break;
                case 7:
                    placeSeat(this.players.get(++index % 7), clock11);
                    placeSeat(this.players.get((index + 1) % 7), clock12);
                    placeSeat(this.players.get((index + 2) % 7), clock9);
                    placeSeat(this.players.get((index + 3) % 7), clock3);
                    placeSeat(this.players.get((index + 4) % 7), clock2);
                    placeSeat(this.players.get((index + 5) % 7), clock10);
                    break;
                case 8:
                    placeSeat(this.players.get(++index % 8), clock11);
                    placeSeat(this.players.get((index + 1) % 8), clock12);
                    placeSeat(this.players.get((index + 2) % 8), clock9);
                    placeSeat(this.players.get((index + 3) % 8), clock3);
                    placeSeat(this.players.get((index + 4) % 8), clock2);
                    placeSeat(this.players.get((index + 5) % 8), clock10);
                    placeSeat(this.players.get((index + 6) % 8), clock4);
                    break;
                case 9:
                    placeSeat(this.players.get(++index % 9), clock11);
                    placeSeat(this.players.get((index + 1) % 9), clock12);
                    placeSeat(this.players.get((index + 2) % 9), clock9);
                    placeSeat(this.players.get((index + 3) % 9), clock3);
                    placeSeat(this.players.get((index + 4) % 9), clock2);
                    placeSeat(this.players.get((index + 5) % 9), clock10);
                    placeSeat(this.players.get((index + 6) % 9), clock4);
                    placeSeat(this.players.get((index + 7) % 9), clock8);
                    break;
                default:
                    break;
            }
        } else {
            // Spectator layout fills fixed clocks in sorted order for each player count. clock6 is
            // shown dimmed and takes a player only from seven players up.
            clock6.setVisible(true);
            clock6.getOwner().setDimmed(true);
            Iterator<PlayerData> iterator = this.players.iterator();
            switch (this.players.size()) {
                case 1:
                    placeSeat(iterator.next(), clock10);
                    break;
                case 2:
                    placeSeat(iterator.next(), clock3);
                    placeSeat(iterator.next(), clock9);
                    break;
                case 3:
                    placeSeat(iterator.next(), clock10);
                    placeSeat(iterator.next(), clock3);
                    placeSeat(iterator.next(), clock9);
                    break;
                case 4:
                    placeSeat(iterator.next(), clock2);
                    placeSeat(iterator.next(), clock3);
                    placeSeat(iterator.next(), clock9);
                    placeSeat(iterator.next(), clock10);
                    break;
                case 5:
                    placeSeat(iterator.next(), clock10);
                    placeSeat(iterator.next(), clock2);
                    placeSeat(iterator.next(), clock4);
                    placeSeat(iterator.next(), clock8);
                    placeSeat(iterator.next(), clock3);
                    break;
                case 6:
                    placeSeat(iterator.next(), clock2);
                    placeSeat(iterator.next(), clock3);
                    placeSeat(iterator.next(), clock4);
                    placeSeat(iterator.next(), clock8);
                    placeSeat(iterator.next(), clock9);
                    placeSeat(iterator.next(), clock10);
                    break;
                case 7:
                    placeSeat(iterator.next(), clock6);
                    placeSeat(iterator.next(), clock2);
                    placeSeat(iterator.next(), clock3);
                    placeSeat(iterator.next(), clock4);
                    placeSeat(iterator.next(), clock8);
                    placeSeat(iterator.next(), clock9);
                    placeSeat(iterator.next(), clock10);
                    break;
                case 8:
                    placeSeat(iterator.next(), clock6);
                    placeSeat(iterator.next(), clock2);
                    placeSeat(iterator.next(), clock3);
                    placeSeat(iterator.next(), clock4);
                    placeSeat(iterator.next(), clock8);
                    placeSeat(iterator.next(), clock9);
                    placeSeat(iterator.next(), clock10);
                    placeSeat(iterator.next(), clock11);
                    break;
                case 9:
                    placeSeat(iterator.next(), clock6);
                    placeSeat(iterator.next(), clock2);
                    placeSeat(iterator.next(), clock3);
                    placeSeat(iterator.next(), clock4);
                    placeSeat(iterator.next(), clock8);
                    placeSeat(iterator.next(), clock9);
                    placeSeat(iterator.next(), clock10);
                    placeSeat(iterator.next(), clock11);
                    placeSeat(iterator.next(), clock12);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Fills a seat from a player entry. Money goes into the gold or coin side of the balance
     * according to the room's coin kind, and null money leaves the balance unset. The seat gets
     * the player id as slot index, owner selection, the master flag from masterId, both lookup
     * entries and the player's bet map.
     */
    private void placeSeat(PlayerData player, ClockWidgetBase area) {
        area.setVisible(true);
        AccountDetails accountDetails = new AccountDetails(player.getName());
        accountDetails.setAvatar(player.getAvatar());
        accountDetails.setLevel(player.getLevel());
        accountDetails.setExperience(player.getExperience());
        accountDetails.setDisplayName(player.getDisplayName());
        if (player.getMoney() != null) {
            if (session.get(RoomSettings.class).getCoinKind().intValue() == CoinKind.GOLD.getId()) {
                accountDetails.setBalance(new BetAmount(player.getMoney(), Long.valueOf(0L), 0L));
            } else {
                accountDetails.setBalance(new BetAmount(Long.valueOf(0L), player.getMoney(), 0L));
            }
        }
        area.getOwner().setDetailsVisible(true);
        area.setRecord(accountDetails);
        area.setSlotIndex(player.getPlayerId());
        if (ownerName != null && ownerName.equalsIgnoreCase(area.getTitle())) {
            area.setSelected(true);
        }
        if (masterId != null && area.getSlotIndex() == masterId.intValue()) {
            area.setMaster(true);
        } else {
            area.setMaster(false);
        }
        AREAS_BY_NAME.put(player.getName(), area);
        AREAS_BY_ID.put(player.getUserId(), area);
        // The same map object is stored in BETS_BY_PLAYER and given to the seat, so the seat's
        // bets carry over to the next reseat until onRestarted clears the map.
        if (BETS_BY_PLAYER.get(player.getPlayerId()) != null) {
            area.setBets(BETS_BY_PLAYER.get(player.getPlayerId()));
        } else {
            HashMap<BetType2, Map<Bet2, Integer>> bets = new HashMap<>();
            BETS_BY_PLAYER.put(player.getPlayerId(), bets);
            area.setBets(bets);
        }
        // show2 runs only in WAITING, for a ready player whose seat is not selected.
        if (state == GameState.WAITING && player.isReady() && !area.isSelected()) {
            area.show2();
        }
    }

    /**
     * Stops and resets the countdown and hides it together with scoreCounter. refreshStatus and
     * onGameFinished show scoreCounter again after calling this.
     */
    private void hideCountdown() {
        countdown.clearActions();
        countdown.reset();
        countdown.setVisible(false);
        scoreCounter.setVisible(false);
    }

    /**
     * Advances the stage by the frame delta and draws it. Every timed action, including the
     * delayed settlement scheduled by onGameResult, runs through this act call.
     */
    @Override
    public void render() {
        Gdx.graphics.getGL20().glClear(16384);
        stage.act(Gdx.graphics.getDeltaTime());
        stage.draw();
    }

    protected boolean isWaiting() {
        return state == GameState.WAITING;
    }

    protected List<PlayerData> getPlayers() {
        return players;
    }

    /**
     * Static lookup by slot index (player id), scanning the seats in AREAS_BY_NAME; returns null
     * when no seat has that index. Widgets reset to -1 are not in the map, so -1 finds nothing.
     */
    public static ClockWidgetBase getAreaByNumber(int playerId) {
        Iterator<ClockWidgetBase> iterator = AREAS_BY_NAME.values().iterator();
        ClockWidgetBase area;
        while (iterator.hasNext()) {
            area = iterator.next();
            if (area.getSlotIndex() == playerId) {
                return area;
            }
        }
        area = null;
        return area;
    }

    /**
     * Keyed by player name; null when that player is not seated.
     */
    protected ClockWidgetBase getAreaByName(String name) {
        return AREAS_BY_NAME.get(name);
    }

    /**
     * Keyed by user id, which is not the slot index that getAreaByNumber uses.
     */
    protected ClockWidgetBase getAreaById(Integer userId) {
        return AREAS_BY_ID.get(userId);
    }

    public Stage getStage() {
        return stage;
    }

    @Override
    public void pause() {}

    /**
     * Initial size and centred position only; the status handlers replace the size and call
     * placeStatusImage for the position.
     */
    private void createStatusImage() {
        statusImage = new Image();
        statusImage.setSize(100.0F, 10.0F);
        statusImage.setPosition((getStage().getWidth() - statusImage.getWidth()) / 2.0F, (getStage().getHeight() - statusImage.getHeight()) / 2.0F + 20.0F);
    }

    /**
     * Centres the status image horizontally at y 75 and sets scoreCounter at its right end. An
     * image 200 wide starting at x 300 puts the counter at x 460, 8 below the image. Adding it to
     * root again moves the image to the top of the draw order.
     */
    private void placeStatusImage() {
        statusImage.setPosition((getStage().getWidth() - statusImage.getWidth()) / 2.0F, 75.0F);
        scoreCounter.setPosition(statusImage.getX() + statusImage.getWidth() - 40.0F, statusImage.getY() - 8.0F);
        root.addActor(statusImage);
    }

    /**
     * Shows the first frame of startButtonFrames at 226 by 111, centred on the stage.
     * refreshStatus adds it to root only for a ready, selected user with at least two players.
     */
    private void createStartButton() {
        ImageButtonStyle imageButtonStyle = new ImageButtonStyle();
        imageButtonStyle.up = new TextureRegionDrawable(TextureManager.get().startButtonFrames.get(0));
        startButton = new ImageButton(imageButtonStyle);
        startButton.setSize(226.0F, 111.0F);
        startButton.setPosition((getStage().getWidth() - startButton.getWidth()) / 2.0F, (getStage().getHeight() - startButton.getHeight()) / 2.0F);
        startButton.addListener(new FadeButtonListener(this));
    }

    /**
     * Sized to the confirm icon and placed 80 below centre, with a RemoveDialogListener. It is not
     * added to root here.
     */
    private void createConfirmButton() {
        ImageButtonStyle imageButtonStyle = new ImageButtonStyle();
        imageButtonStyle.up = new TextureRegionDrawable(TextureManager.get().confirmIcon);
        confirmButton = new ImageButton(imageButtonStyle);
        confirmButton.setSize(TextureManager.get().confirmIcon.getRegionWidth(), TextureManager.get().confirmIcon.getRegionHeight());
        confirmButton.setPosition((getStage().getWidth() - confirmButton.getWidth()) / 2.0F, getStage().getHeight() / 2.0F - 80.0F);
        confirmButton.addListener(new RemoveDialogListener(this));
    }

    /**
     * Refreshes the stake labels from the multiplier and the room settings. Coin rooms show the
     * room's bet value and caption with the coin currency, and any other coin kind clears the
     * table label and uses gold. Every seat button is told the room's coin kind, and the board's
     * chip value is set from currentMultiplier.
     */
    private void updateInfo(Integer multiplier) {
        titleLabel.setText("X\u00d3C \u0110\u0128A");
        titleLabel.setVisible(false);
        if (betLabel != null) {
            betLabel.setText(context.get(MoneyFormatter.class).format(multiplier.intValue()));
        }
        if (tableLabel != null && session.get(RoomSettings.class).getCoinKind().intValue() == CoinKind.COIN.getId()) {
            tableLabel.setText(String.valueOf(session.get(RoomSettings.class).getBet()));
            scoreLabel.setCurrency(Currency.COIN);
            tableCaption.setVisible(true);
            currencyLabel.setText("Xu:");
        } else {
            tableLabel.setText("");
            tableCaption.setVisible(false);
            scoreLabel.setCurrency(Currency.GOLD);
            currencyLabel.setText("V\u00e0ng:");
        }
        button10.setCurrencyType(session.get(RoomSettings.class).getCoinKind());
        button2.setCurrencyType(session.get(RoomSettings.class).getCoinKind());
        button3.setCurrencyType(session.get(RoomSettings.class).getCoinKind());
        button4.setCurrencyType(session.get(RoomSettings.class).getCoinKind());
        button6.setCurrencyType(session.get(RoomSettings.class).getCoinKind());
        button8.setCurrencyType(session.get(RoomSettings.class).getCoinKind());
        button9.setCurrencyType(session.get(RoomSettings.class).getCoinKind());
        button11.setCurrencyType(session.get(RoomSettings.class).getCoinKind());
        button12.setCurrencyType(session.get(RoomSettings.class).getCoinKind());
        panelButton.setCurrencyType(session.get(RoomSettings.class).getCoinKind());
        betBoard.setChipValue(currentMultiplier());
    }

    /**
     * Attaches an InviteListener that holds this screen and the button.
     */
    protected void addPanel(ActionButton panel) {
        panel.addListener(new InviteListener(this, panel));
    }

    /**
     * Detaches root from screenRoot; onEnter adds it back.
     */
    @Override
    public void exit() {
        root.remove();
    }

    @Override
    protected Group buildRootGroup() {
        return root;
    }

    /**
     * Reports whether the actors have been built, which stays true after the first onEnter.
     */
    @Override
    public boolean isActive() {
        return built;
    }

    /**
     * Session listener callback that keeps the profile and account fields in step with the
     * session. Handlers that read them use whatever the last update set.
     */
    @Override
    public void onUpdate(UserProfile userProfile) {
        profile = userProfile;
        account = profile.getAccount();
    }

    /**
     * Drops both references when the session is cleared.
     */
    @Override
    public void onClear() {
        profile = null;
        account = null;
    }
}
