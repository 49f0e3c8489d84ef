/*
 * Starts the libGDX client. create builds the sprite batch, the asset manager, and the stage with
 * its three layers. When the locator accepts registrations, create then registers the injected
 * platform objects and the shared services, senders, controllers and table plugins, with each
 * built after the services it looks up. A player session passes server data to the controllers
 * subscribed to each data type. A StateRenderer, started last, renders from a root state machine
 * whose first state is the root loading screen. On resume the current state is wrapped in a
 * loading screen that polls the asset manager until its queued loads finish.
 */
package game.app;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;

import game.a.g.commands.GameActions;
import game.a.g.commands.SfsGameActions;
import game.account.ui.EventDialogController;
import game.account.ui.GoldDialogController;
import game.account.ui.InboxController;
import game.account.ui.PasswordController;
import game.account.ui.PersonalInfoController;
import game.account.ui.RankingPresenter;
import game.account.ui.RoomScreen;
import game.account.ui.TransferPopupManager;
import game.app.bacay.control.GameController;
import game.app.bet.controller.BetController;
import game.app.client.ui.OverlayLayer;
import game.app.common.MoneyFormatter;
import game.app.core.data.DataRegistry;
import game.app.core.data.room.CacheStore;
import game.app.core.data.state.LoadManager;
import game.app.core.data.state.SoundSetting;
import game.app.core.event.CommandRegistry;
import game.app.core.model.AccountDetails;
import game.app.core.model.JackpotInfo;
import game.app.core.model.UserProfile;
import game.app.core.platform.PlatformService;
import game.app.core.session.PlayerSession;
import game.app.hud.HudPanel;
import game.app.module.GdxModule;
import game.app.module.PlatformModule;
import game.bacay.event.bind.BacayEventRegistry;
import game.bacay.table.BacayGameScreen;
import game.bet.BetDialog;
import game.bet.GuideDialogOpener;
import game.bet.HistoryPresenter;
import game.bet.SicBoPanel;
import game.bet.ui.SicBoTable;
import game.core.model.stats.ChatMessageData;
import game.data.loading.EventBus;
import game.data.loading.MetaLoader;
import game.core.widget.screen.popup.NotificationPopup;
import game.decoder.BacayGameEventDecoder;
import game.decoder.CommonGameEventDecoder;
import game.decoder.EventDecoder;
import game.decoder.ExtensionEventDecoder;
import game.decoder.LiengEventDecoder;
import game.decoder.MauBinhEventDecoder;
import game.decoder.OeEventDecoder;
import game.decoder.PhomEventDecoder;
import game.decoder.SamEventDecoder;
import game.decoder.SfsEventTranslator;
import game.decoder.SfsServerConnector;
import game.decoder.TienLenEventDecoder;
import game.decoder.TxEventDecoder;
import game.di.ServiceContainer;
import game.di.ServiceLocator;
import game.di.ServiceRegistry;
import game.event.dispatch.EventRegistrar;
import game.gameplay.GameCommander;
import game.gameplay.GameRoomCommander;
import game.http.upload.DownloadCallback;
import game.http.upload.HttpUploader;
import game.http.upload.InfoCallback;
import game.http.upload.TextListener;
import game.http.upload.UploadListener;
import game.http.upload.UploadSession;
import game.image.loader.ImageLoader;
import game.lieng.LiengTable;
import game.assets.texture.loader.PixmapTextureLoader;
import game.assets.texture.loader.SkinDataLoader;
import game.assets.texture.atlas.AtlasAsset;
import game.assets.GameAssets;
import game.loading.LoadingScreen;
import game.loading.RootLoadingScreen;
import game.lobby.home.BetDialogLauncher;
import game.lobby.home.LobbyScreen;
import game.lobby.home.RulesPresenter;
import game.lobby.home.SupportDialogController;
import game.lobby.home.SupportPanelController;
import game.login.LoginCommander;
import game.login.NettyLoginCommander;
import game.login.SfsLoginCommander;
import game.login2.LoginScreen;
import game.net.callback.ByteArrayCallback;
import game.net.callback.SfsPacketSender;
import game.net.callback2.RoomListener;
import game.net.config.ConnectionListener;
import game.net.handler.HandlerRegistry;
import game.net.handler.TxHandlerRegistry;
import game.net.message.BetRecordList;
import game.phom.event.register.PhomEventRegistry;
import game.phom.request.PhomActionSender;
import game.phom.request.PhomActions;
import game.phom.table.PhomTableScreen;
import game.phom.table.ui.SamTableScreen;
import game.protocol.base.outgoing.OutboundCommands;
import game.protocol.base.outgoing.SfsCommandSender;
import game.protocol.decoder.PacketDecoder;
import game.result.ui.PlayerListPanel;
import game.result.ui.ResultPopupHost;
import game.room.command.RoomCommands;
import game.room.command.SfsRoomCommands;
import game.room.listener.RoomListeners;
import game.room.message.handler.ListenerRegistrar;
import game.screen.state.DeviceMetrics;
import game.screen.state.StateListener;
import game.screen.state.StateMachine;
import game.screen.state.StateManager;
import game.screen.state.StateRenderer;
import game.social.android.MarketLauncher;
import game.social.android.PurchaseTracker;
import game.table.TableScreen;
import game.table.commands.TableCommands;
import game.table.commands.TableCommandsImpl;
import game.table.model.handlers.SamCommandRegistrar;
import game.table2.GameTableScreen;
import game.ui.account.PanelManager;
import game.ui.dialog.ActionHandler;
import game.ui.dialog.DialogManager;
import game.ui.dialog.LoadingSpinner;
import game.ui.dialog.ToastDialog;
import game.screen.state.ScreenMetrics;
import game.ui.hud.FrameGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class GameApplication extends ApplicationAdapter {
    /**
     * Set once in create from the container singleton and returned by getLocator; it is null until
     * create runs.
     */
    private static ServiceLocator locator;
    /**
     * Created first in create and then shared: the stage draws with it and it is registered as a
     * service.
     */
    protected SpriteBatch batch;
    /**
     * Protected, so AssetUpdateTask in this package polls it directly; it is the only resource
     * that dispose releases.
     */
    protected AssetManager assetManager;
    /**
     * Handles every frame and resume; it is built near the end of create, so render and resume
     * depend on create having run first.
     */
    protected StateRenderer director;
    /**
     * Root state machine: GameStage resumes its current state on back press, and resume replaces
     * that state with a loading screen.
     */
    protected StateManager rootScene;
    /**
     * These constructor-injected platform objects are only stored; create registers each under its
     * own type when the locator is a ServiceRegistry.
     */
    private final PlatformService platform;
    private final PacketDecoder settings;
    private final PurchaseTracker soundService;
    private final game.app.core.event.EventBus scheduler;
    private final PlatformModule tracker;
    private ImageLoader socialLogin;
    private RoomListener startupHook;
    private UploadSession browserLauncher;
    private ActionHandler dialogHost;
    private TextListener clipboardAccess;
    private DownloadCallback purchases;
    private UploadListener notifications;
    private HttpUploader sharing;
    private GdxModule connectionState;
    private MarketLauncher sessionState;
    private InfoCallback deviceInfo;

    /**
     * Only stores references and makes no libGDX call, since the graphics context exists only once
     * create runs.
     */
    public GameApplication(PlatformService platform, PacketDecoder settings, GdxModule connectionState,
            MarketLauncher sessionState, PurchaseTracker soundService, game.app.core.event.EventBus scheduler,
            PlatformModule tracker, ImageLoader socialLogin, RoomListener startupHook, UploadSession browserLauncher,
            TextListener clipboardAccess, DownloadCallback purchases, UploadListener notifications,
            HttpUploader sharing, InfoCallback deviceInfo, ActionHandler dialogHost) {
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
     * Returns null before create has run; afterwards it returns the same object that EngineHolder
     * holds.
     */
    public static ServiceLocator getLocator() {
        return locator;
    }

    @Override
    public void create() {
        // The batch comes first because the stage built below draws with it.
        batch = new SpriteBatch();
        // The root state machine is built before the asset manager and locator exist, from
        // getStateProviders alone.
        rootScene = createRootScene();
        assetManager = new AssetManager();
        // Lets libGDX reload managed textures through this asset manager after the graphics
        // context is lost; resume then waits on that manager.
        Texture.setAssetManager(assetManager);
        InternalFileHandleResolver resolver = new InternalFileHandleResolver();
        // Textures and atlas assets load through these custom loaders, and both resolve paths
        // inside the internal app files.
        assetManager.setLoader(Texture.class, new PixmapTextureLoader(resolver, true));
        assetManager.setLoader(AtlasAsset.class, new SkinDataLoader(resolver, true));
        // Taken from the container singleton; whether it is also a ServiceRegistry decides below
        // whether anything gets registered.
        locator = ServiceContainer.getInstance().getLocator();
        ScreenMetrics metrics = new DeviceMetrics();
        // The virtual height is fixed at 480 and the width follows the screen shape: a 16:9 aspect
        // ratio gives about 853.3 by 480.
        Stage stage = new GameStage(this, metrics.getAspectRatio() * 480.0F, 480.0F, false, batch);
        HudPanel bottomLayer = new HudPanel();
        OverlayLayer topLayer = new OverlayLayer();
        FrameGroup middleLayer = new FrameGroup();
        // Scene2d draws children in the order they were added, so the HUD panel sits at the back,
        // the frame group in the middle and the overlay on top.
        stage.addActor(bottomLayer);
        stage.addActor(middleLayer);
        stage.addActor(topLayer);
        EventBus eventBus = new EventBus();
        DataRegistry stateStore = new DataRegistry();
        // Sound starts enabled; the setting is stored under its own class as the key.
        SoundSetting flagState = new SoundSetting();
        flagState.setValue(Boolean.valueOf(true));
        stateStore.put(SoundSetting.class, flagState);
        // The session holds what the server sends; its listeners are added as they are built.
        PlayerSession userData = new PlayerSession();
        // Services are only registered when the locator accepts registrations
        ServiceRegistry registry = null;
        // Without a registry none of the guarded blocks run, but the installers, the start state
        // and the session listeners outside them still do.
        if (locator instanceof ServiceRegistry) {
            registry = (ServiceRegistry) locator;
            registry.register(GdxModule.class, connectionState);
            registry.register(MarketLauncher.class, sessionState);
            registry.register(EventBus.class, eventBus);
            registry.register(DataRegistry.class, stateStore);
            registry.register(RoomListener.class, startupHook);
            registry.register(UploadSession.class, browserLauncher);
            registry.register(ActionHandler.class, dialogHost);
            registry.register(TextListener.class, clipboardAccess);
            registry.register(InfoCallback.class, deviceInfo);
            registry.register(DownloadCallback.class, purchases);
            registry.register(UploadListener.class, notifications);
            registry.register(HttpUploader.class, sharing);
            registry.register(PlayerSession.class, userData);
        }
        // The game installers fill the handler registry before it is registered as a service. The
        // sixth game's service installer runs last and is the only one given the locator.
        // Nothing reads the registry: the decoders call the packet decoder directly.
        CommandRegistry handlerRegistry = (name, id, handler) -> { };
        BacayEventRegistry.register(handlerRegistry, settings);
        PhomEventRegistry.register(handlerRegistry, settings);
        RoomListeners.registerAll(handlerRegistry, settings);
        SamCommandRegistrar.registerHandlers(handlerRegistry, settings);
        game.a.g.response.handler.RoomListeners.registerListeners(handlerRegistry, settings);
        TxHandlerRegistry.registerTxHandlers(handlerRegistry, settings);
        EventRegistrar.register(handlerRegistry, settings);
        ListenerRegistrar.register(handlerRegistry, settings);
        HandlerRegistry.registerHandlers(locator, handlerRegistry, settings);
        // This second block needs the filled handler registry, so it comes after the installers.
        if (registry != null) {
            registry.register(PurchaseTracker.class, soundService);
            registry.register(PacketDecoder.class, settings);
            registry.register(PlatformService.class, platform);
            registry.register(PlatformModule.class, tracker);
            registry.register(ImageLoader.class, socialLogin);
            registry.register(game.app.core.event.EventBus.class, scheduler);
            // The object registered here is the lambda above, so anything that looks it up gets a
            // registry whose one method ignores its arguments.
            registry.register(CommandRegistry.class, handlerRegistry);
            // The decoders keep the packet decoder registered above. For an extension response the
            // first decoder in this order that returns events wins.
            registry.register(EventDecoder.class, new SfsEventTranslator(Arrays.asList(new ExtensionEventDecoder[]{
                    new CommonGameEventDecoder(locator), new PhomEventDecoder(locator), new SamEventDecoder(locator),
                    new TienLenEventDecoder(locator), new MauBinhEventDecoder(locator), new LiengEventDecoder(locator),
                    new BacayGameEventDecoder(locator), new OeEventDecoder(locator), new TxEventDecoder(locator)})));
            // The connector keeps the event queue and the translator, so both are registered first.
            registry.register(ConnectionListener.class, new SfsServerConnector(locator));
            registry.register(MoneyFormatter.class, new MoneyFormatter());
            registry.register(SpriteBatch.class, batch);
            registry.register(AssetManager.class, assetManager);
            // Built on the same asset manager instance that was registered just above.
            registry.register(GameAssets.class, new GameAssets(assetManager));
            registry.register(ScreenMetrics.class, metrics);
            registry.register(Stage.class, stage);
            registry.register(HudPanel.class, bottomLayer);
            registry.register(OverlayLayer.class, topLayer);
            registry.register(FrameGroup.class, middleLayer);
            // The dialog, spinner, toast and popup come after the stage, layers and assets are
            // registered, so their constructors can look those up.
            registry.register(DialogManager.class, new DialogManager(locator));
            registry.register(LoadingSpinner.class, new LoadingSpinner(locator));
            registry.register(ToastDialog.class, new ToastDialog(locator));
            registry.register(NotificationPopup.class, new NotificationPopup(locator));
            registry.register(ByteArrayCallback.class, new SfsPacketSender(locator));
            // The only service in this run that is built without the locator.
            registry.register(LoadManager.class, new LoadManager());
            // The meta is fetched while the first state loads the assets, which it reaches through
            // the loading bus.
            new MetaLoader(eventBus).load();
            // The senders keep the packet sender, the session and the packet decoder, so they are
            // built after those.
            registry.register(PhomActions.class, new PhomActionSender(locator));
            registry.register(GameCommander.class, new GameRoomCommander(locator));
            registry.register(TableCommands.class, new TableCommandsImpl(locator));
            registry.register(GameActions.class, new SfsGameActions(locator));
            registry.register(BetController.class, new BetController(locator));
            registry.register(RoomCommands.class, new SfsRoomCommands(locator));
            registry.register(GameController.class, new GameController(locator));
            registry.register(OutboundCommands.class, new SfsCommandSender(locator));
            // The SmartFox login serves the older raw-packet commander's readers too.
            SfsLoginCommander loginCommander = new SfsLoginCommander(locator);
            // Both keys map to one instance, so a lookup by either type returns the same object
            // and any state it keeps is shared.
            registry.register(LoginCommander.class, loginCommander);
            registry.register(NettyLoginCommander.class, loginCommander);
            // The controllers keep the services above; each is registered before the next one,
            // which may keep it, is built.
            Class<SupportPanelController> controllerType = SupportPanelController.class;
            SupportPanelController lobbyController = new SupportPanelController(locator);
            registry.register(controllerType, lobbyController);
            // The lobby controller subscribes to CacheStore updates; each controller below
            // subscribes to one session data type.
            userData.addListener(CacheStore.class, lobbyController);
            EventDialogController mailFeature = new EventDialogController(locator);
            registry.register(EventDialogController.class, mailFeature);
            userData.addListener(JackpotInfo.class, mailFeature);
            GoldDialogController shopController = new GoldDialogController(locator);
            registry.register(GoldDialogController.class, shopController);
            // Three controllers in a row subscribe to UserProfile, so one profile update reaches
            // all of them, along with the listeners added after this block.
            userData.addListener(UserProfile.class, shopController);
            InboxController shopOrders = new InboxController(locator);
            registry.register(InboxController.class, shopOrders);
            userData.addListener(UserProfile.class, shopOrders);
            PanelManager panelManager = new PanelManager(locator);
            registry.register(PanelManager.class, panelManager);
            userData.addListener(UserProfile.class, panelManager);
            PersonalInfoController profileFeature = new PersonalInfoController(locator);
            registry.register(PersonalInfoController.class, profileFeature);
            userData.addListener(ChatMessageData.class, profileFeature);
            HistoryPresenter historyData = new HistoryPresenter(locator);
            registry.register(HistoryPresenter.class, historyData);
            userData.addListener(BetRecordList.class, historyData);
            ResultPopupHost resultPopupHost = new ResultPopupHost(locator);
            registry.register(ResultPopupHost.class, resultPopupHost);
            userData.addListener(AccountDetails.class, resultPopupHost);
            // These controllers are only registered and are not subscribed to the session.
            registry.register(TransferPopupManager.class, new TransferPopupManager(locator));
            registry.register(PasswordController.class, new PasswordController(locator));
            registry.register(SupportDialogController.class, new SupportDialogController(locator));
            registry.register(RulesPresenter.class, new RulesPresenter(locator));
            registry.register(BetDialogLauncher.class, new BetDialogLauncher(locator));
            // Looks up both of its dependencies at once, so GameAssets and OutboundCommands must
            // already be registered, as they are above.
            registry.register(PlayerListPanel.class, new PlayerListPanel(locator.get(GameAssets.class),
                    locator.get(OutboundCommands.class)));
            registry.register(BetDialog.class, new BetDialog(locator));
            registry.register(GuideDialogOpener.class, new GuideDialogOpener(locator));
        }
        // Built outside the registry blocks, so it is created even without a registry; it becomes
        // the director's first state.
        RootLoadingScreen startState = new RootLoadingScreen(locator);
        RoomScreen roomController = new RoomScreen(locator);
        // One raw Class variable is passed for both listeners below, so both subscribe to
        // UserProfile.
        Class listenerType = UserProfile.class;
        // The panel, the room screen and the ranking presenter are built and subscribed whether or
        // not there is a registry, but they are registered only in the next block.
        SicBoPanel announcementFeature = new SicBoPanel(locator);
        userData.addListener(listenerType, announcementFeature);
        userData.addListener(listenerType, roomController);
        RankingPresenter jarData = new RankingPresenter(locator);
        // Subscribes alongside the EventDialogController, so a JackpotInfo update reaches both.
        userData.addListener(JackpotInfo.class, jarData);
        if (registry != null) {
            registry.register(RoomScreen.class, roomController);
            registry.register(SicBoPanel.class, announcementFeature);
            registry.register(RankingPresenter.class, jarData);
            // Each game plugin is handed the registry, subscribed for messages, then registered.
            // The sixth game has no plugin here. A plugin builds and registers its table screen
            // when the login brings the user profile.
            userData.addListener(UserProfile.class, new GamePlugin<>(registry, BacayGameScreen.class, BacayGameScreen::new));
            userData.addListener(UserProfile.class, new GamePlugin<>(registry, PhomTableScreen.class, PhomTableScreen::new));
            userData.addListener(UserProfile.class, new GamePlugin<>(registry, GameTableScreen.class, GameTableScreen::new));
            userData.addListener(UserProfile.class, new GamePlugin<>(registry, SamTableScreen.class, SamTableScreen::new));
            userData.addListener(UserProfile.class, new GamePlugin<>(registry, LiengTable.class, LiengTable::new));
            userData.addListener(UserProfile.class, new GamePlugin<>(registry, SicBoTable.class, SicBoTable::new));
            userData.addListener(UserProfile.class, new GamePlugin<>(registry, TableScreen.class, TableScreen::new));
            // The lobby and login screens take the registry itself rather than the locator, and
            // they are registered after every other service in create.
            registry.register(LobbyScreen.class, new LobbyScreen(registry));
            registry.register(LoginScreen.class, new LoginScreen(registry));
        }
        // scheduler is the injected core EventBus, a different type from the local loading
        // EventBus registered earlier.
        director = new StateRenderer(rootScene, startState, scheduler);
        // Published only after all the registrations above; from here on EngineHolder.getEngine
        // and getLocator return the same locator.
        EngineHolder.setEngine(locator);
        director.start();
        // The startup hook is notified last, after the director has started.
        startupHook.notifyReady();
    }

    /**
     * Copies the providers into a new ArrayList, so the state machine gets its own modifiable list
     * rather than the immutable default or a subclass's list.
     */
    protected StateManager createRootScene() {
        List<StateListener> providers = getStateProviders();
        List<StateListener> providersCopy = new ArrayList<>();
        providersCopy.addAll(providers);
        return new StateMachine(providersCopy);
    }

    /**
     * Hook for subclasses; the default supplies no listeners, so the state machine starts with an
     * empty list.
     */
    protected List<StateListener> getStateProviders() {
        return Collections.emptyList();
    }

    @Override
    public void render() {
        // Each frame is handed to the director; director is null until create has run.
        director.render();
    }

    @Override
    public void pause() {
        // Runs only ApplicationAdapter's empty pause; no state is saved here.
        super.pause();
    }

    @Override
    public void resume() {
        // The director resumes first. The current state is then handed to a loading screen with an
        // AssetUpdateTask, which polls the asset manager until its queued loads, such as reloaded
        // managed textures, finish.
        director.resume();
        rootScene.setState(new LoadingScreen(locator, rootScene.getState(), new AssetUpdateTask(this)));
    }

    @Override
    public void resize(int width, int height) {
        // Only the empty ApplicationAdapter default runs.
        super.resize(width, height);
    }

    @Override
    public void dispose() {
        // AssetManager.dispose unloads every asset the manager loaded; no other resource is
        // released here.
        assetManager.dispose();
    }
}
