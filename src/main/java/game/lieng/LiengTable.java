/*
 * Runs the Lieng table screen. The first onEnter builds every actor once and sets tableStarted;
 * each later enter only resets the table. processStates handles the incoming events in order.
 * Lieng responses (room state, deal, raise, call, fold, showdown, restart) update the seats, the
 * pot and whose turn it is. Shared room events change the room state, the player list and
 * readiness. Economy, moderation and chat events update balances, open dialogs, post to the bus or
 * leave for the lobby. The state lives in players, the seat bindings made by layoutSeats, the
 * inHand set, potTotal and minBet, and updateButtons reflects the room state on the own seat.
 */
package game.lieng;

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
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import game.a.d.e.moderation.EmptyEvent;
import game.a.d.e.moderation.FlagEvent;
import game.a.d.e.moderation.KickTypeEvent;
import game.a.d.e.shop.PlaceholderEvent;
import game.a.d.e.shop.economy.DataEvent;
import game.a.d.e.shop.economy.IdEvent;
import game.a.d.e.shop.economy.JarExplodedEvent;
import game.a.d.e.shop.economy.JarHistoriesEvent;
import game.a.d.e.shop.economy.LeaderboardListEvent;
import game.a.d.e.shop.economy.TextEvent;
import game.a.d.e.shop.economy.UserInfoEvent;
import game.a.g.commands.GameActions;
import game.a.g.model.IntegerPair;
import game.a.g.model.RoomState;
import game.a.g.player.ClockType;
import game.a.g.player.PlayerStatus;
import game.a.g.response.BaseResponse;
import game.a.g.response.BlindResponse;
import game.a.g.response.PlayerListResponse;
import game.a.g.response.PlayersResponse;
import game.a.g.response.RoundResponse;
import game.a.g.response.ScoreResponse;
import game.a.g.response.SeatsResponse;
import game.a.g.response.TurnResponse;
import game.a.g.ui.AltFrameAnimation;
import game.a.g.ui.AnimatedCardRow;
import game.a.g.ui.CardRow;
import game.a.g.ui.ChipCountWidget;
import game.a.g.ui.ChipStackGroup;
import game.a.g.ui.FrameAnimation;
import game.a.g.ui.ItemTypeTable;
import game.a.g.ui.ScoreBadge;
import game.a.g.ui.ScoreWidget;
import game.a.g.ui.SliderDialog;
import game.account.ui.RankingPresenter;
import game.account.ui.RoomScreen;
import game.app.cards.deck.CardDeck;
import game.app.common.MoneyFormatter;
import game.app.core.CoinKind;
import game.app.core.Currency;
import game.app.core.GameType;
import game.app.core.cards.Card;
import game.app.core.event.EventBus;
import game.app.core.event.GameEvent;
import game.app.core.model.AccountDetails;
import game.app.core.model.BetAmount;
import game.app.core.model.UserProfile;
import game.app.core.player.PlayerData;
import game.app.core.session.Listener;
import game.app.core.session.PlayerSession;
import game.app.core.session.profile.PlayerProfile;
import game.app.core.session.room.RoomEntry;
import game.assets.AnalyticsTracker;
import game.assets.GameAssets;
import game.assets.TextureManager;
import game.assets.texture.atlas.AtlasAsset;
import game.bet.SicBoPanel;
import game.cards.logic.CardActorDecorator;
import game.config.GameConfig;
import game.config.LiengConfig;
import game.core.graphics.card.Deck;
import game.di.ServiceLocator;
import game.loading.ActorFactory;
import game.loading.ButtonFactory;
import game.lobby.home.LobbyScreen;
import game.login.LoginType;
import game.login.NettyLoginCommander;
import game.net.message.GameCancelStartEvent;
import game.net.message.GameStartEvent;
import game.net.message.GameStartedEvent;
import game.net.message.GameUserContinueEvent;
import game.net.message.NewRoomOwnerEvent;
import game.net.message.NewUserEnterEvent;
import game.net.message.ResultCodeEvent;
import game.net.message.RoomSettings;
import game.net.message.TaiXiuEvent;
import game.net.message.TaiXiuEventHandler;
import game.net.message.UserProfileEvent;
import game.net.message.UserRemoveEvent;
import game.net.message.UserUpdateEvent;
import game.protocol.base.outgoing.OutboundCommands;
import game.result.ui.ActionButton;
import game.result.ui.ActionHandler;
import game.result.ui.AnimatedFrameActor;
import game.result.ui.CountdownView;
import game.result.ui.FloatingTextLayer;
import game.result.ui.FrameAnimationActor;
import game.result.ui.HighlightActor;
import game.result.ui.MessageBubble;
import game.result.ui.PlayerListPanel;
import game.result.ui.ResultPanelHost;
import game.result.ui.ScoreCounter;
import game.screen.state.ScreenMetrics;
import game.screen.state.StageScreen;
import game.screen.state.State;
import game.table.ui.ActionPanel;
import game.table.ui.SeatPanel;
import game.table.ui.TableView;
import game.ui.BetPanel;
import game.ui.ChipLayer;
import game.ui.dialog.DialogManager;
import game.ui.dialog.LoadingSpinner;
import game.ui.dialog.ToastDialog;
import game.ui.hud.FrameGroup;
import game.ui.hud.NameLabelGroup;
import game.ui.hud.RankingPanel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeSet;

/**
 * The Lieng table: five seats (the own seat at the bottom), the pot, the raise slider and the
 * header, driven by the Lieng room events and the shared room events.
 */
public class LiengTable extends StageScreen implements Listener<UserProfile> {

    /** The service locator, under the name the table's helpers use. */
    final ServiceLocator injector;
    /** The host's start button, with a three-second cooldown after each click. */
    Button joinButton;
    final GameActions actions;
    /** The smallest raise; 0 means none is known yet and the stake is used. */
    int minBet;
    /** The jackpot badge. */
    NameLabelGroup cardInfo;
    /**
     * Session store the table reads the profile, room settings, game config and player profile
     * from, and writes the updated profile back to.
     */
    final PlayerSession registry;
    UserProfile user;
    /**
     * Starts as ENDED, which makes updateButtons show nothing until a room state or start event
     * arrives; resetTable returns it to ENDED on each enter.
     */
    RoomState state = RoomState.ENDED;
    /** The local player among the seated players, null while watching. */
    PlayerData currentPlayer;
    final OutboundCommands connection;
    final ToastDialog toaster;

