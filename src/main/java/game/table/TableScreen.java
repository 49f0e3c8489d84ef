/*
 * Builds and runs the in-room table screen for the MAU_BINH game type. On the first onEnter it
 * assembles the scene under seatGroup: four opponent SeatPanels, the local player's ShowdownPanel,
 * a header row, an info panel and the centre prompt. Afterwards processStates receives batches of
 * GameEvents and routes each one by type to a handler. The handlers keep tableState, the
 * waitingPlayers and playingPlayers lists and the seat lookup maps in step, and most of them end
 * with layoutSeats, which reseats everyone, and updateButtons, which picks the centre prompt.
 * End-of-game results are revealed in timed stages through Stage actions, and seats are reached by
 * server slot index only after layoutSeats has registered them.
 */
package game.table;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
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
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import game.app.EngineHolder;
import game.cards.logic.CardActorDecorator;
import game.app.common.MoneyFormatter;
import game.assets.AnalyticsTracker;
import game.assets.GameAssets;
import game.assets.SoundManager;
import game.assets.TextureManager;
import game.a.d.e.moderation.EmptyEvent;
import game.a.d.e.moderation.FlagEvent;
import game.a.d.e.moderation.KickTypeEvent;
import game.net.message.GameCancelStartEvent;
import game.net.message.GameStartEvent;
import game.net.message.GameStartedEvent;
import game.net.message.GameUserContinueEvent;
import game.net.message.NewRoomOwnerEvent;
import game.net.message.NewUserEnterEvent;
import game.net.message.ObjectListEvent;
import game.net.message.ResultCodeEvent;
import game.net.message.RoomSettings;
import game.net.message.TaiXiuEvent;
import game.net.message.TaiXiuEventHandler;
import game.net.message.UserProfileEvent;
import game.net.message.UserRemoveEvent;
import game.net.message.UserUpdateEvent;
import game.a.d.e.shop.PlaceholderEvent;
import game.a.d.e.shop.economy.DataEvent;
import game.a.d.e.shop.economy.IdEvent;
import game.a.d.e.shop.economy.JarExplodedEvent;
import game.a.d.e.shop.economy.JarHistoriesEvent;
import game.a.d.e.shop.economy.LeaderboardListEvent;
import game.a.d.e.shop.economy.TextEvent;
import game.a.d.e.shop.economy.UserInfoEvent;
import game.protocol.base.outgoing.OutboundCommands;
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
import game.app.core.CoinKind;
import game.app.core.GameType;
import game.app.core.cards.Card;
import game.config.GameConfig;
import game.config.MauBinhConfig;
import game.di.ServiceLocator;
import game.app.core.event.EventBus;
import game.app.core.event.GameEvent;
import game.app.core.player.PlayerData;
import game.app.core.session.Listener;
import game.app.core.session.PlayerSession;
import game.app.core.session.profile.CurrencyRecord;
import game.app.core.session.profile.PlayerProfile;
import game.app.core.session.room.RoomEntry;
import game.app.core.session.room.RoomInfo;
import game.app.core.model.AccountDetails;
import game.app.core.model.BetAmount;
import game.app.core.model.UserProfile;
import game.core.graphics.card.Deck;
import game.app.cards.deck.CardDeck;
import game.assets.texture.atlas.AtlasAsset;
import game.room.message.BaseMessage;
import game.room.message.CardsMessage;
import game.room.message.ChosenCardsMessage;
import game.room.message.CounterMessage;
import game.room.message.DealtCardsMessage;
import game.room.message.GameStateMessage;
import game.room.message.IndexMessage;
import game.room.message.RoomUpdateMessage;
import game.room.message.ScoreMessage;
import game.room.model.PotInfo;
import game.room.model.CardGroup;
import game.room.model.PlayerPosition;
import game.room.model.SeatDetail;
import game.room.model.RoomState;
import game.room.model.Side;
import game.room.command.RoomCommands;
import game.ui.board.HandResult;
import game.ui.board.HandTypeIcon;
import game.ui.board.ChiBadge;
import game.ui.board.ChiIconColumn;
import game.ui.board.ChiPanel;
import game.ui.board.PlayerSeat;
import game.ui.board.ResultBadge;
import game.poker.table.showdown.BasePanel;
import game.poker.table.showdown.SeatPanel;
import game.poker.table.showdown.ShowdownPanel;
import game.ui.BetPanel;
import game.ui.ChipLayer;
import game.table.view.widget.CountdownTimer;
import game.bet.SicBoPanel;
import game.loading.ActorFactory;
import game.loading.ButtonFactory;
import game.result.ui.ActionButton;
import game.result.ui.ActionHandler;
import game.result.ui.AnimatedFrameActor;
import game.result.ui.CountdownView;
import game.result.ui.FloatingTextLayer;
import game.result.ui.FrameAnimationActor;
import game.result.ui.MessageBubble;
import game.result.ui.PlayerListPanel;
import game.result.ui.ResultPanelHost;
import game.result.ui.ScoreCounter;
import game.lobby.home.LobbyScreen;
import game.account.ui.RankingPresenter;
import game.account.ui.RoomScreen;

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
 * A stage screen that also listens for UserProfile changes, so the cached roomInfo and localPlayer
 * always reflect the latest profile the session pushed.
 */
public class TableScreen extends StageScreen implements Listener<UserProfile> {

    /**
     * Opponent panels, each a SeatPanel with its own Side; which players they show is decided
     * afresh by every layoutSeats call.
     */
    private BasePanel topSeat;
    private BasePanel leftSeat;
    private BasePanel rightSeat;
    private BasePanel bottomSeat;
    /**
     * Panel for the local user. layoutSeats makes it visible only when the local username appears
     * in waitingPlayers; otherwise bottomSeat stands in for the bottom of the table.
     */
    ShowdownPanel ownSeat;
    private CardActorDecorator cardDecorator;
    private CountdownView countdownWidget;
    /**
     * Countdown shown beside centerImage; positionCenterImage moves it to the image's right edge,
     * so its place depends on the current prompt's size.
     */
    private ScoreCounter timerWidget;
    private Label messageLabel;
    private BitmapFont font;

    /**
     * Set by layoutSeats to the waitingPlayers entry whose name equals the local username, or null
     * when there is none; that null check chooses between the two seating layouts.
     */
    game.app.core.player.PlayerData spectatorPlayer;
    /**
     * Counterpart of spectatorPlayer over playingPlayers, set only in the layout branch where the
     * local user is not waiting.
     */
    private game.app.core.player.PlayerData userSession;
    /**
     * Shown centred on the stage whenever a JarExplodedEvent arrives, filled with the winner name
     * and gold from that event.
     */
    private RankingPanel ticker;
    /**
     * Shows the session jar in compact money form; it joins the header row only when a jar exists
     * at build time.
     */
    NameLabelGroup nameLabelGroup;

    private Image statusBackground;
    private Label moneyLabel;
    private Label unitLabel;
    private Label amountLabel;
    private Image background;
    /**
     * One ActionButton per panel: slots 1, 2, 4 and 5 feed top, left, right and bottom, and slot 3
     * feeds ownSeat.
     */
    private ActionButton playerSlot1;
    private ActionButton playerSlot2;
    private ActionButton playerSlot4;
    private ActionButton playerSlot5;
    private ActionButton playerSlot3;
    private Label currencyLabel;

    /**
     * Added to seatGroup only by updateButtons, and only while the table waits, the local player
     * is ready and selected, and at least two players wait.
     */
    public Button startButton;
    public Image centerImage;
    public Label centerLabel;
    Label tableLabel;

    /**
     * Current room phase. Network handlers overwrite it, and layoutSeats, updateButtons and
     * onUserEnter branch on it.
     */
    RoomState tableState;

    /**
     * Last turn detail from a RoomUpdateMessage. Its id doubles as the bet unit and as the stake
     * shown in the info panel.
     */
    private SeatDetail seatDetail;
    /**
     * False until the first onEnter has built the whole UI; later entries only reset the existing
     * actors.
     */
    private boolean tableStarted;
    /**
     * Sorts both player lists before seating. Because seats are handed out in list order, this
     * comparator decides who lands where.
     */
    protected final Comparator<PlayerData> seatOrder = new ScoreComparator(this);
    /**
     * Players seated for the next round; replaced wholesale by DealtCardsMessage and
     * RoomUpdateMessage, and grown or shrunk by join and leave events.
     */
    private final List<PlayerData> waitingPlayers = new ArrayList<PlayerData>(4);
    /**
     * Players already in a running hand. They are shown on spare panels without being registered
     * in the lookup maps.
     */
    private final List<PlayerData> playingPlayers = new ArrayList<PlayerData>(4);
    /**
     * The five per-seat ActionHandlers; hideSeats hides every one of them, in whatever order they
     * were added.
     */
    private final List<ActionHandler> badges= new ArrayList<ActionHandler>(5);
    /**
     * Rebuilt on every layoutSeats. It holds ownSeat and the panels filled with setup set to true,
     * and findSeatByIndex scans only its values.
     */
    final Map<String, BasePanel> seatsByName = new HashMap<String, BasePanel>(4);
    private final Map<Integer, BasePanel> seatsById = new HashMap<Integer, BasePanel>(4);
    /**
     * All five panels in a fixed order. It covers panels the maps do not hold, so the hide, clear
     * and visibility passes reach every seat.
     */
    private final List<BasePanel> seats = new ArrayList<BasePanel>(4);
    /**
     * Empty until onEnter sets a placeholder, then replaced by the owner name found in server
     * events; players with this name are marked ready.
     */
    public String ownerName = "";
    /**
     * Set true when a game ends and false when the room returns to waiting. It is passed to
     * showResult for every ranked player.
     */
    private boolean gameRunning = false;
    /**
     * Running sum of the local player's point deltas across the result stages; zeroed by
     * onRoomWaiting and resetTable.
     */
    int totalPot = 0;
    /**
     * Accumulates four seconds for most result stages present in a GameStateMessage, then serves
     * as the delay before RefreshTask runs.
     */
    float bottomOffset = 0;
    boolean waitingFlag = false;

    private final GameAssets gameAssets;
    private final ScreenMetrics screenMetrics;
    final OutboundCommands outboundCommands;
    final RoomCommands roomCommands;
    final PlayerSession playerSession;
    UserProfile roomInfo;
    private final ResultPanelHost resultPanelHost;
    private AccountDetails localPlayer;
    private final AssetManager assetManager;
    private final DialogManager dialogManager;
    final ToastDialog toaster;
    private final LoadingSpinner loadingSpinner;
    private final FrameGroup frameGroupHolder;
    private final Group seatGroup;
    private MauBinhConfig gameConfig;

    /**
     * Pulls every collaborator from the locator. The session must already hold a UserProfile,
     * because its account is read straight away.
     */
    public TableScreen(ServiceLocator locator) {
        super(locator);

        gameAssets = locator.get(GameAssets.class);
        screenMetrics = locator.get(ScreenMetrics.class);
        outboundCommands = locator.get(OutboundCommands.class);
        roomCommands = locator.get(RoomCommands.class);
        playerSession = locator.get(PlayerSession.class);
        roomInfo = playerSession.get(UserProfile.class);
        resultPanelHost = new ResultPanelHost(locator);
        localPlayer = roomInfo.getAccount();
        assetManager = locator.get(AssetManager.class);
        dialogManager = locator.get(DialogManager.class);
        toaster = locator.get(ToastDialog.class);
        loadingSpinner = locator.get(LoadingSpinner.class);
        frameGroupHolder = locator.get(FrameGroup.class);
        seatGroup = new Group();
        // May still be null at this point. onEnter re-reads the config and falls back to a default
        // MauBinhConfig before any seat is built.
        gameConfig = playerSession.get(GameConfig.class).getMauBinhConfig();
    }

