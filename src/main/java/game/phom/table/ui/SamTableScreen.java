/*
 * Runs the table screen for the Sâm card game. On the first entry it builds every widget once:
 * five seat panels, the centre card pile, the header, the info strip, the countdowns and the
 * status widgets. After that it turns each batch of server events into seat layout, card and
 * button changes. processStates dispatches each event to a handler. Most handlers update the
 * shared roomState and the players and pendingPlayers lists, then call refreshBalance to seat
 * everyone and rebuild the lookup maps, and updateButtonState to choose the centre status widgets.
 * Some events switch to the lobby or login screen and hand the unprocessed events on.
 */
package game.phom.table.ui;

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
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Align;

import game.ui.BetPanel;
import game.ui.ChipLayer;
import game.app.cards.deck.CardDeck;
import game.core.graphics.card.CardActor;
import game.core.graphics.card.Deck;
import game.app.common.MoneyFormatter;
import game.assets.AnalyticsTracker;
import game.assets.GameAssets;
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
import game.a.d.e.shop.economy.UserInfoEvent;
import game.a.d.e.shop.economy.DataEvent;
import game.a.d.e.shop.economy.IdEvent;
import game.a.d.e.shop.economy.JarExplodedEvent;
import game.a.d.e.shop.economy.JarHistoriesEvent;
import game.a.d.e.shop.economy.LeaderboardListEvent;
import game.a.d.e.shop.economy.TextEvent;
import game.login.LoginType;
import game.login.NettyLoginCommander;
import game.protocol.base.outgoing.OutboundCommands;
import game.ui.hud.FrameGroup;
import game.ui.hud.RankingPanel;
import game.ui.hud.NameLabelGroup;
import game.ui.dialog.DialogManager;
import game.ui.dialog.LoadingSpinner;
import game.ui.dialog.ToastDialog;
import game.screen.state.ScreenMetrics;
import game.screen.state.StageScreen;
import game.screen.state.State;
import game.assets.texture.atlas.AtlasAsset;
import game.cards.logic.CardActorDecorator;
import game.bet.SicBoPanel;
import game.app.core.CoinKind;
import game.app.core.Discard;
import game.app.core.GameType;
import game.app.core.cards.Card;
import game.app.core.cards.Rank;
import game.config.GameConfig;
import game.config.SamConfig;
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
import game.table.commands.TableCommands;
import game.table.model.CardListMessage;
import game.table.model.DealtCardsMessage;
import game.table.model.GameTableState;
import game.table.model.TableMessage;
import game.table.model.messages.ActionIdMessage;
import game.table.model.messages.NoDataMessage;
import game.table.model.messages.PlayedCardsMessage;
import game.table.model.messages.PlayerRankMessage;
import game.table.model.messages.RoundIdMessage;
import game.table.model.messages.SeatIndexMessage;
import game.table.model.messages.TimeoutMessage;
import game.table.model.messages.TurnIndexMessage;
import game.table.seating.PlayerInfo;
import game.table.seating.SeatPosition;
import game.match.result.MatchInfo;
import game.match.result.MatchResult;
import game.match.result.RoomState;
import game.table.view.widget.AnimatedCardActor;
import game.table.view.widget.ResultBanner;
import game.table.view.widget.CountdownTimer;
import game.a.m.e.a.ui.BaseTablePanel;
import game.a.m.e.a.ui.CardTablePanel;
import game.core.sam.view.table.seat.SeatPanel;
import game.loading.ActorFactory;
import game.loading.ButtonFactory;
import game.lobby.home.LobbyScreen;
import game.login2.LoginScreen;
import game.account.ui.RankingPresenter;
import game.account.ui.RoomScreen;
import game.result.ui.ActionButton;
import game.result.ui.ActionHandler;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Also listens for profile changes, so that onUpdate and onClear keep user and playerInfo in step
 * with the session's UserProfile.
 */
public class SamTableScreen extends StageScreen implements Listener<UserProfile> {

	// Seat panels
	private BaseTablePanel topSeat, leftSeat, rightSeat, bottomSeat;
	/**
	 * Panel for the local player. Unlike the opponent panels, it owns the action buttons, the
	 * command sender, the chat layer, the toaster and the dialogs.
	 */
	private CardTablePanel selfSeat;

	// Deck / draw pile area
	CardHand deckView;
	private CardActorDecorator cardRenderer;
	private CountdownView countdownView;
	private ScoreCounter timerView;
	private Label messageLabel;
	private BitmapFont font;

	// State
	PlayerData ownPlayer;
	private PlayerData spectatorPlayer;
	NameLabelGroup ticker;
	private Image emptyImage;
	private Label tableNameLabel;
	private Label stakeLabel;
	private Image backgroundImage;
	private ActionButton playerSlot1;
	private ActionButton playerSlot2;
	private ActionButton playerSlot3;
	private ActionButton playerSlot4;
	private ActionButton playerSlot5;
	private Label currencyLabel;
	private BouncingImage waitingIcon;
	public Button readyButton;
	public Image statusImage;
	public Label statusLabel;
	Label tableTitleLabel;
	RoomState roomState;
	MatchInfo matchInfo;
	private boolean started;
	/**
	 * Orders players and pendingPlayers before each layout, so seat placement depends on this
	 * ordering.
	 */
	protected final Comparator<PlayerData> comparator = new PlayerComparator(this);
	/**
	 * Seated players of the current round. It is replaced by handleDealtCards and
	 * handleTableState, and grows in handleNewUserEnter while the room is waiting or starting.
	 */
	private final List<PlayerData> players = new ArrayList<PlayerData>(4);
	/**
	 * Players who joined while a round was running. They are drawn dimmed or marked, and they are
	 * never registered in the lookup maps.
	 */
	private final List<PlayerData> pendingPlayers = new ArrayList<PlayerData>(4);
	/**
	 * The five ActionHandler badges, one per seat. The list order only matters for
	 * clearRoundState, which hides all of them.
	 */
	private final List<ActionHandler> actionHandlers = new ArrayList<ActionHandler>(5);
	/**
	 * Both maps are cleared and refilled by every refreshBalance. They hold the own seat plus the
	 * opponents seated with register set to true, so handlers can only reach panels of seated
	 * players.
	 */
	private final Map<String, BaseTablePanel> panelsByName = new HashMap<String, BaseTablePanel>(4);
	private final Map<Integer, BaseTablePanel> panelsById = new HashMap<Integer, BaseTablePanel>(4);
	/**
	 * All five panels, in the order left, right, top, bottom, self, whether or not anyone sits in
	 * them. Used for visibility, highlight and effect resets.
	 */
	private final List<BaseTablePanel> allSeats = new ArrayList<BaseTablePanel>(4);
	/**
	 * Compared case-insensitively with player names to mark the room owner. It is reset on every
	 * entry and updated by the table state and new-owner handlers.
	 */
	public String ownerName = "";
	/**
	 * True from the end-of-round card reveal until the next deal or reset. It is passed to each
	 * panel's showResult in handleLeaderboard.
	 */
	private boolean gameOver = false;
	boolean inMatch = false;
	private final GameAssets resources;
	private final ScreenMetrics config;
	final OutboundCommands outboundCommands;
	final TableCommands tableCommands;
	final PlayerSession userSession;
	UserProfile user;
	private final ResultPanelHost chatLayer;
	private AccountDetails playerInfo;
	private final AssetManager assets;
	private final DialogManager dialogs;
	final ToastDialog toaster;
	private final LoadingSpinner loadingSpinner;
	private final FrameGroup gameStage;
	private final Group tableGroup;
	private SamConfig gameSettings;

	/**
	 * The session must already hold a UserProfile when the screen is built, because its account is
	 * read right away. gameSettings may still come back null here; onEnter falls back to a
	 * default.
	 */
	public SamTableScreen(ServiceLocator context) {
		super(context);
		resources = context.get(GameAssets.class);
		config = context.get(ScreenMetrics.class);
		outboundCommands = context.get(OutboundCommands.class);
		tableCommands = context.get(TableCommands.class);
		userSession = context.get(PlayerSession.class);
		user = userSession.get(UserProfile.class);
		chatLayer = new ResultPanelHost(context);
		playerInfo = user.getAccount();
		assets = context.get(AssetManager.class);
		dialogs = context.get(DialogManager.class);
		toaster = context.get(ToastDialog.class);
		loadingSpinner = context.get(LoadingSpinner.class);
		gameStage = context.get(FrameGroup.class);
		tableGroup = new Group();
		gameSettings = userSession.get(GameConfig.class).getSamConfig();
	}

	/**
	 * Keeps the cached profile and account in step with the session, so that later layouts compare
	 * player names with the current username.
	 */
	@Override
	public void onUpdate(UserProfile profile) {
		user = profile;
		playerInfo = user.getAccount();
	}

	/**
	 * Drops both references. Handlers that read user or playerInfo afterwards depend on onUpdate
	 * having supplied a profile again.
	 */
	@Override
	public void onClear() {
		user = null;
		playerInfo = null;
	}

	@Override
	public void resume() {
		outboundCommands.leaveRoom();
		loadingSpinner.show(2);
	}

	@Override
	public String getName() {
		return "game.sam";
	}

