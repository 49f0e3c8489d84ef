/*
 * Loads the game's shared textures, fonts, atlases and UI styles through one libGDX AssetManager
 * in two phases, then hands them out. loadTextures loads the splash textures and the small font
 * synchronously and builds the linear-filter font parameter that loadAssets reuses. loadAssets
 * only queues the atlases, the remaining fonts and the sound assets; the caller drives the queue
 * with update() and getProgress(). Once update() has returned true, assignAssets fetches
 * everything, passes each atlas to its singleton, looks up regions in the common atlas, builds the
 * button, text-field and dialog styles, and fills the alias fields the screens read. Getters that
 * read commonAtlas or fields set in assignAssets return null, or throw, if called before it.
 */
package game.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader.BitmapFontParameter;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldStyle;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.assets.texture.atlas.AtlasAsset;
import game.assets.texture.atlas.AtlasRegion;
import game.ui.hud.DialogStyle;
import game.ui.hud.Padding;

import java.util.ArrayList;
import java.util.List;

public class GameAssets {

    /**
     * Static, so every GameAssets instance shares it and code can read it without an instance;
     * loadTextures sets it, as it does playBgTexture.
     */
    public static Texture backgroundTexture;
    public static Texture playBgTexture;
    /**
     * Atlas paths queued in loadAssets as AtlasAsset and fetched again by the same string in
     * assignAssets; the string is the AssetManager key, so both calls must use identical values.
     */
    public static String commonTextPath = "abc/common_en.txt";
    public static String selectGameTextPath = "abc/selectgame_en.txt";
    public static String ingameTextPath = "abc/ingame_en.txt";
    public static String fullCardTextPath = "abc/fullcard_en.txt";
    public static String selectTableTextPath = "abc/selecttable_en.txt";
    public static String chipsTextPath = "abc/chips_en.txt";
    public static String rankTextPath = "abc/rank_en.txt";
    public static String animationTextPath = "abc/animation_en.txt";
    // Names the table screens use for the same atlas paths.
    public static String CardAtlasKey = rankTextPath;
    /**
     * Java copies the string reference when the class initializes, so reassigning rankTextPath or
     * chipsTextPath at run time leaves this alias and the others still pointing at the old path.
     */
    public static String CARD_ATLAS = rankTextPath;
    public static String CARD_ATLAS_KEY = rankTextPath;
    public static String chipAtlasPath = rankTextPath; // AnimatedTable builds number chips (CardDeck) from it
    /**
     * CHIP_ATLAS and TABLE_ATLAS name the chips atlas, while chipAtlasPath just above names the
     * rank atlas.
     */
    public static String CHIP_ATLAS = chipsTextPath;
    public static String EFFECT_ATLAS = animationTextPath;
    public static String TABLE_ATLAS = chipsTextPath;
    public static String CARD_SPRITES = rankTextPath;

    /**
     * Font descriptors loaded with fontParameter; font15Path is the only one also loaded in
     * loadTextures, so loading screens can draw text before the rest arrive.
     */
    private static String heavyFont18Path = "xyz/sf_18_heavy.fnt";
    private static String titleFontPath = "xyz/sf_title.fnt";
    private static String font30Path = "xyz/sf_30.fnt";
    private static String font18Path = "xyz/sf_18.fnt";
    private static String font15Path = "xyz/sf_15.fnt";
    private static String semiboldFont18Path = "xyz/sf_18_semibold.fnt";

    /**
     * The four single textures here are loaded synchronously in loadTextures instead of through
     * the queue.
     */
    public static String backgroundPath = "abc/background.png";
    private static String logoPath = "abc/logo_en.png";
    private static String loadingPath = "abc/loading_en.png";
    private static String playBgPath = "abc/bg_play_en.png";

