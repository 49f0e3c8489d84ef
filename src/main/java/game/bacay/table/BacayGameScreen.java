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

import game.client.Services;
import game.client.bacay.layout.SeatPosition;
import game.client.bacay.logic.BacayLogic;
import game.bacay.event.BacayEvent;
import game.client.bacay.message.RoomSnapshot;
import game.client.bacay.message.events.BetPlacedEvent;
import game.client.bacay.message.events.BettingStartedEvent;
import game.client.bacay.message.events.CardsRevealedEvent;
import game.client.bacay.message.events.ChuongBetEvent;
import game.client.bacay.message.events.ChuongCardsEvent;
import game.client.bacay.message.events.ChuongShowdownEvent;
import game.client.bacay.message.events.DealerChangedEvent;
import game.client.bacay.message.events.RoundEndedEvent;
import game.client.bacay.message.events.RoundResetEvent;
import game.client.bacay.message.events.SideBetOfferEvent;
import game.client.bacay.message.events.SideBetRequestEvent;
import game.client.bacay.message.events.SideBetResultEvent;
import game.client.bacay.message.events.SqueezeStartedEvent;
import game.client.bacay.model.room.GameMode;
import game.net.message.RoomSettings;
import game.bacay.model.RoomState;
import game.client.bacay.model.room.RoundTimers;
import game.client.bacay.view.BetMultiplierSlider;
import game.client.bacay.view.BetSelectionPanel;
import game.client.bacay.view.CoinPayoutView;
import game.client.bacay.view.CountdownLabel;
import game.client.bacay.view.EmojiBadge;
import game.client.bacay.view.MoneyBadge;
import game.client.bacay.view.PotView;
import game.client.bacay.view.ScoreBadge;
import game.client.bacay.view.SeatTimerView;
import game.client.bacay.view.seat.OtherSeatView;
import game.client.bacay.view.seat.OwnSeatView;
import game.hud.action.SeatView;
import game.client.cards.deck.CardDeck;
import game.client.cards.sprites.CardSprites;
import game.app.core.Currency;
import game.app.core.GameType;
import game.app.core.CoinKind;
import game.app.core.cards.Card;
import game.client.common.config.ConfigStore;
import game.config.GameConfig;
import game.client.common.di.AppContext;
import game.app.core.event.EventBus;
import game.app.core.event.GameEvent;
import game.client.common.player.PlayerInfo;
import game.client.common.store.DataStore;
import game.client.common.store.StoreListener;
import game.client.common.store.chat.ChatCatalog;
import game.client.common.store.chat.ChatGroup;
import game.client.common.store.stats.PlayStats;
import game.client.common.store.stats.ProfileData;
import game.client.common.user.Account;
import game.client.common.user.Balance;
import game.client.common.user.PlayerUpdate;
import game.app.core.model.UserProfile;
import game.client.gui.Texts;
import game.client.gui.UiFactory;
import game.client.gui.screens.loading.LoadingScreen;
import game.login2.LoginScreen;
import game.client.gui.screens.shop.RechargeScreen;
import game.client.gui.widget.ChatPanel;
import game.client.gui.widget.ChipAnimator;
import game.client.gui.widget.CountdownBadge;
import game.client.gui.widget.HandView;
import game.client.gui.widget.NameTag;
import game.client.gui.widget.PhaseBanner;
import game.client.gui.widget.PlayerAvatar;
import game.client.gui.widget.PlayerView;
import game.client.gui.widget.ResultPanel;
import game.client.inbox.view.InboxDialog;
import game.client.popup.PopupWindow;
import game.assets.texture.atlas.AtlasAsset;
import game.client.rules.cards.CardMapper;
import game.app.common.MoneyFormatter;
import game.client.shared.net.connection.ConnectionClosedEvent;
import game.client.shared.net.connection.ConnectionLostEvent;
import game.client.shared.net.connection.ReloginEvent;
import game.client.shared.net.room.AutoStartEvent;
import game.client.shared.net.room.ChatEvent;
import game.client.shared.net.room.HostChangedEvent;
import game.client.shared.net.room.MatchEndEvent;
import game.client.shared.net.room.MatchTracker;
import game.client.shared.net.room.PlayerJoinedEvent;
import game.client.shared.net.room.PlayerLeftEvent;
import game.client.shared.net.room.PlayerReadyEvent;
import game.client.shared.net.room.PlayerUnreadyEvent;
import game.client.shared.net.room.RoomInfo;
import game.client.shared.net.room.RoomPlayingEvent;
import game.client.shared.net.room.RoomStartingEvent;
import game.client.shared.net.room.RoomUpdateEvent;
import game.client.shared.net.room.RoomWaitingEvent;
import game.client.shared.net.server.ServerRedirectEvent;
import game.client.shared.net.server.message.ErrorEvent;
import game.client.shared.net.server.message.MessageEvent;
import game.client.shared.net.server.message.NotificationEvent;
import game.client.shared.net.server.message.PlayersUpdateEvent;
import game.client.shared.net.server.message.RewardEvent;
import game.client.shared.net.server.message.ServerCodeEvent;
import game.assets.GameAssets;
import game.assets.SoundManager;
import game.assets.TextureManager;
import game.client.shared.service.command.RoomClient;
import game.client.shared.service.login.LoginService;
import game.login.LoginType;
import game.client.shared.ui.LayerGroup;
import game.client.shared.ui.PointsBadge;
import game.client.shared.ui.RewardPopup;
import game.ui.dialog.DialogManager;
import game.client.shared.ui.overlay.Spinner;
import game.client.shared.ui.overlay.Toaster;
import game.screen.state.StageScreen;
import game.client.shared.ui.screen.Metrics;
import game.client.shared.ui.screen.ScreenParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class BacayGameScreen extends StageScreen implements StoreListener<UserProfile> {

    private static final Map<String, SeatView> seatsByName = new HashMap<>(8);
    private static final Map<Integer, SeatView> seatsById = new HashMap<>(8);
    private PhaseBanner timerView;
    private Image tableBackground;
    private CountdownBadge scoreCounter;
    private Label betValueLabelTitle;
    private Label betValueLabel;
    private Label tableValueLabel;
    private RewardPopup rankingPanel;
    private Label betTitleLabel;
    private PotView tableCounter;
    private Label tableTitleLabel;
    private RoomSettings roomSettings;
    private PlayerAvatar actionButton1;
    private PlayerAvatar actionButton2;
    private PlayerAvatar actionButton3;
    private PlayerAvatar actionButton4;
    private PlayerAvatar actionButton5;
    private PlayerAvatar actionButton6;
    private PlayerAvatar actionButton7;
    private PlayerAvatar actionButton8;
    private PlayerAvatar actionButton9;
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
    PlayerInfo ownPlayer;
    PointsBadge nameLabel;
    public Button readyButton;
    public Button startButton;
    public Image statusImage;
    public Integer currentTurnSeat;
    GameMode chuongMode;

    private CoinPayoutView coinPayout;
    protected final Comparator<PlayerInfo> seatComparator = new PlayerOrderComparator(this);
    final List<SeatView> seatViews = new ArrayList<>();

    private final List<PlayerInfo> allSeats = new ArrayList<>(8);
    public String ownUserName = "";
    private boolean gameFinished = false;

    private final GameAssets assets;
    private final Metrics metrics;
    final RoomClient commands;
    final BacayLogic logic;
    final DataStore session;
    UserProfile userProfile;
    private final ResultPanel resultHost;
    private Account accountDetails;
    private final AssetManager assetManager;
    private final DialogManager dialogManager;
    final Toaster toaster;
    private final Spinner spinner;
    private final LayerGroup frameGroup;
    private final Group rootGroup;
    private GameConfig config;

    public BacayGameScreen(AppContext appService) {
        super(appService);

        this.assets = appService.get(GameAssets.class);
        this.metrics = appService.get(Metrics.class);
        this.commands = appService.get(RoomClient.class);
        this.logic = appService.get(BacayLogic.class);
        this.session = appService.get(DataStore.class);
        this.userProfile = session.get(UserProfile.class);
        this.resultHost = new ResultPanel(appService);
        this.accountDetails = userProfile.getAccount();
        this.assetManager = appService.get(AssetManager.class);
        this.dialogManager = appService.get(DialogManager.class);
        this.toaster = appService.get(Toaster.class);
        this.spinner = appService.get(Spinner.class);
        this.frameGroup = appService.get(LayerGroup.class);
        rootGroup = new Group();
        config = session.get(ConfigStore.class).getGameConfig();
    }

    @Override
    public void onLeave() {
        commands.leave();
        spinner.show(2);
    }

    @Override
    public String getScreenName() {
        return "game.3cay";
    }

    /**
     * On the first show, this builds all nine seats, the header, the info board and the overlays.
     * Later shows only reset the table and reload quick chats. rootGroup is re-added each time
     * because detach removes it.
     */
    @Override
    protected void onShow(ScreenParams from) {
        ownUserName = "";
        frameGroup.addActor(rootGroup);
        if (initialized) {
            resetTable();
            SoundManager.get().playEnterRoom();
            loadQuickChats(context.get(ChatPanel.class));
        } else {
            dialogManager.dismiss();
            ChatPanel chatPanel = context.get(ChatPanel.class);
            chatPanel.init();
            chatPanel.clearMessages();
            loadQuickChats(chatPanel);
            allSeats.clear();
            seatViews.clear();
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
            actionButton1 = new PlayerAvatar(timerBgSprite, assets.avatarFrame, assets.avatarMask, font, font, sprite, sprite1, sprite2);
            actionButton2 = new PlayerAvatar(timerBgSprite, assets.avatarFrame, assets.avatarMask, font, font, sprite, sprite1, sprite2);
            actionButton3 = new PlayerAvatar(timerBgSprite, assets.avatarFrame, assets.avatarMask, font, font, sprite, sprite1, sprite2);
            actionButton4 = new PlayerAvatar(timerBgSprite, assets.avatarFrame, assets.avatarMask, font, font, sprite, sprite1, sprite2);
            actionButton5 = new PlayerAvatar(timerBgSprite, assets.avatarFrame, assets.avatarMask, font, font, sprite, sprite1, sprite2);
            actionButton6 = new PlayerAvatar(timerBgSprite, assets.avatarFrame, assets.avatarMask, font, font, sprite, sprite1, sprite2);
            actionButton7 = new PlayerAvatar(timerBgSprite, assets.avatarFrame, assets.avatarMask, font, font, sprite, sprite1, sprite2);
            actionButton8 = new PlayerAvatar(timerBgSprite, assets.avatarFrame, assets.avatarMask, font, font, sprite, sprite1, sprite2);
            actionButton9 = new PlayerAvatar(timerBgSprite, assets.avatarFrame, assets.avatarMask, font, font, sprite, sprite1, sprite2);
            actionButton1.setEmojiIcon(new TextureRegionDrawable(new TextureRegion(emojiBadgeRegion)));
            actionButton2.setEmojiIcon(new TextureRegionDrawable(new TextureRegion(emojiBadgeRegion)));
            actionButton3.setEmojiIcon(new TextureRegionDrawable(new TextureRegion(emojiBadgeRegion)));
            actionButton4.setEmojiIcon(new TextureRegionDrawable(new TextureRegion(emojiBadgeRegion)));
            actionButton5.setEmojiIcon(new TextureRegionDrawable(new TextureRegion(emojiBadgeRegion)));
            actionButton6.setEmojiIcon(new TextureRegionDrawable(new TextureRegion(emojiBadgeRegion)));
            actionButton7.setEmojiIcon(new TextureRegionDrawable(new TextureRegion(emojiBadgeRegion)));
            actionButton8.setEmojiIcon(new TextureRegionDrawable(new TextureRegion(emojiBadgeRegion)));
            actionButton9.setEmojiIcon(new TextureRegionDrawable(new TextureRegion(emojiBadgeRegion)));
            actionButton1.setHostIcon(new TextureRegionDrawable(TextureManager.get().hostBadge));
            actionButton2.setHostIcon(new TextureRegionDrawable(TextureManager.get().hostBadge));
            actionButton3.setHostIcon(new TextureRegionDrawable(TextureManager.get().hostBadge));
            actionButton4.setHostIcon(new TextureRegionDrawable(TextureManager.get().hostBadge));
            actionButton5.setHostIcon(new TextureRegionDrawable(TextureManager.get().hostBadge));
            actionButton6.setHostIcon(new TextureRegionDrawable(TextureManager.get().hostBadge));
            actionButton7.setHostIcon(new TextureRegionDrawable(TextureManager.get().hostBadge));
            actionButton8.setHostIcon(new TextureRegionDrawable(TextureManager.get().hostBadge));
            actionButton9.setHostIcon(new TextureRegionDrawable(TextureManager.get().hostBadge));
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
            NameTag playerInfoTag1 = new NameTag(metrics, 20, 150F, assets.nameTagBackground, null, playerNameStyle);
            NameTag playerInfoTag2 = new NameTag(metrics, 20, 150F, assets.nameTagBackground, null, playerNameStyle);
            NameTag playerInfoTag3 = new NameTag(metrics, 20, 150F, assets.nameTagBackground, null, playerNameStyle);
            NameTag playerInfoTag4 = new NameTag(metrics, 20, 150F, assets.nameTagBackground, null, playerNameStyle);
            NameTag playerInfoTag5 = new NameTag(metrics, 20, 150F, assets.nameTagBackground, null, playerNameStyle);
            NameTag playerInfoTag6 = new NameTag(metrics, 20, 150F, assets.nameTagBackground, null, playerNameStyle);
            NameTag playerInfoTag7 = new NameTag(metrics, 20, 150F, assets.nameTagBackground, null, playerNameStyle);
            NameTag playerInfoTag8 = new NameTag(metrics, 20, 150F, assets.nameTagBackground, null, playerNameStyle);
            NameTag playerInfoTag9 = new NameTag(metrics, 20, 150F, assets.nameTagBackground, null, playerNameStyle);
            AtlasAsset tableTextures = assetManager.get(GameAssets.CARD_SPRITES, AtlasAsset.class);
            CardSprites cardSprites = new CardSprites(tableTextures);
            rankingPanel = new RewardPopup(context, cardSprites);
            rankingPanel.init();
            nameLabel = new PointsBadge(context);
            nameLabel.init();
            refreshNameLabel();
            HandView rollCountdownOverlay1 = new HandView(cardSprites);
            HandView rollCountdownOverlay2 = new HandView(cardSprites);
            HandView rollCountdownOverlay3 = new HandView(cardSprites);
            HandView rollCountdownOverlay4 = new HandView(cardSprites);
            HandView rollCountdownOverlay5 = new HandView(cardSprites);
            HandView rollCountdownOverlay6 = new HandView(cardSprites);
            HandView rollCountdownOverlay7 = new HandView(cardSprites);
            HandView rollCountdownOverlay8 = new HandView(cardSprites);
            HandView rollCountdownOverlay9 = new HandView(cardSprites);
            CardDeck cardDeck = new CardDeck(cardAtlas);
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
            CountdownLabel countdownLabel1 = new CountdownLabel(assetManager, true);
            CountdownLabel countdownLabel2 = new CountdownLabel(assetManager, true);
            CountdownLabel countdownLabel3 = new CountdownLabel(assetManager, true);
            CountdownLabel countdownLabel4 = new CountdownLabel(assetManager, true);
            CountdownLabel countdownLabel5 = new CountdownLabel(assetManager, true);
            CountdownLabel countdownLabel6 = new CountdownLabel(assetManager, true);
            CountdownLabel countdownLabel7 = new CountdownLabel(assetManager, true);
            CountdownLabel countdownLabel8 = new CountdownLabel(assetManager, true);
            CountdownLabel countdownLabel9 = new CountdownLabel(assetManager, false);
            Label.LabelStyle seatCountdownLabelStyle = new Label.LabelStyle();
            seatCountdownLabelStyle.font = font;
            seatCountdownLabelStyle.fontColor = Color.WHITE;
            TextureRegionDrawable seatTimerFrame = new TextureRegionDrawable(TextureManager.get().seatTimerFrame);
            Rectangle coinPayoutZone = new Rectangle();
            // A 60x60 zone around the table centre, used as the coin payout target.
            coinPayoutZone.set(stage.getWidth() / 2 - 40, stage.getHeight() / 2 - 43, 60, 60);
            coinPayout = new CoinPayoutView(coinPayoutZone, tablesAtlas);
            tableCounter = new PotView(assets.potFont);
            tableCounter.setSize(86.4F, 33.600002F);
            tableCounter.setPosition((stage.getWidth() - tableCounter.getWidth()) / 2, (stage.getHeight() - tableCounter.getHeight()) / 2 - 30);
            tableCounter.setVisible(false);
            SeatTimerView seatTimerView1 = new SeatTimerView(seatCountdownLabelStyle, seatTimerFrame);
            SeatTimerView seatTimerView2 = new SeatTimerView(seatCountdownLabelStyle, seatTimerFrame);
            SeatTimerView seatTimerView3 = new SeatTimerView(seatCountdownLabelStyle, seatTimerFrame);
            SeatTimerView seatTimerView4 = new SeatTimerView(seatCountdownLabelStyle, seatTimerFrame);
            SeatTimerView seatTimerView5 = new SeatTimerView(seatCountdownLabelStyle, seatTimerFrame);
            SeatTimerView seatTimerView6 = new SeatTimerView(seatCountdownLabelStyle, seatTimerFrame);
            SeatTimerView seatTimerView7 = new SeatTimerView(seatCountdownLabelStyle, seatTimerFrame);
            SeatTimerView seatTimerView8 = new SeatTimerView(seatCountdownLabelStyle, seatTimerFrame);
            BetSelectionPanel betSelectionPanel = new BetSelectionPanel(cardDeck, logic, seatCountdownLabelStyle, seatTimerFrame);
            // Falls back to a default GameConfig so later timer and auto-reveal reads never see
            // null.
            if (config == null) {
                config = session.get(ConfigStore.class).getGameConfig();
            }
            if (config == null) {
                config = new GameConfig();
            }

            seatAt12 = new OtherSeatView(metrics,
                    SeatPosition.Clock_12,
                    actionButton1,
                    playerInfoTag1, new ChipAnimator(assetManager),
                    countdownLabel1,
                    rollCountdownOverlay1, coinPayout, seatTimerView1,
                    cardDeck, currencyBadge1,
                    scoreBadge1, emojiBadge1,
                    Texts.label("Biên", assets.buttonFont),
                    chatBubbleTexture,
                    chatBubbleTexture1,
                    null);
            seatAt2 = new OtherSeatView(metrics,
                    SeatPosition.Clock_2,
                    actionButton2,
                    playerInfoTag2, new ChipAnimator(assetManager), countdownLabel2,
                    rollCountdownOverlay2, coinPayout, seatTimerView2, cardDeck, currencyBadge2,
                    scoreBadge2, emojiBadge2,
                    Texts.label("Biên", assets.buttonFont),
                    chatBubbleTexture,
                    chatBubbleTexture1,
                    null);
            seatAt3 = new OtherSeatView(metrics,
                    SeatPosition.Clock_3,
                    actionButton3,
                    playerInfoTag3, new ChipAnimator(assetManager), countdownLabel3,
                    rollCountdownOverlay3, coinPayout, seatTimerView3, cardDeck, currencyBadge3,
                    scoreBadge3, emojiBadge3,
                    Texts.label("Biên", assets.buttonFont),
                    chatBubbleTexture,
                    chatBubbleTexture1,
                    null);
            seatAt4 = new OtherSeatView(metrics,
                    SeatPosition.Clock_4,
                    actionButton4,
                    playerInfoTag4, new ChipAnimator(assetManager), countdownLabel4,
                    rollCountdownOverlay4, coinPayout, seatTimerView4, cardDeck, currencyBadge4,
                    scoreBadge4, emojiBadge4,
                    Texts.label("Biên", assets.buttonFont),
                    chatBubbleTexture,
                    chatBubbleTexture1,
                    null);
            seatAt6 = new OtherSeatView(metrics,
                    SeatPosition.Clock_6,
                    actionButton5,
                    playerInfoTag5, new ChipAnimator(assetManager), countdownLabel5,
                    rollCountdownOverlay5, coinPayout, seatTimerView5, cardDeck, currencyBadge5,
                    scoreBadge5, emojiBadge5,
                    Texts.label("Biên", assets.buttonFont),
                    chatBubbleTexture,
                    chatBubbleTexture1,
                    null);
            seatAt8 = new OtherSeatView(metrics,
                    SeatPosition.Clock_8,
                    actionButton6,
                    playerInfoTag6, new ChipAnimator(assetManager), countdownLabel6,
                    rollCountdownOverlay6, coinPayout, seatTimerView6, cardDeck, currencyBadge6,
                    scoreBadge6, emojiBadge6,
                    Texts.label("Biên", assets.buttonFont),
                    chatBubbleTexture,
                    chatBubbleTexture1,
                    null);
            seatAt9 = new OtherSeatView(metrics,
                    SeatPosition.Clock_9,
                    actionButton7,
                    playerInfoTag7, new ChipAnimator(assetManager), countdownLabel7,
                    rollCountdownOverlay7, coinPayout, seatTimerView7, cardDeck, currencyBadge7,
                    scoreBadge7, emojiBadge7,
                    Texts.label("Biên", assets.buttonFont),
                    chatBubbleTexture,
                    chatBubbleTexture1,
                    null);
            seatAt10 = new OtherSeatView(metrics,
                    SeatPosition.Clock_10,
                    actionButton8,
                    playerInfoTag8, new ChipAnimator(assetManager), countdownLabel8,
                    rollCountdownOverlay8, coinPayout, seatTimerView8, cardDeck, currencyBadge8,
                    scoreBadge8, emojiBadge8,
                    Texts.label("Biên", assets.buttonFont),
                    chatBubbleTexture,
                    chatBubbleTexture1,
                    null);
            BetMultiplierSlider betMultiplierSlider = new BetMultiplierSlider(context);
            ownSeat = new OwnSeatView(metrics,
                    actionButton9,
                    playerInfoTag9,
                    new ChipAnimator(assetManager), countdownLabel9,
                    rollCountdownOverlay9, coinPayout, betSelectionPanel,
                    cardDeck, currencyBadge9,
                    scoreBadge9, emojiBadge9,
                    resultHost, logic,
                    chatBubbleTexture,
                    chatBubbleTexture1,
                    new TextureRegionDrawable(assets.ownSeatBackground), betMultiplierSlider,
                    Texts.label("Lật bài", assets.buttonFont),
                    Texts.label("Cược", assets.buttonFont),
                    Texts.label("Sẵn sàng", assets.buttonFont),
                    Texts.label("Bỏ Sẵn sàng", assets.buttonFont),
                    Texts.label("Chơi tiếp", assets.buttonFont),
                    Texts.label("Biên", assets.buttonFont), null);
            betSelectionPanel.bind(ownSeat);
            // The order of this list is the iteration order for seat-wide updates. The own seat
            // sits between the 6 and 8 o'clock seats.
            seatViews.addAll(Arrays.asList(seatAt12, seatAt2, seatAt3, seatAt4, seatAt6, ownSeat, seatAt8, seatAt9, seatAt10));
            scoreCounter = new CountdownBadge(assetManager);

            createReadyButton();
            createStartButton();
            createStatusImage();

            timerView = new PhaseBanner(metrics, TextureManager.get().bannerBackground, assets.bannerFont);
            timerView.setPosition(
                    (stage.getWidth() - timerView.getWidth()) / 2,
                    (stage.getHeight() - timerView.getHeight()) / 2 + 42);
            timerView.setScale(0.8f);
            hideTimer();

            tableBackground = new Image(TextureManager.get().tableBackground);
            tableBackground.setSize(stage.getWidth(), stage.getHeight());
            tableBackground.setPosition(0, 0);

            Table headerTable = new Table();
            headerTable.setSize(stage.getWidth() - 5 * metrics.getScale(), 55);

            Image returnButton = UiFactory.createCornerImage(assets, stage.getWidth(), stage.getHeight());
            returnButton.addListener(new BackButtonListener(this));
            headerTable.add(returnButton)
                    .size(45, 42)
                    .expand()
                    .left();

            headerTable.setPosition(
                    metrics.getScale() * 5,
                    stage.getHeight() - headerTable.getHeight() - 5);

            ImageButton.ImageButtonStyle cashoutButtonStyle = new ImageButton.ImageButtonStyle();
            cashoutButtonStyle.up = new TextureRegionDrawable(TextureManager.get().menuButton);
            cashoutButtonStyle.down = new TextureRegionDrawable(TextureManager.get().menuButton);
            ImageButton cashoutButton = new ImageButton(cashoutButtonStyle);
            cashoutButton.addListener(new MenuButtonListener(this));

            ImageButton.ImageButtonStyle settingsButtonStyle = new ImageButton.ImageButtonStyle();
            settingsButtonStyle.up = new TextureRegionDrawable(TextureManager.get().settingsButton);
            settingsButtonStyle.down = new TextureRegionDrawable(TextureManager.get().settingsButton);
            new ImageButton(settingsButtonStyle).addListener(new SettingsButtonListener(this));

            nameLabel.addListener(new PointsBadgeListener(this));

            if (userProfile != null && userProfile.getPoints() != null) {
                headerTable.add(nameLabel)
                        .size(115, 32)
                        .right()
                        .padRight(5)
                        .padTop(-15);
            }

            headerTable.add(cashoutButton)
                    .size(45, 42)
                    .right()
                    .padRight(metrics.getScale() * 5);

            Label.LabelStyle headerLabelStyle = new Label.LabelStyle();
            headerLabelStyle.font = assets.mainFont;
            headerLabelStyle.fontColor = Color.WHITE;

            Label.LabelStyle labelStyle1 = new Label.LabelStyle();
            labelStyle1.font = font;
            labelStyle1.fontColor = Color.YELLOW;

            background = new Image();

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

            boardTable.add(betTitleLabel).padLeft(3);
            boardTable.add(new Label("|", headerLabelStyle)).padLeft(3);
            boardTable.add(betValueLabelTitle).padLeft(3);
            boardTable.add(betValueLabel).padLeft(3).left();
            boardTable.add(tableTitleLabel).padLeft(3);
            boardTable.add(tableValueLabel).left().padLeft(3);

            boardTable.setSize(204, 48);

            boardTable.setPosition(
                    60,
                    stage.getHeight() - boardTable.getHeight()
            );

            // The add order sets the draw order. Later actors draw on top, so ownSeat and the
            // board draw over the other seats and the pot.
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

            resetTable();
            initialized = true;
            SoundManager.get().playEnterRoom();
        }
    }

    /**
     * Uses the first chat group whose game id matches this game. If there is none,
     * setQuickMessages receives null.
     */
    private void loadQuickChats(ChatPanel lobbyHost) {
        ProfileData discovery = context.get(DataStore.class).get(ProfileData.class);
        if (discovery == null || discovery.getChatCatalog() == null) {
            return;
        }

        ChatCatalog catalog = discovery.getChatCatalog();
        if (catalog == null || catalog.getGroups() == null || catalog.getGroups().size() <= 0) {
            return;
        }

        List<String> betOptions = null;
        for (ChatGroup entry : catalog.getGroups()) {
            if (entry.getGameId() == null || entry.getGameId().intValue() != GameType.BACAY.getId()) {
                continue;
            }

            betOptions = entry.getMessages();
            break;
        }

        lobbyHost.setQuickMessages(betOptions);
    }

    /**
     * Sum of every seat's betTotals entry. Each accepted side bet contributes 2x its stake to each
     * of its two seats, so one bet of 100 adds 400 here.
     */
    private long getSideBetTotal() {
        long totalWagers = 0L;
        for (Integer seatId : betTotals.keySet()) {
            totalWagers += betTotals.get(seatId);
        }
        return totalWagers;
    }

    /**
     * Side bet totals per seat id, already doubled (see onSideBetResult). It is cleared at betting
     * start, round end, reset and table reset.
     */
    Map<Integer, Integer> betTotals = new HashMap<>();

    /**
     * Dispatches server events in order. It returns an empty list when all events were consumed.
     * On a server redirect, or when the own player leaves, it returns the remaining events
     * starting with the current one, so the caller can pass them to the next screen.
     */
    @Override
    public List<GameEvent> handleEvents(List<GameEvent> events) {
        for (GameEvent event : events) {
            // Recorded before type dispatch so that the match total includes the side bets still
            // held in betTotals. Round end clears betTotals.
            if (event instanceof MatchEndEvent) {
                MatchTracker.record(event, GameType.BACAY, (long) getBaseBet(), getSideBetTotal());
            }

            if (event instanceof RoomSnapshot) {
                onSnapshot((RoomSnapshot) event);
                continue;
            }
            // Game-specific events are matched only inside this block. A BacayEvent that matches
            // none of them falls through to the generic room checks below.
            if (event instanceof BacayEvent) {
                if (event instanceof ChuongShowdownEvent) {
                    onShowdown((ChuongShowdownEvent) event);
                    continue;
                }
                if (event instanceof DealerChangedEvent) {
                    onDealerChanged((DealerChangedEvent) event);
                    continue;
                }
                if (event instanceof BettingStartedEvent) {
                    onBettingStarted((BettingStartedEvent) event);
                    continue;
                }
                if (event instanceof BetPlacedEvent) {
                    onBetPlaced((BetPlacedEvent) event);
                    continue;
                }
                if (event instanceof ChuongBetEvent) {
                    onChuongBet((ChuongBetEvent) event);
                    continue;
                }
                if (event instanceof CardsRevealedEvent) {
                    onCardsRevealed((CardsRevealedEvent) event);
                    continue;
                }
                if (event instanceof ChuongCardsEvent) {
                    onChuongCards((ChuongCardsEvent) event);
                    continue;
                }
                if (event instanceof SqueezeStartedEvent) {
                    onSqueezeStarted((SqueezeStartedEvent) event);
                    continue;
                }
                if (event instanceof RoundEndedEvent) {
                    onRoundEnded((RoundEndedEvent) event);
                    continue;
                }
                if (event instanceof RoundResetEvent) {
                    onRoundReset((RoundResetEvent) event);
                    continue;
                }
                if (event instanceof SideBetOfferEvent) {
                    onSideBetOffer((SideBetOfferEvent) event);
                    continue;
                }
                if (event instanceof SideBetRequestEvent) {
                    onSideBetRequest((SideBetRequestEvent) event);
                    continue;
                }
                if (event instanceof SideBetResultEvent) {
                    onSideBetResult((SideBetResultEvent) event);
                    continue;
                }
            }
            if (event instanceof RoomWaitingEvent) {
                onRoomWaiting((RoomWaitingEvent) event);
                continue;
            }
            if (event instanceof RoomPlayingEvent) {
                onRoomPlaying((RoomPlayingEvent) event);
                continue;
            }
            if (event instanceof RoomStartingEvent) {
                onRoomStarting((RoomStartingEvent) event);
                continue;
            }
            if (event instanceof RoomWaitingEvent) {
                onRoomWaiting((RoomWaitingEvent) event);
                continue;
            }
            if (event instanceof NotificationEvent) {
                context.get(EventBus.class).post(event);
            }
            if (event instanceof RoomPlayingEvent) {
                onRoomPlaying((RoomPlayingEvent) event);
                continue;
            }
            if (event instanceof RoomStartingEvent) {
                onRoomStarting((RoomStartingEvent) event);
                continue;
            }
            if (event instanceof PlayerJoinedEvent) {
                onPlayerJoined((PlayerJoinedEvent) event);
                continue;
            }
            if (event instanceof HostChangedEvent) {
                onHostChanged((HostChangedEvent) event);
                continue;
            }
            if (event instanceof PlayerReadyEvent) {
                onPlayerReady((PlayerReadyEvent) event);
                continue;
            }
            if (event instanceof PlayerUnreadyEvent) {
                onPlayerUnready((PlayerUnreadyEvent) event);
                continue;
            }
            if (event instanceof AutoStartEvent) {
                onAutoStart((AutoStartEvent) event);
                continue;
            }
            if (event instanceof RoomUpdateEvent) {
                onRoomUpdate((RoomUpdateEvent) event);
                continue;
            }
            if (event instanceof PlayersUpdateEvent) {
                onPlayersUpdate((PlayersUpdateEvent) event);
                continue;
            }
            if (event instanceof PlayerLeftEvent) {
                onPlayerLeft((PlayerLeftEvent) event, events);
                continue;
            }
            if (event instanceof ServerRedirectEvent) {
                spinner.hide();
                navigator.open(context.get(LoadingScreen.class));
                // The sublist starts at the redirect event itself, so the receiver sees it again.
                return events.subList(events.indexOf(event), events.size());
            }
            if (event instanceof ErrorEvent) {
                spinner.hide();

                ErrorEvent error = (ErrorEvent) event;
                if (error.getMessage() != null) {
                    if (error.getCode() != null) {
                        handleError(error.getMessage(), error.getCode().intValue());
                    } else {
                        showToast(error.getMessage());
                    }
                }
            }
            if (event instanceof ConnectionLostEvent) {
                ConnectionLostEvent balanceUpdate = (ConnectionLostEvent) event;
                showDisconnectDialog();
            }
            if (event instanceof MessageEvent) {
                spinner.hide();
                MessageEvent message = (MessageEvent) event;
                if (message.getMessage() != null) {
                    dialogManager.showInfo(getStage(), Arrays.asList(new String[]{message.getMessage()}));
                }
            }
            if (event instanceof ChatEvent) {
                ChatEvent chat = (ChatEvent) event;
                PlayerView seat = findSeat(chat.getSeatId().intValue());
                if (seat != null) {
                    String name = seat.getAccount().getUsername();
                    // Accounts whose username contains "fb" show their display name when one is
                    // present.
                    if (seat.getAccount().getUsername().contains("fb") && seat.getAccount().getDisplayName() != null) {
                        name = seat.getAccount().getDisplayName();
                    }
                    String keyName = seat.getAccount().getDisplayName() != null ? seat.getAccount().getDisplayName() : name;
                    // Emoji chat messages have a number after a fixed prefix, and it is passed to
                    // showEmoticon. If parsing fails, 0 is passed. Such messages are not added to the
                    // chat panel.
                    if (chat.getMessage().contains("@emo_royal")) {
                        int speed = 0;
                        try {
                            speed = Integer.parseInt(chat.getMessage().substring(10, chat.getMessage().length()));
                        } catch (Exception e) {
                        }
                        seat.getAvatar().showEmoticon(speed);
                    } else {
                        seat.showMessage(chat.getMessage());
                        context.get(ChatPanel.class).addMessage(keyName, chat.getMessage());
                    }
                    SoundManager.get().playChat();
                }
            }
            if (event instanceof ReloginEvent) {
                // Logs in again with the stored login type. PLAYNOW logs in as a guest, and
                // PASSWORD uses the stored user and token. Other types do nothing.
                Preferences pref = Gdx.app.getPreferences("LoginPrefs");
                if (pref != null) {
                    Integer typeLogin = pref.getInteger("type");
                    String username = pref.getString("user");
                    String token = pref.getString("pass");

                    LoginType type = LoginType.fromValue(typeLogin.intValue());

                    switch (type) {
                        case PLAYNOW:
                            context.get(Spinner.class).show(5);
                            context.get(LoginService.class).loginAsGuest();
                            break;
                        case PASSWORD:
                            context.get(Spinner.class).show(5);
                            context.get(LoginService.class).login(username, token);
                            break;
                        default:
                            break;
                    }
                }
                continue;
            }
            if (event instanceof ConnectionClosedEvent) {
                showDisconnectDialog();
            }
            if (event instanceof RewardEvent) {
                userProfile.setPoints(((RewardEvent) event).getPoints());
                session.put(UserProfile.class, userProfile);
                rankingPanel.setContent(((RewardEvent) event).getTitle(), "--", ((RewardEvent) event).getAmount().intValue());
                rankingPanel.setPosition(
                        (stage.getWidth() - rankingPanel.getWidth()) / 2,
                        (stage.getHeight() - rankingPanel.getHeight()) / 2);
                rankingPanel.show(stage);
            }
            if (event instanceof ServerCodeEvent) {
                onIdEvent(event);
            }
        }
        return Collections.emptyList();
    }

    private void showToast(String errorMessage) {
        toaster.show(errorMessage, 1.0F);
    }

    private void handleError(String errorMessage, int code) {
        spinner.hide();
        if (code == 2) {
            dialogManager.showConfirm(getStage(), Arrays.asList(new String[]{"Bạn không đủ Vàng để chơi tiếp, Bạn có muốn nạp thêm Vàng ?"}), new TopUpAction(this));
        }
    }

    private void onIdEvent(GameEvent event) {
        // Server code 3 closes overlays and shows the disconnect dialog, unless the recharge
        // screen is showing.
        if (((ServerCodeEvent) event).getCode().intValue() == 3 && !context.get(RechargeScreen.class).shown) {
            closeOverlays();
            showDisconnectDialog();
        }
    }

    private void closeOverlays() {
        for (Actor actor : context.get(Stage.class).getActors()) {
            if (actor instanceof PopupWindow) {
                actor.remove();
                context.get(RoomClient.class).dismissPopup();
            } else {
                if (actor instanceof Dialog || actor instanceof ChatPanel || actor instanceof InboxDialog) {
                    actor.remove();
                } else {
                    if (actor instanceof CoinPayoutView) {
                        ((CoinPayoutView) actor).reset();
                    }
                }
            }
        }
    }

    /**
     * Clears the session and moves to the login screen before showing the choice dialog. The
     * dialog uses this screen's stage.
     */
    private void showDisconnectDialog() {
        session.clear();
        navigator.open(context.get(LoginScreen.class));

        Map<String, Runnable> buttonHandlers = new HashMap<>();
        buttonHandlers.put("Thoát", new ExitAction(this));
        buttonHandlers.put("Đồng ý", new ReconnectAction(this));
        dialogManager.showChoice(stage, "MẤT KẾT NỐI",
                Arrays.asList(new String[]{"Bạn bị mất kết nối. Bạn có muốn kết nối lại ?"}), buttonHandlers);
    }

    /**
     * Applies balance updates per seat id. For the own seat it also updates gold or coin in the
     * stored profile, stamped with the update timestamp, and saves it.
     */
    protected void onPlayersUpdate(PlayersUpdateEvent roomUpdate) {
        System.out.println("isfinish:" + gameFinished);
        SoundManager.get().playBalanceUpdate();
        for (PlayerUpdate playerUpdate : roomUpdate.getUpdates()) {
            PlayerView seat = getSeatById(Integer.valueOf(playerUpdate.getSeatId()));
            if (seat != null) {
                seat.applyUpdate(playerUpdate, gameFinished);
            }
            if (seat instanceof OwnSeatView) {
                if (playerUpdate.getGold() != null) {
                    userProfile.setGold(playerUpdate.getGold(), playerUpdate.getTimestamp());
                }
                if (playerUpdate.getCoin() != null) {
                    userProfile.setCoin(playerUpdate.getCoin(), playerUpdate.getTimestamp());
                }
                userProfile.getAccount().updateBalance(new Balance(userProfile.getGold(), userProfile.getCoin(), playerUpdate.getTimestamp()));
                session.put(UserProfile.class, userProfile);
            }
        }
    }

    /**
     * Chooses which status element shows for the current room state: the ready button, a waiting
     * or starting banner with a countdown, a spectator banner, or nothing. While waiting, it also
     * copies the own player's level and experience from the room list.
     */
    private void updateStatus() {
        if (isWaiting()) {
            readyButton.remove();
            statusImage.remove();
            scoreCounter.setVisible(false);
            List<PlayerInfo> players = getPlayers();
            for (PlayerInfo player : players) {
                if (player.getName().equals(userProfile.getUsername())) {
                    accountDetails.setLevel(player.getLevel());
                    accountDetails.setExperience(player.getExperience());
                    Boolean isReady = player.getReady();
                    // The ready button is shown only if both the server flag and the own seat are
                    // ready, and at least 2 players are present. Otherwise a ready player sees
                    // "waiting for players".
                    if (isReady != null && isReady && ownSeat.isReady()) {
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
            // ownUserName holds the host's name, set from snapshot or host change. A non-empty
            // value means a host exists, so the "waiting for host" text is shown.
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
        if (roomState == RoomState.STARTING) {
            statusImage.setDrawable(
                    new TextureRegionDrawable(TextureManager.get().startingText));
            statusImage.setSize(TextureManager.get().startingText.getRegionWidth(),
                    TextureManager.get().startingText.getRegionHeight());
            showStatusImage();
            hideTimer();
            // The start countdown length comes from the config store, not from the event.
            scoreCounter.start(session.get(ConfigStore.class).getStartCountdown());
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

    RoomState roomState;

    private void onRoomStarting(RoomStartingEvent started) {
        roomState = RoomState.STARTING;
        updateStatus();
    }

    private void onRoomPlaying(RoomPlayingEvent roundBegin) {
        roomState = RoomState.PLAYING;
        updateStatus();
    }

    private void onRoomWaiting(RoomWaitingEvent updateRoom) {
        roomState = RoomState.WAITING;
        updateStatus();
    }

    /**
     * Copies the cards into a new list before handing them to the seat.
     */
    private void onCardsRevealed(CardsRevealedEvent roomInfo) {
        SoundManager.get().playCardReveal();
        findSeat(roomInfo.getPlayer().getSeatId().intValue()).showCards(new ArrayList(roomInfo.getPlayer().getCards()));
    }

    private void onChuongCards(ChuongCardsEvent roomInfo) {
        SoundManager.get().playCardReveal();
        findSeat(roomInfo.getPlayer().getSeatId().intValue()).showChuongCards(new ArrayList(roomInfo.getPlayer().getCards()));
    }

    /**
     * Marks the round as finished, so later balance updates are applied with gameFinished = true.
     * It reveals hands from the round result, or auto-reveals unready seats when the result
     * carries no players. The pot goes to the winner seat. It then shows the result timer and
     * clears side bet totals.
     */
    private void onRoundEnded(RoundEndedEvent roundEnd) {
        gameFinished = true;
        System.out.println("finish");
        SoundManager.get().playRoundEnd();
        roomState = RoomState.ENDED;
        if (roundEnd.getPlayers() != null && roundEnd.getPlayers().size() > 0) {
            for (PlayerInfo info : roundEnd.getPlayers()) {
                SeatView seat = findSeat(info.getSeatId().intValue());
                if (seat != null && !seat.isReady()) {
                    seat.revealCards();
                }
                seat.showCards(CardMapper.toCardViews(info.getCards()));
            }
        } else {
            for (PlayerInfo seatInfo : allSeats) {
                SeatView seat = findSeat(seatInfo.getSeatId().intValue());
                if (!seat.isReady() && config.isAutoReveal()) {
                    seat.revealCards();
                }
            }
        }
        if (ownSeat.isVisible() && !ownSeat.isReady() && config.isAutoReveal()) {
            ownSeat.revealCards();
        }
        if (roundEnd.getWinnerSeat() != null) {
            // The pot amount is read before clear() resets it.
            findSeat(roundEnd.getWinnerSeat().intValue()).collectPot((int) tableCounter.getAmount());
            tableCounter.clear();
        }
        hideTimer();
        showTimer("Kết thúc\nván", (long) config.getResultTime());
        betTotals.clear();
        incrementPlayedCount();
    }

    private void incrementPlayedCount() {
        if (session.get(ProfileData.class).getPlayStats() != null) {
            PlayStats gamePlay = session.get(ProfileData.class).getPlayStats();
            if (gamePlay.getGamesPlayed() != null) {
                gamePlay.setGamesPlayed(Integer.valueOf(gamePlay.getGamesPlayed().intValue() + 1));
            } else {
                gamePlay.setGamesPlayed(Integer.valueOf(1));
            }
            ProfileData discover = session.get(ProfileData.class);
            discover.setPlayStats(gamePlay);
            session.put(ProfileData.class, discover);
        }
    }

    /**
     * Starts the card squeeze phase. Empty seats are hidden, non-participating seats get a zero
     * side bet marker, and each active seat is dealt from the same card list through a zero-delay
     * action, so dealing runs on the next stage act.
     */
    private void onSqueezeStarted(SqueezeStartedEvent startBets) {
        startButton.remove();

        SoundManager.get().playSqueeze();

        roomState = RoomState.PLAYING;
        if (roomState == RoomState.PLAYING) {
            for (SeatView seat : seatViews) {
                if (seat.getAccount() == null) {
                    seat.setVisible(false);
                }
                seat.clearCards();
            }
        }
        ownSeat.hideBetControls();
        ownSeat.hideReadyButton();
        hideTimer();
        updateStatus();
        showTimer("Nặn bài", (long) config.getSqueezeTime());
        List<SeatView> seats = getActiveSeats();
        for (SeatView seat : seats) {
            if (seat.isParticipating() != null && !seat.isParticipating()) {
                seat.showSideBet(0, false);
            }
        }
        // A single shared copy is passed to every DealCardsAction.
        ArrayList cards = new ArrayList<>(startBets.getCards());
        for (SeatView seat : seats) {
            seat.clearCards();
            seat.getAvatar().setSelected(false);
            if (ownSeat != null) {
                ownSeat.setBetEnabled(false);
            }

            seat.addAction(Actions.delay(
                    0 * 0.3F,
                    Actions.run(new DealCardsAction(this, seat, cards)))
            );
        }
    }

    private void showTimer(String action, long timeout) {
        timerView.setTitle(action);
        timerView.setDuration(timeout);
        timerView.setVisible(true);
    }

    /**
     * Shows the points in compact form, then refreshes them every 2 s through a forever action.
     */
    private void refreshNameLabel() {
        if (nameLabel != null && session.get(UserProfile.class) != null && session.get(UserProfile.class).getPoints() != null) {
            nameLabel.setValue(context.get(MoneyFormatter.class).formatCompact(session.get(UserProfile.class).getPoints().intValue()));
            nameLabel.addAction(Actions.forever
                    (Actions.delay(2F, Actions.run(new RefreshPointsAction(this))))
            );
        }
    }

    /**
     * Returns a value in [min, max] inclusive. When max - min fits in an int below
     * Integer.MAX_VALUE, this is a single nextInt(diff + 1). Otherwise, when the range wraps or
     * spans every int value, it draws full-range ints until one lands in range. Example: min -2^31
     * and max 2^31-1 overflow diff to -1, so the loop is used.
     */
    int randomBetween(int min, int max, Random rng) {
        if (min > max) {
            throw new IllegalArgumentException(
                    "min > max? [" + min + ", " + max + "]."
            );
        }

        final int diff = max - min;
        if (diff >= 0 && diff != Integer.MAX_VALUE) {
            return min + rng.nextInt(diff + 1);
        }

        int i;
        do {
            i = rng.nextInt();
        } while (i < min || i > max);
        return i;
    }

    /**
     * Seats with id -1 were not bound by arrangeSeats and are skipped.
     */
    private List<SeatView> getActiveSeats() {
        List<SeatView> activeSeats = new ArrayList<>();
        for (SeatView seat : seatViews) {
            if (seat.getSeatId() == -1) {
                continue;
            }

            activeSeats.add(seat);
        }
        return activeSeats;
    }

    private void onBetPlaced(BetPlacedEvent cardDrawn) {
        SeatView seat = findSeat(cardDrawn.getSeatId());
        if (cardDrawn.getAmount() != null) {
            seat.setBet(cardDrawn.getAmount().intValue(), chuongMode);
        } else {
            seat.setBet(getBaseBet(), chuongMode);
        }
    }

    /**
     * A Chuong bid with no amount defaults to 5x the base bet. The pot always shows 5x the base
     * bet after any bid, whatever the amount.
     */
    private void onChuongBet(ChuongBetEvent betPlaced) {
        SeatView seat = findSeat(betPlaced.getSeatId());
        if (seat != null) {
            if (betPlaced.getAmount() != null) {
                seat.setChuongBet(betPlaced.getAmount().intValue(), chuongMode);
            } else {
                seat.setChuongBet(getBaseBet() * 5, chuongMode);
            }
        }
        tableCounter.setVisible(true);
        tableCounter.setAmount(getBaseBet() * 5);
    }

    /**
     * Offers the own player a side bet against the given seat. The upper choice is half of the
     * smaller spare balance of the two players. Spare balance is the balance minus 2x base bet,
     * minus 2x what that seat already has in betTotals. Example: base 1000, the other seat has
     * 50000 and the own seat has 30000, with no earlier side bets. Spare amounts are 48000 and
     * 28000, so the result is 14000, rounded down to 14000. The result is never below the base
     * bet.
     */
    private void onSideBetOffer(SideBetOfferEvent raiseRequest) {
        int selectedSeatId = raiseRequest.getSeatId();
        int baseBet = getBaseBet();
        Long allowedDouble = findSeat(selectedSeatId).getAccount().getBalance().getGold();
        // Gold is used when present, and coin otherwise.
        int playerBaseAllowance =
                (int) (allowedDouble == null ? findSeat(selectedSeatId).getAccount().getBalance().getCoin() : allowedDouble).longValue() - baseBet * 2;
        if (betTotals.containsKey(selectedSeatId)) {
            playerBaseAllowance -= betTotals.get(selectedSeatId) * 2;
        }
        Long ownDoubleAllowance = findSeat(ownSeat.getSeatId()).getAccount().getBalance().getGold();
        int ownBaseAllowance =
                (ownDoubleAllowance == null ? findSeat(ownSeat.getSeatId()).getAccount().getBalance().getCoin() : ownDoubleAllowance).intValue() - baseBet * 2;
        if (betTotals.containsKey(ownSeat.getSeatId())) {
            ownBaseAllowance -= betTotals.get(ownSeat.getSeatId()) * 2;
        }
        // Halved because a side bet is counted twice in betTotals (once for each side), so a stake
        // of x consumes 2x of the spare balance.
        int maxBaseBet = (playerBaseAllowance > ownBaseAllowance) ? ownBaseAllowance / 2 : playerBaseAllowance / 2;
        maxBaseBet = roundDown(maxBaseBet);
        // The minimum offer is the base bet, even when the spare balance is negative.
        maxBaseBet = maxBaseBet < baseBet ? baseBet : maxBaseBet;
        List<Integer> availableBets = Arrays.asList(baseBet, maxBaseBet);
        ownSeat.showSideBetOffer(availableBets, selectedSeatId);
    }

    /**
     * If the own player made the request, it is shown on the target seat. Otherwise it is shown on
     * the requester's seat.
     */
    private void onSideBetRequest(SideBetRequestEvent playerBet) {
        int seatId = playerBet.getFromSeat();
        if (ownSeat != null && ownSeat.getSeatId() == seatId) {
            findSeat(playerBet.getToSeat()).requestSideBet(seatId, playerBet.getAmount());
        } else {
            findSeat(seatId).requestSideBet(seatId, playerBet.getAmount());
        }
    }

    /**
     * Handles the answer to a side bet between fromSeat and toSeat. The toast text depends on
     * whether the own player was the target. On acceptance, betTotals grows by 2x the amount for
     * both seats, and the side bet options are recomputed because the spare balance has shrunk. On
     * refusal, betTotals is not changed.
     */
    private void onSideBetResult(SideBetResultEvent betResponse) {
        int seatId = betResponse.getToSeat();
        if (betResponse.isAccepted()) {
            if (ownSeat != null) {
                if (ownSeat.getSeatId() == seatId) {
                    toaster.show("Đã đồng ý cược biên với " +
                            findSeat(betResponse.getFromSeat()).getDisplayName() + ".\nSố Vàng: "
                            + Services.get().resolve(MoneyFormatter.class).format(betResponse.getAmount()), 3.0F);
                    findSeat(betResponse.getFromSeat()).showSideBet(betResponse.getAmount(), true);
                } else {
                    findSeat(seatId).showSideBet(betResponse.getAmount(), true);
                    toaster.show("Đã đồng ý cược biên với " +
                                    findSeat(betResponse.getToSeat()).getDisplayName() + ".\nSố Vàng: "
                                    + Services.get().resolve(MoneyFormatter.class).format(betResponse.getAmount()),
                            3.0F);
                    findSeat(betResponse.getFromSeat()).showSideBet(betResponse.getAmount(), true);
                }
            }
            // Each accepted side bet is recorded as 2x the stake for each party.
            // updateSideBetOptions and onSideBetOffer subtract it as 2x again when computing what
            // is left.
            if (betTotals.containsKey(seatId)) {
                int newTotal = betTotals.get(seatId) + (betResponse.getAmount() * 2);
                betTotals.put(seatId, newTotal);
            } else {
                betTotals.put(seatId, (betResponse.getAmount() * 2));
            }
            if (betTotals.containsKey(betResponse.getFromSeat())) {
                int newTotal = betTotals.get(betResponse.getFromSeat()) + (betResponse.getAmount() * 2);
                betTotals.put(betResponse.getFromSeat(), newTotal);
            } else {
                betTotals.put(betResponse.getFromSeat(), (betResponse.getAmount() * 2));
            }

            if (ownSeat != null && !ownSeat.isDealer() && ownSeat.isVisible()) {
                updateSideBetOptions();
            }
        } else {
            if (ownSeat != null) {
                if (ownSeat.getSeatId() == seatId) {
                    findSeat(betResponse.getFromSeat()).showSideBet(betResponse.getAmount(), false);
                    toaster.show("Đã từ chối cược biên với " +
                            findSeat(betResponse.getFromSeat()).getDisplayName() + ".\nSố Vàng: "
                            + Services.get().resolve(MoneyFormatter.class).format(betResponse.getAmount()), 3.0F);
                    findSeat(betResponse.getFromSeat()).showSideBet(betResponse.getAmount(), true);
                } else {
                    findSeat(seatId).showSideBet(betResponse.getAmount(), false);
                    toaster.show(findSeat(betResponse.getToSeat()).getDisplayName() + " đã từ chối cược biên với bạn." +
                                    "\nSố Vàng: "
                                    + Services.get().resolve(MoneyFormatter.class).format(betResponse.getAmount()),
                            3.0F);
                    findSeat(betResponse.getFromSeat()).showSideBet(betResponse.getAmount(), true);
                }
            }
        }
    }

    /**
     * Opens betting. Every non-dealer gets the base bet as its default stake. Side bet buttons
     * appear only when the own player is seated and is not the dealer. The pot starts at 0. The
     * background spin runs for the betting duration and is then stopped by StopSpinAction.
     */
    private void onBettingStarted(BettingStartedEvent roundStart) {
        roomState = RoomState.PLAYING;

        SoundManager.get().playBetting();
        betTotals.clear();
        if (ownPlayer != null) {
            rootGroup.addActor(startButton);
        }
        for (SeatView seat : seatViews) {
            seat.clearCards();
            seat.getAvatar().setSelected(false);
            seat.prepareForBetting();
            if (!seat.isDealer()) {
                seat.setBet(getBaseBet(), chuongMode);
            }
            if (ownSeat != null && !ownSeat.isDealer() && seat.getAccount() != null && ownSeat.isVisible()) {
                seat.showSideBetButton();
                updateSideBetOptions();
            }
            if (seat.getAccount() == null) {
                seat.setVisible(false);
            }
        }
        hideTimer();
        tableCounter.setVisible(true);
        tableCounter.setAmount(0);
        showTimer("Đặt cược", (long) roundStart.getDuration());
        updateStatus();

        if (background != null) {
            background.addAction(Actions.parallel(
                    Actions.forever(Actions.run(new SpinBackgroundAction(this))),
                    Actions.delay(roundStart.getDuration(), Actions.run(new StopSpinAction(this)))));
        }
    }

    /**
     * Computes the largest side bet the own player may offer. It starts at 20x the base bet. It is
     * capped by half of the own remaining balance, which is the balance minus 2x this seat's
     * betTotals entry. It is then capped by half of the dealer's balance after reserving 2x the
     * base bet for each other seat. Example: base 100, own balance 3000, no earlier bets. The
     * start is 2000, and since 3000 < 4000 the cap becomes 1500. A dealer with 5000 and 4 seats
     * leaves 4600, so 1500 stands and rounds down to 1000.
     */
    private void updateSideBetOptions() {
        int baseBet = getBaseBet();
        int selectedSeatId = ownSeat.getSeatId();
        Long mainAllowance;
        // The balance field is chosen by the room's money type, which bindSeat used to fill only
        // one of gold and coin.
        if (session.get(RoomInfo.class).getMoneyType().intValue() == CoinKind.COIN.getId()) {
            mainAllowance = findSeat(selectedSeatId).getAccount().getBalance().getCoin();
        } else {
            mainAllowance = findSeat(selectedSeatId).getAccount().getBalance().getGold();
        }

        int playerBaseAllowance = baseBet * 20;
        if (betTotals.containsKey(selectedSeatId)) {
            if (mainAllowance - (betTotals.get(selectedSeatId) * 2) < (playerBaseAllowance * 2)) {
                playerBaseAllowance
                        = (int) (mainAllowance
                        - (betTotals.get(selectedSeatId) * 2)) / 2;
            }
        } else {
            if (mainAllowance < (playerBaseAllowance * 2)) {
                playerBaseAllowance = (int) (long) mainAllowance / 2;
            }
        }

        if (currentTurnSeat != null) {
            PlayerView dealerSeat = findSeat(currentTurnSeat.intValue());
            if (dealerSeat != null) {
                Long dealerAllowance;
                if (session.get(RoomInfo.class).getMoneyType().intValue() == CoinKind.COIN.getId()) {
                    dealerAllowance = dealerSeat.getAccount().getBalance().getCoin();
                } else {
                    dealerAllowance = dealerSeat.getAccount().getBalance().getGold();
                }
                // Counts the seats currently bound in seatsByName, which include the own seat and
                // the dealer. The "- 2" excludes those two from the reservation.
                int seatCount = seatsByName.values().size();
                Long dealerBaseAllowance = dealerAllowance - (seatCount - 2) * baseBet * 2;
                if ((playerBaseAllowance * 2) > dealerBaseAllowance) {
                    playerBaseAllowance = dealerBaseAllowance.intValue() / 2;
                }
            }
        }
        playerBaseAllowance = roundDown(playerBaseAllowance);
        // The result is never below the base bet. The two list entries are the lower and upper
        // options shown to the player.
        playerBaseAllowance = playerBaseAllowance < baseBet ? baseBet : playerBaseAllowance;
        List<Integer> availableBets = Arrays.asList(baseBet, playerBaseAllowance);
        ownSeat.showSideBetOptions(availableBets, false);
    }

    // Rounds down to the nearest thousand, hundred or ten depending on magnitude.
    private static int roundDown(int range) {
        if (range / 1000 > 0) {
            return (range / 1000) * 1000;
        }
        if (range / 100 > 0) {
            return (range / 100) * 100;
        }
        return (range / 10) * 10;
    }

    /**
     * Dealer handover. All seats are cleared of cards and dealer marks before setDealer marks the
     * new dealer and stores it in currentTurnSeat.
     */
    private void onDealerChanged(DealerChangedEvent played) {
        roomState = RoomState.PLAYING;
        if (roomState == RoomState.PLAYING) {
            for (SeatView seat : seatViews) {
                if (seat.getAccount() == null) {
                    seat.setVisible(false);
                }
                seat.setDealer(false);
                seat.clearCards();
            }
        }
        int seatId = played.getSeatId();
        currentTurnSeat = seatId;
        for (SeatView seat : seatViews) {
            seat.setDealer(false);
        }

        updateStatus();
        setDealer(Integer.valueOf(seatId));

        SeatView seat = findSeat(seatId);
        if (seat != null) {
            toaster.show("Chuyển chương cho người chơi " + seat.getPlayerName(), 3.0F);
        }
    }

    /**
     * Chuong showdown. Candidate seats get their cards from the event. ChuongResultAction runs 2 s
     * before the showdown timer ends, so a showdown time below 2 runs it at once.
     */
    private void onShowdown(ChuongShowdownEvent chuongStarted) {
        SoundManager.get().playShowdown();
        roomState = RoomState.PLAYING;
        if (roomState == RoomState.PLAYING) {
            for (SeatView seat : seatViews) {
                if (seat.getAccount() == null) {
                    seat.setVisible(false);
                }
            }
        }
        hideTimer();
        updateStatus();
        List<SeatView> activeSeats = getActiveSeats();
        List<PlayerInfo> validSeats = chuongStarted.getPlayers();
        currentTurnSeat = chuongStarted.getDealerSeat();
        for (SeatView seat : activeSeats) {
            seat.clearCards();
            seat.getAvatar().setSelected(false);
            if (seat.isChuongCandidate()) {
                PlayerInfo playerSeat = findPlayer(validSeats, seat.getSeatId());
                if (playerSeat != null) {
                    ArrayList dealCards = new ArrayList<>(playerSeat.getCards());
                    seat.addAction(Actions.delay(
                            0 * 0.2F,
                            Actions.run(new ShowChuongCardsAction(this, seat, dealCards))
                    ));
                }
            }
        }

        int showDelay = config.getShowdownTime();

        showTimer("Thi\nChương", (long) showDelay);

        stage.addAction(Actions.delay(showDelay - 2, Actions.run(new ChuongResultAction(this, chuongStarted))));
    }

    private PlayerInfo findPlayer(List<PlayerInfo> seatInfos, int seatId) {
        for (PlayerInfo seatInfo : seatInfos) {
            if (seatInfo.getSeatId().intValue() == seatId) {
                return seatInfo;
            }
        }
        return null;
    }

    /**
     * Joins are applied only while waiting or starting. In other states the player list is rebuilt
     * later by a snapshot or a round reset.
     */
    private void onPlayerJoined(PlayerJoinedEvent joinRoom) {
        switch (roomState) {
            case WAITING:
            case STARTING: {
                allSeats.add(joinRoom.getPlayer());
                for (PlayerInfo updateSeat : allSeats) {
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
     * ownUserName is set to the host's name here, then the host seat is flagged and re-laid out.
     */
    private void onHostChanged(HostChangedEvent rejoinRoom) {
        for (PlayerInfo seatInfo : allSeats) {
            if (seatInfo.getSeatId().intValue() == rejoinRoom.getSeatId()) {
                ownUserName = seatInfo.getName();
            }
        }
        for (PlayerInfo updateSeat : allSeats) {
            if (ownUserName.equalsIgnoreCase(updateSeat.getName())) {
                getSeatByName(ownUserName).setHost(true);
                updateSeat.setReady(Boolean.valueOf(true));
                arrangeSeats();
                updateStatus();
                break;
            }
        }
    }

    /**
     * If the leaving player is the own seat, the rest of the events are returned so the caller can
     * handle them outside this screen. Others are removed from the list only while waiting,
     * starting or restarting. A dealer who leaves clears all dealer marks.
     */
    private List<GameEvent> onPlayerLeft(PlayerLeftEvent leaveRoom, List<GameEvent> events) {
        PlayerInfo leavingPlayer = leaveRoom.getPlayer();
        SeatView ownSeatView = getSeatByName(accountDetails.getUsername());
        if (ownSeatView != null && ownSeatView.getSeatId() == leavingPlayer.getSeatId().intValue()) {
            return events.subList(events.indexOf(leaveRoom), events.size());
        } else {
            switch (roomState) {
                case WAITING:
                case STARTING:
                case RESTARTING: {
                    Iterator<PlayerInfo> iterator = allSeats.iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().getSeatId() == leavingPlayer.getSeatId()) {
                            iterator.remove();
                            break;
                        }
                    }
                    if (findSeat(leavingPlayer.getSeatId().intValue()).isDealer()) {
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

    private void onPlayerReady(PlayerReadyEvent autoReady) {
        Integer seatId = autoReady.getPlayer().getSeatId();
        if (seatId != null) {
            SeatView seat = findSeat(seatId.intValue());
            if (seat != null && !seat.isReady()) {
                seat.markReady();
            }
            for (PlayerInfo seatInfo : allSeats) {
                if (seatInfo.getSeatId().intValue() == seatId.intValue()) {
                    seatInfo.setReady(true);
                }
            }
        }
    }

    private void onAutoStart(AutoStartEvent autoStart) {
        ownSeat.startAuto();
    }

    private void onPlayerUnready(PlayerUnreadyEvent notReady) {
        Integer seatId = notReady.getPlayer().getSeatId();
        if (seatId != null) {
            SeatView seat = findSeat(seatId.intValue());
            if (seat != null) {
                seat.clearReady();
            }
        }
    }

    private void onRoomUpdate(RoomUpdateEvent roomUpdate) {
    }

    /**
     * Rebuilds the table for a new round from the event's player list. The dealer comes from the
     * event, or else stays the previous currentTurnSeat.
     */
    private void onRoundReset(RoundResetEvent updateRoomState) {
        gameFinished = false;
        rankingPanel.remove();
        roomState = RoomState.WAITING;
        for (SeatView seat : seatsByName.values()) {
            seat.reset();
        }

        allSeats.clear();
        allSeats.addAll(updateRoomState.getPlayers());
        // The host (ownUserName) is always treated as ready.
        for (PlayerInfo seatInfo : allSeats) {
            if (ownUserName != null && ownUserName.equalsIgnoreCase(seatInfo.getName())) {
                seatInfo.setReady(Boolean.valueOf(true));
            }
        }
        tableCounter.setVisible(false);
        tableCounter.clear();
        resetSeats();
        arrangeSeats();
        if (updateRoomState.getDealerSeat() != null) {
            setDealer(updateRoomState.getDealerSeat());
        } else {
            setDealer(currentTurnSeat);
        }
        hideTimer();
        coinPayout.reset();

        updateStatus();
        stopSeatEffects();
        betTotals.clear();
    }

    private void stopSeatEffects() {
        for (SeatView seat : seatsByName.values()) {
            seat.effects.stop();
        }
    }

    /**
     * Recurses into groups, so only leaf actors have their actions cleared. Group actors keep
     * their own actions.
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
     * Full reset when the screen is shown. State is set to ENDED so that arrangeSeats shows every
     * seat and updateStatus picks the spectator or idle branch. currentTurnSeat is cleared so that
     * no dealer survives.
     */
    private void resetTable() {
        clearAllActions(stage.getActors());

        context.get(ChatPanel.class).clearMessages();

        roomState = RoomState.ENDED;
        for (SeatView seat : seatsByName.values()) {
            seat.reset();
        }

        allSeats.clear();
        tableCounter.setVisible(false);
        tableCounter.clear();
        resetSeats();
        arrangeSeats();

        currentTurnSeat = null;
        hideTimer();
        coinPayout.reset();

        updateStatus();
        gameFinished = false;

        stopSeatEffects();
        betTotals.clear();
    }

    /**
     * Restores the whole table from a server snapshot, for example after a join or reconnect.
     * Order matters: seats are reset and the dealer is set before arrangeSeats, so bindSeat can
     * mark the dealer. Bets, cards and timers are then applied to the bound seats. In-progress
     * states show the timer of the current phase. Later timer checks override earlier ones, so the
     * last present phase wins.
     */
    private void onSnapshot(RoomSnapshot stateProto) {
        roomState = stateProto.getState();

        roomSettings = stateProto.getSettings();
        chuongMode = GameMode.fromValue(roomSettings.getMode());
        Integer ownSeatId = roomSettings.getHostSeat();

        updateBetLabels(roomSettings.getBet());
        allSeats.clear();
        allSeats.addAll(stateProto.getPlayers());
        for (PlayerInfo seatInfo : allSeats) {
            if (ownSeatId != null && seatInfo.getSeatId() == ownSeatId) {
                ownUserName = seatInfo.getName();
            }
            if (ownUserName != null && ownUserName.equalsIgnoreCase(seatInfo.getName())) {
                seatInfo.setReady(Boolean.valueOf(true));
            }
        }

        resetSeats();
        setDealer(stateProto.getDealerSeat());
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
                if (stateProto.getTimers() != null) {
                    RoundTimers durations = stateProto.getTimers();
                    hideTimer();
                    if (durations.getBetTime() != null) {
                        // When the own seat has no bet yet, betting controls are reopened for all
                        // seats.
                        if (stateProto.getBets() != null && !stateProto.getBets().containsKey(ownSeat.getSeatId())) {
                            for (SeatView seat : seatViews) {
                                seat.prepareForBetting();
                            }
                        }

                        hideTimer();
                        showTimer("Đặt cược", (long) durations.getBetTime().intValue());
                    }
                    if (durations.getSqueezeTime() != null) {
                        hideTimer();
                        showTimer("Nặn bài", (long) durations.getSqueezeTime().intValue());
                        if (stateProto.getOwnCards() != null) {
                            ArrayList startDeals = new ArrayList<>(stateProto.getOwnCards());
                            ownSeat.showOwnCards(startDeals);
                        }
                    }
                    if (durations.getChuongTime() != null) {
                        ownSeat.showMessage("Chia Chương");
                        hideTimer();
                        showTimer("Chia chương", (long) durations.getChuongTime().intValue());
                    }
                    if (durations.getResultTime() != null) {
                        hideTimer();
                        showTimer("Kết thúc", (long) durations.getResultTime().intValue());
                    }
                }

                if (stateProto.getChuongBidders() != null) {
                    for (Integer betSeatId : stateProto.getChuongBidders()) {
                        findSeat(betSeatId.intValue()).setChuongBet(getBaseBet() * 5, GameMode.ChoiChuong);
                    }
                    // The pot is 5x the base bet for each Chuong bidder. For example, base 1000
                    // with 3 bidders gives 15000.
                    tableCounter.setAmount(stateProto.getChuongBidders().size() * getBaseBet() * 5);
                    tableCounter.setVisible(true);
                }

                if (stateProto.getResults() != null) {
                }
                if (stateProto.getBets() != null) {
                    // Default base bets are applied first, then overridden by the per-seat amounts
                    // in the snapshot.
                    for (SeatView seat : seatsByName.values()) {
                        if (!seat.isDealer()) {
                            seat.setBet(getBaseBet(), chuongMode);
                        }
                    }
                    for (Map.Entry<Integer, Integer> bet : stateProto.getBets().entrySet()) {
                        SeatView seat = findSeat(bet.getKey().intValue());
                        if (seat != null && bet.getValue() != null) {
                            seat.setBet(bet.getValue().intValue(), chuongMode);
                        }
                    }
                }
                if (stateProto.getOwnCards() != null) {
                }
                if (stateProto.getShownCards() != null) {
                    for (Map.Entry<Integer, List<Card>> sortedCard
                            : stateProto.getShownCards().entrySet()) {
                        List<Card> cards = sortedCard.getValue();
                        SeatView seat = findSeat(sortedCard.getKey().intValue());
                        ArrayList finalDealCards = new ArrayList<>(cards);
                        if (seat != null) {
                            seat.showCards(finalDealCards);
                        }
                    }
                }
                if (stateProto.getSortedCards() != null) {
                    for (Map.Entry<Integer, List<Card>> sortedCardProto
                            : stateProto.getSortedCards().entrySet()) {
                        List<Card> cards = sortedCardProto.getValue();
                        SeatView seat = findSeat(sortedCardProto.getKey().intValue());
                        ArrayList finalDealCards = new ArrayList<>(cards);
                        if (seat != null) {
                            seat.showSortedCards(finalDealCards);
                        }
                    }
                }
                // Set again after cards are drawn, because arrangeSeats and the bet steps can
                // clear dealer marks.
                if (stateProto.getDealerSeat() != null) {
                    setDealer(stateProto.getDealerSeat());
                }

                if (chuongMode == GameMode.ChoiChuong && getOwnName() != null && !ownSeat.isBetLocked() && !ownSeat.isSideBetDone()
                        && ownSeat.getAccount() != null) {
                    updateSideBetOptions();
                }
                break;
            default:
                break;
        }
        updateStatus();
    }

    /**
     * Clears every dealer mark, then marks the seat. currentTurnSeat is updated even when no seat
     * is bound to that id, and a null id leaves currentTurnSeat unchanged.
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
     * Returns 0 until the first snapshot supplies room settings.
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
     * Maps the sorted player list onto the fixed clock seats and rebuilds both static lookup maps.
     * Every seat is first cleared (seat id -1, no dealer, no account, no cards), so a seat that
     * receives no player stays empty. When the own player is present, it always sits in ownSeat
     * and the others are placed by their index after it. Otherwise the layout is a fixed table
     * keyed on player count.
     */
    private void arrangeSeats() {
        // Sorting first keeps the seat order the same on every client for the same player set. The
        // index search below depends on this order.
        Collections.sort(allSeats, seatComparator);
        ownPlayer = null;
        // Ends as the index of the own player in the sorted list. It is left equal to
        // allSeats.size() when the own player is absent, but it is only read in the branch where
        // ownPlayer was found.
        int seatIndex = 0;
        for (PlayerInfo seatInfo : allSeats) {
            if (seatInfo.getName().equals(accountDetails.getUsername())) {
                ownPlayer = seatInfo;
                break;
            }
            seatIndex++;
        }
        for (SeatView seat : seatViews) {
            if (roomState == RoomState.PLAYING) {
                if (seat.getAccount() == null) {
                    seat.setVisible(false);
                } else {
                    seat.setVisible(true);
                }
            } else {
                seat.setVisible(true);
            }
        }
        // Both maps are static, so every screen instance shares them. findSeat and getSeatById
        // only see the seats bound after this point.
        seatsByName.clear();
        seatsById.clear();
        seatAt12.setSeatId(-1);
        seatAt2.setSeatId(-1);
        seatAt3.setSeatId(-1);
        seatAt4.setSeatId(-1);
        seatAt6.setSeatId(-1);
        seatAt8.setSeatId(-1);
        seatAt9.setSeatId(-1);
        seatAt10.setSeatId(-1);
        ownSeat.setSeatId(-1);
        seatAt12.setDealer(false);
        seatAt2.setDealer(false);
        seatAt3.setDealer(false);
        seatAt4.setDealer(false);
        seatAt6.setDealer(false);
        seatAt8.setDealer(false);
        seatAt9.setDealer(false);
        seatAt10.setDealer(false);
        ownSeat.setDealer(false);
        seatAt12.setAccount((Account) null);
        seatAt2.setAccount((Account) null);
        seatAt3.setAccount((Account) null);
        seatAt4.setAccount((Account) null);
        seatAt6.setAccount((Account) null);
        seatAt8.setAccount((Account) null);
        seatAt9.setAccount((Account) null);
        seatAt10.setAccount((Account) null);
        ownSeat.setAccount((Account) null);
        // The 6 o'clock seat and ownSeat take the same bottom position. Hiding both here lets the
        // branch below show exactly one of them.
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
        if (ownPlayer != null) {
            ownSeat.setVisible(true);
            ownSeat.setAccount(accountDetails);
            ownSeat.setProfile(userProfile);
            ownSeat.getAvatar().setOccupied(true);
            ownSeat.setSeatId(ownPlayer.getSeatId().intValue());
            seatsByName.put(ownPlayer.getName(), ownSeat);
            seatsById.put(ownPlayer.getId(), ownSeat);

            if (currentTurnSeat != null && ownSeat.getSeatId() == currentTurnSeat.intValue()) {
                ownSeat.setDealer(true);
            } else {
                ownSeat.setDealer(false);
            }
            if (ownUserName != null && ownUserName.equalsIgnoreCase(ownSeat.getPlayerName())) {
                ownSeat.setHost(true);
            }
            if (roomState == RoomState.WAITING) {
                if (!ownSeat.isReady() && !ownUserName.equalsIgnoreCase("")) {
                    ownSeat.showReadyButton();
                } else {
                    ownSeat.hideReadyButton();
                }

                if (ownPlayer.hasConfirmedReady() && !ownSeat.isReady()) {
                    ownSeat.markReady();
                }
            }
            // Other players are placed clockwise, starting with the one after the own player.
            switch (allSeats.size()) {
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
                default:
                    break;
            }
        } else {
            // A spectator sees the bottom seat as an empty avatar. That seat is only taken when
            // there are 7 players.
            seatAt6.setVisible(true);
            seatAt6.getAvatar().setVacant(true);
            Iterator<PlayerInfo> iterator = allSeats.iterator();
            // Each case takes exactly allSeats.size() items from the iterator, so every next()
            // call has an element. Counts above 7 or of 0 bind nothing.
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
     * Builds a fresh Account from the PlayerInfo snapshot rather than reusing a shared one.
     * Balance goes into gold or coin according to the room's money type, and the other currency is
     * set to 0. With no money the Balance is left unset.
     */
    private void bindSeat(PlayerInfo seatInfo, SeatView seat) {
        seat.setVisible(true);
        Account seatAccount = new Account(seatInfo.getName());
        seatAccount.setAvatar(seatInfo.getAvatar());
        seatAccount.setLevel(seatInfo.getLevel());
        seatAccount.setExperience(seatInfo.getExperience());
        seatAccount.setDisplayName(seatInfo.getDisplayName());
        if (seatInfo.getMoney() != null) {
            if (session.get(RoomInfo.class).getMoneyType().intValue() == CoinKind.GOLD.getId()) {
                seatAccount.setBalance(new Balance(seatInfo.getMoney(), Long.valueOf(0L), 0L));
            } else {
                seatAccount.setBalance(new Balance(Long.valueOf(0L), seatInfo.getMoney(), 0L));
            }
        }

        seat.getAvatar().setOccupied(true);
        seat.setAccount(seatAccount);
        seat.setSeatId(seatInfo.getSeatId().intValue());
        if (currentTurnSeat != null && seat.getSeatId() == currentTurnSeat.intValue()) {
            seat.setDealer(true);
        } else {
            seat.setDealer(false);
        }
        if (ownUserName != null && ownUserName.equalsIgnoreCase(seat.getPlayerName())) {
            seat.setHost(true);
        }
        // Registering under both name and id keeps getSeatByName and getSeatById in step with
        // findSeat. All three lookups miss for seats that were not bound.
        seatsByName.put(seatInfo.getName(), seat);
        seatsById.put(seatInfo.getId(), seat);
        // Ready marks from the server are shown only while waiting. In other states the ready flag
        // has no visible meaning.
        if (roomState == RoomState.WAITING && seatInfo.hasConfirmedReady() && !seat.isReady()) {
            seat.markReady();
        }
    }

    private void hideTimer() {
        timerView.clearActions();
        timerView.reset();
        timerView.setVisible(false);
        scoreCounter.setVisible(false);
    }

    @Override
    public void render() {
        Gdx.graphics.getGL20().glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.act(Gdx.graphics.getDeltaTime());
        stage.draw();
    }

    protected boolean isWaiting() {
        return roomState == RoomState.WAITING;
    }

    protected List<PlayerInfo> getPlayers() {
        return allSeats;
    }

    protected String getOwnName() {
        return ownSeat.getPlayerName();
    }

    /**
     * Linear scan over the bound seats. It returns null for seat id -1, for unbound ids, and
     * before the first arrangeSeats call. It is static because the seat maps are static.
     */
    public static SeatView findSeat(int seatId) {
        for (SeatView seat : seatsByName.values()) {
            if (seat.getSeatId() == seatId) {
                return seat;
            }
        }
        return null;
    }

    protected SeatView getSeatByName(String playerName) {
        return seatsByName.get(playerName);
    }

    protected SeatView getSeatById(Integer seatId) {
        return seatsById.get(seatId);
    }

    OwnSeatView ownSeat;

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
    public void onPause() {
    }

    private void createStatusImage() {
        statusImage = new Image();
        statusImage.setSize(100, 10);
        statusImage.setPosition((getStage().getWidth() - statusImage.getWidth()) / 2,
                (getStage().getHeight() - statusImage.getHeight()) / 2 - 55);
    }

    /**
     * The countdown badge is placed at the lower right of the status image, which is re-centred on
     * every show.
     */
    private void showStatusImage() {
        statusImage.setPosition((getStage().getWidth() - statusImage.getWidth()) / 2,
                (getStage().getHeight() - statusImage.getHeight()) / 2 - 62);

        scoreCounter.setPosition(statusImage.getX() + statusImage.getWidth() - 40,
                statusImage.getY() - 8);

        this.rootGroup.addActor(statusImage);
    }

    private void createReadyButton() {
        ImageButton.ImageButtonStyle readyButtonStyle = new ImageButton.ImageButtonStyle();
        readyButtonStyle.up = new TextureRegionDrawable(TextureManager.get().readyButtonFrames.get(0));
        readyButton = new ImageButton(readyButtonStyle);
        readyButton.setSize(226, 111);
        readyButton.setPosition((getStage().getWidth() - readyButton.getWidth()) / 2,
                (getStage().getHeight() - readyButton.getHeight()) / 2);
        readyButton.addListener(new ReadyButtonListener(this));
    }

    private void createStartButton() {
        ImageButton.ImageButtonStyle startButtonStyle = new ImageButton.ImageButtonStyle();
        startButtonStyle.up = new TextureRegionDrawable(TextureManager.get().startButton);
        startButton = new ImageButton(startButtonStyle);
        startButton.setSize(TextureManager.get().startButton.getRegionWidth(), TextureManager.get().startButton.getRegionHeight());
        startButton.setPosition((getStage().getWidth() - startButton.getWidth()) / 2,
                getStage().getHeight() / 2 - 80);
        startButton.addListener(new StartButtonListener(this));
    }

    /**
     * Sets the room's currency on every money view and the label text. It reads the money type
     * from RoomInfo, so RoomInfo must already be in the session.
     */
    private void updateBetLabels(Integer betValue) {
        betTitleLabel.setText("BA CÂY");
        if (betValueLabel != null) {
            betValueLabel.setText(context.get(MoneyFormatter.class).format(betValue.intValue()));
        }
        if (tableValueLabel != null && session.get(RoomInfo.class).getMoneyType().intValue() == CoinKind.COIN.getId()) {
            tableValueLabel.setText(String.valueOf(session.get(RoomInfo.class).getTableId()));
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
            tableValueLabel.setText(String.valueOf(session.get(RoomInfo.class).getTableId()));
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

        actionButton8.setMoneyType(session.get(RoomInfo.class).getMoneyType());
        actionButton2.setMoneyType(session.get(RoomInfo.class).getMoneyType());
        actionButton3.setMoneyType(session.get(RoomInfo.class).getMoneyType());
        actionButton4.setMoneyType(session.get(RoomInfo.class).getMoneyType());
        actionButton5.setMoneyType(session.get(RoomInfo.class).getMoneyType());
        actionButton6.setMoneyType(session.get(RoomInfo.class).getMoneyType());
        actionButton7.setMoneyType(session.get(RoomInfo.class).getMoneyType());
        actionButton9.setMoneyType(session.get(RoomInfo.class).getMoneyType());
    }

    protected void addAvatarListener(final PlayerAvatar joinButton) {
        joinButton.addListener(new AvatarClickListener(this, joinButton));
    }

    @Override
    public void detach() {
        rootGroup.remove();
    }

    @Override
    protected Group getRootGroup() {
        return rootGroup;
    }

    boolean initialized;

    @Override
    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public void onUpdated(UserProfile userProfile) {
        this.userProfile = userProfile;
        accountDetails = this.userProfile.getAccount();
    }

    @Override
    public void onCleared() {
        this.userProfile = null;
        accountDetails = null;
    }
}