	/**
	 * Has two paths. The first entry builds all widgets and sets started. Later entries only reset
	 * round state and refresh the ticker and quick messages, reusing the widgets. tableGroup is
	 * attached to gameStage on every entry and detached again in exit.
	 */
	@Override
	protected void onEnter(State state) {
		// A placeholder owner name that stays until handleTableState or handleNewRoomOwner finds
		// the owner's seat among the players.
		ownerName = "noOwner";
		gameStage.addActor(tableGroup);
		if (started) {
			// Widgets already exist on this path, so resetState can clear panels, lists and
			// pending actions directly.
			resetState();
			AnalyticsTracker.getInstance().onTableEnter();
			refreshTicker();
			showSeatList(context.get(PlayerListPanel.class));
		} else {
			dialogs.initDialogs();
			PlayerListPanel playerList = context.get(PlayerListPanel.class);
			playerList.reset();
			playerList.clearMessages();
			showSeatList(playerList);
			// Clearing both lists before any layout keeps the later resetState from seating
			// players left over from an earlier table.
			pendingPlayers.clear();
			players.clear();
			TextureRegion slotRegion1 = TextureManager.get().slotBackground;
			TextureRegion slotRegion2 = TextureManager.get().slotBackground;
			AtlasAsset deckAtlas = resources.getDeckAtlas();
			TextureRegion slotHighlight = TextureManager.get().slotHighlight;
			TextureRegion cardBack = TextureManager.get().cardBack;
			BitmapFont normalFont = resources.normalFont;
			font = resources.titleFont;
			BitmapFont boldFont = resources.boldFont;
			TextureRegion avatarFrameRegion = TextureManager.get().avatarFrame;
			TextureRegionDrawable avatarFrame = new TextureRegionDrawable(new TextureRegion(avatarFrameRegion));
			TextureRegionDrawable slotDrawable1 = new TextureRegionDrawable(new TextureRegion(slotRegion1));
			TextureRegionDrawable slotDrawable2 = new TextureRegionDrawable(new TextureRegion(slotRegion2));
			TextureRegionDrawable slotDrawable3 = new TextureRegionDrawable(new TextureRegion(TextureManager.get().slotBackground));
			TextureRegion waitingRegion = TextureManager.get().waitingIcon;
			AtlasAsset cardAtlas = assets.get(GameAssets.CARD_ATLAS, AtlasAsset.class);
			// timerView, statusLabel, readyButton and statusImage must exist before hideCountdowns
			// and resetState run below. updateButtonState reads all four of them.
			timerView = new ScoreCounter(assets);
			setMessageBackground(resources.statusBackground, boldFont);
			createWaitingButton();
			createTicker();
			// All five action buttons share the same frame, shadow, fonts and slot drawables. The
			// fifth goes to selfSeat, and only the first four get a PlayOrWaitListener2.
			playerSlot1 = new ActionButton(avatarFrame, resources.slotFrame, resources.slotShadow, normalFont, font, slotDrawable1, slotDrawable2, slotDrawable3);
			playerSlot2 = new ActionButton(avatarFrame, resources.slotFrame, resources.slotShadow, normalFont, font, slotDrawable1, slotDrawable2, slotDrawable3);
			playerSlot3 = new ActionButton(avatarFrame, resources.slotFrame, resources.slotShadow, normalFont, font, slotDrawable1, slotDrawable2, slotDrawable3);
			playerSlot4 = new ActionButton(avatarFrame, resources.slotFrame, resources.slotShadow, normalFont, font, slotDrawable1, slotDrawable2, slotDrawable3);
			playerSlot5 = new ActionButton(avatarFrame, resources.slotFrame, resources.slotShadow, normalFont, font, slotDrawable1, slotDrawable2, slotDrawable3);
			playerSlot1.setHighlight(new TextureRegionDrawable(new TextureRegion(slotHighlight)));
			playerSlot2.setHighlight(new TextureRegionDrawable(new TextureRegion(slotHighlight)));
			playerSlot3.setHighlight(new TextureRegionDrawable(new TextureRegion(slotHighlight)));
			playerSlot4.setHighlight(new TextureRegionDrawable(new TextureRegion(slotHighlight)));
			playerSlot5.setHighlight(new TextureRegionDrawable(new TextureRegion(slotHighlight)));
			playerSlot1.setEffect(new AnimatedFrameActor(assets));
			playerSlot2.setEffect(new AnimatedFrameActor(assets));
			playerSlot3.setEffect(new AnimatedFrameActor(assets));
			playerSlot4.setEffect(new AnimatedFrameActor(assets));
			playerSlot5.setEffect(new AnimatedFrameActor(assets));
			addPlayerListener(playerSlot1);
			addPlayerListener(playerSlot2);
			addPlayerListener(playerSlot3);
			addPlayerListener(playerSlot4);
			// One CardDeck feeds both the jackpot ranking panel and the five floating text layers.
			CardDeck cardDeck = new CardDeck(cardAtlas);
			// Reused as the jackpot dialog for JarExplodedEvent. handleDealtCards removes it from
			// the stage when a new deal starts.
			gameOverDialog = new RankingPanel(context, cardDeck);
			gameOverDialog.build();
			// The ticker shows the user's formatted gold. It is only placed in the header further
			// down when the user has a gold value.
			ticker = new NameLabelGroup(context);
			ticker.build();
			refreshTicker();
			FloatingTextLayer floatingLayer1 = new FloatingTextLayer(cardDeck);
			FloatingTextLayer floatingLayer2 = new FloatingTextLayer(cardDeck);
			FloatingTextLayer floatingLayer3 = new FloatingTextLayer(cardDeck);
			FloatingTextLayer floatingLayer4 = new FloatingTextLayer(cardDeck);
			FloatingTextLayer floatingLayer5 = new FloatingTextLayer(cardDeck);
			Label.LabelStyle style = new Label.LabelStyle();
			style.font = normalFont;
			style.fontColor = Color.WHITE;
			MessageBubble bubble1 = new MessageBubble(config, 20, 150.0F, resources.bubbleRegion, null, style);
			MessageBubble bubble2 = new MessageBubble(config, 20, 150.0F, resources.bubbleRegion, null, style);
			MessageBubble bubble3 = new MessageBubble(config, 20, 150.0F, resources.bubbleRegion, null, style);
			MessageBubble bubble4 = new MessageBubble(config, 20, 150.0F, resources.bubbleRegion, null, style);
			MessageBubble bubble5 = new MessageBubble(config, 20, 150.0F, resources.bubbleRegion, null, style);
			// Each handler gets its own copy of the bubble region and a fixed 38 by 34 size. Each
			// seat later receives exactly one of them.
			ActionHandler handler3 = new ActionHandler(new TextureRegion(resources.bubbleRegion), font);
			handler3.setSize(38.0F, 34.0F);
			ActionHandler handler4 = new ActionHandler(new TextureRegion(resources.bubbleRegion), font);
			handler4.setSize(38.0F, 34.0F);
			ActionHandler handler5 = new ActionHandler(new TextureRegion(resources.bubbleRegion), font);
			handler5.setSize(38.0F, 34.0F);
			ActionHandler handler6 = new ActionHandler(new TextureRegion(resources.bubbleRegion), font);
			handler6.setSize(38.0F, 34.0F);
			ActionHandler handler7 = new ActionHandler(new TextureRegion(resources.bubbleRegion), font);
			handler7.setSize(38.0F, 34.0F);
			actionHandlers.add(handler4);
			actionHandlers.add(handler3);
			actionHandlers.add(handler5);
			actionHandlers.add(handler6);
			actionHandlers.add(handler7);
			// Shared card actor factory. handleTableState uses it to rebuild the middle pile from
			// a snapshot, and every seat uses it for its own cards.
			cardRenderer = new CardActorDecorator(new Deck(deckAtlas), TextureManager.get().cardFaces);
			deckView = new CardHand(config, cardBack, TextureManager.get().deckMarker);
			Label.LabelStyle counterStyle = new Label.LabelStyle();
			counterStyle.font = resources.getCounterFont();
			counterStyle.fontColor = Color.WHITE;
			// Each opponent seat gets its own counter, built with the value 13, the card back and
			// the counter font.
			CardCounter counter2 = new CardCounter(13, cardBack, counterStyle);
			CardCounter counter3 = new CardCounter(13, cardBack, counterStyle);
			CardCounter counter4 = new CardCounter(13, cardBack, counterStyle);
			CardCounter counter5 = new CardCounter(13, cardBack, counterStyle);
			Label.LabelStyle greenStyle = new Label.LabelStyle();
			greenStyle.font = normalFont;
			greenStyle.fontColor = Color.GREEN;
			ChipPanel chipPanel1 = new ChipPanel(assets);
			ChipPanel chipPanel2 = new ChipPanel(assets);
			ChipPanel chipPanel3 = new ChipPanel(assets);
			ChipPanel chipPanel4 = new ChipPanel(assets);
			ChipPanel chipPanel5 = new ChipPanel(assets);
			waitingIcon = new BouncingImage(new TextureRegion(waitingRegion));
			waitingIcon.setVisible(false);
			FrameAnimationActor frameActor1 = new FrameAnimationActor(assets);
			FrameAnimationActor frameActor2 = new FrameAnimationActor(assets);
			FrameAnimationActor frameActor3 = new FrameAnimationActor(assets);
			FrameAnimationActor frameActor4 = new FrameAnimationActor(assets);
			FrameAnimationActor frameActor5 = new FrameAnimationActor(assets);
			ResultBanner banner1 = new ResultBanner(assets);
			ResultBanner banner2 = new ResultBanner(assets);
			ResultBanner banner3 = new ResultBanner(assets);
			ResultBanner banner4 = new ResultBanner(assets);
			ResultBanner banner5 = new ResultBanner(assets);
			AnimatedCardActor cardActor1 = new AnimatedCardActor(assets);
			AnimatedCardActor cardActor2 = new AnimatedCardActor(assets);
			AnimatedCardActor cardActor3 = new AnimatedCardActor(assets);
			AnimatedCardActor cardActor4 = new AnimatedCardActor(assets);
			AnimatedCardActor cardActor5 = new AnimatedCardActor(assets);
			// The settings are read from the session again and, failing that, replaced by a
			// default SamConfig. This way the seat panels and every later read of the first,
			// second and third values never meet a null.
			if (gameSettings == null) {
				gameSettings = userSession.get(GameConfig.class).getSamConfig();
			}
			if (gameSettings == null) {
				gameSettings = new SamConfig();
			}
			// Each opponent panel combines its table position with its own counter, slot, bubble,
			// floating layer, badge, frame animation, chip panel, animated card and banner. The
			// card renderer and the middle pile are shared.
			topSeat = new SeatPanel(config, SeatPosition.TOP, counter2, gameSettings, playerSlot1, bubble1, floatingLayer1, cardRenderer, handler3, deckView, frameActor1, chipPanel1, cardActor1, banner1, cardBack);
			leftSeat = new SeatPanel(config, SeatPosition.LEFT, counter3, gameSettings, playerSlot2, bubble2, floatingLayer2, cardRenderer, handler4, deckView, frameActor2, chipPanel2, cardActor2, banner2, cardBack);
			rightSeat = new SeatPanel(config, SeatPosition.RIGHT, counter4, gameSettings, playerSlot3, bubble3, floatingLayer3, cardRenderer, handler5, deckView, frameActor3, chipPanel3, cardActor3, banner3, cardBack);
			bottomSeat = new SeatPanel(config, SeatPosition.BOTTOM, counter5, gameSettings, playerSlot4, bubble4, floatingLayer4, cardRenderer, handler6, deckView, frameActor4, chipPanel4, cardActor4, banner4, cardBack);
			// The eight buttons are created in the order the CardTablePanel constructor expects
			// them. Only selfSeat receives the waiting icon, the toaster and the dialogs.
			selfSeat = new CardTablePanel(config, tableCommands, chatLayer,
					ButtonFactory.createButton("Báo sâm", resources.primaryButtonStyle), ButtonFactory.createButton("Huỷ sâm", resources.secondaryButtonStyle), ButtonFactory.createButton("Đánh", resources.primaryButtonStyle), ButtonFactory.createButton("Thôi", resources.secondaryButtonStyle), ButtonFactory.createButton("Bỏ chọn", resources.secondaryButtonStyle), ButtonFactory.createButton("Sẵn sàng", resources.primaryButtonStyle), ButtonFactory.createButton("Bỏ Sẵn sàng", resources.primaryButtonStyle), ButtonFactory.createButton("Chơi tiếp", resources.primaryButtonStyle), gameSettings, playerSlot5, bubble5, floatingLayer5, cardRenderer, handler7, deckView, waitingIcon, frameActor5, chipPanel5, cardActor5, banner5, toaster, dialogs);
			allSeats.add(leftSeat);
			allSeats.add(rightSeat);
			allSeats.add(topSeat);
			allSeats.add(bottomSeat);
			allSeats.add(selfSeat);
			Label.LabelStyle labelStyleMsg = new Label.LabelStyle();
			labelStyleMsg.font = font;
			labelStyleMsg.background = new TextureRegionDrawable(resources.getMessageBackground());
			// Hidden until showMessage sets its text. It sits 90 units above the bottom, and
			// showMessage centres it horizontally.
			messageLabel = new Label("", labelStyleMsg);
			messageLabel.setY(90.0F);
			messageLabel.setVisible(false);
			countdownView = new CountdownView(config, TextureManager.get().countdownBackground, normalFont);
			// Centred on the stage. For example, an 800 by 480 stage and a 200 by 100 view give
			// position (300, 190).
			countdownView.setPosition((stage.getWidth() - countdownView.getWidth()) / 2.0F, (stage.getHeight() - countdownView.getHeight()) / 2.0F);
			// Hides the countdown, waiting icon and timer before the first layout, and drops any
			// delayed countdown actions.
			hideCountdowns();
			backgroundImage = new Image(TextureManager.get().tableBackground);
			backgroundImage.setSize(stage.getWidth(), stage.getHeight());
			backgroundImage.setPosition(0.0F, 0.0F);
			Table headerTable = new Table();
			// The header spans the stage width minus five aspect-ratio units. It sits that same
			// margin from the left and 5 units below the top edge.
			headerTable.setSize(stage.getWidth() - 5.0F * config.getAspectRatio(), 55.0F);
			Image backButton = ActorFactory.createCornerImage(resources, stage.getWidth(), stage.getHeight());
			// Corner back image. Its click handling lives in BackListener2.
			backButton.addListener(new BackListener2(this));
			headerTable.add(backButton).size(45.0F, 42.0F).expand().left();
			headerTable.setPosition(config.getAspectRatio() * 5.0F, stage.getHeight() - headerTable.getHeight() - 5.0F);
			ImageButton.ImageButtonStyle leaveStyle = new ImageButton.ImageButtonStyle();
			leaveStyle.up = new TextureRegionDrawable(TextureManager.get().leaveIcon);
			leaveStyle.down = new TextureRegionDrawable(TextureManager.get().leaveIcon);
			ImageButton button = new ImageButton(leaveStyle);
			// Leave-table button. Its handling lives in LeaveTableListener2.
			button.addListener(new LeaveTableListener2(this));
			ImageButton.ImageButtonStyle settingsStyle = new ImageButton.ImageButtonStyle();
			settingsStyle.up = new TextureRegionDrawable(TextureManager.get().settingsIcon);
			settingsStyle.down = new TextureRegionDrawable(TextureManager.get().settingsIcon);
			new ImageButton(settingsStyle).addListener(new StartListener2(this));
			// The ticker's listener is attached even when the ticker is not placed in the header.
			ticker.addListener(new ChooseListener(this));
			if (user != null && user.getGold() != null) {
				headerTable.add(ticker).size(115.0F, 32.0F).right().padRight(5.0F).padTop(-15.0F);
			}
			headerTable.add(button).size(45.0F, 42.0F).right().padRight(config.getAspectRatio() * 5.0F);
			Label.LabelStyle infoStyle1 = new Label.LabelStyle();
			infoStyle1.font = resources.normalFont;
			infoStyle1.fontColor = Color.WHITE;
			Label.LabelStyle infoStyle2 = new Label.LabelStyle();
			infoStyle2.font = font;
			infoStyle2.fontColor = Color.YELLOW;
			emptyImage = new Image();
			Table infoTable = new Table();
			// Nine-patch background with 4-unit borders, so the strip can stretch without
			// distorting its corners.
			infoTable.setBackground(new NinePatchDrawable(new NinePatch(TextureManager.get().infoPanel, 4, 4, 4, 4)));
			// Initial texts are replaced by showTableName. stakeLabel becomes the game title,
			// currencyLabel the currency name, tableNameLabel the formatted stake and balanceLabel
			// the room id.
			stakeLabel = new Label("Cược:", infoStyle1);
			stakeLabel.setAlignment(Align.left);
			currencyLabel = new Label("Cược:", infoStyle1);
			currencyLabel.setAlignment(Align.left);
			tableNameLabel = new Label("", infoStyle1);
			tableNameLabel.setAlignment(Align.left);
			tableTitleLabel = new Label(" | Bàn:", infoStyle1);
			tableTitleLabel.setAlignment(Align.left);
			balanceLabel = new Label("", infoStyle1);
			balanceLabel.setAlignment(Align.left);
			infoTable.add(stakeLabel).padLeft(3.0F);
			infoTable.add(new Label("|", infoStyle1)).padLeft(3.0F);
			infoTable.add(currencyLabel).padLeft(3.0F);
			infoTable.add(tableNameLabel).padLeft(3.0F).left();
			infoTable.add(tableTitleLabel).padLeft(3.0F);
			infoTable.add(balanceLabel).left().padLeft(3.0F);
			// A fixed 204 by 48 strip, 60 units from the left, touching the top of the stage.
			infoTable.setSize(204.0F, 48.0F);
			infoTable.setPosition(60.0F, stage.getHeight() - infoTable.getHeight());
			// Adding order is drawing order. The background goes first, and selfSeat and the
			// middle pile are added last, so they draw above the opponent seats.
			tableGroup.addActor(backgroundImage);
			tableGroup.addActor(headerTable);
			tableGroup.addActor(topSeat);
			tableGroup.addActor(leftSeat);
			tableGroup.addActor(rightSeat);
			tableGroup.addActor(bottomSeat);
			tableGroup.addActor(waitingIcon);
			tableGroup.addActor(messageLabel);
			tableGroup.addActor(countdownView);
			tableGroup.addActor(timerView);
			tableGroup.addActor(infoTable);
			tableGroup.addActor(emptyImage);
			tableGroup.addActor(selfSeat);
			tableGroup.addActor(deckView);
			// started is set only after resetState, so a failure while building leaves the next
			// entry on the building path again.
			loadingSpinner.hide();
			resetState();
			started = true;
			AnalyticsTracker.getInstance().onTableEnter();
		}
	}

