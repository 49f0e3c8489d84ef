/*
 * Drives a card-table screen: it builds the table's actors once, then turns each batch of server
 * events into changes to the seat panels, the local player's board, dialogs and screen switches.
 * processStates walks the events in order and dispatches by type. Round events reach a seat panel
 * through findPanelBySeat, which searches the panels that refreshSeats registered from the sorted
 * seated and inMatch lists. gameState is shared by every handler and decides where newcomers go
 * and what refreshButtons shows. onEnter must run before any events are handled, because it
 * creates the panels and widgets the handlers touch.
 */
package game.phom.table;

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

import game.app.EngineHolder;
import game.app.common.MoneyFormatter;
import game.assets.AnalyticsTracker;
import game.assets.GameAssets;
import game.assets.TextureManager;
import game.a.d.e.moderation.EmptyEvent;
import game.a.d.e.moderation.KickTypeEvent;
import game.a.d.e.moderation.FlagEvent;
import game.a.d.e.shop.economy.DataEvent;
import game.a.d.e.shop.economy.IdEvent;
import game.a.d.e.shop.economy.JarExplodedEvent;
import game.a.d.e.shop.economy.LeaderboardListEvent;
import game.a.d.e.shop.economy.TextEvent;
import game.a.d.e.shop.economy.UserInfoEvent;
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
import game.login.LoginCommander;
import game.login.LoginType;
import game.protocol.base.outgoing.OutboundCommands;
import game.ui.hud.FrameGroup;
import game.ui.hud.RankingPanel;
import game.ui.dialog.DialogManager;
import game.ui.dialog.LoadingSpinner;
import game.ui.dialog.ToastDialog;
import game.screen.state.ScreenMetrics;
import game.screen.state.StageScreen;
import game.screen.state.State;
import game.ui.BetPanel;
import game.ui.ChipLayer;
import game.core.graphics.card.CardActor;
import game.core.graphics.card.Deck;
import game.app.cards.deck.CardDeck;
import game.app.core.CoinKind;
import game.app.core.Discard;
import game.app.core.GameType;
import game.app.core.cards.Card;
import game.config.GameConfig;
import game.config.PhomConfig;
import game.di.ServiceLocator;
import game.app.core.event.EventBus;
import game.app.core.event.GameEvent;
import game.app.core.model.AccountDetails;
import game.app.core.model.BetAmount;
import game.app.core.model.UserProfile;
import game.app.core.player.PlayerData;
import game.app.core.session.Listener;
import game.app.core.session.PlayerSession;
import game.app.core.session.profile.CurrencyRecord;
import game.app.core.session.profile.PlayerProfile;
import game.app.core.session.room.RoomEntry;
import game.app.core.session.room.RoomInfo;
import game.assets.texture.atlas.AtlasAsset;
import game.room.model.Side;
import game.app.phom.Meld;
import game.phom.event.DealCardsEvent;
import game.phom.event.FinishedEvent;
import game.phom.event.PhomBaseEvent;
import game.phom.event.PhomEvent;
import game.phom.event.RestartEvent;
import game.core.phom.event.cards.CardDealEvent;
import game.core.phom.event.cards.CardListEvent;
import game.phom.event.move.PickCardEvent;
import game.phom.event.move.PlayerIndexEvent;
import game.phom.event.move.TakeCardEvent;
import game.core.phom.event.state.PhomTableStateEvent;
import game.core.phom.event.state.RoomMeta;
import game.core.phom.event.state.SeatInfo;
import game.core.phom.event.discard.CardIndexEvent;
import game.core.phom.event.discard.PhomThrowCardEvent;
import game.phom.event.update.ScoreEvent;
import game.phom.event.update.TurnEvent;
import game.phom.model.card.CardRank;
import game.phom.model.state.GameState;
import game.phom.request.PhomActions;
import game.hud.overlay.BouncingArrow;
import game.hud.overlay.PhomCardActorFactory;
import game.hud.overlay.CardPairGroup;
import game.hud.overlay.CardStack;
import game.hud.overlay.CardTypeBadge;
import game.hud.overlay.CounterBadge;
import game.hud.popup.PlayBoard;
import game.hud.popup.PlayerSeatView;
import game.hud.popup.PopupPanel;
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
import game.result.ui.SeatPanel;
import game.lobby.home.LobbyScreen;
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

/**
 * As a Listener of UserProfile, the screen receives onUpdate and onClear callbacks that swap the
 * profile and account it reads. All table actors hang under tableGroup, which onEnter attaches to
 * the shared frame group and exit detaches again.
 */
public class PhomTableScreen extends StageScreen implements Listener<UserProfile> {
    private Label messageLabel;
    private ActionHandler chipMarker;
    private CountdownView countdownWidget;
    /**
     * Set to true only at the end of the first full onEnter. Later entries skip actor construction
     * and only reset the table. isActive also reports this flag.
     */
    private boolean initialized;
    /**
     * The entry in seatedPlayers whose name equals the local username. refreshSeats recomputes it
     * on every call, and it stays null while the local user is only in inMatch or not listed at
     * all.
     */
    PlayerData selfPlayer;
    /**
     * The local user's entry in inMatch, found by comparing with the account username. It is used
     * only when selfPlayer is null, to put the local watcher on the bottom seat.
     */
    private PlayerData spectatorPlayer;
    private CardPairGroup cardPairGroup;
    /**
     * Set together with tableBet by onTableState. getPot treats a null value as "no table state
     * received yet" and returns 0.
     */
    private RoomMeta roomMeta;
    private Integer tableBet;
    private Image potIcon;
    private Label betLabel;
    private Label currencyValue;
    private Image background;
    private ScoreCounter turnTimerImage;
    private RankingPanel dealAnimation;
    private ActionButton actionButton1;
    private ActionButton actionButton2;
    private ActionButton actionButton3;
    private ActionButton actionButton4;
    private ActionButton actionButton5;
    private Label captionLabel;
    private Label currencyCaption;
    private Label tableCaption;
    private CardStack cardStack;
    private BouncingArrow bouncingArrow;
    public Button startButton;
    public Image timerImage;
    /**
     * The round phase shared by all handlers. onEnter and resetTable start it at ENDED. The start,
     * cancel, started, deal, finish and restart events and the table-state snapshot move it
     * between WAITING, STARTING, PLAYING and ENDED.
     */
    GameState gameState;
    private PopupPanel topSeat;
    private PopupPanel leftSeat;
    private PopupPanel rightSeat;
    private PopupPanel bottomSeat;
    PlayBoard playBoard;
    private PhomCardActorFactory cardActorFactory;
    /**
     * Players who hold a seat in the current round, sized for up to four. refreshSeats sorts it
     * with comparator, and the seat layout depends on that sorted order; previousSeat also uses it
     * to find turn order.
     */
    private final List<PlayerData> seatedPlayers;
    /**
     * Players outside the seated list, such as those who arrive while a round is PLAYING or who
     * are listed as remaining in a snapshot. refreshSeats places up to two of them on free panels.
     */
    private final List<PlayerData> inMatch;
    protected final Comparator<PlayerData> comparator;
    /**
     * Maps a player name to a panel. refreshSeats clears it and then refills it through bindSeat
     * with showOwner true, plus the local board. findPanelBySeat scans its values, so a panel
     * missing from this map cannot receive seat-addressed events.
     */
    private final Map<String, PopupPanel> panelsByName;
    /**
     * Keyed by user id and filled in the same places as panelsByName. updateSeats uses it to route
     * ranking results to the right panel.
     */
    private final Map<Integer, PopupPanel> panelsById;
    /**
     * Holds all five panels in the order left, right, top, bottom, board. It is used for blanket
     * visibility, progress-bar and effect resets, whether or not a panel is currently bound to a
     * player.
     */
    private final List<PopupPanel> seatPanels;
    /**
     * Empty after construction and set to "noOwner" on every enter. onNewRoomOwner and
     * onTableState replace it with a real player name. Every comparison with it ignores case, and
     * refreshButtons and refreshSeats test it against "" to decide whether the room has an owner.
     */
    public String ownerName;
    /**
     * True between onFinished and the next restart or reset. updateSeats passes it to each panel's
     * showResult so the panel knows whether the round has already finished.
     */
    private boolean roundEnded;
    /**
     * The five small slot views that the seat panels also hold, filled in onEnter. resetPanels
     * hides them together before most round events.
     */
    private final List<ActionHandler> cardViews;
    private final GameAssets gameAssets;
    private final ScreenMetrics screenMetrics;
    final OutboundCommands outboundCommands;
    final PhomActions phomActions;
    private final PlayerSession playerSession;
    private UserProfile userProfile;
    private final ResultPanelHost resultHost;
    private AccountDetails accountDetails;
    private final AssetManager assetManager;
    private final DialogManager dialogManager;
    final ToastDialog toastDialog;
    private final LoadingSpinner loadingSpinner;
    private final FrameGroup frameGroup;
    private final Group tableGroup;
    private PhomConfig phomConfig;

    /**
     * The constructor gathers its collaborators from the locator and reads the profile from the
     * session at once. The session must already hold a UserProfile with an account here, because
     * getAccount is called on it straight away. phomConfig may still be null at this point;
     * onEnter falls back to a default.
     */
    public PhomTableScreen(ServiceLocator locator) {
        super(locator);
        this.seatedPlayers = new ArrayList<>(4);
        this.inMatch = new ArrayList<>(4);
        this.comparator = new SeatComparator(this);
        this.panelsByName = new HashMap<>(4);
        this.panelsById = new HashMap<>(4);
        this.seatPanels = new ArrayList<>(4);
        this.ownerName = "";
        this.roundEnded = false;
        this.cardViews = new ArrayList<>(5);
        this.gameAssets = locator.get(GameAssets.class);
        this.screenMetrics = locator.get(ScreenMetrics.class);
        this.outboundCommands = locator.get(OutboundCommands.class);
        this.phomActions = locator.get(PhomActions.class);
        this.playerSession = locator.get(PlayerSession.class);
        this.userProfile = this.playerSession.get(UserProfile.class);
        this.resultHost = new ResultPanelHost(locator);
        this.accountDetails = this.userProfile.getAccount();
        this.assetManager = locator.get(AssetManager.class);
        this.dialogManager = locator.get(DialogManager.class);
        this.toastDialog = locator.get(ToastDialog.class);
        this.loadingSpinner = locator.get(LoadingSpinner.class);
        this.frameGroup = locator.get(FrameGroup.class);
        this.tableGroup = new Group();
        this.phomConfig = this.playerSession.get(GameConfig.class).getPhomConfig();
    }