    public TextureRegion hotlineIcon;
    public TextureRegion mailIcon;
    public TextureRegion backButton;
    public TextureRegion topIcon;
    public TextureRegion giftIcon;
    public TextureRegion rulesIcon;
    /**
     * Frame lists are built in assignAssets from numbered regions; the loop bounds there set each
     * list's length.
     */
    public List<TextureRegion> lightFrames;
    public List<TextureRegion> goldFrames;
    public TextureRegion titleRegion;
    public TextureRegion bottomBarLine;
    public TextureRegion networkSelectIcon;
    public TextureRegion headerTile;
    public TextureRegion lineVertical;
    public TextureRegion lineHorizontal;
    public TextureRegion dividerLine;
    public TextureRegion messageBackground;
    public TextureRegion star3;
    public TextureRegion star2;
    public TextureRegion star1;
    public TextureRegion dailyActive;
    public TextureRegion dailyNormal;
    public TextureRegion coinIcon;
    public TextureRegion coinTop;
    public TextureRegion transferIcon;
    public TextureRegion coinBackground;
    public TextureRegion coinBackgroundAlt;
    public TextureRegion wishBackground;
    public TextureRegion baCayTitle;
    public TextureRegion xocDiaTitle;
    public TextureRegion mauBinhTitle;
    public TextureRegion tlDlTitle;
    public TextureRegion samTitle;
    public TextureRegion liengTitle;
    public List<TextureRegion> waitDayFrames;
    public List<TextureRegion> batSauFrames;
    public TextureRegion hotlineButton;
    public TextureRegion notificationIcon;
    public TextureRegion newIcon;
    public TextureRegion seenIcon;
    public TextureRegion deleteIcon;
    public TextureRegion logoutIcon;
    public TextureRegion settingsIcon;
    public TextureRegion soundOff;
    public TextureRegion soundOn;
    public TextureRegion topIconSecondary;
    public TextureRegion rankIcon;
    public TextureRegion supportBottom;
    public TextureRegion supportCall;
    public TextureRegion supportChat;
    public TextureRegion bottomBarLineAlt;
    public TextureRegion headerTileAlt;
    public TextureRegion transferButton;
    public TextureRegion dailyLine1;
    public TextureRegion dailyLine2;
    public TextureRegion facebookDailyIcon;
    public TextureRegion eventIcon;
    public TextureRegion noHuIcon;
    public TextureRegion goldJackpot;
    public TextureRegion jackpotLight;
    public TextureRegion bbIcon;
    public TextureRegion depositBackground;
    public TextureRegion exchangeButton;
    public TextureRegion sms10kButton;
    public TextureRegion arrow;
    public TextureRegion mobiIcon;
    public TextureRegion viIcon;
    public TextureRegion viettelIcon;
    public TextureRegion wingIcon;
    public TextureRegion redIcon;
    public TextureRegion goldIcon;
    public TextureRegion createTableIcon;
    public TextureRegion slotFrame1;
    public TextureRegion slotFrame2;
    public TextureRegion slotFrame3;
    public TextureRegion ticketXiu;
    public TextureRegion ticketTai;
    public TextureRegion txIconBackground;
    public TextureRegion taiXiuIcon;
    public TextureRegion phomTitle;
    public TextureRegion tlmnTitle;
    /**
     * Created in loadTextures and passed to every font load in loadAssets; it stays null until
     * loadTextures runs.
     */
    private BitmapFontParameter fontParameter;
    /**
     * Source of nearly every region, style and tab drawable in this class; null until
     * assignAssets.
     */
    public AtlasAsset commonAtlas;
    public AtlasAsset selectGameAtlas;
    public AtlasAsset fullCardAtlas;
    public DialogStyle bigPopupStyle;
    public DialogStyle smallPopupStyle;
    public TextFieldStyle inputFieldStyle;
    public TextButtonStyle primaryButtonStyle;
    public TextButtonStyle secondaryButtonStyle;
    public TextButtonStyle tertiaryButtonStyle;
    public List<TextureRegion> exchangeFrames;
    public List<TextureRegion> depositFrames;
    public TextureRegion transferGoldIcon;
    private BitmapFont heavyFont;
    /**
     * Private, so getSearchFieldStyle is the only way to reach it; unlike inputFieldStyle, its
     * background comes from TextureManager and not from commonAtlas.
     */
    private TextFieldStyle searchFieldStyle;
    public BitmapFont titleFont;
    public BitmapFont font30;
    public BitmapFont font18;
    public BitmapFont semiboldFont;
    public BitmapFont font15;
    public Texture logoTexture;
    public Texture loadingTexture;
    public TextureRegion facebookIcon;
    public TextureRegion googleIcon;
    public TextureRegion popupTitle;
    public TextureRegion transparentBackground;
    public TextureRegion closeIcon;
    public TextureRegion bottomBackground;
    public TextureRegion topBackground;
    public TextureRegion settingIcon;
    // Names the screens use for fonts, styles and regions that are assigned above; each is set
    // in assignAssets() from the same font, style or region.
    public BitmapFont font;
    public BitmapFont boldFont;
    public BitmapFont regularFont;
    public BitmapFont normalFont;
    public BitmapFont labelFont;
    public BitmapFont scoreFont;
    public TextButtonStyle actionButtonStyle;
    public TextButtonStyle sortButtonStyle;
    public TextButtonStyle buttonStyle;
    public TextButtonStyle accentButtonStyle;
    public TextureRegion bubbleBackground;
    public TextureRegion bubbleRegion;
    public TextureRegion statusBackground;
    public TextureRegion noticeBackground;
    public TextureRegion avatarFrame;
    public TextureRegion avatarMask;
    public TextureRegion slotFrame;
    public TextureRegion slotShadow;
    public TextureRegion seatActiveFrame;
    public TextureRegion seatIdleFrame;
    public TextureRegion seatNameStyle;
    public TextureRegion seatMoneyStyle;
    public BitmapFont mainFont;
    public BitmapFont potFont;
    public BitmapFont buttonFont;
    public BitmapFont bannerFont;
    public TextureRegion nameTagBackground;
    public TextureRegion ownSeatBackground;
    public TextureRegion marqueeBackground;
    public TextureRegion cornerIcon;
    public TextureRegion panelBackground;
    /**
     * Supplied by the caller and never replaced; update(), getProgress(), each load and get here,
     * and the sound loading handed to SoundManager all go through it.
     */
    private final AssetManager assetManager;