    @Override
    public void onUpdate(UserProfile mb) {
        // Swapping both references keeps the username comparisons in layoutSeats and updateButtons
        // pointed at the current account.
        this.roomInfo = mb;
        this.localPlayer = roomInfo.getAccount();
    }

    @Override
    public void onClear() {
        // Both references stay null until the next onUpdate delivers a profile.
        this.roomInfo = null;
        this.localPlayer = null;
    }

    @Override
    public void resume() {
        // Returning from the background sends a leave-room command and shows the loading spinner
        // with the argument 2.
        outboundCommands.leaveRoom();
        loadingSpinner.show(2);

    }

    @Override
    public String getName() {
        // Fixed key this screen reports as its name.
        return "game.maubinh";
    }

    /**
     * The first call builds the entire table UI and ends with resetTable. Every later call takes
     * the early branch, which only resets state and refreshes the jar label and quick messages.
     */
    @Override
    protected void onEnter(State leaving) {
        // Placeholder owner name until a server event names the real owner.
        ownerName = "noOwner";
        // exit detaches seatGroup, so each entry has to attach it to the frame group again.
        frameGroupHolder.addActor(seatGroup);

        if (tableStarted) {
            resetTable();
            AnalyticsTracker.getInstance().onTableEnter();

            updateOwnerCard();
            updatePlayerList(context.get(PlayerListPanel.class));
            return;
        }

        // The dialogs and the player list are prepared only on the building path; on later entries
        // resetTable resets the list instead.
        dialogManager.initDialogs();

        PlayerListPanel playerList = context.get(PlayerListPanel.class);
        playerList.hide();
        playerList.reset();

        updatePlayerList(playerList);

        playingPlayers.clear();
        waitingPlayers.clear();

        // load tables assets
        TextureRegion tb_bg1 = TextureManager.getOrCreate().chubanIcon;
        // All three table-background drawables below are cut from the same chubanIcon region.
        TextureRegion tb_bg2 = TextureManager.getOrCreate().chubanIcon;
        AtlasAsset ca = gameAssets.getFullCardAtlas();
        TextureRegion tb_joinTable = TextureManager.getOrCreate().inviteIcon;

        TextureRegion tb_card_back = TextureManager.getOrCreate().cardBack;
        BitmapFont smallBold = gameAssets.font15;
        font = gameAssets.font18;
        BitmapFont semiboldFont =  gameAssets.semiboldFont;

        TextureRegion avatar_bg = TextureManager.getOrCreate().avatarBackground2;

        TextureRegionDrawable avatar_bg_drawable = new TextureRegionDrawable(new TextureRegion(avatar_bg));
        TextureRegionDrawable tb_bg1_drawable = new TextureRegionDrawable(new TextureRegion(tb_bg1));
        TextureRegionDrawable tb_bg2_drawable = new TextureRegionDrawable(new TextureRegion(tb_bg2));
        TextureRegionDrawable tb_bg3_drawable = new TextureRegionDrawable(new TextureRegion(TextureManager.getOrCreate().chubanIcon));

        // This card atlas backs the CardDeck that the ticker and the five floating text layers
        // share.
        AtlasAsset ctn = assetManager.get(GameAssets.CARD_ATLAS, AtlasAsset.class);

        timerWidget = new ScoreCounter(assetManager);

        // The status label, start button and centre image must exist before resetTable runs,
        // because updateButtons removes and re-adds them without null checks.
        createStatusLabel(gameAssets.transparentBackground, semiboldFont);
        createStartButton();
        createCenterImage();

        // All five slot buttons share the same avatar, coin and font resources and differ only in
        // the panel they are later given.
        playerSlot1 =  new ActionButton(avatar_bg_drawable, gameAssets.coinTop, gameAssets.coinIcon, smallBold, font, tb_bg1_drawable, tb_bg2_drawable, tb_bg3_drawable);
        playerSlot2 =  new ActionButton(avatar_bg_drawable, gameAssets.coinTop, gameAssets.coinIcon, smallBold, font, tb_bg1_drawable, tb_bg2_drawable, tb_bg3_drawable);
        playerSlot4 =  new ActionButton(avatar_bg_drawable, gameAssets.coinTop, gameAssets.coinIcon, smallBold, font, tb_bg1_drawable, tb_bg2_drawable, tb_bg3_drawable);
        playerSlot5 =  new ActionButton(avatar_bg_drawable, gameAssets.coinTop, gameAssets.coinIcon, smallBold, font, tb_bg1_drawable, tb_bg2_drawable, tb_bg3_drawable);
        playerSlot3 =  new ActionButton(avatar_bg_drawable, gameAssets.coinTop, gameAssets.coinIcon, smallBold, font, tb_bg1_drawable, tb_bg2_drawable, tb_bg3_drawable);

        playerSlot1.setIcon(new TextureRegionDrawable(new TextureRegion(tb_joinTable)));
        playerSlot2.setIcon(new TextureRegionDrawable(new TextureRegion(tb_joinTable)));
        playerSlot4.setIcon(new TextureRegionDrawable(new TextureRegion(tb_joinTable)));
        playerSlot5.setIcon(new TextureRegionDrawable(new TextureRegion(tb_joinTable)));
        playerSlot3.setIcon(new TextureRegionDrawable(new TextureRegion(tb_joinTable)));
        
        playerSlot1.setEffect(new AnimatedFrameActor(assetManager));
        playerSlot2.setEffect(new AnimatedFrameActor(assetManager));
        playerSlot4.setEffect(new AnimatedFrameActor(assetManager));
        playerSlot5.setEffect(new AnimatedFrameActor(assetManager));
        playerSlot3.setEffect(new AnimatedFrameActor(assetManager));

        // Only the four opponent slots get a PlayRequestListener; playerSlot3, which ends up in
        // ownSeat, is left unbound.
        bindButton(playerSlot1);
        bindButton(playerSlot2);
        bindButton(playerSlot4);
        bindButton(playerSlot5);

        // A single deck instance is shared by the ranking ticker and every floating text layer.
        CardDeck delayCD = new CardDeck(ctn);

        ticker = new RankingPanel(context, delayCD);
        ticker.build();

        nameLabelGroup = new NameLabelGroup(context);
        nameLabelGroup.build();

        // Runs after nameLabelGroup has been built, because updateOwnerCard does nothing while
        // that field is null.
        updateOwnerCard();

        FloatingTextLayer m1 = new FloatingTextLayer(delayCD);
        FloatingTextLayer m2 = new FloatingTextLayer(delayCD);
        FloatingTextLayer m3 = new FloatingTextLayer(delayCD);
        FloatingTextLayer m4 = new FloatingTextLayer(delayCD);
        FloatingTextLayer m5 = new FloatingTextLayer(delayCD);

        // Create shared message styles
        Label.LabelStyle messageStyle = new Label.LabelStyle();
        messageStyle.font = smallBold;
        messageStyle.fontColor = Color.WHITE;

        // One message bubble per panel, each 150 wide and sharing a single white label style.
        MessageBubble m6 = new MessageBubble(screenMetrics, 20, 150f, gameAssets.messageBackground, null, messageStyle);
        MessageBubble m7 = new MessageBubble(screenMetrics, 20, 150f, gameAssets.messageBackground, null, messageStyle);
        MessageBubble m8 = new MessageBubble(screenMetrics, 20, 150f, gameAssets.messageBackground, null, messageStyle);
        MessageBubble m9 = new MessageBubble(screenMetrics, 20, 150f, gameAssets.messageBackground, null, messageStyle);
        MessageBubble m10 = new MessageBubble(screenMetrics, 20, 150f, gameAssets.messageBackground, null, messageStyle);

        // Five small handlers at 38 by 34, one per panel; they are also collected in badges so
        // hideSeats can hide all of them.
        ActionHandler cd1 = new ActionHandler(new TextureRegion(gameAssets.messageBackground), font);
        cd1.setSize(38, 34);

        ActionHandler cd2 = new ActionHandler(new TextureRegion(gameAssets.messageBackground), font);
        cd2.setSize(38, 34);

        ActionHandler cd3 = new ActionHandler(new TextureRegion(gameAssets.messageBackground), font);
        cd3.setSize(38, 34);

        ActionHandler cd4 = new ActionHandler(new TextureRegion(gameAssets.messageBackground), font);
        cd4.setSize(38, 34);

        ActionHandler cd5 = new ActionHandler(new TextureRegion(gameAssets.messageBackground), font);
        cd5.setSize(38, 34);

        badges.add(cd2);
        badges.add(cd1);
        badges.add(cd3);
        badges.add(cd4);
        badges.add(cd5);


        // A single decorator is shared by all five panels.
        cardDecorator = new CardActorDecorator(new Deck(ca), TextureManager.getOrCreate().securityIcons);

        Label.LabelStyle headerStyle = new Label.LabelStyle();
        headerStyle.font = gameAssets.getHeavyFont();
        headerStyle.fontColor = Color.WHITE;

        // Each opponent seat is built for 13 cards with the shared card back and heavy header
        // font.
        PlayerSeat cs1 = new PlayerSeat(13, tb_card_back, headerStyle);
        PlayerSeat cs2 = new PlayerSeat(13, tb_card_back, headerStyle);
        PlayerSeat cs3 = new PlayerSeat(13, tb_card_back, headerStyle);
        PlayerSeat cs4 = new PlayerSeat(13, tb_card_back, headerStyle);

        FrameAnimationActor nb1 = new FrameAnimationActor(assetManager);
        FrameAnimationActor nb2 = new FrameAnimationActor(assetManager);
        FrameAnimationActor nb3 = new FrameAnimationActor(assetManager);
        FrameAnimationActor nb4 = new FrameAnimationActor(assetManager);
        FrameAnimationActor nb5 = new FrameAnimationActor(assetManager);

        HandTypeIcon nt1 = new HandTypeIcon(assetManager);
        HandTypeIcon nt2 = new HandTypeIcon(assetManager);
        HandTypeIcon nt3 = new HandTypeIcon(assetManager);
        HandTypeIcon nt4 = new HandTypeIcon(assetManager);
        HandTypeIcon nt5 = new HandTypeIcon(assetManager);

        ResultBadge bnb1 = new ResultBadge(assetManager);
        ResultBadge bnb2 = new ResultBadge(assetManager);
        ResultBadge bnb3 = new ResultBadge(assetManager);
        ResultBadge bnb4 = new ResultBadge(assetManager);
        ResultBadge bnb5 = new ResultBadge(assetManager);

        // Two-step fallback: re-read the session config, and if that is still null use a default
        // MauBinhConfig, so no panel ever gets a null config.
        if (gameConfig == null) {
            gameConfig = playerSession.get(GameConfig.class).getMauBinhConfig();
        }
        
        if (gameConfig == null) {
            gameConfig = new MauBinhConfig();
        }

        // Each SeatPanel gets its own side, card row, slot button, bubble, text layer, badge,
        // animation and result icons. Only cardDecorator and the card back are shared between
        // panels.
        topSeat = new SeatPanel(screenMetrics, Side.TOP, cs1, gameConfig, playerSlot1, m6, m1, cardDecorator,
                cd1, nb1, new Image(TextureManager.getOrCreate().mauBinh), new Image(), new Image(TextureManager.getOrCreate().arrangeDone), new Image(TextureManager.getOrCreate().arranging), nt1, bnb1, tb_card_back);

        leftSeat = new SeatPanel(screenMetrics, Side.LEFT, cs2, gameConfig, playerSlot2, m7, m2, cardDecorator,
                cd2, nb2, new Image(TextureManager.getOrCreate().mauBinh), new Image(), new Image(TextureManager.getOrCreate().arrangeDone), new Image(TextureManager.getOrCreate().arranging), nt2, bnb2, tb_card_back);

        rightSeat = new SeatPanel(screenMetrics, Side.RIGHT, cs3, gameConfig, playerSlot4, m8, m3,  cardDecorator,
                cd3, nb3, new Image(TextureManager.getOrCreate().mauBinh), new Image(), new Image(TextureManager.getOrCreate().arrangeDone), new Image(TextureManager.getOrCreate().arranging), nt3,  bnb3, tb_card_back);

        bottomSeat = new SeatPanel(screenMetrics, Side.BOTTOM, cs4, gameConfig, playerSlot5, m9, m4,  cardDecorator,
                cd4, nb4, new Image(TextureManager.getOrCreate().mauBinh), new Image(), new Image(TextureManager.getOrCreate().arrangeDone), new Image(TextureManager.getOrCreate().arranging), nt4, bnb4, tb_card_back);

        // Create MB components for own seat
        ChiBadge specialPanel = new ChiBadge(gameAssets);
        ChiIconColumn columnPanel = new ChiIconColumn(gameAssets);
        ChiPanel shelfPanel = new ChiPanel(gameAssets);
        com.badlogic.gdx.scenes.scene2d.ui.Image bestHandCard = new com.badlogic.gdx.scenes.scene2d.ui.Image(new NinePatchDrawable(new NinePatch(gameAssets.transparentBackground, 1, 1, 1, 1)));
        Group mbErrorGroup = new Group();

        // The own panel also receives five labelled buttons, the chi panels, an error group, the
        // toaster and the dialog manager. Its arrange images are blank, unlike the opponents'.
        ownSeat = new ShowdownPanel(screenMetrics,
                roomCommands ,
                resultPanelHost,
                ButtonFactory.createButton("Xếp xong", gameAssets.getPrimaryButtonStyle()),
                ButtonFactory.createButton("Xếp lại", gameAssets.getPrimaryButtonStyle()),
                ButtonFactory.createButton("Sẵn sàng",gameAssets.tertiaryButtonStyle),
                ButtonFactory.createButton("Bỏ sẵn sàng", gameAssets.tertiaryButtonStyle),
                ButtonFactory.createButton("Chơi tiếp", gameAssets.tertiaryButtonStyle),
                gameConfig,
                playerSlot3,
                m10,
                m5,
                cardDecorator,
                cd5,
                nb5,
                new Image(TextureManager.getOrCreate().mauBinh),
                new Image(),
                new Image(),
                new Image(),
                nt5,
                bnb5,
                columnPanel,
                shelfPanel,
                specialPanel,
                mbErrorGroup,
                toaster,
                dialogManager,
                bestHandCard);

        // Fixed order used by hideSeats, clearSeatActions, onPlayStart and the visibility pass in
        // layoutSeats.
        seats.add(leftSeat);
        seats.add(rightSeat);
        seats.add(topSeat);
        seats.add(bottomSeat);
        seats.add(ownSeat);


        Label.LabelStyle messageStyle5 = new Label.LabelStyle();
        messageStyle5.font = font;
        messageStyle5.background = new TextureRegionDrawable(gameAssets.getMessageBackgroundRegion());

        // Reused for table messages, hidden until needed and reset to hidden by onRoomWaiting and
        // resetTable.
        messageLabel = new Label("", messageStyle5);
        messageLabel.setY(90);
        messageLabel.setVisible(false);

        countdownWidget = new CountdownView(screenMetrics, TextureManager.getOrCreate().loadingEllipse, smallBold);
        // Centred once on the stage size at build time; it is not re-centred later.
        countdownWidget.setPosition(
                (stage.getWidth() - countdownWidget.getWidth()) / 2,
                (stage.getHeight() - countdownWidget.getHeight()) / 2);

        // Both result widgets now exist, so they can start hidden.
        hideResultUI();
        
        // Full-stage backdrop; it is added to seatGroup first so it draws beneath everything else.
        background = new Image(TextureManager.getOrCreate().texture);
        background.setSize(stage.getWidth(), stage.getHeight());
        background.setPosition(0, 0);
        
        Table menuRow = new Table();
        // Width leaves a margin scaled by the screen aspect ratio, the same factor used for its x
        // position and the right padding below.
        menuRow.setSize(stage.getWidth() - (5f * screenMetrics.getAspectRatio()), 55f);

        Image headerImage = ActorFactory.createCornerImage(gameAssets, stage.getWidth(), stage.getHeight());
        headerImage.addListener(new ButtonClickListener(this));
                         
        // The corner image takes the left end of the row because expand().left() pushes it there
        // while the later cells sit right.
        menuRow.add(headerImage).size(45f, 42f).expand().left();
        menuRow.setPosition(5f * screenMetrics.getAspectRatio(), stage.getHeight() - menuRow.getHeight() - (5f));

        ImageButton.ImageButtonStyle chatPlayButtonStyle = new ImageButton.ImageButtonStyle();
        chatPlayButtonStyle.up = new TextureRegionDrawable( TextureManager.getOrCreate().chatPlay2);
        chatPlayButtonStyle.down = new TextureRegionDrawable( TextureManager.getOrCreate().chatPlay2);
        ImageButton chatPlay = new ImageButton(chatPlayButtonStyle);

        chatPlay.addListener(new QuitListener(this));

        ImageButton.ImageButtonStyle chatPlayButtonStyle4 = new ImageButton.ImageButtonStyle();
        chatPlayButtonStyle4.up = new TextureRegionDrawable( TextureManager.getOrCreate().chatPlay);
        chatPlayButtonStyle4.down = new TextureRegionDrawable( TextureManager.getOrCreate().chatPlay);

        ImageButton chatPlay4 = new ImageButton(chatPlayButtonStyle4);
        chatPlay4.addListener(new ContinueListener(this));
        nameLabelGroup.addListener(new RematchListener(this));

        // The jar label joins the header only when the profile already has a jar at build time;
        // later jar updates do not add it.
        if (roomInfo != null && roomInfo.getJar() != null) {
            menuRow.add(nameLabelGroup).size(115f, 32f).right().padRight(5f).padTop(-15f);
        }
        menuRow.add(chatPlay).size(45f, 42f).right().padRight((5f * screenMetrics.getAspectRatio()));

        Label.LabelStyle style = new Label.LabelStyle();
        style.font = gameAssets.font15;
        style.fontColor = Color.WHITE;

        Label.LabelStyle headerStyle2 = new Label.LabelStyle();
        headerStyle2.font = font;
        headerStyle2.fontColor = Color.YELLOW;

        // status background
        statusBackground = new Image();
        // Info panel on a 4-pixel nine-patch border. setRoomName fills its labels from the room
        // settings and the turn detail.
        Table topLeft = new Table();
        topLeft.setBackground(new NinePatchDrawable(new NinePatch(TextureManager.getOrCreate().tableInfo, 4, 4, 4, 4)));

        unitLabel = new Label("Cược:", style);
        unitLabel.setAlignment(Align.left);

         currencyLabel = new Label( "Cược:", style);
         currencyLabel.setAlignment(Align.left);

        moneyLabel  = new Label("", style);
        moneyLabel.setAlignment(Align.left);

        tableLabel = new Label(" | Bàn:", style);
        tableLabel.setAlignment(Align.left);

        amountLabel  = new Label("", style);
        amountLabel.setAlignment(Align.left);

        topLeft.add(unitLabel).padLeft(3f);
        topLeft.add( new Label("|", style)).padLeft(3f);
        topLeft.add(currencyLabel).padLeft(3f);
        topLeft.add( moneyLabel).padLeft(3f).left();
        topLeft.add(tableLabel).padLeft(3f);
        topLeft.add( amountLabel).left().padLeft(3f);
        topLeft.setSize(204, 48);
        topLeft.setPosition(60f, stage.getHeight() - topLeft.getHeight());

        // Add background and header first
        seatGroup.addActor(background);
        seatGroup.addActor(menuRow);
        
        // Add game content on top
        seatGroup.addActor(topSeat);
        seatGroup.addActor(leftSeat);
        seatGroup.addActor(rightSeat);
        seatGroup.addActor(bottomSeat);
        seatGroup.addActor(messageLabel);

        seatGroup.addActor(countdownWidget);

        seatGroup.addActor(timerWidget);
        timerWidget.toFront();
        seatGroup.addActor(topLeft);
        seatGroup.addActor(statusBackground);
        seatGroup.addActor(ownSeat);

        loadingSpinner.hide();

        // resetTable runs before tableStarted is set, so the first entry resets the freshly built
        // actors exactly like a later entry.
        resetTable();
        tableStarted = true;
        AnalyticsTracker.getInstance().onTableEnter();
    }

