/*
 * Runs the card-table screen. It builds the scene2d table once, keeps a list of seated players and
 * a list of players shown as waiting to play, and turns server events into seat layouts, card
 * movements, timers and dialogs. processStates is the single entry point for event batches. Each
 * handler updates gameState or the player lists, then calls layoutSeats and updateStatus to
 * redraw. layoutSeats rebuilds the seat lookup maps that handlers use to find a seat by player id,
 * name or seat number. Leaving the screen detaches tableGroup, and re-entering reattaches it and
 * restores an empty table.
 */
package game.table2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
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
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import game.app.EngineHolder;
import game.app.core.CoinKind;
import game.app.core.Discard;
import game.app.core.GameType;
import game.app.core.cards.Card;
import game.app.core.cards.Rank;
import game.config.GameConfig;
import game.config.TlmnConfig;
import game.app.core.event.EventBus;
import game.app.core.event.GameEvent;
import game.app.core.player.PlayerData;
import game.di.ServiceLocator;
import game.app.core.session.Listener;
import game.app.core.session.PlayerSession;
import game.app.core.session.profile.CurrencyRecord;
import game.app.core.session.profile.PlayerProfile;
import game.app.core.session.room.RoomEntry;
import game.app.core.session.room.RoomInfo;
import game.app.core.model.AccountDetails;
import game.app.core.model.BetAmount;
import game.app.core.model.UserProfile;
import game.assets.texture.atlas.AtlasAsset;
import game.app.common.MoneyFormatter;
import game.assets.AnalyticsTracker;
import game.assets.GameAssets;
import game.assets.TextureManager;
import game.a.d.e.moderation.KickTypeEvent;
import game.a.d.e.moderation.EmptyEvent;
import game.a.d.e.moderation.FlagEvent;
import game.net.message.ResultCodeEvent;
import game.net.message.GameCancelStartEvent;
import game.net.message.GameStartEvent;
import game.net.message.GameStartedEvent;
import game.net.message.GameUserContinueEvent;
import game.net.message.NewRoomOwnerEvent;
import game.net.message.NewUserEnterEvent;
import game.net.message.ObjectListEvent;
import game.net.message.RoomSettings;
import game.net.message.TaiXiuEventHandler;
import game.net.message.UserProfileEvent;
import game.net.message.UserRemoveEvent;
import game.net.message.UserUpdateEvent;
import game.a.d.e.shop.PlaceholderEvent;
import game.a.d.e.shop.economy.DataEvent;
import game.a.d.e.shop.economy.UserInfoEvent;
import game.a.d.e.shop.economy.IdEvent;
import game.a.d.e.shop.economy.JarExplodedEvent;
import game.a.d.e.shop.economy.JarHistoriesEvent;
import game.a.d.e.shop.economy.LeaderboardListEvent;
import game.a.d.e.shop.economy.TextEvent;
import game.core.client.message.system.notice.PopupEvent;
import game.protocol.base.outgoing.OutboundCommands;
import game.gameplay.GameCommander;
import game.login.LoginType;
import game.login.NettyLoginCommander;
import game.ui.hud.FrameGroup;
import game.ui.hud.NameLabelGroup;
import game.ui.hud.RankingPanel;
import game.ui.dialog.DialogManager;
import game.ui.dialog.LoadingSpinner;
import game.ui.dialog.ToastDialog;
import game.screen.state.ScreenMetrics;
import game.screen.state.StageScreen;
import game.screen.state.State;
import game.app.cards.deck.CardDeck;
import game.core.graphics.card.CardActor;
import game.core.graphics.card.Deck;
import game.ui.BetPanel;
import game.ui.ChipLayer;
import game.bet.SicBoPanel;
import game.loading.ActorFactory;
import game.loading.ButtonFactory;
import game.lobby.home.LobbyScreen;
import game.login2.LoginScreen;
import game.core.widget.screen.popup.NotificationPopup;
import game.account.ui.RankingPresenter;
import game.account.ui.RoomScreen;
import game.result.ui.ActionButton;
import game.result.ui.ActionHandler;
import game.result.ui.Alignment;
import game.result.ui.AnimatedFrameActor;
import game.result.ui.CardCounter;
import game.result.ui.CardHand;
import game.result.ui.ChipPanel;
import game.result.ui.CountdownView;
import game.result.ui.FloatingTextLayer;
import game.result.ui.FrameAnimationActor;
import game.result.ui.MessageBubble;
import game.result.ui.PlayerListPanel;
import game.result.ui.ResultPanelHost;
import game.result.ui.ScoreCounter;
import game.ui.result.BouncingImage;
import game.ui.result.ResultBadge;
import game.cardtable.view.BasePanel;
import game.cardtable.view.SeatView;
import game.cardtable.view.TablePanel;
import game.cards.logic.CardActorDecorator;
import game.cards.logic.PlacementRank;
import game.room.net.RoundFinishedEvent;
import game.room.net.PlayersEvent;
import game.room.net.RankingEvent;
import game.room.net.CountdownEvent;
import game.room.net.SeatedPlayersEvent;
import game.room.net.ResultsEvent;
import game.room.net.CardsEvent;
import game.room.net.TableStateEvent;
import game.room.net.TableEvent;
import game.room.net.TimeoutEvent;
import game.room.model2.Seat;
import game.room.model2.PlayerState;
import game.table.state.TableCounters;
import game.table.state.TableState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

/**
 * As a Listener of UserProfile, it swaps in the new profile and its account through onUpdate and
 * onClear. That account object is what the own seat displays and what updateStatus writes level
 * and experience into.
 */
public class GameTableScreen extends StageScreen implements Listener<UserProfile> {
    private BasePanel bottomSeat;
    private TablePanel ownSeat;
    CardHand cardArea;
    private CardActorDecorator cardMapper;
    private CountdownView countdown;
    private ScoreCounter turnTimer;
    private Label messageLabel;
    /**
     * Last full table snapshot, stored as processStates passes it on to onTableState.
     */
    private TableStateEvent latestUpdate;
    private BitmapFont labelFont;
    PlayerData selfPlayer;
    private PlayerData selfWaiting;
    private RankingPanel resultPanel;
    NameLabelGroup rankBadge;
    private Button playButton;
    private Button passButton;
    private Button deselectButton;
    private Button sortButton;
    private Button readyButton;
    private Button unreadyButton;
    private Button continueButton;
    private ActionButton topInfo;
    private ActionButton leftInfo;
    private ActionButton rightInfo;
    private ActionButton bottomInfo;
    private ActionButton extraInfo;
    private Label gameTypeLabel;
    private Label tableLabel;
    private Label currencyLabel;
    private BouncingImage bouncingArrow;
    private Image logoImage;
    private Label roomIdLabel;
    private Label moneyLabel;
    private Image backgroundImage;
    public Button startButton;
    public Image statusImage;
    public Label statusLabel;
    /**
     * Counters from the latest table snapshot. They are null until the first TableStateEvent,
     * which is why getBet falls back to 0.
     */
    private TableCounters tableCounters;
    /**
     * Set after the first full build in onEnter. Later entries take the restore path instead of
     * rebuilding widgets, and isActive reports this flag.
     */
    private boolean initialized;
    private BasePanel topSeat;
    private BasePanel leftSeat;
    private BasePanel rightSeat;
    /**
     * Orders players for the seat layout.
     */
    protected final Comparator<PlayerData> comparator = new SeatOrderComparator(this);
    /**
     * Table phase. Handlers set it before calling layoutSeats and updateStatus, which both read
     * it. In PLAYING, panels that had no record are hidden, and only WAITING and STARTING show the
     * status widgets.
     */
    TableState gameState = TableState.WAITING;
    /**
     * Players bound to registered seats by layoutSeats, so they can be found by id, name and seat
     * number. onTableState fills it from the snapshot's hand list in every phase, so it also holds
     * the seated players during play.
     */
    private final List<PlayerData> waitingPlayers = new ArrayList<PlayerData>(4);
    /**
     * Players bound without registering and shown dimmed or marked as waiting in free seats. It is
     * filled from the snapshot's discard list and from users who enter while gameState is PLAYING.
     * Lookups for these players find no seat, so their per-player events are skipped.
     */
    private final List<PlayerData> playingPlayers = new ArrayList<PlayerData>(4);
    /**
     * Labels that hideMoneyEffects hides together with the seat effect layers.
     */
    private final List<ActionHandler> cardLabels = new ArrayList<ActionHandler>(5);
    /**
     * Lookup maps rebuilt by every layoutSeats call. seatsByName also backs findSeatByPlayerId and
     * the loops that reset, clear or deal to every registered seat.
     */
    private final Map<String, BasePanel> seatsByName = new HashMap<String, BasePanel>(4);
    private final Map<Integer, BasePanel> seatsById = new HashMap<Integer, BasePanel>(4);
    /**
     * Every seat panel, in the fixed order left, right, top, bottom, own. It is used wherever all
     * panels must be touched whether or not they are registered, such as visibility, effects and
     * emotes.
     */
    private final List<BasePanel> seatPanels = new ArrayList<BasePanel>(4);
    /**
     * Name of the room owner, compared case-insensitively with player names and seat titles.
     * onEnter resets it to its initial value on each entry, and onTableState or onNewOwner replace
     * it once the owner's player id matches a player.
     */
    public String ownerName = "noOwner";
    /**
     * True from onRoundEnd until onNewRound or restoreTable. onMoneyUpdate passes it to each seat
     * so the result display knows whether the round is over.
     */
    private boolean roundEnded = false;
    boolean turnPending = false;
    private final GameAssets resources;
    private final ScreenMetrics screenMetrics;
    final OutboundCommands outboundCommands;
    final GameCommander gameCommander;
    final PlayerSession gameData;
    UserProfile currentUser;