    /**
     * Only stores the manager; nothing is queued until loadTextures or loadAssets runs.
     */
    public GameAssets(AssetManager assetManager) {
        this.assetManager = assetManager;
    }

    public boolean update() {
        // Delegates to AssetManager.update, which advances loading by one step and returns true
        // once the queue is empty; call it every frame after loadAssets, and call assignAssets
        // only after it has returned true.
        return assetManager.update();
    }

    public float getProgress() {
        // Fraction from 0 to 1 of the queued work done so far, suitable for a loading bar.
        return assetManager.getProgress();
    }

    /**
     * Synchronous first phase. It must run before loadAssets, which reuses the fontParameter built
     * here.
     */
    public void loadTextures() {
        assetManager.load(backgroundPath, Texture.class);
        assetManager.load(logoPath, Texture.class);
        assetManager.load(loadingPath, Texture.class);
        assetManager.load(playBgPath, Texture.class);
        fontParameter = new BitmapFontParameter();
        // Linear min and mag filters smooth the glyphs when a font is drawn scaled; the loader's
        // defaults would sample with nearest filtering.
        fontParameter.minFilter = TextureFilter.Linear;
        fontParameter.magFilter = TextureFilter.Linear;
        assetManager.load(font15Path, BitmapFont.class, fontParameter);
        // Blocks the calling thread until every queued asset is loaded, including anything queued
        // before this call, so the get calls below find their keys loaded.
        assetManager.finishLoading();
        backgroundTexture = assetManager.get(backgroundPath, Texture.class);
        logoTexture = assetManager.get(logoPath, Texture.class);
        loadingTexture = assetManager.get(loadingPath, Texture.class);
        playBgTexture = assetManager.get(playBgPath, Texture.class);
        // font15 is fetched now so loading screens can draw text; assignAssets fetches the same
        // key again later.
        font15 = assetManager.get(font15Path, BitmapFont.class);
    }

    /**
     * Only queues work and returns at once; none of it is usable until update() returns true and
     * assignAssets has run.
     */
    public void loadAssets() {
        assetManager.load(commonTextPath, AtlasAsset.class);
        assetManager.load(selectGameTextPath, AtlasAsset.class);
        assetManager.load(ingameTextPath, AtlasAsset.class);
        assetManager.load(fullCardTextPath, AtlasAsset.class);
        assetManager.load(chipsTextPath, AtlasAsset.class);
        assetManager.load(rankTextPath, AtlasAsset.class);
        assetManager.load(animationTextPath, AtlasAsset.class);
        assetManager.load(selectTableTextPath, AtlasAsset.class);
        // SoundManager gets the same manager, so whatever it queues on it is advanced by update()
        // and counted in getProgress().
        SoundManager.getInstance().loadAssets(assetManager);
        // fontParameter is the object built in loadTextures; if loadTextures has not run it is
        // null, and these fonts load with the loader's default filters.
        assetManager.load(heavyFont18Path, BitmapFont.class, fontParameter);
        assetManager.load(titleFontPath, BitmapFont.class, fontParameter);
        assetManager.load(font30Path, BitmapFont.class, fontParameter);
        assetManager.load(font18Path, BitmapFont.class, fontParameter);
        assetManager.load(semiboldFont18Path, BitmapFont.class, fontParameter);
        // font15Path is already loaded by loadTextures; queuing it again adds a reference to the
        // loaded font and does not load a second copy.
        assetManager.load(font15Path, BitmapFont.class, fontParameter);
    }

    /**
     * All four atlas getters here return the same fullCardAtlas field, which is null until
     * assignAssets.
     */
    public AtlasAsset getFullCardAtlas() {
        return fullCardAtlas;
    }

    public AtlasAsset getDeckAtlas() {
        return fullCardAtlas;
    }

    public AtlasAsset getAtlas() {
        return fullCardAtlas;
    }

    public AtlasAsset getCardAtlas() {
        return fullCardAtlas;
    }