    /**
     * Orders the players before layoutSeats seats them, so the clockwise order on screen follows
     * this comparator.
     */
    protected final Comparator<PlayerData> seatOrder = new SeatOrderComparator(this);
    /**
     * Every player in the room as last known, seated or not: a room state or restart replaces it,
     * an enter appends, a leave removes the first entry with the same player id.
     */
    private final List<PlayerData> players = new ArrayList<PlayerData>(5);
    /** The other seats, clockwise from the own seat: 9, 10, 2 and 3 o'clock. */
    private final List<SeatPanel> otherSeats = new ArrayList<SeatPanel>(4);
    /**
     * The four other seats followed by the own seat, filled once in onEnter; findSeat, hideTurn
     * and the per-seat loops all walk this list in that order.
     */
    private final List<SeatPanel> seats = new ArrayList<SeatPanel>(5);
    /**
     * Rebuilt by every layoutSeats call; onMoneyUpdate uses it to find the seat of each result by
     * user id.
     */
    private final Map<Integer, SeatPanel> seatsByUserId = new HashMap<Integer, SeatPanel>(5);
    /** Seats still in the hand, by seat number. */
    private final TreeSet<Integer> inHand = new TreeSet<Integer>();
    private ActionPanel ownSeat;
    private ChipStackGroup pot;
    private ScoreBadge potBadge;
    /**
     * A running sum shown on potBadge, rebuilt from the room state's chips or from one stake per
     * dealt seat, and grown by each raise or call amount.
     */
    private int potTotal;
    /**
     * The room state's bet limits; their minimum seeds minBet and their maximum caps the slider
     * and canRaise.
     */
    private IntegerPair betLimits;
    /**
     * The room state's stake, null until a room state with a pot arrives, in which case getStake
     * falls back to the room settings.
     */
    private Integer stake;
    /**
     * Set from the room state's pot value or a new-owner event; isHost compares it with player
     * ids, and onDeal starts the first turn after it.
     */
    private Integer hostSeat;
    /**
     * True from showdown until the next deal or restart; onMoneyUpdate passes it on so a seat
     * shows its result as the end of a hand.
     */
    private boolean roundEnded;
    /**
     * Set after the first full build; later enters only reset the table, because the actors
     * already exist in root.
     */
    private boolean tableStarted;

    private ScoreCounter startTimer;
    private CountdownView endCountdown;
    private RankingPanel ticker;
    private Label stakeLabel;
    private Label tableLabel;

    private final GameAssets gameAssets;
    private final ScreenMetrics screenMetrics;
    private final AssetManager assetManager;
    private final DialogManager dialogManager;
    private final LoadingSpinner loadingSpinner;
    private final FrameGroup frameGroup;
    /**
     * Holds every table actor; onEnter adds it to the frame group and exit removes it, so the
     * actors outlive each visit.
     */
    private final Group root;
    private LiengConfig config;

    /**
     * Only looks up services here; the actors are built in onEnter, which reads the stage size.
     */
    public LiengTable(ServiceLocator locator) {
        super(locator);
        injector = locator;
        gameAssets = locator.get(GameAssets.class);
        screenMetrics = locator.get(ScreenMetrics.class);
        connection = locator.get(OutboundCommands.class);
        actions = locator.get(GameActions.class);
        registry = locator.get(PlayerSession.class);
        user = registry.get(UserProfile.class);
        assetManager = locator.get(AssetManager.class);
        dialogManager = locator.get(DialogManager.class);
        toaster = locator.get(ToastDialog.class);
        loadingSpinner = locator.get(LoadingSpinner.class);
        frameGroup = locator.get(FrameGroup.class);
        root = new Group();
    }

    @Override
    public void onUpdate(UserProfile profile) {
        // Keeps the cached profile in step with the session, so the seat binding and balance
        // updates use the latest one.
        this.user = profile;
    }

    @Override
    public void onClear() {
        this.user = null;
    }

    /** Leaves the room; the lobby follows when the server confirms. */
    @Override
    public void resume() {
        // The screen stays until the server answers the leave; the spinner covers the wait.
        connection.leaveRoom();
        loadingSpinner.show(2);
    }

    @Override
    public String getName() {
        return "game.lieng";
    }