    private final ResultPanelHost resultHost;
    private AccountDetails accountDetails;
    private final AssetManager assetManager;
    private final DialogManager dialogManager;
    final ToastDialog toastManager;
    private final LoadingSpinner soundManager;
    private final FrameGroup screenStage;
    /**
     * Root of everything this screen draws. It is built once, added to the shared frame group on
     * each onEnter and detached in exit.
     */
    private final Group tableGroup;
    /**
     * Game options. They may be null from the session, in which case onEnter creates defaults, and
     * restoreTable reloads them from the engine's session on every entry.
     */
    TlmnConfig tableConfig;

    /**
     * Resolves services from the locator. It reads the UserProfile and its account immediately, so
     * the session must already hold a profile when the screen is constructed.
     */
    public GameTableScreen(ServiceLocator locator) {
        super(locator);
        resources = locator.get(GameAssets.class);
        screenMetrics = locator.get(ScreenMetrics.class);
        outboundCommands = locator.get(OutboundCommands.class);
        gameCommander = locator.get(GameCommander.class);
        gameData = locator.get(PlayerSession.class);
        currentUser = gameData.get(UserProfile.class);
        resultHost = new ResultPanelHost(locator);
        accountDetails = currentUser.getAccount();
        assetManager = locator.get(AssetManager.class);
        dialogManager = locator.get(DialogManager.class);
        toastManager = locator.get(ToastDialog.class);
        soundManager = locator.get(LoadingSpinner.class);
        screenStage = locator.get(FrameGroup.class);
        tableGroup = new Group();
        tableConfig = gameData.get(GameConfig.class).getTlmnConfig();
    }

    @Override
    public void onUpdate(UserProfile userProfile) {
        // Keeps currentUser and accountDetails paired. The own seat shows accountDetails, so a new
        // profile appears at the next layoutSeats.
        currentUser = userProfile;
        accountDetails = currentUser.getAccount();
    }

    @Override
    public void onClear() {
        // Drops both references together when the profile is cleared.
        currentUser = null;
        accountDetails = null;
    }

    @Override
    public void resume() {
        // Sends the leave-room command and then shows the loading spinner with argument 2.
        outboundCommands.leaveRoom();
        soundManager.show(2);
    }

    @Override
    public String getName() {
        return "game.tlmn";
    }

