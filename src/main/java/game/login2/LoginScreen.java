/*
 * Drives the login screen of a scene2d client. It builds the login UI, checks the device and
 * server configuration on entry, and turns the player's chosen login method into a connection
 * followed by a login request. Entry points such as onSubmit, register, showAutoLogin and onEnter
 * (for RECONNECT) record a LoginType and credentials in fields, then call connect() to redirect
 * the connection to a server. The login itself is sent only later, when processStates sees an
 * enabled FlagEvent and switches on the stored loginType. A following AuthResponseEvent saves the
 * credentials under the a-prefixed keys of the LoginPrefs preferences, stores the response in the
 * PlayerSession and switches to the lobby state. Those same keys feed auto-login, relogin and the
 * prefilled fields on later entries.
 */
package game.login2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Base64Coder;
import com.badlogic.gdx.utils.Align;

import game.app.EngineHolder;
import game.login.LoginCommander;
import game.login.LoginType;
import game.assets.GameAssets;
import game.assets.Atlas;
import game.net.config.ConnectionListener;
import game.a.d.e.moderation.FlagEvent;
import game.a.d.e.moderation.KickTypeEvent;
import game.a.d.e.auth.AuthResponseEvent;
import game.a.d.e.shop.economy.TextEvent;
import game.a.d.e.shop.economy.LimitEvent;
import game.a.d.e.shop.economy.UserInfoEvent;
import game.http.upload.UploadSession;
import game.ui.hud.AvatarWidget;
import game.ui.hud.Token;
import game.ui.hud.ScoreLabelGroup;
import game.app.client.ui.OverlayLayer;
import game.ui.hud.FrameGroup;
import game.ui.dialog.DialogManager;
import game.ui.dialog.LoadingSpinner;
import game.ui.dialog.ToastDialog;
import game.screen.state.StageScreen;
import game.screen.state.State;
import game.app.core.GameType;
import game.app.core.data.DataRegistry;
import game.app.core.session.PlayerSession;
import game.net.config.ServerConfig;
import game.core.data.event.LoadEvent;
import game.app.common.data.config.ServerEntry;
import game.app.common.data.config.UpdateInfo;
import game.app.core.data.model.ChatMessage;
import game.di.ServiceLocator;
import game.app.core.event.GameEvent;
import game.app.core.platform.Platform;
import game.app.core.platform.PlatformService;
import game.app.common.social.FacebookCredentials;
import game.app.hud.HudPanel;
import game.net.callback2.RoomListener;
import game.loading.ActorFactory;
import game.lobby.home.SupportMessageController;
import game.account.ui.RoomScreen;
import game.result.ui.MarqueeLabel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implements three callback interfaces so that the login, register and forgot-password dialog
 * controllers, each constructed with this screen as an argument, can call back into onSubmit,
 * register, onRegister, onForgotPassword and onSendCode.
 */
public class LoginScreen extends StageScreen implements LoginListener, RegisterCallback, LoginListener2 {
    static final Logger log = LoggerFactory.getLogger(LoginScreen.class);
    private final GameAssets assets;
    private final Stage stage;
    private final FrameGroup screenLayer;
    private final LoginCommander loginService;
    /**
     * Receives onRedirect(host, port) from connect(). The outcome of that connection reaches
     * processStates as a FlagEvent.
     */
    final ConnectionListener connection;
    private final PlayerSession sessionStore;
    private final ToastDialog toast;
    /**
     * Chosen login method. It is written before connect() is called and read later, when the
     * FlagEvent and AuthResponseEvent arrive, so it must be set before connecting.
     */
    public LoginType loginType;
    /**
     * Holds the credentials typed by the player, or the ones prefilled from prefs. They are sent
     * once the connection is up and saved to prefs after a successful login.
     */
    public String username;
    public String password;
    public String registerExtra;
    /**
     * Copied from the server list in the loaded configuration by checkUpdate. connect() reads the
     * configuration directly instead.
     */
    List<ServerEntry> servers;
    String facebookToken;
    String facebookId;
    /**
     * Set true on an AuthResponseEvent and reset to false on every onEnter.
     */
    boolean loggedIn;
    ScoreLabelGroup menuButton;
    LoginDialogController loginPanel;
    RegisterDialogManager registerPanel;
    private LoginDialogController2 forgotPasswordPanel;
    private MarqueeLabel marquee;
    /**
     * Preferences store named LoginPrefs. It holds the device id under imei and the last
     * successful login under aType, aUser, aPass, aFbId, afbToken, aAccount and aAvatar.
     */
    private final Preferences prefs;
    /**
     * Auto-login status panel. It is created only by showAutoLogin, and both buildUi and autoLogin
     * remove it when it exists.
     */
    private Table autoLoginPanel;
    private final Group root;
    /**
     * Starts at -1 and becomes 1 once a UserInfoEvent has been shown. A KickTypeEvent shows its
     * slow-network toast only while the value is still -1, which avoids a second toast over the
     * user-info message.
     */
    private int loginError;
    boolean processing;
    private RoomScreen lobbyScreen;
    private Label hotlineLabel;
    final ServiceLocator injector;
    /**
     * Keeps the animated server icon that buildUi places in the icon bar.
     */
    Image serverStatusButton;
    boolean facebookLogging;