    /**
     * Looks for the room entry whose game id matches MAU_BINH and hands its quick messages to the
     * panel. If no entry matches, null is passed; if the profile has no entries, the panel is left
     * unchanged.
     */
    private void updatePlayerList(PlayerListPanel playerList) {
        PlayerProfile profile = context.get(PlayerSession.class).get(PlayerProfile.class);

        if (profile != null && profile.getRoomInfo() != null) {
            RoomInfo roomInfo = profile.getRoomInfo();
            if (roomInfo != null && roomInfo.getEntries() != null && roomInfo.getEntries().size() > 0) {
                // Find MB game type entry
                List<String> mbPlayerList = null;
                for (RoomEntry entry : roomInfo.getEntries()) {
                    if (entry.getGameId() != null && entry.getGameId().intValue() == GameType.MAU_BINH.getId()) {
                        mbPlayerList = entry.getQuickMessages();
                        break;
                    }
                }

                // Pass to PlayerListPanel
                playerList.setQuickMessages(mbPlayerList);
            }
        }
    }

    /**
     * Returns the turn detail's id as the stake per point, or 0 before any RoomUpdateMessage, in
     * which case every computed amount comes out as 0.
     */
    protected long getBetUnit() {
        return seatDetail != null ? seatDetail.getId().intValue() : 0;
    }

    /**
     * Clearing actions first stops any pending animation on the countdown from showing it again.
     */
    private void hideResultUI() {
        countdownWidget.clearActions();
        countdownWidget.setVisible(false);
        timerWidget.setVisible(false);
    }

    /**
     * Expects countdownWidget to be positioned already; it is centred once in onEnter.
     */
    private void showResultTimer(String message, long countdown) {
        countdownWidget.setTitle(message);
        countdownWidget.setSeconds(countdown);
        countdownWidget.setVisible(true);
    }