    @Override
    protected void onEnter(State state) {
        ownerName = "noOwner";
        screenStage.addActor(tableGroup);
        if (initialized) {
            // Screen re-entering after back navigation — just restore UI state
            AnalyticsTracker.getInstance().onTableEnter();
            restoreTable();
            // Re-entry keeps all widgets and only re-reads the jar value into the badge and
            // reloads the quick messages.
            refreshRankBadge();
            applyRoomEntries(context.get(PlayerListPanel.class));
        } else {
            // First entry: the player list panel is emptied and given the room's quick messages
            // before any table widget exists.
            dialogManager.initDialogs();
            PlayerListPanel listPanel = context.get(PlayerListPanel.class);
            listPanel.reset();
            listPanel.clearMessages();
            applyRoomEntries(listPanel);
            playingPlayers.clear();
            waitingPlayers.clear();

            // Obtain textures directly from TextureManager
            TextureRegion avatarSelf = TextureManager.getOrCreate().slotFrame;
            TextureRegion avatarOther = TextureManager.getOrCreate().slotFrame;
            AtlasAsset cardAtlas = resources.getFullCardAtlas();
            TextureRegion plusTex = TextureManager.getOrCreate().plusIcon;
            TextureRegion allInTex = TextureManager.getOrCreate().cardBack;
            BitmapFont normalFont = resources.normalFont;
            labelFont = resources.labelFont;
            BitmapFont boldFont = resources.boldFont;

            // One winner label is passed to all five seat panels, so they share it.
            ActionHandler winnerLabel = new ActionHandler(resources.bubbleBackground, normalFont);

            // Prepare textures for banner panels
            TextureRegion bgFrame = TextureManager.getOrCreate().panelBackground;
            TextureRegionDrawable winnerFrame = new TextureRegionDrawable(new TextureRegion(bgFrame));
            TextureRegionDrawable menuImage = new TextureRegionDrawable(new TextureRegion(avatarSelf));
            TextureRegionDrawable topPanelImage = new TextureRegionDrawable(new TextureRegion(avatarOther));
            TextureRegionDrawable bottomPanelImage = new TextureRegionDrawable(new TextureRegion(TextureManager.getOrCreate().slotFrame));
            TextureRegion arrowTex = TextureManager.getOrCreate().arrow;

            // Game assets & shared resources
            AtlasAsset fullDeckAsset = assetManager.get(GameAssets.CARD_ATLAS, AtlasAsset.class);
            turnTimer = new ScoreCounter(assetManager);

            // Status widgets
            createStatusLabel(resources.statusBackground, boldFont);
            createStartButton();
            createStatusImage();

            // Banner panels
            topInfo = new ActionButton(winnerFrame, resources.avatarFrame, resources.avatarMask, normalFont, labelFont, menuImage, topPanelImage, bottomPanelImage);
            leftInfo = new ActionButton(winnerFrame, resources.avatarFrame, resources.avatarMask, normalFont, labelFont, menuImage, topPanelImage, bottomPanelImage);
            rightInfo = new ActionButton(winnerFrame, resources.avatarFrame, resources.avatarMask, normalFont, labelFont, menuImage, topPanelImage, bottomPanelImage);
            bottomInfo = new ActionButton(winnerFrame, resources.avatarFrame, resources.avatarMask, normalFont, labelFont, menuImage, topPanelImage, bottomPanelImage);
            extraInfo = new ActionButton(winnerFrame, resources.avatarFrame, resources.avatarMask, normalFont, labelFont, menuImage, topPanelImage, bottomPanelImage);

            topInfo.setIcon(new TextureRegionDrawable(new TextureRegion(plusTex)));
            leftInfo.setIcon(new TextureRegionDrawable(new TextureRegion(plusTex)));
            rightInfo.setIcon(new TextureRegionDrawable(new TextureRegion(plusTex)));
            bottomInfo.setIcon(new TextureRegionDrawable(new TextureRegion(plusTex)));
            extraInfo.setIcon(new TextureRegionDrawable(new TextureRegion(plusTex)));

            topInfo.setEffect(new AnimatedFrameActor(assetManager));
            leftInfo.setEffect(new AnimatedFrameActor(assetManager));
            rightInfo.setEffect(new AnimatedFrameActor(assetManager));
            bottomInfo.setEffect(new AnimatedFrameActor(assetManager));
            extraInfo.setEffect(new AnimatedFrameActor(assetManager));

            addSeatClickListener(topInfo);
            addSeatClickListener(leftInfo);
            addSeatClickListener(rightInfo);
            addSeatClickListener(bottomInfo);

            // Floating text layers
            CardDeck deckPanel = new CardDeck(fullDeckAsset);
            FloatingTextLayer topPanel = new FloatingTextLayer(deckPanel);
            FloatingTextLayer leftPanel = new FloatingTextLayer(deckPanel);
            FloatingTextLayer rightPanel = new FloatingTextLayer(deckPanel);
            FloatingTextLayer bottomPanel = new FloatingTextLayer(deckPanel);
            FloatingTextLayer ownPanel = new FloatingTextLayer(deckPanel);

            // Message bubbles
            LabelStyle bubbleLabelStyle = new LabelStyle();
            bubbleLabelStyle.font = normalFont;
            bubbleLabelStyle.fontColor = Color.BLACK;
            // Only the top bubble gets an explicit TOP_CENTER alignment; the others use the
            // constructor's default.
            MessageBubble topMsg = new MessageBubble(screenMetrics, 20, 150f, resources.bubbleBackground, null, bubbleLabelStyle, Alignment.TOP_CENTER);
            MessageBubble leftMsg = new MessageBubble(screenMetrics, 20, 150f, resources.bubbleBackground, null, bubbleLabelStyle);
            MessageBubble rightMsg = new MessageBubble(screenMetrics, 20, 150f, resources.bubbleBackground, null, bubbleLabelStyle);
            MessageBubble bottomMsg = new MessageBubble(screenMetrics, 20, 150f, resources.bubbleBackground, null, bubbleLabelStyle);
            MessageBubble ownMsg = new MessageBubble(screenMetrics, 20, 150f, resources.bubbleBackground, null, bubbleLabelStyle);

            // Card Actor Mapper
            this.cardMapper = new CardActorDecorator(new Deck(cardAtlas), TextureManager.getOrCreate().cardRegions);
            resultPanel = new RankingPanel(context, deckPanel);
            resultPanel.build();

            // Rank badge
            rankBadge = new NameLabelGroup(context);
            rankBadge.build();
            refreshRankBadge();

            // Global card hand
            cardArea = new CardHand(screenMetrics, allInTex, TextureManager.getOrCreate().cardShadow);

            // Card counters
            LabelStyle countStyle = new LabelStyle();
            countStyle.font = resources.getCounterFont();
            countStyle.fontColor = Color.WHITE;
            CardCounter topCounter = new CardCounter(13, allInTex, countStyle);
            CardCounter leftCounter = new CardCounter(13, allInTex, countStyle);
            CardCounter rightCounter = new CardCounter(13, allInTex, countStyle);
            CardCounter bottomCounter = new CardCounter(13, allInTex, countStyle);

            // Chips
            LabelStyle chipStyle = new LabelStyle();
            chipStyle.font = normalFont;
            chipStyle.fontColor = Color.GREEN;
            ChipPanel topChips = new ChipPanel(assetManager);
            ChipPanel leftChips = new ChipPanel(assetManager);
            ChipPanel rightChips = new ChipPanel(assetManager);
            ChipPanel bottomChips = new ChipPanel(assetManager);
            ChipPanel ownChips = new ChipPanel(assetManager);

            bouncingArrow = new BouncingImage(new TextureRegion(arrowTex));
            bouncingArrow.setVisible(false);

            // Emote animations
            FrameAnimationActor topEmote = new FrameAnimationActor(assetManager);
            FrameAnimationActor leftEmote = new FrameAnimationActor(assetManager);
            FrameAnimationActor rightEmote = new FrameAnimationActor(assetManager);
            FrameAnimationActor bottomEmote = new FrameAnimationActor(assetManager);
            FrameAnimationActor ownEmote = new FrameAnimationActor(assetManager);

            // Result badges
            ResultBadge topResultBadge = new ResultBadge(assetManager);
            ResultBadge leftResultBadge = new ResultBadge(assetManager);
            ResultBadge rightResultBadge = new ResultBadge(assetManager);
            ResultBadge bottomResultBadge = new ResultBadge(assetManager);
            ResultBadge ownResultBadge = new ResultBadge(assetManager);
            // Falls back first to the session's config and then to built-in defaults. onRoundEnd
            // uses the second value as its countdown length, so the defaults give a 10 second
            // end-of-game countdown.
            if (tableConfig == null) {
                tableConfig = gameData.get(GameConfig.class).getTlmnConfig();
            }
            if (tableConfig == null) {
                tableConfig = new TlmnConfig();
                tableConfig.setFirstValue(10);
                tableConfig.setSecondValue(10);
            }
            // The four opponent seats share the card mapper, winner label, central card hand and
            // back texture. Each one has its own banner, bubble, floating layer, chips, emote,
            // badge and counter.
            topSeat = new SeatView(tableConfig, screenMetrics, Seat.TOP, topInfo, topMsg, topPanel, cardMapper, winnerLabel,
                    cardArea, topChips, topEmote, topResultBadge, topCounter, allInTex);
            leftSeat = new SeatView(tableConfig, screenMetrics, Seat.LEFT, leftInfo, leftMsg, leftPanel, cardMapper, winnerLabel,
                    cardArea, leftChips, leftEmote, leftResultBadge, leftCounter, allInTex);
            rightSeat = new SeatView(tableConfig, screenMetrics, Seat.RIGHT, rightInfo, rightMsg, rightPanel, cardMapper, winnerLabel,
                    cardArea, rightChips, rightEmote, rightResultBadge, rightCounter, allInTex);
            bottomSeat = new SeatView(tableConfig, screenMetrics, Seat.BOTTOM, bottomInfo, bottomMsg, bottomPanel, cardMapper, winnerLabel,
                    cardArea, bottomChips, bottomEmote, bottomResultBadge, bottomCounter, allInTex);
            // Starts hidden. layoutSeats shows it again when the local player is not among the
            // seated players.
            bottomSeat.setVisible(false);

            // Action buttons
            initTableButtons();

            // Own seat panel with buttons and timers
            ownSeat = new TablePanel(screenMetrics, resultHost, gameCommander, playButton, passButton, deselectButton, sortButton, readyButton,
                    unreadyButton, continueButton, tableConfig, extraInfo, ownMsg, ownPanel, cardMapper, winnerLabel,
                    cardArea, bouncingArrow, ownChips, ownEmote, ownResultBadge, toastManager);

            // Populate seat lists
            seatPanels.add(leftSeat);
            seatPanels.add(rightSeat);
            seatPanels.add(topSeat);
            seatPanels.add(bottomSeat);
            seatPanels.add(ownSeat);

            LabelStyle labelStyle = new LabelStyle();
            labelStyle.font = labelFont;
            labelStyle.background = new TextureRegionDrawable(resources.getMessageBackground());
            messageLabel = new Label("", labelStyle);
            messageLabel.setY(90);
            messageLabel.setVisible(false);
            countdown = new CountdownView(screenMetrics, TextureManager.getOrCreate().countdownFrame, resources.boldFont);
            countdown.setScale(0.8f);
            countdown.setPosition((stage.getWidth() - countdown.getWidth()) / 2, (stage.getHeight() - countdown.getHeight()) / 2);

            // hideTimers touches countdown, turnTimer and bouncingArrow, so it must run after all
            // three exist.
            hideTimers();

            // Background
            backgroundImage = new Image(TextureManager.getOrCreate().tableBackground);
            backgroundImage.setSize(stage.getWidth(), stage.getHeight());
            backgroundImage.setPosition(0, 0);
            Table menuTable = new Table();
            // The menu bar spans the stage width minus a margin of five units scaled by the aspect
            // ratio. It is 55 high and sits five units below the top edge.
            menuTable.setSize(stage.getWidth() - 5 * screenMetrics.getAspectRatio(), 55);
            Image backButton = ActorFactory.createCornerImage(resources, stage.getWidth(), stage.getHeight());
            backButton.addListener(new BackClickListener(this));
            menuTable.add(backButton).size(45, 42).expand().left();
            menuTable.setPosition(screenMetrics.getAspectRatio() * 5, stage.getHeight() - menuTable.getHeight() - 5);
            ImageButtonStyle settingsStyle = new ImageButtonStyle();
            settingsStyle.up = new TextureRegionDrawable(TextureManager.getOrCreate().settingsIcon);
            settingsStyle.down = new TextureRegionDrawable(TextureManager.getOrCreate().settingsIcon);

            // Drawn with the settings icon but wired to PlayNowClickListener. The rank badge gets
            // ReadyClickListener.
            ImageButton gift = new ImageButton(settingsStyle);
            gift.addListener(new PlayNowClickListener(this));
            rankBadge.addListener(new ReadyClickListener(this));
            // The rank badge joins the menu only when the user has a jar at build time; it is
            // never added later.
            if (currentUser != null && currentUser.getJar() != null)
                menuTable.add(rankBadge).size(115, 32).right().padRight(5).padTop(-15);

            menuTable.add(gift).size(45, 42).right().padRight(screenMetrics.getAspectRatio() * 5);
            LabelStyle infoLabelStyle = new LabelStyle();
            infoLabelStyle.font = resources.normalFont;
            infoLabelStyle.fontColor = Color.WHITE;
            LabelStyle infoValueStyle = new LabelStyle();
            infoValueStyle.font = labelFont;
            infoValueStyle.fontColor = Color.YELLOW;

            logoImage = new Image();

            Table infoTable = new Table();
            // Nine-patch with fixed 4-pixel borders on every side, so only the centre stretches to
            // fit the label row.
            infoTable.setBackground(new NinePatchDrawable(new NinePatch(TextureManager.getOrCreate().infoFrame, 4, 4, 4, 4)));

            gameTypeLabel = new Label("Cược:", infoLabelStyle);
            gameTypeLabel.setAlignment(Align.left);
            currencyLabel = new Label("Cược:", infoLabelStyle);
            currencyLabel.setAlignment(Align.left);
            roomIdLabel = new Label("", infoLabelStyle);
            roomIdLabel.setAlignment(Align.left);
            tableLabel = new Label(" | Bàn:", infoLabelStyle);
            tableLabel.setAlignment(Align.left);
            moneyLabel = new Label("", infoLabelStyle);
            moneyLabel.setAlignment(Align.left);

            infoTable.add(gameTypeLabel).padLeft(3);
            infoTable.add(new Label("|", infoLabelStyle)).padLeft(3);
            infoTable.add(currencyLabel).padLeft(3);
            infoTable.add(roomIdLabel).padLeft(3).left();
            infoTable.add(tableLabel).padLeft(3);
            infoTable.add(moneyLabel).left().padLeft(3);
            infoTable.setSize(204, 48);
            // Fixed 204 by 48 box at x 60, flush with the top of the stage.
            infoTable.setPosition(60, stage.getHeight() - infoTable.getHeight());

            // Assemble table layers
            tableGroup.addActor(backgroundImage);
            tableGroup.addActor(menuTable);
            tableGroup.addActor(topSeat);
            tableGroup.addActor(leftSeat);
            tableGroup.addActor(rightSeat);
            tableGroup.addActor(bottomSeat);
            tableGroup.addActor(bouncingArrow);
            tableGroup.addActor(messageLabel);
            tableGroup.addActor(turnTimer);
            tableGroup.addActor(infoTable);
            tableGroup.addActor(logoImage);
            tableGroup.addActor(ownSeat);
            tableGroup.addActor(cardArea);
            tableGroup.addActor(countdown);

            // Hides the spinner and lays out an empty table. initialized is set only after this
            // completes.
            soundManager.hide();
            restoreTable();

            initialized = true;
            AnalyticsTracker.getInstance().onTableEnter();
        }
    }

    /**
     * Finds the first room entry whose game id matches the current room type and hands its quick
     * messages to the panel. If entries exist but none match, the panel gets null. Without a
     * profile, room info or entries, the panel is left untouched. For example, with entries for
     * games 2 and 5 in a TLDL room, the entry for 5 supplies the messages.
     */
    private void applyRoomEntries(PlayerListPanel listPanel) {
        PlayerProfile profile = context.get(PlayerSession.class).get(PlayerProfile.class);
        if (profile != null && profile.getRoomInfo() != null) {
            RoomInfo roomInfo = profile.getRoomInfo();
            if (roomInfo != null && roomInfo.getEntries() != null && roomInfo.getEntries().size() > 0) {
                Iterator<RoomEntry> iterator = roomInfo.getEntries().iterator();
                List<String> items;
                while (true) {
                    if (!iterator.hasNext()) {
                        items = null;
                        break;
                    }
                    RoomEntry entry = iterator.next();
                    // TLDL rooms use game id 5, all other rooms use 2
                    int gameId = gameData.get(RoomSettings.class).getOwnerId().intValue() == GameType.TLDL.getId() ? 5 : 2;
                    // Entries with a null game id never match and are skipped.
                    if (entry.getGameId() != null && entry.getGameId().intValue() == gameId) {
                        items = entry.getQuickMessages();
                        break;
                    }
                }
                listPanel.setQuickMessages(items);
                return;
            }
        }
    }

    /**
     * Walks the actor tree depth-first and clears actions on leaf actors. Group nodes are only
     * descended into, and their own actions stay.
     */
    private void clearActionsRecursive(Array<Actor> actors) {
        if (actors != null && actors.size > 0) {
            for (Actor actor : actors) {
                if (actor instanceof Group) {
                    clearActionsRecursive(((Group) actor).getChildren());
                    continue;
                }
                actor.clearActions();
            }
        }
    }