	/**
	 * Shows the room id, not a balance; showTableName fills it.
	 */
	private Label balanceLabel;

	/**
	 * Passes the quick chat list of the first room entry whose game id matches Sâm to the panel.
	 * The list is null if no entry matches. With no profile, room info or entries, the panel is
	 * left untouched.
	 */
	private void showSeatList(PlayerListPanel playerList) {
		PlayerProfile profile = context.get(PlayerSession.class).get(PlayerProfile.class);
		if (profile == null || profile.getRoomInfo() == null) {
			return;
		}
		RoomInfo roomInfo = profile.getRoomInfo();
		if (roomInfo == null || roomInfo.getEntries() == null || roomInfo.getEntries().size() <= 0) {
			return;
		}
		// Quick chat messages configured for the Sâm game
		List<String> list = null;
		for (RoomEntry entry : roomInfo.getEntries()) {
			if (entry.getGameId() != null && entry.getGameId().intValue() == GameType.SAM.getId()) {
				list = entry.getQuickMessages();
				break;
			}
		}
		playerList.setQuickMessages(list);
	}

	/**
	 * Returns the table's minimum bet widened to a long, or 0 before any table state has arrived.
	 * processStates passes it on with Tai Xiu events.
	 */
	protected long matchId() {
		return matchInfo != null ? matchInfo.getMinBet().intValue() : 0L;
	}