    /**
     * Collects shared services from the locator and creates the three dialog controllers, each
     * wired back to this screen. No UI is built here; buildUi runs on the first onEnter.
     */
    public LoginScreen(ServiceLocator injector) {
        super(injector);
        this.injector = injector;
        // -1 means no user-info message has been shown yet. See processStates.
        this.loginError = -1;
        this.processing = false;
        this.assets = injector.get(GameAssets.class);
        this.stage = injector.get(Stage.class);
        this.screenLayer = injector.get(FrameGroup.class);
        this.loginService = injector.get(LoginCommander.class);
        this.connection = injector.get(ConnectionListener.class);
        this.sessionStore = injector.get(PlayerSession.class);
        this.menuButton = new ScoreLabelGroup(injector);
        this.root = new Group();
        this.loginPanel = new LoginDialogController(injector, this);
        this.registerPanel = new RegisterDialogManager(injector, this);
        this.forgotPasswordPanel = new LoginDialogController2(injector, this);
        this.toast = injector.get(ToastDialog.class);
        // Gdx.app.getPreferences returns the same named store on each call, so values saved by
        // earlier sessions are visible here.
        this.prefs = Gdx.app.getPreferences("LoginPrefs");
    }

    /**
     * Detaches the root group from the screen layer. onEnter adds it back, so the built UI
     * survives leaving and re-entering the screen.
     */
    @Override
    public void exit() {
        this.root.remove();
    }

    /**
     * Shows a yes/no confirm dialog on the stage whose positive action is a ConnectAction bound to
     * this screen.
     */
    @Override
    public void resume() {
        this.injector.get(DialogManager.class).showConfirm(this.stage, Arrays.asList("Bạn có muốn thoát không ?"), new ConnectAction(this));
    }

    /**
     * Hands the shared root group to StageScreen. Every actor created by buildUi is added to this
     * group.
     */
    @Override
    protected Group buildRootGroup() {
        return this.root;
    }

    // On Android, rejects a changed device id and emulators
    private boolean checkDevice() {
        // Starts as false, so an Android device passes only when no dialog was raised. Every other
        // platform keeps result = true and is not checked.
        boolean valid = false;
        boolean result = true;

        if (this.injector.get(PlatformService.class).getDevice().getPlatform() == Platform.ANDROID) {
            // Current id in the separator form deviceId|serial. saveDeviceId writes the same form,
            // so the two compare equal on an unchanged device.
            String deviceId = this.injector.get(PlatformService.class).getDevice().getDeviceId() + "|" + this.injector.get(PlatformService.class).getDevice().getSerial();
            if (this.prefs != null) {
                String savedImei = this.prefs.getString("imei");

                // The same two parts without the separator. A saved imei value in either form is
                // accepted; for parts A and B, both AB and A|B match.
                String legacyDeviceId = this.injector.get(PlatformService.class).getDevice().getDeviceId() + this.injector.get(PlatformService.class).getDevice().getSerial();
                // An empty saved value means nothing was stored yet, as on a first run, so no
                // comparison is made.
                if (!savedImei.equalsIgnoreCase("")) {
                    // A mismatch against the preference only logs. It does not show a dialog or
                    // change the result.
                    if (!legacyDeviceId.equalsIgnoreCase(savedImei) && !deviceId.equalsIgnoreCase(savedImei)) {
                        log.error("Bạn đã thay đổi Imei của thiết bị. Vui lòng tắt app.");
                    }
                }
            }

            // The external marker file written by saveDeviceId. Unlike the preference, a mismatch
            // here shows a dialog and makes the check fail.
            FileHandle handle = Gdx.files.external("Android/data/com.info");
            boolean fileMatches;
            // A missing file counts as a match, so a first run passes and saveDeviceId then
            // creates the file.
            if (handle.exists() && !handle.readString().equalsIgnoreCase(deviceId)) {
                this.injector.get(DialogManager.class).showInfoWithAction(this.stage, Arrays.asList("Bạn đã thay đổi Imei của thiết bị. Vui lòng tắt app!"), new ReconnectAction(this));
                log.error("Bạn đã thay đổi Imei của thiết bị. Vui lòng tắt app.");
                fileMatches = false;
            } else {
                fileMatches = true;
            }

            // An emulator fails the check regardless of the file. Only a real device takes the
            // result of the file comparison.
            if (this.injector.get(PlatformService.class).isEmulator()) {
                this.injector.get(DialogManager.class).showInfoWithAction(this.stage, Arrays.asList("Vui lòng chơi trên thiết bị thật. Chúng tôi không hỗ trợ dùng máy giả lập."), new ServiceRunnable(this));
                log.error("Vui lòng chơi trên thiết bị thật. Không dùng máy giả lập.");
            }else{
                valid=fileMatches;
            }

            // On Android the result is true only when the file matched and the device is not an
            // emulator.
            result=valid;
        }
        return result;
    }

    /**
     * Shows the server-supplied notice text in an info dialog when the loaded configuration has
     * one. Otherwise it does nothing.
     */
    private void showNotice() {
        LoadEvent config = this.injector.get(DataRegistry.class).get(LoadEvent.class);
        if ((config != null) && (config.getNotice() != null)) {
            this.injector.get(DialogManager.class).showInfoWithAction(this.stage, Arrays.asList(config.getNotice()), new NoOpAction(this));
        }
    }

    /**
     * Returns false and shows a connection-failure dialog when the loaded configuration is
     * missing, using a RefreshAction, or when it has no server list, using a ReloadAction. The web
     * platform always passes because its host comes from ServerConfig.
     */
    private boolean checkServerConfig() {
        if (this.injector.get(PlatformService.class).getDevice().getPlatform() != Platform.WEB) {
            LoadEvent config = this.injector.get(DataRegistry.class).get(LoadEvent.class);
            if (config == null) {
                this.injector.get(DialogManager.class).showInfoWithAction(this.stage, Arrays.asList("Không thể kết nối đến server. Vui lòng kiểm tra lại mạng và thử lại."), new RefreshAction(this));
                return false;
            }
            if (config.getServers() == null) {
                this.injector.get(DialogManager.class).showInfoWithAction(this.stage, Arrays.asList("Không thể kết nối đến server. Vui lòng kiểm tra lại mạng và thử lại."), new ReloadAction(this));
                return false;
            }
        }
        return true;
    }