    /**
     * Returns a random value between min and max, both inclusive.
     */
    int randomInRange(int min, int max, Random random) {
        if (min > max) {
            throw new IllegalArgumentException("min > max? [" + min + ", " + max + "].");
        }
        // For min 1 and max 6, range is 5 and becomes 6, so nextInt(6)+1 yields 1 to 6. min equal
        // to max gives range 1 and returns min.
        int range = max - min;
        int value;
        // range+1 must fit in an int. When max - min overflows (for example Integer.MIN_VALUE to
        // Integer.MAX_VALUE) or equals Integer.MAX_VALUE, the loop instead draws raw ints until
        // one falls inside the bounds.
        if (range >= 0 && range != Integer.MAX_VALUE) {
            range++;
            value = random.nextInt(range) + min;
        } else {
            do {
                value = random.nextInt();
            } while (value < min || value > max);
        }
        return value;
    }

    /**
     * Shows the jar amount formatted by MoneyFormatter and schedules ScoreUpdateTask on the badge
     * every two seconds, forever. It does nothing until the badge exists and the session profile
     * has a jar.
     */
    private void refreshRankBadge() {
        if (rankBadge != null && gameData.get(UserProfile.class) != null && gameData.get(UserProfile.class).getJar() != null) {
            rankBadge.setDisplayName(context.get(MoneyFormatter.class).format(gameData.get(UserProfile.class).getJar().intValue()));
            rankBadge.addAction(Actions.forever(Actions.delay(2.0F, Actions.run(new ScoreUpdateTask(this)))));
        }
    }

    private void hideTimers() {
        // Clearing the countdown's actions also cancels a ConnectionCheckTask that onTurn may have
        // queued.
        countdown.clearActions();
        countdown.setVisible(false);
        turnTimer.setVisible(false);
        bouncingArrow.setVisible(false);
    }

    /**
     * Only shows the widget; hideTimers is what hides it again.
     */
    private void showCountdown(String title, long seconds) {
        countdown.setTitle(title);
        countdown.setSeconds(seconds);
        countdown.setVisible(true);
    }