	/**
	 * Clearing the countdown's actions also cancels the delayed CheckFlagTask that handleRoundId
	 * may have queued.
	 */
	private void hideCountdowns() {
		countdownView.clearActions();
		countdownView.setVisible(false);
		waitingIcon.setVisible(false);
		timerView.setVisible(false);
	}

	/**
	 * Does not clear earlier actions on the countdown view, so a queued task keeps running after a
	 * new title is shown.
	 */
	private void showCountdown(String title, long seconds) {
		countdownView.setTitle(title);
		countdownView.setSeconds(seconds);
		countdownView.setVisible(true);
	}

	/**
	 * Skips the update until both the ticker and a gold value exist. Each call also adds a forever
	 * action that runs RandomScoreTask every 2 seconds.
	 */
	private void refreshTicker() {
		if (ticker == null || userSession.get(UserProfile.class) == null || userSession.get(UserProfile.class).getGold() == null) {
			return;
		}
		ticker.setDisplayName(context.get(MoneyFormatter.class).format(userSession.get(UserProfile.class).getGold().intValue()));
		ticker.addAction(Actions.forever(Actions.delay(2.0F, Actions.run(new RandomScoreTask(this)))));
	}

	/**
	 * Returns a value from min to max inclusive, and throws if min is greater than max. For min 3
	 * and max 7, range is 4, nextInt(5) yields 0 to 4, and adding 3 gives 3 to 7.
	 */
	int randomInRange(int min, int max, Random random) {
		int value;
		if (min > max) throw new IllegalArgumentException("min > max? [" + min + ", " + max + "].");
		int range = max - min;
		// Range overflowed int: draw until a value falls inside the bounds
		if (range < 0 || range == Integer.MAX_VALUE) {
			do {
				value = random.nextInt();
			} while (value < min || value > max);
			return value;
		}
		value = random.nextInt(range + 1) + min;
		return value;
	}

	/**
	 * Sizes the label to its preferred size before centring it, so text of any length stays
	 * centred.
	 */
	private void showMessage(String text) {
		messageLabel.setVisible(true);
		messageLabel.setText(text);
		messageLabel.setWidth(messageLabel.getPrefWidth());
		messageLabel.setHeight(messageLabel.getPrefHeight());
		messageLabel.setX((stage.getWidth() - messageLabel.getWidth()) / 2.0F);
	}

	/**
	 * Handles events in order. The table messages are checked first, then the room and user
	 * events. A non-empty return means the screen switched away, and the returned sublist,
	 * starting with the current event, is passed to the next screen. Checks from UserInfoEvent
	 * onwards have no continue, so an event runs every branch whose type it matches.
	 */
	@Override
	public List<GameEvent> processStates(List<GameEvent> list) {
		for (GameEvent event : list) {
			if (event instanceof TableMessage) {
				if (event instanceof RoundIdMessage) {
					handleRoundId((RoundIdMessage) event);
					continue;
				}
				if (event instanceof TimeoutMessage) {
					handleTimeout((TimeoutMessage) event);
					continue;
				}
				if (event instanceof PlayerRankMessage) {
					handleRank((PlayerRankMessage) event);
					continue;
				}
				if (event instanceof NoDataMessage) {
					handleNoData((NoDataMessage) event);
					continue;
				}
				if (event instanceof PlayedCardsMessage) {
					handlePlayedCards((PlayedCardsMessage) event);
					continue;
				}
				if (event instanceof ActionIdMessage) {
					handleActionId((ActionIdMessage) event);
					continue;
				}
				if (event instanceof TurnIndexMessage) {
					handleTurnIndex((TurnIndexMessage) event);
					continue;
				}
				if (event instanceof SeatIndexMessage) {
					handleSeatIndex((SeatIndexMessage) event);
					continue;
				}
				if (event instanceof CardListMessage) {
					handleCardList((CardListMessage) event);
					continue;
				}
				if (event instanceof DealtCardsMessage) {
					handleDealtCards((DealtCardsMessage) event);
					continue;
				}
				if (event instanceof GameTableState) {
					handleTableState((GameTableState) event);
					continue;
				}
			}
			if (event instanceof GameStartedEvent) {
				handleGameStarted((GameStartedEvent) event);
				continue;
			}
			if (event instanceof GameStartEvent) {
				handleGameStart((GameStartEvent) event);
				continue;
			}
			if (event instanceof GameCancelStartEvent) {
				handleGameCancelStart((GameCancelStartEvent) event);
				continue;
			}
			if (event instanceof NewUserEnterEvent) {
				handleNewUserEnter((NewUserEnterEvent) event);
				continue;
			}
			if (event instanceof NewRoomOwnerEvent) {
				handleNewRoomOwner((NewRoomOwnerEvent) event);
				continue;
			}
			if (event instanceof UserRemoveEvent) {
				handleUserRemove((UserRemoveEvent) event);
				continue;
			}
			if (event instanceof UserProfileEvent) {
				handleUserProfile((UserProfileEvent) event);
				continue;
			}
			if (event instanceof GameUserContinueEvent) {
				handleUserContinue((GameUserContinueEvent) event);
				continue;
			}
			if (event instanceof ObjectListEvent) {
				handleObjectList((ObjectListEvent) event);
				continue;
			}
			if (event instanceof LeaderboardListEvent) {
				handleLeaderboard((LeaderboardListEvent) event);
				continue;
			}
			if (event instanceof UserUpdateEvent) {
				// A non-empty result means the update concerns the local player's own seat. The
				// screen then leaves for the lobby and hands over that event and everything after
				// it.
				List<GameEvent> remaining = handleUserUpdate((UserUpdateEvent) event, list);
				if (!remaining.isEmpty()) {
					loadingSpinner.hide();
					stateManager.setState(context.get(LobbyScreen.class));
					return remaining;
				}
				continue;
			}
			if (event instanceof PlaceholderEvent) {
				loadingSpinner.hide();
				stateManager.setState(context.get(LobbyScreen.class));
				// The remaining events are handed over to the next screen
				return list.subList(list.indexOf(event), list.size());
			}
			// An alert with a level opens the kick dialog, which only shows a prompt for level 2.
			// An alert without a level appears as a one-second toast.
			if (event instanceof UserInfoEvent) {
				loadingSpinner.hide();
				UserInfoEvent alert = (UserInfoEvent) event;
				if (alert.getName() != null) {
					if (alert.getLevel() != null) {
						showKickDialog(alert.getName(), alert.getLevel().intValue());
					} else {
						showToastMessage(alert.getName());
					}
				}
			}
			// The kick event's content is not read; it leads straight to the connection-lost flow.
			if (event instanceof KickTypeEvent) {
				KickTypeEvent kickEvent = (KickTypeEvent) event;
				showConnectionLost();
			}
			if (event instanceof TextEvent) {
				loadingSpinner.hide();
				TextEvent textEvent = (TextEvent) event;
				if (textEvent.getText() != null) {
					dialogs.showInfo(openDialogsStage(), Arrays.asList(new String[] { textEvent.getText() }));
				}
			}
			// Data events are not handled here; they are forwarded to the shared event bus for
			// other subscribers.
			if (event instanceof DataEvent) {
				context.get(EventBus.class).post(event);
			}
			if (event instanceof ResultCodeEvent) {
				// The result code carries the sender's seat slot. Chat from seats that are not
				// registered is dropped without a trace.
				ResultCodeEvent chatEvent = (ResultCodeEvent) event;
				BaseTablePanel panel = panelBySlot(chatEvent.getCode().intValue());
				if (panel != null) {
					String senderName = panel.getRecord().getUsername();
					// A username containing "fb" is shown as the display name when one exists.
					// displayName below prefers the display name in every case.
					if (panel.getRecord().getUsername().contains("fb") && panel.getRecord().getDisplayName() != null) {
						senderName = panel.getRecord().getDisplayName();
					}
					String displayName = panel.getRecord().getDisplayName() != null ? panel.getRecord().getDisplayName() : senderName;
					// Emoticon messages skip the chat log. The number after the ten-character
					// marker becomes the emotion id, so "@emo_royal7" gives 7. Text that does not
					// parse leaves the id at 0.
					if (chatEvent.getText().contains("@emo_royal")) {
						int emotion = 0;
						try {
							emotion = Integer.parseInt(chatEvent.getText().substring(10, chatEvent.getText().length()));
						} catch (Exception ignored) {
						}
						panel.getOwner().showEmoticon(emotion);
					} else {
						panel.setMessage(chatEvent.getText());
						context.get(PlayerListPanel.class).addMessage(displayName, chatEvent.getText());
					}
					AnalyticsTracker.getInstance().onChat();
				}
			}
			if (event instanceof FlagEvent) {
				// Log in again with the stored credentials
				Preferences preferences = Gdx.app.getPreferences("LoginPrefs");
				if (preferences != null) {
					Integer loginCode = preferences.getInteger("aType");
					String userName = preferences.getString("aUser");
					String password = preferences.getString("aPass");
					LoginType loginType = LoginType.fromCode(loginCode.intValue());
					switch (loginType) {
						case PLAYNOW:
							context.get(LoadingSpinner.class).show(5);
							context.get(NettyLoginCommander.class).loginPlayNow();
							continue;
						case PASSWORD:
							context.get(LoadingSpinner.class).show(5);
							context.get(NettyLoginCommander.class).loginPassword(userName, password);
							continue;
						default:
							continue;
					}
				}
				continue;
			}
			if (event instanceof EmptyEvent) {
				showConnectionLost();
			}
			// handleId reacts only to one specific id, and only while the room screen is not
			// disabled.
			if (event instanceof IdEvent) {
				handleId(event);
			}
			if (event instanceof JarExplodedEvent) {
				// The new jar amount is stored in the session before the dialog opens, so other
				// screens see the jackpot amount.
				user.setJar(((JarExplodedEvent) event).getJar());
				userSession.put(UserProfile.class, user);
				// The dialog shows the winner's name, a placeholder dash and the won gold, centred
				// on this screen's stage.
				gameOverDialog.update(((JarExplodedEvent) event).getUsername(), "--", ((JarExplodedEvent) event).getGold().intValue());
				gameOverDialog.setPosition((stage.getWidth() - gameOverDialog.getWidth()) / 2.0F, (stage.getHeight() - gameOverDialog.getHeight()) / 2.0F);
				gameOverDialog.show(stage);
			}
			if (event instanceof JarHistoriesEvent) {
				context.get(RankingPresenter.class).setItems(((JarHistoriesEvent) event).getJarHistories());
			}
			// Forwards Tai Xiu events with the Sâm game type, the table's minimum bet from matchId
			// and a zero last argument.
			if (event instanceof TaiXiuEvent) {
				TaiXiuEventHandler.dispatch(event, GameType.SAM, matchId(), 0L);
			}
		}
		// Every event was handled here, so nothing is passed on.
		return Collections.emptyList();
	}