    /**
     * Resuming the app leaves the current room and shows the loading spinner, instead of trying to
     * restore the table in place.
     */
    @Override
    public void resume() {
        this.outboundCommands.leaveRoom();
        this.loadingSpinner.show(2);
    }

    @Override
    public String getName() {
        return "game.phom";
    }

    @Override
    protected void onEnter(State state) {
        this.ownerName = "noOwner";
        this.frameGroup.addActor(this.tableGroup);
        if (this.initialized) {
            AnalyticsTracker.getInstance().onTableEnter();
            resetTable();
            fillPlayerList(this.context.get(PlayerListPanel.class));
            return;
        }
        // This is the first-entry path. Dialogs are set up and the player list is reset and filled
        // before the seat lists are cleared. Everything below creates actors exactly once and
        // keeps them for the life of the screen.
        this.dialogManager.initDialogs();
        PlayerListPanel playerList = this.context.get(PlayerListPanel.class);
        playerList.reset();
        playerList.refresh();
        fillPlayerList(playerList);
        this.seatedPlayers.clear();
        this.inMatch.clear();
        TextureRegion chubanRegion = TextureManager.getOrCreate().seatFrame;
        TextureRegion chubanRegion2 = TextureManager.getOrCreate().seatFrame;
        AtlasAsset atlas = this.gameAssets.getAtlas();
        TextureRegion inviteRegion = TextureManager.getOrCreate().inviteIcon;
        TextureRegion cardBackRegion = TextureManager.getOrCreate().cardBack;
        BitmapFont font15 = this.gameAssets.regularFont;
        BitmapFont semiboldFont = this.gameAssets.boldFont;
        TextureRegion messageBackground = this.gameAssets.bubbleBackground;
        TextureRegion avatarBackground2 = TextureManager.getOrCreate().avatarFrame;
        TextureRegionDrawable avatarDrawable = new TextureRegionDrawable(new TextureRegion(avatarBackground2));
        TextureRegionDrawable chubanDrawable = new TextureRegionDrawable(new TextureRegion(chubanRegion));
        TextureRegionDrawable chubanDrawable2 = new TextureRegionDrawable(new TextureRegion(chubanRegion2));
        TextureRegionDrawable chubanDrawable3 = new TextureRegionDrawable(new TextureRegion(TextureManager.getOrCreate().seatFrame));
        TextureRegion arrowRegion = TextureManager.getOrCreate().arrow;
        // The start button and the timer image must exist before hideTurnWidgets and
        // refreshButtons run, since both use them without null checks.
        this.turnTimerImage = new ScoreCounter(this.assetManager);
        createStartButton();
        createTimerImage();
        // Five identical seat buttons are made, sharing the same fonts and drawables. The first
        // four go to the top, left, right and bottom seat views, and the fifth goes to the local
        // player's board.
        this.actionButton1 = new ActionButton(avatarDrawable, this.gameAssets.seatActiveFrame, this.gameAssets.seatIdleFrame, font15, font15, chubanDrawable, chubanDrawable2, chubanDrawable3);
        this.actionButton2 = new ActionButton(avatarDrawable, this.gameAssets.seatActiveFrame, this.gameAssets.seatIdleFrame, font15, font15, chubanDrawable, chubanDrawable2, chubanDrawable3);
        this.actionButton3 = new ActionButton(avatarDrawable, this.gameAssets.seatActiveFrame, this.gameAssets.seatIdleFrame, font15, font15, chubanDrawable, chubanDrawable2, chubanDrawable3);
        this.actionButton4 = new ActionButton(avatarDrawable, this.gameAssets.seatActiveFrame, this.gameAssets.seatIdleFrame, font15, font15, chubanDrawable, chubanDrawable2, chubanDrawable3);
        this.actionButton5 = new ActionButton(avatarDrawable, this.gameAssets.seatActiveFrame, this.gameAssets.seatIdleFrame, font15, font15, chubanDrawable, chubanDrawable2, chubanDrawable3);
        this.actionButton1.setIcon(new TextureRegionDrawable(new TextureRegion(inviteRegion)));
        this.actionButton2.setIcon(new TextureRegionDrawable(new TextureRegion(inviteRegion)));
        this.actionButton3.setIcon(new TextureRegionDrawable(new TextureRegion(inviteRegion)));
        this.actionButton4.setIcon(new TextureRegionDrawable(new TextureRegion(inviteRegion)));
        this.actionButton5.setIcon(new TextureRegionDrawable(new TextureRegion(inviteRegion)));
        this.actionButton1.setEffect(new AnimatedFrameActor(this.assetManager));
        this.actionButton2.setEffect(new AnimatedFrameActor(this.assetManager));
        this.actionButton3.setEffect(new AnimatedFrameActor(this.assetManager));
        this.actionButton4.setEffect(new AnimatedFrameActor(this.assetManager));
        this.actionButton5.setEffect(new AnimatedFrameActor(this.assetManager));
        // Only the four opponent and watcher seat buttons get the play-or-wait listener. The fifth
        // button, used by the local board, is left without one.
        addSeatListener(this.actionButton1);
        addSeatListener(this.actionButton2);
        addSeatListener(this.actionButton3);
        addSeatListener(this.actionButton4);
        // chipMarker is a 40 by 40 view made from the bubble background and the bold font. It
        // starts hidden.
        this.chipMarker = new ActionHandler(new TextureRegion(messageBackground), semiboldFont);
        this.chipMarker.setSize(40.0f, 40.0f);
        this.chipMarker.setVisible(false);
        ActionHandler slotView3 = new ActionHandler(new TextureRegion(messageBackground), semiboldFont);
        slotView3.setSize(62.0f, 62.0f);
        ActionHandler slotView4 = new ActionHandler(new TextureRegion(messageBackground), semiboldFont);
        slotView4.setSize(62.0f, 62.0f);
        ActionHandler slotView5 = new ActionHandler(new TextureRegion(messageBackground), semiboldFont);
        slotView5.setSize(62.0f, 62.0f);
        ActionHandler slotView6 = new ActionHandler(new TextureRegion(messageBackground), semiboldFont);
        slotView6.setSize(62.0f, 62.0f);
        ActionHandler slotView7 = new ActionHandler(new TextureRegion(messageBackground), semiboldFont);
        slotView7.setSize(62.0f, 62.0f);
        // The list order here differs from the seat order below: top uses slotView3, left
        // slotView4, right slotView5, bottom slotView6, board slotView7. resetPanels hides all of
        // them at once, so the order only matters to code that indexes this list.
        this.cardViews.add(slotView4);
        this.cardViews.add(slotView3);
        this.cardViews.add(slotView5);
        this.cardViews.add(slotView6);
        this.cardViews.add(slotView7);
        // The card atlas must already be loaded in the AssetManager under CardAtlasKey, or get
        // throws. The same deck feeds the ranking panel and each seat's floating-text layer.
        AtlasAsset cardAtlas = this.assetManager.get(GameAssets.CardAtlasKey, AtlasAsset.class);
        CardDeck cardDeck = new CardDeck(cardAtlas);
        this.dealAnimation = new RankingPanel(this.context, cardDeck);
        this.dealAnimation.build();
        FloatingTextLayer floatingText1 = new FloatingTextLayer(cardDeck);
        FloatingTextLayer floatingText2 = new FloatingTextLayer(cardDeck);
        FloatingTextLayer floatingText3 = new FloatingTextLayer(cardDeck);
        FloatingTextLayer floatingText4 = new FloatingTextLayer(cardDeck);
        FloatingTextLayer floatingText5 = new FloatingTextLayer(cardDeck);
        new FloatingTextLayer(cardDeck);
        LabelStyle style = new LabelStyle();
        style.font = semiboldFont;
        style.fontColor = Color.WHITE;
        MessageBubble bubble1 = new MessageBubble(this.screenMetrics, 20, 150.0f, this.gameAssets.bubbleBackground, null, style);
        MessageBubble bubble2 = new MessageBubble(this.screenMetrics, 20, 150.0f, this.gameAssets.bubbleBackground, null, style);
        MessageBubble bubble3 = new MessageBubble(this.screenMetrics, 20, 150.0f, this.gameAssets.bubbleBackground, null, style);
        MessageBubble bubble4 = new MessageBubble(this.screenMetrics, 20, 150.0f, this.gameAssets.bubbleBackground, null, style);
        MessageBubble bubble5 = new MessageBubble(this.screenMetrics, 20, 150.0f, this.gameAssets.bubbleBackground, null, style);
        // One card-actor factory is shared by every seat view and by the board, so all card actors
        // on the table come from the same deck and highlight region. onTakeCard also uses it to
        // copy a taken discard.
        this.cardActorFactory = new PhomCardActorFactory(new Deck(atlas), Arrays.asList(new TextureRegion[]{TextureManager.getOrCreate().cardHighlight}), TextureManager.getOrCreate().securityIcons);
        this.cardPairGroup = new CardPairGroup(TextureManager.getOrCreate().deckBack, TextureManager.getOrCreate().cardBack);
        this.cardPairGroup.setSize(52.0f, 27.0f);
        // The pile group is centred on the stage and then nudged 10 left and 28 down. For an 800
        // by 480 stage and the 52 by 27 size: x = (800 - 52) / 2 - 10 = 364, y = (480 - 27) / 2 -
        // 28 = 198.5.
        this.cardPairGroup.setPosition((this.stage.getWidth() - this.cardPairGroup.getWidth()) / 2.0f - 10.0f, (this.stage.getHeight() - this.cardPairGroup.getHeight()) / 2.0f - 28.0f);
        this.cardPairGroup.setVisible(true);
        this.cardStack = new CardStack(new TextureRegion(arrowRegion), Arrays.asList(new TextureRegion[]{TextureManager.getOrCreate().cardHighlight}));
        this.cardStack.setVisible(false);
        this.bouncingArrow = new BouncingArrow(new TextureRegion(arrowRegion));
        this.bouncingArrow.setVisible(false);
        CardTypeBadge badge1 = new CardTypeBadge(this.assetManager);
        CardTypeBadge badge2 = new CardTypeBadge(this.assetManager);
        CardTypeBadge badge3 = new CardTypeBadge(this.assetManager);
        CardTypeBadge badge4 = new CardTypeBadge(this.assetManager);
        CardTypeBadge badge5 = new CardTypeBadge(this.assetManager);
        CounterBadge counter1 = new CounterBadge(this.assetManager);
        CounterBadge counter2 = new CounterBadge(this.assetManager);
        CounterBadge counter3 = new CounterBadge(this.assetManager);
        CounterBadge counter4 = new CounterBadge(this.assetManager);
        CounterBadge counter5 = new CounterBadge(this.assetManager);
        // The config read in the constructor may have been null. It is read from the session again
        // here, and if it is still missing a default PhomConfig is used, so the seat views never
        // get a null config.
        if (this.phomConfig == null) {
            this.phomConfig = this.playerSession.get(GameConfig.class).getPhomConfig();
        }
        if (this.phomConfig == null) {
            this.phomConfig = new PhomConfig();
        }
        // Each seat view gets its side, its own button, text layer, bubble, slot view and frame
        // actor. The badge and counter numbers do not follow the side order: top uses 1, left 3,
        // right 4, bottom 2, board 5.
        this.topSeat = new PlayerSeatView(this.screenMetrics, this.phomConfig, Side.TOP, this.actionButton1, floatingText1, bubble1, this.cardActorFactory, slotView3, badge1, counter1, new FrameAnimationActor(this.assetManager), cardBackRegion);
        this.leftSeat = new PlayerSeatView(this.screenMetrics, this.phomConfig, Side.LEFT, this.actionButton2, floatingText2, bubble2, this.cardActorFactory, slotView4, badge3, counter3, new FrameAnimationActor(this.assetManager), cardBackRegion);
        this.rightSeat = new PlayerSeatView(this.screenMetrics, this.phomConfig, Side.RIGHT, this.actionButton3, floatingText3, bubble3, this.cardActorFactory, slotView5, badge4, counter4, new FrameAnimationActor(this.assetManager), cardBackRegion);
        this.bottomSeat = new PlayerSeatView(this.screenMetrics, this.phomConfig, Side.BOTTOM, this.actionButton4, floatingText4, bubble4, this.cardActorFactory, slotView6, badge2, counter2, new FrameAnimationActor(this.assetManager), cardBackRegion);
        // The bottom view starts hidden. refreshSeats shows it only when the local user is not
        // seated, so that it can hold a fourth player or a watcher.
        this.bottomSeat.setVisible(false);
        // The board is the local player's seat. It also owns the pile, pick arrow, pair group and
        // the action buttons, made with two styles: one sort button and the rest in the action
        // style. The board sends the player's moves through phomActions.
        this.playBoard = new PlayBoard(this.screenMetrics, this.phomConfig, this.phomActions, this.actionButton5, floatingText5, bubble5, this.resultHost, this.cardActorFactory, slotView7, badge5, counter5, this.cardStack, this.bouncingArrow, new FrameAnimationActor(this.assetManager), this.cardPairGroup, ButtonFactory.createButton("Bốc", this.gameAssets.actionButtonStyle), ButtonFactory.createButton("Đánh", this.gameAssets.actionButtonStyle), ButtonFactory.createButton("Hạ", this.gameAssets.actionButtonStyle), ButtonFactory.createButton("Gửi", this.gameAssets.actionButtonStyle), ButtonFactory.createButton("Bỏ gửi", this.gameAssets.actionButtonStyle), ButtonFactory.createButton("Xếp", this.gameAssets.sortButtonStyle), ButtonFactory.createButton("Sẵn sàng", this.gameAssets.actionButtonStyle), ButtonFactory.createButton("Bỏ sẵn sàng", this.gameAssets.actionButtonStyle), ButtonFactory.createButton("Chơi tiếp", this.gameAssets.actionButtonStyle));
        // This order (left, right, top, bottom, board) fixes the order in which resetPanels,
        // clearPanelEffects and the visibility loops visit the panels.
        this.seatPanels.add(this.leftSeat);
        this.seatPanels.add(this.rightSeat);
        this.seatPanels.add(this.topSeat);
        this.seatPanels.add(this.bottomSeat);
        this.seatPanels.add(this.playBoard);
        LabelStyle style1 = new LabelStyle();
        style1.font = semiboldFont;
        this.messageLabel = new Label("", style1);
        this.messageLabel.setY(90.0f);
        this.messageLabel.setVisible(false);
        this.background = new Image(TextureManager.getOrCreate().tableBackground);
        this.background.setSize(this.stage.getWidth(), this.stage.getHeight());
        this.background.setPosition(0.0f, 0.0f);
        // The top bar is as wide as the stage minus a margin that scales with aspect ratio, and it
        // sits 5 units below the stage top. It holds the back image on the left and the
        // leave-table button on the right.
        Table table = new Table();
        table.setSize(this.stage.getWidth() - (5.0f * this.screenMetrics.getAspectRatio()), 55.0f);
        Image backImage = ActorFactory.createCornerImage(this.gameAssets, this.stage.getWidth(), this.stage.getHeight());
        backImage.addListener(new BackListener(this));
        table.add(backImage).size(45.0f, 42.0f).expand().left();
        table.setPosition(this.screenMetrics.getAspectRatio() * 5.0f, (this.stage.getHeight() - table.getHeight()) - 5.0f);
        ImageButtonStyle roomStyle = new ImageButtonStyle();
        roomStyle.up = new TextureRegionDrawable(TextureManager.getOrCreate().menuIcon);
        roomStyle.down = new TextureRegionDrawable(TextureManager.getOrCreate().menuIcon);
        ImageButton lb = new ImageButton(roomStyle);
        lb.addListener(new LeaveTableListener(this));
        ImageButtonStyle starStyle = new ImageButtonStyle();
        starStyle.up = new TextureRegionDrawable(TextureManager.getOrCreate().starIcon);
        starStyle.down = new TextureRegionDrawable(TextureManager.getOrCreate().starIcon);
        ImageButton starButton = new ImageButton(starStyle);
        starButton.addListener(new StartListener(this));
        table.add(lb).size(45.0f, 42.0f).right().padRight(this.screenMetrics.getAspectRatio() * 5.0f);
        LabelStyle labelStylesmall = new LabelStyle();
        labelStylesmall.font = this.gameAssets.regularFont;
        labelStylesmall.fontColor = Color.WHITE;
        LabelStyle labelStylesmallyello = new LabelStyle();
        labelStylesmallyello.font = this.gameAssets.regularFont;
        labelStylesmallyello.fontColor = Color.YELLOW;
        this.potIcon = new Image();
        Table bestChipsTable = new Table();
        // The info strip uses a nine-patch with 4-pixel borders. Its cells read, left to right:
        // caption, a bar, currency caption, bet, table caption, table value. updateTableInfo fills
        // these in later.
        bestChipsTable.setBackground(new NinePatchDrawable(new NinePatch(TextureManager.getOrCreate().infoPanelBackground, 4, 4, 4, 4)));
        this.captionLabel = new Label("Cược:", labelStylesmall);
        this.captionLabel.setAlignment(Align.left);
        this.currencyCaption = new Label("Cược:", labelStylesmall);
        this.currencyCaption.setAlignment(Align.left);
        this.betLabel = new Label("", labelStylesmall);
        this.betLabel.setAlignment(Align.left);
        this.tableCaption = new Label(" | Bàn:", labelStylesmall);
        this.tableCaption.setAlignment(Align.left);
        this.currencyValue = new Label("", labelStylesmall);
        this.currencyValue.setAlignment(Align.left);
        bestChipsTable.add(this.captionLabel).padLeft(3.0f);
        bestChipsTable.add(new Label("|", labelStylesmall)).padLeft(3.0f);
        bestChipsTable.add(this.currencyCaption).padLeft(3.0f);
        bestChipsTable.add(this.betLabel).padLeft(3.0f).left();
        bestChipsTable.add(this.tableCaption).padLeft(3.0f);
        bestChipsTable.add(this.currencyValue).left().padLeft(3.0f);
        // The info strip is 208 by 48, placed at x = 60 and flush with the stage top.
        bestChipsTable.setSize(208.0f, 48.0f);
        bestChipsTable.setPosition(60.0f, this.stage.getHeight() - bestChipsTable.getHeight());
        this.countdownWidget = new CountdownView(this.screenMetrics, TextureManager.getOrCreate().countdownBackground, this.gameAssets.boldFont);
        this.countdownWidget.setScale(0.8f);
        // The countdown is centred using its unscaled size, after being scaled to 0.8. onFinished
        // shows it with the end-of-round title.
        this.countdownWidget.setPosition((this.stage.getWidth() - this.countdownWidget.getWidth()) / 2.0f, (this.stage.getHeight() - this.countdownWidget.getHeight()) / 2.0f);
        hideTurnWidgets();
        // The children of tableGroup draw in the order they are added. The background goes first,
        // so everything else draws above it, and the info strip and pot icon draw above the seats.
        this.tableGroup.addActor(this.background);
        this.tableGroup.addActor(table);
        this.tableGroup.addActor(this.cardPairGroup);
        this.tableGroup.addActor(this.topSeat);
        this.tableGroup.addActor(this.leftSeat);
        this.tableGroup.addActor(this.rightSeat);
        this.tableGroup.addActor(this.bottomSeat);
        this.tableGroup.addActor(this.playBoard);
        this.tableGroup.addActor(this.cardStack);
        this.tableGroup.addActor(this.bouncingArrow);
        this.tableGroup.addActor(this.messageLabel);
        this.tableGroup.addActor(this.countdownWidget);
        this.tableGroup.addActor(this.turnTimerImage);
        this.tableGroup.addActor(bestChipsTable);
        this.tableGroup.addActor(this.potIcon);
        this.tableGroup.addActor(this.playBoard);
        // Before the flag is set, the spinner is dismissed and the table is put into a clean ENDED
        // state. That way events arriving after this point find empty lists and hidden round
        // widgets.
        this.loadingSpinner.hide();
        hideTurnWidgets();
        resetTable();
        this.initialized = true;
        AnalyticsTracker.getInstance().onTableEnter();
    }