    @Override
    protected void onEnter(State previous) {
        user = registry.get(UserProfile.class);
        frameGroup.addActor(root);
        // A table already built only needs its state cleared, the jar badge refreshed and the
        // Lieng quick messages reloaded into the chat.
        if (tableStarted) {
            resetTable();
            AnalyticsTracker.getInstance().onTableEnter();
            updateJarBadge();
            loadQuickMessages(context.get(PlayerListPanel.class));
            return;
        }

        // First visit: the chat is emptied and hidden before the quick messages are loaded into
        // it.
        dialogManager.initDialogs();
        PlayerListPanel chat = context.get(PlayerListPanel.class);
        chat.hide();
        chat.reset();
        loadQuickMessages(chat);

        config = registry.get(GameConfig.class).getLiengConfig();
        BitmapFont smallFont = gameAssets.font15;
        BitmapFont font = gameAssets.font18;
        AtlasAsset cardAtlas = gameAssets.getFullCardAtlas();
        // The floating text layers of every seat and the ranking ticker draw from this deck.
        CardDeck chipDeck = new CardDeck(assetManager.get(GameAssets.CARD_ATLAS, AtlasAsset.class));
        CardActorDecorator cardFactory = new CardActorDecorator(new Deck(cardAtlas), TextureManager.getOrCreate().securityIcons);

        // the pot in the middle of the table, where every seat's chips fly to
        Rectangle potBounds = new Rectangle(stage.getWidth() / 2 - 30, stage.getHeight() / 2 - 30, 60, 60);
        pot = new ChipStackGroup(potBounds, assetManager.get(GameAssets.TABLE_ATLAS, AtlasAsset.class));
        potBadge = new ScoreBadge(font);
        // The total sits under the pot, 75 px below the table centre, and stays hidden until
        // showPot has a positive total.
        potBadge.setPosition((stage.getWidth() - potBadge.getWidth()) / 2, stage.getHeight() / 2 - 75);
        potBadge.setVisible(false);

        Label.LabelStyle rowStyle = new Label.LabelStyle();
        rowStyle.font = smallFont;
        rowStyle.fontColor = Color.WHITE;
        TextureRegionDrawable rowBackground = new TextureRegionDrawable(gameAssets.transparentBackground);

        ActionButton ownAvatar = createAvatar();
        // The order of this list fixes which seat layoutSeats fills: the k-th player after the
        // local one goes to position k-1, so players run clockwise from 9 o'clock.
        for (ClockType position : Arrays.asList(ClockType.Clock_9, ClockType.Clock_10, ClockType.Clock_2, ClockType.Clock_3)) {
            ActionButton avatar = createAvatar();
            avatar.addListener(new SeatClickListener(this, avatar));
            TableView seat = new TableView(screenMetrics, position, avatar, createBubble(smallFont),
                    new FrameAnimationActor(assetManager), new AltFrameAnimation(assetManager),
                    new AltFrameAnimation(assetManager), new FrameAnimation(assetManager),
                    new ItemTypeTable(assetManager, false), new FloatingTextLayer(chipDeck), pot,
                    new CardRow(rowStyle, rowBackground), cardFactory,
                    new ScoreWidget(smallFont, TextureManager.getOrCreate().liengGoldBet),
                    new ChipCountWidget(smallFont, TextureManager.getOrCreate().chipStack),
                    new ActionHandler(gameAssets.messageBackground, font),
                    new HighlightActor(TextureManager.getOrCreate().highlightTexture));
            // Every seat gets the same pot group, so the chips of all seats gather in one stack.
            otherSeats.add(seat);
        }

        // The slider belongs to the own seat only, since only the local player raises.
        SliderDialog slider = new SliderDialog(context);
        // the panel places the slider by its width, so it needs its size first
        slider.setSize(203, 480);
        AnimatedCardRow ownRow = new AnimatedCardRow(cardFactory, actions, rowStyle, rowBackground);
        ownSeat = new ActionPanel(screenMetrics, ownAvatar, createBubble(smallFont),
                new FrameAnimationActor(assetManager), new AltFrameAnimation(assetManager),
                new AltFrameAnimation(assetManager), new FrameAnimation(assetManager),
                new ItemTypeTable(assetManager, true), new FloatingTextLayer(chipDeck), pot,
                ownRow, cardFactory,
                new ScoreWidget(smallFont, TextureManager.getOrCreate().liengGoldBet),
                new ChipCountWidget(smallFont, TextureManager.getOrCreate().chipStack),
                new ResultPanelHost(context), actions,
                new TextureRegionDrawable(TextureManager.getOrCreate().betBackground2), slider,
                ButtonFactory.createButton("Tố", gameAssets.getPrimaryButtonStyle()),
                ButtonFactory.createButton("Theo", gameAssets.getPrimaryButtonStyle()),
                ButtonFactory.createButton("Bỏ bài", gameAssets.tertiaryButtonStyle),
                ButtonFactory.createButton("Sẵn sàng", gameAssets.tertiaryButtonStyle),
                ButtonFactory.createButton("Bỏ sẵn sàng", gameAssets.tertiaryButtonStyle),
                ButtonFactory.createButton("Chơi tiếp", gameAssets.tertiaryButtonStyle),
                new ActionHandler(gameAssets.messageBackground, font), toaster,
                new HighlightActor(TextureManager.getOrCreate().highlightTexture));
        // Set after the own seat exists, because the own seat takes the row in its constructor and
        // the row needs the seat as its callback.
        ownRow.setCallback(ownSeat);
        // The other seats come first and the own seat last; findSeat returns the first bound seat
        // with a matching number.
        seats.addAll(otherSeats);
        seats.add(ownSeat);

        ticker = new RankingPanel(context, chipDeck);
        ticker.build();
        cardInfo = new NameLabelGroup(context);
        cardInfo.build();
        cardInfo.addListener(new PayClickListener(this));
        // Run after cardInfo is built; on an earlier call the null check would skip the badge.
        updateJarBadge();

        // The start button is only created here; updateButtons adds it to root for the host while
        // waiting.
        createStartButton();
        startTimer = new ScoreCounter(assetManager);
        // The start countdown sits 40 px above the table centre, over the pot.
        startTimer.setPosition((stage.getWidth() - startTimer.getWidth()) / 2, stage.getHeight() / 2 + 40);
        endCountdown = new CountdownView(screenMetrics, TextureManager.getOrCreate().loadingEllipse, smallFont);
        endCountdown.setPosition((stage.getWidth() - endCountdown.getWidth()) / 2,
                (stage.getHeight() - endCountdown.getHeight()) / 2);

        Image background = new Image(TextureManager.getOrCreate().texture);
        background.setSize(stage.getWidth(), stage.getHeight());

        Table menuRow = new Table();
        // A 55 px row across the top, inset by 5 px scaled by the aspect ratio, so the inset
        // tracks the scale of a wider screen.
        menuRow.setSize(stage.getWidth() - 5f * screenMetrics.getAspectRatio(), 55f);
        menuRow.setPosition(5f * screenMetrics.getAspectRatio(), stage.getHeight() - menuRow.getHeight() - 5f);
        Image backButton = ActorFactory.createCornerImage(gameAssets, stage.getWidth(), stage.getHeight());
        backButton.addListener(new SeatListener(this));
        menuRow.add(backButton).size(45f, 42f).expand().left();
        // The jar badge only joins the menu when the user has a jar at the first build;
        // updateJarBadge still refreshes it later.
        if (user != null && user.getJar() != null) {
            menuRow.add(cardInfo).size(115f, 32f).right().padRight(5f).padTop(-15f);
        }
        ImageButton goldButton = createIconButton(TextureManager.getOrCreate().chatPlay);
        goldButton.addListener(new ConfirmClickListener(this));
        menuRow.add(goldButton).size(45f, 42f).right().padRight(5f);
        ImageButton chatButton = createIconButton(TextureManager.getOrCreate().chatPlay2);
        chatButton.addListener(new ReadyClickListener(this));
        menuRow.add(chatButton).size(45f, 42f).right().padRight(5f * screenMetrics.getAspectRatio());

        Label.LabelStyle infoStyle = new Label.LabelStyle();
        infoStyle.font = smallFont;
        infoStyle.fontColor = Color.WHITE;
        Table info = new Table();
        // A nine-patch with 4 px borders on every side, so the panel stretches to the labels
        // without stretching its corners.
        info.setBackground(new NinePatchDrawable(new NinePatch(TextureManager.getOrCreate().tableInfo, 4, 4, 4, 4)));
        stakeLabel = new Label("", infoStyle);
        stakeLabel.setAlignment(Align.left);
        tableLabel = new Label("", infoStyle);
        tableLabel.setAlignment(Align.left);
        info.add(new Label("Liêng |", infoStyle)).padLeft(3f);
        info.add(stakeLabel).padLeft(3f).left();
        info.add(tableLabel).padLeft(3f).left();
        info.setSize(204, 48);
        info.setPosition(60f, stage.getHeight() - info.getHeight());

        // Actors added later draw on top: background, menu, info, other seats, pot total, pot,
        // timers, and the own seat over everything.
        root.addActor(background);
        root.addActor(menuRow);
        root.addActor(info);
        for (SeatPanel seat : otherSeats) {
            root.addActor(seat);
        }
        root.addActor(potBadge);
        root.addActor(pot);
        root.addActor(startTimer);
        root.addActor(endCountdown);
        root.addActor(ownSeat);

        // The table is reset before tableStarted is set, so it starts with no players, the room
        // state ENDED and no buttons.
        loadingSpinner.hide();
        resetTable();
        tableStarted = true;
        active = true;
        AnalyticsTracker.getInstance().onTableEnter();
    }