    /**
     * Sets the jar label only when the label exists and the session profile has a jar. Each call
     * adds one more endless two-second RandomStakeTask action to the label.
     */
    private void updateOwnerCard() {
        if (nameLabelGroup != null && playerSession.get(UserProfile.class) != null
                && playerSession.get(UserProfile.class).getJar() != null) {
            nameLabelGroup.setDisplayName(context.get(MoneyFormatter.class)
                    .formatCompact(playerSession.get(UserProfile.class).getJar().intValue()));
            // refresh the label every two seconds
            nameLabelGroup.addAction(Actions.forever(Actions.delay(2.0F, Actions.run(new RandomStakeTask(this)))));
        }
    }

    /**
     * Returns a value from min to max, both inclusive. For min 3 and max 7, diff is 4, nextInt(5)
     * yields 0 to 4, and adding 3 gives 3 to 7. When max minus min overflows to a negative number
     * or equals Integer.MAX_VALUE, diff plus 1 cannot be a valid bound, so it draws full-range
     * ints until one lands inside the range.
     */
    int randomInRange(int min, int max, Random rng) {
        if (min > max) {
            throw new IllegalArgumentException(
                    "min > max? [" + min + ", " + max + "].");
        } else {
            int diff = max - min;
            if (diff >= 0 && diff != 2147483647) {
                return rng.nextInt(diff + 1) + min;
            } else {
                int i;
                do {
                    i = rng.nextInt();
                } while (i < min || i > max);

                return i;
            }
        }
    }

    @Override
    public List<GameEvent> processStates(List<GameEvent> states) {
        // The typed branches above DataEvent end in continue. Several later branches do not, so an
        // event that matches more than one of those types is handled by each matching block.
        for (GameEvent state : states) {
            if (state instanceof BaseMessage) {
                if (state instanceof CounterMessage) {
                    onCounterMessage(((CounterMessage) state));
                    continue;
                }
                if (state instanceof ScoreMessage) {
                    onScoreMessage((ScoreMessage) state);
                    continue;
                }
                if (state instanceof CardsMessage) {
                    onPlayStart((CardsMessage) state);
                    continue;
                }
                if (state instanceof IndexMessage) {
                    onIndexMessage((IndexMessage) state);
                    continue;
                }
                if (state instanceof GameStateMessage) {
                    applyGameState((GameStateMessage) state);
                    continue;
                }
                if (state instanceof ChosenCardsMessage) {
                    onGameEnd((ChosenCardsMessage) state);
                    continue;
                }
                if (state instanceof DealtCardsMessage) {
                    onRoomWaiting((DealtCardsMessage) state);
                    continue;
                }
                if (state instanceof RoomUpdateMessage) {
                    onRoomUpdate((RoomUpdateMessage) state);
                    continue;
                }
            }
            if (state instanceof GameStartedEvent) {
                onGameStarted((GameStartedEvent) state);
                continue;
            }
            if (state instanceof GameStartEvent) {
                onGameStart((GameStartEvent) state);
                continue;
            }
            if (state instanceof GameCancelStartEvent) {
                onGameCancelStart((GameCancelStartEvent) state);
                continue;
            }
            if (state instanceof NewUserEnterEvent) {
                onUserEnter((NewUserEnterEvent) state);
                continue;
            }
            if (state instanceof NewRoomOwnerEvent) {
                onNewRoomOwner((NewRoomOwnerEvent) state);
                continue;
            }
            if (state instanceof UserRemoveEvent) {
                onUserRemove((UserRemoveEvent) state);
                continue;
            }
            if (state instanceof UserProfileEvent) {
                onUserProfile((UserProfileEvent) state);
                continue;
            }
            if (state instanceof GameUserContinueEvent) {
                onUserContinue((GameUserContinueEvent) state);
                continue;
            }
            if (state instanceof ObjectListEvent) {
                onObjectList((ObjectListEvent) state);
                continue;
            }
            if (state instanceof LeaderboardListEvent) {
                updateRankings((LeaderboardListEvent) state);
                continue;
            }
            // DataEvents are re-posted on the shared EventBus and then fall through to the
            // remaining checks.
            if (state instanceof DataEvent) {
                context.get(EventBus.class).post(state);
            }

            if (state instanceof UserUpdateEvent) {
                // A non-empty result means the update concerned the local player's own seat; the
                // screen then switches to the lobby and returns the events from this one onward.
                List<GameEvent> remaining = onUserUpdate((UserUpdateEvent) state, states);
                if (!remaining.isEmpty()) {
                    loadingSpinner.hide();
                    stateManager.setState(context.get(LobbyScreen.class));
                    return remaining;
                }
                continue;
            }
            if (state instanceof PlaceholderEvent) {
                loadingSpinner.hide();
                stateManager.setState(context.get(LobbyScreen.class));
                // A PlaceholderEvent always leaves for the lobby and returns the batch from this
                // event to its end.
                return states.subList(states.indexOf(state), states.size());
            }
            if (state instanceof UserInfoEvent) {
                loadingSpinner.hide();
                UserInfoEvent uie = (UserInfoEvent) state;
                // A name with a level goes to showRechargeDialog, which reacts only to level 2; a
                // name without a level becomes a short toast.
                if (uie.getName() != null) {
                    if (uie.getLevel() != null) {
                        showRechargeDialog(uie.getName(), uie.getLevel());
                    } else {
                        showToast(uie.getName());
                    }
                }
            }

            if (state instanceof KickTypeEvent) {
                KickTypeEvent kickEvent = (KickTypeEvent) state;
                // Any kick event ends in the same disconnect choice dialog that EmptyEvent shows.
                showDisconnectDialog();
            }
            if (state instanceof TextEvent) {
                loadingSpinner.hide();
                TextEvent textEvent = (TextEvent) state;
                if (textEvent.getText() != null) {
                    dialogManager.showInfo(getStage(), Arrays.asList(textEvent.getText()));
                }
            }

            if (state instanceof ResultCodeEvent) {
                ResultCodeEvent e = (ResultCodeEvent) state;
                // The event's code is read as a seat slot index. Chat from a seat that layoutSeats
                // did not register finds no panel and is dropped.
                BasePanel sp = findSeatByIndex(e.getCode().intValue());
                if (sp != null) {
                    String userName = sp.getRecord().getUsername();
                    // Usernames that contain "fb" are shown by their display name when one exists;
                    // displayName below in turn falls back to this name.
                    if (sp.getRecord().getUsername().contains("fb") && sp.getRecord().getDisplayName() != null) {
                        userName = sp.getRecord().getDisplayName();
                    }
                    String displayName = sp.getRecord().getDisplayName();
                    if (displayName == null) {
                        displayName = userName;
                    }
                    // Text with the emoticon tag becomes an emoticon: the id is parsed from index
                    // 10, the tag's length, so "@emo_royal7" gives 7. Any parse failure leaves the
                    // id at 0.
                    if (e.getText().contains("@emo_royal")) {
                        int emotionId = 0;
                        try {
                            String payload = e.getText().substring(10, e.getText().length());
                            emotionId = Integer.parseInt(payload);
                        } catch (Exception ignored) {
                        }
                        sp.getOwner().showEmoticon(emotionId);
                    } else {
                        // Plain text shows in the seat's bubble and is logged under the sender's
                        // display name.
                        sp.setMessage(e.getText());
                        PlayerListPanel log = context.get(PlayerListPanel.class);
                        log.addMessage(displayName, e.getText());
                    }
                    AnalyticsTracker.getInstance().onChat();
                }
            }

            if (state instanceof FlagEvent) {
                // Re-logs in with the login type saved in preferences. PLAYNOW and PASSWORD each
                // show the spinner and send a login, and any other type does nothing.
                Preferences pref = Gdx.app.getPreferences("LoginPrefs");
                if (pref != null) {
                    Integer lastLogin = pref.getInteger("aType");
                    String lastUser = pref.getString("aUser");
                    String lastPass = pref.getString("aPass");
                    LoginType loginType = LoginType.fromCode(lastLogin.intValue());
                    switch (loginType) {
                        case PLAYNOW:
                            context.get(LoadingSpinner.class).show(5);
                            context.get(NettyLoginCommander.class).loginPlayNow();
                            break;
                        case PASSWORD:
                            context.get(LoadingSpinner.class).show(5);
                            context.get(NettyLoginCommander.class).loginPassword(lastUser, lastPass);
                            break;
                        default:
                            break;
                    }
                }
                continue;
            }
            if (state instanceof EmptyEvent) {
                showDisconnectDialog();
            }
            if (state instanceof IdEvent) {
                // onDisconnectEvent reacts only to an id of 3.
                onDisconnectEvent(state);
            }
            if (state instanceof JarExplodedEvent) {
                // The new jar value is stored in the cached profile and pushed back into the
                // session before the ticker is centred and shown.
                roomInfo.setJar(((JarExplodedEvent) state).getJar());
                playerSession.put(UserProfile.class, roomInfo);
                ticker.update(((JarExplodedEvent) state).getUsername(), "--",
                        ((JarExplodedEvent) state).getGold().intValue());
                ticker.setPosition((stage.getWidth() - ticker.getWidth()) / 2f,
                        (stage.getHeight() - ticker.getHeight()) / 2f);
                ticker.show(stage);
            }
            if (state instanceof JarHistoriesEvent) {
                context.get(RankingPresenter.class).setItems(((JarHistoriesEvent) state).getJarHistories());
            }

            if (state instanceof TaiXiuEvent) {
                // Dice-game events are forwarded with the current bet unit and a zero final
                // argument.
                TaiXiuEventHandler.dispatch(state, GameType.SAM, getBetUnit(), 0L);
            }
        }

        return Collections.emptyList();
    }

    /**
     * Turns an end-of-game message into a timed reveal. Final hands and the maubinh and binhlung
     * pots show at once, the chi1, chi2 and chi3 stages follow at 2, 6 and 10 seconds, and the
     * remaining stages run at 14 seconds. RefreshTask then fires after bottomOffset seconds. With
     * maubinh, chi1, chi2 and chi3 present the offset is 4 + 4 + 4 = 12, because the chi3 branch
     * adds nothing.
     */
    private void applyGameState(GameStateMessage message) {
        // Cancels any reveal still pending on ownSeat from an earlier message before new delays
        // are queued.
        ownSeat.clearActions();
        ownSeat.resetToHand();
        tableState = RoomState.ENDED;
        updateButtons();
        hideResultUI();
        if (message.getPlayers() != null) {
            for (PlayerPosition score : message.getPlayers()) {
                // Every seat in the message must be registered by layoutSeats, since the lookup
                // result is used without a null check.
                findSeatByIndex(score.getSeat()).updateHand(score.getCards());
            }
        }
        if (message.getMaubinh() != null) {
            // bottomOffset is zeroed only by onRoomWaiting and resetTable, so it keeps growing
            // across messages that arrive between those calls.
            bottomOffset += 4.0F;
            for (PotInfo delta : message.getMaubinh()) {
                showPot(delta, true, 0);
            }
        }
        if (message.getBinhlung() != null) {
            bottomOffset += 4.0F;
            for (PotInfo delta : message.getBinhlung()) {
                showPot(delta, false, 1);
            }
        }
        // each result step is revealed after a fixed delay
        if (message.getChi1() != null && message.getChi1().size() > 0) {
            bottomOffset += 4.0F;
            ownSeat.addAction(Actions.delay(2.0F, Actions.run(new DispatchFirstTask(this, message))));
        }
        if (message.getChi2() != null && message.getChi2().size() > 0) {
            bottomOffset += 4.0F;
            ownSeat.addAction(Actions.delay(6.0F, Actions.run(new DispatchSecondTask(this, message))));
        }
        if (message.getChi3() != null && message.getChi3().size() > 0) {
            ownSeat.addAction(Actions.delay(10.0F, Actions.run(new DispatchThirdTask(this, message))));
        }
        if (message.getSapHo() != null && message.getSapHo().size() > 0) {
            bottomOffset += 4.0F;
            ownSeat.addAction(Actions.delay(14.0F, Actions.run(new DispatchTask(this, message))));
        }
        if (message.getSapLang() != null) {
            bottomOffset += 4.0F;
            // This stage runs on the stage rather than on ownSeat, so the clearActions call on
            // ownSeat at the top of a later call does not cancel it.
            stage.addAction(Actions.delay(14.0F, Actions.run(new SingleEventTask(this, message))));
        }
        if (message.getChiAt() != null && message.getChiAt().size() > 0) {
            bottomOffset += 4.0F;
            ownSeat.addAction(Actions.delay(14.0F, Actions.run(new BroadcastTask(this, message))));
        }
        ownSeat.addAction(Actions.delay(bottomOffset, Actions.run(new RefreshTask(this))));
    }