    @Override
    public List<GameEvent> processStates(List<GameEvent> events) {
        List<GameEvent> remaining;
        for (GameEvent event : events) {
            // TableEvent subtypes are matched first. The handlers are picked by event type, not by
            // their names: for example, TimeoutEvent goes to onTurn and CardsEvent goes to
            // onRoundEnd.
            if (event instanceof TableEvent) {
                if (event instanceof TimeoutEvent) {
                    onTurn((TimeoutEvent) event);
                    continue;
                }
                if (event instanceof CountdownEvent) {
                    onPass((CountdownEvent) event);
                    continue;
                }
                if (event instanceof SeatedPlayersEvent) {
                    onPlayCards((SeatedPlayersEvent) event);
                    continue;
                }
                if (event instanceof RoundFinishedEvent) {
                    onClearTable();
                    continue;
                }
                if (event instanceof PlayersEvent) {
                    onDeal((PlayersEvent) event);
                    continue;
                }
                if (event instanceof CardsEvent) {
                    onRoundEnd((CardsEvent) event);
                    continue;
                }
                if (event instanceof ResultsEvent) {
                    onResultUpdate((ResultsEvent) event);
                    continue;
                }
                if (event instanceof RankingEvent) {
                    onNewRound((RankingEvent) event);
                    continue;
                }
                if (event instanceof TableStateEvent) {
                    latestUpdate = (TableStateEvent) event;
                    onTableState(latestUpdate);
                    continue;
                }
            }
            if (event instanceof GameStartedEvent) {
                onGameStarted((GameStartedEvent) event);
                continue;
            }
            if (event instanceof GameStartEvent) {
                onGameStart((GameStartEvent) event);
                continue;
            }
            // DataEvent is forwarded to the event bus. Having no continue, it is also checked
            // against the later types and dispatched at the end.
            if (event instanceof DataEvent) {
                context.get(EventBus.class).post(event);
            }
            if (event instanceof GameCancelStartEvent) {
                onCancelStart((GameCancelStartEvent) event);
                continue;
            }
            if (event instanceof NewUserEnterEvent) {
                onUserEnter((NewUserEnterEvent) event);
                continue;
            }
            if (event instanceof NewRoomOwnerEvent) {
                onNewOwner((NewRoomOwnerEvent) event);
                continue;
            }
            if (event instanceof UserRemoveEvent) {
                onUserReady((UserRemoveEvent) event);
                continue;
            }
            if (event instanceof UserProfileEvent) {
                onUserUnready((UserProfileEvent) event);
                continue;
            }
            if (event instanceof GameUserContinueEvent) {
                onUserContinue((GameUserContinueEvent) event);
                continue;
            }
            if (event instanceof ObjectListEvent) {
                onObjectList((ObjectListEvent) event);
                continue;
            }
            if (event instanceof LeaderboardListEvent) {
                onMoneyUpdate((LeaderboardListEvent) event);
                continue;
            }
            if (event instanceof UserUpdateEvent) {
                remaining = onUserRemove((UserUpdateEvent) event, events);
                // An empty result means another player left, and processing goes on with the next
                // event.
                if (!remaining.isEmpty()) {
                    soundManager.hide();
                    stateManager.setState(context.get(LobbyScreen.class));
                    return remaining;
                }
                continue;
            }
            // Switches to the lobby and returns the tail of the batch, including this event.
            // indexOf finds the first equal event, so an equal event earlier in the batch would
            // start the tail there instead.
            if (event instanceof PlaceholderEvent) {
                soundManager.hide();
                stateManager.setState(context.get(LobbyScreen.class));
                remaining = events.subList(events.indexOf(event), events.size());
                return remaining;
            }
            if (event instanceof UserInfoEvent) {
                soundManager.hide();
                // A name with a level opens the error dialog for that code, and a name without a
                // level shows a one-second toast. No name shows nothing; the spinner is hidden in
                // every case.
                UserInfoEvent error = (UserInfoEvent) event;
                if (error.getName() != null) {
                    if (error.getLevel() != null) {
                        showError(error.getName(), error.getLevel().intValue());
                    } else {
                        showToast(error.getName());
                    }
                }
            }
            if (event instanceof EmptyEvent) {
                showDisconnectDialog();
            }
            if (event instanceof TextEvent) {
                soundManager.hide();
                TextEvent notice = (TextEvent) event;
                if (notice.getText() != null) {
                    dialogManager.showInfo(getStage(), Arrays.asList(new String[]{notice.getText()}));
                }
            }
            // Logs in again with the type, user and password saved in the LoginPrefs preferences.
            // PLAYNOW and PASSWORD show the spinner first, and any other type does nothing. Every
            // path continues, so these events never reach the final dispatch.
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
                            context.get(NettyLoginCommander.class).loginPlayNow();
                            continue;
                        case PASSWORD:
                            context.get(LoadingSpinner.class).show(5);
                            context.get(NettyLoginCommander.class).loginPassword(user, pass);
                            continue;
                        default:
                            continue;
                    }
                }
                continue;
            }
            if (event instanceof KickTypeEvent) {
                showDisconnectDialog();
            }
            if (event instanceof IdEvent) {
                // handleKick acts only on id 3.
                handleKick(event);
            }
            if (event instanceof JarExplodedEvent) {
                // Stores the new jar in the session profile. It then pops the ranking panel,
                // centered on the stage, with the event's username, "--" in the middle field and
                // the gold amount.
                currentUser.setJar(((JarExplodedEvent) event).getJar());
                gameData.put(UserProfile.class, currentUser);
                resultPanel.update(((JarExplodedEvent) event).getUsername(), "--", ((JarExplodedEvent) event).getGold().intValue());
                resultPanel.setPosition((stage.getWidth() - resultPanel.getWidth()) / 2.0F, (stage.getHeight() - resultPanel.getHeight()) / 2.0F);
                resultPanel.show(stage);
            }
            if (event instanceof JarHistoriesEvent) {
                context.get(RankingPresenter.class).setItems(((JarHistoriesEvent) event).getJarHistories());
            }
            if (event instanceof PopupEvent) {
                AnalyticsTracker.getInstance().flush();
                context.get(NotificationPopup.class).showIn(stage);
                context.get(NotificationPopup.class).setContent(((PopupEvent) event).getContent());
            }
            if (event instanceof ResultCodeEvent) {
                ResultCodeEvent chat = (ResultCodeEvent) event;
                // The chat code is a player id, matched against seat slot indices, so messages for
                // unregistered seats are dropped.
                BasePanel view = findSeatByPlayerId(chat.getCode().intValue());
                if (view != null) {
                    String name = view.getRecord().getUsername();
                    if (view.getRecord().getUsername().contains("fb") && view.getRecord().getDisplayName() != null) {
                        name = view.getRecord().getDisplayName();
                    }
                    // sender becomes the display name whenever one exists and the username
                    // otherwise. The fb check only changes name, and when the display name is
                    // null, name is the username anyway.
                    String sender = view.getRecord().getDisplayName() != null ? view.getRecord().getDisplayName() : name;
                    if (chat.getText().contains("@emo_royal")) {
                        int emote = 0;
                        try {
                            // The number is read after the 10-character tag, so "@emo_royal7"
                            // gives emote 7. This relies on the tag starting the text, and any
                            // parse failure leaves 0.
                            emote = Integer.parseInt(chat.getText().substring(10, chat.getText().length()));
                        } catch (Exception ignored) {}
                        view.getOwner().showEmoticon(emote);
                    } else {
                        view.setMessage(chat.getText());
                        context.get(PlayerListPanel.class).addMessage(sender, chat.getText());
                    }
                    // Counted for both emotes and text, but only when a seat was found.
                    AnalyticsTracker.getInstance().onChat();
                }
            }
            if (event instanceof GameEvent) {
                // Each event that reaches this point is passed on with the TLMN type and the
                // current minimum bet from getBet.
                TaiXiuEventHandler.dispatch(event, GameType.TLMN, getBet(), 0L);
            }
        }
        remaining = Collections.emptyList();
        return remaining;
    }

    private void handleKick(GameEvent event) {
        // Only id 3, and only while the RoomScreen's disabled flag is off, strips the overlays and
        // shows the disconnect dialog. Other ids are ignored.
        if (((IdEvent) event).getId().intValue() == 3 && !context.get(RoomScreen.class).disabled) {
            removeOverlays();
            showDisconnectDialog();
        }
    }

    private void removeOverlays() {
        // Iterates over a copy of the stage's actors, so removing actors does not disturb the
        // loop. SicBo panels are removed and followed by a leave command. Dialogs, player list
        // panels and bet panels are removed, chip layers are reset but kept, and everything else
        // stays.
        for (Actor actor : new Array<Actor>(context.get(Stage.class).getActors())) {
            if (actor instanceof SicBoPanel) {
                actor.remove();
                context.get(OutboundCommands.class).leaveTx();
                continue;
            }
            if (!(actor instanceof Dialog) && !(actor instanceof PlayerListPanel) && !(actor instanceof BetPanel)) {
                if (actor instanceof ChipLayer) {
                    ((ChipLayer) actor).reset();
                }
                continue;
            }
            actor.remove();
        }
    }

    private void showDisconnectDialog() {
        // Switches to the lobby and clears all session data first, then offers two choices: one
        // runs CloseTask and the other runs ReconnectTask.
        Map<String, Runnable> actions = new HashMap<>();
        stateManager.setState(context.get(LobbyScreen.class));
        gameData.clear();
        actions.put("Thoát", new CloseTask(this));
        actions.put("Đồng ý", new ReconnectTask(this));
        dialogManager.showChoice(stage, "MẤT KẾT NỐI",
                Arrays.asList(new String[]{"Bạn bị mất kết nối. Bạn có muốn kết nối lại ?"}),
                actions);
    }

    private void showToast(String message) {
        toastManager.showFor(message, 1.0F);
    }

    private void showError(String message, int code) {
        // The spinner is hidden for every code; only code 2 goes on to a confirm dialog, with
        // StartGameTask as its action.
        soundManager.hide();
        // Code 2: not enough gold to keep playing
        if (code == 2) {
            dialogManager.showConfirm(getStage(), Arrays.asList(new String[]{"Bạn không đủ Vàng để chơi tiếp, Bạn có muốn nạp thêm Vàng ?"}),
                    new StartGameTask(this));
        }
    }

    @Override
    public boolean isActive() {
        return initialized;
    }

    /**
     * The seat is looked up by the event's seat index against slot indices, which layoutSeats sets
     * to player ids, and the played cards (from getPlayers) leave that seat's hand. When another
     * seat played, the own seat re-checks its selected cards against them.
     */
    private void onPlayCards(SeatedPlayersEvent event) {
        // This marks that cards are on the table for the current turn; the next TimeoutEvent or
        // RankingEvent clears the mark.
        turnPending = true;
        AnalyticsTracker.getInstance().trackCardsPlayed();
        BasePanel seat = findSeatByPlayerId(event.getSeatIndex());
        findSeatByPlayerId(event.getSeatIndex()).removeCards(event.getPlayers());
        if (!(seat instanceof TablePanel) && ownSeat != null) {
            ownSeat.checkSelection(event.getPlayers());
        }
        if (event.getPlayers() != null) {
            Iterator<Card> iterator = event.getPlayers().iterator();
            while (iterator.hasNext() && iterator.next().getRank() != Rank.DEUCE) {}
        }
    }

    private void onClearTable() {
        // Empties the central card pile and the played cards of each registered seat; unregistered
        // panels are not touched.
        cardArea.clear();
        for (BasePanel seat : seatsByName.values()) {
            seat.clearPlayed();
        }
    }

    private void onResultUpdate(ResultsEvent event) {
        // Each listed player's seat shows the placement derived from their score, and the own seat
        // also hides its buttons. Players without a registered seat are skipped but still counted
        // by analytics.
        for (PlayerData player : event.getResults()) {
            AnalyticsTracker.getInstance().trackRoundResult();
            BasePanel seat = findSeatByPlayerId(player.getPlayerId().intValue());
            if (seat == null) {
                continue;
            }
            seat.showResult(PlacementRank.fromValue(player.getScore().intValue()));
            if (seat instanceof TablePanel) {
                ((TablePanel) seat).hideButtons();
            }
        }
    }

    private void onRoundEnd(CardsEvent event) {
        // Moves to ENDED. For each player it reveals the hand of unselected seats when the config
        // option is on, shows any remaining cards and sets the placement. The central pile clears
        // with a delay, RefreshTask runs after two seconds, and the end countdown runs for the
        // config's second value in seconds.
        roundEnded = true;
        AnalyticsTracker.getInstance().trackRoundResult();
        gameState = TableState.ENDED;
        for (PlayerData player : event.getCards()) {
            BasePanel seat = findSeatByPlayerId(player.getPlayerId().intValue());
            if (seat == null) {
                continue;
            }
            if (!seat.isSelected() && tableConfig.isOptionEnabled()) {
                seat.revealHand();
            }
            List<Card> cards = player.getCards();
            if (cards != null && cards.size() > 0) {
                seat.setHand(cards);
            }
            seat.showResult(PlacementRank.fromValue(player.getScore().intValue()));
        }
        // A seated player gets the continue button for the next game.
        if (ownSeat.isVisible()) {
            ownSeat.showRearrangeButton();
        }
        hideMoneyEffects();
        cardArea.clearWithDelay();
        stage.addAction(Actions.delay(2.0F, Actions.run(new RefreshTask(this))));
        showCountdown("Kết thúc\nván", (long) tableConfig.getSecondValue());
        incrementPlayCount();
    }

    private void incrementPlayCount() {
        // Adds one to the session's play count, starting at 1 when unset: 4 becomes 5. It needs a
        // PlayerProfile in the session and does nothing when the profile has no currency record.
        if (gameData.get(PlayerProfile.class).getCurrencyRecord() != null) {
            CurrencyRecord record = gameData.get(PlayerProfile.class).getCurrencyRecord();
            if (record.getPlayCount() != null) {
                record.setPlayCount(Integer.valueOf(record.getPlayCount().intValue() + 1));
            } else {
                record.setPlayCount(Integer.valueOf(1));
            }
            PlayerProfile profile = gameData.get(PlayerProfile.class);
            profile.setCurrencyRecord(record);
            gameData.put(PlayerProfile.class, profile);
        }
    }

    private void onNewRound(RankingEvent event) {
        // Starts a fresh WAITING round. Each registered seat is reset and hidden, and the seated
        // list is replaced by the event's ranking with the owner flag reapplied. Waiting-to-play
        // players are dropped, and layoutSeats then shows and binds the seats again.
        roundEnded = false;
        turnPending = false;
        resultPanel.remove();
        gameState = TableState.WAITING;
        for (BasePanel seat : seatsByName.values()) {
            seat.reset();
            seat.hideAll();
        }
        playingPlayers.clear();
        waitingPlayers.clear();
        waitingPlayers.addAll(event.getRanking());
        for (PlayerData player : waitingPlayers) {
            if (ownerName.equalsIgnoreCase(player.getName())) {
                player.setOwner(Boolean.valueOf(true));
            }
        }
        hideTimers();
        layoutSeats();
        cardArea.clearAll();
        hideMoneyEffects();
        resetEmotes();
        updateStatus();
    }

    private void restoreTable() {
        // Returns the table to an empty state. It clears all stage actions, reloads the config
        // from the engine's session and empties both player lists. With gameState set to ENDED,
        // layoutSeats hides no panel for lacking a record, so the opponent panels show empty and
        // the own seat is hidden until onTableState sets the real phase.
        context.get(PlayerListPanel.class).clearMessages();
        gameState = TableState.ENDED;
        clearActionsRecursive(stage.getActors());
        tableConfig = EngineHolder.getEngine().get(PlayerSession.class).get(GameConfig.class).getTlmnConfig();
        for (BasePanel seat : seatsByName.values()) {
            seat.reset();
        }
        playingPlayers.clear();
        waitingPlayers.clear();
        hideTimers();
        layoutSeats();
        roundEnded = false;
        cardArea.clearAll();
        hideMoneyEffects();
        resetEmotes();
    }

    private void onPass(CountdownEvent event) {
        // Starts the pass timer on the seat whose slot index equals the event's countdown value.
        findSeatByPlayerId(event.getCountdown()).startPassTimer();
    }

    private void onTurn(TimeoutEvent event) {
        // Clears turnPending and lets every registered seat react to the timeout. It then restarts
        // a 10-second delay before ConnectionCheckTask; clearing first keeps a single pending
        // check, and each new turn pushes it back.
        turnPending = false;
        hideMoneyEffects();
        for (BasePanel seat : seatsByName.values()) {
            seat.onTimeout(event);
        }
        countdown.clearActions();
        countdown.addAction(Actions.delay(10.0F, Actions.run(new ConnectionCheckTask(this))));
    }

    private void hideMoneyEffects() {
        // Hides every result label and clears and hides the effect layer of every panel,
        // registered or not.
        for (ActionHandler label : cardLabels) {
            label.setVisible(false);
        }
        for (BasePanel seat : seatPanels) {
            seat.effects.clearBubbles();
            seat.effects.setVisible(false);
        }
    }

    private void resetEmotes() {
        // Stops the emote animation on all five panels.
        for (BasePanel seat : seatPanels) {
            seat.emote.stop();
        }
    }

    private void onDeal(PlayersEvent event) {
        // Dismisses open dialogs, enters PLAYING and hides panels with no player record. It then
        // hands the dealt cards to each registered seat, after disabling the own seat's buttons.
        dialogManager.dismiss();
        gameState = TableState.PLAYING;
        if (gameState == TableState.PLAYING) {
            for (BasePanel seat : seatPanels) {
                if (seat.getRecord() == null) {
                    seat.setVisible(false);
                }
            }
        }
        for (BasePanel seat : seatsByName.values()) {
            seat.getOwner().setSelected(false);
            if (ownSeat != null) {
                ownSeat.setButtonsEnabled(false);
            }
            AnalyticsTracker.getInstance().onPlayStart();
            seat.dealCards((Collection) event.getPlayers());
        }
        updateStatus();
    }

    private void onUserEnter(NewUserEnterEvent event) {
        // During WAITING or STARTING the newcomer joins the seated list and may get the owner
        // flag. During PLAYING they join the waiting-to-play list without a status refresh.
        // RESTARTING and ENDED ignore them.
        switch (gameState) {
            case WAITING:
            case STARTING:
                {
                    waitingPlayers.add(event.getUser());
                    for (PlayerData player : waitingPlayers) {
                        if (ownerName.equalsIgnoreCase(player.getName())) {
                            player.setOwner(Boolean.valueOf(true));
                        }
                    }
                    layoutSeats();
                    updateStatus();
                    break;
                }
            case PLAYING:
                {
                    playingPlayers.add(event.getUser());
                    layoutSeats();
                    break;
                }
            default:
                break;
        }
    }

    private void onNewOwner(NewRoomOwnerEvent event) {
        // Takes the name of the last seated player whose id matches the new owner id; if none
        // matches, ownerName keeps its old value. The first player with that name then gets the
        // owner flag and icon, followed by a single layout and status refresh.
        for (PlayerData player : waitingPlayers) {
            if (player.getPlayerId().intValue() == event.getOwnerId()) {
                ownerName = player.getName();
            }
        }
        for (PlayerData player : waitingPlayers) {
            if (!ownerName.equalsIgnoreCase(player.getName())) {
                continue;
            }
            findSeatByName(ownerName).setOwnerVisible(true);
            player.setOwner(Boolean.valueOf(true));
            layoutSeats();
            updateStatus();
            break;
        }
    }

    private List<GameEvent> onUserRemove(UserUpdateEvent event, List<GameEvent> events) {
        // Removes the first entry with the same player id from the list for the current phase: the
        // seated list before play, and the waiting-to-play list in PLAYING and ENDED. A null user
        // is ignored. The local seat is found by the profile's username.
        PlayerData removed = event.getUser();
        BasePanel selfSeat = findSeatByName(currentUser.getUsername());
        if (removed != null) {
            // The local player's own removal stops handling here and hands the rest of the batch
            // back, and processStates returns that list after switching to the lobby.
            if (selfSeat != null && selfSeat.getSlotIndex() == removed.getPlayerId().intValue()) {
                return events.subList(events.indexOf(event), events.size());
            }
            switch (gameState) {
                case WAITING:
                case STARTING:
                case RESTARTING:
                    {
                        Iterator<PlayerData> iterator = waitingPlayers.iterator();
                        while (iterator.hasNext()) {
                            // Objects.equals also handles null ids without throwing.
                            if (Objects.equals(iterator.next().getPlayerId(), removed.getPlayerId())) {
                                iterator.remove();
                                break;
                            }
                        }
                        layoutSeats();
                        updateStatus();
                        break;
                    }
                case PLAYING:
                case ENDED:
                    {
                        Iterator<PlayerData> iterator = playingPlayers.iterator();
                        while (iterator.hasNext()) {
                            if (Objects.equals(iterator.next().getPlayerId(), removed.getPlayerId())) {
                                iterator.remove();
                                break;
                            }
                        }
                        layoutSeats();
                        break;
                    }
                default:
                    break;
            }
        }
        return Collections.emptyList();
    }

    private void onUserReady(UserRemoveEvent event) {
        // Handles UserRemoveEvent as a ready signal. The player's seat is selected, the own seat
        // switches to the unready button, and matching seated entries get the ready flag, so the
        // next layout keeps it.
        Integer playerId = event.getUser().getPlayerId();
        if (playerId != null) {
            BasePanel seat = findSeatByPlayerId(playerId.intValue());
            if (seat != null && !seat.isSelected()) {
                seat.setSelected(true);
            }
            if (seat != null && seat == ownSeat) {
                ownSeat.showUnreadyButton();
            }
            for (PlayerData player : waitingPlayers) {
                if (player.getPlayerId().intValue() == playerId.intValue()) {
                    player.setReady(true);
                }
            }
        }
    }

    private void onUserContinue(GameUserContinueEvent event) {
        // Clears the own seat's buttons when a GameUserContinueEvent arrives.
        ownSeat.clearButtons();
    }

    private void onUserUnready(UserProfileEvent event) {
        // Undoes onUserReady: the seat is deselected, the own seat gets its pass button back, and
        // matching seated entries lose the ready flag.
        Integer playerId = event.getUser().getPlayerId();
        if (playerId != null) {
            BasePanel seat = findSeatByPlayerId(playerId.intValue());
            if (seat != null) {
                seat.setSelected(false);
            }
            if (seat != null && seat == ownSeat) {
                ownSeat.showPassButton();
            }
            for (PlayerData player : waitingPlayers) {
                if (player.getPlayerId().intValue() == playerId.intValue()) {
                    // The unready player's data is cleared whatever the number of waiting players,
                    // and the seat panel is marked not ready as well.
                    if (waitingPlayers.size() >= 2) {
                        player.setReady(false);
                        continue;
                    }
                    player.setReady(false);
                }
            }
        }
    }

    private void onObjectList(ObjectListEvent event) {
        List<Object> objects = event.getItems();
        if (objects != null && objects.size() > 0) {}
    }

    protected long getBet() {
        // Minimum bet from the latest counters, or 0 before any snapshot arrives, widened from int
        // to long.
        return tableCounters != null ? tableCounters.getMinBet().intValue() : 0L;
    }

    private void onTableState(TableStateEvent event) {
        // Applies a full snapshot, which must include counters. Both branches rebuild the seated
        // list from the hand list and take ownerName from the counters' owner id. The PLAYING and
        // ENDED branch also restores waiting players, the current turn, per-seat state, the own
        // hand and the table cards. layoutSeats runs before any seat lookup here because it
        // rebuilds the maps.
        gameState = event.getState();
        tableCounters = event.getCounters();
        Integer ownerId = tableCounters.getOwnerId();
        updateRoomInfo(tableCounters.getMinBet());
        switch (gameState) {
            case WAITING:
            case STARTING:
            case RESTARTING:
                {
                    waitingPlayers.clear();
                    playingPlayers.clear();
                    waitingPlayers.addAll(event.getHand());
                    for (PlayerData player : waitingPlayers) {
                        // An owner id that matches a player replaces ownerName; otherwise the
                        // previous name keeps applying.
                        if (ownerId != null && Objects.equals(player.getPlayerId(), ownerId)) {
                            ownerName = player.getName();
                        }
                        if (ownerName.equalsIgnoreCase(player.getName())) {
                            player.setOwner(Boolean.valueOf(true));
                        }
                    }
                    hideMoneyEffects();
                    layoutSeats();
                    updateStatus();
                    break;
                }
            case PLAYING:
            case ENDED:
                {
                    List<PlayerState> snapshots = event.getSlots();
                    waitingPlayers.clear();
                    waitingPlayers.addAll(event.getHand());
                    for (PlayerData player : waitingPlayers) {
                        if (ownerId != null && Objects.equals(player.getPlayerId(), ownerId)) {
                            ownerName = player.getName();
                        }
                        if (ownerName.equalsIgnoreCase(player.getName())) {
                            player.setOwner(Boolean.valueOf(true));
                        }
                    }
                    playingPlayers.clear();
                    if (event.getDiscards() != null) {
                        playingPlayers.addAll(event.getDiscards());
                    }
                    layoutSeats();
                    Discard turn = event.getPhase();
                    // The seat on turn is started and given a built TimeoutEvent for its own seat
                    // number, the same call onTurn makes for a live turn.
                    if (turn != null && turn.getSeat() != null) {
                        BasePanel seat = findSeatByPlayerId(turn.getSeat().intValue());
                        if (seat != null) {
                            seat.startTurn();
                            seat.onTimeout(new TimeoutEvent(turn.getSeat().intValue()));
                        }
                    }
                    for (PlayerState snapshot : snapshots) {
                        // Snapshots are matched by seat number, not player id. Only SeatView
                        // panels take the full state, while the pass timer and placement apply to
                        // any panel found.
                        BasePanel seat = findSeatBySeatId(snapshot.getSeatNumber());
                        if (seat instanceof SeatView) {
                            seat.applyState(snapshot);
                        }
                        if (snapshot.getReady() != null) {
                            seat.startPassTimer();
                        }
                        if (snapshot.getScore() != null) {
                            seat.showResult(PlacementRank.fromValue(snapshot.getScore().intValue()));
                        }
                        if (seat instanceof TablePanel) {
                            // The own hand arrives in the snapshot's winners field and is given
                            // only to the own seat.
                            Collection<Card> hand = event.getWinners();
                            if (hand != null && hand.size() > 0) {
                                ((TablePanel) seat).setHand(hand);
                            }
                        }
                    }
                    // Cards lying on the table are rebuilt as actors through the shared mapper and
                    // dealt into the central hand.
                    if (event.getLosers() != null) {
                        List<CardActor> actors = new ArrayList<>(event.getLosers().size());
                        for (Card card : event.getLosers()) {
                            actors.add(cardMapper.createCardActor(card));
                        }
                        cardArea.dealCards(actors);
                    }
                    updateStatus();
                    break;
                }
            default:
                break;
        }
    }

    /**
     * Places the waiting and playing players on the table seats, rotating so the
     * local player sits at the own seat when present.
     */
    private synchronized void layoutSeats() {
        int playingIndex = 0;
        // Sorting with the seat comparator fixes the order the rotation below depends on.
        // selfIndex ends at the local player's position, or at the list size when the local player
        // is absent.
        Collections.sort(waitingPlayers, comparator);
        selfPlayer = null;
        int selfIndex = 0;
        for (PlayerData player : waitingPlayers) {
            if (player.getName().equals(currentUser.getUsername())) {
                selfPlayer = player;
                break;
            }
            selfIndex++;
        }
        // This visibility pass uses the records from the previous layout; they are cleared right
        // after.
        for (BasePanel seat : seatPanels) {
            if (gameState == TableState.PLAYING && seat.getRecord() == null) {
                seat.setVisible(false);
                continue;
            }
            seat.setVisible(true);
        }
        seatsByName.clear();
        seatsById.clear();
        topSeat.setRecord(null);
        bottomSeat.setRecord(null);
        leftSeat.setRecord(null);
        rightSeat.setRecord(null);
        ownSeat.setRecord(null);
        bottomSeat.setVisible(false);
        ownSeat.setVisible(false);
        topSeat.reset();
        bottomSeat.reset();
        leftSeat.reset();
        rightSeat.reset();
        ownSeat.reset();
        // Spectator view, where the local player is not seated. One seated player goes to top; two
        // go right and left; three go right, top and left; four or more fill bottom, right, top
        // and left with the first four.
        if (selfPlayer == null) {
            if (waitingPlayers.size() > 4) {}
            if (waitingPlayers.size() < 2) {}
            bottomSeat.setVisible(true);
            Iterator<PlayerData> iterator = waitingPlayers.iterator();
            if (waitingPlayers.size() != 0) {
                if (waitingPlayers.size() == 1) {
                    bindSeat(iterator.next(), topSeat, true);
                } else if (waitingPlayers.size() == 2) {
                    bindSeat(iterator.next(), rightSeat, true);
                    bindSeat(iterator.next(), leftSeat, true);
                } else if (waitingPlayers.size() == 3) {
                    bindSeat(iterator.next(), rightSeat, true);
                    bindSeat(iterator.next(), topSeat, true);
                    bindSeat(iterator.next(), leftSeat, true);
                } else {
                    bindSeat(iterator.next(), bottomSeat, true);
                    bindSeat(iterator.next(), rightSeat, true);
                    bindSeat(iterator.next(), topSeat, true);
                    bindSeat(iterator.next(), leftSeat, true);
                }
            }
            // playingIndex ends at the local player's index among the waiting-to-play players, or
            // at that list's size.
            Collections.sort(playingPlayers, comparator);
            selfWaiting = null;
            for (PlayerData player : playingPlayers) {
                if (player.getName().equals(currentUser.getUsername())) {
                    selfWaiting = player;
                    break;
                }
                playingIndex++;
            }
            // Waiting-to-play players are placed only while fewer than four are seated, since four
            // seated players fill every opponent seat.
            if (waitingPlayers.size() < 4) {
                if (selfWaiting != null) {
                    bindSeat(selfWaiting, bottomSeat, false);
                    bottomSeat.setTouchable(Touchable.disabled);
                    bottomSeat.setWaiting(true);
                    // With two waiting and top free, the other of the two goes to top. If the
                    // local player is at index 0, playingIndex becomes 1 and picks index 1; at
                    // index 1, 2 % 2 picks index 0.
                    if (playingPlayers.size() == 2 && topSeat.getRecord() == null) {
                        List<PlayerData> spectators = playingPlayers;
                        playingIndex++;
                        bindSeat(spectators.get(playingIndex % 2), topSeat, false);
                        topSeat.getOwner().setDimmed(true);
                    }
                    return;
                }
                // Without the local player among them, one waiting player goes dimmed to the
                // bottom, and a second goes to top if it is free. Three or more are not shown.
                if (playingPlayers != null && playingPlayers.size() > 0) {
                    switch (playingPlayers.size()) {
                        case 1:
                            bindSeat(playingPlayers.get(0), bottomSeat, false);
                            bottomSeat.getOwner().setDimmed(true);
                            return;
                        case 2:
                            bindSeat(playingPlayers.get(0), bottomSeat, false);
                            bottomSeat.getOwner().setDimmed(true);
                            if (topSeat.getRecord() == null) {
                                bindSeat(playingPlayers.get(1), topSeat, false);
                                topSeat.getOwner().setDimmed(true);
                            }
                            return;
                        default:
                            return;
                    }
                }
            }
            return;
        }
        // Seated local player. The own panel shows the profile's account and user data rather than
        // the PlayerData entry, and its slot index is set to the player id so id lookups find it.
        ownSeat.setVisible(true);
        ownSeat.clearButtons();
        ownSeat.getOwner().setSelected(true);
        ownSeat.setRecord(accountDetails);
        ownSeat.setDetail(currentUser);
        ownSeat.setSlotIndex(selfPlayer.getPlayerId().intValue());
        if (ownerName != null && ownerName.equalsIgnoreCase(ownSeat.getTitle())) {
            ownSeat.setOwnerVisible(true);
        }
        if (gameState == TableState.WAITING) {
            // The pass button appears only in WAITING, when the config flag is on, the seat is
            // unselected, ownerName is non-empty, at least two are seated and the local player is
            // not ready. Otherwise the buttons are hidden.
            if (tableConfig.isEnabled() && !ownSeat.isSelected() && !ownerName.equalsIgnoreCase("") && waitingPlayers.size() >= 2 && !selfPlayer.isReady()) {
                ownSeat.showPassButton();
            } else {
                ownSeat.hideButtons();
            }
            if (selfPlayer.isReady() && !ownSeat.isSelected()) {
                ownSeat.setSelected(true);
            }
        }
        seatsByName.put(selfPlayer.getName(), ownSeat);
        seatsById.put(selfPlayer.getSeat(), ownSeat);
        Collections.sort(playingPlayers, comparator);
        // Opponents are taken in sorted order starting after selfIndex and wrapping around. With
        // four players and selfIndex 2, right gets index 3, top index 0 and left index 1.
        switch (waitingPlayers.size()) {
            // Two seated: the opponent sits on top, and up to two waiting players take right and
            // left with the waiting marker.
            case 2:
                bindSeat(waitingPlayers.get((selfIndex + 1) % 2), topSeat, true);
                if (playingPlayers.size() == 1) {
                    bindSeat(playingPlayers.get(0), rightSeat, false);
                    rightSeat.setWaiting(true);
                    rightSeat.getOwner().setMarkerVisible(true);
                    break;
                }
                if (playingPlayers.size() == 2) {
                    bindSeat(playingPlayers.get(0), rightSeat, false);
                    bindSeat(playingPlayers.get(1), leftSeat, false);
                    rightSeat.setWaiting(true);
                    leftSeat.setWaiting(true);
                    leftSeat.getOwner().setMarkerVisible(true);
                    rightSeat.getOwner().setMarkerVisible(true);
                }
                break;
            // Three seated: the next two go right then left (selfIndex 2 puts index 0 right and
            // index 1 left), and a single waiting player fills top.
            case 3:
                {
                    List<PlayerData> players = waitingPlayers;
                    int next = selfIndex + 1;
                    bindSeat(players.get(next % 3), rightSeat, true);
                    bindSeat(waitingPlayers.get((next + 1) % 3), leftSeat, true);
                    if (playingPlayers.size() == 1) {
                        bindSeat(playingPlayers.get(0), topSeat, false);
                        topSeat.setWaiting(true);
                    }
                    break;
                }
            case 4:
                {
                    List<PlayerData> players = waitingPlayers;
                    int next = selfIndex + 1;
                    bindSeat(players.get(next % 4), rightSeat, true);
                    List<PlayerData> others = waitingPlayers;
                    int after = next + 1;
                    bindSeat(others.get(after % 4), topSeat, true);
                    bindSeat(waitingPlayers.get((after + 1) % 4), leftSeat, true);
                    break;
                }
            // Any other count, such as a lone local player, places no opponents.
            default:
                break;
        }
    }

    /**
     * Shows a panel for one player. It copies avatar, names, level and experience into a fresh
     * AccountDetails, sets the slot index to the player id and applies the owner and ready marks.
     * Only register=true adds the seat to the lookup maps, so seats bound with false get no
     * per-player events.
     */
    private void bindSeat(PlayerData player, BasePanel seat, boolean register) {
        seat.setVisible(true);
        AccountDetails details = new AccountDetails(player.getName());
        details.setAvatar(player.getAvatar());
        details.setDisplayName(player.getDisplayName());
        details.setLevel(player.getLevel());
        details.setExperience(player.getExperience());
        seat.getOwner().setSelected(true);
        if (player.getMoney() != null) {
            // Money goes into the first slot in GOLD rooms and into the second slot otherwise, so
            // 500 in a GOLD room gives BetAmount(500, 0, 0). Null money sets no balance.
            if (gameData.get(RoomSettings.class).getCoinKind().intValue() == CoinKind.GOLD.getId()) {
                details.setBalance(new BetAmount(player.getMoney(), Long.valueOf(0L), 0L));
            } else {
                details.setBalance(new BetAmount(Long.valueOf(0L), player.getMoney(), 0L));
            }
        }
        seat.setRecord(details);
        seat.setSlotIndex(player.getPlayerId());
        if (ownerName.equalsIgnoreCase(seat.getTitle())) {
            seat.setOwnerVisible(true);
        }
        if (gameState == TableState.WAITING && player.isReady() && !seat.isSelected()) {
            seat.setSelected(true);
        }
        if (register) {
            seatsById.put(player.getSeat(), seat);
            seatsByName.put(player.getName(), seat);
        }
        // The room owner's seat is marked selected whether or not the owner is ready.
        if (ownerName.equalsIgnoreCase(seat.getTitle())) {
            seat.setOwnerVisible(true);
            seat.setSelected(true);
        }
    }

    protected BasePanel findSeatByPlayerId(int playerId) {
        // Linear scan of the registered seats by slot index. It returns null when none matches,
        // which callers such as onResultUpdate check.
        Iterator<BasePanel> iterator = seatsByName.values().iterator();
        BasePanel seat;
        while (iterator.hasNext()) {
            seat = iterator.next();
            if (seat.getSlotIndex() == playerId) {
                return seat;
            }
        }
        seat = null;
        return seat;
    }

    protected BasePanel findSeatByName(String userName) {
        return seatsByName.get(userName);
    }

    protected BasePanel findSeatBySeatId(int seatId) {
        // Keyed by the seat number from PlayerData.getSeat, a separate key from the player id that
        // findSeatByPlayerId compares.
        return seatsById.get(seatId);
    }

    public Stage getStage() {
        return stage;
    }

    protected boolean isWaiting() {
        return gameState == TableState.WAITING;
    }

    protected List<PlayerData> getWaitingPlayers() {
        return waitingPlayers;
    }

    @Override
    public void render() {
        // Clears the frame, advances stage actions by the frame delta and draws.
        Gdx.graphics.getGL20().glClear(16384);
        stage.act(Gdx.graphics.getDeltaTime());
        stage.draw();
    }

    @Override
    public void pause() {}

    private void onCancelStart(GameCancelStartEvent event) {
        // A cancel returns to WAITING, a start notice moves to STARTING and a started notice moves
        // to PLAYING. Each one only refreshes the status widgets and leaves the seats alone.
        gameState = TableState.WAITING;
        updateStatus();
    }

    private void onGameStart(GameStartEvent event) {
        gameState = TableState.STARTING;
        updateStatus();
    }

    private void onGameStarted(GameStartedEvent event) {
        gameState = TableState.PLAYING;
        updateStatus();
    }

    private void updateStatus() {
        // WAITING first removes all status widgets and copies the local player's level and
        // experience into the account. The start button then appears only for an owner whose seat
        // is selected, with at least two seated; otherwise the waiting image shows. STARTING shows
        // the ready or starting image with the start countdown, and every other phase removes them
        // all.
        if (isWaiting()) {
            startButton.remove();
            statusLabel.remove();
            statusImage.remove();
            turnTimer.setVisible(false);
            List<PlayerData> players = getWaitingPlayers();
            for (PlayerData player : players) {
                if (player.getName().equals(currentUser.getUsername())) {
                    accountDetails.setLevel(player.getLevel());
                    accountDetails.setExperience(player.getExperience());
                    Boolean owner = player.getOwner();
                    if (owner != null && owner && ownSeat.isSelected()) {
                        if (players.size() >= 2) {
                            tableGroup.addActor(startButton);
                            statusLabel.remove();
                            statusImage.remove();
                            return;
                        }
                        statusImage.setDrawable(new TextureRegionDrawable(TextureManager.getOrCreate().waitingImage));
                        statusImage.setSize(TextureManager.getOrCreate().waitingImage.getRegionWidth(), TextureManager.getOrCreate().waitingImage.getRegionHeight());
                        showStatusImage();
                        startButton.remove();
                        return;
                    }
                }
            }
            if (!ownerName.equalsIgnoreCase("")) {
                statusImage.setDrawable(new TextureRegionDrawable(TextureManager.getOrCreate().waitingImage));
                statusImage.setSize(TextureManager.getOrCreate().waitingImage.getRegionWidth(), TextureManager.getOrCreate().waitingImage.getRegionHeight());
                showStatusImage();
            } else {
                statusImage.setDrawable(new TextureRegionDrawable(TextureManager.getOrCreate().waitingImage));
                statusImage.setSize(TextureManager.getOrCreate().waitingImage.getRegionWidth(), TextureManager.getOrCreate().waitingImage.getRegionHeight());
                showStatusImage();
            }
            startButton.remove();
            return;
        }
        if (gameState == TableState.STARTING) {
            if (tableConfig.isEnabled()) {
                statusImage.setDrawable(new TextureRegionDrawable(TextureManager.getOrCreate().readyImage));
                statusImage.setSize(TextureManager.getOrCreate().readyImage.getRegionWidth(), TextureManager.getOrCreate().readyImage.getRegionHeight());
            } else {
                statusImage.setDrawable(new TextureRegionDrawable(TextureManager.getOrCreate().startingImage));
                statusImage.setSize(TextureManager.getOrCreate().startingImage.getRegionWidth(), TextureManager.getOrCreate().startingImage.getRegionHeight());
            }
            showStatusImage();
            hideTimers();
            turnTimer.setTime(gameData.get(GameConfig.class).getStartGameCountdownSeconds());
            turnTimer.setVisible(true);
        } else {
            startButton.remove();
            statusLabel.remove();
            statusImage.remove();
            turnTimer.setVisible(false);
        }
    }

    protected void onMoneyUpdate(LeaderboardListEvent event) {
        // Each rank entry updates the seat with that seat number. For the own seat, non-null gold
        // and chips are written to the profile with the entry's timestamp, the account balance is
        // rebuilt from both, and the profile is stored back in the session.
        AnalyticsTracker.getInstance().onResults();
        for (PlayerData update : event.getRanks()) {
            BasePanel view = findSeatBySeatId(update.getSeat());
            if (view != null) {
                view.showResult(update, roundEnded);
            }
            if (view instanceof TablePanel) {
                if (update.getGold() != null) {
                    currentUser.setGold(update.getGold(), update.getTimestamp());
                }
                if (update.getChips() != null) {
                    currentUser.setCoin(update.getChips(), update.getTimestamp());
                }
                currentUser.getAccount().updateBalance(new BetAmount(currentUser.getGold(), currentUser.getCoin(), update.getTimestamp()));
                gameData.put(UserProfile.class, currentUser);
            }
        }
    }

    private void createStatusLabel(TextureRegion region, BitmapFont font) {
        LabelStyle style = new LabelStyle();
        style.font = font;
        style.background = new TextureRegionDrawable(new TextureRegion(region));
        statusLabel = new Label("", style);
    }

    private void initTableButtons() {
        playButton = ButtonFactory.createButton("Đánh", resources.primaryButtonStyle);
        passButton = ButtonFactory.createButton("Thôi", resources.secondaryButtonStyle);
        deselectButton = ButtonFactory.createButton("Bỏ chọn", resources.secondaryButtonStyle);
        sortButton = ButtonFactory.createButton("Xếp", resources.primaryButtonStyle);
        readyButton = ButtonFactory.createButton("Sẵn sàng", resources.primaryButtonStyle);
        unreadyButton = ButtonFactory.createButton("Bỏ sẵn sàng", resources.primaryButtonStyle);
        continueButton = ButtonFactory.createButton("Chơi tiếp", resources.primaryButtonStyle);
    }

    private void createStatusImage() {
        // Positioned while still empty and of zero size; showStatusImage recenters it after a
        // drawable and size are set.
        statusImage = new Image();
        statusImage.setPosition((getStage().getWidth() - statusImage.getWidth()) / 2.0F, (getStage().getHeight() - statusImage.getHeight()) / 2.0F - 45.0F);
    }

    private void showStatusImage() {
        // Centers the image 45 units below the stage middle and pins the timer 40 in from its
        // right edge and 3 below it. Adding the image again moves it to the top of tableGroup's
        // draw order.
        statusImage.setPosition((getStage().getWidth() - statusImage.getWidth()) / 2.0F, (getStage().getHeight() - statusImage.getHeight()) / 2.0F - 45.0F);
        turnTimer.setPosition(statusImage.getX() + statusImage.getWidth() - 40.0F, statusImage.getY() - 3.0F);
        tableGroup.addActor(statusImage);
    }

    private void createStartButton() {
        // Uses only the first start-button frame, at 122 by 58 and centered on the stage; clicks
        // go through CooldownClickListener.
        ImageButtonStyle style = new ImageButtonStyle();
        style.up = new TextureRegionDrawable(TextureManager.getOrCreate().startButtonFrames.get(0));
        startButton = new ImageButton(style);
        startButton.setSize(122.0F, 58.0F);
        startButton.setPosition((getStage().getWidth() - startButton.getWidth()) / 2.0F, (getStage().getHeight() - startButton.getHeight()) / 2.0F);
        startButton.addListener(new CooldownClickListener(this));
    }

    protected void addSeatClickListener(ActionButton button) {
        // Only the four opponent banners get invite listeners; the own banner passed to ownSeat
        // does not.
        button.addListener(new InviteClickListener(this, button));
    }

    private void updateRoomInfo(Integer bet) {
        // Refreshes the info bar from RoomSettings and the snapshot's minimum bet: the game type,
        // the formatted bet, the room bet and a currency label chosen by coin kind. It then gives
        // all five banners the coin kind. bet must not be null.
        if (gameData.get(RoomSettings.class).getOwnerId().intValue() == GameType.TLDL.getId()) {
            gameTypeLabel.setText("TLDL");
        } else {
            gameTypeLabel.setText("TLMN");
        }
        logoImage.setPosition((stage.getWidth() - logoImage.getWidth()) / 2.0F, (stage.getHeight() - logoImage.getHeight()) / 2.0F + 50.0F);
        if (roomIdLabel != null) {
            roomIdLabel.setText(context.get(MoneyFormatter.class).format(bet.intValue()));
        }
        if (moneyLabel != null && gameData.get(RoomSettings.class).getCoinKind().intValue() == CoinKind.COIN.getId()) {
            moneyLabel.setText(String.valueOf(gameData.get(RoomSettings.class).getBet()));
            tableLabel.setVisible(true);
            currencyLabel.setText("Xu:");
        } else {
            moneyLabel.setText(String.valueOf(gameData.get(RoomSettings.class).getBet()));
            tableLabel.setVisible(true);
            currencyLabel.setText("Vàng:");
        }
        topInfo.setCurrencyType(gameData.get(RoomSettings.class).getCoinKind());
        leftInfo.setCurrencyType(gameData.get(RoomSettings.class).getCoinKind());
        rightInfo.setCurrencyType(gameData.get(RoomSettings.class).getCoinKind());
        bottomInfo.setCurrencyType(gameData.get(RoomSettings.class).getCoinKind());
        extraInfo.setCurrencyType(gameData.get(RoomSettings.class).getCoinKind());
    }

    @Override
    public void exit() {
        // Detaching the root keeps every widget for the next onEnter.
        tableGroup.remove();
    }

    @Override
    protected Group buildRootGroup() {
        // Returns the same group that onEnter attaches and exit detaches.
        return tableGroup;
    }
}