    private ActionButton createAvatar() {
        // One drawable serves all three frame arguments of the avatar.
        TextureRegionDrawable frame = new TextureRegionDrawable(new TextureRegion(TextureManager.getOrCreate().chubanIcon));
        ActionButton avatar = new ActionButton(
                new TextureRegionDrawable(new TextureRegion(TextureManager.getOrCreate().avatarBackground2)),
                gameAssets.coinTop, gameAssets.coinIcon, gameAssets.font15, gameAssets.font18, frame, frame, frame);
        avatar.setIcon(new TextureRegionDrawable(new TextureRegion(TextureManager.getOrCreate().inviteIcon)));
        avatar.setEffect(new AnimatedFrameActor(assetManager));
        return avatar;
    }

    private MessageBubble createBubble(BitmapFont font) {
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = font;
        style.fontColor = Color.WHITE;
        return new MessageBubble(screenMetrics, 20, 150f, gameAssets.messageBackground, null, style);
    }

    private ImageButton createIconButton(TextureRegion region) {
        ImageButton.ImageButtonStyle style = new ImageButton.ImageButtonStyle();
        style.up = new TextureRegionDrawable(region);
        // Up and down share one image, so a pressed button looks the same as an idle one.
        style.down = new TextureRegionDrawable(region);
        return new ImageButton(style);
    }

    private void createStartButton() {
        ImageButton.ImageButtonStyle style = new ImageButton.ImageButtonStyle();
        // Only the first frame of the start button frames is shown, as a still image.
        style.up = new TextureRegionDrawable(TextureManager.getOrCreate().startButtonFrames.get(0));
        joinButton = new ImageButton(style);
        joinButton.setSize(122, 58);
        joinButton.setPosition((stage.getWidth() - joinButton.getWidth()) / 2, (stage.getHeight() - joinButton.getHeight()) / 2);
        joinButton.addListener(new CooldownClickListener(this));
    }

    /**
     * The first room entry whose game id is Lieng supplies the quick messages; with no match, no
     * profile or no entries the chat's messages are left as they are.
     */
    private void loadQuickMessages(PlayerListPanel chat) {
        PlayerProfile profile = registry.get(PlayerProfile.class);
        if (profile != null && profile.getRoomInfo() != null && profile.getRoomInfo().getEntries() != null) {
            for (RoomEntry entry : profile.getRoomInfo().getEntries()) {
                if (entry.getGameId() != null && entry.getGameId().intValue() == GameType.LIENG.getId()) {
                    chat.setQuickMessages(entry.getQuickMessages());
                    return;
                }
            }
        }
    }

    /**
     * Needs both the badge and a profile with a jar; otherwise the badge keeps its old text.
     */
    private void updateJarBadge() {
        if (cardInfo != null && registry.get(UserProfile.class) != null && registry.get(UserProfile.class).getJar() != null) {
            cardInfo.setDisplayName(context.get(MoneyFormatter.class).formatCompact(registry.get(UserProfile.class).getJar().intValue()));
            // the jackpot grows on screen every two seconds
            cardInfo.clearActions();
            // Each call first clears the previous loop, so repeated enters don't stack several
            // forever actions on the badge.
            cardInfo.addAction(Actions.forever(Actions.delay(2.0F, Actions.run(new RandomBetAction(this)))));
        }
    }

    /**
     * Returns a number from min to max, both included; for example min 10 and max 20 give range 10
     * and nextInt(11)+10, one of 10 to 20.
     */
    int randomInRange(int min, int max, Random random) {
        if (min > max) {
            throw new IllegalArgumentException("min > max? [" + min + ", " + max + "].");
        }
        int range = max - min;
        // When max-min overflows into a negative number, or equals Integer.MAX_VALUE so that
        // range+1 would overflow, any int is drawn until one falls in range.
        if (range >= 0 && range != Integer.MAX_VALUE) {
            return random.nextInt(range + 1) + min;
        }
        int value;
        do {
            value = random.nextInt();
        } while (value < min || value > max);
        return value;
    }

    /** The table's stake: the room state's bet, else the room settings' bet, 0 when neither is known. */
    int getStake() {
        if (stake != null) {
            return stake.intValue();
        }
        RoomSettings settings = registry.get(RoomSettings.class);
        return settings != null && settings.getBet() != null ? settings.getBet().intValue() : 0;
    }

    /**
     * Sets the raise slider's range: from the given minimum (also the step) up to the room's
     * maximum bet, or the minimum alone when no maximum is known.
     */
    void startRound(int min) {
        // A non-positive minimum leaves the slider as it was.
        if (min <= 0) {
            return;
        }
        List<Integer> values = new ArrayList<Integer>(2);
        values.add(Integer.valueOf(min));
        // For example min 500 with a maximum of 5000 gives [500, 5000]; a maximum of 400, equal to
        // or under the minimum, gives [500] alone.
        if (betLimits != null && betLimits.getMaxBet() != null && betLimits.getMaxBet().intValue() > min) {
            values.add(betLimits.getMaxBet());
        }
        ownSeat.placeChips(values);
    }

    /**
     * Raising stays allowed while no maximum is known; for example minBet 6000 against a maximum
     * of 5000 blocks it.
     */
    private boolean canRaise() {
        return betLimits == null || betLimits.getMaxBet() == null || minBet <= betLimits.getMaxBet().intValue();
    }