    /**
     * Runs each time the screen becomes current. The order of the steps matters: the device check
     * gates everything else, an update dialog suppresses auto-login, and the UI is built only
     * once.
     */
    @Override
    protected void onEnter(State params) {
        // A reconnect opens the connection first. The FlagEvent that follows then runs relogin
        // from the saved preferences.
        if (this.loginType == LoginType.RECONNECT) {
            connect();
        }

        // Re-attaches the root removed by exit and resets the per-entry flags before any dialog is
        // shown.
        this.screenLayer.addActor(this.root);
        this.loggedIn = false;
        this.processing = false;
        this.toast.init();
        this.menuButton.build();
        this.injector.get(DialogManager.class).initDialogs();
        this.injector.get(DialogManager.class).dismiss();
        // When the device check fails, the screen stays with only the dialog raised by
        // checkDevice, and no UI is built.
        if (checkDevice()) {
            saveDeviceId();
            showNotice();
            if (checkServerConfig()) {
                // Also loads the server list. A true result means an update dialog is on screen.
                boolean updateShown = checkUpdate();
                this.injector.get(LoadingSpinner.class).hide();
                // The active flag is set at the end of buildUi, so later entries only refill the
                // saved credentials instead of rebuilding the UI.
                if (this.active) fillSavedCredentials();
                else {
                    // Auto-login is skipped while an update dialog is showing, so the player
                    // answers that dialog first.
                    if (!updateShown) showAutoLogin();
                    buildUi();
                    fillSavedCredentials();
                }
            }
        }
    }