    /**
     * Applies one result stage. Points are summed per seat, each transfer triggers the panel hook
     * for its round, and the local player's net goes to showOwnOutcome and totalPot. Every other
     * seat gets its summed amount and a result record. With own slot 0, a bet unit of 100 and
     * transfers (2, +3), (2, -1) and (0, -2), the local player sees -200 with THUA, while seat 2
     * totals +2 and shows 200 with THANG.
     */
    void dispatchStage(List<CardGroup> transfers, int round) {
        Map<Integer, Integer> totals = new HashMap<>();
        boolean ownInvolved = false;
        int ownDelta = 0;
        // Each group is one seat's result in this stage: the seat and the points it won, negative
        // when it lost them.
        for (CardGroup transfer : transfers) {
            if (transfer.getSeat().intValue() == ownSeat.getSlotIndex()) {
                ownDelta += transfer.getPoints().intValue();
                ownInvolved = true;
            }
            if (totals.get(transfer.getSeat()) != null) {
                int current = totals.get(transfer.getSeat());
                totals.put(transfer.getSeat(), current + transfer.getPoints().intValue());
            } else {
                // The first transfer for a seat stores its points unchanged; later ones are added
                // on top.
                totals.put(transfer.getSeat(), transfer.getPoints());
            }
            // Despite its name this is whichever seat the transfer belongs to, loser or winner. In
            // round 4 only seats with negative points get the hook.
            BasePanel winner = findSeatByIndex(transfer.getSeat().intValue());
            if (round == 1) {
                winner.onFinish();
            } else if (round == 2) {
                winner.onTurnEnd();
            } else if (round == 3) {
                winner.onRoundStart();
            } else if (round == 4 && transfer.getPoints().intValue() < 0) {
                winner.onRoundEnd();
            }
        }
        if (ownInvolved) {
            // Round 4 uses mode 1, which picks the sweep sounds; every other round uses the normal
            // win and lose sounds.
            if (round == 4) {
                showOwnOutcome(ownDelta, 1);
            } else {
                showOwnOutcome(ownDelta, 0);
            }
            totalPot += ownDelta;
        }
        for (Integer seatIndex : totals.keySet()) {
            if (seatIndex.intValue() != ownSeat.getSlotIndex()) {
                // Both amount arguments carry the summed points times the bet unit, which is 0
                // before the turn detail is known.
                PlayerData record = new PlayerData(0, totals.get(seatIndex).intValue() * getBetUnit(), null, null,
                        totals.get(seatIndex).intValue() * getBetUnit(), 0L, "");
                findSeatByIndex(seatIndex.intValue()).hideResult(record, false);
                if (totals.get(seatIndex).intValue() < 0) {
                    findSeatByIndex(seatIndex.intValue()).setRecord(HandResult.THUA);
                    continue;
                }
                if (totals.get(seatIndex).intValue() > 0) {
                    findSeatByIndex(seatIndex.intValue()).setRecord(HandResult.THANG);
                    continue;
                }
                if (totals.get(seatIndex).intValue() == 0) {
                    findSeatByIndex(seatIndex.intValue()).setRecord(HandResult.HOA);
                }
            }
        }
    }

    /**
     * Does nothing while the own panel's slot index is -1. Otherwise it shows delta times the bet
     * unit and a result record; a zero delta records HOA and plays no sound.
     */
    private void showOwnOutcome(int delta, int mode) {
        if (ownSeat.getSlotIndex() != -1) {
            PlayerData record = new PlayerData(0, delta * getBetUnit(), null, null, delta * getBetUnit(), 0L, "");
            ownSeat.hideResult(record, false);
            if (delta > 0) {
                ownSeat.setRecord(HandResult.THANG);
                if (mode == 0) {
                    AnalyticsTracker.getInstance().play(SoundManager.getInstance().winSound);
                } else {
                    AnalyticsTracker.getInstance().play(SoundManager.getInstance().sweepWinSound);
                }
            }
            if (delta == 0) {
                ownSeat.setRecord(HandResult.HOA);
            }
            if (delta < 0) {
                ownSeat.setRecord(HandResult.THUA);
                if (mode == 0) {
                    AnalyticsTracker.getInstance().play(SoundManager.getInstance().loseSound);
                } else {
                    AnalyticsTracker.getInstance().play(SoundManager.getInstance().sweepLoseSound);
                }
            }
        }
    }

    /**
     * Shows a single pot entry on its seat. The mode chooses the panel hook: mode 0 fires onDeal
     * only for positive values, mode 1 fires onStart only for zero or negative ones, and modes 2
     * and 3 always fire. A value of -3 at a bet unit of 50 gives -150 and THUA.
     */
    void showPot(PotInfo delta, boolean positive, int mode) {
        BasePanel seat = findSeatByIndex(delta.getSeat().intValue());
        if (mode == 0 && delta.getValue().intValue() > 0) {
            seat.onDeal();
        } else if (mode == 1 && delta.getValue().intValue() <= 0) {
            seat.onStart();
        } else if (mode == 2) {
            seat.onClick();
        } else if (mode == 3) {
            seat.onReset();
        }
        Integer amount = delta.getValue();
        // The int value is widened to long before multiplying by the long bet unit, so the product
        // cannot overflow int.
        long total = amount.intValue() * getBetUnit();
        seat.hideResult(new PlayerData(0, Long.valueOf(amount.intValue() * getBetUnit()), null, null, Long.valueOf(total), 0L, ""), false);
        if (total > 0L) {
            seat.setRecord(HandResult.THANG);
        } else if (total < 0L) {
            seat.setRecord(HandResult.THUA);
        } else if (total == 0L) {
            seat.setRecord(HandResult.HOA);
        }
    }

    private void onScoreMessage(ScoreMessage state) {
        // The score field is read as a seat slot index. The prompt switches to the arrange-time
        // text only when that slot is the local player's.
        BasePanel seat = findSeatByIndex(state.getScore());
        seat.refresh();
        if (ownSeat.getSlotIndex() == state.getScore()) {
            centerImage.setDrawable(new TextureRegionDrawable(TextureManager.getOrCreate().textArrangeTime));
            centerImage.setSize(TextureManager.getOrCreate().textArrangeTime.getRegionWidth(),
                    TextureManager.getOrCreate().textArrangeTime.getRegionHeight());
            positionCenterImage();
        }
    }

    private void onCounterMessage(CounterMessage state) {
        // The counter value is read as a seat slot index; when it is the local player's slot, the
        // prompt switches to the change-arrange text.
        BasePanel seat = findSeatByIndex(state.getValue());
        seat.getHint();

        if (ownSeat.getSlotIndex() == state.getValue()) {
            centerImage.setDrawable(new TextureRegionDrawable(TextureManager.getOrCreate().textChangeArrange));
            centerImage.setSize(TextureManager.getOrCreate().textChangeArrange.getRegionWidth(),
                    TextureManager.getOrCreate().textChangeArrange.getRegionHeight());
            positionCenterImage();
        }
    }

    private void showToast(String message) {
        toaster.showFor(message, 1.0f);
    }

    private void showRechargeDialog(String message, int type) {
        loadingSpinner.hide();
        // Only a level of 2 opens the confirm dialog, which runs ReadyTask if accepted; every
        // other level just hides the spinner.
        if (type == 2) {
            dialogManager.showConfirm(getStage(),
                    Arrays.asList("Bạn không đủ Vàng để chơi tiếp, Bạn có muốn nạp thêm Vàng ?"),
                    new ReadyTask(this));
        }
    }


    @Override
    public boolean isActive() {
        // Becomes true once the first onEnter has finished building the table.
        return tableStarted;
    }

    /**
     * Marks the game as ended and, when the first config option is enabled, confirms every seat
     * that is not yet selected. It updates the hands it receives, hides the overlays, starts the
     * end timer from the second config value and counts one more game played.
     */
    private void onGameEnd(ChosenCardsMessage chosenCardsMessage) {
        gameRunning = true;
        AnalyticsTracker.getInstance().onGameEnd();
        tableState = RoomState.ENDED;
        if (chosenCardsMessage.getCards() != null) {
            for (PlayerData x : chosenCardsMessage.getCards()) {
                BasePanel b2 = findSeatByIndex(x.getSeat().intValue());
                // Cards for a slot with no registered panel are skipped.
                if (b2 == null) {
                    continue;
                }
                if (!b2.isSelected() && gameConfig.isFirstEnabled()) {
                    b2.onConfirm();
                }

                List<Card> siArray = x.getCards();
                // A null or empty card list leaves that seat's current hand in place.
                if (siArray != null && siArray.size() > 0) {
                    b2.updateHand(siArray);
                }
            }
        }

        hideSeats();
        showResultTimer("Kết thúc\n ván", gameConfig.getSecondValue());
        incrementPlayCount();
    }

    private void incrementPlayCount() {
        // The session must hold a PlayerProfile. The count starts at 1 when it was unset and is
        // then written back through the session.
        if (playerSession.get(PlayerProfile.class).getCurrencyRecord() != null) {
            CurrencyRecord userMoney = playerSession.get(PlayerProfile.class).getCurrencyRecord();

            if (userMoney.getPlayCount() != null) {
                userMoney.setPlayCount(userMoney.getPlayCount() + 1);
            } else {
                userMoney.setPlayCount(1);
            }
            PlayerProfile userInfo = playerSession.get(PlayerProfile.class);
            userInfo.setCurrencyRecord(userMoney);
            playerSession.put(PlayerProfile.class, userInfo);
        }
    }

    /**
     * Starts a new waiting round: the message's list replaces waitingPlayers, the owner is marked
     * ready, seats are laid out again and the per-round counters and timed actions are cleared.
     */
    private void onRoomWaiting(DealtCardsMessage dealtCardsMessage) {
        gameRunning = false;
        waitingFlag = false;
        tableState = RoomState.WAITING;

        for (BasePanel basePanel : seatsByName.values()) {
            basePanel.hideOverlays();
        }
        waitingPlayers.clear();
        waitingPlayers.addAll(dealtCardsMessage.getCards());
        playingPlayers.clear();
        hideResultUI();

        for (PlayerData n : waitingPlayers) {
            if (ownerName.equalsIgnoreCase(n.getName())) {
                n.setReady(Boolean.valueOf(true));
            }
        }

        messageLabel.setVisible(false);

        layoutSeats();

        totalPot = 0;
        bottomOffset = 0;

        hideSeats();
        clearSeatActions();
        ownSeat.clearActions();
        updateButtons();
    }

