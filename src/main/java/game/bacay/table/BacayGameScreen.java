/*
 * Drives the client table for a three-card game with up to nine seat views: one ActionTable for
 * the own player and eight ClockWidget seats named by clock position. processStates receives
 * batches of server events and routes each one to a handler. Each handler updates shared state
 * (allSeats, roomState, currentTurnSeat, chuongMode, betTotals), then the seat views, the central
 * pot counter, the countdown banner and the status image. arrangeSeats must run after allSeats
 * changes, because it rebuilds the static name and id maps that findSeat, getSeatByName and
 * getSeatById read. Actors are built once on the first onEnter and reset on later entries.
 */
package game.bacay.table;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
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
import com.badlogic.gdx.utils.Array;

import game.app.EngineHolder;
import game.bacay.clock.ClockPosition;
import game.app.bacay.control.GameController;
import game.bacay.event.BacayEvent;
import game.bacay.event.BacayGameState;
import game.bacay.event.impl.BacayUserBetEvent;
import game.bacay.event.impl.BacayStartBetEvent;
import game.bacay.event.impl.BacayRevealHandEvent;
import game.bacay.event.impl.BacayUserGopGaEvent;
import game.bacay.event.impl.BacayRevealOneCardEvent;
import game.bacay.event.impl.BacayChuongSelectEvent;
import game.bacay.event.impl.BacayChuongNewEvent;
import game.bacay.event.impl.BacayGameFinishedEvent;
import game.bacay.event.impl.BacayGameRestartedEvent;
import game.bacay.event.impl.BacayButtonClickEvent;
import game.bacay.event.impl.BacayBienGioiInviteEvent;
import game.bacay.event.impl.BacayBienGioiReplyEvent;
import game.bacay.event.impl.BacayDealCardsEvent;
import game.bacay.model.ChuongMode;
import game.net.message.RoomSettings;
import game.bacay.model.RoomState;
import game.bacay.model.SeatScores;
import game.bacay.ui.BetSliderPanel;
import game.bacay.ui.PickCardRow;
import game.bacay.ui.CoinPayout;
import game.bacay.ui.AnimatedTable;
import game.client.bacay.view.EmojiBadge;
import game.client.bacay.view.MoneyBadge;
import game.bacay.ui.CoinCounterTable;
import game.client.bacay.view.ScoreBadge;
import game.bacay.ui.CardRowBase;
import game.hud.action.ClockWidget;
import game.hud.action.ActionTable;
import game.hud.action.SeatView;
import game.core.graphics.card.Deck;
import game.app.cards.deck.CardDeck;
import game.app.core.Currency;
import game.app.core.GameType;
import game.app.core.CoinKind;
import game.app.core.cards.Card;
import game.config.BacayConfig;
import game.config.GameConfig;
import game.di.ServiceLocator;
import game.app.core.event.EventBus;
import game.app.core.event.GameEvent;
import game.app.core.player.PlayerData;
import game.app.core.session.PlayerSession;
import game.app.core.session.Listener;
import game.app.core.session.room.RoomInfo;
import game.app.core.session.room.RoomEntry;
import game.app.core.session.profile.CurrencyRecord;
import game.app.core.session.profile.PlayerProfile;
import game.app.core.model.AccountDetails;
import game.app.core.model.BetAmount;
import game.app.core.player.PlayerData;
import game.app.core.model.UserProfile;
import game.loading.ButtonFactory;
import game.loading.ActorFactory;
import game.lobby.home.LobbyScreen;
import game.login2.LoginScreen;
import game.account.ui.RankingPresenter;
import game.account.ui.RoomScreen;
import game.result.ui.PlayerListPanel;
import game.result.ui.FrameAnimationActor;
import game.result.ui.ScoreCounter;
import game.result.ui.FloatingTextLayer;
import game.result.ui.MessageBubble;
import game.result.ui.CountdownView;
import game.result.ui.ActionButton;
import game.hud.action.SeatView;
import game.result.ui.ResultPanelHost;
import game.ui.BetPanel;
import game.bet.SicBoPanel;
import game.assets.texture.atlas.AtlasAsset;
import game.app.common.MoneyFormatter;
import game.a.d.e.moderation.EmptyEvent;
import game.a.d.e.moderation.KickTypeEvent;
import game.a.d.e.moderation.FlagEvent;
import game.net.message.GameUserContinueEvent;
import game.net.message.ResultCodeEvent;
import game.net.message.NewRoomOwnerEvent;
import game.net.message.TaiXiuEvent;
import game.net.message.TaiXiuEventHandler;
import game.net.message.NewUserEnterEvent;
import game.net.message.UserUpdateEvent;
import game.net.message.UserRemoveEvent;
import game.net.message.UserProfileEvent;
import game.net.message.RoomSettings;
import game.net.message.GameStartedEvent;
import game.net.message.GameStartEvent;
import game.net.message.ObjectListEvent;
import game.net.message.GameCancelStartEvent;
import game.a.d.e.shop.PlaceholderEvent;
import game.a.d.e.shop.economy.UserInfoEvent;
import game.a.d.e.shop.economy.TextEvent;
import game.a.d.e.shop.economy.DataEvent;
import game.a.d.e.shop.economy.LeaderboardListEvent;
import game.a.d.e.shop.economy.JarExplodedEvent;
import game.a.d.e.shop.economy.JarHistoriesEvent;
import game.a.d.e.shop.economy.IdEvent;
import game.assets.GameAssets;
import game.assets.SoundManager;
import game.assets.TextureManager;
import game.protocol.base.outgoing.OutboundCommands;
import game.login.LoginCommander;
import game.login.LoginType;
import game.ui.hud.FrameGroup;
import game.ui.hud.ScoreLabelGroup;
import game.ui.hud.RankingPanel;
import game.ui.dialog.DialogManager;
import game.ui.dialog.LoadingSpinner;
import game.ui.dialog.ToastDialog;
import game.screen.state.StageScreen;
import game.screen.state.ScreenMetrics;
import game.screen.state.State;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class BacayGameScreen extends StageScreen implements Listener<UserProfile> {

    /**
     * Both maps hold only the seats that arrangeSeats or bindSeat bound to a player in the current
     * layout, keyed by player name and by user id, and are cleared at the start of every
     * arrangeSeats. They are static so the static findSeat can scan seatsByName without an
     * instance; an unbound seat is never in them, so a lookup for it gives null.
     */
    private static final Map<String, SeatView> seatsByName = new HashMap<>(8);
    private static final Map<Integer, SeatView> seatsById = new HashMap<>(8);
    /**
     * Central countdown banner. showTimer sets its title and seconds, and hideTimer clears and
     * hides it; callers call hideTimer first so a stale countdown never carries over.
     */
    private CountdownView timerView;
    private Image tableBackground;
    /**
     * Start countdown, shown only in the STARTING state. updateStatus sets it from GameConfig's
     * start-game seconds, and showStatusImage places it beside the status image.
     */
    private ScoreCounter scoreCounter;
    private Label betValueLabelTitle;
    private Label betValueLabel;
    private Label tableValueLabel;
    private RankingPanel rankingPanel;
    private Label betTitleLabel;
    /**
     * Pot counter in the middle of the table. Each chuong bid adds five base bets to it, and round
     * end pays its total to the winner's seat before resetting it.
     */
    private CoinCounterTable tableCounter;
    private Label tableTitleLabel;
    /**
     * Cached by onSnapshot from the session. Until the first snapshot it is null and getBaseBet
     * returns 0.
     */
    private RoomSettings roomSettings;
    /**
     * One avatar button per seat, in the order of the seat views built in onEnter: 1 to 8 go to
     * the clock seats 12, 2, 3, 4, 6, 8, 9 and 10, and 9 goes to the own seat.
     */
    private ActionButton actionButton1;
    private ActionButton actionButton2;
    private ActionButton actionButton3;
    private ActionButton actionButton4;
    private ActionButton actionButton5;
    private ActionButton actionButton6;
    private ActionButton actionButton7;
    private ActionButton actionButton8;
    private ActionButton actionButton9;
    /**
     * Money badges in the same seat order as the action buttons; updateBetLabels switches all nine
     * between coin and gold display for the room's coin kind.
     */
    private MoneyBadge currencyBadge1;
    private MoneyBadge currencyBadge2;
    private MoneyBadge currencyBadge3;
    private MoneyBadge currencyBadge4;
    private MoneyBadge currencyBadge5;
    private MoneyBadge currencyBadge6;
    private MoneyBadge currencyBadge7;
    private MoneyBadge currencyBadge8;
    private MoneyBadge currencyBadge9;
    private Label currencyTitleLabel;
    /**
     * arrangeSeats sets this to the sorted record whose name equals the account username, or null
     * when the local user only watches. updateStatus shows the spectator text when it is null, and
     * onBettingStarted adds the start button only when it is set.
     */
    PlayerData ownPlayer;
    /**
     * Header jar display. It is added to the header only when the profile has a jar value, and
     * refreshNameLabel keeps its score current.
     */
    ScoreLabelGroup nameLabel;
    /**
     * readyButton, startButton and statusImage are created once in onEnter and then added to or
     * removed from rootGroup by updateStatus and the round handlers, never rebuilt.
     */
    public Button readyButton;
    public Button startButton;
    public Image statusImage;
    /**
     * Slot index of the seat that holds the chuong mark. setDealer, onDealerChanged and onShowdown
     * set it, and resetTable clears it to null; bindSeat and arrangeSeats use it to mark the seat,
     * and updateSideBetOptions caps bets by that seat's wallet.
     */
    public Integer currentTurnSeat;
    /**
     * Set on each snapshot and passed to every updateCard and removeCard call, so seat bet
     * displays follow the room's mode.
     */
    ChuongMode chuongMode;

    private CoinPayout coinPayout;
    /**
     * Orders allSeats before arrangeSeats binds records to seat views; the clockwise layout
     * depends on this order.
     */
    protected final Comparator<PlayerData> seatComparator = new SeatComparator(this);
    /**
     * All nine seat views in a fixed order (12, 2, 3, 4, 6, own, 8, 9, 10), filled once in
     * onEnter; the round handlers reset, hide and clear seats in this order.
     */
    final List<SeatView> seatViews = new ArrayList<>();

    /**
     * Player records from the server. Snapshots and restarts replace the whole list, joins append
     * to it and leaves remove from it; arrangeSeats sorts it in place.
     */
    private final List<PlayerData> allSeats = new ArrayList<>(8);
    /**
     * Holds the name of the player taken from NewRoomOwnerEvent's owner seat or from the
     * snapshot's chuong owner name, and "" when none is known. That player's record is marked
     * ready and its seat selected, and updateStatus shows the waiting-for-host text only while it
     * is non-empty.
     */
    public String ownUserName = "";
    /**
     * True from round end until the next restart or table reset; onPlayersUpdate passes it to each
     * seat's showResult.
     */
    private boolean gameFinished = false;

    private final GameAssets assets;
    private final ScreenMetrics metrics;
    final OutboundCommands commands;
    final GameController logic;
    final PlayerSession session;
    UserProfile userProfile;
    private final ResultPanelHost resultHost;
    private AccountDetails accountDetails;
    private final AssetManager assetManager;
    private final DialogManager dialogManager;
    final ToastDialog toaster;
    private final LoadingSpinner spinner;
    private final FrameGroup frameGroup;
    private final Group rootGroup;
    private BacayConfig config;

    /**
     * Collaborators come from the service locator here, but no actor is built until onEnter. The
     * session must already hold a UserProfile, because its account is read at once.
     */
    public BacayGameScreen(ServiceLocator appService) {
        super(appService);

        this.assets = appService.get(GameAssets.class);
        this.metrics = appService.get(ScreenMetrics.class);
        this.commands = appService.get(OutboundCommands.class);
        this.logic = appService.get(GameController.class);
        this.session = appService.get(PlayerSession.class);
        this.userProfile = session.get(UserProfile.class);
        this.resultHost = new ResultPanelHost(appService);
        this.accountDetails = userProfile.getAccount();
        this.assetManager = appService.get(AssetManager.class);
        this.dialogManager = appService.get(DialogManager.class);
        this.toaster = appService.get(ToastDialog.class);
        this.spinner = appService.get(LoadingSpinner.class);
        this.frameGroup = appService.get(FrameGroup.class);
        rootGroup = new Group();
        config = session.get(GameConfig.class).getBacayConfig();
    }

    @Override
    public void resume() {
        // On app resume the client leaves the room on the server and shows the loading spinner;
        // later server events then move the screen on.
        commands.leaveRoom();
        spinner.show(2);
    }

    @Override
    public String getName() {
        return "game.3cay";
    }

    /**
     * On the first show, this builds all nine seats, the header, the info board and the overlays.
     * Later shows only reset the table and reload quick chats. rootGroup is re-added each time
     * because exit removes it.
     */
    @Override
    protected void onEnter(State from) {
        // Cleared on every entry so the host name from a previous room is not applied to this
        // room's seats.
        ownUserName = "";
        frameGroup.addActor(rootGroup);
        // Only the first entry builds actors; a later entry reuses them and just resets the table
        // and the quick chats.
        if (initialized) {
            resetTable();
            SoundManager.get().playEnterRoom();
            loadQuickChats(context.get(PlayerListPanel.class));
        } else {
            // First-entry setup: closes any open dialog and empties the shared chat panel before
            // the seats are built.
            dialogManager.dismiss();
            PlayerListPanel chatPanel = context.get(PlayerListPanel.class);
            chatPanel.reset();
            chatPanel.clearMessages();
            loadQuickChats(chatPanel);
            allSeats.clear();
            seatViews.clear();
            // These regions and drawables are shared by all nine action buttons; each button gets
            // its own icon drawable below.
            TextureRegion coinTexture = TextureManager.get().seatBackground;
            TextureRegion coinTexture1 = TextureManager.get().seatBackground;
            AtlasAsset cardAtlas = assets.getCardAtlas();
            TextureRegion emojiBadgeRegion = TextureManager.get().emojiIcon;
            BitmapFont font = assets.mainFont;
            TextureRegion timerBgCord = TextureManager.get().timerBackground;
            TextureRegionDrawable timerBgSprite = new TextureRegionDrawable(new TextureRegion(timerBgCord));
            TextureRegionDrawable sprite = new TextureRegionDrawable(new TextureRegion(coinTexture));
            TextureRegionDrawable sprite1 = new TextureRegionDrawable(new TextureRegion(coinTexture1));
            TextureRegionDrawable sprite2 = new TextureRegionDrawable(new TextureRegion(TextureManager.get().seatBackground));
            AtlasAsset tablesAtlas = assetManager.get(GameAssets.TABLE_ATLAS, AtlasAsset.class);
            actionButton1 = new ActionButton(timerBgSprite, assets.avatarFrame, assets.avatarMask, font, font, sprite, sprite1, sprite2);
            actionButton2 = new ActionButton(timerBgSprite, assets.avatarFrame, assets.avatarMask, font, font, sprite, sprite1, sprite2);
            actionButton3 = new ActionButton(timerBgSprite, assets.avatarFrame, assets.avatarMask, font, font, sprite, sprite1, sprite2);
            actionButton4 = new ActionButton(timerBgSprite, assets.avatarFrame, assets.avatarMask, font, font, sprite, sprite1, sprite2);
            actionButton5 = new ActionButton(timerBgSprite, assets.avatarFrame, assets.avatarMask, font, font, sprite, sprite1, sprite2);
            actionButton6 = new ActionButton(timerBgSprite, assets.avatarFrame, assets.avatarMask, font, font, sprite, sprite1, sprite2);
            actionButton7 = new ActionButton(timerBgSprite, assets.avatarFrame, assets.avatarMask, font, font, sprite, sprite1, sprite2);
            actionButton8 = new ActionButton(timerBgSprite, assets.avatarFrame, assets.avatarMask, font, font, sprite, sprite1, sprite2);
            actionButton9 = new ActionButton(timerBgSprite, assets.avatarFrame, assets.avatarMask, font, font, sprite, sprite1, sprite2);
            actionButton1.setIcon(new TextureRegionDrawable(new TextureRegion(emojiBadgeRegion)));
            actionButton2.setIcon(new TextureRegionDrawable(new TextureRegion(emojiBadgeRegion)));
            actionButton3.setIcon(new TextureRegionDrawable(new TextureRegion(emojiBadgeRegion)));
            actionButton4.setIcon(new TextureRegionDrawable(new TextureRegion(emojiBadgeRegion)));
            actionButton5.setIcon(new TextureRegionDrawable(new TextureRegion(emojiBadgeRegion)));
            actionButton6.setIcon(new TextureRegionDrawable(new TextureRegion(emojiBadgeRegion)));
            actionButton7.setIcon(new TextureRegionDrawable(new TextureRegion(emojiBadgeRegion)));
            actionButton8.setIcon(new TextureRegionDrawable(new TextureRegion(emojiBadgeRegion)));
            actionButton9.setIcon(new TextureRegionDrawable(new TextureRegion(emojiBadgeRegion)));
            actionButton1.setHighlight(new TextureRegionDrawable(TextureManager.get().hostBadge));
            actionButton2.setHighlight(new TextureRegionDrawable(TextureManager.get().hostBadge));
            actionButton3.setHighlight(new TextureRegionDrawable(TextureManager.get().hostBadge));
            actionButton4.setHighlight(new TextureRegionDrawable(TextureManager.get().hostBadge));
            actionButton5.setHighlight(new TextureRegionDrawable(TextureManager.get().hostBadge));
            actionButton6.setHighlight(new TextureRegionDrawable(TextureManager.get().hostBadge));
            actionButton7.setHighlight(new TextureRegionDrawable(TextureManager.get().hostBadge));
            actionButton8.setHighlight(new TextureRegionDrawable(TextureManager.get().hostBadge));
            actionButton9.setHighlight(new TextureRegionDrawable(TextureManager.get().hostBadge));
            // Each listener gets its button, so a click can tell which avatar was pressed. Buttons
            // 1 to 8 belong to the other seats.
            addAvatarListener(actionButton1);
            addAvatarListener(actionButton2);
            addAvatarListener(actionButton3);
            addAvatarListener(actionButton4);
            addAvatarListener(actionButton5);
            addAvatarListener(actionButton6);
            addAvatarListener(actionButton7);
            addAvatarListener(actionButton8);
            Label.LabelStyle playerNameStyle = new Label.LabelStyle();
            playerNameStyle.font = font;
            playerNameStyle.fontColor = Color.WHITE;
            // Nine name tags with the same style, one per seat, each given to its seat's
            // constructor below.
            MessageBubble playerInfoTag1 = new MessageBubble(metrics, 20, 150F, assets.nameTagBackground, null, playerNameStyle);
            MessageBubble playerInfoTag2 = new MessageBubble(metrics, 20, 150F, assets.nameTagBackground, null, playerNameStyle);
            MessageBubble playerInfoTag3 = new MessageBubble(metrics, 20, 150F, assets.nameTagBackground, null, playerNameStyle);
            MessageBubble playerInfoTag4 = new MessageBubble(metrics, 20, 150F, assets.nameTagBackground, null, playerNameStyle);
            MessageBubble playerInfoTag5 = new MessageBubble(metrics, 20, 150F, assets.nameTagBackground, null, playerNameStyle);
            MessageBubble playerInfoTag6 = new MessageBubble(metrics, 20, 150F, assets.nameTagBackground, null, playerNameStyle);
            MessageBubble playerInfoTag7 = new MessageBubble(metrics, 20, 150F, assets.nameTagBackground, null, playerNameStyle);
            MessageBubble playerInfoTag8 = new MessageBubble(metrics, 20, 150F, assets.nameTagBackground, null, playerNameStyle);
            MessageBubble playerInfoTag9 = new MessageBubble(metrics, 20, 150F, assets.nameTagBackground, null, playerNameStyle);
            AtlasAsset tableTextures = assetManager.get(GameAssets.CARD_SPRITES, AtlasAsset.class);
            CardDeck cardSprites = new CardDeck(tableTextures);
            // Ranking panel built now but shown only when a JarExplodedEvent arrives.
            rankingPanel = new RankingPanel(context, cardSprites);
            rankingPanel.build();
            nameLabel = new ScoreLabelGroup(context);
            nameLabel.build();
            // nameLabel must exist before this call, which sets its jar score and starts its
            // repeating refresh.
            refreshNameLabel();
            FloatingTextLayer rollCountdownOverlay1 = new FloatingTextLayer(cardSprites);
            FloatingTextLayer rollCountdownOverlay2 = new FloatingTextLayer(cardSprites);
            FloatingTextLayer rollCountdownOverlay3 = new FloatingTextLayer(cardSprites);
            FloatingTextLayer rollCountdownOverlay4 = new FloatingTextLayer(cardSprites);
            FloatingTextLayer rollCountdownOverlay5 = new FloatingTextLayer(cardSprites);
            FloatingTextLayer rollCountdownOverlay6 = new FloatingTextLayer(cardSprites);
            FloatingTextLayer rollCountdownOverlay7 = new FloatingTextLayer(cardSprites);
            FloatingTextLayer rollCountdownOverlay8 = new FloatingTextLayer(cardSprites);
            FloatingTextLayer rollCountdownOverlay9 = new FloatingTextLayer(cardSprites);
            // One Deck is shared by every seat and the own seat's card picker, so all seats draw
            // cards from the same atlas.
            Deck cardDeck = new Deck(cardAtlas);
            TextureRegionDrawable chatBubbleTexture = new TextureRegionDrawable(TextureManager.get().betChip);
            TextureRegionDrawable chatBubbleTexture1 = new TextureRegionDrawable(TextureManager.get().chipStack);
            TextureRegion chatBubbleBackground = TextureManager.get().chatBubble;
            currencyBadge1 = new MoneyBadge(font, chatBubbleBackground);
            currencyBadge2 = new MoneyBadge(font, chatBubbleBackground);
            currencyBadge3 = new MoneyBadge(font, chatBubbleBackground);
            currencyBadge4 = new MoneyBadge(font, chatBubbleBackground);
            currencyBadge5 = new MoneyBadge(font, chatBubbleBackground);
            currencyBadge6 = new MoneyBadge(font, chatBubbleBackground);
            currencyBadge7 = new MoneyBadge(font, chatBubbleBackground);
            currencyBadge8 = new MoneyBadge(font, chatBubbleBackground);
            currencyBadge9 = new MoneyBadge(font, chatBubbleBackground);
            ScoreBadge scoreBadge1 = new ScoreBadge(font, chatBubbleBackground);
            ScoreBadge scoreBadge2 = new ScoreBadge(font, chatBubbleBackground);
            ScoreBadge scoreBadge3 = new ScoreBadge(font, chatBubbleBackground);
            ScoreBadge scoreBadge4 = new ScoreBadge(font, chatBubbleBackground);
            ScoreBadge scoreBadge5 = new ScoreBadge(font, chatBubbleBackground);
            ScoreBadge scoreBadge6 = new ScoreBadge(font, chatBubbleBackground);
            ScoreBadge scoreBadge7 = new ScoreBadge(font, chatBubbleBackground);
            ScoreBadge scoreBadge8 = new ScoreBadge(font, chatBubbleBackground);
            ScoreBadge scoreBadge9 = new ScoreBadge(font, chatBubbleBackground);
            EmojiBadge emojiBadge1 = new EmojiBadge(context);
            EmojiBadge emojiBadge2 = new EmojiBadge(context);
            EmojiBadge emojiBadge3 = new EmojiBadge(context);
            EmojiBadge emojiBadge4 = new EmojiBadge(context);
            EmojiBadge emojiBadge5 = new EmojiBadge(context);
            EmojiBadge emojiBadge6 = new EmojiBadge(context);
            EmojiBadge emojiBadge7 = new EmojiBadge(context);
            EmojiBadge emojiBadge8 = new EmojiBadge(context);
            EmojiBadge emojiBadge9 = new EmojiBadge(context);
            // Per-seat animated tables; the eight clock seats get true and the own seat's one gets
            // false.
            AnimatedTable countdownLabel1 = new AnimatedTable(assetManager, true);
            AnimatedTable countdownLabel2 = new AnimatedTable(assetManager, true);
            AnimatedTable countdownLabel3 = new AnimatedTable(assetManager, true);
            AnimatedTable countdownLabel4 = new AnimatedTable(assetManager, true);
            AnimatedTable countdownLabel5 = new AnimatedTable(assetManager, true);
            AnimatedTable countdownLabel6 = new AnimatedTable(assetManager, true);
            AnimatedTable countdownLabel7 = new AnimatedTable(assetManager, true);
            AnimatedTable countdownLabel8 = new AnimatedTable(assetManager, true);
            AnimatedTable countdownLabel9 = new AnimatedTable(assetManager, false);
            Label.LabelStyle seatCountdownLabelStyle = new Label.LabelStyle();
            seatCountdownLabelStyle.font = font;
            seatCountdownLabelStyle.fontColor = Color.WHITE;
            TextureRegionDrawable seatTimerFrame = new TextureRegionDrawable(TextureManager.get().seatTimerFrame);
            // A 60 by 60 zone near the centre where coin payouts play; on an 800 by 480 stage its
            // corner is at (360, 197).
            Rectangle coinPayoutZone = new Rectangle();
            coinPayoutZone.set(stage.getWidth() / 2 - 40, stage.getHeight() / 2 - 43, 60, 60);
            coinPayout = new CoinPayout(coinPayoutZone, tablesAtlas);
            // Pot counter, 86.4 by 33.6, centred horizontally and 30 units below the vertical
            // centre; it stays hidden until betting or a chuong bid shows it.
            tableCounter = new CoinCounterTable(assets.potFont);
            tableCounter.setSize(86.4F, 33.600002F);
            tableCounter.setPosition((stage.getWidth() - tableCounter.getWidth()) / 2, (stage.getHeight() - tableCounter.getHeight()) / 2 - 30);
            tableCounter.setVisible(false);
            CardRowBase seatTimerView1 = new CardRowBase(seatCountdownLabelStyle, seatTimerFrame);
            CardRowBase seatTimerView2 = new CardRowBase(seatCountdownLabelStyle, seatTimerFrame);
            CardRowBase seatTimerView3 = new CardRowBase(seatCountdownLabelStyle, seatTimerFrame);
            CardRowBase seatTimerView4 = new CardRowBase(seatCountdownLabelStyle, seatTimerFrame);
            CardRowBase seatTimerView5 = new CardRowBase(seatCountdownLabelStyle, seatTimerFrame);
            CardRowBase seatTimerView6 = new CardRowBase(seatCountdownLabelStyle, seatTimerFrame);
            CardRowBase seatTimerView7 = new CardRowBase(seatCountdownLabelStyle, seatTimerFrame);
            CardRowBase seatTimerView8 = new CardRowBase(seatCountdownLabelStyle, seatTimerFrame);
            // Card picker for the own seat. Its callback can only be set once ownSeat exists,
            // further down.
            PickCardRow betSelectionPanel = new PickCardRow(cardDeck, logic, seatCountdownLabelStyle, seatTimerFrame);
            // The constructor may have read no config from the session: it is read again, then a
            // default BacayConfig is used, so later delay and isEnabled calls always have an
            // object.
            if (config == null) {
                config = session.get(GameConfig.class).getBacayConfig();
            }
            if (config == null) {
                config = new BacayConfig();
            }

            // Each clock seat gets its own avatar, tag, badges and "Biên" button, but shares the
            // coin payout, the deck, the chip drawables and the event bus with the other seats.
            seatAt12 = new ClockWidget(metrics,
                    ClockPosition.Clock_12,
                    actionButton1,
                    playerInfoTag1, new FrameAnimationActor(assetManager),
                    countdownLabel1,
                    rollCountdownOverlay1, coinPayout, seatTimerView1,
                    cardDeck, currencyBadge1,
                    scoreBadge1, emojiBadge1,
                    ButtonFactory.createButton("Biên", assets.actionButtonStyle),
                    chatBubbleTexture,
                    chatBubbleTexture1,
                    context.get(EventBus.class));
            seatAt2 = new ClockWidget(metrics,
                    ClockPosition.Clock_2,
                    actionButton2,
                    playerInfoTag2, new FrameAnimationActor(assetManager), countdownLabel2,
                    rollCountdownOverlay2, coinPayout, seatTimerView2, cardDeck, currencyBadge2,
                    scoreBadge2, emojiBadge2,
                    ButtonFactory.createButton("Biên", assets.actionButtonStyle),
                    chatBubbleTexture,
                    chatBubbleTexture1,
                    context.get(EventBus.class));
            seatAt3 = new ClockWidget(metrics,
                    ClockPosition.Clock_3,
                    actionButton3,
                    playerInfoTag3, new FrameAnimationActor(assetManager), countdownLabel3,
                    rollCountdownOverlay3, coinPayout, seatTimerView3, cardDeck, currencyBadge3,
                    scoreBadge3, emojiBadge3,
                    ButtonFactory.createButton("Biên", assets.actionButtonStyle),
                    chatBubbleTexture,
                    chatBubbleTexture1,
                    context.get(EventBus.class));
            seatAt4 = new ClockWidget(metrics,
                    ClockPosition.Clock_4,
                    actionButton4,
                    playerInfoTag4, new FrameAnimationActor(assetManager), countdownLabel4,
                    rollCountdownOverlay4, coinPayout, seatTimerView4, cardDeck, currencyBadge4,
                    scoreBadge4, emojiBadge4,
                    ButtonFactory.createButton("Biên", assets.actionButtonStyle),
                    chatBubbleTexture,
                    chatBubbleTexture1,
                    context.get(EventBus.class));
            seatAt6 = new ClockWidget(metrics,
                    ClockPosition.Clock_6,
                    actionButton5,
                    playerInfoTag5, new FrameAnimationActor(assetManager), countdownLabel5,
                    rollCountdownOverlay5, coinPayout, seatTimerView5, cardDeck, currencyBadge5,
                    scoreBadge5, emojiBadge5,
                    ButtonFactory.createButton("Biên", assets.actionButtonStyle),
                    chatBubbleTexture,
                    chatBubbleTexture1,
                    context.get(EventBus.class));
            seatAt8 = new ClockWidget(metrics,
                    ClockPosition.Clock_8,
                    actionButton6,
                    playerInfoTag6, new FrameAnimationActor(assetManager), countdownLabel6,
                    rollCountdownOverlay6, coinPayout, seatTimerView6, cardDeck, currencyBadge6,
                    scoreBadge6, emojiBadge6,
                    ButtonFactory.createButton("Biên", assets.actionButtonStyle),
                    chatBubbleTexture,
                    chatBubbleTexture1,
                    context.get(EventBus.class));
            seatAt9 = new ClockWidget(metrics,
                    ClockPosition.Clock_9,
                    actionButton7,
                    playerInfoTag7, new FrameAnimationActor(assetManager), countdownLabel7,
                    rollCountdownOverlay7, coinPayout, seatTimerView7, cardDeck, currencyBadge7,
                    scoreBadge7, emojiBadge7,
                    ButtonFactory.createButton("Biên", assets.actionButtonStyle),
                    chatBubbleTexture,
                    chatBubbleTexture1,
                    context.get(EventBus.class));
            seatAt10 = new ClockWidget(metrics,
                    ClockPosition.Clock_10,
                    actionButton8,
                    playerInfoTag8, new FrameAnimationActor(assetManager), countdownLabel8,
                    rollCountdownOverlay8, coinPayout, seatTimerView8, cardDeck, currencyBadge8,
                    scoreBadge8, emojiBadge8,
                    ButtonFactory.createButton("Biên", assets.actionButtonStyle),
                    chatBubbleTexture,
                    chatBubbleTexture1,
                    context.get(EventBus.class));
            BetSliderPanel betMultiplierSlider = new BetSliderPanel(context);
            // The own seat gets the card picker, the bet slider, the result host and the game
            // controller, plus its own row of action buttons.
            ownSeat = new ActionTable(metrics,
                    actionButton9,
                    playerInfoTag9,
                    new FrameAnimationActor(assetManager), countdownLabel9,
                    rollCountdownOverlay9, coinPayout, betSelectionPanel,
                    cardDeck, currencyBadge9,
                    scoreBadge9, emojiBadge9,
                    resultHost, logic,
                    chatBubbleTexture,
                    chatBubbleTexture1,
                    new TextureRegionDrawable(assets.ownSeatBackground), betMultiplierSlider,
                    ButtonFactory.createButton("Lật bài", assets.actionButtonStyle),
                    ButtonFactory.createButton("Cược", assets.actionButtonStyle),
                    ButtonFactory.createButton("Sẵn sàng", assets.actionButtonStyle),
                    ButtonFactory.createButton("Bỏ Sẵn sàng", assets.actionButtonStyle),
                    ButtonFactory.createButton("Chơi tiếp", assets.actionButtonStyle),
                    ButtonFactory.createButton("Biên", assets.actionButtonStyle), context.get(EventBus.class));
            // Wired after ownSeat is constructed, since the picker reports its choices to the own
            // seat.
            betSelectionPanel.setCallback(ownSeat);
            // Fixes the iteration order of seatViews for all later resets and round handlers.
            seatViews.addAll(Arrays.asList(seatAt12, seatAt2, seatAt3, seatAt4, seatAt6, ownSeat, seatAt8, seatAt9, seatAt10));
            scoreCounter = new ScoreCounter(assetManager);

            createReadyButton();
            createStartButton();
            createStatusImage();

            // Banner centred 42 units above the middle, scaled to 0.8 and hidden until a phase
            // starts.
            timerView = new CountdownView(metrics, TextureManager.get().bannerBackground, assets.bannerFont);
            timerView.setPosition(
                    (stage.getWidth() - timerView.getWidth()) / 2,
                    (stage.getHeight() - timerView.getHeight()) / 2 + 42);
            timerView.setScale(0.8f);
            hideTimer();

            // Full-stage table image, added first to rootGroup so it draws behind everything.
            tableBackground = new Image(TextureManager.get().tableBackground);
            tableBackground.setSize(stage.getWidth(), stage.getHeight());
            tableBackground.setPosition(0, 0);

            Table headerTable = new Table();
            // Header width leaves 5 units per aspect-ratio step of margin; it sits 5 units below
            // the top edge.
            headerTable.setSize(stage.getWidth() - 5 * metrics.getAspectRatio(), 55);

            Image returnButton = ActorFactory.createCornerImage(assets, stage.getWidth(), stage.getHeight());
            // The corner image acts as the return button through CancelClickListener.
            returnButton.addListener(new CancelClickListener(this));
            headerTable.add(returnButton)
                    .size(45, 42)
                    .expand()
                    .left();

            headerTable.setPosition(
                    metrics.getAspectRatio() * 5,
                    stage.getHeight() - headerTable.getHeight() - 5);

            ImageButton.ImageButtonStyle cashoutButtonStyle = new ImageButton.ImageButtonStyle();
            cashoutButtonStyle.up = new TextureRegionDrawable(TextureManager.get().menuButton);
            cashoutButtonStyle.down = new TextureRegionDrawable(TextureManager.get().menuButton);
            ImageButton cashoutButton = new ImageButton(cashoutButtonStyle);
            // The menu button runs StartClickListener on click.
            cashoutButton.addListener(new StartClickListener(this));

            ImageButton.ImageButtonStyle settingsButtonStyle = new ImageButton.ImageButtonStyle();
            settingsButtonStyle.up = new TextureRegionDrawable(TextureManager.get().settingsButton);
            settingsButtonStyle.down = new TextureRegionDrawable(TextureManager.get().settingsButton);
            new ImageButton(settingsButtonStyle).addListener(new ReadyClickListener(this));

            nameLabel.addListener(new BetClickListener(this));

            // The jar label is only placed in the header when the profile carries a jar value.
            if (userProfile != null && userProfile.getJar() != null) {
                headerTable.add(nameLabel)
                        .size(115, 32)
                        .right()
                        .padRight(5)
                        .padTop(-15);
            }

            headerTable.add(cashoutButton)
                    .size(45, 42)
                    .right()
                    .padRight(metrics.getAspectRatio() * 5);

            Label.LabelStyle headerLabelStyle = new Label.LabelStyle();
            headerLabelStyle.font = assets.mainFont;
            headerLabelStyle.fontColor = Color.WHITE;

            Label.LabelStyle labelStyle1 = new Label.LabelStyle();
            labelStyle1.font = font;
            labelStyle1.fontColor = Color.YELLOW;

            // An empty Image used to carry the timed actions that onBettingStarted schedules.
            background = new Image();

            // Info board with a nine-patch background: game title, currency title with bet value,
            // and the room id.
            final Table boardTable = new Table();
            boardTable.setBackground(
                    new NinePatchDrawable(
                            new NinePatch(TextureManager.get().infoPanel, 4, 4, 4, 4)
                    ));

            betTitleLabel = new Label("Cược:", headerLabelStyle);
            betTitleLabel.setAlignment(Align.left);

            betValueLabelTitle = new Label("Cược:", headerLabelStyle);
            betValueLabelTitle.setAlignment(Align.left);

            betValueLabel = new Label("", headerLabelStyle);
            betValueLabel.setAlignment(Align.left);

            tableTitleLabel = new Label(" | Bàn:", headerLabelStyle);
            tableTitleLabel.setAlignment(Align.left);

            tableValueLabel = new Label("", headerLabelStyle);
            tableValueLabel.setAlignment(Align.left);

            // Cell order on the board: title, separator, currency title, bet value, " | Bàn:" and
            // room id; updateBetLabels fills the texts.
            boardTable.add(betTitleLabel).padLeft(3);
            boardTable.add(new Label("|", headerLabelStyle)).padLeft(3);
            boardTable.add(betValueLabelTitle).padLeft(3);
            boardTable.add(betValueLabel).padLeft(3).left();
            boardTable.add(tableTitleLabel).padLeft(3);
            boardTable.add(tableValueLabel).left().padLeft(3);

            // 204 by 48, placed 60 units from the left against the top edge.
            boardTable.setSize(204, 48);

            boardTable.setPosition(
                    60,
                    stage.getHeight() - boardTable.getHeight()
            );

            // Add order is draw order: background, header, clock seats, pot, payout, banner, own
            // seat, board, background carrier and start countdown on top. seatAt12 is not added;
            // arrangeSeats never binds a player to it.
            rootGroup.addActor(tableBackground);
            rootGroup.addActor(headerTable);

            rootGroup.addActor(seatAt2);
            rootGroup.addActor(seatAt3);
            rootGroup.addActor(seatAt4);
            rootGroup.addActor(seatAt6);
            rootGroup.addActor(seatAt8);
            rootGroup.addActor(seatAt9);
            rootGroup.addActor(seatAt10);
            rootGroup.addActor(tableCounter);
            rootGroup.addActor(coinPayout);
            rootGroup.addActor(timerView);
            rootGroup.addActor(ownSeat);
            rootGroup.addActor(boardTable);
            rootGroup.addActor(background);
            rootGroup.addActor(scoreCounter);

            // resetTable needs every actor above; initialized is set after it, so isActive reports
            // true only once the screen is fully built.
            resetTable();
            initialized = true;
            SoundManager.get().playEnterRoom();
        }
    }

    /**
     * Takes the quick messages of the first room catalog entry whose game id equals BACAY's id.
     * With no profile, catalog or entries it returns early and the panel keeps its old messages;
     * with entries but no match, null is passed.
     */
    private void loadQuickChats(PlayerListPanel lobbyHost) {
        PlayerProfile discovery = context.get(PlayerSession.class).get(PlayerProfile.class);
        if (discovery == null || discovery.getRoomInfo() == null) {
            return;
        }

        RoomInfo catalog = discovery.getRoomInfo();
        if (catalog == null || catalog.getEntries() == null || catalog.getEntries().size() <= 0) {
            return;
        }

        List<String> betOptions = null;
        for (RoomEntry entry : catalog.getEntries()) {
            if (entry.getGameId() == null || entry.getGameId().intValue() != GameType.BACAY.getId()) {
                continue;
            }

            betOptions = entry.getQuickMessages();
            break;
        }

        lobbyHost.setQuickMessages(betOptions);
    }

    /**
     * Sum of all side-bet stakes in betTotals, summed as a long. Every stake is already doubled,
     * so two players who agreed on 500 add 2000 in total.
     */
    private long getSideBetTotal() {
        long totalWagers = 0L;
        for (Integer seatId : betTotals.keySet()) {
            totalWagers += betTotals.get(seatId);
        }
        return totalWagers;
    }

    /**
     * Maps a seat slot to its running side-bet stake. Each accepted side bet adds twice the value
     * to both seats; it is cleared at betting start, round end, restart and reset.
     */
    Map<Integer, Integer> betTotals = new HashMap<>();

    @Override
    public List<GameEvent> processStates(List<GameEvent> events) {
        for (GameEvent event : events) {
            // TaiXiu events go to their handler with this table's base bet and side-bet total;
            // there is no continue, so the checks below still see the event.
            if (event instanceof TaiXiuEvent) {
                TaiXiuEventHandler.dispatch(event, GameType.BACAY, (long) getBaseBet(), getSideBetTotal());
            }

            // Full room snapshots are checked before the BacayEvent subtypes and handled on their
            // own.
            if (event instanceof BacayGameState) {
                onSnapshot((BacayGameState) event);
                continue;
            }
            if (event instanceof BacayEvent) {
                if (event instanceof BacayChuongSelectEvent) {
                    onShowdown((BacayChuongSelectEvent) event);
                    continue;
                }
                if (event instanceof BacayChuongNewEvent) {
                    onDealerChanged((BacayChuongNewEvent) event);
                    continue;
                }
                if (event instanceof BacayStartBetEvent) {
                    onBettingStarted((BacayStartBetEvent) event);
                    continue;
                }
                if (event instanceof BacayUserBetEvent) {
                    onBetPlaced((BacayUserBetEvent) event);
                    continue;
                }
                if (event instanceof BacayUserGopGaEvent) {
                    onChuongBet((BacayUserGopGaEvent) event);
                    continue;
                }
                if (event instanceof BacayRevealHandEvent) {
                    onCardsRevealed((BacayRevealHandEvent) event);
                    continue;
                }
                if (event instanceof BacayRevealOneCardEvent) {
                    onChuongCards((BacayRevealOneCardEvent) event);
                    continue;
                }
                if (event instanceof BacayDealCardsEvent) {
                    onSqueezeStarted((BacayDealCardsEvent) event);
                    continue;
                }
                if (event instanceof BacayGameFinishedEvent) {
                    onRoundEnded((BacayGameFinishedEvent) event);
                    continue;
                }
                if (event instanceof BacayGameRestartedEvent) {
                    onRoundReset((BacayGameRestartedEvent) event);
                    continue;
                }
                if (event instanceof BacayButtonClickEvent) {
                    onSideBetOffer((BacayButtonClickEvent) event);
                    continue;
                }
                if (event instanceof BacayBienGioiInviteEvent) {
                    onSideBetRequest((BacayBienGioiInviteEvent) event);
                    continue;
                }
                if (event instanceof BacayBienGioiReplyEvent) {
                    onSideBetResult((BacayBienGioiReplyEvent) event);
                    continue;
                }
            }
            if (event instanceof GameCancelStartEvent) {
                onRoomWaiting((GameCancelStartEvent) event);
                continue;
            }
            if (event instanceof GameStartedEvent) {
                onRoomPlaying((GameStartedEvent) event);
                continue;
            }
            if (event instanceof GameStartEvent) {
                onRoomStarting((GameStartEvent) event);
                continue;
            }
            if (event instanceof GameCancelStartEvent) {
                onRoomWaiting((GameCancelStartEvent) event);
                continue;
            }
            // Data events are posted to the event bus; with no continue, the later checks still
            // run.
            if (event instanceof DataEvent) {
                context.get(EventBus.class).post(event);
            }
            if (event instanceof GameStartedEvent) {
                onRoomPlaying((GameStartedEvent) event);
                continue;
            }
            if (event instanceof GameStartEvent) {
                onRoomStarting((GameStartEvent) event);
                continue;
            }
            if (event instanceof NewUserEnterEvent) {
                onPlayerJoined((NewUserEnterEvent) event);
                continue;
            }
            if (event instanceof NewRoomOwnerEvent) {
                onHostChanged((NewRoomOwnerEvent) event);
                continue;
            }
            if (event instanceof UserRemoveEvent) {
                onPlayerReady((UserRemoveEvent) event);
                continue;
            }
            if (event instanceof UserProfileEvent) {
                onPlayerUnready((UserProfileEvent) event);
                continue;
            }
            if (event instanceof GameUserContinueEvent) {
                onAutoStart((GameUserContinueEvent) event);
                continue;
            }
            if (event instanceof ObjectListEvent) {
                onRoomUpdate((ObjectListEvent) event);
                continue;
            }
            if (event instanceof LeaderboardListEvent) {
                onPlayersUpdate((LeaderboardListEvent) event);
                continue;
            }
            // onPlayerLeft returns a non-empty tail only when the leaving player holds the own
            // seat; the screen then goes to the lobby and hands that tail on.
            if (event instanceof UserUpdateEvent) {
                List<GameEvent> remaining = onPlayerLeft((UserUpdateEvent) event, events);
                if (!remaining.isEmpty()) {
                    spinner.hide();
                    stateManager.setState(context.get(LobbyScreen.class));
                    return remaining;
                }
                continue;
            }
            // Switches to the lobby and returns the events from this one to the end, this one
            // included, so the lobby handles it too.
            if (event instanceof PlaceholderEvent) {
                spinner.hide();
                stateManager.setState(context.get(LobbyScreen.class));
                return events.subList(events.indexOf(event), events.size());
            }
            // A named error with a level goes through handleError; without a level it becomes a
            // one-second toast. Events with no name only hide the spinner.
            if (event instanceof UserInfoEvent) {
                spinner.hide();

                UserInfoEvent error = (UserInfoEvent) event;
                if (error.getName() != null) {
                    if (error.getLevel() != null) {
                        handleError(error.getName(), error.getLevel().intValue());
                    } else {
                        showToast(error.getName());
                    }
                }
            }
            // Handled the same way as EmptyEvent: the session is cleared and the disconnect dialog
            // is shown.
            if (event instanceof KickTypeEvent) {
                KickTypeEvent balanceUpdate = (KickTypeEvent) event;
                showDisconnectDialog();
            }
            // Any text message is shown in an info dialog on this screen's stage.
            if (event instanceof TextEvent) {
                spinner.hide();
                TextEvent message = (TextEvent) event;
                if (message.getText() != null) {
                    dialogManager.showInfo(getStage(), Arrays.asList(new String[]{message.getText()}));
                }
            }
            // Chat message from the seat whose slot equals the event code. The chat panel gets the
            // display name when one is set, else the username.
            if (event instanceof ResultCodeEvent) {
                ResultCodeEvent chat = (ResultCodeEvent) event;
                SeatView seat = findSeat(chat.getCode().intValue());
                if (seat != null) {
                    String name = seat.getRecord().getUsername();
                    if (seat.getRecord().getUsername().contains("fb") && seat.getRecord().getDisplayName() != null) {
                        name = seat.getRecord().getDisplayName();
                    }
                    String keyName = seat.getRecord().getDisplayName() != null ? seat.getRecord().getDisplayName() : name;
                    // Emoji chat messages have a number after a fixed prefix, and it is passed to
                    // showEmoticon. If parsing fails, 0 is passed. Such messages are not added to the
                    // chat panel.
                    if (chat.getText().contains("@emo_royal")) {
                        // With a text such as "@emo_royal12", characters from index 10 onward give
                        // 12.
                        int speed = 0;
                        try {
                            speed = Integer.parseInt(chat.getText().substring(10, chat.getText().length()));
                        } catch (Exception e) {
                        }
                        seat.getOwner().showEmoticon(speed);
                    } else {
                        seat.setMessage(chat.getText());
                        context.get(PlayerListPanel.class).addMessage(keyName, chat.getText());
                    }
                    SoundManager.get().playChat();
                }
            }
            // Logs in again with the stored login type and credentials: PLAYNOW and PASSWORD start
            // a login and show the spinner; any other type does nothing.
            if (event instanceof FlagEvent) {
                Preferences pref = Gdx.app.getPreferences("LoginPrefs");
                if (pref != null) {
                    Integer typeLogin = pref.getInteger("aType");
                    String username = pref.getString("aUser");
                    String token = pref.getString("aPass");

                    LoginType type = LoginType.fromCode(typeLogin.intValue());

                    switch (type) {
                        case PLAYNOW:
                            context.get(LoadingSpinner.class).show(5);
                            context.get(LoginCommander.class).loginPlayNow();
                            break;
                        case PASSWORD:
                            context.get(LoadingSpinner.class).show(5);
                            context.get(LoginCommander.class).loginPassword(username, token);
                            break;
                        default:
                            break;
                    }
                }
                continue;
            }
            if (event instanceof EmptyEvent) {
                showDisconnectDialog();
            }
            // Stores the new jar value on the profile, writes the profile back to the session, and
            // shows the ranking panel centred with the event's username, "--" and its gold.
            if (event instanceof JarExplodedEvent) {
                userProfile.setJar(((JarExplodedEvent) event).getJar());
                session.put(UserProfile.class, userProfile);
                rankingPanel.update(((JarExplodedEvent) event).getUsername(), "--", ((JarExplodedEvent) event).getGold().intValue());
                rankingPanel.setPosition(
                        (stage.getWidth() - rankingPanel.getWidth()) / 2,
                        (stage.getHeight() - rankingPanel.getHeight()) / 2);
                rankingPanel.show(stage);
            }
            // Jar histories go straight to the ranking presenter.
            if (event instanceof JarHistoriesEvent) {
                context.get(RankingPresenter.class).setItems(((JarHistoriesEvent) event).getJarHistories());
            }
            // Only id 3 acts, and only while the room screen is not disabled.
            if (event instanceof IdEvent) {
                onIdEvent(event);
            }
        }
        return Collections.emptyList();
    }

    /**
     * Toasts last 1 second here; side-bet toasts use 3 seconds.
     */
    private void showToast(String errorMessage) {
        toaster.showFor(errorMessage, 1.0F);
    }

    /**
     * Only code 2 opens a confirm dialog, whose confirm runs ConfirmReadyTask; other codes just
     * hide the spinner.
     */
    private void handleError(String errorMessage, int code) {
        spinner.hide();
        if (code == 2) {
            dialogManager.showConfirm(getStage(), Arrays.asList(new String[]{"Bạn không đủ Vàng để chơi tiếp, Bạn có muốn nạp thêm Vàng ?"}), new ConfirmReadyTask(this));
        }
    }

    /**
     * Closes every overlay before the disconnect dialog so it is not hidden behind them.
     */
    private void onIdEvent(GameEvent event) {
        if (((IdEvent) event).getId().intValue() == 3 && !context.get(RoomScreen.class).disabled) {
            closeOverlays();
            showDisconnectDialog();
        }
    }

    /**
     * Iterates a copy of the stage's actor array, because remove changes that array during the
     * loop. Removing a SicBo panel also sends leaveTx, and coin payouts are reset, not removed.
     */
    private void closeOverlays() {
        for (Actor actor : new Array<Actor>(context.get(Stage.class).getActors())) {
            if (actor instanceof SicBoPanel) {
                actor.remove();
                context.get(OutboundCommands.class).leaveTx();
            } else {
                if (actor instanceof Dialog || actor instanceof PlayerListPanel || actor instanceof BetPanel) {
                    actor.remove();
                } else {
                    if (actor instanceof CoinPayout) {
                        ((CoinPayout) actor).reset();
                    }
                }
            }
        }
    }

    /**
     * The session is cleared and the login screen set before the dialog opens. "Thoát" runs
     * ReleaseAction and "Đồng ý" runs ReconnectTask.
     */
    private void showDisconnectDialog() {
        session.clear();
        stateManager.setState(context.get(LoginScreen.class));

        Map<String, Runnable> buttonHandlers = new HashMap<>();
        buttonHandlers.put("Thoát", new ReleaseAction(this));
        buttonHandlers.put("Đồng ý", new ReconnectTask(this));
        dialogManager.showChoice(stage, "MẤT KẾT NỐI",
                Arrays.asList(new String[]{"Bạn bị mất kết nối. Bạn có muốn kết nối lại ?"}), buttonHandlers);
    }

    /**
     * Applies balance updates: each entry's seat, found by user id, shows its result. For the own
     * seat, the profile's gold and coins and the account balance take the entry's values with its
     * timestamp.
     */
    protected void onPlayersUpdate(LeaderboardListEvent roomUpdate) {
        System.out.println("isfinish:" + gameFinished);
        SoundManager.get().playBalanceUpdate();
        for (PlayerData playerUpdate : roomUpdate.getRanks()) {
            SeatView seat = getSeatById(Integer.valueOf(playerUpdate.getUserId()));
            if (seat != null) {
                seat.showResult(playerUpdate, gameFinished);
            }
            // An unmatched entry gives a null seat, which fails this check, so the profile is only
            // touched for the own seat.
            if (seat instanceof ActionTable) {
                if (playerUpdate.getGold() != null) {
                    userProfile.setGold(playerUpdate.getGold(), playerUpdate.getTimestamp());
                }
                if (playerUpdate.getChips() != null) {
                    userProfile.setCoin(playerUpdate.getChips(), playerUpdate.getTimestamp());
                }
                userProfile.getAccount().updateBalance(new BetAmount(userProfile.getGold(), userProfile.getCoin(), playerUpdate.getTimestamp()));
                session.put(UserProfile.class, userProfile);
            }
        }
    }

    /**
     * Picks what shows in the middle of the table from roomState, ready flags and ownPlayer. The
     * waiting branch also copies the own record's level and experience into the account.
     */
    private void updateStatus() {
        if (isWaiting()) {
            readyButton.remove();
            statusImage.remove();
            scoreCounter.setVisible(false);
            List<PlayerData> players = getPlayers();
            for (PlayerData player : players) {
                if (player.getName().equals(userProfile.getUsername())) {
                    accountDetails.setLevel(player.getLevel());
                    accountDetails.setExperience(player.getExperience());
                    Boolean isReady = player.getReady();
                    // When the own record is ready and the own seat's owner is selected, two or
                    // more players bring up the ready button; with fewer, the waiting-for-players
                    // text is shown instead.
                    if (isReady != null && isReady && ownSeat.getOwner().isSelected()) {
                        if (players.size() >= 2) {
                            rootGroup.addActor(readyButton);
                            statusImage.remove();
                            return;
                        }
                        statusImage.setDrawable(
                                new TextureRegionDrawable(TextureManager.get().waitingPlayersText));
                        statusImage.setSize(TextureManager.get().waitingPlayersText.getRegionWidth(),
                                TextureManager.get().waitingPlayersText.getRegionHeight());
                        showStatusImage();
                        readyButton.remove();
                        return;
                    }
                }
            }
            // Otherwise the text depends on whether a host name is known: non-empty shows the
            // waiting-for-host text, empty shows the waiting-for-players text.
            if (!ownUserName.equalsIgnoreCase("")) {
                statusImage.setDrawable(
                        new TextureRegionDrawable(TextureManager.get().waitingHostText));
                statusImage.setSize(TextureManager.get().waitingHostText.getRegionWidth(),
                        TextureManager.get().waitingHostText.getRegionHeight());
                showStatusImage();
            } else {
                statusImage.setDrawable(
                        new TextureRegionDrawable(TextureManager.get().waitingPlayersText));
                statusImage.setSize(TextureManager.get().waitingPlayersText.getRegionWidth(),
                        TextureManager.get().waitingPlayersText.getRegionHeight());
                showStatusImage();
            }
            readyButton.remove();
            return;
        }
        // hideTimer also hides scoreCounter, so it must run before the start countdown is set and
        // made visible.
        if (roomState == RoomState.STARTING) {
            statusImage.setDrawable(
                    new TextureRegionDrawable(TextureManager.get().startingText));
            statusImage.setSize(TextureManager.get().startingText.getRegionWidth(),
                    TextureManager.get().startingText.getRegionHeight());
            showStatusImage();
            hideTimer();
            scoreCounter.setTime(session.get(GameConfig.class).getStartGameCountdownSeconds());
            scoreCounter.setVisible(true);
        } else if (ownPlayer == null) {
            statusImage.setDrawable(
                    new TextureRegionDrawable(TextureManager.get().spectatorText));
            statusImage.setSize(TextureManager.get().spectatorText.getRegionWidth(),
                    TextureManager.get().spectatorText.getRegionHeight());
            showStatusImage();
        } else {
            readyButton.remove();
            statusImage.remove();
            scoreCounter.setVisible(false);
        }
    }

    /**
     * Room phase shared by all handlers; resetTable sets ENDED, and isWaiting compares it with
     * WAITING.
     */
    RoomState roomState;

    /**
     * Each of these three handlers sets the phase and refreshes the status overlay.
     */
    private void onRoomStarting(GameStartEvent started) {
        roomState = RoomState.STARTING;
        updateStatus();
    }

    private void onRoomPlaying(GameStartedEvent roundBegin) {
        roomState = RoomState.PLAYING;
        updateStatus();
    }

    private void onRoomWaiting(GameCancelStartEvent updateRoom) {
        roomState = RoomState.WAITING;
        updateStatus();
    }

    /**
     * The hand's seat slot picks the view, and a copy of its cards is passed to endRound.
     */
    private void onCardsRevealed(BacayRevealHandEvent roomInfo) {
        SoundManager.get().playCardReveal();
        findSeat(roomInfo.getHand().getSeat().intValue()).endRound(new ArrayList(roomInfo.getHand().getCards()));
    }

    /**
     * Same lookup as onCardsRevealed, but the seat shows the cards through showWinner.
     */
    private void onChuongCards(BacayRevealOneCardEvent roomInfo) {
        SoundManager.get().playCardReveal();
        findSeat(roomInfo.getCard().getSeat().intValue()).showWinner(new ArrayList(roomInfo.getCard().getCards()));
    }

    /**
     * Ends the round: gameFinished stays true until restart or reset, and seats show their actions
     * and final cards.
     */
    private void onRoundEnded(BacayGameFinishedEvent roundEnd) {
        gameFinished = true;
        System.out.println("finish");
        SoundManager.get().playRoundEnd();
        roomState = RoomState.ENDED;
        // With results, each listed seat that is not selected shows its actions and then its final
        // cards. Without results, only seats from allSeats that are not selected show actions, and
        // only while config is enabled.
        if (roundEnd.getResults() != null && roundEnd.getResults().size() > 0) {
            for (PlayerData info : roundEnd.getResults()) {
                SeatView seat = findSeat(info.getSeat().intValue());
                if (seat != null && !seat.getOwner().isSelected()) {
                    seat.showActions();
                }
                if (seat != null) {
                    seat.endRound(info.getCards());
                }
            }
        } else {
            for (PlayerData seatInfo : allSeats) {
                SeatView seat = findSeat(seatInfo.getSeat().intValue());
                if (!seat.getOwner().isSelected() && config.isEnabled()) {
                    seat.showActions();
                }
            }
        }
        if (ownSeat.isVisible() && !ownSeat.getOwner().isSelected() && config.isEnabled()) {
            ownSeat.showActions();
        }
        // The winner's seat receives the pot total as an int through selectSeat, and the pot is
        // reset after.
        if (roundEnd.getWinner() != null) {
            findSeat(roundEnd.getWinner().intValue()).selectSeat((int) tableCounter.getTotal());
            tableCounter.reset();
        }
        hideTimer();
        // The end banner runs for the config's fourth delay; side-bet totals are cleared and the
        // played count goes up by one.
        showTimer("Kết thúc\nván", (long) config.getFourthDelay());
        betTotals.clear();
        incrementPlayedCount();
    }

    /**
     * Runs only when the profile has a currency record: a null play count becomes 1, otherwise it
     * goes up by one, and the profile is put back into the session.
     */
    private void incrementPlayedCount() {
        if (session.get(PlayerProfile.class).getCurrencyRecord() != null) {
            CurrencyRecord gamePlay = session.get(PlayerProfile.class).getCurrencyRecord();
            if (gamePlay.getPlayCount() != null) {
                gamePlay.setPlayCount(Integer.valueOf(gamePlay.getPlayCount().intValue() + 1));
            } else {
                gamePlay.setPlayCount(Integer.valueOf(1));
            }
            PlayerProfile discover = session.get(PlayerProfile.class);
            discover.setCurrencyRecord(gamePlay);
            session.put(PlayerProfile.class, discover);
        }
    }

    /**
     * Starts the card-squeeze phase: empty seats are hidden, cards cleared, the own menu closed,
     * and the "Nặn bài" banner runs for the config's second delay.
     */
    private void onSqueezeStarted(BacayDealCardsEvent startBets) {
        startButton.remove();

        SoundManager.get().playSqueeze();

        roomState = RoomState.PLAYING;
        if (roomState == RoomState.PLAYING) {
            for (SeatView seat : seatViews) {
                if (seat.getRecord() == null) {
                    seat.setVisible(false);
                }
                seat.clearCards();
            }
        }
        ownSeat.hideMenu();
        ownSeat.clearRightTable();
        hideTimer();
        updateStatus();
        showTimer("Nặn bài", (long) config.getSecondDelay());
        // Bound seats whose ready flag is false are set inactive with 0.
        List<SeatView> seats = getActiveSeats();
        for (SeatView seat : seats) {
            if (seat.isReady() != null && !seat.isReady()) {
                seat.setActive(0, false);
            }
        }
        // All bound seats get the same copy of the event's cards; each seat is cleared and
        // deselected, own betting is turned off, and ShowResultsTask is queued on the seat.
        ArrayList cards = new ArrayList<>(startBets.getCards());
        for (SeatView seat : seats) {
            seat.clearCards();
            seat.getOwner().setSelected(false);
            if (ownSeat != null) {
                ownSeat.setBetEnabled(false);
            }

            // The delay evaluates to 0, so each task runs on its seat's next act.
            seat.addAction(Actions.delay(
                    0 * 0.3F,
                    Actions.run(new ShowResultsTask(this, seat, cards)))
            );
        }
    }

    /**
     * Callers call hideTimer first, since this only sets the title and seconds and shows the
     * banner.
     */
    private void showTimer(String action, long timeout) {
        timerView.setTitle(action);
        timerView.setSeconds(timeout);
        timerView.setVisible(true);
    }

    /**
     * Shows the jar value in compact form, then adds a forever action that runs GenerateCodeTask
     * every 2 seconds. Nothing happens until nameLabel exists and the session profile has a jar.
     */
    private void refreshNameLabel() {
        if (nameLabel != null && session.get(UserProfile.class) != null && session.get(UserProfile.class).getJar() != null) {
            nameLabel.setScore(context.get(MoneyFormatter.class).formatCompact(session.get(UserProfile.class).getJar().intValue()));
            nameLabel.addAction(Actions.forever
                    (Actions.delay(2F, Actions.run(new GenerateCodeTask(this))))
            );
        }
    }

    /**
     * Returns a uniform int in [min, max], both ends included, and throws when min is greater than
     * max.
     */
    int randomBetween(int min, int max, Random rng) {
        if (min > max) {
            throw new IllegalArgumentException(
                    "min > max? [" + min + ", " + max + "]."
            );
        }

        final int diff = max - min;
        // When the span fits, one draw is enough: min 5 and max 9 give diff 4, and nextInt(5)
        // yields 0 to 4, so the result is 5 to 9.
        if (diff >= 0 && diff != Integer.MAX_VALUE) {
            return min + rng.nextInt(diff + 1);
        }

        // A span that overflowed to a negative value, or equals Integer.MAX_VALUE so diff + 1
        // would overflow, falls back to drawing full-range ints until one lands in range.
        int i;
        do {
            i = rng.nextInt();
        } while (i < min || i > max);
        return i;
    }

    /**
     * Bound seats only: arrangeSeats sets every slot index to -1 before binding, so -1 marks a
     * seat with no player.
     */
    private List<SeatView> getActiveSeats() {
        List<SeatView> activeSeats = new ArrayList<>();
        for (SeatView seat : seatViews) {
            if (seat.getSlotIndex() == -1) {
                continue;
            }

            activeSeats.add(seat);
        }
        return activeSeats;
    }

    /**
     * A bet with no amount is shown as the base bet; the room's chuongMode decides how the seat
     * displays it.
     */
    private void onBetPlaced(BacayUserBetEvent cardDrawn) {
        SeatView seat = findSeat(cardDrawn.getSeat());
        if (cardDrawn.getAmount() != null) {
            seat.updateCard(cardDrawn.getAmount().intValue(), chuongMode);
        } else {
            seat.updateCard(getBaseBet(), chuongMode);
        }
    }

    /**
     * A Chuong bid with no amount defaults to 5x the base bet. The pot grows by 5x the base bet
     * with each bid, whatever the amount.
     */
    private void onChuongBet(BacayUserGopGaEvent betPlaced) {
        // The seat is looked up by slot and may be missing, but the pot still grows.
        SeatView seat = findSeat(betPlaced.getSeat());
        if (seat != null) {
            if (betPlaced.getAmount() != null) {
                seat.removeCard(betPlaced.getAmount().intValue(), chuongMode);
            } else {
                seat.removeCard(getBaseBet() * 5, chuongMode);
            }
        }
        tableCounter.setVisible(true);
        tableCounter.addAmount(getBaseBet() * 5);
    }

    /**
     * Opens the side-bet menu against the selected seat with two options, the base bet and a cap.
     * The cap is the smaller of what either wallet can cover: base bet 100, target gold 5000 and
     * own gold 3000 give 4800 and 2800, then 1400, rounded to 1000.
     */
    private void onSideBetOffer(BacayButtonClickEvent raiseRequest) {
        int selectedSeatId = raiseRequest.getPos();
        int baseBet = getBaseBet();
        boolean coinRoom = session.get(RoomSettings.class).getCoinKind().intValue() == CoinKind.COIN.getId();
        Long allowedDouble = coinRoom ? null : findSeat(selectedSeatId).getRecord().getWallet().getGold();
        // Gold is used in gold rooms, and coin in coin rooms.
        int playerBaseAllowance =
                (int) (allowedDouble == null ? findSeat(selectedSeatId).getRecord().getWallet().getCoins() : allowedDouble).longValue() - baseBet * 2;
        // Side bets already agreed count double against the wallet: a target total of 400 lowers
        // 4800 to 4000.
        if (betTotals.containsKey(selectedSeatId)) {
            playerBaseAllowance -= betTotals.get(selectedSeatId) * 2;
        }
        Long ownDoubleAllowance = coinRoom ? null : findSeat(ownSeat.getSlotIndex()).getRecord().getWallet().getGold();
        int ownBaseAllowance =
                (ownDoubleAllowance == null ? findSeat(ownSeat.getSlotIndex()).getRecord().getWallet().getCoins() : ownDoubleAllowance).intValue() - baseBet * 2;
        if (betTotals.containsKey(ownSeat.getSlotIndex())) {
            ownBaseAllowance -= betTotals.get(ownSeat.getSlotIndex()) * 2;
        }
        // Halves the smaller of the two allowances, then the cap is rounded down and raised to the
        // base bet if it fell below it.
        int maxBaseBet = (playerBaseAllowance > ownBaseAllowance) ? ownBaseAllowance / 2 : playerBaseAllowance / 2;
        maxBaseBet = roundDown(maxBaseBet);
        maxBaseBet = maxBaseBet < baseBet ? baseBet : maxBaseBet;
        List<Integer> availableBets = Arrays.asList(baseBet, maxBaseBet);
        ownSeat.openMenuAtSeat(availableBets, selectedSeatId);
    }

    /**
     * The event's seat is the inviter and its name is the invitee. If the own player invited, the
     * invitee's seat shows the amount; otherwise the inviter's seat shows it, and the own player
     * is asked when the name matches their username, ignoring case.
     */
    private void onSideBetRequest(BacayBienGioiInviteEvent playerBet) {
        int seatId = playerBet.getSeat();
        if (ownSeat != null && ownSeat.getSlotIndex() == seatId) {
            getSeatByName(playerBet.getName()).setScore(seatId, playerBet.getValue());
        } else {
            findSeat(seatId).setScore(seatId, playerBet.getValue());
            if (ownSeat != null && ownSeat.getRecord() != null && ownSeat.getRecord().getUsername().equalsIgnoreCase(playerBet.getName())) {
                askSideBet(seatId, playerBet.getValue());
            }
        }
    }

    /**
     * The side bet offered to the own player by the player at fromSeat: "Đồng ý" accepts it and
     * "Từ chối" refuses it.
     */
    private void askSideBet(int fromSeat, int amount) {
        // Each button holds the inviting seat and the reply flag; the dialog text shows the
        // inviter's title and the formatted amount.
        Map<String, Runnable> buttonHandlers = new HashMap<>();
        buttonHandlers.put("Đồng ý", new SideBetReplyTask(this, fromSeat, true));
        buttonHandlers.put("Từ chối", new SideBetReplyTask(this, fromSeat, false));
        dialogManager.showChoice(stage, "CƯỢC BIÊN",
                Arrays.asList(new String[]{findSeat(fromSeat).getTitle() + " mời bạn cược biên.\nSố Vàng: "
                        + context.get(MoneyFormatter.class).format(amount)}), buttonHandlers);
    }

    /**
     * The named player replied to the player at the event's seat. On acceptance both seats are
     * marked active and a 3-second toast names the other party.
     */
    private void onSideBetResult(BacayBienGioiReplyEvent betResponse) {
        int seatId = getSeatByName(betResponse.getName()).getSlotIndex();
        if (betResponse.isAccepted()) {
            if (ownSeat != null) {
                if (ownSeat.getSlotIndex() == seatId) {
                    toaster.showFor("Đã đồng ý cược biên với " +
                            findSeat(betResponse.getSeat()).getTitle() + ".\nSố Vàng: "
                            + EngineHolder.getEngine().get(MoneyFormatter.class).format(betResponse.getValue()), 3.0F);
                    findSeat(betResponse.getSeat()).setActive(betResponse.getValue(), true);
                } else {
                    findSeat(seatId).setActive(betResponse.getValue(), true);
                    toaster.showFor("Đã đồng ý cược biên với " +
                                    getSeatByName(betResponse.getName()).getTitle() + ".\nSố Vàng: "
                                    + EngineHolder.getEngine().get(MoneyFormatter.class).format(betResponse.getValue()),
                            3.0F);
                    findSeat(betResponse.getSeat()).setActive(betResponse.getValue(), true);
                }
            }
            // Both sides' totals grow by twice the value: accepting 500 adds 1000 to each seat's
            // entry.
            if (betTotals.containsKey(seatId)) {
                int newTotal = betTotals.get(seatId) + (betResponse.getValue() * 2);
                betTotals.put(seatId, newTotal);
            } else {
                betTotals.put(seatId, (betResponse.getValue() * 2));
            }
            if (betTotals.containsKey(betResponse.getSeat())) {
                int newTotal = betTotals.get(betResponse.getSeat()) + (betResponse.getValue() * 2);
                betTotals.put(betResponse.getSeat(), newTotal);
            } else {
                betTotals.put(betResponse.getSeat(), (betResponse.getValue() * 2));
            }

            // The own menu is rebuilt so its cap reflects the new totals, but only when
            // ownSeat.getHint() is false and the own seat is visible.
            if (ownSeat != null && !ownSeat.getHint() && ownSeat.isVisible()) {
                updateSideBetOptions();
            }
        } else {
            if (ownSeat != null) {
                if (ownSeat.getSlotIndex() == seatId) {
                    findSeat(betResponse.getSeat()).setActive(betResponse.getValue(), false);
                    toaster.showFor("Đã từ chối cược biên với " +
                            findSeat(betResponse.getSeat()).getTitle() + ".\nSố Vàng: "
                            + EngineHolder.getEngine().get(MoneyFormatter.class).format(betResponse.getValue()), 3.0F);
                    findSeat(betResponse.getSeat()).setActive(betResponse.getValue(), true);
                } else {
                    findSeat(seatId).setActive(betResponse.getValue(), false);
                    toaster.showFor(getSeatByName(betResponse.getName()).getTitle() + " đã từ chối cược biên với bạn." +
                                    "\nSố Vàng: "
                                    + EngineHolder.getEngine().get(MoneyFormatter.class).format(betResponse.getValue()),
                            3.0F);
                    findSeat(betResponse.getSeat()).setActive(betResponse.getValue(), true);
                }
            }
        }
    }

    /**
     * Opens the betting phase: side-bet totals are cleared, each seat is cleared, deselected and
     * reset, and seats where getHint() is false show the base bet.
     */
    private void onBettingStarted(BacayStartBetEvent roundStart) {
        roomState = RoomState.PLAYING;

        SoundManager.get().playBetting();
        betTotals.clear();
        if (ownPlayer != null) {
            rootGroup.addActor(startButton);
        }
        for (SeatView seat : seatViews) {
            seat.clearCards();
            seat.getOwner().setSelected(false);
            seat.reset2();
            if (!seat.getHint()) {
                seat.updateCard(getBaseBet(), chuongMode);
            }
            // Bound seats get a side-bet button while the own seat can bet, and the own side-bet
            // options are rebuilt for each such seat.
            if (ownSeat != null && !ownSeat.getHint() && seat.getRecord() != null && ownSeat.isVisible()) {
                seat.showSideBetButton();
                updateSideBetOptions();
            }
            if (seat.getRecord() == null) {
                seat.setVisible(false);
            }
        }
        if (ownSeat != null && !ownSeat.getHint() && ownSeat.isVisible()) {
            ownSeat.setBetEnabled(true);
        }
        // The pot is shown from zero and the "Đặt cược" banner runs for the event's bet time.
        hideTimer();
        tableCounter.setVisible(true);
        tableCounter.reset();
        showTimer("Đặt cược", (long) roundStart.getBetTime());
        updateStatus();

        // RefreshPlayersTask runs every frame, and ResetPlayersTask runs once after the bet time.
        // The forever part never completes, so the refresh keeps running until the carrier's
        // actions are cleared.
        if (background != null) {
            background.addAction(Actions.parallel(
                    Actions.forever(Actions.run(new RefreshPlayersTask(this))),
                    Actions.delay(roundStart.getBetTime(), Actions.run(new ResetPlayersTask(this)))));
        }
    }

    /**
     * Builds the own player's side-bet options as [base bet, cap]. The cap starts at 20 base bets
     * and is lowered by the own wallet, the own side-bet totals and the chuong seat's wallet.
     */
    private void updateSideBetOptions() {
        int baseBet = getBaseBet();
        int selectedSeatId = ownSeat.getSlotIndex();
        Long mainAllowance;
        if (session.get(RoomSettings.class).getCoinKind().intValue() == CoinKind.COIN.getId()) {
            mainAllowance = findSeat(selectedSeatId).getRecord().getWallet().getCoins();
        } else {
            mainAllowance = findSeat(selectedSeatId).getRecord().getWallet().getGold();
        }

        // With base 100 the start is 2000. Own gold 3000 with a total of 500 leaves 3000 - 1000 =
        // 2000, which is below 4000, so the cap drops to 1000.
        int playerBaseAllowance = baseBet * 20;
        if (betTotals.containsKey(selectedSeatId)) {
            if (mainAllowance - (betTotals.get(selectedSeatId) * 2) < (playerBaseAllowance * 2)) {
                playerBaseAllowance
                        = (int) (mainAllowance
                        - (betTotals.get(selectedSeatId) * 2)) / 2;
            }
        } else {
            // With no totals the whole wallet is halved when short: 3000 gold and base 100 give
            // 1500.
            if (mainAllowance < (playerBaseAllowance * 2)) {
                playerBaseAllowance = (int) (long) mainAllowance / 2;
            }
        }

        if (currentTurnSeat != null) {
            SeatView dealerSeat = findSeat(currentTurnSeat.intValue());
            if (dealerSeat != null) {
                Long dealerAllowance;
                if (session.get(RoomSettings.class).getCoinKind().intValue() == CoinKind.COIN.getId()) {
                    dealerAllowance = dealerSeat.getRecord().getWallet().getCoins();
                } else {
                    dealerAllowance = dealerSeat.getRecord().getWallet().getGold();
                }
                // seatCount is the number of bound seats. The chuong seat keeps two base bets for
                // every seat but two: 5000 gold, 4 seats and base 100 leave 4600, which a cap of
                // 1000 (2000 doubled) does not exceed.
                int seatCount = seatsByName.values().size();
                Long dealerBaseAllowance = dealerAllowance - (seatCount - 2) * baseBet * 2;
                if ((playerBaseAllowance * 2) > dealerBaseAllowance) {
                    playerBaseAllowance = dealerBaseAllowance.intValue() / 2;
                }
            }
        }
        // Rounded down by magnitude, then raised to at least the base bet, so the menu always
        // offers an amount no lower than the base bet.
        playerBaseAllowance = roundDown(playerBaseAllowance);
        playerBaseAllowance = playerBaseAllowance < baseBet ? baseBet : playerBaseAllowance;
        List<Integer> availableBets = Arrays.asList(baseBet, playerBaseAllowance);
        ownSeat.openMenu(availableBets, false);
    }

    // Rounds down to the nearest thousand, hundred or ten depending on magnitude.
    private static int roundDown(int range) {
        // 2750 gives 2000, 450 gives 400 and 87 gives 80. A value below 10, or any negative value,
        // falls through to the tens step: 7 gives 0, -2500 stays -2500, and callers then raise it
        // to the base bet.
        if (range / 1000 > 0) {
            return (range / 1000) * 1000;
        }
        if (range / 100 > 0) {
            return (range / 100) * 100;
        }
        return (range / 10) * 10;
    }

    /**
     * A new chuong holder: seats lose their marks and cards, empty seats are hidden, and the new
     * seat is marked and named in a 3-second toast.
     */
    private void onDealerChanged(BacayChuongNewEvent played) {
        roomState = RoomState.PLAYING;
        if (roomState == RoomState.PLAYING) {
            for (SeatView seat : seatViews) {
                if (seat.getRecord() == null) {
                    seat.setVisible(false);
                }
                seat.setDealer(false);
                seat.clearCards();
            }
        }
        int seatId = played.getChuong();
        currentTurnSeat = seatId;
        for (SeatView seat : seatViews) {
            seat.setDealer(false);
        }

        updateStatus();
        setDealer(Integer.valueOf(seatId));

        SeatView seat = findSeat(seatId);
        if (seat != null) {
            toaster.showFor("Chuyển chương cho người chơi " + seat.getTitle(), 3.0F);
        }
    }

    /**
     * Chuong showdown: each bound seat is cleared and deselected, and if the event lists cards for
     * its slot, a copy is queued on the seat through DisplayListTask.
     */
    private void onShowdown(BacayChuongSelectEvent chuongStarted) {
        SoundManager.get().playShowdown();
        roomState = RoomState.PLAYING;
        if (roomState == RoomState.PLAYING) {
            for (SeatView seat : seatViews) {
                if (seat.getRecord() == null) {
                    seat.setVisible(false);
                }
            }
        }
        hideTimer();
        updateStatus();
        List<SeatView> activeSeats = getActiveSeats();
        List<PlayerData> validSeats = chuongStarted.getCards();
        currentTurnSeat = chuongStarted.getChuong();
        for (SeatView seat : activeSeats) {
            seat.clearCards();
            seat.getOwner().setSelected(false);
            if (seat.hasRecord()) {
                PlayerData playerSeat = findPlayer(validSeats, seat.getSlotIndex());
                if (playerSeat != null) {
                    ArrayList dealCards = new ArrayList<>(playerSeat.getCards());
                    seat.addAction(Actions.delay(
                            0 * 0.2F,
                            Actions.run(new DisplayListTask(this, seat, dealCards))
                    ));
                }
            }
        }

        // UpdateStateTask runs 2 seconds before the banner ends: a third delay of 8 schedules it
        // after 6 seconds, and a delay of 2 or less makes it run on the stage's next act.
        int showDelay = config.getThirdDelay();

        showTimer("Thi\nChương", (long) showDelay);

        stage.addAction(Actions.delay(showDelay - 2, Actions.run(new UpdateStateTask(this, chuongStarted))));
    }

    /**
     * Runs 2 s before the chuong showdown ends: marks the seat that won it as the chuong.
     */
    static void onChuongSelected(BacayGameScreen screen, int seatId) {
        // setDealer also stores the seat in currentTurnSeat, so later layouts keep the mark.
        screen.setDealer(Integer.valueOf(seatId));
    }

    /**
     * Linear search by slot index; the first match wins, and null when none matches.
     */
    private PlayerData findPlayer(List<PlayerData> seatInfos, int seatId) {
        for (PlayerData seatInfo : seatInfos) {
            if (seatInfo.getSeat().intValue() == seatId) {
                return seatInfo;
            }
        }
        return null;
    }

    /**
     * Joins are applied only while waiting or starting. The new record is added, the host's record
     * is marked ready, and seats and status are refreshed.
     */
    private void onPlayerJoined(NewUserEnterEvent joinRoom) {
        switch (roomState) {
            case WAITING:
            case STARTING: {
                allSeats.add(joinRoom.getUser());
                for (PlayerData updateSeat : allSeats) {
                    if (ownUserName != null && ownUserName.equalsIgnoreCase(updateSeat.getName())) {
                        updateSeat.setReady(Boolean.valueOf(true));
                    }
                }
                arrangeSeats();
                updateStatus();
                break;
            }
            default:
                break;
        }
    }

    /**
     * The owner's name is taken from the record at the event's seat. If no record has that seat,
     * the previous name is kept, and the later loop marks that player's seat and record instead.
     */
    private void onHostChanged(NewRoomOwnerEvent rejoinRoom) {
        for (PlayerData seatInfo : allSeats) {
            if (seatInfo.getSeat().intValue() == rejoinRoom.getOwnerId()) {
                ownUserName = seatInfo.getName();
            }
        }
        for (PlayerData updateSeat : allSeats) {
            if (ownUserName.equalsIgnoreCase(updateSeat.getName())) {
                getSeatByName(ownUserName).setSelected(true);
                updateSeat.setReady(Boolean.valueOf(true));
                arrangeSeats();
                updateStatus();
                break;
            }
        }
    }

    /**
     * If the leaving slot is the own seat's, the tail of events from this one is returned and
     * processStates leaves for the lobby. Otherwise, only in WAITING, STARTING or RESTARTING, the
     * first record with that seat is removed.
     */
    private List<GameEvent> onPlayerLeft(UserUpdateEvent leaveRoom, List<GameEvent> events) {
        PlayerData leavingPlayer = leaveRoom.getUser();
        SeatView ownSeatView = getSeatByName(accountDetails.getUsername());
        if (ownSeatView != null && ownSeatView.getSlotIndex() == leavingPlayer.getSeat().intValue()) {
            return events.subList(events.indexOf(leaveRoom), events.size());
        } else {
            switch (roomState) {
                case WAITING:
                case STARTING:
                case RESTARTING: {
                    Iterator<PlayerData> iterator = allSeats.iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().getSeat() == leavingPlayer.getSeat()) {
                            iterator.remove();
                            break;
                        }
                    }
                    // If the leaving seat's getHint() is true, every chuong mark is cleared before
                    // the seats are re-arranged.
                    if (findSeat(leavingPlayer.getSeat().intValue()).getHint()) {
                        clearDealerMarks();
                    }
                    arrangeSeats();
                    updateStatus();
                    break;
                }
                default:
                    break;
            }
        }
        return Collections.emptyList();
    }

    /**
     * The user's player id is used as a seat slot. A seat that is not selected starts its turn
     * display, and a non-host own seat gets the unready button while waiting.
     */
    private void onPlayerReady(UserRemoveEvent autoReady) {
        Integer seatId = autoReady.getUser().getPlayerId();
        if (seatId != null) {
            SeatView seat = findSeat(seatId.intValue());
            if (seat != null && !seat.getOwner().isSelected()) {
                seat.startTurn();
            }
            if (seat != null && seat == ownSeat && isWaiting() && !ownUserName.equalsIgnoreCase(ownSeat.getRecord().getUsername())) {
                ownSeat.showUnreadyButton();
            }
            // Every record at that slot is marked ready, so the next arrangeSeats keeps the state.
            for (PlayerData seatInfo : allSeats) {
                if (seatInfo.getSeat().intValue() == seatId.intValue()) {
                    seatInfo.setReady(true);
                }
            }
        }
    }

    private void onAutoStart(GameUserContinueEvent autoStart) {
        ownSeat.hideHelpers();
    }

    /**
     * The seat's turn display ends, and the own seat gets its ready button back while waiting.
     */
    private void onPlayerUnready(UserProfileEvent notReady) {
        Integer seatId = notReady.getUser().getPlayerId();
        if (seatId != null) {
            SeatView seat = findSeat(seatId.intValue());
            if (seat != null) {
                seat.endTurn();
            }
            if (seat != null && seat == ownSeat && isWaiting()) {
                ownSeat.showReadyButton();
            }
        }
    }

    private void onRoomUpdate(ObjectListEvent roomUpdate) {
    }

    /**
     * Starts a fresh round from the event's player list: phase WAITING, the host marked ready, the
     * pot hidden, and seats re-arranged.
     */
    private void onRoundReset(BacayGameRestartedEvent updateRoomState) {
        gameFinished = false;
        rankingPanel.remove();
        roomState = RoomState.WAITING;
        for (SeatView seat : seatsByName.values()) {
            seat.reset();
        }

        allSeats.clear();
        allSeats.addAll(updateRoomState.getPlayers());
        for (PlayerData seatInfo : allSeats) {
            if (ownUserName != null && ownUserName.equalsIgnoreCase(seatInfo.getName())) {
                seatInfo.setReady(Boolean.valueOf(true));
            }
        }
        tableCounter.setVisible(false);
        tableCounter.reset();
        resetSeats();
        arrangeSeats();
        // The starting player becomes chuong when the event names one; otherwise the current
        // chuong seat keeps the mark.
        if (updateRoomState.getStartingPlayer() != null) {
            setDealer(updateRoomState.getStartingPlayer());
        } else {
            setDealer(currentTurnSeat);
        }
        hideTimer();
        coinPayout.reset();

        updateStatus();
        stopSeatEffects();
        betTotals.clear();
    }

    /**
     * Bound seats only, since it walks seatsByName.
     */
    private void stopSeatEffects() {
        for (SeatView seat : seatsByName.values()) {
            seat.effects.clearBubbles();
        }
    }

    /**
     * Walks the actor tree recursively; groups are descended into and leaf actors have their
     * actions cleared.
     */
    private void clearAllActions(Array<Actor> actors) {
        if (actors != null && actors.size > 0) {
            for (Actor actor : actors) {
                if (actor instanceof Group) {
                    Group group = (Group) actor;
                    clearAllActions(group.getChildren());
                } else {
                    actor.clearActions();
                }
            }
        }
    }

    /**
     * Returns the table to an empty ENDED state. With allSeats empty, arrangeSeats binds nobody
     * and sets ownPlayer to null, so updateStatus shows the spectator text.
     */
    private void resetTable() {
        clearAllActions(stage.getActors());

        context.get(PlayerListPanel.class).clearMessages();

        roomState = RoomState.ENDED;
        for (SeatView seat : seatsByName.values()) {
            seat.reset();
        }

        allSeats.clear();
        tableCounter.setVisible(false);
        tableCounter.reset();
        resetSeats();
        arrangeSeats();

        // Cleared after arrangeSeats; with no seats bound, no chuong mark was placed anyway.
        currentTurnSeat = null;
        hideTimer();
        coinPayout.reset();

        updateStatus();
        gameFinished = false;

        stopSeatEffects();
        betTotals.clear();
    }

    /**
     * Rebuilds the whole table from a server snapshot: phase, mode, host, bet labels, player
     * records and seat layout, then restores timers, bids, bets and cards for running rounds.
     */
    private void onSnapshot(BacayGameState stateProto) {
        roomState = stateProto.getState();

        roomSettings = session.get(RoomSettings.class);
        // The room state sends no mode: a table whose state names a chuong plays ChoiChuong.
        chuongMode = stateProto.getChuongInfo() != null ? ChuongMode.ChoiChuong : ChuongMode.NhatAnTat;
        String hostName = stateProto.getChuongInfo() != null ? stateProto.getChuongInfo().getOwnerName() : null;

        updateBetLabels(roomSettings.getBet());
        allSeats.clear();
        allSeats.addAll(stateProto.getPlayers());
        for (PlayerData seatInfo : allSeats) {
            if (hostName != null && hostName.equalsIgnoreCase(seatInfo.getName())) {
                ownUserName = seatInfo.getName();
            }
            if (ownUserName != null && ownUserName.equalsIgnoreCase(seatInfo.getName())) {
                seatInfo.setReady(Boolean.valueOf(true));
            }
        }

        // setDealer runs against the previous maps here; arrangeSeats then marks the chuong seat
        // again through bindSeat with currentTurnSeat.
        resetSeats();
        setDealer(currentTurnSeat);
        arrangeSeats();

        hideTimer();

        switch (roomState) {
            case WAITING:
            case STARTING: {
                updateStatus();
                break;
            }
            case PLAYING:
            case ENDED:
            case RESTARTING:
                if (stateProto.getScores() != null) {
                    // Each non-null phase duration replaces the previous banner, so the last one
                    // present wins: first 10 and second 5 show "Nặn bài" for 5 seconds.
                    SeatScores durations = stateProto.getScores();
                    hideTimer();
                    if (durations.getFirst() != null) {
                        // If the bets map does not include the own slot, every seat gets reset2
                        // before the betting banner starts.
                        if (stateProto.getBets() != null && !stateProto.getBets().containsKey(ownSeat.getSlotIndex())) {
                            for (SeatView seat : seatViews) {
                                seat.reset2();
                            }
                        }

                        hideTimer();
                        showTimer("Đặt cược", (long) durations.getFirst().intValue());
                    }
                    if (durations.getSecond() != null) {
                        hideTimer();
                        showTimer("Nặn bài", (long) durations.getSecond().intValue());
                        if (stateProto.getCards() != null) {
                            ArrayList startDeals = new ArrayList<>(stateProto.getCards());
                            ownSeat.dealCards(startDeals);
                        }
                    }
                    if (durations.getThird() != null) {
                        ownSeat.setMessage("Chia Chương");
                        hideTimer();
                        showTimer("Chia chương", (long) durations.getThird().intValue());
                    }
                    if (durations.getFourth() != null) {
                        hideTimer();
                        showTimer("Kết thúc", (long) durations.getFourth().intValue());
                    }
                }

                // Each listed seat shows a chuong bid of five base bets, and the pot is rebuilt
                // from the count: 3 seats at base 100 give 1500.
                if (stateProto.getChuongOptions() != null) {
                    for (Integer betSeatId : stateProto.getChuongOptions()) {
                        findSeat(betSeatId.intValue()).removeCard(getBaseBet() * 5, ChuongMode.ChoiChuong);
                    }
                    tableCounter.reset();
                    tableCounter.addAmount(stateProto.getChuongOptions().size() * getBaseBet() * 5);
                    tableCounter.setVisible(true);
                }

                // Every seat where getHint() is false first shows the base bet, and then the
                // snapshot's bets override it per seat.
                if (stateProto.getBets() != null) {
                    for (SeatView seat : seatsByName.values()) {
                        if (!seat.getHint()) {
                            seat.updateCard(getBaseBet(), chuongMode);
                        }
                    }
                    for (Map.Entry<Integer, Integer> bet : stateProto.getBets().entrySet()) {
                        SeatView seat = findSeat(bet.getKey().intValue());
                        if (seat != null && bet.getValue() != null) {
                            seat.updateCard(bet.getValue().intValue(), chuongMode);
                        }
                    }
                }
                if (stateProto.getCards() != null) {
                }
                // Both per-seat card maps are shown through endRound with a copy of each list;
                // seats that are not bound are skipped.
                if (stateProto.getCardsBySeat() != null) {
                    for (Map.Entry<Integer, List<Card>> sortedCard
                            : stateProto.getCardsBySeat().entrySet()) {
                        List<Card> cards = sortedCard.getValue();
                        SeatView seat = findSeat(sortedCard.getKey().intValue());
                        ArrayList finalDealCards = new ArrayList<>(cards);
                        if (seat != null) {
                            seat.endRound(finalDealCards);
                        }
                    }
                }
                if (stateProto.getDealtCards() != null) {
                    for (Map.Entry<Integer, List<Card>> sortedCardProto
                            : stateProto.getDealtCards().entrySet()) {
                        List<Card> cards = sortedCardProto.getValue();
                        SeatView seat = findSeat(sortedCardProto.getKey().intValue());
                        ArrayList finalDealCards = new ArrayList<>(cards);
                        if (seat != null) {
                            seat.endRound(finalDealCards);
                        }
                    }
                }
                if (currentTurnSeat != null) {
                    setDealer(currentTurnSeat);
                }

                // The side-bet menu is restored in ChoiChuong only while the own seat is bound,
                // not locked and not yet dealt.
                if (chuongMode == ChuongMode.ChoiChuong && getOwnName() != null && !ownSeat.isLocked() && !ownSeat.isDealt()
                        && ownSeat.getRecord() != null) {
                    updateSideBetOptions();
                }
                break;
            default:
                break;
        }
        // Runs for every phase, so waiting and starting rooms refresh their status twice.
        updateStatus();
    }

    /**
     * Every mark is cleared first, so at most one seat shows it. A null seat leaves
     * currentTurnSeat unchanged, and a slot with no bound seat still becomes currentTurnSeat.
     */
    private void setDealer(Integer seatId) {
        clearDealerMarks();
        if (seatId != null) {
            SeatView seat = findSeat(seatId.intValue());
            if (seat != null) {
                seat.setDealer(true);
            }
            currentTurnSeat = seatId;
        }
    }

    /**
     * The room's bet is truncated to int; it is 0 before the first snapshot.
     */
    protected int getBaseBet() {
        return roomSettings != null ? roomSettings.getBet().intValue() : 0;
    }

    private void clearDealerMarks() {
        for (SeatView seat : seatViews) {
            seat.setDealer(false);
        }
    }

    private void resetSeats() {
        for (SeatView seat : seatViews) {
            seat.reset();
        }
    }

    /**
     * Sorts the records, finds the own player's index, then binds each record to a view clockwise
     * from the own seat. The static maps are rebuilt from scratch.
     */
    private void arrangeSeats() {
        Collections.sort(allSeats, seatComparator);
        ownPlayer = null;
        int seatIndex = 0;
        for (PlayerData seatInfo : allSeats) {
            if (seatInfo.getName().equals(accountDetails.getUsername())) {
                ownPlayer = seatInfo;
                break;
            }
            seatIndex++;
        }
        // During play only bound seats stay visible; in other phases all are shown, though seatAt6
        // and the own seat are hidden again below until bound.
        for (SeatView seat : seatViews) {
            if (roomState == RoomState.PLAYING) {
                if (seat.getRecord() == null) {
                    seat.setVisible(false);
                } else {
                    seat.setVisible(true);
                }
            } else {
                seat.setVisible(true);
            }
        }
        // Every seat is unbound before rebinding, so a seat that no longer has a player drops out
        // of findSeat and getActiveSeats.
        seatsByName.clear();
        seatsById.clear();
        seatAt12.setSlotIndex(-1);
        seatAt2.setSlotIndex(-1);
        seatAt3.setSlotIndex(-1);
        seatAt4.setSlotIndex(-1);
        seatAt6.setSlotIndex(-1);
        seatAt8.setSlotIndex(-1);
        seatAt9.setSlotIndex(-1);
        seatAt10.setSlotIndex(-1);
        ownSeat.setSlotIndex(-1);
        seatAt12.setDealer(false);
        seatAt2.setDealer(false);
        seatAt3.setDealer(false);
        seatAt4.setDealer(false);
        seatAt6.setDealer(false);
        seatAt8.setDealer(false);
        seatAt9.setDealer(false);
        seatAt10.setDealer(false);
        ownSeat.setDealer(false);
        seatAt12.setRecord((AccountDetails) null);
        seatAt2.setRecord((AccountDetails) null);
        seatAt3.setRecord((AccountDetails) null);
        seatAt4.setRecord((AccountDetails) null);
        seatAt6.setRecord((AccountDetails) null);
        seatAt8.setRecord((AccountDetails) null);
        seatAt9.setRecord((AccountDetails) null);
        seatAt10.setRecord((AccountDetails) null);
        ownSeat.setRecord((AccountDetails) null);
        seatAt6.setVisible(false);
        ownSeat.setVisible(false);
        seatAt12.clearCards();
        seatAt2.clearCards();
        seatAt3.clearCards();
        seatAt4.clearCards();
        seatAt6.clearCards();
        seatAt8.clearCards();
        seatAt9.clearCards();
        seatAt10.clearCards();
        ownSeat.clearCards();
        // The own seat uses the local account and profile, not a copy built from the record as
        // bindSeat does.
        if (ownPlayer != null) {
            ownSeat.setVisible(true);
            ownSeat.setRecord(accountDetails);
            ownSeat.setDetail(userProfile);
            ownSeat.setSlotIndex(ownPlayer.getSeat().intValue());
            seatsByName.put(ownPlayer.getName(), ownSeat);
            seatsById.put(ownPlayer.getUserId(), ownSeat);

            if (currentTurnSeat != null && ownSeat.getSlotIndex() == currentTurnSeat.intValue()) {
                ownSeat.setDealer(true);
            } else {
                ownSeat.setDealer(false);
            }
            if (ownUserName != null && ownUserName.equalsIgnoreCase(ownSeat.getRecord().getUsername())) {
                ownSeat.setSelected(true);
            }
            // While waiting, a non-host own seat gets the ready button once a host name is known;
            // otherwise its right-hand table is cleared.
            if (roomState == RoomState.WAITING) {
                if (!ownSeat.getOwner().isSelected() && !ownUserName.equalsIgnoreCase("")) {
                    ownSeat.showReadyButton();
                } else {
                    ownSeat.clearRightTable();
                }

                if (ownPlayer.isReady() && !ownSeat.getOwner().isSelected()) {
                    ownSeat.startTurn();
                    if (!ownUserName.equalsIgnoreCase(ownSeat.getRecord().getUsername())) {
                        ownSeat.showUnreadyButton();
                    }
                }
            }
            // Other players are placed clockwise, starting with the one after the own player.
            switch (allSeats.size()) {
                // seatIndex is the own player's index. With 4 players and own index 1: index 2
                // goes to seatAt3, index 3 to seatAt10, and (3 + 1) % 4 = 0 to seatAt9.
                case 2:
                    bindSeat(allSeats.get(++seatIndex % 2), seatAt10);
                    break;
                case 3:
                    bindSeat(allSeats.get(++seatIndex % 3), seatAt2);
                    bindSeat(allSeats.get((seatIndex + 1) % 3), seatAt10);
                    break;
                case 4:
                    bindSeat(allSeats.get(++seatIndex % 4), seatAt3);
                    bindSeat(allSeats.get(++seatIndex % 4), seatAt10);
                    bindSeat(allSeats.get((seatIndex + 1) % 4), seatAt9);
                    break;
                case 5:
                    bindSeat(allSeats.get(++seatIndex % 5), seatAt3);
                    bindSeat(allSeats.get(++seatIndex % 5), seatAt2);
                    bindSeat(allSeats.get(++seatIndex % 5), seatAt10);
                    bindSeat(allSeats.get((seatIndex + 1) % 5), seatAt9);
                    break;
                case 6:
                    bindSeat(allSeats.get(++seatIndex % 6), seatAt4);
                    bindSeat(allSeats.get(++seatIndex % 6), seatAt2);
                    bindSeat(allSeats.get(++seatIndex % 6), seatAt10);
                    bindSeat(allSeats.get(++seatIndex % 6), seatAt9);
                    bindSeat(allSeats.get((seatIndex + 1) % 6), seatAt8);
                    break;
                case 7:
                    bindSeat(allSeats.get(++seatIndex % 7), seatAt4);
                    bindSeat(allSeats.get(++seatIndex % 7), seatAt3);
                    bindSeat(allSeats.get(++seatIndex % 7), seatAt2);
                    bindSeat(allSeats.get(++seatIndex % 7), seatAt10);
                    bindSeat(allSeats.get(++seatIndex % 7), seatAt9);
                    bindSeat(allSeats.get((seatIndex + 1) % 7), seatAt8);
                    break;
                // With only the own record, or more than 7 records, no other seat is bound.
                default:
                    break;
            }
        } else {
            // A spectator has no own seat, so the records fill fixed layouts in sorted order;
            // seatAt6 is used only with 7 players.
            seatAt6.setVisible(true);
            Iterator<PlayerData> iterator = allSeats.iterator();
            switch (allSeats.size()) {
                case 1:
                    bindSeat(iterator.next(), seatAt10);
                    break;
                case 2:
                    bindSeat(iterator.next(), seatAt3);
                    bindSeat(iterator.next(), seatAt9);
                    break;
                case 3:
                    bindSeat(iterator.next(), seatAt10);
                    bindSeat(iterator.next(), seatAt3);
                    bindSeat(iterator.next(), seatAt9);
                    break;
                case 4:
                    bindSeat(iterator.next(), seatAt2);
                    bindSeat(iterator.next(), seatAt3);
                    bindSeat(iterator.next(), seatAt9);
                    bindSeat(iterator.next(), seatAt10);
                    break;
                case 5:
                    bindSeat(iterator.next(), seatAt10);
                    bindSeat(iterator.next(), seatAt2);
                    bindSeat(iterator.next(), seatAt4);
                    bindSeat(iterator.next(), seatAt8);
                    bindSeat(iterator.next(), seatAt3);
                    break;
                case 6:
                    bindSeat(iterator.next(), seatAt2);
                    bindSeat(iterator.next(), seatAt3);
                    bindSeat(iterator.next(), seatAt4);
                    bindSeat(iterator.next(), seatAt8);
                    bindSeat(iterator.next(), seatAt9);
                    bindSeat(iterator.next(), seatAt10);
                    break;
                case 7:
                    bindSeat(iterator.next(), seatAt6);
                    bindSeat(iterator.next(), seatAt2);
                    bindSeat(iterator.next(), seatAt3);
                    bindSeat(iterator.next(), seatAt4);
                    bindSeat(iterator.next(), seatAt8);
                    bindSeat(iterator.next(), seatAt9);
                    bindSeat(iterator.next(), seatAt10);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Builds a fresh AccountDetails from the record. Its money goes into the gold part in gold
     * rooms and into the coin part otherwise, and the seat is registered in both static maps.
     */
    private void bindSeat(PlayerData seatInfo, SeatView seat) {
        seat.setVisible(true);
        AccountDetails seatAccount = new AccountDetails(seatInfo.getName());
        seatAccount.setAvatar(seatInfo.getAvatar());
        seatAccount.setLevel(seatInfo.getLevel());
        seatAccount.setExperience(seatInfo.getExperience());
        seatAccount.setDisplayName(seatInfo.getDisplayName());
        if (seatInfo.getMoney() != null) {
            if (session.get(RoomSettings.class).getCoinKind().intValue() == CoinKind.GOLD.getId()) {
                seatAccount.setBalance(new BetAmount(seatInfo.getMoney(), Long.valueOf(0L), 0L));
            } else {
                seatAccount.setBalance(new BetAmount(Long.valueOf(0L), seatInfo.getMoney(), 0L));
            }
        }

        seat.setRecord(seatAccount);
        seat.setSlotIndex(seatInfo.getSeat().intValue());
        // A seat is marked chuong when its slot equals currentTurnSeat, and selected when its
        // username equals the host name, ignoring case.
        if (currentTurnSeat != null && seat.getSlotIndex() == currentTurnSeat.intValue()) {
            seat.setDealer(true);
        } else {
            seat.setDealer(false);
        }
        if (ownUserName != null && ownUserName.equalsIgnoreCase(seat.getRecord().getUsername())) {
            seat.setSelected(true);
        }
        seatsByName.put(seatInfo.getName(), seat);
        seatsById.put(seatInfo.getUserId(), seat);
        // While waiting, a ready seat that is not selected starts its turn display.
        if (roomState == RoomState.WAITING && seatInfo.isReady() && !seat.getOwner().isSelected()) {
            seat.startTurn();
        }
    }

    /**
     * Also hides the start countdown, which is why updateStatus shows that countdown only after
     * calling this.
     */
    private void hideTimer() {
        timerView.clearActions();
        timerView.reset();
        timerView.setVisible(false);
        scoreCounter.setVisible(false);
    }

    /**
     * Clears the colour buffer, then advances the stage by the frame delta before drawing it.
     */
    @Override
    public void render() {
        Gdx.graphics.getGL20().glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.act(Gdx.graphics.getDeltaTime());
        stage.draw();
    }

    protected boolean isWaiting() {
        return roomState == RoomState.WAITING;
    }

    protected List<PlayerData> getPlayers() {
        return allSeats;
    }

    protected String getOwnName() {
        return ownSeat.getTitle();
    }

    /**
     * Scans only the bound seats, so an unbound slot, or -1, gives null.
     */
    public static SeatView findSeat(int seatId) {
        for (SeatView seat : seatsByName.values()) {
            if (seat.getSlotIndex() == seatId) {
                return seat;
            }
        }
        return null;
    }

    /**
     * Exact, case-sensitive lookup by the name used in bindSeat.
     */
    protected SeatView getSeatByName(String playerName) {
        return seatsByName.get(playerName);
    }

    /**
     * Despite the parameter name, the map is keyed by the user id from each player record.
     */
    protected SeatView getSeatById(Integer seatId) {
        return seatsById.get(seatId);
    }

    /**
     * The own player's seat. arrangeSeats binds it to the local account and only shows it when
     * ownPlayer is set.
     */
    ActionTable ownSeat;

    private SeatView seatAt12;
    private SeatView seatAt2;
    private SeatView seatAt3;
    private SeatView seatAt4;
    private SeatView seatAt6;
    private SeatView seatAt8;
    private SeatView seatAt9;
    private SeatView seatAt10;

    Image background;

    public Stage getStage() {
        return stage;
    }

    @Override
    public void pause() {
    }

    /**
     * Starts at 100 by 10, 55 units below the centre; showStatusImage re-centres it with the size
     * set by its caller.
     */
    private void createStatusImage() {
        statusImage = new Image();
        statusImage.setSize(100, 10);
        statusImage.setPosition((getStage().getWidth() - statusImage.getWidth()) / 2,
                (getStage().getHeight() - statusImage.getHeight()) / 2 - 55);
    }

    /**
     * The image sits 62 units below the centre, and the start countdown goes 40 units in from its
     * right end and 8 units lower.
     */
    private void showStatusImage() {
        statusImage.setPosition((getStage().getWidth() - statusImage.getWidth()) / 2,
                (getStage().getHeight() - statusImage.getHeight()) / 2 - 62);

        scoreCounter.setPosition(statusImage.getX() + statusImage.getWidth() - 40,
                statusImage.getY() - 8);

        this.rootGroup.addActor(statusImage);
    }

    /**
     * Uses the first frame of the ready-button frames and is centred on the stage at 226 by 111.
     */
    private void createReadyButton() {
        ImageButton.ImageButtonStyle readyButtonStyle = new ImageButton.ImageButtonStyle();
        readyButtonStyle.up = new TextureRegionDrawable(TextureManager.get().readyButtonFrames.get(0));
        readyButton = new ImageButton(readyButtonStyle);
        readyButton.setSize(226, 111);
        readyButton.setPosition((getStage().getWidth() - readyButton.getWidth()) / 2,
                (getStage().getHeight() - readyButton.getHeight()) / 2);
        readyButton.addListener(new InviteClickListener(this));
    }

    /**
     * Sized to its texture region and centred 80 units below the middle; onBettingStarted adds it
     * and onSqueezeStarted removes it.
     */
    private void createStartButton() {
        ImageButton.ImageButtonStyle startButtonStyle = new ImageButton.ImageButtonStyle();
        startButtonStyle.up = new TextureRegionDrawable(TextureManager.get().startButton);
        startButton = new ImageButton(startButtonStyle);
        startButton.setSize(TextureManager.get().startButton.getRegionWidth(), TextureManager.get().startButton.getRegionHeight());
        startButton.setPosition((getStage().getWidth() - startButton.getWidth()) / 2,
                getStage().getHeight() / 2 - 80);
        startButton.addListener(new CloseClickListener(this));
    }

    /**
     * Fills the info board and sets currency displays by the room's coin kind: "Xu:" for coin
     * rooms and "Vàng:" for the rest.
     */
    private void updateBetLabels(Long betValue) {
        betTitleLabel.setText("BA CÂY");
        if (betValueLabel != null) {
            betValueLabel.setText(context.get(MoneyFormatter.class).format(betValue.intValue()));
        }
        if (tableValueLabel != null && session.get(RoomSettings.class).getCoinKind().intValue() == CoinKind.COIN.getId()) {
            tableValueLabel.setText(String.valueOf(session.get(RoomSettings.class).getRoomId()));
            coinPayout.setCurrency(Currency.COIN);
            tableCounter.setCurrency(Currency.COIN);
            currencyBadge2.setCurrency(Currency.COIN);
            currencyBadge3.setCurrency(Currency.COIN);
            currencyBadge4.setCurrency(Currency.COIN);
            currencyBadge5.setCurrency(Currency.COIN);
            currencyBadge6.setCurrency(Currency.COIN);
            currencyBadge7.setCurrency(Currency.COIN);
            currencyBadge8.setCurrency(Currency.COIN);
            currencyBadge1.setCurrency(Currency.COIN);
            currencyBadge9.setCurrency(Currency.COIN);
            tableTitleLabel.setVisible(true);
            betValueLabelTitle.setText("Xu:");
        } else {
            tableValueLabel.setText(String.valueOf(session.get(RoomSettings.class).getRoomId()));
            tableTitleLabel.setVisible(true);
            coinPayout.setCurrency(Currency.GOLD);
            tableCounter.setCurrency(Currency.GOLD);
            currencyBadge2.setCurrency(Currency.GOLD);
            currencyBadge3.setCurrency(Currency.GOLD);
            currencyBadge4.setCurrency(Currency.GOLD);
            currencyBadge5.setCurrency(Currency.GOLD);
            currencyBadge6.setCurrency(Currency.GOLD);
            currencyBadge7.setCurrency(Currency.GOLD);
            currencyBadge8.setCurrency(Currency.GOLD);
            currencyBadge1.setCurrency(Currency.GOLD);
            currencyBadge9.setCurrency(Currency.GOLD);
            betValueLabelTitle.setText("Vàng:");
        }

        actionButton8.setCurrencyType(session.get(RoomSettings.class).getCoinKind());
        actionButton2.setCurrencyType(session.get(RoomSettings.class).getCoinKind());
        actionButton3.setCurrencyType(session.get(RoomSettings.class).getCoinKind());
        actionButton4.setCurrencyType(session.get(RoomSettings.class).getCoinKind());
        actionButton5.setCurrencyType(session.get(RoomSettings.class).getCoinKind());
        actionButton6.setCurrencyType(session.get(RoomSettings.class).getCoinKind());
        actionButton7.setCurrencyType(session.get(RoomSettings.class).getCoinKind());
        actionButton9.setCurrencyType(session.get(RoomSettings.class).getCoinKind());
    }

    /**
     * The listener gets the button so it can tell which seat's avatar was clicked.
     */
    protected void addAvatarListener(final ActionButton joinButton) {
        joinButton.addListener(new JoinClickListener(this, joinButton));
    }

    /**
     * Only the root group is detached; its actors are kept and reused by the next onEnter.
     */
    @Override
    public void exit() {
        rootGroup.remove();
    }

    @Override
    protected Group buildRootGroup() {
        return rootGroup;
    }

    /**
     * Set at the end of the first onEnter; isActive reports it.
     */
    boolean initialized;

    @Override
    public boolean isActive() {
        return initialized;
    }

    /**
     * Session profile updates replace the cached profile and account, which arrangeSeats and
     * updateStatus read.
     */
    @Override
    public void onUpdate(UserProfile userProfile) {
        this.userProfile = userProfile;
        accountDetails = this.userProfile.getAccount();
    }

    /**
     * Drops the cached profile and account when the session is cleared.
     */
    @Override
    public void onClear() {
        this.userProfile = null;
        accountDetails = null;
    }
}