    /**
     * Copies the quick chat messages of the room entry whose game id matches this game's type into
     * the panel. The first matching entry wins. If no entry matches, setQuickMessages gets null.
     * If there is no profile, room or entry list, the panel is left untouched.
     */
    private void fillPlayerList(PlayerListPanel panel) {
        PlayerProfile profile = this.context.get(PlayerSession.class).get(PlayerProfile.class);
        if (profile == null || profile.getRoomInfo() == null) {
            return;
        }
        RoomInfo roomInfo = profile.getRoomInfo();
        if (roomInfo == null || roomInfo.getEntries() == null || roomInfo.getEntries().size() <= 0) {
            return;
        }
        List<String> leaderboard = null;
        Iterator<RoomEntry> it = roomInfo.getEntries().iterator();
        while (true) {
            if (it.hasNext()) {
                RoomEntry rt = it.next();
                if (rt.getGameId() != null && rt.getGameId().intValue() == GameType.PHOM.getId()) {
                    leaderboard = rt.getQuickMessages();
                    break;
                }
            } else {
                break;
            }
        }
        panel.setQuickMessages(leaderboard);
    }

    @Override
    public boolean isActive() {
        return this.initialized;
    }

    /**
     * Routes each ranked result to its panel by user id. Results whose user has no registered
     * panel are skipped, because instanceof is false for null. For the local board, gold and coin
     * are updated only when present. The balance is then rebuilt from the profile's current values
     * and the profile is written back to the session.
     */
    protected void updateSeats(LeaderboardListEvent leaderboardListEvent) {
        AnalyticsTracker.getInstance().onResults();
        for (PlayerData result : leaderboardListEvent.getRanks()) {
            SeatPanel panelBase = findPanelById(Integer.valueOf(result.getUserId()));
            if (panelBase != null) {
                panelBase.showResult(result, this.roundEnded);
            }
            if (panelBase instanceof PlayBoard) {
                if (result.getGold() != null) {
                    this.userProfile.setGold(result.getGold(), result.getTimestamp());
                }
                if (result.getChips() != null) {
                    this.userProfile.setCoin(result.getChips(), result.getTimestamp());
                }
                this.userProfile.getAccount().setBalance(new BetAmount(this.userProfile.getGold(), this.userProfile.getCoin(), result.getTimestamp()));
                this.playerSession.put(UserProfile.class, this.userProfile);
            }
        }
    }