    /**
     * Second phase, run only after update() has returned true, because assetManager.get throws for
     * a key that is not loaded yet. Step order matters: each singleton receives its atlas before
     * later lines read from it, and the fonts and transparentBackground are fetched before the
     * styles that use them.
     */
    public void assignAssets() {
        commonAtlas = assetManager.get(commonTextPath, AtlasAsset.class);
        Atlas.getInstance().load(commonAtlas);
        selectGameAtlas = assetManager.get(selectGameTextPath, AtlasAsset.class);
        fullCardAtlas = assetManager.get(fullCardTextPath, AtlasAsset.class);
        // GameAssets2 is fed the select-game atlas here; the getSharedRegion getters read from
        // that singleton.
        GameAssets2.getInstance().load(selectGameAtlas);
        AssetLibrary.getInstance().load(assetManager.get(selectTableTextPath, AtlasAsset.class));
        // TextureManager must be loaded here, before searchFieldStyle reads its
        // textFieldBackground further down and before getBatSauPatch, getHeaderPatch or
        // getBottomBarPatch are called.
        TextureManager.getOrCreate().load(assetManager.get(ingameTextPath, AtlasAsset.class));
        AnimationSkin.getInstance().load(assetManager.get(animationTextPath, AtlasAsset.class));
        heavyFont = assetManager.get(heavyFont18Path, BitmapFont.class);
        font30 = assetManager.get(font30Path, BitmapFont.class);
        font18 = assetManager.get(font18Path, BitmapFont.class);
        titleFont = assetManager.get(titleFontPath, BitmapFont.class);
        semiboldFont = assetManager.get(semiboldFont18Path, BitmapFont.class);
        font15 = assetManager.get(font15Path, BitmapFont.class);
        facebookIcon = commonAtlas.findRegion("facebook");
        googleIcon = commonAtlas.findRegion("google");
        popupTitle = commonAtlas.findRegion("title_popup");
        transparentBackground = commonAtlas.findRegion("bg_tran");
        closeIcon = commonAtlas.findRegion("close_icon");
        supportBottom = commonAtlas.findRegion("hotro_bottom");
        supportCall = commonAtlas.findRegion("hotro_goidien");
        supportChat = commonAtlas.findRegion("hotro_chat");
        star3 = commonAtlas.findRegion("star3");
        star2 = commonAtlas.findRegion("star2");
        star1 = commonAtlas.findRegion("star1");
        dailyActive = commonAtlas.findRegion("daily_active");
        dailyNormal = commonAtlas.findRegion("daily_nomal");
        bottomBackground = commonAtlas.findRegion("bg_bottom");
        topBackground = commonAtlas.findRegion("bg_top");
        wishBackground = commonAtlas.findRegion("bg_chuchay");
        titleRegion = commonAtlas.findRegion("title");
        networkSelectIcon = commonAtlas.findRegion("chon_nha_mang");
        lineVertical = commonAtlas.findRegion("line");
        lineHorizontal = commonAtlas.findRegion("line_ngang");
        // Same region name as lineVertical. Likewise headerTileAlt, coinBackgroundAlt,
        // topIconSecondary and bottomBarLine repeat the lookups of headerTile, coinBackground,
        // topIcon and bottomBarLineAlt.
        dividerLine = commonAtlas.findRegion("line");
        hotlineIcon = commonAtlas.findRegion("hotro_icon");
        transferGoldIcon = commonAtlas.findRegion("chuyenvang_icon");
        mailIcon = commonAtlas.findRegion("thu_icon");
        giftIcon = commonAtlas.findRegion("qua_icon");
        rulesIcon = commonAtlas.findRegion("luatchoi_icon");
        backButton = commonAtlas.findRegion("back_button");
        settingIcon = commonAtlas.findRegion("setting_icon");
        bottomBarLineAlt = commonAtlas.findRegion("line_botom_bar");
        topIcon = commonAtlas.findRegion("top_icon");
        messageBackground = commonAtlas.findRegion("bg_message");
        bbIcon = commonAtlas.findRegion("bb");
        createTableIcon = commonAtlas.findRegion("tao_ban");
        // The indexed lookups take a region name and an atlas index; here the same name is read at
        // indices 1, 2 and 3.
        slotFrame1 = commonAtlas.findRegion("xh", 1);
        slotFrame2 = commonAtlas.findRegion("xh", 2);
        slotFrame3 = commonAtlas.findRegion("xh", 3);
        hotlineButton = commonAtlas.findRegion("hotline");
        ticketXiu = commonAtlas.findRegion("ve_xiu");
        ticketTai = commonAtlas.findRegion("ve_tai");
        txIconBackground = commonAtlas.findRegion("bg_icontx");
        taiXiuIcon = commonAtlas.findRegion("taixiu");
        phomTitle = commonAtlas.findRegion("phom_title");
        tlmnTitle = commonAtlas.findRegion("tlmn_title");
        baCayTitle = commonAtlas.findRegion("bacay_title");
        xocDiaTitle = commonAtlas.findRegion("xocdia_title");
        mauBinhTitle = commonAtlas.findRegion("maubinh_title");
        tlDlTitle = commonAtlas.findRegion("tldl_title");
        samTitle = commonAtlas.findRegion("sam_title");
        liengTitle = commonAtlas.findRegion("lieng_title");
        headerTile = commonAtlas.findRegion("header_tile");
        depositBackground = commonAtlas.findRegion("bg_goinap");
        exchangeButton = commonAtlas.findRegion("doi_xu_button");
        sms10kButton = commonAtlas.findRegion("sms10k_button");
        arrow = commonAtlas.findRegion("arrow");
        mobiIcon = commonAtlas.findRegion("mobi_icon");
        viIcon = commonAtlas.findRegion("vi_icon");
        viettelIcon = commonAtlas.findRegion("viettel_icon");
        wingIcon = commonAtlas.findRegion("canh_icon");
        redIcon = commonAtlas.findRegion("do_icon");
        goldIcon = commonAtlas.findRegion("vang_icon");
        // Each frame loop starts at index 1 and stops before its bound. That gives lightFrames 8
        // frames (indices 1 to 8), goldFrames 4, exchangeFrames 2, depositFrames 10, waitDayFrames
        // 2 and batSauFrames 13. The ArrayList argument is only an initial capacity and does not
        // set the size.
        lightFrames = new ArrayList<>(9);
        for (int i = 1; i < 9; i++) {
            lightFrames.add(commonAtlas.findRegion("l", i));
        }
        goldFrames = new ArrayList<>(4);
        for (int i = 1; i < 5; i++) {
            goldFrames.add(commonAtlas.findRegion("vang", i));
        }
        exchangeFrames = new ArrayList<>(2);
        for (int i = 1; i < 3; i++) {
            exchangeFrames.add(commonAtlas.findRegion("doi", i));
        }
        depositFrames = new ArrayList<>(10);
        for (int i = 1; i < 11; i++) {
            depositFrames.add(commonAtlas.findRegion("nap", i));
        }
        waitDayFrames = new ArrayList<>(2);
        for (int i = 1; i < 3; i++) {
            waitDayFrames.add(commonAtlas.findRegion("choingay", i));
        }
        batSauFrames = new ArrayList<>(15);
        for (int i = 1; i < 14; i++) {
            batSauFrames.add(commonAtlas.findRegion("batsau", i));
        }
        headerTileAlt = commonAtlas.findRegion("header_tile");
        transferButton = commonAtlas.findRegion("chuyenkhoan_button");
        dailyLine1 = commonAtlas.findRegion("line1_daily");
        dailyLine2 = commonAtlas.findRegion("line2_daily");
        facebookDailyIcon = commonAtlas.findRegion("icon_facebook_daily");
        coinTop = commonAtlas.findRegion("coin_top");
        transferIcon = commonAtlas.findRegion("chuyentien_icon");
        coinIcon = commonAtlas.findRegion("xu");
        coinBackground = commonAtlas.findRegion("bgcoin");
        coinBackgroundAlt = commonAtlas.findRegion("bgcoin");
        eventIcon = commonAtlas.findRegion("event");
        noHuIcon = commonAtlas.findRegion("no_hu");
        bottomBarLine = commonAtlas.findRegion("line_botom_bar");
        goldJackpot = commonAtlas.findRegion("hu_vang");
        jackpotLight = commonAtlas.findRegion("light_hu");
        notificationIcon = commonAtlas.findRegion("thongbao_icon");
        newIcon = commonAtlas.findRegion("new_icon");
        seenIcon = commonAtlas.findRegion("daxem_icon");
        deleteIcon = commonAtlas.findRegion("xoathu_icon");
        logoutIcon = commonAtlas.findRegion("dangxuat_icon");
        settingsIcon = commonAtlas.findRegion("caidat_icon");
        soundOff = commonAtlas.findRegion("sound_off");
        soundOn = commonAtlas.findRegion("sound_on");
        topIconSecondary = commonAtlas.findRegion("top_icon");
        rankIcon = commonAtlas.findRegion("xephang_icon");
        // One local serves for button regions 2, 4 and 1 in turn, so each style builds its
        // NinePatch before the next findRegion replaces the local.
        AtlasRegion atlasRegion = commonAtlas.findRegion("button", 2);
        primaryButtonStyle = new TextButtonStyle();
        primaryButtonStyle.font = heavyFont;
        // NinePatch takes left, right, top and bottom border widths in pixels. Here 40 px on each
        // side, 12 px above and 18 px below stay fixed while the centre stretches, so a 200 px
        // wide button has a 200 - 80 = 120 px wide middle, and at 80 px the middle has zero width.
        primaryButtonStyle.up = new NinePatchDrawable(new NinePatch(atlasRegion, 40, 40, 12, 18));
        // Drawn while the button is disabled. secondaryButtonStyle below sets no disabled
        // drawable, so scene2d falls back to its up patch.
        primaryButtonStyle.disabled = new NinePatchDrawable(new NinePatch(commonAtlas.findRegion("button_2_dis"), 40, 40, 12, 18));
        atlasRegion = commonAtlas.findRegion("button", 4);
        secondaryButtonStyle = new TextButtonStyle();
        secondaryButtonStyle.font = heavyFont;
        secondaryButtonStyle.up = new NinePatchDrawable(new NinePatch(atlasRegion, 40, 40, 12, 18));
        atlasRegion = commonAtlas.findRegion("button", 1);
        tertiaryButtonStyle = new TextButtonStyle();
        tertiaryButtonStyle.font = heavyFont;
        tertiaryButtonStyle.up = new NinePatchDrawable(new NinePatch(atlasRegion, 40, 40, 12, 18));
        tertiaryButtonStyle.disabled = new NinePatchDrawable(new NinePatch(commonAtlas.findRegion("button_1_dis"), 40, 40, 12, 18));
        inputFieldStyle = new TextFieldStyle();
        // 20 px left and right and 15 px top and bottom stay fixed, so a 300 by 60 field stretches
        // a 260 by 30 centre.
        inputFieldStyle.background = new NinePatchDrawable(new NinePatch(commonAtlas.findRegion("input"), 20, 20, 15, 15));
        inputFieldStyle.font = semiboldFont;
        inputFieldStyle.fontColor = Color.GRAY;
        // A 1 px fixed border on every side, so the cursor stretches to whatever size the text
        // field draws it.
        inputFieldStyle.cursor = new NinePatchDrawable(new NinePatch(commonAtlas.findRegion("textfield_cursor"), 1, 1, 1, 1));
        searchFieldStyle = new TextFieldStyle();
        // A plain region drawable rather than a nine-patch, so the whole region scales with the
        // field's size.
        searchFieldStyle.background = new TextureRegionDrawable(TextureManager.getOrCreate().textFieldBackground);
        searchFieldStyle.font = semiboldFont;
        searchFieldStyle.fontColor = Color.GRAY;
        searchFieldStyle.cursor = new NinePatchDrawable(new NinePatch(commonAtlas.findRegion("textfield_cursor"), 1, 1, 1, 1));
        bigPopupStyle = new DialogStyle();
        // Both popup styles use this 1 px-border overlay, titleFont in white and the close icon as
        // avatar. They differ only in the background region and in the second avatarPadding
        // argument, 0 for big and 3 for small.
        bigPopupStyle.overlay = new NinePatchDrawable(new NinePatch(transparentBackground, 1, 1, 1, 1));
        bigPopupStyle.background = getLargePopupBackground();
        bigPopupStyle.avatar = new TextureRegionDrawable(commonAtlas.findRegion("close_icon"));
        bigPopupStyle.titleFont = titleFont;
        bigPopupStyle.titleFontColor = Color.WHITE;
        bigPopupStyle.avatarPadding = new Padding(0.0f, 0.0f, 0.0f, 0.0f);
        smallPopupStyle = new DialogStyle();
        smallPopupStyle.overlay = new NinePatchDrawable(new NinePatch(transparentBackground, 1, 1, 1, 1));
        smallPopupStyle.background = getPopupBaseDrawable();
        smallPopupStyle.avatar = new TextureRegionDrawable(commonAtlas.findRegion("close_icon"));
        smallPopupStyle.titleFont = titleFont;
        smallPopupStyle.titleFontColor = Color.WHITE;
        smallPopupStyle.avatarPadding = new Padding(0.0f, 3.0f, 0.0f, 0.0f);
        // Font aliases hold the same objects as the fonts assigned to them, so changing a property
        // such as a font's color shows under every name that shares it.
        font = font18;
        boldFont = semiboldFont;
        regularFont = font15;
        normalFont = font15;
        labelFont = font18;
        scoreFont = font30;
        // actionButtonStyle and buttonStyle are the very object primaryButtonStyle holds, and
        // sortButtonStyle and accentButtonStyle share the secondary and tertiary styles, so an
        // edit through any name affects all of them.
        actionButtonStyle = primaryButtonStyle;
        sortButtonStyle = secondaryButtonStyle;
        buttonStyle = primaryButtonStyle;
        accentButtonStyle = tertiaryButtonStyle;
        bubbleBackground = commonAtlas.findRegion("bubble_chat");
        bubbleRegion = commonAtlas.findRegion("bubble_chat");
        statusBackground = commonAtlas.findRegion("bg_tran");
        noticeBackground = commonAtlas.findRegion("bg_thongbao");
        // The seat widgets take the coin frame and coin icon in these two places.
        avatarFrame = commonAtlas.findRegion("coin_top");
        avatarMask = commonAtlas.findRegion("xu");
        slotFrame = commonAtlas.findRegion("coin_top");
        slotShadow = commonAtlas.findRegion("xu");
        seatActiveFrame = commonAtlas.findRegion("coin_top");
        seatIdleFrame = commonAtlas.findRegion("xu");
        seatNameStyle = commonAtlas.findRegion("coin_top");
        seatMoneyStyle = commonAtlas.findRegion("xu");
        mainFont = font15;
        potFont = font18;
        buttonFont = heavyFont;
        bannerFont = titleFont;
        // These table regions repeat lookups done earlier in this method by the same names, each
        // fetched again from commonAtlas.
        nameTagBackground = commonAtlas.findRegion("bubble_chat");
        ownSeatBackground = commonAtlas.findRegion("bg_bottom");
        marqueeBackground = commonAtlas.findRegion("bg_chuchay");
        cornerIcon = commonAtlas.findRegion("hotline");
        panelBackground = commonAtlas.findRegion("bg_message");
        // Called last, once the manager has finished the whole queue that loadAssets started,
        // including whatever SoundManager.loadAssets queued.
        SoundManager.getInstance().fetchSounds();
    }