    /**
     * Clears actions only on leaf actors; a Group is descended into but keeps its own actions.
     */
    private void clearActionsRecursive(com.badlogic.gdx.utils.Array<Actor> actors) {
        if (actors != null && actors.size > 0) {
            for (Actor a : actors) {
                if (a instanceof Group) {
                    Group g = (Group) a;
                    clearActionsRecursive(g.getChildren());
                } else {
                    a.clearActions();
                }
            }
        }
    }

    /**
     * Returns the table to a clean ended state using the config read from the global engine. Every
     * seat is relaid and the pending actions on stage leaves and on ownSeat are cleared.
     */
    private void resetTable() {
        context.get(PlayerListPanel.class).reset();
        clearActionsRecursive(stage.getActors());

        gameConfig = EngineHolder.getEngine().get(PlayerSession.class).get(GameConfig.class).getMauBinhConfig();
        waitingFlag = false;
        tableState = RoomState.ENDED;

        for (BasePanel basePanel : seatsByName.values()) {
            basePanel.hideOverlays();
        }

        waitingPlayers.clear();
        playingPlayers.clear();
        hideResultUI();
        messageLabel.setVisible(false);
        layoutSeats();
        gameRunning = false;
        totalPot = 0;
        bottomOffset = 0;

        hideSeats();
        clearSeatActions();
        ownSeat.clearActions();
        updateButtons();
    }

    private void hideSeats() {
        // hideSeats touches only the badges and effect layers; seat visibility is left to
        // layoutSeats.
        for (ActionHandler x : badges) {
            x.setVisible(false);
        }
        for (BasePanel panel : seats) {
            panel.effectLayer.reset();
            panel.effectLayer.setVisible(false);
        }
    }

    private void clearSeatActions() {
        for (BasePanel panel : this.seats) {
            panel.effects.clearBubbles();
        }
    }

    /**
     * Starts the arranging phase. Panels without a record are hidden, each registered panel
     * receives the dealt selection, and the timer is set to the first config value. CloseTask is
     * queued five seconds before that runs out, so 60 seconds gives a 55-second delay; values of 5
     * or less make the delay zero or negative, and it completes on the next act.
     */
    private void onPlayStart(CardsMessage state) {
        dialogManager.dismiss();
        tableState = RoomState.PLAYING;
        AnalyticsTracker.getInstance().onPlayStart();
        for (BasePanel b : seats) {
            if (b.getRecord() == null) {
                b.setVisible(false);
            }
        }

        for (BasePanel panel : seatsByName.values()) {
            panel.updateSelection(state.getCards());
            panel.getOwner().setSelected(false);
            if (ownSeat != null) {
                ownSeat.setExpanded(false);
            }
        }

        hideResultUI();
        centerImage.setDrawable(new TextureRegionDrawable(TextureManager.getOrCreate().textArrangeTime));
        centerImage.setSize(TextureManager.getOrCreate().textArrangeTime.getRegionWidth(),
                TextureManager.getOrCreate().textArrangeTime.getRegionHeight());
        positionCenterImage();

        timerWidget.setTime(gameConfig.getFirstValue());
        timerWidget.setVisible(true);

        ownSeat.addAction(Actions.delay(gameConfig.getFirstValue() - 5, Actions.run(new CloseTask(this))));
    }

    private void onIndexMessage(IndexMessage actor) {
        BasePanel basePanel = findSeatByIndex(actor.getIndex());
        // The slot must belong to a registered panel, because the lookup result is used without a
        // null check.
        basePanel.consumesBack();
    }

    /**
     * Joins go to waitingPlayers in WAITING and STARTING and to playingPlayers in PLAYING; joins
     * that arrive while ENDED or RESTARTING are not recorded.
     */
    private void onUserEnter(NewUserEnterEvent gameUserEnterEvent) {
        switch (tableState){
            case WAITING:
            case STARTING: {
                waitingPlayers.add(gameUserEnterEvent.getUser());
                for (PlayerData n : waitingPlayers) {
                    if (ownerName.equalsIgnoreCase(n.getName())) {
                        n.setReady(Boolean.valueOf(true));
                    }
                }
                layoutSeats();
                updateButtons();
            }
            break;
            case PLAYING: {
                playingPlayers.add(gameUserEnterEvent.getUser());
                layoutSeats();
            }
        }
    }


    /**
     * The owner id is compared with each waiting player's seat. If none matches, ownerName stays
     * as it was. The matched owner must have a registered panel, since getSeatByName's result is
     * used directly.
     */
    private void onNewRoomOwner(NewRoomOwnerEvent ownerEvent) {
        for (PlayerData m : waitingPlayers) {
            if (m.getSeat().intValue() == ownerEvent.getOwnerId()) {
                ownerName = m.getName();
            }
        }

        for (PlayerData n : waitingPlayers) {
            if (ownerName.equalsIgnoreCase(n.getName())) {
                BasePanel b = getSeatByName(ownerName);
                b.setOwnerVisible(true);
                n.setReady(Boolean.valueOf(true));
                layoutSeats();
                updateButtons();
                break;
            }
        }
    }

    /**
     * Treats the event as a departure of the player at the given seat, removing only the first
     * matching entry from the list for the current phase. If the seat is the local player's own
     * slot, it returns the batch from this event on, so processStates leaves for the lobby.
     */
    private List<GameEvent> onUserUpdate(UserUpdateEvent listEvent, List<GameEvent> world) {

        PlayerData roomInfo = listEvent.getUser();
        BasePanel ownePlayer = getSeatByName(localPlayer.getUsername());
        if (ownePlayer == null || ownePlayer.getSlotIndex() != roomInfo.getSeat().intValue()) {
            switch (tableState) {
                case WAITING:
                case STARTING:
                case RESTARTING:
                    for (Iterator<PlayerData> itr = waitingPlayers.iterator(); itr.hasNext();) {
                        if (Objects.equals(itr.next().getSeat(), roomInfo.getSeat())) {
                            itr.remove();
                            break;
                        }
                    }

                    layoutSeats();
                    updateButtons();
                    break;
                case PLAYING:
                case ENDED:
                    for (Iterator<PlayerData> itr = playingPlayers.iterator(); itr.hasNext();) {
                        if (Objects.equals(itr.next().getSeat(), roomInfo.getSeat())) {
                            itr.remove();
                            break;
                        }
                    }

                    layoutSeats();
                    break;
            }

            return Collections.emptyList();
        } else {
            return world.subList(world.indexOf(listEvent), world.size());
        }
    }

    private void onUserRemove(UserRemoveEvent playerLeftEvent) {
        // The player id is used as a seat slot index, the same key findSeatByIndex searches.
        Integer userId = playerLeftEvent.getUser().getPlayerId();
        if (userId != null) {
            BasePanel b = findSeatByIndex(userId.intValue());
            // Marks the seat selected, gives the own panel its unready button, and sets the
            // waiting flag on every waiting entry in that slot.
            if (b != null && !b.isSelected()) {
                b.setSelected(true);
            }
            if (b != null && b == ownSeat) {
                ownSeat.showUnreadyButton();
            }
            for (PlayerData n : waitingPlayers) {
                if (n.getSeat().intValue() == userId.intValue()) {
                    n.setWaiting(true);
                }
            }
            updateButtons();
        }
    }

    private void onUserContinue(GameUserContinueEvent continueGameRequestedEvent) {
        ownSeat.markPending();
    }

    private void onUserProfile(UserProfileEvent playerVisibilityEvent) {
        // Reverse of onUserRemove: the seat turns inactive, the own panel offers its confirm
        // button again, and matching waiting entries drop the waiting flag.
        Integer userId = playerVisibilityEvent.getUser().getPlayerId();
        if (userId != null) {
            BasePanel b = findSeatByIndex(userId.intValue());
            if (b != null) {
                b.setActive(false);
            }
            if (b != null && b == ownSeat) {
                ownSeat.showConfirmButton();
            }
            for (PlayerData n : waitingPlayers) {
                if (n.getSeat().intValue() == userId.intValue()) {
                    if (waitingPlayers.size() >= 2) {
                        n.setWaiting(false);
                    } else {
                        n.setWaiting(false);
                    }
                }
            }
        }

    }

    private void onObjectList(ObjectListEvent gamePlayersEvent) {
        List<Object> playerDatas = gamePlayersEvent.getItems();
        if (playerDatas != null && playerDatas.size() > 0) { }
    }

    /**
     * Applies a full room snapshot. The turn detail's value is the owner's seat and its id the
     * stake. Waiting phases rebuild waitingPlayers only, while playing phases also load
     * playingPlayers, restore any running countdown, show the local cards and replay an embedded
     * game state.
     */
    private void onRoomUpdate(RoomUpdateMessage roomUpdateEvent) {
        tableState = roomUpdateEvent.getState();
        seatDetail = roomUpdateEvent.getTurn();
        // The snapshot must carry a turn detail, because its fields are read without a null check.
        Integer ownerId = seatDetail.getValue();
        setRoomName(seatDetail.getId());

        switch (tableState) {
            case WAITING:
            case STARTING:
            case RESTARTING: {

            waitingPlayers.clear();
            playingPlayers.clear();
            waitingPlayers.addAll(roomUpdateEvent.getHands());
            for (PlayerData m : waitingPlayers) {
                if (ownerId != null) {
                    if (ownerId.equals(m.getSeat())) {
                        ownerName = m.getName();
                    }
                }
                if (ownerName != null) {
                    if (ownerName.equalsIgnoreCase(m.getName())) {
                        m.setReady(Boolean.valueOf(true));
                    }
                }
            }
            hideSeats();
            layoutSeats();
            updateButtons();
        }
        break;
            case PLAYING:
            case ENDED: {
                waitingPlayers.clear();
                waitingPlayers.addAll(roomUpdateEvent.getHands());
                for (PlayerData m : waitingPlayers) {
                    if (ownerId != null) {
                        if (ownerId.equals(m.getSeat())) {
                            ownerName = m.getName();
                        }
                    }

                    if (ownerName != null ) {
                        if (ownerName.equalsIgnoreCase(m.getName())) {
                            m.setReady(Boolean.valueOf(true));
                        }
                    }
                }
                playingPlayers.clear();
                if (roomUpdateEvent.getExtraHands()!= null) {
                    playingPlayers.addAll(roomUpdateEvent.getExtraHands());
                }
                layoutSeats();
                if (roomUpdateEvent.getRanking() != null) {
                    CountdownTimer countdown = roomUpdateEvent.getRanking();
                    hideResultUI();
                    centerImage.setDrawable(new TextureRegionDrawable(TextureManager.getOrCreate().textArrangeTime));
                    centerImage.setSize(TextureManager.getOrCreate().textArrangeTime.getRegionWidth(),
                            TextureManager.getOrCreate().textArrangeTime.getRegionHeight());
                    positionCenterImage();
                    timerWidget.setTime(countdown.getDuration());
                    timerWidget.setVisible(true);
                }

                for (BasePanel panel : seatsByName.values()) {
                    if ((panel instanceof SeatPanel)) {
                        // Opponent panels get their selection cleared. The cast picks the
                        // Collection overload of updateSelection.
                        panel.updateSelection((Collection) null);
                    }
                }

                if (roomUpdateEvent.getCards() != null) {
                    ownSeat.showCards(ownSeat.getSlotIndex(), roomUpdateEvent.getCards());
                }
                if (roomUpdateEvent.getGameState() != null) {
                    // The embedded state goes through processStates as a single-event batch; the
                    // list it returns is not used here.
                    processStates(Collections.<GameEvent>singletonList(roomUpdateEvent.getGameState()));
                }
            }break;
        }
    }