    @Override
    public List<GameEvent> processStates(List<GameEvent> events) {
        List<GameEvent> remaining;
        Iterator<GameEvent> it = events.iterator();
        while (it.hasNext()) {
            GameEvent rGameEvent = it.next();
            // The subtypes of this family are tested with separate ifs, not else-ifs, so an event
            // that is more than one of these types runs every matching handler.
            if (rGameEvent instanceof PhomEvent) {
                if (rGameEvent instanceof PlayerIndexEvent) {
                    onPlayerIndex((PlayerIndexEvent) rGameEvent);
                }
                if (rGameEvent instanceof CardIndexEvent) {
                    onCardIndex((CardIndexEvent) rGameEvent);
                }
                if (rGameEvent instanceof TurnEvent) {
                    onTurn((TurnEvent) rGameEvent);
                }
                if (rGameEvent instanceof CardDealEvent) {
                    dealCards((CardDealEvent) rGameEvent);
                }
            } else if (rGameEvent instanceof PhomBaseEvent && !(rGameEvent instanceof FinishedEvent) && !(rGameEvent instanceof RestartEvent)) {
                resetPanels();
                if (rGameEvent instanceof PhomThrowCardEvent) {
                    onThrowCard((PhomThrowCardEvent) rGameEvent);
                }
                if (rGameEvent instanceof PickCardEvent) {
                    onPickCard((PickCardEvent) rGameEvent);
                }
                // A take event skips the score, card-list, deal and table-state checks because of
                // this else. A throw or pick event can still fall into them if it is also one of
                // those types.
                if (rGameEvent instanceof TakeCardEvent) {
                    onTakeCard((TakeCardEvent) rGameEvent);
                } else {
                    if (rGameEvent instanceof ScoreEvent) {
                        onScore((ScoreEvent) rGameEvent);
                    }
                    if (rGameEvent instanceof CardListEvent) {
                        onCardList((CardListEvent) rGameEvent);
                    } else if (rGameEvent instanceof DealCardsEvent) {
                        onDealCards((DealCardsEvent) rGameEvent);
                    } else if (rGameEvent instanceof PhomTableStateEvent) {
                        onTableState((PhomTableStateEvent) rGameEvent);
                    }
                }
            } else if (rGameEvent instanceof FinishedEvent) {
                onFinished((FinishedEvent) rGameEvent);
            } else if (rGameEvent instanceof RestartEvent) {
                onRestart((RestartEvent) rGameEvent);
            } else if (rGameEvent instanceof GameStartedEvent) {
                onGameStarted((GameStartedEvent) rGameEvent);
            } else if (rGameEvent instanceof GameStartEvent) {
                onGameStart((GameStartEvent) rGameEvent);
            } else if (rGameEvent instanceof GameCancelStartEvent) {
                onCancelStart((GameCancelStartEvent) rGameEvent);
            } else if (rGameEvent instanceof NewUserEnterEvent) {
                onNewUserEnter((NewUserEnterEvent) rGameEvent);
            } else if (rGameEvent instanceof NewRoomOwnerEvent) {
                onNewRoomOwner((NewRoomOwnerEvent) rGameEvent);
            } else if (rGameEvent instanceof UserRemoveEvent) {
                onUserRemove((UserRemoveEvent) rGameEvent);
            } else if (rGameEvent instanceof UserProfileEvent) {
                onUserProfile((UserProfileEvent) rGameEvent);
            } else if (rGameEvent instanceof GameUserContinueEvent) {
                onUserContinue((GameUserContinueEvent) rGameEvent);
            } else if (rGameEvent instanceof ObjectListEvent) {
                onObjectList((ObjectListEvent) rGameEvent);
            } else if (rGameEvent instanceof LeaderboardListEvent) {
                updateSeats((LeaderboardListEvent) rGameEvent);
            } else if (rGameEvent instanceof UserUpdateEvent) {
                // A non-empty result means the update was about the local player's own seat. The
                // screen then goes to the lobby and hands back the rest of the batch, starting
                // with this update.
                remaining = onUserUpdate((UserUpdateEvent) rGameEvent, events);
                if (!remaining.isEmpty()) {
                    this.loadingSpinner.hide();
                    this.stateManager.setState(this.context.get(LobbyScreen.class));
                    return remaining;
                }
            } else if (rGameEvent instanceof PlaceholderEvent) {
                this.loadingSpinner.hide();
                this.stateManager.setState(this.context.get(LobbyScreen.class));
                // The sublist starts at this event, so the lobby receives the placeholder event
                // itself as well as everything after it.
                remaining = events.subList(events.indexOf(rGameEvent), events.size());
                return remaining;
            } else {
                // All remaining types are tested with independent ifs, so one event may run
                // several of the handlers below.
                if (rGameEvent instanceof DataEvent) {
                    this.context.get(EventBus.class).post(rGameEvent);
                }
                if (rGameEvent instanceof UserInfoEvent) {
                    this.loadingSpinner.hide();
                    UserInfoEvent infoEvent = (UserInfoEvent) rGameEvent;
                    if (infoEvent.getName() != null) {
                        if (infoEvent.getLevel() != null) {
                            // A level value chooses between the top-up prompt and a short toast of
                            // the name text. An event without a name shows nothing, though the
                            // spinner is still hidden.
                            showTopUpPrompt(infoEvent.getName(), infoEvent.getLevel().intValue());
                        } else {
                            showRoundEnd(infoEvent.getName());
                        }
                    }
                }
                if (rGameEvent instanceof KickTypeEvent) {
                    KickTypeEvent kickEvent = (KickTypeEvent) rGameEvent;
                    showDisconnectDialog();
                }
                if (rGameEvent instanceof TextEvent) {
                    this.loadingSpinner.hide();
                    TextEvent textEvent = (TextEvent) rGameEvent;
                    if (textEvent.getText() != null) {
                        this.dialogManager.showInfo(this.stage, Arrays.asList(new String[]{textEvent.getText()}));
                    }
                }
                if (rGameEvent instanceof FlagEvent) {
                    // The stored login kind picks the automatic re-login. Only PLAYNOW and
                    // PASSWORD start one, and each shows the spinner first. The continue skips
                    // every check after this one for the same event.
                    Preferences pre = Gdx.app.getPreferences("LoginPrefs");
                    if (pre != null) {
                        Integer type = pre.getInteger("aType");
                        String user = pre.getString("aUser");
                        String pass = pre.getString("aPass");
                        LoginType loginType = LoginType.fromCode(type.intValue());
                        switch (loginType) {
                            case PLAYNOW:
                                this.context.get(LoadingSpinner.class).show(5);
                                this.context.get(LoginCommander.class).loginPlayNow();
                                break;
                            case PASSWORD:
                                this.context.get(LoadingSpinner.class).show(5);
                                this.context.get(LoginCommander.class).loginPassword(user, pass);
                                break;
                            default:
                                break;
                        }
                    }
                    continue;
                }
                if (rGameEvent instanceof EmptyEvent) {
                    showDisconnectDialog();
                }
                if (rGameEvent instanceof IdEvent) {
                    onIdEvent(rGameEvent);
                }
                if (rGameEvent instanceof JarExplodedEvent) {
                    // The new jar value is stored in the session profile before the ranking panel
                    // is filled with the winner's name and gold and shown centred on the stage.
                    this.userProfile.setJar(((JarExplodedEvent) rGameEvent).getJar());
                    this.playerSession.put(UserProfile.class, this.userProfile);
                    this.dealAnimation.update(((JarExplodedEvent) rGameEvent).getUsername(), "--", ((JarExplodedEvent) rGameEvent).getGold().intValue());
                    this.dealAnimation.setPosition((this.stage.getWidth() - this.dealAnimation.getWidth()) / 2.0f, (this.stage.getHeight() - this.dealAnimation.getHeight()) / 2.0f);
                    this.dealAnimation.show(this.stage);
                }
                if (rGameEvent instanceof ResultCodeEvent) {
                    // The event code is used as the sender's seat, and chat from a seat with no
                    // registered panel is dropped. The display name, when present, always wins
                    // over the username, because the second check overrides the first.
                    ResultCodeEvent chatEvent = (ResultCodeEvent) rGameEvent;
                    SeatPanel panelBase = findPanelBySeat(chatEvent.getCode().intValue());
                    if (panelBase != null) {
                        String senderName = panelBase.getRecord().getUsername();
                        if (panelBase.getRecord().getUsername().contains("fb") && panelBase.getRecord().getDisplayName() != null) {
                            senderName = panelBase.getRecord().getDisplayName();
                        }
                        if (panelBase.getRecord().getDisplayName() != null) {
                            senderName = panelBase.getRecord().getDisplayName();
                        }
                        // The emoticon number is read from the text after its first ten
                        // characters, which is the length of the marker. For example,
                        // "@emo_royal7" gives 7. If that tail cannot be parsed, emoticon 0 is
                        // shown.
                        if (chatEvent.getText().contains("@emo_royal")) {
                            int emotion = 0;
                            try {
                                emotion = Integer.parseInt(chatEvent.getText().substring(10, chatEvent.getText().length()));
                            } catch (Exception e2) {
                            }
                            panelBase.getOwner().showEmoticon(emotion);
                        } else {
                            panelBase.setMessage(chatEvent.getText());
                            this.context.get(PlayerListPanel.class).addMessage(senderName, chatEvent.getText());
                        }
                        AnalyticsTracker.getInstance().onChat();
                    }
                }
                // Side-game events are passed on with this game's type and the current table bet
                // as the pot.
                if (rGameEvent instanceof TaiXiuEvent) {
                    TaiXiuEventHandler.dispatch(rGameEvent, GameType.PHOM, getPot(), 0L);
                }
            }
        }
        remaining = Collections.emptyList();
        return remaining;
    }