    /**
     * Walks the events in order; only a PlaceholderEvent stops early, handing it and the rest back
     * to the caller, and every other path returns an empty list.
     */
    @Override
    public List<GameEvent> processStates(List<GameEvent> events) {
        for (GameEvent event : events) {
            // Lieng responses end with continue, so a response never reaches the shared-event
            // checks below.
            if (event instanceof BaseResponse) {
                if (event instanceof RoundResponse) {
                    onRoundState((RoundResponse) event);
                    continue;
                }
                if (event instanceof PlayerListResponse) {
                    onDeal((PlayerListResponse) event);
                    continue;
                }
                if (event instanceof BlindResponse) {
                    BlindResponse raise = (BlindResponse) event;
                    // The response's count is used as the seat number of the player who acted.
                    SeatPanel seat = findSeat(raise.getCount());
                    int amount = raise.getPoints() != null ? raise.getPoints().intValue() : 0;
                    if (seat != null) {
                        seat.onHitCard(amount);
                    }
                    // The smallest raise never goes down within a hand; for example minBet 1000
                    // and a raise of 3000 make it 3000.
                    minBet = Math.max(minBet, amount);
                    afterBet(raise.getCount(), amount, raise.getTimeMillis(), raise.getActive());
                    continue;
                }
                if (event instanceof TurnResponse) {
                    TurnResponse call = (TurnResponse) event;
                    // A call leaves minBet as it is; only its amount goes into the pot.
                    SeatPanel seat = findSeat(call.getCount());
                    int amount = call.getPoints() != null ? call.getPoints().intValue() : 0;
                    if (seat != null) {
                        seat.onDoubleCard(amount);
                    }
                    afterBet(call.getCount(), amount, call.getTimeMillis(), call.getActive());
                    continue;
                }
                if (event instanceof ScoreResponse) {
                    ScoreResponse fold = (ScoreResponse) event;
                    SeatPanel seat = findSeat(fold.getCount());
                    if (seat != null) {
                        seat.onSplitCard(fold.getPoints() != null ? fold.getPoints().intValue() : 0);
                    }
                    // Removed before afterBet, so the turn passes on from this seat without ever
                    // coming back to it.
                    inHand.remove(Integer.valueOf(fold.getCount()));
                    // A fold adds nothing to the pot; its points only go to the seat's display.
                    afterBet(fold.getCount(), 0, fold.getTimeMillis(), fold.getActive());
                    continue;
                }
                if (event instanceof PlayersResponse) {
                    onShowdown((PlayersResponse) event);
                    continue;
                }
                if (event instanceof SeatsResponse) {
                    onRestart((SeatsResponse) event);
                    continue;
                }
            }
            // Room start events only move the room state; updateButtons then shows the countdown,
            // the ready buttons or nothing.
            if (event instanceof GameStartEvent) {
                state = RoomState.STARTING;
                updateButtons();
                continue;
            }
            if (event instanceof GameCancelStartEvent) {
                state = RoomState.WAITING;
                updateButtons();
                continue;
            }
            if (event instanceof GameStartedEvent) {
                state = RoomState.PLAYING;
                updateButtons();
                continue;
            }
            if (event instanceof NewUserEnterEvent) {
                onUserEnter(((NewUserEnterEvent) event).getUser());
                continue;
            }
            if (event instanceof NewRoomOwnerEvent) {
                hostSeat = Integer.valueOf(((NewRoomOwnerEvent) event).getOwnerId());
                // During a hand the new host's marker waits for the next layoutSeats call.
                if (state == RoomState.WAITING || state == RoomState.STARTING) {
                    layoutSeats();
                    updateButtons();
                }
                continue;
            }
            if (event instanceof UserRemoveEvent) {
                // UserRemoveEvent marks the player ready and UserProfileEvent clears it; both go
                // through onReady.
                onReady(((UserRemoveEvent) event).getUser(), true);
                continue;
            }
            if (event instanceof UserProfileEvent) {
                onReady(((UserProfileEvent) event).getUser(), false);
                continue;
            }
            if (event instanceof GameUserContinueEvent) {
                ownSeat.clearButtons();
                continue;
            }
            if (event instanceof UserUpdateEvent) {
                onUserLeave(((UserUpdateEvent) event).getUser());
                continue;
            }
            if (event instanceof LeaderboardListEvent) {
                onMoneyUpdate((LeaderboardListEvent) event);
                continue;
            }
            // Posted to the shared bus and then falls through to the checks below, since no
            // continue follows.
            if (event instanceof DataEvent) {
                context.get(EventBus.class).post(event);
            }
            if (event instanceof PlaceholderEvent) {
                loadingSpinner.hide();
                stateManager.setState(context.get(LobbyScreen.class));
                // The current event and all after it go back to the caller.
                return events.subList(events.indexOf(event), events.size());
            }
            if (event instanceof UserInfoEvent) {
                loadingSpinner.hide();
                UserInfoEvent error = (UserInfoEvent) event;
                // Nothing shows without a name; no level gives a one-second toast, level 2 the
                // gold confirm, and any other level shows nothing.
                if (error.getName() != null) {
                    if (error.getLevel() == null) {
                        toaster.showFor(error.getName(), 1.0f);
                    } else if (error.getLevel().intValue() == 2) {
                        // not enough gold to play on: offer the gold dialog
                        dialogManager.showConfirm(stage,
                                Arrays.asList("Bạn không đủ Vàng để chơi tiếp, Bạn có muốn nạp thêm Vàng ?"),
                                new RoundHistoryDialog(this));
                    }
                }
            }
            if (event instanceof TextEvent) {
                loadingSpinner.hide();
                if (((TextEvent) event).getText() != null) {
                    dialogManager.showInfo(stage, Arrays.asList(((TextEvent) event).getText()));
                }
            }
            if (event instanceof ResultCodeEvent) {
                onChat((ResultCodeEvent) event);
            }
            // FlagEvent logs in again with the stored login type.
            if (event instanceof FlagEvent) {
                relogin();
                continue;
            }
            if (event instanceof KickTypeEvent || event instanceof EmptyEvent) {
                showDisconnectDialog();
            }
            // Id 3 leads to the disconnect dialog only while the room screen isn't disabled, after
            // the stage's overlays are cleared.
            if (event instanceof IdEvent && ((IdEvent) event).getId().intValue() == 3
                    && !context.get(RoomScreen.class).disabled) {
                removeOverlays();
                showDisconnectDialog();
            }
            if (event instanceof JarExplodedEvent) {
                JarExplodedEvent jar = (JarExplodedEvent) event;
                // The new jar goes into the cached profile and the session store, then the ticker
                // is centred on the stage and shown.
                user.setJar(jar.getJar());
                registry.put(UserProfile.class, user);
                ticker.update(jar.getUsername(), "--", jar.getGold().intValue());
                ticker.setPosition((stage.getWidth() - ticker.getWidth()) / 2f, (stage.getHeight() - ticker.getHeight()) / 2f);
                ticker.show(stage);
            }
            if (event instanceof JarHistoriesEvent) {
                context.get(RankingPresenter.class).setItems(((JarHistoriesEvent) event).getJarHistories());
            }
            if (event instanceof TaiXiuEvent) {
                // The stake is passed as a Long, with 0 as the last value.
                TaiXiuEventHandler.dispatch(event, GameType.LIENG, Long.valueOf(getStake()), 0L);
            }
        }
        return Collections.emptyList();
    }