	private RankingPanel gameOverDialog;

	/**
	 * Shows the text for one second.
	 */
	private void showToastMessage(String text) {
		toaster.showFor(text, 1.0F);
	}

	/**
	 * Only code 2 opens a confirmation; confirming runs ReadyAndStartTask2. The spinner is hidden
	 * for every code.
	 */
	private void showKickDialog(String message, int code) {
		loadingSpinner.hide();
		if (code == 2) {
			dialogs.showConfirm(openDialogsStage(), Arrays.asList(new String[] { "Bạn không đủ Vàng để chơi tiếp, Bạn có muốn nạp thêm Vàng ?" }), new ReadyAndStartTask2(this));
		}
	}

	/**
	 * The screen counts as active once the first-entry build has finished.
	 */
	@Override
	public boolean isActive() {
		return started;
	}

	/**
	 * The message's rank value is used as a seat slot. The ranked cards are removed from that
	 * panel, which must be registered, because the lookup result is used directly.
	 */
	private void handleRank(PlayerRankMessage message) {
		inMatch = true;
		AnalyticsTracker.getInstance().trackCardsPlayed();
		panelBySlot(message.getRank()).removeCards(message.getRankedCards());
		if (message.getRankedCards() != null) {
			Iterator<Card> iterator = message.getRankedCards().iterator();
			while (iterator.hasNext() && iterator.next().getRank() != Rank.DEUCE) {
			}
		}
	}

	/**
	 * Clears the middle pile after its built-in delay and asks every registered panel for its
	 * hint.
	 */
	private void handleNoData(NoDataMessage message) {
		deckView.clearWithDelay();
		for (BaseTablePanel panel : panelsByName.values()) {
			panel.getHint();
		}
	}

	/**
	 * Ends the round. Each listed player's panel reveals its cards and result. Unready panels get
	 * a help button when the option is enabled. Then the badges and highlights are cleared, the
	 * pile is emptied, a 2-second RefreshTask is queued and the end countdown starts.
	 */
	private void handleCardList(CardListMessage message) {
		gameOver = true;
		AnalyticsTracker.getInstance().trackRoundResult();
		roomState = RoomState.ENDED;
		for (PlayerData player : message.getCards()) {
			// Players whose seat has no registered panel, such as waiting spectators, are skipped.
			BaseTablePanel panel = panelBySlot(player.getSeat().intValue());
			if (panel == null) {
				continue;
			}
			if (!panel.isSelected() && gameSettings.isOptionEnabled()) {
				panel.showHelpButton();
			}
			List<Card> cards = player.getCards();
			if (cards != null && cards.size() > 0) {
				panel.arrangeCards(cards);
			}
			panel.showResult(MatchResult.fromCode(player.getScore().intValue()));
		}
		clearRoundState();
		deckView.onEmptied();
		// After a 2-second pause RefreshTask runs, while the end-of-game countdown runs for
		// the configured end delay.
		stage.addAction(Actions.delay(2.0F, Actions.run(new RefreshTask(this))));
		showCountdown("Kết thúc\n ván", gameSettings.getThirdValue());
		updateMatchCount();
	}

	/**
	 * Counts one more played match in the session's currency record, starting at 1 when no count
	 * exists, so 4 becomes 5 and null becomes 1. Nothing happens without a currency record, but
	 * PlayerProfile itself must be in the session.
	 */
	private void updateMatchCount() {
		if (userSession.get(PlayerProfile.class).getCurrencyRecord() != null) {
			CurrencyRecord record = userSession.get(PlayerProfile.class).getCurrencyRecord();
			if (record.getPlayCount() != null) {
				record.setPlayCount(Integer.valueOf(record.getPlayCount().intValue() + 1));
			} else {
				record.setPlayCount(Integer.valueOf(1));
			}
			PlayerProfile profile = userSession.get(PlayerProfile.class);
			profile.setCurrencyRecord(record);
			userSession.put(PlayerProfile.class, profile);
		}
	}

	/**
	 * Starts a fresh waiting round from the server's player list. It closes the jackpot dialog,
	 * resets every registered panel, empties the waiting list, marks the owner, relays out the
	 * seats and clears the pile.
	 */
	private void handleDealtCards(DealtCardsMessage message) {
		gameOver = false;
		inMatch = false;
		gameOverDialog.remove();
		roomState = RoomState.WAITING;
		for (BaseTablePanel panel : panelsByName.values()) {
			panel.reset();
		}
		players.clear();
		players.addAll(message.getCards());
		pendingPlayers.clear();
		hideCountdowns();
		for (PlayerData player : players) {
			if (ownerName.equalsIgnoreCase(player.getName())) {
				player.setOwner(Boolean.valueOf(true));
			}
		}
		messageLabel.setVisible(false);
		refreshBalance();
		clearRoundState();
		hideSeatStatus();
		deckView.clearAll();
		updateButtonState();
	}

	/**
	 * Brings the screen back to an empty ended table. It clears chat, every pending stage action,
	 * the panels, both player lists, the countdowns, the message and the pile. Called on every
	 * entry.
	 */
	private void resetState() {
		context.get(PlayerListPanel.class).clearMessages();
		clearActorActions(stage.getActors());
		inMatch = false;
		roomState = RoomState.ENDED;
		for (BaseTablePanel panel : panelsByName.values()) {
			panel.reset();
		}
		players.clear();
		pendingPlayers.clear();
		hideCountdowns();
		messageLabel.setVisible(false);
		refreshBalance();
		gameOver = false;
		clearRoundState();
		hideSeatStatus();
		deckView.clearAll();
		updateButtonState();
	}

	/**
	 * Walks the actor tree depth-first. A Group's own actions are left in place; only the actions
	 * of its leaf descendants are cleared.
	 */
	private void clearActorActions(Array<Actor> array) {
		if (array == null || array.size <= 0) {
			return;
		}
		for (Actor actor : array) {
			if (actor instanceof Group) {
				clearActorActions(((Group) actor).getChildren());
				continue;
			}
			actor.clearActions();
		}
	}

	/**
	 * Clears the turn display, lets every registered panel apply the round message, and then
	 * queues CheckFlagTask 10 seconds later. Clearing first leaves at most one such task pending.
	 */
	private void handleRoundId(RoundIdMessage message) {
		inMatch = false;
		hideCountdowns();
		messageLabel.setVisible(false);
		clearRoundState();
		for (BaseTablePanel panel : panelsByName.values()) {
			panel.onResult(message);
		}
		countdownView.clearActions();
		countdownView.addAction(Actions.delay(10.0F, Actions.run(new CheckFlagTask(this))));
	}

	/**
	 * Hides all five badges and resets and hides each seat's highlight, occupied or not.
	 */
	private void clearRoundState() {
		for (ActionHandler handler : actionHandlers) {
			handler.setVisible(false);
		}
		for (BaseTablePanel seat : allSeats) {
			seat.highlight.reset();
			seat.highlight.setVisible(false);
		}
	}

	/**
	 * Clears the effects on every seat.
	 */
	private void hideSeatStatus() {
		for (BaseTablePanel seat : allSeats) {
			seat.effects.clear();
		}
	}

	/**
	 * Handles the deal. It closes open dialogs, switches to PLAYING and hides seats without an
	 * occupant. Every registered panel receives the dealt cards and loses its selection. The first
	 * countdown then starts from the first settings value.
	 */
	private void handlePlayedCards(PlayedCardsMessage message) {
		dialogs.dismiss();
		roomState = RoomState.PLAYING;
		AnalyticsTracker.getInstance().onCardsDealt();
		if (roomState == RoomState.PLAYING) {
			for (BaseTablePanel seat : allSeats) {
				if (seat.getRecord() == null) {
					seat.setVisible(false);
				}
			}
		}
		for (BaseTablePanel panel : panelsByName.values()) {
			panel.dealCards(message.getPlayedCards());
			panel.getOwner().setSelected(false);
			// The waiting room's ready mark ends with the deal, so that the round's end offers
			// continue again.
			panel.setSelected(false);
			if (selfSeat != null)
				selfSeat.setLocked(false);
		}
		showCountdown("Mời sâm", gameSettings.getFirstValue());
		updateButtonState();
	}

	/**
	 * Each of the next four handlers takes a seat slot from its message. It calls one panel method
	 * on that seat, which must be registered, because the lookup result is used directly.
	 */
	private void handleTimeout(TimeoutMessage message) {
		panelBySlot(message.getTimeoutSeconds()).onTimeout();
	}

	private void handleTurnIndex(TurnIndexMessage message) {
		// The second settings value is used as the turn highlight's duration, both here and in the
		// snapshot restore.
		panelBySlot(message.getTurnIndex()).showHighlight(gameSettings.getSecondValue());
	}

	private void handleSeatIndex(SeatIndexMessage message) {
		panelBySlot(message.getSeatIndex()).hideButtons();
	}

	private void handleActionId(ActionIdMessage message) {
		panelBySlot(message.getActionId()).consumesBack();
	}