    /**
     * Reassigns every panel from the two player lists. If the local user is not among the waiting
     * players, waiting players fill the visible seats by count and up to two playing players fill
     * spare seats, dimmed. Otherwise ownSeat holds the local user and the others are placed by
     * counting on from the local user's position in the sorted list.
     */
    private void layoutSeats() {
        Collections.sort(waitingPlayers, seatOrder);

        spectatorPlayer = null;

        // Ends as the local player's index in the sorted list, or as the list size when the local
        // player is absent.
        int userSessionIndex = 0;
        for (PlayerData m : waitingPlayers) {
            if (m.getName().equals(localPlayer.getUsername())) {
                spectatorPlayer = m;
                break;
            }
            userSessionIndex++;
        }

        // This visibility pass runs before the resets below, so the explicit setVisible calls
        // later in the method take precedence.
        for (BasePanel b : seats) {
            if (tableState == RoomState.PLAYING && b.getRecord() == null) {
                b.setVisible(false);
            } else {
                b.setVisible(true);
            }
        }

        seatsByName.clear();
        seatsById.clear();

        // The cast selects the AccountDetails overload so each record is cleared rather than set
        // to a result.
        topSeat.setRecord((AccountDetails) null);
        bottomSeat.setRecord((AccountDetails) null);
        leftSeat.setRecord((AccountDetails) null);
        rightSeat.setRecord((AccountDetails) null);
        ownSeat.setRecord((AccountDetails) null);

        // Both bottom panels start hidden, and the chosen branch reveals only the one it uses.
        bottomSeat.setVisible(false);
        ownSeat.setVisible(false);

        topSeat.reset();
        bottomSeat.reset();
        leftSeat.reset();
        rightSeat.reset();
        ownSeat.reset();

        if (spectatorPlayer == null) {
            if (waitingPlayers.size() > 4) {
            }

            if (waitingPlayers.size() < 2) {
            }

            bottomSeat.setVisible(true);


            Iterator<PlayerData> it = waitingPlayers.iterator();

            // Waiting players are placed by count: one goes top; two go right and left; three go
            // right, top and left; four or more fill bottom, right, top and left, and any beyond
            // four get no seat.
            if (waitingPlayers.size() == 0) {

            } else if (waitingPlayers.size() == 1) {
                assignSeat(it.next(), topSeat, true);

            } else if (waitingPlayers.size() == 2) {
                assignSeat(it.next(), rightSeat, true);
                assignSeat(it.next(), leftSeat, true);

            } else if (waitingPlayers.size() == 3) {

                assignSeat(it.next(), rightSeat, true);
                assignSeat(it.next(), topSeat, true);
                assignSeat(it.next(), leftSeat, true);
            } else {
                assignSeat(it.next(), bottomSeat, true);
                assignSeat(it.next(), rightSeat, true);
                assignSeat(it.next(), topSeat, true);
                assignSeat(it.next(), leftSeat, true);

            }

            int finalUserSessionIndex = 0;
            userSession = null;
            Collections.sort(playingPlayers, seatOrder);
            
            for (PlayerData m : playingPlayers) {
                if (m.getName().equals(localPlayer.getUsername())) {
                    userSession = m;
                    break;
                }
                finalUserSessionIndex++;
            }

            // Playing players are shown only when fewer than four wait, because with four waiting
            // every spare panel is already taken.
            if (waitingPlayers.size() < 4) {
                if (userSession != null) {
                    assignSeat(userSession,  bottomSeat, false);
                    bottomSeat.setTouchable(Touchable.disabled);
                    bottomSeat.setPlaying(true);
                    if (playingPlayers.size() == 2 && topSeat.getRecord() == null) {
                        // With two playing players the index wraps to the other one: if the local
                        // player is at index 1, the increment gives 2 and 2 % 2 is 0, so the first
                        // player goes top.
                        assignSeat(playingPlayers.get((++finalUserSessionIndex) % 2),  topSeat, false);
                        topSeat.getOwner().setDimmed(true);
                    }
                } else {
                    if (playingPlayers != null && playingPlayers.size() > 0) {
                        switch (playingPlayers.size()) {
                            case 1:
                                assignSeat(playingPlayers.get(0),  bottomSeat, false);
                                bottomSeat.getOwner().setDimmed(true);
                                break;
                            case 2:
                                assignSeat(playingPlayers.get(0),  bottomSeat, false);
                                bottomSeat.getOwner().setDimmed(true);
                                if (topSeat.getRecord() == null) {
                                    assignSeat(playingPlayers.get(1),  topSeat, false);
                                    topSeat.getOwner().setDimmed(true);
                                }
                                break;
                        }
                    }
                }
            }
        } else {

            ownSeat.setVisible(true);
            ownSeat.getOwner().setSelected(true);

            ownSeat.setRecord(localPlayer);
            // The own panel takes its slot from the waiting entry, so the server's slot-indexed
            // events reach it through findSeatByIndex.
            ownSeat.setSlotIndex(spectatorPlayer.getSeat().intValue());
            if (ownerName != null) {
                if (ownerName.equalsIgnoreCase(ownSeat.getTitle())) {
                    ownSeat.setOwnerVisible(true);
                }
            }

            if (tableState == RoomState.WAITING) {
                if (gameConfig.isSecondEnabled()) {
                    // The confirm button shows only while the panel is unselected, an owner is
                    // known, at least two players wait and the local entry is not flagged waiting.
                    if (!ownSeat.isSelected() && !ownerName.equalsIgnoreCase("") && waitingPlayers.size() >= 2
                            && spectatorPlayer.isWaiting() == false) {
                        ownSeat.showConfirmButton();

                    } else {
                        ownSeat.clearButtons();

                    }
                } else {
                    ownSeat.clearButtons();
                }
                if (spectatorPlayer.isWaiting() && !ownSeat.isSelected()) {
                    ownSeat.setSelected(true);
                }
            }
            seatsByName.put(spectatorPlayer.getName(), ownSeat);
            seatsById.put(spectatorPlayer.getUserId(), ownSeat);

            Collections.sort(playingPlayers, seatOrder);
            // Opponents are read cyclically after the local index. With four players and the local
            // user at index 1, indices 2, 3 and 0 go right, top and left. A list of one, or of
            // five or more, gets no other seats here.
            switch (waitingPlayers.size()) {

                case 3: {
                    assignSeat(waitingPlayers.get((++userSessionIndex) % 3),  rightSeat, true);
                    assignSeat(waitingPlayers.get((++userSessionIndex) % 3),  leftSeat, true);

                    if (playingPlayers.size() == 1) {
                        assignSeat(playingPlayers.get(0),  topSeat, false);
                        topSeat.setPlaying(true);
                    }
                }
                break;

                case 2: {
                    assignSeat(waitingPlayers.get((++userSessionIndex) % 2), topSeat, true);
                    
                    if (playingPlayers.size() == 1) {
                        // Playing players shown here use setup set to false, so they stay out of
                        // the lookup maps and get a marker instead.
                        assignSeat(playingPlayers.get(0), rightSeat, false);
                        rightSeat.setPlaying(true);
                        
                        rightSeat.getOwner().setMarkerVisible(true);
                    } else if (playingPlayers.size() == 2) {
                        assignSeat(playingPlayers.get(0), rightSeat, false);
                        assignSeat(playingPlayers.get(1), leftSeat, false);
                        rightSeat.setPlaying(true);  
                        leftSeat.setPlaying(true);  
                        leftSeat.getOwner().setMarkerVisible(true);
                        rightSeat.getOwner().setMarkerVisible(true);
                        
                    }
                }
                break;

                case 4: {
                    assignSeat(waitingPlayers.get((++userSessionIndex) % 4), rightSeat, true);
                    assignSeat(waitingPlayers.get((++userSessionIndex) % 4), topSeat, true);
                    assignSeat(waitingPlayers.get((++userSessionIndex) % 4), leftSeat,  true);
                }
                break;
            }
        }
    }

    /**
     * Copies a player's profile into a new AccountDetails for the panel and records its slot
     * index. Only when setup is true is the panel registered under the name and user id, which is
     * what makes it reachable by the slot, name and id lookups.
     */
    private void assignSeat(PlayerData m, BasePanel panel, boolean setup) {
        panel.setVisible(true);

        AccountDetails roomUser = new AccountDetails(m.getName());
        roomUser.setAvatar(m.getAvatar());
        roomUser.setDisplayName(m.getDisplayName());
        roomUser.setChips(m.getChips());
        roomUser.setLevel(m.getLevel());

        panel.getOwner().setSelected(true);
        if (m.getGold() != null) {
            // The session must hold RoomSettings. In a gold room the gold amount fills the first
            // balance field, otherwise the second.
            if (playerSession.get(RoomSettings.class).getCoinKind().intValue() == CoinKind.GOLD.getId()) {
                roomUser.setBalance(new BetAmount(m.getGold(), Long.valueOf(0), 0));
            } else {
                roomUser.setBalance(new BetAmount(Long.valueOf(0), m.getGold(), 0));
            }
        }

        panel.setRecord(roomUser);
        panel.setSlotIndex(m.getSeat().intValue());

        if (ownerName.equalsIgnoreCase(panel.getTitle())) {
            panel.setOwnerVisible(true);
            panel.setActive(true);
        }

        // During WAITING a player flagged waiting always ends up with a selected panel.
        if (tableState == RoomState.WAITING && m.isWaiting()) {
            if (!panel.isSelected()) {
                panel.setSelected(true);
            }
        }

        if (setup) {
            seatsByName.put(m.getName(), panel);
            seatsById.put(m.getUserId(), panel);
        }
    }

    /**
     * Returns null for a name that the latest layoutSeats did not register.
     */
    protected BasePanel getSeatByName(String name) {
        return seatsByName.get(name);
    }

    protected BasePanel getSeatById(Integer userId) {
        return seatsById.get(userId);
    }

    /**
     * Linear scan over the registered panels that returns the first one with the given slot index,
     * or null when none matches. Several callers dereference the result without checking it.
     */
    protected BasePanel findSeatByIndex(int index) {
        BasePanel result = null;
        Iterator<BasePanel> iterator = this.seatsByName.values().iterator();
        BasePanel bp;

        do {
            if (!iterator.hasNext()) {
                return result;
            }
            bp = iterator.next();
        } while (bp.getSlotIndex() != index);

        return bp;
    }


    public Stage getStage() {
        return stage;
    }

    /**
     * Only WAITING counts here; STARTING and RESTARTING return false.
     */
    protected boolean isWaiting() {
        return tableState == RoomState.WAITING;
    }

