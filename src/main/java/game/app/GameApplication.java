package game.app;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;

import game.client.core.LoadingState;
import game.client.core.StartState;
import game.client.core.account.AccountManager;
import game.client.core.account.AuthManager;
import game.client.core.lobby.LobbyController;
import game.client.core.lobby.data.ConfigData;
import game.client.core.lobby.data.HistoryData;
import game.client.core.lobby.data.JarData;
import game.client.core.lobby.data.RoomData;
import game.client.core.lobby.data.TopupData;
import game.client.core.lobby.data.UserData;
import game.client.core.lobby.features.AnnouncementFeature;
import game.client.core.lobby.features.BuddyFeature;
import game.client.core.lobby.features.ChatFeature;
import game.client.core.lobby.features.DailyGiftFeature;
import game.client.core.lobby.features.GiftCodeFeature;
import game.client.core.lobby.features.LeaderboardFeature;
import game.client.core.lobby.features.MailFeature;
import game.client.core.lobby.features.ProfileFeature;
import game.client.core.lobby.features.TransferFeature;
import game.client.core.lobby.rooms.RoomController;
import game.client.framework.audio.SoundService;
import game.client.framework.connection.ConnectionWatcher;
import game.app.core.event.EventBus;
import game.client.framework.events.EventDispatcher;
import game.client.framework.events.StateStore;
import game.client.framework.events.handlers.UpdateHandler;
import game.client.framework.events.responses.ResponseHandler;
import game.client.framework.events.state.ConnectionState;
import game.client.framework.events.state.FlagState;
import game.client.framework.events.state.SessionState;
import game.client.framework.messages.MessageListener;
import game.net.handler.HandlerRegistry;
import game.client.framework.runtime.Scheduler;
import game.di.ServiceLocator;
import game.client.framework.services.ServiceLocatorFactory;
import game.client.framework.services.ServiceRegistry;
import game.client.framework.text.format.AmountFormatRule;
import game.client.framework.text.format.CompositeTextFormatter;
import game.client.framework.text.format.CountFormatRule;
import game.client.framework.text.format.DateFormatRule;
import game.client.framework.text.format.DurationFormatRule;
import game.client.framework.text.format.FormatRule;
import game.client.framework.text.format.LinkFormatRule;
import game.client.framework.text.format.NameFormatRule;
import game.client.framework.text.format.NumberFormatRule;
import game.client.framework.text.format.PercentFormatRule;
import game.client.framework.text.format.RegistryTextService;
import game.client.framework.text.format.TextFormatter;
import game.client.framework.text.format.TimeFormatRule;
import game.client.framework.tracking.Tracker;
import game.client.gameeight.GameEightPlugin;
import game.client.gameeight.service.DefaultGameEightService;
import game.client.gameeight.service.GameEightService;
import game.client.gameeight.setup.install.GameEightInstaller;
import game.client.gamefive.runtime.plugin.GameFivePlugin;
import game.client.gamefive.service.DefaultGameFiveService;
import game.client.gamefive.service.GameFiveService;
import game.client.gamefive.setup.install.GameFiveInstaller;
import game.client.gamefour.GameFourPlugin;
import game.client.gamefour.service.DefaultGameFourService;
import game.client.gamefour.service.GameFourService;
import game.client.gamefour.setup.install.GameFourInstaller;
import game.client.gameone.GameOnePlugin;
import game.client.gameone.setup.install.GameOneInstaller;
import game.client.gameseven.GameSevenPlugin;
import game.client.gameseven.service.DefaultGameSevenService;
import game.client.gameseven.service.GameSevenService;
import game.client.gameseven.setup.install.GameSevenInstaller;
import game.client.gamesix.setup.install.GameSixInstaller;
import game.client.gamesix.setup.install.GameSixServiceInstaller;
import game.client.gamethree.runtime.plugin.GameThreePlugin;
import game.client.gamethree.service.DefaultGameThreeService;
import game.client.gamethree.service.GameThreeService;
import game.client.gamethree.setup.install.GameThreeInstaller;
import game.client.gametwo.GameTwoPlugin;
import game.client.gametwo.service.DefaultGameTwoService;
import game.client.gametwo.service.GameTwoService;
import game.client.gametwo.setup.install.GameTwoInstaller;
import game.assets.texture.loader.PixmapTextureLoader;
import game.assets.texture.loader.SkinDataLoader;
import game.assets.texture.atlas.AtlasAsset;
import game.client.shop.ShopCatalog;
import game.client.shop.ShopController;
import game.client.shop.ShopHistory;
import game.client.shop.ShopOrders;
import game.client.startup.hooks.StartupHook;
import game.client.ui.Platform;
import game.client.ui.data.cache.CacheStore;
import game.client.ui.data.cache.DefaultCacheStore;
import game.client.ui.data.history.DefaultHistoryStore;
import game.client.ui.data.history.HistoryStore;
import game.client.ui.data.records.DefaultRecordStore;
import game.client.ui.data.records.IdGenerator;
import game.client.ui.data.records.RecordStore;
import game.client.ui.data.records.SeededIdGenerator;
import game.client.ui.device.BrowserLauncher;
import game.client.ui.device.ClipboardAccess;
import game.client.ui.device.DeviceInfo;
import game.client.ui.device.Notifications;
import game.client.ui.device.Purchases;
import game.client.ui.device.Sharing;
import game.assets.GameAssets;
import game.client.ui.scene.BottomLayer;
import game.client.ui.scene.MiddleLayer;
import game.client.ui.scene.TopLayer;
import game.client.ui.scene.dialogs.AlertDialog;
import game.client.ui.scene.dialogs.ConfirmDialog;
import game.client.ui.scene.dialogs.DialogHost;
import game.ui.dialog.ToastDialog;
import game.client.ui.scene.stage.DefaultRootScene;
import game.client.ui.scene.stage.DefaultScreenMetrics;
import game.client.ui.scene.stage.RootScene;
import game.client.ui.scene.stage.SceneDirector;
import game.screen.state.ScreenMetrics;
import game.client.ui.scene.stage.StateProvider;
import game.client.ui.settings.ClientSettings;
import game.client.ui.social.SocialLogin;
import game.client.ui.text.TextService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * This class is the libGDX entry point. create() builds every shared service and publishes them
 * through a static locator that the rest of the client reads.
 */