    /** The full room state: on entering, on reconnecting and when the state changes. */
    private void onRoundState(RoundResponse round) {
        // The room state's state always replaces the current one, even when the other parts are
        // missing.
        state = round.getState();
        if (round.getPot() != null) {
            // The pot's id is the stake and its value the host, and updateRoomInfo runs after the
            // stake is set, so the label shows the new stake.
            stake = round.getPot().getId();
            hostSeat = round.getPot().getValue();
            updateRoomInfo(round.getPot().getName());
        }
        if (round.getBetLimits() != null) {
            betLimits = round.getBetLimits();
            if (betLimits.getMinBet() != null) {
                // A new limit resets the smallest raise to the limit's minimum, dropping any
                // larger raise seen before.
                minBet = betLimits.getMinBet().intValue();
            }
        }
        // a state without players (a hand starting: its bet limits) keeps the seated players
        if (round.getPlayers() != null) {
            players.clear();
            players.addAll(round.getPlayers());
        }
        // Seats are bound before the statuses are read, because findSeat only finds seats
        // layoutSeats has bound.
        layoutSeats();
        if (state == RoomState.PLAYING || state == RoomState.ENDED) {
            inHand.clear();
            // Without statuses inHand stays empty and the pot total is kept; with them, a status
            // whose seat is not bound is skipped.
            if (round.getPlayerStatuses() != null) {
                potTotal = 0;
                for (PlayerStatus status : round.getPlayerStatuses()) {
                    SeatPanel seat = findSeat(status.getSeat());
                    if (seat == null) {
                        continue;
                    }
                    inHand.add(Integer.valueOf(status.getSeat()));
                    if (status.getChips() != null) {
                        seat.onCardDealt(status.getChips().intValue());
                        potTotal += status.getChips().intValue();
                    }
                    List<Card> cards = new ArrayList<Card>(status.getCards());
                    // Three cards are shown face up; fewer are dealt only while playing, so an
                    // ended hand without three cards shows none.
                    if (cards.size() == 3) {
                        seat.showCardValues(cards);
                    } else if (state == RoomState.PLAYING) {
                        seat.dealCards(cards);
                    }
                }
                showPot();
            }
            // The slider takes the smallest raise, or the stake when no raise is known yet.
            startRound(minBet != 0 ? minBet : getStake());
        }
        updateButtons();
    }

    /** Deals the hand to every seated player; only the own seat's cards are known. */
    private void onDeal(PlayerListResponse deal) {
        // Closes any open dialog so the deal is seen, and marks the hand as running before the
        // seats are dealt.
        dialogManager.dismiss();
        state = RoomState.PLAYING;
        roundEnded = false;
        updateButtons();
        AnalyticsTracker.getInstance().onPlayStart();
        inHand.clear();
        potTotal = 0;
        float delay = 0f;
        for (SeatPanel seat : seats) {
            // Seats with nobody bound are hidden and take no part in the hand.
            if (!seat.hasRecord()) {
                seat.setVisible(false);
                continue;
            }
            List<Card> hand = Collections.<Card>emptyList();
            if (seat == ownSeat) {
                // The own seat takes part only when the deal is addressed to its seat number and
                // holds exactly three cards; otherwise it gets no ante and stays out of inHand.
                if (deal.getIndex() != seat.getSlotIndex() || deal.getPlayers() == null || deal.getPlayers().size() != 3) {
                    continue;
                }
                hand = deal.getPlayers();
            }
            seat.getHint();
            inHand.add(Integer.valueOf(seat.getSlotIndex()));
            // Each dealt seat adds one stake: four seats at a stake of 1000 show a pot of 4000.
            potTotal += getStake();
            // one seat after another, the ante first and then the cards
            stage.addAction(Actions.delay(delay, Actions.run(new MatchEndTask(this, seat, hand))));
            // Seats are served 0.3 s apart: the first at once, the second at 0.3 s, the third at
            // 0.6 s.
            delay += 0.3f;
        }
        showPot();
        if (!inHand.isEmpty()) {
            // The first turn goes to the seat after the host's value, or, without a host, after
            // the highest seat in the hand, which wraps round to the lowest.
            startTurn(nextSeat(hostSeat != null ? hostSeat.intValue() : inHand.last().intValue()), null);
        }
    }

    /** After a raise, call or fold: the pot grows and the turn passes on while the round goes on. */
    private void afterBet(int seat, int amount, Long timeMillis, Boolean active) {
        potTotal += amount;
        showPot();
        // A missing active flag counts as the hand going on; false ends the turns and clears the
        // own buttons.
        if (active == null || active.booleanValue()) {
            startTurn(nextSeat(seat), timeMillis);
        } else {
            hideTurn();
            ownSeat.clearButtons();
        }
    }

    private void startTurn(int seatIndex, Long timeMillis) {
        // Every overlay is hidden first, so only one seat ever shows the turn.
        hideTurn();
        SeatPanel seat = findSeat(seatIndex);
        // A seat number of -1, or one with nobody seated, only leaves the overlays hidden.
        if (seat == null) {
            return;
        }
        // The server's milliseconds become whole seconds, 15500 giving 15; without them the Lieng
        // config's first value is used.
        int seconds = timeMillis != null ? (int) (timeMillis.longValue() / 1000L) : config.getFirstValue();
        seat.showOverlayAt(seconds);
        // Only on the own turn does the slider get its range and the bet buttons appear, with
        // raising enabled as canRaise decides.
        if (seat == ownSeat) {
            startRound(minBet != 0 ? minBet : getStake());
            ownSeat.showBetButtons(canRaise());
        }
    }

    private void hideTurn() {
        for (SeatPanel seat : seats) {
            seat.overlay.setVisible(false);
        }
    }

    /** The next seat still in the hand after the given one, going round; -1 when none is left. */
    private int nextSeat(int after) {
        // For example inHand {1, 3, 4}: after 3 comes 4, after 4 it wraps to 1, and after 2, a
        // seat no longer in the hand, comes 3.
        if (inHand.isEmpty()) {
            return -1;
        }
        Integer next = inHand.higher(Integer.valueOf(after));
        return next != null ? next.intValue() : inHand.first().intValue();
    }

    /** The end of a hand: the cards of the seats still in it are turned face up. */
    private void onShowdown(PlayersResponse showdown) {
        state = RoomState.ENDED;
        roundEnded = true;
        hideTurn();
        AnalyticsTracker.getInstance().onGameEnd();
        if (showdown.getPlayers() != null) {
            for (PlayerData player : showdown.getPlayers()) {
                SeatPanel seat = player.getSeat() != null ? findSeat(player.getSeat().intValue()) : null;
                // The own cards are already face up, so only the other seats turn theirs.
                if (seat != null && seat != ownSeat) {
                    seat.showCardValues(player.getCards());
                }
            }
        }
        // The own result shows only when the local player holds a seat.
        if (ownSeat.hasRecord()) {
            ownSeat.onResult();
        }
        endCountdown.setTitle("Kết thúc\n ván");
        // The end-of-hand countdown runs for the Lieng config's second value.
        endCountdown.setSeconds(config.getSecondValue());
        endCountdown.setVisible(true);
    }