    /**
     * Returns the table bet once a table-state snapshot has arrived, since roomMeta and tableBet
     * are set together there, and 0 before that.
     */
    protected long getPot() {
        return this.roomMeta != null ? this.tableBet.intValue() : 0L;
    }

    /**
     * Shows the message as a toast with a duration value of 1.0.
     */
    private void showRoundEnd(String message) {
        this.toastDialog.showFor(message, 1.0f);
    }

    /**
     * Only type 2 asks the player to top up, offering a task that runs on confirmation. For any
     * other type the call only hides the spinner.
     */
    private void showTopUpPrompt(String message, int type) {
        this.loadingSpinner.hide();
        if (type == 2) {
            this.dialogManager.showConfirm(this.stage, Arrays.asList(new String[]{"Bạn không đủ Vàng để chơi tiếp, Bạn có muốn nạp thêm Vàng ?"}), new ReadyAndStartTask(this));
        }
    }

    /**
     * Hides every slot view and resets and hides every panel's progress bar, including panels with
     * no player bound.
     */
    private void resetPanels() {
        for (ActionHandler view : this.cardViews) {
            view.setVisible(false);
        }
        for (PopupPanel panel : this.seatPanels) {
            panel.progressBar.reset();
            panel.progressBar.setVisible(false);
        }
    }

    /**
     * Drops the effect lists of all five panels so that melds shown in a finished round do not
     * carry over.
     */
    private void clearPanelEffects() {
        for (PopupPanel panel : this.seatPanels) {
            panel.effects.clear();
        }
    }

    /**
     * Passes the dealt items to the panel of the event's seat. A panel must be registered for that
     * seat.
     */
    private void dealCards(CardDealEvent cardDealEvent) {
        findPanelBySeat(cardDealEvent.getIndex()).hideUnits(cardDealEvent.getItems());
    }

    /**
     * Tells the panel whose seat holds the turn to consume its back cards.
     */
    private void onTurn(TurnEvent ev) {
        findPanelBySeat(ev.getTurn()).consumesBack();
    }

    private void onCardIndex(CardIndexEvent ev) {
        findPanelBySeat(ev.getIndex()).getHint();
    }

    private void onPlayerIndex(PlayerIndexEvent ev) {
        findPanelBySeat(ev.getIndex()).showNotice(ev);
    }

    /**
     * A restart reopens the table in WAITING with the players from the restart scores. Owner flags
     * are re-marked by name. refreshSeats must run before refreshButtons, because the buttons read
     * the owner flag and board selection that the seat layout sets.
     */
    private void onRestart(RestartEvent restartEvent) {
        this.roundEnded = false;
        this.dealAnimation.remove();
        this.gameState = GameState.WAITING;
        for (PopupPanel panel : this.panelsByName.values()) {
            panel.refresh();
        }
        this.inMatch.clear();
        this.seatedPlayers.clear();
        this.seatedPlayers.addAll(restartEvent.getScores());
        for (PlayerData player : this.seatedPlayers) {
            if (this.ownerName.equalsIgnoreCase(player.getName())) {
                player.setOwner(Boolean.valueOf(true));
            }
        }
        hideTurnWidgets();
        refreshSeats();
        resetPanels();
        clearPanelEffects();
        refreshButtons();
    }

    /**
     * Walks the stage tree depth-first and clears actions only on leaf actors. Groups are
     * descended into but their own actions are kept. A null or empty array ends that branch.
     */
    private void clearActionsRecursive(Array<Actor> children) {
        if (children != null && children.size > 0) {
            for (Actor child : children) {
                if (child instanceof Group) {
                    clearActionsRecursive(((Group) child).getChildren());
                } else {
                    child.clearActions();
                }
            }
        }
    }

    /**
     * Brings the table to an empty ENDED state with fresh config from the global engine. Because
     * the state is ENDED, refreshButtons then removes the start button and the banner instead of
     * showing a waiting banner.
     */
    private void resetTable() {
        this.context.get(PlayerListPanel.class).refresh();
        this.phomConfig = EngineHolder.getEngine().get(PlayerSession.class).get(GameConfig.class).getPhomConfig();
        clearActionsRecursive(this.stage.getActors());
        this.gameState = GameState.ENDED;
        for (PopupPanel panel : this.panelsByName.values()) {
            panel.refresh();
        }
        this.inMatch.clear();
        this.seatedPlayers.clear();
        hideTurnWidgets();
        refreshSeats();
        this.roundEnded = false;
        resetPanels();
        clearPanelEffects();
        refreshButtons();
    }

    /**
     * In the first pass, the whole table is marked as a blow if any player's score maps to U,
     * U_KHAN or U_DEN. The second pass then shows each player's hand and rank with that shared
     * flag. Players whose seat has no registered panel are skipped.
     */
    private void onFinished(FinishedEvent finishedEvent) {
        this.roundEnded = true;
        this.gameState = GameState.ENDED;
        boolean isBlow = false;
        for (PlayerData player : finishedEvent.getScores()) {
            CardRank rank = CardRank.fromValue(player.getScore().intValue());
            if (rank == CardRank.U || rank == CardRank.U_KHAN || rank == CardRank.U_DEN) {
                AnalyticsTracker.getInstance().trackRoundResult();
                isBlow = true;
            }
        }
        for (PlayerData player : finishedEvent.getScores()) {
            List<Card> cardsList = player.getCards();
            PopupPanel panel = findPanelBySeat(player.getSeat().intValue());
            if (panel == null) {
                continue;
            }
            // When the config option is on, panels whose owner button is not selected are
            // restarted before their cards are removed and the hand is revealed.
            if (panel != null && !panel.getOwner().isSelected() && this.phomConfig.isOptionEnabled()) {
                panel.restart();
            }
            panel.removeItems(cardsList);
            AnalyticsTracker.getInstance().onHandShown();
            panel.showPanel(CardRank.fromValue(player.getScore().intValue()), player.getCards(), isBlow);
            panel.getHighlight().fadeOutCards(TextureManager.getOrCreate().resultMark);
        }
        resetPanels();
        // The end-of-round countdown runs for the config's fifth value in seconds, and the round
        // is counted in the profile.
        showCountdown("Kết thúc\nván", (long) this.phomConfig.getFifthValue());
        incrementGameCount();
    }

    /**
     * Adds one to the play count of the session's currency record, starting at 1 if the count is
     * null, and stores the profile back. Nothing happens when the profile has no currency record.
     */
    private void incrementGameCount() {
        if (this.playerSession.get(PlayerProfile.class).getCurrencyRecord() != null) {
            CurrencyRecord record = this.playerSession.get(PlayerProfile.class).getCurrencyRecord();
            if (record.getPlayCount() != null) {
                record.setPlayCount(Integer.valueOf(record.getPlayCount().intValue() + 1));
            } else {
                record.setPlayCount(Integer.valueOf(1));
            }
            PlayerProfile profile = this.playerSession.get(PlayerProfile.class);
            profile.setCurrencyRecord(record);
            this.playerSession.put(PlayerProfile.class, profile);
        }
    }

    /**
     * For each meld, the matching card actors are picked out of the sending seat's panel and shown
     * under the meld's id on the panel of the meld's target seat. The source panel must exist for
     * the event's index.
     */
    private void onCardList(CardListEvent cardListEvent) {
        AnalyticsTracker.getInstance().onCardsSent();
        PopupPanel panel = findPanelBySeat(cardListEvent.getIndex());
        for (Meld meld : cardListEvent.getItems()) {
            CardActor[] upset = panel.selectEffects(meld.getCards());
            PopupPanel panel2 = findPanelBySeat(meld.getSeat());
            panel2.showEffects(meld.getPhomId(), upset);
        }
    }

    /**
     * The event's score field is used as the seat whose panel shows the listed players.
     */
    private void onScore(ScoreEvent scoreEvent) {
        AnalyticsTracker.getInstance().onResults();
        PopupPanel panel = findPanelBySeat(scoreEvent.getScore());
        panel.showUnits(scoreEvent.getPlayers());
    }

    private void onPickCard(PickCardEvent pickEvent) {
        AnalyticsTracker.getInstance().onCardPicked();
        PopupPanel panel = findPanelBySeat(pickEvent.getIndex());
        panel.hideItem(pickEvent.getCard(), pickEvent.getPlayers());
    }

    /**
     * The event's card index is used as the seat of the panel that plays the throw effect.
     */
    private void onThrowCard(PhomThrowCardEvent throwEvent) {
        AnalyticsTracker.getInstance().trackCardsPlayed();
        PopupPanel panel = findPanelBySeat(throwEvent.getCardIndex());
        panel.showEffect(throwEvent.getCard(), throwEvent.getPlayers());
    }

    private void onTakeCard(TakeCardEvent takeEvent) {
        // The taken card is removed from the previous seat's discard row, and a fresh actor for it
        // starts at the old actor's position before the taker's panel receives it. When a drawn
        // card is present, its actor also moves from the seat given by getPoints to the seat given
        // by getRemaining.
        AnalyticsTracker.getInstance().onCardTaken();
        int newPlayerID = takeEvent.getIndex();
        int previousID = previousSeat(newPlayerID);
        Card discard = takeEvent.getCard();
        Card card = takeEvent.getDrawnCard();
        PopupPanel panel1 = findPanelBySeat(previousID);
        CardActor discardActor = panel1.getHighlight().removeCard(discard);
        CardActor takenActor = this.cardActorFactory.createCardActor(discard);
        takenActor.setPosition(discardActor.getX(), discardActor.getY());
        PopupPanel panel2 = findPanelBySeat(newPlayerID);
        panel2.addTakenCard(takenActor, takeEvent.getPlayers());
        if (card != null) {
            PopupPanel panel3 = findPanelBySeat(takeEvent.getPoints());
            CardActor movedActor = panel3.getHighlight().removeCard(card);
            PopupPanel panel4 = findPanelBySeat(takeEvent.getRemaining());
            panel4.getHighlight().addCard(movedActor);
        }
    }

    // Seat of the player who plays right before the given seat
    private int previousSeat(int seat) {
        // The order comes from seatedPlayers, which refreshSeats keeps sorted. With seats [0, 1,
        // 3], asking for 0 wraps to 3 and asking for 3 gives 1. The given seat must be in the
        // list.
        List<Integer> seats = new ArrayList<>();
        for (PlayerData player : this.seatedPlayers) {
            seats.add(player.getSeat());
        }
        int idx = seats.indexOf(seat);
        if (idx == 0) {
            return seats.get(seats.size() - 1).intValue();
        }
        return seats.get(idx - 1).intValue();
    }