    public TextFieldStyle getSearchFieldStyle() {
        // Null until assignAssets.
        return searchFieldStyle;
    }

    public TextFieldStyle getInputFieldStyle() {
        return inputFieldStyle;
    }

    public DialogStyle getBigPopupStyle() {
        return bigPopupStyle;
    }

    public DialogStyle getSmallPopupStyle() {
        return smallPopupStyle;
    }

    public Drawable getTabMessageNormal() {
        // Each tab getter wraps a new TextureRegionDrawable around a commonAtlas region on every
        // call, so callers get separate drawables; before assignAssets, commonAtlas is null and
        // the call throws NullPointerException.
        return new TextureRegionDrawable(commonAtlas.findRegion("tab_tinnhan_nomal"));
    }

    public Drawable getTabMessageActive() {
        return new TextureRegionDrawable(commonAtlas.findRegion("tab_tinnhan_active"));
    }

    public Drawable getTabExchangeNormal() {
        return new TextureRegionDrawable(commonAtlas.findRegion("tab_doithuong_nomal"));
    }

    public Drawable getTabExchangeActive() {
        return new TextureRegionDrawable(commonAtlas.findRegion("tab_doithuong_active"));
    }

    public Drawable getTabNotifyNormal() {
        return new TextureRegionDrawable(commonAtlas.findRegion("tab_thongbao_nomal"));
    }