	/**
	 * Newcomers join players while the room is waiting or starting, and pendingPlayers while a
	 * round is played. In ended or restarting rooms they are ignored until the next full player
	 * list arrives.
	 */
	private void handleNewUserEnter(NewUserEnterEvent event) {
		switch (roomState) {
			case WAITING:
			case STARTING: {
				players.add(event.getUser());
				for (PlayerData player : players) {
					if (ownerName.equalsIgnoreCase(player.getName())) {
						player.setOwner(Boolean.valueOf(true));
					}
				}
				refreshBalance();
				updateButtonState();
				break;
			}
			case PLAYING: {
				pendingPlayers.add(event.getUser());
				refreshBalance();
				break;
			}
			default:
				break;
		}
	}

	/**
	 * Finds the name of the player at the new owner's seat; if no seat matches, the old name
	 * stays. The relayout that follows keeps the badge, because seatPlayer shows it again for the
	 * player matching ownerName.
	 */
	private void handleNewRoomOwner(NewRoomOwnerEvent event) {
		for (PlayerData player : players) {
			if (player.getSeat().intValue() == event.getOwnerId()) {
				ownerName = player.getName();
			}
		}
		for (PlayerData player : players) {
			if (ownerName.equalsIgnoreCase(player.getName())) {
				panelByName(ownerName).setOwnerVisible(true);
				player.setOwner(Boolean.valueOf(true));
				refreshBalance();
				updateButtonState();
				break;
			}
		}
	}

	/**
	 * Handles a player leaving. If the seat is the local player's, the event and the rest of the
	 * batch are returned for the lobby handover. Otherwise the first entry with that seat is
	 * removed from players or pendingPlayers, depending on roomState.
	 */
	private List<GameEvent> handleUserUpdate(UserUpdateEvent event, List<GameEvent> list) {
		PlayerData updated = event.getUser();
		BaseTablePanel ownPanel = panelByName(playerInfo.getUsername());
		if (ownPanel != null && ownPanel.getSlotIndex() == updated.getSeat().intValue()) {
			return list.subList(list.indexOf(event), list.size());
		}
		switch (roomState) {
			case WAITING:
			case STARTING:
			case RESTARTING: {
				Iterator<PlayerData> iterator = players.iterator();
				while (iterator.hasNext()) {
					if (iterator.next().getSeat() == updated.getSeat()) {
						iterator.remove();
						break;
					}
				}
				refreshBalance();
				updateButtonState();
				break;
			}
			case PLAYING:
			case ENDED: {
				Iterator<PlayerData> iterator = pendingPlayers.iterator();
				while (iterator.hasNext()) {
					if (iterator.next().getSeat() == updated.getSeat()) {
						iterator.remove();
						break;
					}
				}
				refreshBalance();
				break;
			}
			default:
				break;
		}
		return Collections.emptyList();
	}

	/**
	 * Despite its name, this handler marks a seat as ready. The event's player id is used as a
	 * seat slot, the panel is selected, the local player gets the quit button while waiting, and
	 * the matching player data is flagged ready.
	 */
	private void handleUserRemove(UserRemoveEvent event) {
		Integer seatId = event.getUser().getPlayerId();
		if (seatId != null) {
			BaseTablePanel panel = panelBySlot(seatId.intValue());
			// setSelected(true) only runs on a panel that is not ready yet, so the ready state is
			// never applied twice.
			if (panel != null && !panel.isSelected()) {
				panel.setSelected(true);
			}
			if (panel != null && panel == selfSeat && roomState == RoomState.WAITING) {
				selfSeat.showQuitButton();
			}
			for (PlayerData player : players) {
				if (player.getSeat().intValue() == seatId.intValue()) {
					player.setReady(true);
				}
			}
		}
	}

	/**
	 * Closes the local player's panel when the continue event arrives.
	 */
	private void handleUserContinue(GameUserContinueEvent event) {
		selfSeat.closePanel();
	}

	/**
	 * The counterpart of handleUserRemove. It clears the seat's selection and the matching
	 * player's ready flag, and gives the local player the restart button again while the room is
	 * waiting.
	 */
	private void handleUserProfile(UserProfileEvent event) {
		Integer seatId = event.getUser().getPlayerId();
		if (seatId != null) {
			BaseTablePanel panel = panelBySlot(seatId.intValue());
			if (panel != null) {
				panel.setSelected(false);
			}
			if (panel != null && panel == selfSeat && roomState == RoomState.WAITING) {
				selfSeat.showRestartButton();
			}
			for (PlayerData player : players) {
				if (player.getSeat().intValue() == seatId.intValue()) {
					// The unready player's data is cleared whatever the number of players, and the
					// seat panel is marked not ready as well.
					if (players.size() >= 2) {
						player.setReady(false);
						continue;
					}
					player.setReady(false);
				}
			}
		}
	}

	private void handleObjectList(ObjectListEvent event) {
		List<Object> list = event.getItems();
		if (list != null && list.size() > 0) {
		}
	}

	/**
	 * Restores the whole table from a server snapshot, for example on joining. In the waiting
	 * states only players and ownership are rebuilt. In playing and ended states the waiting list,
	 * discard, countdown, per-seat state, middle pile, turn highlight and rankings are replayed as
	 * well.
	 */
	private void handleTableState(GameTableState state) {
		roomState = state.getRoomState();
		matchInfo = state.getSeat();
		// The owner id is compared with each player's seat, so it is a seat slot.
		Integer ownerId = matchInfo.getOwnerId();
		showTableName(matchInfo.getMinBet());
		switch (roomState) {
			case WAITING:
			case STARTING:
			case RESTARTING: {
				players.clear();
				pendingPlayers.clear();
				players.addAll(state.getHandCards());
				for (PlayerData player : players) {
					if (ownerId != null && player.getSeat() == ownerId) {
						ownerName = player.getName();
					}
					if (ownerName != null && ownerName.equalsIgnoreCase(player.getName())) {
						player.setOwner(Boolean.valueOf(true));
					}
				}
				clearRoundState();
				refreshBalance();
				updateButtonState();
				break;
			}
			case PLAYING:
			case ENDED: {
				List<PlayerInfo> seats = state.getPlayers();
				players.clear();
				players.addAll(state.getHandCards());
				for (PlayerData player : players) {
					if (ownerId != null && player.getSeat() == ownerId) {
						ownerName = player.getName();
					}
					if (ownerName != null && ownerName.equalsIgnoreCase(player.getName())) {
						player.setOwner(Boolean.valueOf(true));
					}
				}
				pendingPlayers.clear();
				if (state.getWonCards() != null) {
					pendingPlayers.addAll(state.getWonCards());
				}
				// refreshBalance must run before any panelBySlot call below, since it rebuilds the
				// lookup maps for the snapshot's players.
				refreshBalance();
				Discard discard = state.getGameConfig();
				// Restores the last discard. The cards go into the matching seat info, the count
				// into the panel, and a synthetic round message with no data is applied to that
				// panel.
				if (discard != null && discard.getSeat() != null) {
					BaseTablePanel discardPanel = panelBySlot(discard.getSeat().intValue());
					for (PlayerInfo seat : seats) {
						if (seat.getSeatId() == discard.getSeat().intValue()) {
							seat.setDiscard(discard.getCards());
						}
					}
					if (discardPanel != null && discard.getValue() != null) {
						discardPanel.setCardsLeft(discard.getValue().intValue());
					}
					if (discardPanel != null) {
						discardPanel.onResult(new RoundIdMessage(discard.getSeat().intValue(), null));
					}
				}
				if (state.getTurnTimer() != null) {
					CountdownTimer countdown = state.getTurnTimer();
					showCountdown("Mời sâm", countdown.getRemainingSeconds());
					showTableName(state.getSeat().getMinBet());
				}
				// Every seat in the snapshot must map to a registered panel, because the calls
				// after the SeatPanel check use the lookup result directly.
				for (PlayerInfo seat : seats) {
					BaseTablePanel panel = panelBySlot(seat.getSeatId());
					if (panel instanceof SeatPanel) {
						panel.applyState(seat);
					}
					if (seat.getSurrendered() != null) {
						panel.onTimeout();
					}
					if (seat.getPoints() != null) {
					}
					if (seat.getReady() != null && seat.getReady()) {
						panel.consumesBack();
					}
					if (panel instanceof CardTablePanel) {
						Collection<Card> collection = state.getSelectedCards();
						if (collection != null && collection.size() > 0) {
							((CardTablePanel) panel).showRound(panel.getSlotIndex(), state.getSelectedCards());
						}
					}
				}
				// Rebuilds the middle pile from the snapshot by creating a fresh actor for each
				// played card.
				if (state.getPlayedCards() != null) {
					List<CardActor> sprites = new ArrayList<CardActor>(state.getPlayedCards().size());
					for (Card card : state.getPlayedCards()) {
						sprites.add(cardRenderer.createCardActor(card));
					}
					deckView.dealCards(sprites);
				}
				if (state.getScore() != null) {
					panelBySlot(state.getScore().intValue()).showHighlight(gameSettings.getSecondValue());
				}
				if (state.getRankings() != null) {
					for (Integer seatIndex : state.getRankings()) {
						panelBySlot(seatIndex.intValue()).onTimeout();
					}
				}
				updateButtonState();
				break;
			}
			default:
				break;
		}
	}