    /**
     * Returns the live list, so callers see, and can change, the same list that layoutSeats sorts.
     */
    protected List<PlayerData> getWaitingPlayers() {
        return waitingPlayers;
    }

    @Override
    public void render() {
        // Clears the colour buffer, then advances every stage action, including the timed result
        // reveals, by the frame delta before drawing.
        Gdx.graphics.getGL20().glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.act(Gdx.graphics.getDeltaTime());
        stage.draw();
    }

    private void onDisconnectEvent(GameEvent stateManager) {
        IdEvent e = (IdEvent) stateManager;
        // Only id 3 triggers the dialog, and only while the room screen is not disabled.
        if (e.getId().intValue() == 3) {
            RoomScreen screen = context.get(RoomScreen.class);
            if (!screen.disabled) {
                clearDialogs();
                showDisconnectDialog();
            }
        }
    }

    private void clearDialogs() {
        // Iterates a copy because removing actors changes the stage's own child array.
        Array<Actor> actors = new Array<Actor>(context.get(Stage.class).getActors());
        for (Actor actor : actors) {
            // A dice panel is removed and the leave command for that game is sent. Dialogs, the
            // player list and bet panels are removed, a chip layer is reset but kept, and every
            // other actor is left alone.
            if (actor instanceof SicBoPanel) {
                actor.remove();
                this.context.get(OutboundCommands.class).leaveTx();
            } else if (!(actor instanceof Dialog) && !(actor instanceof PlayerListPanel) && !(actor instanceof BetPanel)) {
                if (actor instanceof ChipLayer) {
                    ((ChipLayer)actor).reset();
                }
            } else {
                actor.remove();
            }
        }
    }

    private void showDisconnectDialog() {
        // The whole session is cleared before the choice dialog opens; its two buttons run
        // LeaveTask and ReconnectTask.
        playerSession.clear();

        Map<String, Runnable> actions = new HashMap();
        actions.put("Thoát", new LeaveTask(this));
        actions.put("Đồng ý", new ReconnectTask(this));
        dialogManager.showChoice(stage, "MẤT KẾT NỐI", Arrays.asList("Bạn bị mất kết nối. Bạn có muốn kết nối lại ?"), actions);
    }

    @Override
    public void pause() {
    }

    /**
     * Each of these three handlers only moves tableState to a new phase and lets updateButtons
     * redraw the centre.
     */
    private void onGameCancelStart(GameCancelStartEvent gameCancelEvent) {
        tableState = RoomState.WAITING;
        updateButtons();
    }

    private void onGameStart(GameStartEvent readyGameCmd) {
        tableState = RoomState.STARTING;
        updateButtons();
    }

    private void onGameStarted(GameStartedEvent gamePlayEvent) {
        tableState = RoomState.PLAYING;
        updateButtons();
    }

    /**
     * Chooses the centre content for the current phase. WAITING shows the choose-opponent prompt,
     * or the start button when the local player is ready, selected and has company. STARTING shows
     * a ready or invite prompt with the start countdown. Every other phase clears the centre and
     * hides the timer.
     */
    private void updateButtons() {
        if (isWaiting()) {
            startButton.remove();
            centerLabel.remove();
            centerImage.remove();

            timerWidget.setVisible(false);

            List<PlayerData> members = this.getWaitingPlayers();
            for (PlayerData m : members) {
                // Needs a cached roomInfo; the local entry's chips and level are also copied into
                // the cached account here.
                if (m.getName().equals(this.roomInfo.getUsername())) {
                    this.localPlayer.setChips(m.getChips());
                    this.localPlayer.setLevel(m.getLevel());
                    Boolean isReady = m.getReady();
                    if (isReady != null && isReady.booleanValue() && this.ownSeat.isSelected()) {
                        // With two or more players the start button replaces the prompt and the
                        // method returns early. A lone ready player keeps the choose-opponent
                        // prompt instead.
                        if (members.size() >= 2) {
                            seatGroup.addActor(startButton);

                            centerLabel.remove();
                            centerImage.remove();
                            return;
                        }

                        centerImage.setDrawable(new TextureRegionDrawable(
                                TextureManager.getOrCreate().textChooseOpponent));
                        centerImage.setSize(
                                TextureManager.getOrCreate().textChooseOpponent.getRegionWidth(),
                                TextureManager.getOrCreate().textChooseOpponent.getRegionHeight());
                        positionCenterImage();
                        startButton.remove();
                        return;
                    }
                }
            }

            if (!ownerName.equalsIgnoreCase("")) {
                centerImage.setDrawable(new TextureRegionDrawable(
                        TextureManager.getOrCreate().textChooseOpponent));
                centerImage.setSize(TextureManager.getOrCreate().textChooseOpponent.getRegionWidth(),
                        TextureManager.getOrCreate().textChooseOpponent.getRegionHeight());
                positionCenterImage();
            } else {
                centerImage.setDrawable(new TextureRegionDrawable(
                        TextureManager.getOrCreate().textChooseOpponent));
                centerImage.setSize(TextureManager.getOrCreate().textChooseOpponent.getRegionWidth(),
                        TextureManager.getOrCreate().textChooseOpponent.getRegionHeight());
                positionCenterImage();
            }
            startButton.remove();
        } else {
            if (tableState == RoomState.STARTING) {
                if (gameConfig.isSecondEnabled()) {
                    centerImage.setDrawable(new TextureRegionDrawable(TextureManager.getOrCreate().textReadyInRoom));
                    centerImage.setSize(TextureManager.getOrCreate().textReadyInRoom.getRegionWidth(),
                            TextureManager.getOrCreate().textReadyInRoom.getRegionHeight());
                } else {
                    centerImage.setDrawable(new TextureRegionDrawable(TextureManager.getOrCreate().textStartInvite2));
                    centerImage.setSize(TextureManager.getOrCreate().textStartInvite2.getRegionWidth(),
                            TextureManager.getOrCreate().textStartInvite2.getRegionHeight());
                }

                positionCenterImage();

                hideResultUI();
                // The countdown comes from the session GameConfig, which must be present while
                // STARTING.
                timerWidget.setTime(playerSession.get(GameConfig.class).getStartGameCountdownSeconds());
                timerWidget.setVisible(true);
            } else {
                startButton.remove();
                centerLabel.remove();
                centerImage.remove();

                timerWidget.setVisible(false);
            }
        }

    }

    /**
     * Hands each ranked player's result to the panel registered under that user id. For the own
     * panel the gold and coin values also go into the cached profile and account balance, which
     * are then written back to the session.
     */
    protected void updateRankings(LeaderboardListEvent nettyL) {
        AnalyticsTracker.getInstance().onResults();
        for (PlayerData ap : nettyL.getRanks()) {
            BasePanel p = getSeatById(Integer.valueOf(ap.getUserId()));
            if (p != null) {
                p.showResult(ap, gameRunning);
            }
            // An unregistered id gives null, which fails the instanceof check, so no balance
            // update happens for it.
            if ((p instanceof ShowdownPanel)){
                if (ap.getGold() != null) {
                    roomInfo.setGold(ap.getGold(), ap.getTimestamp());
                }
                if (ap.getChips() != null) {
                    roomInfo.setCoin(ap.getChips(), ap.getTimestamp());
                }
                this.roomInfo.getAccount().updateBalance(new BetAmount(this.roomInfo.getGold(), this.roomInfo.getCoin(), ap.getTimestamp()));
                playerSession.put(UserProfile.class, this.roomInfo);
            }
        }
    }

    /**
     * The label draws over the given region as its background. updateButtons only ever removes it.
     */
    private void createStatusLabel(TextureRegion bg, BitmapFont font) {
        Label.LabelStyle tableStatusLabelStyle = new Label.LabelStyle();
        tableStatusLabelStyle.font = font;
        tableStatusLabelStyle.background = new TextureRegionDrawable(new TextureRegion(bg));

        centerLabel = new Label("", tableStatusLabelStyle);
    }

    private void createCenterImage() {

        centerImage = new Image();


        // The image is still empty here, so this first position is the stage centre shifted 45
        // down; positionCenterImage moves it once a drawable and size are set.
        centerImage.setPosition((getStage().getWidth() - centerImage.getWidth()) / 2, (getStage().getHeight() - centerImage.getHeight()) / 2 - 45);

    }

    /**
     * Call after setting the drawable and size. On an 800 by 480 stage a 200 by 40 image goes to x
     * 300 and y 262, and the timer to x 460 and y 259. Adding it to seatGroup is what brings it
     * back after updateButtons removed it.
     */
    private void positionCenterImage() {

        centerImage.setPosition((getStage().getWidth() - centerImage.getWidth()) / 2, (getStage().getHeight() - centerImage.getHeight()) / 2 + 42);
        
        timerWidget.setPosition(centerImage.getX() + centerImage.getWidth() - 40, centerImage.getY() - 3);
        timerWidget.toFront();

        seatGroup.addActor(centerImage);

    }

    private void createStartButton() {
        ImageButton.ImageButtonStyle startButtonStyle = new ImageButton.ImageButtonStyle();
        // The button uses only the first start frame for its up state.
        startButtonStyle.up = new TextureRegionDrawable(TextureManager.getOrCreate().startButtonFrames.get(0));
        startButton = new ImageButton(startButtonStyle);
        startButton.setSize(122, 58);
        // Centred on the stage at 122 by 58; updateButtons decides when it is attached.
        startButton.setPosition((getStage().getWidth() - startButton.getWidth()) / 2, (getStage().getHeight() - startButton.getHeight()) / 2);
        startButton.addListener(new DisableButtonListener(this));
    }

    protected void bindButton(final ActionButton bt) {
        bt.addListener(new PlayRequestListener(this, bt));
    }

    /**
     * The argument is the turn detail's id, shown as the stake. The room id and the currency
     * caption follow the room's coin kind, and every slot button gets that coin kind.
     */
    private void setRoomName(Integer roomName) {
        // The unit caption is overwritten with the fixed text "MB" on every room update.
        unitLabel.setText("MB");

        if (moneyLabel != null) {
            moneyLabel.setText(context.get(MoneyFormatter.class).format(roomName.intValue()));

        }
        if (amountLabel != null
                && playerSession.get(RoomSettings.class).getCoinKind().intValue() == CoinKind.COIN.getId()) {
            amountLabel.setText(String.valueOf(playerSession.get(RoomSettings.class).getRoomId()));
            tableLabel.setVisible(true);
            currencyLabel.setText("Xu:");

        } else {
            amountLabel.setText(String.valueOf(playerSession.get(RoomSettings.class).getRoomId()));
            tableLabel.setVisible(true);
            currencyLabel.setText("Vàng:");
        }

        playerSlot1.setCurrencyType(playerSession.get(RoomSettings.class).getCoinKind());
        playerSlot2.setCurrencyType(playerSession.get(RoomSettings.class).getCoinKind());
        playerSlot4.setCurrencyType(playerSession.get(RoomSettings.class).getCoinKind());
        playerSlot5.setCurrencyType(playerSession.get(RoomSettings.class).getCoinKind());
        playerSlot3.setCurrencyType(playerSession.get(RoomSettings.class).getCoinKind());

    }

    @Override
    public void exit() {
        // Detaching the root group is the only cleanup on exit; onEnter attaches it again.
        seatGroup.remove();
    }

    @Override
    protected Group buildRootGroup() {
        // The same group is returned every time, so the screen's root persists across entries.
        return seatGroup;
    }
}