    /**
     * Records the current deviceId|serial on first run so that checkDevice can compare against it
     * later. It stores the value in the imei preference when that is empty, and in the external
     * marker file when it does not exist. Any exception is printed and ignored.
     */
    private void saveDeviceId() {
        try {
            // Only an empty value is replaced, so the first recorded id is kept. The value is not
            // flushed here.
            if ((this.prefs != null) && (this.prefs.getString("imei").equalsIgnoreCase("")))
            {
                String deviceId = this.injector.get(PlatformService.class).getDevice().getDeviceId() + "|" + this.injector.get(PlatformService.class).getDevice().getSerial();
                this.prefs.putString("imei", deviceId);
            }

            // Written on every non-web platform, while checkDevice reads the file only on Android.
            if (this.injector.get(PlatformService.class).getDevice().getPlatform() != Platform.WEB) {
                FileHandle handle = Gdx.files.external("Android/data/com.info");
                if (!handle.exists()) {
                    String deviceId = this.injector.get(PlatformService.class).getDevice().getDeviceId() + "|" + this.injector.get(PlatformService.class).getDevice().getSerial();
                    if (deviceId != null) handle.writeString(deviceId, false);
                }
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Loads the server list and, when the configuration carries update information, shows an
     * update dialog. The dialog is an info dialog with a SubmitAction for a required update, or a
     * closable confirm with a SelectAction for an optional one. Returns true only when such a
     * dialog was shown.
     */
    private boolean checkUpdate() {
        // Turns off back-key catching, so the platform handles the back key while this screen is
        // shown.
        Gdx.input.setCatchBackKey(false);
        LoadEvent config = this.injector.get(DataRegistry.class).get(LoadEvent.class);
        // Skipped once the UI has been built, so the update prompt appears at most on the first
        // entry that reaches it.
        if ((config != null) && (!this.active)) {
            this.servers = ((List) config.getServers());
            UpdateInfo update = config.getUpdateInfo();
            if (update != null) {
                boolean required = update.isRequired();

                if (required) this.injector.get(DialogManager.class).showInfoWithAction(this.stage, Arrays.asList(update.getMessage()), new SubmitAction(this, config));
                else if (!required) {
                        this.injector.get(DialogManager.class).showConfirmWithClose(this.stage, Arrays.asList(update.getMessage()), new SelectAction(this, config), new ServiceRunnable2(this));
                    }
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the whole login screen once: background, footer, the login/register/play-now buttons,
     * the icon bar, marquee, version and hotline bar, game list and floating token. It ends by
     * setting active so that onEnter does not build the screen again.
     */
    private void buildUi() {
        // Takes any auto-login panel created by showAutoLogin off the stage before the login UI is
        // built.
        if (this.autoLoginPanel != null) this.autoLoginPanel.remove();
        this.lobbyScreen = this.injector.get(RoomScreen.class);

        Image background = ActorFactory.createBackground(this.assets, this.stage.getWidth(), this.stage.getHeight());
        Image footer = ActorFactory.createBorderImage(this.assets, this.stage.getWidth(), this.stage.getHeight());
        final Button button = ActorFactory.createPrimaryButton(this.assets, "Đăng nhập", this.stage.getWidth(), this.stage.getHeight());
        button.addListener(new ShowFirstPanelClickListener(this));

        Button registerButton = ActorFactory.createSecondaryButton(this.assets, "Đăng ký", this.stage.getWidth(), this.stage.getHeight());
        registerButton.addListener(new ShowSecondPanelClickListener(this));

        Button playNowButton = ActorFactory.createTertiaryButton(this.assets, "Chơi ngay", this.stage.getWidth(), this.stage.getHeight());
        playNowButton.addListener(new PlayNowClickListener(this));

        // Top bar, 61 units high and pinned to the top edge of the stage, holding the login and
        // register buttons at 140 by 46 each.
        Table table = new Table();
        table.defaults().space(10.0F).left();
        table.setSize(this.stage.getWidth(), 61.0F);
        table.setPosition(0.0F, this.stage.getHeight() - table.getHeight());
        table.add(button).size(140.0F, 46.0F).left().padLeft(10.0F);
        table.add(registerButton).size(140.0F, 46.0F).expand().left().padLeft(15.0F);
        playNowButton.setSize(140.0F, 46.0F);

        Table iconBar = new Table();
        // The same instance is kept in serverStatusButton, so other code can reach the server
        // icon.
        Image server_icon = this.serverStatusButton = ActorFactory.createFrameAnimatedImage(this.assets);
        server_icon.addListener(new PulseTouchListener(this));
        iconBar.add(server_icon).size(150.0F, 70.0F).left();
        Image fb_icon=new Image(assets.getFacebookIcon());
        fb_icon.addListener(new FacebookButtonListener(this));

        Label.LabelStyle style=new Label.LabelStyle();
        style.font=assets.font;
        style.fontColor= Color.valueOf("#bbb4e1");
        // Scrolling welcome text at speed 160. It uses the same font style as the hotline and
        // version labels.
        marquee = new MarqueeLabel(style);
        marquee.setMessage("Chào mừng bạn đến với game VUA TAI XIU 2019. Chúc bạn chơi game vui vẻ");
        marquee.setSpeed(160);

        // Marquee strip, 26 units high. It is placed at stage height minus 105 further down; on a
        // 720-high stage that is y = 615.
        Table marqueeBar=new Table();
        marqueeBar.setBackground(new TextureRegionDrawable(assets.marqueeBackground));
        marqueeBar.add(marquee).expandX().fillX().padTop(20.0F);
        marqueeBar.setSize(this.stage.getWidth(), 26.0F);

        iconBar.add(fb_icon).size(146.0F, 70.0F).expand().right();
        iconBar.setSize(footer.getWidth(), 82.0F);
        iconBar.setX(0.0F);
        server_icon.toFront();

        Table bottomBar = new Table();
        bottomBar.setSize(this.stage.getWidth(), 35.0F);
        bottomBar.setX(0.0F);
        String hotline = "";
        // Uses the hotline from the loaded configuration when present. An empty string is kept
        // otherwise, which triggers the fallback below.
        if ((this.injector.get(DataRegistry.class).get(LoadEvent.class) != null) && (this.injector.get(DataRegistry.class).get(LoadEvent.class).getHotline() != null)) {
            hotline = this.injector.get(DataRegistry.class).get(LoadEvent.class).getHotline();
        }
        this.hotlineLabel = new Label("Hotline: " + hotline, style);

        // Shows the platform version code as dotted digits through formatVersion, right-aligned in
        // a nine-patch box.
        final Label label = new Label("Phiên bản: " + formatVersion("" + this.injector.get(PlatformService.class).getDevice().getVersionCode()), style);

        label.setAlignment(Align.right);
        Table versionBox = new Table();
        versionBox.setBackground(new NinePatchDrawable(new NinePatch(Atlas.getInstance().versionBackground, 2, 2, 2, 2)));
        versionBox.add(label).expand().right();

        // Without a configured hotline, the label falls back to a support contact decoded from
        // ServerConfig and gets a click listener.
        if ("".equalsIgnoreCase(hotline)) {
            hotline = "Hỗ trợ: " + Base64Coder.decodeString(ServerConfig.contactReference);
            this.hotlineLabel.setText(hotline);
            this.hotlineLabel.addListener(new OpenWebOrDetailClickListener(this));
        }

        final Image hotlineIcon = new Image(this.assets.hotlineIcon);
        // After the fallback above, hotline always carries a text prefix and is never empty here,
        // so the icon is always added to the bottom bar.
        if (!"".equalsIgnoreCase(hotline)) {
            bottomBar.add(hotlineIcon).size(116.0F, 56.0F).expandX().fillX().left().bottom().padLeft(2.0F).padBottom(25.0F);
        }
        hotlineIcon.addListener(new OpenUrlClickListener(this));
        bottomBar.add(versionBox).expandX().right().padRight(10.0F);

        // Sized from the footer height, so the footer must exist before this call.
        ScrollPane pane = createGameList(footer);

        this.root.addActor(background);
        this.root.addActor(footer);
        // Actors are added in draw order: background, footer and marquee first, then the bars and
        // buttons, then the game list.
        marqueeBar.setPosition(0,this.stage.getHeight()-105);
        this.root.addActor(marqueeBar);

        // Pins the menu button to the top-right corner with a margin of 5 units.
        this.menuButton.setX(this.stage.getWidth() - this.menuButton.getWidth() - 5.0F);
        this.menuButton.setY(this.stage.getHeight() - this.menuButton.getHeight() - 5.0F);

        if (this.injector.get(PlatformService.class).getDevice().getPlatform() == Platform.WEB) {
            this.root.addActor(bottomBar);
        } else {
            this.root.addActor(bottomBar);
        }

        this.menuButton.addListener(new LoginRequiredClickListener(this));
        this.root.addActor(table);
        this.root.addActor(this.menuButton);

        final Image cornerIcon = new Image(this.assets.cornerIcon);
        cornerIcon.setTouchable(Touchable.enabled);
        cornerIcon.setY(footer.getHeight() + 8.0F);
        cornerIcon.setX(this.stage.getWidth() - cornerIcon.getWidth() - 20.0F);
        cornerIcon.addListener(new ImagePulseTouchListener(this, cornerIcon));

        this.root.addActor(pane);

        // The play-now button is offered only off the web. It sits 330 units right of and 8 units
        // above the top bar's origin.
        if (this.injector.get(PlatformService.class).getDevice().getPlatform() != Platform.WEB) {
            playNowButton.setPosition(table.getX() + 330.0F, table.getY() + 8.0F);
            this.root.addActor(playNowButton);
        }
        // The floating token goes into the shared overlay layer rather than the root. It is also
        // registered in the DataRegistry under Token, so other screens can look it up.
        Token floatingMenu = ActorFactory.createToken(this.injector);
        this.injector.get(HudPanel.class).refresh();
        this.injector.get(HudPanel.class).toFront();
        this.injector.get(OverlayLayer.class).addActor(floatingMenu);
        floatingMenu.addListener(new CheckedClickListener(this, floatingMenu));
        this.injector.get(DataRegistry.class).put(Token.class, floatingMenu);
        // Marks the UI as built. onEnter and checkUpdate skip their first-entry work from now on.
        this.active = true;
    }

    // Keeps the characters at positions 0, 2 and 4, separated by dots
    private String formatVersion(String version) {
        // Needs a string of at least five characters, or substring throws. For example, version
        // code 10203 gives the string "10203", and picking indices 0, 2 and 4 yields 1.2.3.
        return version.substring(0, 1) + "." + version.substring(2, 3) + "." + version.substring(4, 5);
    }

    /**
     * Lays out eight icons in two rows of four inside a ScrollPane. The pane is as wide as the
     * stage and as tall as the stage minus twice the footer height. It is placed 20 units below
     * the footer's top edge. With a 720-high stage and a 100-high footer, that gives height 520 at
     * y = 80.
     */
    private ScrollPane createGameList(Image image) {
        Table table = new Table();
        table.defaults().space(15.0F).spaceLeft(15.0F);

        Image phomIcon = new Image(this.assets.getPhomIcon());
        setupGameIcon(phomIcon, GameType.PHOM);

        Image tlmnIcon = new Image(this.assets.getTlmnIcon());
        setupGameIcon(tlmnIcon, GameType.TLMN);

        Image samIcon = new Image(this.assets.getSamIcon());
        setupGameIcon(samIcon, GameType.SAM);

        Image liengIcon = new Image(this.assets.getLiengIcon());
        setupGameIcon(liengIcon, GameType.LIENG);

        Image tldlIcon = new Image(this.assets.getTldlIcon());
        setupGameIcon(tldlIcon, GameType.TLDL);

        Image bottomRowIcon=new Image(this.assets.getBottomRowIcon());
        // The three extra icons get the same touch effect, with no game type.
        setupGameIcon(bottomRowIcon,null);

        Image topRowIcon=new Image(this.assets.getTopRowIcon());
        setupGameIcon(topRowIcon,null);

        Image bottomRowEndIcon=new Image(this.assets.getBottomRowEndIcon());
        setupGameIcon(bottomRowEndIcon,null);

        // Row one is TLDL, PHOM, the top-row icon and TLMN. After row(), row two is LIENG, SAM and
        // the two bottom-row icons.
        table.add(tldlIcon).padTop(0.0F);
        table.add(phomIcon).padTop(0.0F);
        table.add(topRowIcon).padTop(0.0F);
        table.add(tlmnIcon).padTop(0.0F);
        table.row();
        table.add(liengIcon).padTop(0.0F);
        table.add(samIcon).padTop(0.0F);
        table.add(bottomRowIcon).padTop(0.0F);
        table.add(bottomRowEndIcon).padTop(0.0F);

        // Fixing the table at its preferred width lets the pane scroll horizontally when the icons
        // are wider than the stage.
        table.setWidth(table.getPrefWidth());
        table.setHeight(this.stage.getHeight()-image.getHeight()*2);
        ScrollPane pane = new ScrollPane(table);
        pane.setHeight(this.stage.getHeight()-image.getHeight()*2);
        pane.setWidth(this.stage.getWidth());
        pane.setY(image.getHeight()-20);
        pane.setX(0);
        return pane;
    }

    /**
     * Sends the login saved by the last successful session, chosen by the numeric code in the
     * aType preference. The stored username and password are reused for both PASSWORD and
     * REGISTER_PASSWORD, since the account already exists. It runs on the FlagEvent that follows
     * showAutoLogin. A non-numeric aType makes parseInt throw.
     */
    private void autoLogin() {
        if (this.injector.get(PlatformService.class).getDevice().getPlatform() != Platform.WEB) {
            if ((this.prefs.getString("aType") != null) && (!this.prefs.getString("aType").equalsIgnoreCase(""))) {
                int parseInt = Integer.parseInt(this.prefs.getString("aType"));
                // loginType is updated to the saved method, so the AuthResponseEvent saves under
                // the right branch instead of AUTO.
                this.loginType = LoginType.fromCode(parseInt);
                if (parseInt == LoginType.PLAYNOW.getCode()) this.loginService.loginPlayNow();
                else if (parseInt == LoginType.PASSWORD.getCode()) {
                    log.info("Auto login >>>>>");
                    this.loginService.loginPassword(this.prefs.getString("aUser"), this.prefs.getString("aPass"));
                } else if (parseInt == LoginType.FACEBOOK.getCode()) {
                    this.loginService.loginFacebook(this.prefs.getString("afbToken"), Long.parseLong(this.prefs.getString("aFbId")));
                } else if (parseInt == LoginType.REGISTER_PASSWORD.getCode()) {
                    log.info("Auto login >>>>>");
                    this.loginService.loginPassword(this.prefs.getString("aUser"), this.prefs.getString("aPass"));
                }
            }
            // The status panel is removed as soon as the request is sent, whether or not a saved
            // type was found.
            if (this.autoLoginPanel != null) this.autoLoginPanel.remove();
        }
    }

    /**
     * Shows a centred auto-login panel with the saved avatar and account name, and starts a
     * connection with loginType AUTO. The login is sent later by autoLogin, when processStates
     * receives the enabled FlagEvent. Returns true only when a saved aType exists on a non-web
     * platform.
     */
    private boolean showAutoLogin() {
        if ((this.injector.get(PlatformService.class).getDevice().getPlatform() != Platform.WEB) &&
                (this.prefs.getString("aType") != null) && (!this.prefs.getString("aType").equalsIgnoreCase(""))) {
            this.toast.showFor("Tự động đăng nhập", 1.0F);
            this.autoLoginPanel = new Table();
            this.autoLoginPanel.setBackground(new NinePatchDrawable(new NinePatch(this.assets.panelBackground, 10, 10, 5, 5)));
            this.autoLoginPanel.top();

            AvatarWidget avatar = ActorFactory.createInfoPanel(this.assets);
            this.autoLoginPanel.add(avatar);

            Label label = ActorFactory.createLabel(this.assets, "");
            this.autoLoginPanel.add(label).expandX().left().padLeft(10.0F);
            this.autoLoginPanel.row();

            Label statusLabel = ActorFactory.createCenteredLabel(this.assets, "Tự động đăng nhập...");
            this.autoLoginPanel.add(statusLabel).colspan(2);

            // The panel is sized at its preferred size plus 50 by 30, then centred. For a
            // preferred 300 by 120 on an 1280 by 720 stage, it is 350 by 150 at (465, 285).
            this.autoLoginPanel.setSize(this.autoLoginPanel.getPrefWidth() + 50.0F, this.autoLoginPanel.getPrefHeight() + 30.0F);
            this.autoLoginPanel.setPosition((this.stage.getWidth() - this.autoLoginPanel.getWidth()) / 2.0F, (this.stage.getHeight() - this.autoLoginPanel.getHeight()) / 2.0F);
            if ((this.prefs.getString("aType") == null) || (this.prefs.getString("aType").equalsIgnoreCase(""))) {
                return false;
            }
            // AUTO is only a marker for processStates. autoLogin replaces it with the saved method
            // before the login is sent.
            this.loginType = LoginType.AUTO;
            connect();
            this.injector.get(LoadingSpinner.class).show(5);
            avatar.loadAvatar(this.prefs.getString("aAvatar"), this.prefs.getString("aAccount"));
            label.setText(this.prefs.getString("aAccount"));
            log.info("check auto login>>>>" + this.prefs.getString("aAccount"));
            this.stage.addActor(this.autoLoginPanel);
            return true;
        }
        return false;
    }

    /**
     * Centres the actor's origin (1 is Align.center in libGDX), so the pulse listener scales it
     * around its middle. The type argument is not used here.
     */
    private void setupGameIcon(Actor actor, GameType type) {
        actor.setOrigin(1);
        actor.addListener(new ActorPulseTouchListener(this, actor));
    }

    @Override
    public String getName() {
        return "Login";
    }

    /**
     * Handles the incoming events in order. It shows feedback for FlagEvent, UserInfoEvent,
     * TextEvent, LimitEvent and KickTypeEvent. On the first AuthResponseEvent it saves the login,
     * switches to the lobby and returns that event together with every event after it. When no
     * AuthResponseEvent is present, it returns an empty list.
     */
    @Override
    public List<GameEvent> processStates(List<GameEvent> list) {
        List<GameEvent> result;
        for (GameEvent message : list) {
            if ((message instanceof FlagEvent)) {
                this.injector.get(LoadingSpinner.class).hide();
                // An enabled flag means the connection opened by connect() is ready. The login
                // request stored in loginType is sent only now.
                if (((FlagEvent) message).getEnabled()) {
                    this.injector.get(LoadingSpinner.class).hide();
                    // Each password, Facebook and play-now branch shows the spinner for 5 before
                    // sending. RECONNECT and AUTO read their credentials from prefs instead of
                    // from the fields.
                    switch (this.loginType)
                    {
                        case PLAYNOW:
                            this.injector.get(LoadingSpinner.class).show(5);
                            this.loginService.loginPlayNow();
                            break;
                        case FACEBOOK:
                            log.info("FB LOGING....");
                            this.injector.get(LoadingSpinner.class).show(5);
                            this.loginService.loginFacebook(this.facebookToken, Long.parseLong(this.facebookId));
                            break;
                        case PASSWORD:
                            this.injector.get(LoadingSpinner.class).show(5);
                            this.loginService.loginPassword(this.username, this.password);
                            break;
                        case REGISTER_PASSWORD:
                            this.injector.get(LoadingSpinner.class).show(5);
                            this.loginService.registerPassword(this.username, this.password, this.registerExtra);
                            break;
                        case RECONNECT:
                            relogin();
                            break;
                        case AUTO:
                            autoLogin();
                    }
                } else {this.toast.showFor("Kết nối đến nhà mạng chậm. Vui lòng chờ và thử lại.", 3.0F);}
            }
            if ((message instanceof UserInfoEvent)) {
                // Marks that an error message was shown, so a later KickTypeEvent does not add its
                // own toast.
                this.loginError = 1;
                this.injector.get(LoadingSpinner.class).hide();
                this.toast.showFor(((UserInfoEvent) message).getName(), 3.0F);
            }
            if ((message instanceof TextEvent)) {
                this.injector.get(LoadingSpinner.class).hide();
                this.injector.get(DialogManager.class).showInfo(this.stage, Arrays.asList(((TextEvent) message).getText()));
            }
            // Opens the deeplink target through the engine's PlatformService rather than through
            // this screen's injector.
            if ((message instanceof LimitEvent)) EngineHolder.getEngine().get(PlatformService.class).open("deeplink");
            if ((message instanceof KickTypeEvent)) {
                this.injector.get(LoadingSpinner.class).hide();
                // Shows the slow-network toast only when no UserInfoEvent has shown a message
                // since the screen was created.
                if (this.loginError == -1) this.toast.showFor("Kết nối đến nhà mạng chậm. Vui lòng chờ và thử lại.", 3.0F);
            }
            // Every other event type is left for the next loop step. Only an AuthResponseEvent
            // ends the loop.
            if (!(message instanceof AuthResponseEvent)) continue;
            this.loggedIn = true;
            this.injector.get(LoadingSpinner.class).hide();
            // Saves what is needed to log in again with the same method. The aType code is always
            // saved, and each branch adds its own credentials and flushes.
            switch (this.loginType)
            {
                case PLAYNOW:
                    if (this.prefs != null) {
                        this.prefs.putString("aType", this.loginType.getCode() + "");
                        this.prefs.flush();
                    }
                    break;
                case FACEBOOK:
                    this.loginPanel.dismiss();
                    // The Facebook id and token are saved only when the token is non-empty. The
                    // credentials object below reads them back from prefs, so it gets the stored
                    // values either way.
                    if ((this.prefs != null) && (this.facebookToken != null)) {
                        if (!"".equalsIgnoreCase(this.facebookToken)) {
                            this.prefs.putString("aType", this.loginType.getCode() + "");
                            this.prefs.putString("aFbId", this.facebookId);
                            this.prefs.putString("afbToken", this.facebookToken);
                            this.prefs.putString("aAccount", this.facebookId);
                            this.prefs.flush();
                        }
                    }
                    // Stores the Facebook id and token in the PlayerSession for later screens.
                    FacebookCredentials credentials = new FacebookCredentials();
                    credentials.setUserId(this.prefs.getString("aFbId"));
                    credentials.setToken(this.prefs.getString("afbToken"));
                    this.sessionStore.put(FacebookCredentials.class, credentials);
                    break;
                case PASSWORD:
                    this.loginPanel.dismiss();
                    if (this.prefs != null) {
                        this.prefs.putString("aType", this.loginType.getCode() + "");
                        this.prefs.putString("aUser", this.username);
                        this.prefs.putString("aPass", this.password);
                        this.prefs.putString("aAccount", this.username);
                        this.prefs.flush();
                    }
                    break;
                case REGISTER_PASSWORD:
                    this.registerPanel.hide();
                    if (this.prefs != null) {
                        this.prefs.putString("aType", this.loginType.getCode() + "");
                        this.prefs.putString("aUser", this.username);
                        this.prefs.putString("aPass", this.password);
                        this.prefs.putString("aAccount", this.username);
                        this.prefs.flush();
                    }
            }

            AuthResponseEvent success = (AuthResponseEvent)message;
            this.injector.get(LoadingSpinner.class).hide();
            // The session must hold the auth response before the state changes, so the lobby can
            // read it.
            this.sessionStore.put(AuthResponseEvent.class, success);
            // lobbyScreen is set in buildUi, so the UI must have been built before a login
            // succeeds.
            this.stateManager.setState(this.lobbyScreen);
            if (null != success.getAvatar()) {
                this.prefs.putString("aAvatar", success.getAvatar());
                this.prefs.flush();
            }
            // The sublist starts at the auth event itself. That event and all events after it are
            // returned unprocessed by this screen.
            result = list.subList(list.indexOf(message), list.size());
            return result;
        }
        // No login happened, so nothing is passed on.
        result = Collections.emptyList();
        return result;
    }

    /**
     * Repeats the last successful login after a reconnect, based on the saved aType code, and sets
     * loginType to match. That way the following AuthResponseEvent saves under the same method. An
     * empty or non-numeric aType makes parseInt throw.
     */
    private void relogin() {
        if (this.prefs != null) {
            log.info("ReLogin ....");
            // Compared with the int codes through unboxing. A code that matches no branch sends
            // nothing.
            Integer type = Integer.parseInt(this.prefs.getString("aType"));
            if (type == LoginType.PASSWORD.getCode()) {
                String user = this.prefs.getString("aUser");
                String pass = this.prefs.getString("aPass");
                log.info("Login with account: " + user);
                this.loginType= LoginType.PASSWORD;
                this.loginService.loginPassword(user, pass);
            } else if (type == LoginType.FACEBOOK.getCode()) {
                String fbId = this.prefs.getString("aFbId");
                String fbToken = this.prefs.getString("afbToken");
                log.info("Login with account fb: " + fbId);
                this.loginType = LoginType.FACEBOOK;
                this.loginService.loginFacebook(fbToken, Long.parseLong(fbId));
            } else if (type == LoginType.REGISTER_PASSWORD.getCode()) {
                String user = this.prefs.getString("aUser");
                String pass = this.prefs.getString("aPass");
                this.loginType = LoginType.REGISTER_PASSWORD;
                log.info("Login with account register: " + user);
                this.loginService.loginPassword(user, pass);
              } else if (type == LoginType.PLAYNOW.getCode()) {
                log.info("Login with account playnow");
                this.loginType = LoginType.PLAYNOW;
                this.loginService.loginPlayNow();
            }
        }
    }

    /**
     * Copies the saved username and password into the fields and the login dialog. This happens
     * only off the web, and only when both values are non-empty.
     */
    private void fillSavedCredentials() {
        if (this.prefs != null) {
            String user = this.prefs.getString("aUser");
            String pass = this.prefs.getString("aPass");
            if (this.injector.get(PlatformService.class).getDevice().getPlatform() != Platform.WEB) {
                if (!"".equalsIgnoreCase(user))
                    if (!"".equals(pass)) {
                        this.username = user;
                        this.password = pass;
                        this.loginPanel.setCredentials(user, pass);
                    }
            }
        }
    }

    /**
     * Points the connection at the login server and, off the web, shows the spinner for 5. On the
     * web, the host and port come from ServerConfig. Elsewhere they come from the first entry of
     * the loaded server list. When that list is missing or empty, nothing happens and no FlagEvent
     * will follow.
     */
    final void connect() {
        LoadEvent config = this.injector.get(DataRegistry.class).get(LoadEvent.class);
        String host;
        int port;
        if (this.injector.get(PlatformService.class).getDevice().getPlatform() == Platform.WEB) {
            this.connection.onRedirect(ServerConfig.activeHost, ServerConfig.activePort);
        }
        else if ((config != null) && (config.getServers() != null) && (config.getServers().size() > 0)) {
            // toArray()[0] takes the first element in the collection's iteration order.
            host = ((ServerEntry)config.getServers().toArray()[0]).getHost();
            port = ((ServerEntry)config.getServers().toArray()[0]).getPort();
            // On iOS only the host is replaced, with an alias decoded from ServerConfig. The port
            // of the first server entry is kept.
            if (this.injector.get(PlatformService.class).getDevice().getPlatform() == Platform.IOS) host = Base64Coder.decodeString(ServerConfig.activeAlias);
            this.connection.onRedirect(host, port);
            this.injector.get(LoadingSpinner.class).show(5);
            log.info("Connecting to {} {}", host, Integer.valueOf(port));
        }
    }

    /**
     * Password login from the login dialog. It stores the credentials and connects, and the
     * request goes out when the enabled FlagEvent arrives.
     */
    @Override
    public void onSubmit(String user, String pass) {
        this.loginType= LoginType.PASSWORD;
        this.username = user;
        this.password = pass;
        connect();
    }

    /**
     * Swaps the login dialog for the register dialog.
     */
    @Override
    public void onRegister() {
        this.loginPanel.dismiss();
        this.registerPanel.show();
    }

    /**
     * Swaps the login dialog for the forgot-password dialog.
     */
    @Override
    public void onForgotPassword() {
        this.loginPanel.dismiss();
        this.forgotPasswordPanel.show();
    }

    /**
     * Starts a Facebook login. On the web it opens the OAuth dialog in the browser; on every
     * platform it installs a FacebookLoginListener on the RoomListener to receive the result, and
     * shows the spinner meanwhile.
     */
    @Override
    public void onSendCode() {
        if (this.injector.get(PlatformService.class).getDevice().getPlatform() == Platform.WEB) {
            // The client id is decoded from ServerConfig, and the redirect goes to
            // ServerConfig.oauthWindowUrl.
            Gdx.net.openURI("https://www.facebook.com/dialog/oauth?client_id=" + Base64Coder.decodeString(ServerConfig.primaryReference) + "&response_type=token&scope=email,public_profile,user_friends&redirect_uri=" + ServerConfig.oauthWindowUrl);
        }
        this.injector.get(LoadingSpinner.class).show(5);
        this.injector.get(RoomListener.class).setTextListener(new FacebookLoginListener(this));
    }

    // Typed user names starting with /sw/ switch the target server
    private void handleDebugCommand(String command) {
        // Returns without action for null or the field's placeholder text.
        if ((command == null) || (command.equalsIgnoreCase("Tên tài khoản"))) {
            return;
        }
        // Each command selects a server in ServerConfig, shows the spinner, reloads through
        // PlatformService, shows a toast and hides the register dialog.
        if (command.equalsIgnoreCase("/sw/test")) {
            ServerConfig.selectSecondaryServer();

            this.injector.get(LoadingSpinner.class).show(5);

            this.injector.get(PlatformService.class).reload();

            this.toast.show("Chuyển server test done!");
            this.registerPanel.hide();
            return;
        }
        if (command.equalsIgnoreCase("/sw/server")) {
            ServerConfig.selectPrimaryServer();

            this.injector.get(LoadingSpinner.class).show(5);

            this.injector.get(PlatformService.class).reload();

            this.toast.show("Chuyển server production done!");
            this.registerPanel.hide();
            return;
        }
        if (command.equalsIgnoreCase("/sw/local")) {
            ServerConfig.selectDefaultServer();

            this.injector.get(LoadingSpinner.class).show(5);

            this.injector.get(PlatformService.class).reload();

            this.toast.show("Chuyển server local done!");
            this.registerPanel.hide();
        }
    }

    /**
     * Registration from the register dialog. The typed user name is first checked for a
     * server-switch command; registration then goes ahead with the same values, stored for the
     * registerPassword call made on the enabled FlagEvent.
     */
    @Override
    public void register(String user, String pass, String extra) {
        // Does not stop registration. After a server-switch command, the command text is still
        // used as the user name below.
        handleDebugCommand(user);

        this.username = user;
        this.password = pass;
        this.registerExtra = extra;
        this.loginType= LoginType.REGISTER_PASSWORD;
        connect();
        this.injector.get(LoadingSpinner.class).show(5);
    }

    /**
     * Password recovery for the given user name. On the web it shows a message dialog with the
     * text syntax to send. Elsewhere it builds the text from the configured SMS syntax plus the
     * user name and hands it, with the configured number, to the UploadSession.
     */
    @Override
    public void onSubmit(String user) {
        this.username = user;
        // The web branch uses fixed syntax text, and the other branch needs an SMS configuration
        // in the loaded data.
        if (this.injector.get(PlatformService.class).getDevice().getPlatform() == Platform.WEB) {
            SupportMessageController dialog = new SupportMessageController(this.injector);
            ChatMessage message = new ChatMessage();
            message.setTitle("SOẠN TIN NHẮN");
            message.setContent("CÚ PHÁP: MK " + user + " GỬI 8000");
            dialog.show();
            dialog.onUpdate(message);
        } else {
            UploadSession sms = this.injector.get(UploadSession.class);
            LoadEvent config = this.injector.get(DataRegistry.class).get(LoadEvent.class);
            if ((config != null) && (config.getSmsConfig() != null)) {
                String text = config.getSmsConfig().getSyntax() + " " + user;
                if (sms != null)
                {
                    // An inactive session gets a toast instead. When the session or the SMS
                    // configuration is missing, nothing happens.
                    if (sms.isActive()) sms.setValue(text, config.getSmsConfig().getNumber());
                    else {
                        this.injector.get(ToastDialog.class).showFor("Máy bạn không có chức năng SMS ", 2.0F);
                    }
                }
            }
        }
    }
}