    /**
     * Dealing starts play. Open dialogs are dismissed, unbound panels are hidden, and each
     * registered panel gets the dealt cards and count with its owner button deselected. The
     * board's action panel is closed, and refreshButtons, now in PLAYING, removes the start button
     * and banner.
     */
    private void onDealCards(DealCardsEvent event) {
        AnalyticsTracker.getInstance().onCardsDealt();
        this.dialogManager.dismiss();
        this.cardPairGroup.setVisible(true);
        this.gameState = GameState.PLAYING;
        if (this.gameState == GameState.PLAYING) {
            for (PopupPanel panelBase : this.seatPanels) {
                if (panelBase.getRecord() == null) {
                    panelBase.setVisible(false);
                }
            }
        }
        Collection<Card> cards = event.getCards();
        int remainingCards = event.getCount();
        for (PopupPanel panelBase2 : this.panelsByName.values()) {
            panelBase2.showResult(remainingCards, cards, event.getPlayers());
            panelBase2.getOwner().setSelected(false);
            if (this.playBoard != null) {
                this.playBoard.setActionPanelShown(false);
            }
        }
        refreshButtons();
    }

    /**
     * Before play, a newcomer joins the seated list and owner flags are re-applied. During play
     * they only join inMatch, so the start controls are not refreshed. Arrivals while ENDED or
     * RESTARTING are ignored.
     */
    private void onNewUserEnter(NewUserEnterEvent event) {
        switch (this.gameState) {
            case WAITING:
            case STARTING:
                this.seatedPlayers.add(event.getUser());
                for (PlayerData player : this.seatedPlayers) {
                    if (this.ownerName.equalsIgnoreCase(player.getName())) {
                        player.setOwner(Boolean.valueOf(true));
                    }
                }
                refreshSeats();
                refreshButtons();
                return;
            case PLAYING:
                this.inMatch.add(event.getUser());
                refreshSeats();
                return;
            default:
                return;
        }
    }

    /**
     * Looks up the new owner's name by seat, keeping the old name if no seated player holds that
     * seat. The first player matching the name is flagged, the layout is rebuilt and the method
     * stops. The name must have a registered panel.
     */
    private void onNewRoomOwner(NewRoomOwnerEvent newRoomOwnerEvent) {
        for (PlayerData player : this.seatedPlayers) {
            if (player.getSeat().intValue() == newRoomOwnerEvent.getOwnerId()) {
                this.ownerName = player.getName();
            }
        }
        for (PlayerData player : this.seatedPlayers) {
            if (this.ownerName.equalsIgnoreCase(player.getName())) {
                findPanelByName(this.ownerName).setSelected(true);
                player.setOwner(Boolean.valueOf(true));
                refreshSeats();
                refreshButtons();
                return;
            }
        }
    }

    /**
     * A null user is ignored. An update about the local player's own seat returns the rest of the
     * batch so that processStates can leave the table. Otherwise the first entry with the matching
     * seat is removed from seatedPlayers before play, or from inMatch during and after play.
     */
    private List<GameEvent> onUserUpdate(UserUpdateEvent userUpdateEvent, List<GameEvent> events) {
        PlayerData player = userUpdateEvent.getUser();
        PopupPanel panel = findPanelByName(this.userProfile.getUsername());
        if (player == null) {
            return Collections.emptyList();
        }
        if (panel != null && panel.getSlotIndex() == player.getSeat().intValue()) {
            return events.subList(events.indexOf(userUpdateEvent), events.size());
        }
        switch (this.gameState) {
            case WAITING:
            case STARTING:
            case RESTARTING:
                Iterator<PlayerData> it = this.seatedPlayers.iterator();
                while (it.hasNext()) {
                    if (it.next().getSeat() == player.getSeat()) {
                        it.remove();
                        break;
                    }
                }
                refreshSeats();
                refreshButtons();
                return Collections.emptyList();
            case PLAYING:
            case ENDED:
                Iterator<PlayerData> it2 = this.inMatch.iterator();
                while (it2.hasNext()) {
                    PlayerData watcher = it2.next();
                    if (watcher.getSeat() == player.getSeat()) {
                        it2.remove();
                        break;
                    }
                }
                refreshSeats();
                return Collections.emptyList();
            default:
                return Collections.emptyList();
        }
    }

    /**
     * The user's player id is used as a seat. That seat's panel is finished unless its owner
     * button is selected, the local board shows its unready button while waiting, and the seated
     * player at that seat is marked ready.
     */
    private void onUserRemove(UserRemoveEvent userRemoveEvent) {
        Integer seat = userRemoveEvent.getUser().getPlayerId();
        if (seat != null) {
            PopupPanel panel = findPanelBySeat(seat.intValue());
            if (panel != null && !panel.getOwner().isSelected()) {
                panel.finish();
            }
            if (panel != null && panel == this.playBoard && isWaiting()) {
                this.playBoard.showUnreadyButton();
            }
            for (PlayerData player : this.seatedPlayers) {
                if (player.getSeat().intValue() == seat.intValue()) {
                    player.setReady(true);
                }
            }
        }
    }

    private void onUserContinue(GameUserContinueEvent event) {
        this.playBoard.markAwaitingConfirm();
    }

    /**
     * This is the counterpart of onUserRemove. The seat's panel is cleared of busy, the local
     * board shows its ready button while waiting, and the seated player at that seat is marked not
     * ready.
     */
    private void onUserProfile(UserProfileEvent event) {
        Integer seat = event.getUser().getPlayerId();
        if (seat != null) {
            PopupPanel panel = findPanelBySeat(seat.intValue());
            if (panel != null) {
                panel.setBusy(false);
            }
            if (panel != null && panel == this.playBoard && isWaiting()) {
                this.playBoard.showPhomButton();
            }
            for (PlayerData player : this.seatedPlayers) {
                if (player.getSeat().intValue() == seat.intValue()) {
                    if (this.seatedPlayers.size() >= 2) {
                        player.setReady(false);
                    } else {
                        player.setReady(false);
                    }
                }
            }
        }
    }

    private void onObjectList(ObjectListEvent event) {
        List<Object> objects = event.getItems();
        if (objects != null && objects.size() > 0) {
        }
    }

    /**
     * Applies a full table snapshot. The state, owner and bet are taken from it and the info
     * labels are refreshed. roomMeta must be non-null, since its host id is read at once. The
     * host's seat sets ownerName before owner flags are re-marked.
     */
    private void onTableState(PhomTableStateEvent stateEvent) {
        this.gameState = stateEvent.getTable();
        this.roomMeta = stateEvent.getWinner();
        Integer result = this.roomMeta.getHostId();
        this.tableBet = stateEvent.getBet();
        updateTableInfo(this.tableBet);
        switch (this.gameState) {
            case WAITING:
            case STARTING:
            case RESTARTING:
                this.seatedPlayers.clear();
                this.inMatch.clear();
                this.seatedPlayers.addAll(stateEvent.getDealtCards());
                for (PlayerData player : this.seatedPlayers) {
                    if (result != null && player.getSeat() == result) {
                        this.ownerName = player.getName();
                    }
                    if (this.ownerName.equalsIgnoreCase(player.getName())) {
                        player.setOwner(Boolean.valueOf(true));
                    }
                }
                resetPanels();
                refreshSeats();
                refreshButtons();
                break;
            case PLAYING:
            case ENDED:
                // During play, each seat's info is applied only after refreshSeats has registered
                // the panels, because the info is routed through findPanelBySeat. The inMatch list
                // is refilled from the snapshot's remaining list when present.
                List<SeatInfo> gameSeats = stateEvent.getMelds();
                this.seatedPlayers.clear();
                this.seatedPlayers.addAll(stateEvent.getDealtCards());
                for (PlayerData player : this.seatedPlayers) {
                    if (result != null && player.getSeat() == result) {
                        this.ownerName = player.getName();
                    }
                    if (this.ownerName.equalsIgnoreCase(player.getName())) {
                        player.setOwner(Boolean.valueOf(true));
                    }
                }
                this.inMatch.clear();
                if (stateEvent.getRemainingCards() != null) {
                    this.inMatch.addAll(stateEvent.getRemainingCards());
                }
                refreshSeats();
                for (SeatInfo gameSeat : gameSeats) {
                    findPanelBySeat(gameSeat.getSeatIndex()).setSeatInfo(gameSeat);
                }
                // The last discard's seat is treated as the active seat. Its progress is shown,
                // and the turn phase is replayed through the same handlers live events use, so a
                // rejoining client ends up as if it had seen the phase begin.
                Discard lastCard = stateEvent.getLastCard();
                if (lastCard != null && lastCard.getSeat() != null) {
                    PopupPanel panel = findPanelBySeat(lastCard.getSeat().intValue());
                    if (panel != null && lastCard.getValue() != null) {
                        panel.showProgress(lastCard.getValue().intValue());
                    }
                    if (stateEvent.getTurnPhase() != null) {
                        switch (stateEvent.getTurnPhase()) {
                            case PICK_OR_TAKE_CARD:
                                onPlayerIndex(new PlayerIndexEvent(lastCard.getSeat().intValue(), stateEvent.isFinished()));
                                break;
                            case REAVEAL_PHOM:
                                TurnEvent turnEvent = new TurnEvent();
                                turnEvent.setTurn(lastCard.getSeat().intValue());
                                onTurn(turnEvent);
                                break;
                            case SEND_CARD:
                                // The synthetic deal event carries only the discard pile; its
                                // index is never set. It is dispatched only when the pile is
                                // present.
                                CardDealEvent cardDealEvent = new CardDealEvent();
                                if (stateEvent.getDiscardPile() != null) {
                                    cardDealEvent.setItems(stateEvent.getDiscardPile());
                                    dealCards(cardDealEvent);
                                }
                                break;
                            case THROW_CARD:
                                onCardIndex(new CardIndexEvent(lastCard.getSeat().intValue()));
                                break;
                            default:
                                break;
                        }
                    }
                }
                break;
            default:
                break;
        }
        refreshButtons();
    }