    public Drawable getTabNotifyActive() {
        return new TextureRegionDrawable(commonAtlas.findRegion("tab_thongbao_active"));
    }

    public TextureRegion getSharedRegionI() {
        // Forwards to the GameAssets2 singleton, which assignAssets loads from the select-game
        // atlas; it returns whatever that singleton holds at call time.
        return GameAssets2.getInstance().sharedRegionI;
    }

    public TextureRegion getSharedRegionA() {
        return GameAssets2.getInstance().sharedRegionA;
    }

    public TextureRegion getSharedRegionG() {
        return GameAssets2.getInstance().sharedRegionG;
    }

    public TextureRegion getSharedRegionH() {
        return GameAssets2.getInstance().sharedRegionH;
    }

    public TextureRegion getSharedRegionB() {
        return GameAssets2.getInstance().sharedRegionB;
    }

    public TextureRegion getSharedRegionF() {
        return GameAssets2.getInstance().sharedRegionF;
    }

    public TextureRegion getSharedRegionC() {
        return GameAssets2.getInstance().sharedRegionC;
    }

    public TextureRegion getSharedRegionAF() {
        return GameAssets2.getInstance().sharedRegionAF;
    }

    public Drawable getBatSauPatch() {
        // Built from a TextureManager region on every call. 44 px left, 30 px right, 4 px top and
        // 8 px bottom stay fixed, so a 150 by 40 patch stretches a 76 by 28 centre.
        return new NinePatchDrawable(new NinePatch(TextureManager.getOrCreate().betMoneyActive, 44, 30, 4, 8));
    }