    /** A new round: the seats come back empty-handed and wait for the next start. */
    private void onRestart(SeatsResponse restart) {
        state = RoomState.WAITING;
        roundEnded = false;
        // Raise, pot and hand are cleared together, so the next deal starts from the stake alone.
        minBet = 0;
        potTotal = 0;
        pot.clearChips();
        showPot();
        inHand.clear();
        ticker.remove();
        endCountdown.setVisible(false);
        players.clear();
        // The restart's seat list replaces the players before the seats are rebound.
        players.addAll(restart.getSeats());
        for (SeatPanel seat : seats) {
            seat.getHint();
        }
        layoutSeats();
        updateButtons();
    }

    private void onUserEnter(PlayerData player) {
        // The player joins the list at once even during a hand, but is seated at the next
        // layoutSeats call.
        players.add(player);
        // a player coming in during a hand takes a seat from the next round on
        if (state != RoomState.PLAYING && state != RoomState.ENDED) {
            layoutSeats();
            updateButtons();
        }
    }

    private void onUserLeave(PlayerData player) {
        if (player == null) {
            return;
        }
        for (Iterator<PlayerData> it = players.iterator(); it.hasNext(); ) {
            PlayerData p = it.next();
            // Entries without a player id never match, and only the first match is removed.
            if (p.getPlayerId() != null && p.getPlayerId().equals(player.getPlayerId())) {
                it.remove();
                break;
            }
        }
        if (state != RoomState.PLAYING && state != RoomState.ENDED) {
            layoutSeats();
            updateButtons();
        }
    }

    private void onReady(PlayerData player, boolean ready) {
        if (player == null || player.getPlayerId() == null) {
            return;
        }
        // Every list entry with this player id gets the flag, so bindSeat sees it at the next
        // layout.
        for (PlayerData p : players) {
            if (player.getPlayerId().equals(p.getPlayerId())) {
                p.setReady(Boolean.valueOf(ready));
            }
        }
        SeatPanel seat = findSeat(player.getPlayerId().intValue());
        if (seat == null) {
            return;
        }
        // Ready shows the seat's ready mark; not ready calls onTurnEnd instead.
        if (ready) {
            seat.consumesBack();
        } else {
            seat.onTurnEnd();
        }
        // The own buttons depend on the own readiness, so only the own seat redraws them.
        if (seat == ownSeat) {
            updateButtons();
        }
    }

    private void onMoneyUpdate(LeaderboardListEvent event) {
        AnalyticsTracker.getInstance().onResults();
        for (PlayerData result : event.getRanks()) {
            SeatPanel seat = seatsByUserId.get(result.getUserId());
            // Results for users not seated at the table are skipped.
            if (seat == null) {
                continue;
            }
            seat.showResult(result, roundEnded);
            if (seat == ownSeat && user != null) {
                if (result.getGold() != null) {
                    // Gold and coin are each replaced only when sent, with the result's timestamp,
                    // and the account balance and session store follow.
                    user.setGold(result.getGold(), result.getTimestamp());
                }
                if (result.getChips() != null) {
                    user.setCoin(result.getChips(), result.getTimestamp());
                }
                user.getAccount().updateBalance(new BetAmount(user.getGold(), user.getCoin(), result.getTimestamp()));
                registry.put(UserProfile.class, user);
            }
        }
    }

    private void onChat(ResultCodeEvent chat) {
        SeatPanel seat = chat.getCode() != null ? findSeat(chat.getCode().intValue()) : null;
        // The code is taken as a seat number; chat from a seat without a record is ignored.
        if (seat == null || seat.getRecord() == null) {
            return;
        }
        if (chat.getText().contains("@emo_royal")) {
            int emoticon = 0;
            try {
                // The number follows the ten-character marker, so "@emo_royal7" gives 7; text that
                // fails to parse gives emoticon 0.
                emoticon = Integer.parseInt(chat.getText().substring(10));
            } catch (Exception ignored) {
            }
            seat.getOwner().showEmoticon(emoticon);
        } else {
            seat.setMessage(chat.getText());
            context.get(PlayerListPanel.class).addMessage(seat.getTitle(), chat.getText());
        }
        AnalyticsTracker.getInstance().onChat();
    }

    /** Seats the players: the local player at the bottom, the others clockwise from there. */
    private void layoutSeats() {
        Collections.sort(players, seatOrder);
        currentPlayer = null;
        int selfIndex = 0;
        for (PlayerData player : players) {
            // The local player is found by matching the player's name against the username; with
            // no match selfIndex ends equal to the player count and is unused.
            if (user != null && player.getName() != null && player.getName().equals(user.getUsername())) {
                currentPlayer = player;
                break;
            }
            selfIndex++;
        }
        seatsByUserId.clear();
        // Every seat is unbound first; the own seat stays hidden unless the local player is found.
        for (SeatPanel seat : seats) {
            seat.setRecord(null);
            seat.setSlotIndex(-1);
            seat.reset();
            seat.setOwnerVisible(false);
            seat.setVisible(seat != ownSeat);
        }
        int count = players.size();
        if (currentPlayer != null) {
            bindSeat(currentPlayer, ownSeat);
            // For example five sorted players with the local one at index 3: indices 4, 0, 1 and 2
            // fill the four other seats.
            for (int k = 1; k < count && k <= otherSeats.size(); k++) {
                bindSeat(players.get((selfIndex + k) % count), otherSeats.get(k - 1));
            }
        } else {
            // While watching, the first four sorted players fill the other seats and a fifth is
            // not shown.
            for (int k = 0; k < count && k < otherSeats.size(); k++) {
                bindSeat(players.get(k), otherSeats.get(k));
            }
        }
    }

    private void bindSeat(PlayerData player, SeatPanel seat) {
        seat.setVisible(true);
        // The own seat shows the live account of the cached profile; other seats get fresh details
        // built from the player data.
        AccountDetails details = seat == ownSeat && user != null && user.getAccount() != null
                ? user.getAccount() : new AccountDetails(player.getName());
        if (seat != ownSeat) {
            details.setAvatar(player.getAvatar());
            details.setDisplayName(player.getDisplayName());
            details.setLevel(player.getLevel());
            if (player.getMoney() != null) {
                // A player's money counts as gold in a gold room and as coin otherwise, with the
                // other currency set to 0.
                if (isGoldRoom()) {
                    details.setBalance(new BetAmount(player.getMoney(), Long.valueOf(0L), 0L));
                } else {
                    details.setBalance(new BetAmount(Long.valueOf(0L), player.getMoney(), 0L));
                }
            }
        }
        seat.setRecord(details);
        // A player without a seat number gets -1.
        seat.setSlotIndex(player.getSeat() != null ? player.getSeat().intValue() : -1);
        seat.setOwnerVisible(isHost(player));
        // The ready mark shows for other seats only before a hand, for players who are ready and
        // always for the host.
        if (seat != ownSeat && (state == RoomState.WAITING || state == RoomState.STARTING)
                && (player.isReady() || isHost(player))) {
            seat.consumesBack();
        }
        if (player.getUserId() != null) {
            seatsByUserId.put(player.getUserId(), seat);
        }
    }