	// Lays out the seated and waiting players around the table
	private void refreshBalance() {
		// Sorts players, finds the local player and its index, and clears every panel's record and
		// the lookup maps. It then uses one of two layouts: a watching layout that puts others on
		// the bottom seat, or an own-seat layout that fills the seats around selfSeat.
		Collections.sort(players, comparator);
		ownPlayer = null;
		int ownIndex = 0;
		for (PlayerData player : players) {
			if (player.getName().equals(playerInfo.getUsername())) {
				ownPlayer = player;
				break;
			}
			ownIndex++;
		}
		// In PLAYING, seats without a record from the previous layout are hidden here, before the
		// records are cleared below; seatPlayer shows the ones it fills again.
		for (BaseTablePanel seat : allSeats) {
			if (roomState == RoomState.PLAYING && seat.getRecord() == null) {
				seat.setVisible(false);
				continue;
			}
			seat.setVisible(true);
		}
		panelsByName.clear();
		panelsById.clear();
		topSeat.setRecord(null);
		bottomSeat.setRecord(null);
		leftSeat.setRecord(null);
		rightSeat.setRecord(null);
		selfSeat.setRecord(null);
		bottomSeat.setVisible(false);
		selfSeat.setVisible(false);
		topSeat.hideAll();
		bottomSeat.hideAll();
		leftSeat.hideAll();
		rightSeat.hideAll();
		selfSeat.hideAll();
		// Watching layout: seated players fill the four opponent panels. One goes to top, two to
		// right and left, three to right, top and left, and four or more to bottom, right, top and
		// left, using only the first four.
		if (ownPlayer == null) {
			if (players.size() > 4) {
			}
			if (players.size() < 2) {
			}
			bottomSeat.setVisible(true);
			Iterator<PlayerData> iterator = players.iterator();
			if (players.size() != 0) {
				if (players.size() == 1) {
					seatPlayer(iterator.next(), topSeat, true);
				} else if (players.size() == 2) {
					seatPlayer(iterator.next(), rightSeat, true);
					seatPlayer(iterator.next(), leftSeat, true);
				} else if (players.size() == 3) {
					seatPlayer(iterator.next(), rightSeat, true);
					seatPlayer(iterator.next(), topSeat, true);
					seatPlayer(iterator.next(), leftSeat, true);
				} else {
					seatPlayer(iterator.next(), bottomSeat, true);
					seatPlayer(iterator.next(), rightSeat, true);
					seatPlayer(iterator.next(), topSeat, true);
					seatPlayer(iterator.next(), leftSeat, true);
				}
			}
			Collections.sort(pendingPlayers, comparator);
			spectatorPlayer = null;
			int spectatorIndex = 0;
			// Locates the local player among the waiting players. spectatorIndex stays at the list
			// size when the player is not waiting.
			for (PlayerData player : pendingPlayers) {
				if (player.getName().equals(playerInfo.getUsername())) {
					spectatorPlayer = player;
					break;
				}
				spectatorIndex++;
			}
			// Waiting players are only shown while fewer than four are seated, because the bottom
			// seat is free only then.
			if (players.size() < 4) {
				if (spectatorPlayer != null) {
					// The local watcher sits at the bottom, unregistered and untouchable. With
					// exactly two waiting, the other one goes to a free top seat: index 0 leads to
					// 1, and index 1 leads to 2 % 2 = 0.
					seatPlayer(spectatorPlayer, bottomSeat, false);
					bottomSeat.setTouchable(Touchable.disabled);
					bottomSeat.setOwnerVisible(true);
					if (pendingPlayers.size() == 2 && topSeat.getRecord() == null) {
						seatPlayer(pendingPlayers.get(++spectatorIndex % 2), topSeat, false);
						topSeat.getOwner().setDimmed(true);
					}
					return;
				}
				// Without the local watcher, up to two waiting players are shown dimmed on the
				// bottom and, if free, the top seat. Counts above two show nobody.
				if (pendingPlayers != null && pendingPlayers.size() > 0) {
					switch (pendingPlayers.size()) {
						case 1: {
							seatPlayer(pendingPlayers.get(0), bottomSeat, false);
							bottomSeat.getOwner().setDimmed(true);
							return;
						}
						case 2: {
							seatPlayer(pendingPlayers.get(0), bottomSeat, false);
							bottomSeat.getOwner().setDimmed(true);
							if (topSeat.getRecord() == null) {
								seatPlayer(pendingPlayers.get(1), topSeat, false);
								topSeat.getOwner().setDimmed(true);
							}
							return;
						}
					}
				}
			}
			return;
		}
		// Own-seat layout: selfSeat takes the cached account rather than a copy built from
		// PlayerData, and the local player's seat slot.
		selfSeat.setVisible(true);
		selfSeat.getOwner().setSelected(true);
		selfSeat.setRecord(playerInfo);
		selfSeat.setSlotIndex(ownPlayer.getSeat().intValue());
		if (ownerName != null && ownerName.equalsIgnoreCase(selfSeat.getTitle())) {
			selfSeat.setOwnerVisible(true);
		}
		if (roomState == RoomState.WAITING) {
			// The restart button appears only when the setting is enabled, the seat is not yet
			// selected, an owner name is set, at least two players are seated and the local player
			// is not ready.
			if (gameSettings.isEnabled() && !selfSeat.isSelected() && !ownerName.equalsIgnoreCase("") && players.size() >= 2 && !ownPlayer.isReady()) {
				selfSeat.showRestartButton();
			} else {
				selfSeat.clearButtons();
			}
			if (ownPlayer.isReady() && !selfSeat.isSelected()) {
				selfSeat.setSelected(true);
			}
		}
		panelsByName.put(ownPlayer.getName(), selfSeat);
		panelsById.put(ownPlayer.getUserId(), selfSeat);
		Collections.sort(pendingPlayers, comparator);
		// Other players are placed clockwise, starting after the own seat
		switch (players.size()) {
			case 2: {
				seatPlayer(players.get(++ownIndex % 2), topSeat, true);
				// The waiting players are drawn at the free side seats with markers, but they are
				// never registered.
				if (pendingPlayers.size() == 1) {
					seatPlayer(pendingPlayers.get(0), rightSeat, false);
					rightSeat.setOwnerVisible(true);
					rightSeat.getOwner().setMarkerVisible(true);
					break;
				}
				if (pendingPlayers.size() == 2) {
					seatPlayer(pendingPlayers.get(0), rightSeat, false);
					seatPlayer(pendingPlayers.get(1), leftSeat, false);
					rightSeat.setOwnerVisible(true);
					leftSeat.setOwnerVisible(true);
					leftSeat.getOwner().setMarkerVisible(true);
					rightSeat.getOwner().setMarkerVisible(true);
				}
				break;
			}
			case 3: {
				seatPlayer(players.get(++ownIndex % 3), rightSeat, true);
				seatPlayer(players.get((ownIndex + 1) % 3), leftSeat, true);
				if (pendingPlayers.size() == 1) {
					seatPlayer(pendingPlayers.get(0), topSeat, false);
					topSeat.setOwnerVisible(true);
				}
				break;
			}
			case 4: {
				seatPlayer(players.get(++ownIndex % 4), rightSeat, true);
				seatPlayer(players.get((ownIndex + 1) % 4), topSeat, true);
				seatPlayer(players.get((ownIndex + 2) % 4), leftSeat, true);
				break;
			}
		}
		return;
	}

	/**
	 * Copies the player's name, avatar, display name, level and vip into a new account for the
	 * panel. Money becomes the gold or coin part of the balance, depending on the room's coin
	 * kind. The owner and, while waiting, ready players are shown selected. Only registered panels
	 * receive events by slot.
	 */
	private void seatPlayer(PlayerData player, BaseTablePanel panel, boolean register) {
		panel.setVisible(true);
		AccountDetails account = new AccountDetails(player.getName());
		account.setAvatar(player.getAvatar());
		account.setDisplayName(player.getDisplayName());
		account.setLevel(player.getLevel());
		account.setVip(player.getVip());
		panel.getOwner().setSelected(true);
		if (player.getMoney() != null) {
			// The session must hold RoomSettings whenever the player has money, because its coin
			// kind decides which half of the balance is filled.
			if (userSession.get(RoomSettings.class).getCoinKind().intValue() == CoinKind.GOLD.getId()) {
				account.setBalance(new BetAmount(player.getMoney(), Long.valueOf(0L), 0L));
			} else {
				account.setBalance(new BetAmount(Long.valueOf(0L), player.getMoney(), 0L));
			}
		}
		panel.setRecord(account);
		panel.setSlotIndex(player.getSeat().intValue());
		if (ownerName.equalsIgnoreCase(panel.getTitle())) {
			panel.setOwnerVisible(true);
			panel.setSelected(true);
		}
		if (roomState == RoomState.WAITING && player.isReady() && !panel.isSelected()) {
			panel.setSelected(true);
		}
		if (register) {
			panelsByName.put(player.getName(), panel);
			panelsById.put(player.getUserId(), panel);
		}
	}

	protected BaseTablePanel panelByName(String name) {
		return panelsByName.get(name);
	}

	protected BaseTablePanel panelById(Integer id) {
		return panelsById.get(id);
	}

	/**
	 * Linear scan of the registered panels, at most five. It returns the first one with the slot,
	 * or null, which several handlers do not check.
	 */
	protected BaseTablePanel panelBySlot(int seat) {
		for (BaseTablePanel panel : panelsByName.values()) {
			if (panel.getSlotIndex() == seat) {
				return panel;
			}
		}
		return null;
	}

	/**
	 * Dialogs and centred widgets use this screen's own stage for sizing and display.
	 */
	public Stage openDialogsStage() {
		return stage;
	}

	protected boolean isWaiting() {
		return roomState == RoomState.WAITING;
	}

	protected List<PlayerData> getPlayers() {
		return players;
	}

	@Override
	public void render() {
		Gdx.graphics.getGL20().glClear(16384);
		stage.act(Gdx.graphics.getDeltaTime());
		stage.draw();
	}

	/**
	 * Acts only on id 3, and only when the room screen is not disabled. In that case it closes
	 * overlays and starts the connection-lost flow.
	 */
	private void handleId(GameEvent event) {
		if (((IdEvent) event).getId().intValue() == 3 && !context.get(RoomScreen.class).disabled) {
			closeDialogsAndDisconnect();
			showConnectionLost();
		}
	}