    public Drawable getHeaderPatch() {
        // The header and bottom-bar patches share borders of 18 left, 20 right, 50 top and 11
        // bottom and differ only in their TextureManager region; any height of 61 px or less
        // leaves no centre to stretch.
        return new NinePatchDrawable(new NinePatch(TextureManager.getOrCreate().betSelected, 18, 20, 50, 11));
    }

    public Drawable getBottomBarPatch() {
        return new NinePatchDrawable(new NinePatch(TextureManager.getOrCreate().bet, 18, 20, 50, 11));
    }

    public Drawable getPopupBaseDrawable() {
        // A new drawable on each call; smallPopupStyle and getPanelBackground both come from here,
        // so each holds its own drawable over the same region.
        return new TextureRegionDrawable(commonAtlas.findRegion("popup_base"));
    }

    public Drawable getLargePopupBackground() {
        return new TextureRegionDrawable(commonAtlas.findRegion("bg_pupup_lon"));
    }

    public Drawable getNotificationPatch() {
        // A tall 90 px top border stays fixed along with 20 px on the other sides, so a 400 by 200
        // notification stretches only a 360 by 90 centre.
        NinePatch nine = new NinePatch(commonAtlas.findRegion("bg_thongbao"), 20, 20, 90, 20);
        return new NinePatchDrawable(nine);
    }