    private boolean isHost(PlayerData player) {
        // With no host known, nobody is host.
        return hostSeat != null && hostSeat.equals(player.getPlayerId());
    }

    private boolean isGoldRoom() {
        RoomSettings settings = registry.get(RoomSettings.class);
        // An unknown room or coin kind counts as gold.
        return settings == null || settings.getCoinKind() == null
                || settings.getCoinKind().intValue() == CoinKind.GOLD.getId();
    }

    /** The seat of the given seat number, null when nobody sits there. */
    private SeatPanel findSeat(int seatIndex) {
        // Only bound seats match, in list order: the other seats first, then the own seat.
        for (SeatPanel seat : seats) {
            if (seat.hasRecord() && seat.getSlotIndex() == seatIndex) {
                return seat;
            }
        }
        return null;
    }

    /**
     * The host's start button and the own ready buttons while waiting, the start countdown while
     * starting, nothing during a hand.
     */
    private void updateButtons() {
        // The start button and countdown are removed first, so each state starts from a clean
        // table.
        joinButton.remove();
        startTimer.setVisible(false);
        if (state == RoomState.WAITING) {
            // A watcher gets no buttons while waiting.
            if (currentPlayer == null) {
                return;
            }
            if (isHost(currentPlayer)) {
                ownSeat.clearButtons();
                ownSeat.setSelected(true);
                // The host can start only once at least two players are in the room.
                if (players.size() >= 2) {
                    root.addActor(joinButton);
                }
            } else if (!config.isEnabled()) {
                ownSeat.clearButtons();
            } else if (currentPlayer.isReady()) {
                ownSeat.consumesBack();
            } else if (players.size() >= 2) {
                ownSeat.onTurnEnd();
            } else {
                ownSeat.clearButtons();
            }
        } else if (state == RoomState.STARTING) {
            ownSeat.clearButtons();
            // The countdown length comes from the game config on each start.
            startTimer.setTime(registry.get(GameConfig.class).getStartGameCountdownSeconds());
            startTimer.setVisible(true);
        } else if (state == RoomState.PLAYING) {
            endCountdown.setVisible(false);
        }
    }

    private void showPot() {
        // A total of zero or less clears and hides the badge rather than showing 0.
        if (potTotal > 0) {
            potBadge.setValue(potTotal);
            potBadge.setVisible(true);
        } else {
            potBadge.clearText();
            potBadge.setVisible(false);
        }
    }

    private void updateRoomInfo(String tableName) {
        // The room's currency is applied to the pot, the pot total and every seat's avatar, so all
        // amounts agree.
        Currency currency = isGoldRoom() ? Currency.GOLD : Currency.COIN;
        pot.setTheme(currency);
        potBadge.setCurrency(currency);
        for (SeatPanel seat : seats) {
            seat.getOwner().setCurrency(currency);
        }
        stakeLabel.setText((currency == Currency.GOLD ? "Vàng: " : "Xu: ")
                + context.get(MoneyFormatter.class).format(getStake()));
        RoomSettings settings = registry.get(RoomSettings.class);
        // The table name from the room state wins, then the room id from the settings, then
        // nothing.
        tableLabel.setText(" | Bàn: " + (tableName != null ? tableName
                : settings != null ? String.valueOf(settings.getRoomId()) : ""));
    }

    private void resetTable() {
        context.get(PlayerListPanel.class).reset();
        // The config is read again on each enter, so a changed Lieng config takes effect on the
        // next visit.
        config = registry.get(GameConfig.class).getLiengConfig();
        state = RoomState.ENDED;
        stake = null;
        hostSeat = null;
        betLimits = null;
        minBet = 0;
        potTotal = 0;
        roundEnded = false;
        pot.clearChips();
        showPot();
        inHand.clear();
        players.clear();
        endCountdown.setVisible(false);
        hideTurn();
        for (SeatPanel seat : seats) {
            seat.getHint();
        }
        // With the players cleared, layoutSeats hides the own seat and unbinds the rest, and
        // updateButtons in ENDED only removes the start controls.
        layoutSeats();
        updateButtons();
    }

    private void relogin() {
        Preferences preferences = Gdx.app.getPreferences("LoginPrefs");
        if (preferences == null) {
            return;
        }
        // Only play-now and password logins are repeated, the latter with the stored user and
        // password; any other stored type does nothing.
        LoginType loginType = LoginType.fromCode(preferences.getInteger("aType"));
        if (loginType == LoginType.PLAYNOW) {
            loadingSpinner.show(5);
            context.get(NettyLoginCommander.class).loginPlayNow();
        } else if (loginType == LoginType.PASSWORD) {
            loadingSpinner.show(5);
            context.get(NettyLoginCommander.class).loginPassword(preferences.getString("aUser"), preferences.getString("aPass"));
        }
    }

    private void removeOverlays() {
        // Walks a copy of the stage's actors, so removing actors doesn't disturb the loop.
        for (Actor actor : context.get(Stage.class).getActors().toArray(Actor.class)) {
            if (actor instanceof SicBoPanel) {
                actor.remove();
                // Closing the sic bo panel also leaves its channel on the server.
                connection.leaveTx();
            } else if (actor instanceof Dialog || actor instanceof PlayerListPanel || actor instanceof BetPanel) {
                // Dialogs, chat and bet panels are removed outright; the chip layer is only reset.
                actor.remove();
            } else if (actor instanceof ChipLayer) {
                ((ChipLayer) actor).reset();
            }
        }
    }

    /** Back to the lobby, with the choice to leave there or to log in again. */
    private void showDisconnectDialog() {
        // The session store is cleared before going to the lobby, so the next login starts empty.
        registry.clear();
        stateManager.setState(context.get(LobbyScreen.class));
        Map<String, Runnable> choices = new HashMap<String, Runnable>();
        choices.put("Thoát", new ExitListener(this));
        choices.put("Đồng ý", new TickerListener(this));
        dialogManager.showChoice(stage, "MẤT KẾT NỐI", Arrays.asList("Bạn bị mất kết nối. Bạn có muốn kết nối lại ?"), choices);
    }

    @Override
    public void exit() {
        // Only root leaves the frame group; its actors are kept for the next enter.
        root.remove();
    }

    @Override
    protected Group buildRootGroup() {
        // The screen draws the same root group onEnter fills and exit removes.
        return root;
    }
}