	private void closeDialogsAndDisconnect() {
		// Iterates over a copy of the actor array, because remove changes the live array during
		// iteration. The stage from the context is used here, not this screen's stage.
		for (Actor actor : new Array<Actor>(context.get(Stage.class).getActors())) {
			if (actor instanceof SicBoPanel) {
				actor.remove();
				// Removing a Sic Bo panel also tells the server that the client leaves that game.
				context.get(OutboundCommands.class).leaveTx();
				continue;
			}
			if (actor instanceof Dialog || actor instanceof PlayerListPanel || actor instanceof BetPanel) {
				actor.remove();
				continue;
			}
			if (actor instanceof ChipLayer) {
				((ChipLayer) actor).reset();
			}
		}
	}

	private void showConnectionLost() {
		// Clears the session and switches to the login screen before showing the two-choice
		// dialog. Its buttons run ResetTask2 and ReconnectTask2.
		userSession.clear();
		stateManager.setState(context.get(LoginScreen.class));
		Map<String, Runnable> map = new HashMap<String, Runnable>();
		map.put("Thoát", new ResetTask2(this));
		map.put("Đồng ý", new ReconnectTask2(this));
		dialogs.showChoice(stage, "MẤT KẾT NỐI", Arrays.asList(new String[] { "Bạn bị mất kết nối. Bạn có muốn kết nối lại ?" }), map);
	}

	@Override
	public void pause() {
	}

	/**
	 * The three start events only move roomState between waiting, starting and playing, then
	 * refresh the centre widgets.
	 */
	private void handleGameCancelStart(GameCancelStartEvent event) {
		roomState = RoomState.WAITING;
		updateButtonState();
	}

	private void handleGameStart(GameStartEvent event) {
		roomState = RoomState.STARTING;
		updateButtonState();
	}

	private void handleGameStarted(GameStartedEvent event) {
		roomState = RoomState.PLAYING;
		updateButtonState();
	}

	/**
	 * Decides the centre widgets. While waiting, the local owner with a selected seat gets the
	 * ready button when at least two players are seated, and the waiting text otherwise; everyone
	 * else sees the waiting text. While starting, a status image and the start countdown show. In
	 * any other state all of it is hidden.
	 */
	private void updateButtonState() {
		if (isWaiting()) {
			readyButton.remove();
			statusLabel.remove();
			statusImage.remove();
			timerView.setVisible(false);
			List<PlayerData> list = getPlayers();
			for (PlayerData player : list) {
				if (player.getName().equals(user.getUsername())) {
					// The local player's level and vip are copied into the cached account, even
					// when the loop goes on without choosing a widget.
					playerInfo.setLevel(player.getLevel());
					playerInfo.setVip(player.getVip());
					Boolean owner = player.getOwner();
					if (owner == null || !owner.booleanValue() || !selfSeat.isSelected()) {
						continue;
					}
					if (list.size() >= 2) {
						tableGroup.addActor(readyButton);
						statusLabel.remove();
						statusImage.remove();
					} else {
						statusImage.setDrawable(new TextureRegionDrawable(TextureManager.get().waitingText));
						statusImage.setSize(TextureManager.get().waitingText.getRegionWidth(), TextureManager.get().waitingText.getRegionHeight());
						placeStatusImage();
						readyButton.remove();
					}
					return;
				}
			}
			if (!ownerName.equalsIgnoreCase("")) {
				statusImage.setDrawable(new TextureRegionDrawable(TextureManager.get().waitingText));
				statusImage.setSize(TextureManager.get().waitingText.getRegionWidth(), TextureManager.get().waitingText.getRegionHeight());
				placeStatusImage();
			}
			else {
				statusImage.setDrawable(new TextureRegionDrawable(TextureManager.get().waitingText));
				statusImage.setSize(TextureManager.get().waitingText.getRegionWidth(), TextureManager.get().waitingText.getRegionHeight());
				placeStatusImage();
			}
			readyButton.remove();
			return;
		}
		if (roomState == RoomState.STARTING) {
			if (gameSettings.isEnabled()) {
				// The status image depends on the setting. Its size is taken from the chosen
				// region before placeStatusImage centres it.
				statusImage.setDrawable(new TextureRegionDrawable(TextureManager.get().samCallText));
				statusImage.setSize(TextureManager.get().samCallText.getRegionWidth(), TextureManager.get().samCallText.getRegionHeight());
			} else {
				statusImage.setDrawable(new TextureRegionDrawable(TextureManager.get().startingText));
				statusImage.setSize(TextureManager.get().startingText.getRegionWidth(), TextureManager.get().startingText.getRegionHeight());
			}
			placeStatusImage();
			hideCountdowns();
			// The start countdown length comes from the session's GameConfig.
			timerView.setTime(userSession.get(GameConfig.class).getStartGameCountdownSeconds());
			timerView.setVisible(true);
		} else {
			readyButton.remove();
			statusLabel.remove();
			statusImage.remove();
			timerView.setVisible(false);
		}
	}

	/**
	 * Matches each result to a seat by user id through panelsById, so results for players who are
	 * not registered are skipped. For the local seat, the gold and coin with their timestamp are
	 * written into the profile, and the profile is stored back in the session.
	 */
	protected void handleLeaderboard(LeaderboardListEvent event) {
		AnalyticsTracker.getInstance().onResults();
		for (PlayerData result : event.getRanks()) {
			BaseTablePanel panel = panelById(Integer.valueOf(result.getUserId()));
			if (panel != null) {
				panel.showResult(result, gameOver);
			}
			if (panel instanceof CardTablePanel) {
				if (result.getGold() != null) {
					user.setGold(result.getGold(), result.getTimestamp());
				}
				if (result.getChips() != null) {
					user.setCoin(result.getChips(), result.getTimestamp());
				}
				user.getAccount().setBalance(new BetAmount(user.getGold(), user.getCoin(), result.getTimestamp()));
				userSession.put(UserProfile.class, user);
			}
		}
	}

	/**
	 * Builds statusLabel with the given font over a copy of the region.
	 */
	private void setMessageBackground(TextureRegion region, BitmapFont font) {
		Label.LabelStyle style = new Label.LabelStyle();
		style.font = font;
		style.background = new TextureRegionDrawable(new TextureRegion(region));
		statusLabel = new Label("", style);
	}

	/**
	 * Creates the empty status image. Its size is still zero here, so placeStatusImage centres it
	 * again once a drawable has been sized.
	 */
	private void createTicker() {
		statusImage = new Image();
		statusImage.setPosition((openDialogsStage().getWidth() - statusImage.getWidth()) / 2.0F, (openDialogsStage().getHeight() - statusImage.getHeight()) / 2.0F - 45.0F);
	}

	/**
	 * Centres the status image 45 units below the middle and pins the timer near its right edge.
	 * For an 800 by 480 stage and a 200 by 50 image, the image lands at (300, 170) and the timer
	 * at (460, 162). Re-adding the image moves it to the top of tableGroup's draw order.
	 */
	private void placeStatusImage() {
		statusImage.setPosition((openDialogsStage().getWidth() - statusImage.getWidth()) / 2.0F, (openDialogsStage().getHeight() - statusImage.getHeight()) / 2.0F - 45.0F);
		timerView.setPosition(statusImage.getX() + statusImage.getWidth() - 40.0F, statusImage.getY() - 8.0F);
		tableGroup.addActor(statusImage);
	}

	/**
	 * The ready button uses the first ready frame and a fixed 122 by 58 size centred on the stage.
	 * ButtonFadeListener2 handles its clicks.
	 */
	private void createWaitingButton() {
		ImageButton.ImageButtonStyle style = new ImageButton.ImageButtonStyle();
		style.up = new TextureRegionDrawable(
				TextureManager.get().readyFrames.get(0)
		);
		readyButton = new ImageButton(style);
		readyButton.setSize(122.0F, 58.0F);
		readyButton.setPosition((openDialogsStage().getWidth() - readyButton.getWidth()) / 2.0F, (openDialogsStage().getHeight() - readyButton.getHeight()) / 2.0F);
		readyButton.addListener(new ButtonFadeListener2(this));
	}

	/**
	 * Attaches a PlayOrWaitListener2 bound to this screen and the given slot.
	 */
	protected void addPlayerListener(ActionButton slot) {
		slot.addListener(new PlayOrWaitListener2(this, slot));
	}

	/**
	 * stake must not be null, and the session must hold RoomSettings. The currency label names the
	 * coin kind, the room id is shown in both branches, and all five slots get the room's coin
	 * kind.
	 */
	private void showTableName(Integer stake) {
		stakeLabel.setText("SÂM");
		if (tableNameLabel != null) {
			tableNameLabel.setText(context.get(MoneyFormatter.class).format(stake.intValue()));
		}
		if (balanceLabel != null && userSession.get(RoomSettings.class).getCoinKind().intValue() == CoinKind.COIN.getId()) {
			balanceLabel.setText(String.valueOf(userSession.get(RoomSettings.class).getRoomId()));
			tableTitleLabel.setVisible(true);
			currencyLabel.setText("Xu:");
		} else {
			balanceLabel.setText(String.valueOf(userSession.get(RoomSettings.class).getRoomId()));
			tableTitleLabel.setVisible(true);
			currencyLabel.setText("Vàng:");
		}
		playerSlot1.setCurrencyType(userSession.get(RoomSettings.class).getCoinKind());
		playerSlot2.setCurrencyType(userSession.get(RoomSettings.class).getCoinKind());
		playerSlot3.setCurrencyType(userSession.get(RoomSettings.class).getCoinKind());
		playerSlot4.setCurrencyType(userSession.get(RoomSettings.class).getCoinKind());
		playerSlot5.setCurrencyType(userSession.get(RoomSettings.class).getCoinKind());
	}

	@Override
	public void exit() {
		tableGroup.remove();
	}

	@Override
	protected Group buildRootGroup() {
		return tableGroup;
	}
}