    public Drawable getLoginBackground() {
        return new TextureRegionDrawable(commonAtlas.findRegion("bg_login"));
    }

    public NinePatchDrawable getNotificationLinePatch() {
        // Two-pixel fixed edges let the line stretch to any length while its ends keep their
        // shape.
        NinePatch nine = new NinePatch(commonAtlas.findRegion("line_thongbao"), 2, 2, 2, 2);
        return new NinePatchDrawable(nine);
    }

    public NinePatchDrawable getTransparentPatch() {
        // The same 1 px-border patch as the popup overlays, built as a new object on each call.
        return new NinePatchDrawable(new NinePatch(transparentBackground, 1, 1, 1, 1));
    }

    public TextureRegionDrawable getCloseIconDrawable() {
        AtlasRegion region = commonAtlas.findRegion("close_icon");
        // Same region as closeIcon and the popup avatars, wrapped in a new drawable on each call.
        return new TextureRegionDrawable(region);
    }

    public TextureRegion getExchangeFrame1() {
        // Repeats the name and index of the first entry that assignAssets adds to exchangeFrames.
        return commonAtlas.findRegion("doi", 1);
    }

    public TextureRegion getAvatarMenuRegion() {
        return commonAtlas.findRegion("avatar_menu");
    }

    public TextureRegion getAvatarBorderRegion() {
        return commonAtlas.findRegion("avatar_border");
    }

    public TextureRegion getMessageBackgroundRegion() {
        // This getter and getMessageBackground both repeat the lookup behind the messageBackground
        // field.
        return commonAtlas.findRegion("bg_message");
    }

    public TextureRegion getMessageBackground() {
        return commonAtlas.findRegion("bg_message");
    }

    public BitmapFont getCounterFont() {
        // Returns the same font object as getHeavyFont and the three button styles.
        return heavyFont;
    }

    public Drawable getPanelBackground() {
        return getPopupBaseDrawable();
    }

    /**
     * The game icons of the lobby are the games' title regions.
     */
    public TextureRegion getPhomIcon() {
        // Each title getter returns a field, so it is null until assignAssets; getOeIcon returns
        // xocDiaTitle.
        return phomTitle;
    }

    public TextureRegion getTlmnIcon() {
        return tlmnTitle;
    }

    public TextureRegion getSamIcon() {
        return samTitle;
    }

    public TextureRegion getLiengIcon() {
        return liengTitle;
    }

    public TextureRegion getTldlIcon() {
        return tlDlTitle;
    }

    public TextureRegion getBacayIcon() {
        return baCayTitle;
    }

    public TextureRegion getOeIcon() {
        return xocDiaTitle;
    }

    public TextureRegion getMauBinhIcon() {
        return mauBinhTitle;
    }

    // The login screen's three last game icons.
    public TextureRegion getBottomRowIcon() {
        // These three getters return the same regions as getBacayIcon, getOeIcon and
        // getMauBinhIcon.
        return baCayTitle;
    }

    public TextureRegion getTopRowIcon() {
        return xocDiaTitle;
    }

    public TextureRegion getBottomRowEndIcon() {
        return mauBinhTitle;
    }

    public TextureRegion getFacebookIcon() {
        return facebookIcon;
    }

    public Texture getBackgroundTexture() {
        // Reads the static field that loadTextures sets, so it works before assignAssets but
        // returns null before loadTextures.
        return backgroundTexture;
    }

    public BitmapFont getHeavyFont() {
        return heavyFont;
    }

    public TextButtonStyle getSecondaryButtonStyle() {
        return secondaryButtonStyle;
    }

    public TextButtonStyle getPrimaryButtonStyle() {
        // Same object as actionButtonStyle and buttonStyle.
        return primaryButtonStyle;
    }

    public TextButtonStyle getTertiaryButtonStyle() {
        return tertiaryButtonStyle;
    }
}