public class GameApplication extends ApplicationAdapter {
    /**
     * The locator is static, so getLocator() returns null until create() has run. Anything that
     * calls it earlier sees null.
     */
    private static ServiceLocator locator;
    protected SpriteBatch batch;
    protected AssetManager assetManager;
    protected SceneDirector director;
    protected RootScene rootScene;
    private final Platform platform;
    private final ClientSettings settings;
    private final SoundService soundService;
    private final Scheduler scheduler;
    private final Tracker tracker;
    private SocialLogin socialLogin;
    private StartupHook startupHook;
    private BrowserLauncher browserLauncher;
    private DialogHost dialogHost;
    private ClipboardAccess clipboardAccess;
    private Purchases purchases;
    private Notifications notifications;
    private Sharing sharing;
    private ConnectionState connectionState;
    private SessionState sessionState;
    private DeviceInfo deviceInfo;

    public GameApplication(Platform platform, ClientSettings settings, ConnectionState connectionState,
            SessionState sessionState, SoundService soundService, Scheduler scheduler, Tracker tracker,
            SocialLogin socialLogin, StartupHook startupHook, BrowserLauncher browserLauncher,
            ClipboardAccess clipboardAccess, Purchases purchases, Notifications notifications, Sharing sharing,
            DeviceInfo deviceInfo, DialogHost dialogHost) {
        this.platform = platform;
        this.settings = settings;
        this.soundService = soundService;
        this.scheduler = scheduler;
        this.tracker = tracker;
        this.socialLogin = socialLogin;
        this.startupHook = startupHook;
        this.browserLauncher = browserLauncher;
        this.dialogHost = dialogHost;
        this.clipboardAccess = clipboardAccess;
        this.purchases = purchases;
        this.notifications = notifications;
        this.sharing = sharing;
        this.connectionState = connectionState;
        this.sessionState = sessionState;
        this.deviceInfo = deviceInfo;
    }

    /**
     * This returns the locator set in create(), or null before create() has run.
     */
    public static ServiceLocator getLocator() {
        return locator;
    }