    /**
     * Rebuilds the whole layout from scratch. Players are sorted, the local player is found, all
     * records and lookups are cleared, and players are bound to panels. selfIndex is the local
     * player's position in the sorted list, and the opponents are placed around the table relative
     * to it.
     */
    private void refreshSeats() {
        Collections.sort(this.seatedPlayers, this.comparator);
        this.selfPlayer = null;
        int selfIndex = 0;
        for (PlayerData player : this.seatedPlayers) {
            if (player.getName().equals(this.userProfile.getUsername())) {
                this.selfPlayer = player;
                break;
            }
            selfIndex++;
        }
        // This visibility pass uses the records from the previous layout, since they are cleared
        // only afterwards. The setVisible calls that follow and bindSeat override it for the
        // panels that matter.
        for (PopupPanel panelBase : this.seatPanels) {
            if (this.gameState == GameState.PLAYING && panelBase.getRecord() == null) {
                panelBase.setVisible(false);
            } else {
                panelBase.setVisible(true);
            }
        }
        this.panelsByName.clear();
        this.panelsById.clear();
        this.topSeat.setRecord(null);
        this.bottomSeat.setRecord(null);
        this.leftSeat.setRecord(null);
        this.rightSeat.setRecord(null);
        this.playBoard.setRecord(null);
        this.playBoard.setVisible(false);
        this.bottomSeat.setVisible(false);
        this.topSeat.reset();
        this.bottomSeat.reset();
        this.leftSeat.reset();
        this.rightSeat.reset();
        this.playBoard.reset();
        // Watching layout: with no local seat, the board is hidden and the bottom seat is free.
        // Seated players fill the seats in sorted order: one goes top; two go right and left;
        // three go right, top and left; four or more fill bottom, right, top and left, and any
        // beyond the fourth are not shown.
        if (this.selfPlayer == null) {
            this.playBoard.setVisible(false);
            this.bottomSeat.setVisible(true);
            if (this.seatedPlayers.size() > 4) {
            }
            if (this.seatedPlayers.size() < 2) {
            }
            Iterator<PlayerData> i = this.seatedPlayers.iterator();
            if (this.seatedPlayers.size() != 0) {
                if (this.seatedPlayers.size() == 1) {
                    bindSeat(i.next(), this.topSeat, true);
                } else if (this.seatedPlayers.size() == 2) {
                    bindSeat(i.next(), this.rightSeat, true);
                    bindSeat(i.next(), this.leftSeat, true);
                } else if (this.seatedPlayers.size() == 3) {
                    bindSeat(i.next(), this.rightSeat, true);
                    bindSeat(i.next(), this.topSeat, true);
                    bindSeat(i.next(), this.leftSeat, true);
                } else {
                    this.playBoard.setVisible(false);
                    this.bottomSeat.setVisible(true);
                    bindSeat(i.next(), this.bottomSeat, true);
                    bindSeat(i.next(), this.rightSeat, true);
                    bindSeat(i.next(), this.topSeat, true);
                    bindSeat(i.next(), this.leftSeat, true);
                }
            }
            Collections.sort(this.inMatch, this.comparator);
            this.spectatorPlayer = null;
            int count = 0;
            for (PlayerData watcher : this.inMatch) {
                if (watcher.getName().equals(this.accountDetails.getUsername())) {
                    this.spectatorPlayer = watcher;
                    break;
                }
                count++;
            }
            // With a free seat, watchers are shown without lookup registration, so seat-addressed
            // events never reach them. The local watcher sits at the bottom and cannot be touched.
            // The other of two watchers takes the top if it is empty: (count + 1) % 2 turns index
            // 0 into 1 and 1 into 0.
            if (this.seatedPlayers.size() < 4) {
                if (this.spectatorPlayer != null) {
                    bindSeat(this.spectatorPlayer, this.bottomSeat, false);
                    this.bottomSeat.setOwnerVisible(true);
                    this.bottomSeat.setTouchable(Touchable.disabled);
                    if (this.inMatch.size() == 2 && this.topSeat.getRecord() == null) {
                        bindSeat(this.inMatch.get((count + 1) % 2), this.topSeat, false);
                        this.topSeat.setOwnerVisible(true);
                    }
                } else if (this.inMatch != null && this.inMatch.size() > 0) {
                    switch (this.inMatch.size()) {
                        case 1:
                            bindSeat(this.inMatch.get(0), this.bottomSeat, false);
                            this.bottomSeat.setOwnerVisible(true);
                            break;
                        case 2:
                            bindSeat(this.inMatch.get(0), this.bottomSeat, false);
                            this.bottomSeat.setOwnerVisible(true);
                            if (this.topSeat.getRecord() == null) {
                                bindSeat(this.inMatch.get(1), this.topSeat, false);
                                this.topSeat.setOwnerVisible(true);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        } else {
            // Seated layout: the board represents the local player, with their account, profile
            // and seat, and is registered under their name and id.
            this.playBoard.setVisible(true);
            this.playBoard.markAwaitingConfirm();
            this.playBoard.getOwner().setSelected(true);
            this.playBoard.setRecord(this.accountDetails);
            this.playBoard.setDetail(this.userProfile);
            this.playBoard.setSlotIndex(this.selfPlayer.getSeat().intValue());
            if (this.ownerName != null && this.ownerName.equalsIgnoreCase(this.playBoard.getTitle())) {
                this.playBoard.setSelected(true);
            }
            // While waiting, the ready button appears only when the config allows it, an owner
            // exists, at least two players are seated, the local player is not ready, and the
            // board's owner button is not selected. Otherwise the action bar is cleared.
            if (this.gameState == GameState.WAITING) {
                if (this.phomConfig.isEnabled() && !this.playBoard.getOwner().isSelected() && !this.ownerName.equalsIgnoreCase("") && this.seatedPlayers.size() >= 2 && !this.selfPlayer.isReady()) {
                    this.playBoard.showPhomButton();
                } else {
                    this.playBoard.clearActionBar();
                }
                if (this.selfPlayer.isReady() && !this.playBoard.getOwner().isSelected()) {
                    this.playBoard.finish();
                }
            }
            this.panelsByName.put(this.selfPlayer.getName(), this.playBoard);
            this.panelsById.put(this.selfPlayer.getUserId(), this.playBoard);
            Collections.sort(this.inMatch, this.comparator);
            // Opponents are placed going around from the local player. For example, with four
            // players and selfIndex 2: right gets index 3, top gets 0 and left gets 1. The pick
            // state is given the panel of the player just before the local one, the same seat
            // previousSeat returns: top with two players, left with three or four.
            switch (this.seatedPlayers.size()) {
                case 2:
                    bindSeat(this.seatedPlayers.get((selfIndex + 1) % 2), this.topSeat, true);
                    this.playBoard.setPickState(this.topSeat.getHighlight());
                    if (this.inMatch.size() == 1) {
                        bindSeat(this.inMatch.get(0), this.rightSeat, true);
                        this.rightSeat.setOwnerVisible(true);
                        this.rightSeat.getOwner().setSelected(true);
                        break;
                    }
                    if (this.inMatch.size() == 2) {
                        bindSeat(this.inMatch.get(0), this.rightSeat, true);
                        bindSeat(this.inMatch.get(1), this.leftSeat, true);
                        this.rightSeat.setOwnerVisible(true);
                        this.leftSeat.setOwnerVisible(true);
                        this.leftSeat.getOwner().setSelected(true);
                        this.rightSeat.getOwner().setSelected(true);
                    }
                    break;
                case 3:
                    bindSeat(this.seatedPlayers.get((selfIndex + 1) % 3), this.rightSeat, true);
                    bindSeat(this.seatedPlayers.get((selfIndex + 2) % 3), this.leftSeat, true);
                    this.playBoard.setPickState(this.leftSeat.getHighlight());
                    if (this.inMatch.size() == 1) {
                        bindSeat(this.inMatch.get(0), this.topSeat, true);
                        this.topSeat.setOwnerVisible(true);
                    }
                    break;
                case 4:
                    bindSeat(this.seatedPlayers.get((selfIndex + 1) % 4), this.rightSeat, true);
                    bindSeat(this.seatedPlayers.get((selfIndex + 2) % 4), this.topSeat, true);
                    bindSeat(this.seatedPlayers.get((selfIndex + 3) % 4), this.leftSeat, true);
                    this.playBoard.setPickState(this.leftSeat.getHighlight());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Copies the player's display data into a fresh AccountDetails and binds it to the panel.
     * Money is placed in the gold or coin slot according to the room's coin kind; for example,
     * 5000 money in a GOLD room gives a balance of gold 5000 and coin 0. Only when showOwner is
     * true does the panel become reachable through the lookup maps.
     */
    private void bindSeat(PlayerData player, PopupPanel panel, boolean showOwner) {
        panel.setVisible(true);
        AccountDetails details = new AccountDetails(player.getName());
        details.setLevel(player.getLevel());
        details.setChips(player.getChips());
        details.setAvatar(player.getAvatar());
        details.setDisplayName(player.getDisplayName());
        if (player.getMoney() != null) {
            if (this.playerSession.get(RoomSettings.class).getCoinKind().intValue() == CoinKind.GOLD.getId()) {
                details.setBalance(new BetAmount(player.getMoney(), 0L, 0L));
            } else {
                details.setBalance(new BetAmount(0L, player.getMoney(), 0L));
            }
        }
        panel.getOwner().setSelected(true);
        panel.setRecord(details);
        panel.setSlotIndex(player.getSeat().intValue());
        if (showOwner) {
            this.panelsByName.put(player.getName(), panel);
            this.panelsById.put(player.getUserId(), panel);
        }
        // The owner's panel is matched by its title against ownerName, then marked selected and
        // busy.
        if (this.ownerName.equalsIgnoreCase(panel.getTitle())) {
            panel.setSelected(true);
            panel.setBusy(true);
        }
        if (this.gameState == GameState.WAITING && player.isReady() && !panel.getOwner().isSelected()) {
            panel.finish();
        }
    }

    /**
     * Does a linear scan over the registered panels and returns the first one bound to the seat,
     * or null. Panels bound without registration, such as watchers, are never found.
     */
    protected PopupPanel findPanelBySeat(int seat) {
        for (PopupPanel panelBase : this.panelsByName.values()) {
            if (panelBase.getSlotIndex() == seat) {
                return panelBase;
            }
        }
        return null;
    }

    protected PopupPanel findPanelByName(String name) {
        return this.panelsByName.get(name);
    }

    protected PopupPanel findPanelById(Integer id) {
        return this.panelsById.get(id);
    }

    @Override
    public void render() {
        // Each frame clears the screen, advances the stage by the frame's delta time, then draws
        // it.
        Gdx.graphics.getGL20().glClear(16384);
        this.stage.act(Gdx.graphics.getDeltaTime());
        this.stage.draw();
    }

    /**
     * A cancelled start returns the table to WAITING, so refreshButtons shows the waiting banner
     * or the owner's start button again.
     */
    private void onCancelStart(GameCancelStartEvent cancelStartEvent) {
        this.gameState = GameState.WAITING;
        refreshButtons();
    }

    private void onGameStart(GameStartEvent startEvent) {
        this.gameState = GameState.STARTING;
        refreshButtons();
    }

    private void onGameStarted(GameStartedEvent startedEvent) {
        this.gameState = GameState.PLAYING;
        refreshButtons();
    }

    /**
     * Chooses the centre controls from gameState. While waiting, a seated owner with a selected
     * board gets the start button once at least two players are seated, and otherwise the waiting
     * banner; everyone else gets the waiting banner. While starting, a ready or starting banner is
     * shown with a countdown. In any other state, all of them are removed.
     */
    private void refreshButtons() {
        if (isWaiting()) {
            this.startButton.remove();
            this.timerImage.remove();
            this.turnTimerImage.setVisible(false);
            List<PlayerData> seatedPlayers2 = getSeatedPlayers();
            for (PlayerData player : seatedPlayers2) {
                if (player.getName().equals(this.userProfile.getUsername())) {
                    this.accountDetails.setAvatar(player.getAvatar());
                    this.accountDetails.setDisplayName(player.getDisplayName());
                    Boolean owner = player.isOwner();
                    if (owner != null && owner.booleanValue() && this.playBoard.getOwner().isSelected()) {
                        if (seatedPlayers2.size() >= 2) {
                            this.tableGroup.addActor(this.startButton);
                            this.timerImage.remove();
                            return;
                        }
                        this.timerImage.setDrawable(new TextureRegionDrawable(TextureManager.getOrCreate().waitingBanner));
                        this.timerImage.setSize((float) TextureManager.getOrCreate().waitingBanner.getRegionWidth(), (float) TextureManager.getOrCreate().waitingBanner.getRegionHeight());
                        positionTimer();
                        this.startButton.remove();
                        return;
                    }
                }
            }
            if (!this.ownerName.equalsIgnoreCase("")) {
                this.timerImage.setDrawable(new TextureRegionDrawable(TextureManager.getOrCreate().waitingBanner));
                this.timerImage.setSize((float) TextureManager.getOrCreate().waitingBanner.getRegionWidth(), (float) TextureManager.getOrCreate().waitingBanner.getRegionHeight());
                positionTimer();
            } else {
                this.timerImage.setDrawable(new TextureRegionDrawable(TextureManager.getOrCreate().waitingBanner));
                this.timerImage.setSize((float) TextureManager.getOrCreate().waitingBanner.getRegionWidth(), (float) TextureManager.getOrCreate().waitingBanner.getRegionHeight());
                positionTimer();
            }
            this.startButton.remove();
        } else if (this.gameState == GameState.STARTING) {
            if (this.phomConfig.isEnabled()) {
                this.timerImage.setDrawable(new TextureRegionDrawable(TextureManager.getOrCreate().readyBanner));
                this.timerImage.setSize((float) TextureManager.getOrCreate().readyBanner.getRegionWidth(), (float) TextureManager.getOrCreate().readyBanner.getRegionHeight());
            } else {
                this.timerImage.setDrawable(new TextureRegionDrawable(TextureManager.getOrCreate().startingBanner));
                this.timerImage.setSize((float) TextureManager.getOrCreate().startingBanner.getRegionWidth(), (float) TextureManager.getOrCreate().startingBanner.getRegionHeight());
            }
            positionTimer();
            hideTurnWidgets();
            // The countdown length comes from the session's config, read fresh each time STARTING
            // is entered.
            this.turnTimerImage.setTime(this.playerSession.get(GameConfig.class).getStartGameCountdownSeconds());
            this.turnTimerImage.setVisible(true);
        } else {
            this.startButton.remove();
            this.timerImage.remove();
            this.turnTimerImage.setVisible(false);
        }
    }

    protected boolean isWaiting() {
        return this.gameState == GameState.WAITING;
    }

    /**
     * The image has no drawable or size yet, so this position is only provisional. positionTimer
     * recentres it after each banner is set.
     */
    private void createTimerImage() {
        this.timerImage = new Image();
        this.timerImage.setPosition((this.stage.getWidth() - this.timerImage.getWidth()) / 2.0f, ((this.stage.getHeight() - this.timerImage.getHeight()) / 2.0f) - 50.0f);
    }

    private void positionTimer() {
        // The banner is centred 55 below the middle and the small timer hangs off its right edge.
        // On an 800 by 480 stage with a 200 by 40 banner: banner at (300, 165), timer at (300 +
        // 200 - 40, 165 - 8) = (460, 157). It also re-adds the banner to the group, which
        // refreshButtons may have removed.
        this.timerImage.setPosition((this.stage.getWidth() - this.timerImage.getWidth()) / 2.0f, ((this.stage.getHeight() - this.timerImage.getHeight()) / 2.0f) - 55.0f);
        this.turnTimerImage.setPosition((this.timerImage.getX() + this.timerImage.getWidth()) - 40.0f, this.timerImage.getY() - 8.0f);
        this.tableGroup.addActor(this.timerImage);
    }

    /**
     * The start button uses the first frame of the start-button frames, is 122 by 58 and sits
     * centred on the stage. refreshButtons adds it to and removes it from tableGroup.
     */
    private void createStartButton() {
        ImageButtonStyle btnStyle = new ImageButtonStyle();
        btnStyle.up = new TextureRegionDrawable(TextureManager.getOrCreate().startButtonFrames.get(0));
        this.startButton = new ImageButton(btnStyle);
        this.startButton.setSize(122.0f, 58.0f);
        this.startButton.setPosition((this.stage.getWidth() - this.startButton.getWidth()) / 2.0f, (this.stage.getHeight() - this.startButton.getHeight()) / 2.0f);
        this.startButton.addListener(new ButtonFadeListener(this));
    }

    /**
     * Attaches the play-or-wait listener, which keeps a reference to the screen and to this
     * particular button.
     */
    protected void addSeatListener(ActionButton button) {
        button.addListener(new PlayOrWaitListener(this, button));
    }

    /**
     * Formats the bet with the shared money formatter and sets the currency caption from the
     * room's coin kind: the coin caption for COIN rooms and the gold caption otherwise. Every seat
     * button is told the coin kind. res must be non-null because it is unboxed.
     */
    private void updateTableInfo(Integer res) {
        this.captionLabel.setText("PHỎM");
        this.potIcon.setPosition((this.stage.getWidth() - this.potIcon.getWidth()) / 2.0f, ((this.stage.getHeight() - this.potIcon.getHeight()) / 2.0f) + 50.0f);
        if (this.betLabel != null) {
            this.betLabel.setText(this.context.get(MoneyFormatter.class).format(res.intValue()));
        }
        if (this.currencyValue != null && this.playerSession.get(RoomSettings.class).getCoinKind().intValue() == CoinKind.COIN.getId()) {
            this.currencyValue.setText(String.valueOf(this.playerSession.get(RoomSettings.class).getBet()));
            this.tableCaption.setVisible(true);
            this.currencyCaption.setText("Xu:");
        } else {
            this.currencyValue.setText(String.valueOf(this.playerSession.get(RoomSettings.class).getBet()));
            this.tableCaption.setVisible(true);
            this.currencyCaption.setText("Vàng:");
        }
        this.actionButton1.setCurrencyType(this.playerSession.get(RoomSettings.class).getCoinKind());
        this.actionButton2.setCurrencyType(this.playerSession.get(RoomSettings.class).getCoinKind());
        this.actionButton3.setCurrencyType(this.playerSession.get(RoomSettings.class).getCoinKind());
        this.actionButton4.setCurrencyType(this.playerSession.get(RoomSettings.class).getCoinKind());
        this.actionButton5.setCurrencyType(this.playerSession.get(RoomSettings.class).getCoinKind());
    }

    @Override
    public void exit() {
        // Detaching the group here is why onEnter adds it back on every entry.
        this.tableGroup.remove();
    }

    @Override
    protected Group buildRootGroup() {
        return this.tableGroup;
    }

    protected List<PlayerData> getSeatedPlayers() {
        return this.seatedPlayers;
    }

    private void onIdEvent(GameEvent rGameEvent) {
        // Only an id of 3 is acted on, and only when the room screen is not disabled. Open
        // overlays are closed before the lost-connection dialog is shown.
        if (((IdEvent) rGameEvent).getId().intValue() == 3) {
            RoomScreen roomScreen = this.context.get(RoomScreen.class);
            if (!roomScreen.disabled) {
                closeOpenDialogs();
                showDisconnectDialog();
            }
        }
    }

    private void closeOpenDialogs() {
        // The stage's actors are copied first because removing actors while iterating the live
        // array would skip entries. A side-game panel is removed and also sends a leave command;
        // dialogs, player lists and bet panels are just removed; chip layers stay but are reset.
        for (Actor actor : new Array<Actor>(this.context.get(Stage.class).getActors())) {
            if (actor instanceof SicBoPanel) {
                actor.remove();
                this.context.get(OutboundCommands.class).leaveTx();
            } else if (actor instanceof Dialog || (actor instanceof PlayerListPanel) || (actor instanceof BetPanel)) {
                actor.remove();
            } else if (actor instanceof ChipLayer) {
                ((ChipLayer) actor).reset();
            }
        }
    }

    private void showDisconnectDialog() {
        // The session is cleared before the choice dialog appears. One button runs the reset task
        // and the other the reconnect task, both bound to this screen.
        this.playerSession.clear();
        Map<String, Runnable> buttons = new HashMap<>();
        buttons.put("Thoát", new ResetTask(this));
        buttons.put("Đồng ý", new ReconnectTask(this));
        this.dialogManager.showChoice(this.stage, "MẤT KẾT NỐI", Arrays.asList(new String[]{"Bạn bị mất kết nối. Bạn có muốn kết nối lại ?"}), buttons);
    }

    @Override
    public void pause() {
    }

    /**
     * Hides the turn timer, pile, arrow and countdown. The countdown's running actions are cleared
     * as well, so a hidden countdown does not keep ticking.
     */
    private void hideTurnWidgets() {
        this.turnTimerImage.setVisible(false);
        this.cardStack.setVisible(false);
        this.bouncingArrow.setVisible(false);
        this.countdownWidget.clearActions();
        this.countdownWidget.setVisible(false);
    }

    /**
     * Sets the countdown's title and seconds and makes it visible.
     */
    private void showCountdown(String title, long seconds) {
        this.countdownWidget.setTitle(title);
        this.countdownWidget.setSeconds(seconds);
        this.countdownWidget.setVisible(true);
    }

    @Override
    public void onUpdate(UserProfile profile) {
        this.userProfile = profile;
        this.accountDetails = this.userProfile.getAccount();
    }

    @Override
    public void onClear() {
        this.userProfile = null;
        this.accountDetails = null;
    }

}