    @Override
    public void create() {
        // The batch is created before the root scene and the stage, because the stage and the
        // registry both share this one batch.
        batch = new SpriteBatch();
        // The root scene is built first, from a copy of the providers list. That copy lets
        // subclasses return an immutable list.
        rootScene = createRootScene();
        assetManager = new AssetManager();
        // This binds Texture to this asset manager, so managed textures are tracked by it. It must
        // happen before any texture is loaded through the manager.
        Texture.setAssetManager(assetManager);
        InternalFileHandleResolver resolver = new InternalFileHandleResolver();
        // The custom loaders are set before any load is queued. Assets queued earlier would use
        // the default loaders.
        assetManager.setLoader(Texture.class, new PixmapTextureLoader(resolver, true));
        assetManager.setLoader(AtlasAsset.class, new SkinDataLoader(resolver, true));
        locator = ServiceLocatorFactory.getInstance().createLocator();
        ScreenMetrics metrics = new DefaultScreenMetrics();
        // The stage width scales with the aspect ratio at a fixed height of 480. For example, a
        // 16:9 aspect ratio of 1.777… gives a width of about 853.3.
        Stage stage = new GameStage(this, metrics.getAspectRatio() * 480.0F, 480.0F, false, batch);
        BottomLayer bottomLayer = new BottomLayer();
        TopLayer topLayer = new TopLayer();
        MiddleLayer middleLayer = new MiddleLayer();
        // Adding the layers in this order sets the draw order, because later actors draw on top.
        // The middle layer is added before the top layer, even though it is constructed after it.
        stage.addActor(bottomLayer);
        stage.addActor(middleLayer);
        stage.addActor(topLayer);
        EventBus eventBus = new EventBus();
        StateStore stateStore = new StateStore();
        FlagState flagState = new FlagState();
        // The flag starts as true before anything reads the state store.
        flagState.set(Boolean.valueOf(true));
        stateStore.put(FlagState.class, flagState);
        eventBus.subscribe(UpdateHandler.class, new UpdateHandler());
        eventBus.subscribe(ResponseHandler.class, new ResponseHandler());
        // The message listener is given an empty string. Nothing in this file depends on that
        // value.
        eventBus.subscribe(MessageListener.class, new MessageListener(""));
        eventBus.subscribe(ConnectionWatcher.class, new ConnectionWatcher());
        // Services are only registered when the locator accepts registrations
        ServiceRegistry registry = null;
        if (locator instanceof ServiceRegistry) {
            registry = (ServiceRegistry) locator;
            registry.register(ConnectionState.class, connectionState);
            registry.register(SessionState.class, sessionState);
            registry.register(EventBus.class, eventBus);
            registry.register(StateStore.class, stateStore);
            registry.register(StartupHook.class, startupHook);
            registry.register(BrowserLauncher.class, browserLauncher);
            registry.register(DialogHost.class, dialogHost);
            registry.register(ClipboardAccess.class, clipboardAccess);
            registry.register(DeviceInfo.class, deviceInfo);
            registry.register(Purchases.class, purchases);
            registry.register(Notifications.class, notifications);
            registry.register(Sharing.class, sharing);
        }
        // The game installers fill the handler registry before it is registered as a service. The
        // sixth game's service installer runs last and is the only one given the locator.
        HandlerRegistry handlerRegistry = new HandlerRegistry();
        GameOneInstaller.install(handlerRegistry, settings);
        GameTwoInstaller.install(handlerRegistry, settings);
        GameThreeInstaller.install(handlerRegistry, settings);
        GameFourInstaller.install(handlerRegistry, settings);
        GameFiveInstaller.install(handlerRegistry, settings);
        GameSixInstaller.install(handlerRegistry, settings);
        GameSevenInstaller.install(handlerRegistry, settings);
        GameEightInstaller.install(handlerRegistry, settings);
        // This runs after all eight installers, so every game handler already exists. It also runs
        // before the platform and settings services below are registered in the locator.
        GameSixServiceInstaller.install(locator, handlerRegistry, settings);
        if (registry != null) {
            // The id generator is seeded with a fixed value, so it produces the same sequence on
            // every start.
            registry.register(IdGenerator.class, new SeededIdGenerator(2787281718832726L));
            registry.register(SoundService.class, soundService);
            registry.register(ClientSettings.class, settings);
            registry.register(Platform.class, platform);
            registry.register(Tracker.class, tracker);
            registry.register(SocialLogin.class, socialLogin);
            registry.register(Scheduler.class, scheduler);
            registry.register(HandlerRegistry.class, handlerRegistry);
            // The formatter keeps its rules in this list order. Each rule takes the locator, so
            // services it looks up later must already be registered when it runs.
            registry.register(TextFormatter.class,
                    new CompositeTextFormatter(Arrays.asList(new FormatRule[]{new AmountFormatRule(locator),
                    new DateFormatRule(locator), new TimeFormatRule(locator), new DurationFormatRule(locator),
                    new NumberFormatRule(locator), new NameFormatRule(locator), new PercentFormatRule(locator),
                    new CountFormatRule(locator), new LinkFormatRule(locator)})));
            // The text service wraps the registry itself, so it sees services registered after
            // this line too.
            registry.register(TextService.class, new RegistryTextService(registry));
            registry.register(SpriteBatch.class, batch);
            registry.register(AssetManager.class, assetManager);
            registry.register(GameAssets.class, new GameAssets(assetManager));
            registry.register(ScreenMetrics.class, metrics);
            registry.register(Stage.class, stage);
            registry.register(BottomLayer.class, bottomLayer);
            registry.register(TopLayer.class, topLayer);
            registry.register(MiddleLayer.class, middleLayer);
            // The same event bus is registered under both EventBus and EventDispatcher, so both
            // lookups return one instance.
            registry.register(EventDispatcher.class, eventBus);
            registry.register(AlertDialog.class, new AlertDialog(locator));
            registry.register(ConfirmDialog.class, new ConfirmDialog(locator));
            registry.register(ToastDialog.class, new ToastDialog(locator));
            registry.register(RecordStore.class, new DefaultRecordStore(locator));
            registry.register(CacheStore.class, new DefaultCacheStore(locator));
            registry.register(HistoryStore.class, new DefaultHistoryStore(locator));
            registry.register(GameTwoService.class, new DefaultGameTwoService(locator));
            registry.register(GameThreeService.class, new DefaultGameThreeService(locator));
            registry.register(GameFourService.class, new DefaultGameFourService(locator));
            registry.register(GameFiveService.class, new DefaultGameFiveService(locator));
            registry.register(GameSevenService.class, new DefaultGameSevenService(locator));
            registry.register(GameEightService.class, new DefaultGameEightService(locator));
            // The user data is both subscribed as an update handler and registered, so updates
            // reach the same instance that other services look up.
            Class handlerType = UpdateHandler.class;
            UserData userData = new UserData(locator);
            eventBus.subscribe(handlerType, userData);
            registry.register(UserData.class, userData);
            registry.register(RoomData.class, new RoomData(locator));
            registry.register(ConfigData.class, new ConfigData(locator));
            Class<LobbyController> controllerType = LobbyController.class;
            LobbyController lobbyController = new LobbyController(locator);
            registry.register(controllerType, lobbyController);
            // The lobby controller receives messages from the bus in addition to being registered
            // as a service.
            eventBus.subscribe(MessageListener.class, lobbyController);
            MailFeature mailFeature = new MailFeature(locator);
            ShopCatalog shopCatalog = new ShopCatalog(locator);
            ShopOrders shopOrders = new ShopOrders(locator);
            ShopHistory shopHistory = new ShopHistory(locator);
            ProfileFeature profileFeature = new ProfileFeature(locator);
            TopupData topupData = new TopupData(locator);
            registry.register(ProfileFeature.class, profileFeature);
            registry.register(ShopCatalog.class, shopCatalog);
            registry.register(ShopOrders.class, shopOrders);
            registry.register(ShopHistory.class, shopHistory);
            registry.register(TopupData.class, topupData);
            ShopController shopController = new ShopController(locator);
            BuddyFeature buddyFeature = new BuddyFeature(locator);
            ChatFeature chatFeature = new ChatFeature(locator);
            AccountManager accountManager = new AccountManager(locator);
            AuthManager authManager = new AuthManager(locator);
            LeaderboardFeature leaderboardFeature = new LeaderboardFeature(locator);
            HistoryData historyData = new HistoryData(locator);
            TransferFeature transferFeature = new TransferFeature(locator);
            GiftCodeFeature giftCodeFeature = new GiftCodeFeature(locator);
            DailyGiftFeature dailyGiftFeature = new DailyGiftFeature(locator);
            registry.register(AuthManager.class, authManager);
            registry.register(MailFeature.class, mailFeature);
            registry.register(BuddyFeature.class, buddyFeature);
            registry.register(AccountManager.class, accountManager);
            registry.register(ChatFeature.class, chatFeature);
            registry.register(HistoryData.class, historyData);
            registry.register(TransferFeature.class, transferFeature);
            registry.register(GiftCodeFeature.class, giftCodeFeature);
            registry.register(DailyGiftFeature.class, dailyGiftFeature);
            registry.register(LeaderboardFeature.class, leaderboardFeature);
            registry.register(ShopController.class, shopController);
            eventBus.subscribe(MessageListener.class, mailFeature);
            eventBus.subscribe(MessageListener.class, buddyFeature);
            eventBus.subscribe(MessageListener.class, shopController);
        }
        // The start state, the room controller, the announcement feature and the jar data are
        // built even without a registry. The announcement feature is always subscribed to
        // messages.
        StartState startState = new StartState(locator);
        RoomController roomController = new RoomController(locator);
        Class listenerType = MessageListener.class;
        AnnouncementFeature announcementFeature = new AnnouncementFeature(locator);
        eventBus.subscribe(listenerType, announcementFeature);
        JarData jarData = new JarData(locator);
        if (registry != null) {
            registry.register(RoomController.class, roomController);
            registry.register(AnnouncementFeature.class, announcementFeature);
            registry.register(JarData.class, jarData);
            // Each game plugin is handed the registry, subscribed for messages, then registered.
            // The sixth game has no plugin here.
            Class gameOneListenerType = MessageListener.class;
            GameOnePlugin gameOnePlugin = new GameOnePlugin(registry);
            eventBus.subscribe(gameOneListenerType, gameOnePlugin);
            registry.register(GameOnePlugin.class, gameOnePlugin);
            Class gameTwoListenerType = MessageListener.class;
            GameTwoPlugin gameTwoPlugin = new GameTwoPlugin(registry);
            eventBus.subscribe(gameTwoListenerType, gameTwoPlugin);
            registry.register(GameTwoPlugin.class, gameTwoPlugin);
            Class gameThreeListenerType = MessageListener.class;
            GameThreePlugin gameThreePlugin = new GameThreePlugin(registry);
            eventBus.subscribe(gameThreeListenerType, gameThreePlugin);
            registry.register(GameThreePlugin.class, gameThreePlugin);
            Class gameFourListenerType = MessageListener.class;
            GameFourPlugin gameFourPlugin = new GameFourPlugin(registry);
            eventBus.subscribe(gameFourListenerType, gameFourPlugin);
            registry.register(GameFourPlugin.class, gameFourPlugin);
            Class gameFiveListenerType = MessageListener.class;
            GameFivePlugin gameFivePlugin = new GameFivePlugin(registry);
            eventBus.subscribe(gameFiveListenerType, gameFivePlugin);
            registry.register(GameFivePlugin.class, gameFivePlugin);
            Class gameSevenListenerType = MessageListener.class;
            GameSevenPlugin gameSevenPlugin = new GameSevenPlugin(registry);
            eventBus.subscribe(gameSevenListenerType, gameSevenPlugin);
            registry.register(GameSevenPlugin.class, gameSevenPlugin);
            Class gameEightListenerType = MessageListener.class;
            GameEightPlugin gameEightPlugin = new GameEightPlugin(registry);
            eventBus.subscribe(gameEightListenerType, gameEightPlugin);
            registry.register(GameEightPlugin.class, gameEightPlugin);
        }
        // The director starts only after all services exist, because the start state runs against
        // the filled locator.
        director = new SceneDirector(rootScene, startState, scheduler);
        // This exposes the same locator through EngineHolder before the director starts.
        EngineHolder.setEngine(locator);
        director.start();
        // The startup hook runs last, after the director has started.
        startupHook.run();
    }

    /**
     * The list is copied so the scene owns its own list and never sees later changes to the one
     * returned by getStateProviders().
     */
    protected RootScene createRootScene() {
        List<StateProvider> providers = getStateProviders();
        List<StateProvider> providersCopy = new ArrayList<>();
        providersCopy.addAll(providers);
        return new DefaultRootScene(providersCopy);
    }

    /**
     * Subclasses override this to supply state providers. The default returns an empty, immutable
     * list.
     */
    protected List<StateProvider> getStateProviders() {
        return Collections.emptyList();
    }

    @Override
    public void render() {
        director.render();
    }

    @Override
    public void pause() {
        super.pause();
    }

    /**
     * On resume, a loading state wraps the current state and waits on the asset update task, so
     * assets are reloaded before play continues.
     */
    @Override
    public void resume() {
        director.resume();
        rootScene.setState(new LoadingState(locator, rootScene.getState(), new AssetUpdateTask(this)));
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
    }

    @Override
    public void dispose() {
        // Only the asset manager is released here. The batch and the stage are not disposed in
        // this method.
        assetManager.dispose();
    }
}
