/*
 * Holds the texture regions the game screens draw, as public fields on one shared instance. load
 * takes an atlas and fills the fields by looking up regions by name, building lists for numbered
 * frame sets and copying the texture from GameAssets.playBgTexture. The second half of load gives
 * the table screens their own names for much of the same art: many fields repeat an atlas name
 * used earlier, and several list and texture fields hold the very same object as another field.
 * Callers obtain the instance with getOrCreate and must call load before reading any field; until
 * then every field is null.
 */
package game.assets;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import game.assets.texture.atlas.AtlasAsset;
import game.assets.texture.atlas.AtlasRegion;

import java.util.ArrayList;
import java.util.List;

public class TextureManager {
    /**
     * Created only by getOrCreate; get never creates it.
     */
    private static TextureManager instance;

    public TextureRegion textChooseOpponent;
    public TextureRegion avatarBackground;
    public TextureRegion dockCard;
    public TextureRegion cardBack;
    public TextureRegion bet3Card;
    public TextureRegion numberBackground;
    public TextureRegion mail;
    public TextureRegion link;
    public TextureRegion inviteIcon;
    public TextureRegion arrow;
    public TextureRegion chatPlay;
    public TextureRegion red;
    public TextureRegion green;
    public TextureRegion blue;
    public TextureRegion avatarBackground2;
    public TextureRegion textStartInvite;
    public TextureRegion textStartInvite2;
    public TextureRegion chatBackground;
    public TextureRegion hoverCard;
    public TextureRegion quickChatBackground;
    public TextureRegion bat;
    public TextureRegion numberBoardBackground;
    public TextureRegion betLevel;
    public TextureRegion guideText;
    public TextureRegion taixiuIcon;
    public TextureRegion closeButton;
    /**
     * Filled by load with the anquan regions at indexes 1 to 3, so it holds three entries and list
     * index i holds lookup index i + 1. cardFaces and cardRegions refer to this same list object.
     */
    public List<TextureRegion> securityIcons;
    public TextureRegion tabSelected;
    public TextureRegion tabUnselected;
    public TextureRegion ga;
    public TextureRegion gopgaButton;
    public TextureRegion bell;
    public TextureRegion bellAvatar;
    public TextureRegion hiddenCard;
    public TextureRegion betMoneyActive;
    public TextureRegion betMoneyNormal;
    public TextureRegion playerNormal;
    public TextureRegion playerActive;
    public TextureRegion whiteAll;
    public TextureRegion threeWhite;
    public TextureRegion threeRed;
    public TextureRegion redAll;
    public TextureRegion betBackground;
    public TextureRegion historyBackground;
    public TextureRegion historyTop;
    public TextureRegion historyRed1;
    public TextureRegion historyRed2;
    public TextureRegion historyRed3;
    public TextureRegion historyRed;
    public TextureRegion bet;
    public TextureRegion betSelected;
    public TextureRegion even;
    public TextureRegion odd;
    public TextureRegion placeBet;
    public TextureRegion placeBetAlt;
    public TextureRegion dice;
    /**
     * Six regions, p at indexes 1 to 6; list index i holds lookup index i + 1, so
     * playerIcons.get(0) is p index 1.
     */
    public List<TextureRegion> playerIcons;
    public TextureRegion tai;
    public TextureRegion xiu;
    public TextureRegion taiIcon;
    public TextureRegion xiuIcon;
    public TextureRegion historyTx;
    public TextureRegion soicauTx;
    public TextureRegion bangSc;
    public TextureRegion scTai;
    public TextureRegion scXiu;
    public TextureRegion taiSoicau;
    public TextureRegion xiuSoicau;
    public TextureRegion nguoiChoi;
    public TextureRegion bgTx;
    public TextureRegion canKeo;
    public TextureRegion lichSuIconVang;
    public TextureRegion bgTitle;
    public TextureRegion ca;
    public TextureRegion thanhBien;
    public TextureRegion bgCuocBien;
    public TextureRegion tayNam;
    public TextureRegion newMessage;
    public TextureRegion openedMessage;
    /**
     * Holds the same region objects as the red, green and blue fields, in that order.
     */
    public List<TextureRegion> colorIcons;
    public TextureRegion chi3;
    public TextureRegion chiScore;
    public TextureRegion finished;
    public TextureRegion arranging;
    public TextureRegion arrangeDone;
    public TextureRegion cardGreen;
    public TextureRegion textChangeArrange;
    public TextureRegion mauBinh;
    public TextureRegion betLine;
    public TextureRegion betBar;
    public TextureRegion betBackground2;
    public TextureRegion tayNam1;
    public TextureRegion gold;
    public TextureRegion result;
    public TextureRegion tableInfo;
    public TextureRegion loadingEllipse;
    public TextureRegion iap;
    public TextureRegion emotion2;
    public TextureRegion potIngame;
    public TextureRegion bankerButton;
    public TextureRegion leaveBankerButton;
    public TextureRegion resultOeBackground;
    public TextureRegion bankEven;
    public TextureRegion bankOdd;
    public TextureRegion bankBalance;
    public TextureRegion balanceDoor;
    public TextureRegion betTimeBackground;
    public TextureRegion betTimeOver;
    public TextureRegion waitBanker;
    public TextureRegion resultOeBackground2;
    public TextureRegion selectBackground;
    public TextureRegion tileFrame;
    /**
     * chips holds chip regions 1 to 4 and chipThrow holds chip_nem regions 1 to 4. In both lists,
     * list index i holds lookup index i + 1.
     */
    public List<TextureRegion> chips;
    public List<TextureRegion> chipThrow;
    public TextureRegion white;
    public TextureRegion redIcon;
    public TextureRegion resultBeBackground;
    public TextureRegion betBeBackground;
    public TextureRegion light;
    public TextureRegion textReadyInRoom;
    public TextureRegion tabMauBinhActive;
    public TextureRegion tabMauBinhNormal;
    public TextureRegion textArrangeTime;
    public TextureRegion chi1;
    public TextureRegion chi2;
    /**
     * A list with one entry, the batdau_icon region. startButtonFrames, readyFrames and
     * readyButtonFrames all refer to this same list.
     */
    public List<TextureRegion> batdauIcons;
    /**
     * Ten regions, looked up as t 0 to 9, so the list index equals the lookup index. cardIcons
     * follows the same pattern with c.
     */
    public List<TextureRegion> rankIcons;
    public List<TextureRegion> cardIcons;
    public List<TextureRegion> blinkIcons;
    public TextureRegion batText;
    public TextureRegion liengBetCoin;
    public TextureRegion liengGoldBet;
    public TextureRegion refreshIcon;
    public TextureRegion avatarInfoIn;
    public TextureRegion avatarInfo;
    public TextureRegion bgResult;
    public TextureRegion yellowGlow;
    public TextureRegion closeText;
    public TextureRegion textPlaying;
    /**
     * Not taken from the atlas: this is the reference that GameAssets.playBgTexture held when load
     * ran. tableBackground and background hold the same reference.
     */
    public Texture texture;
    public TextureRegion bgOe;
    public TextureRegion textSwap;
    public TextureRegion emotion;
    public TextureRegion chatPlay2;
    public TextureRegion chubanIcon;
    public TextureRegion chuongIcon;
    /**
     * Three regions at indexes 0 to 2, in the order vxanh, vvang, vdo. cIcons uses the same order
     * with the c names.
     */
    public List<TextureRegion> vIcons;
    public List<TextureRegion> cIcons;
    public TextureRegion textDoiChuBan;
    // Regions the table screens read under their own names; several names share one region.
    public TextureRegion avatarFrame;
    public TextureRegion seatFrame;
    public TextureRegion slotFrame;
    public TextureRegion slotBackground;
    public TextureRegion seatBackground;
    public TextureRegion slotHighlight;
    public TextureRegion seatHighlight;
    public TextureRegion seatOverlay;
    public TextureRegion waitingIcon;
    public TextureRegion plusIcon;
    public TextureRegion panelBackground;
    public TextureRegion deckBack;
    public TextureRegion deckMarker;
    public TextureRegion cardShadow;
    public TextureRegion cardHighlight;
    public TextureRegion cardFrame;
    /**
     * Holds the same list as securityIcons, the three anquan regions, whatever its name suggests.
     * cardRegions is the same list as well.
     */
    public List<TextureRegion> cardFaces;
    public List<TextureRegion> cardRegions;
    public TextureRegion countdownBackground;
    public TextureRegion countdownFrame;
    public TextureRegion countdown;
    public TextureRegion timerBackground;
    public TextureRegion seatTimerFrame;
    /**
     * A Texture, not a region: load sets it to the same reference as texture.
     */
    public Texture tableBackground;
    public Texture background;
    public TextureRegion waitingText;
    public TextureRegion waitingImage;
    public TextureRegion waitingBanner;
    public TextureRegion waitingPlayersText;
    public TextureRegion waitPlayersStatus;
    public TextureRegion waitingHostText;
    public TextureRegion waitOwnerStatus;
    public TextureRegion startingText;
    public TextureRegion startingImage;
    public TextureRegion startingBanner;
    public TextureRegion startingStatus;
    public TextureRegion finishedStatus;
    public TextureRegion readyImage;
    public TextureRegion readyBanner;
    public TextureRegion spectatorText;
    public TextureRegion spectatorStatus;
    public TextureRegion samCallText;
    public TextureRegion startButton;
    /**
     * One-element lists shared with batdauIcons; they hold no separate frames.
     */
    public List<TextureRegion> startButtonFrames;
    public List<TextureRegion> readyFrames;
    public List<TextureRegion> readyButtonFrames;
    public TextureRegion resultMark;
    public TextureRegion menuIcon;
    public TextureRegion menuButton;
    public TextureRegion settingsIcon;
    public TextureRegion settingsButton;
    public TextureRegion leaveIcon;
    public TextureRegion exitIcon;
    public TextureRegion starIcon;
    public TextureRegion playersIcon;
    public TextureRegion chatIcon;
    public TextureRegion confirmIcon;
    public TextureRegion infoFrame;
    public TextureRegion infoPanel;
    public TextureRegion infoPanelBackground;
    public TextureRegion buttonBackground;
    public TextureRegion centerRing;
    public TextureRegion defaultBadgeRegion;
    public TextureRegion goldBadgeRegion;
    public TextureRegion goldFrames;
    public TextureRegion highlightTexture;
    public TextureRegion textFieldBackground;
    public TextureRegion hostBadge;
    public TextureRegion emojiIcon;
    public TextureRegion chipStack;
    public TextureRegion betChip;
    public TextureRegion chatBubble;
    public TextureRegion bannerBackground;

    /**
     * Returns null until getOrCreate has run once. It does not create the instance, so code that
     * may run first should use getOrCreate.
     */
    public static TextureManager get() {
        return instance;
    }

    /**
     * Creates the instance lazily but does not call load. The fields stay null until load is
     * called on the returned object.
     */
    public static TextureManager getOrCreate() {
        if (instance == null) {
            instance = new TextureManager();
        }
        return instance;
    }

    /**
     * Expects an atlas whose regions are ready to look up, and expects GameAssets.playBgTexture to
     * be set already, since that value is copied only once, here. Each call builds new lists and
     * looks up each region again, so a caller that kept a list from an earlier call still holds
     * the old list.
     */
    public void load(AtlasAsset atlasAsset) {

        batdauIcons = new ArrayList<>(1);
        batdauIcons.add(atlasAsset.findRegion("batdau_icon"));

        // Ten lookups with indexes 0 to 9, so cardIcons.get(5) holds the region c with index 5.
        cardIcons = new ArrayList<>(10);
        for (int i = 0; i < 10; i++) {
            cardIcons.add(atlasAsset.findRegion("c", i));
        }

        rankIcons = new ArrayList<>(10);
        for (int i = 0; i < 10; i++) {
            rankIcons.add(atlasAsset.findRegion("t", i));
        }

        // The loop starts at 1 and stops before 4, so it makes three lookups; securityIcons.get(2)
        // is anquan index 3.
        securityIcons = new ArrayList<>(4);
        for (int i = 1; i < 4; i++) {
            securityIcons.add(atlasAsset.findRegion("anquan", i));
        }

        yellowGlow = atlasAsset.findRegion("vanghienco");
        bgResult = atlasAsset.findRegion("bg_ketqua");
        refreshIcon = atlasAsset.findRegion("ic_menu_refresh");
        tableInfo = atlasAsset.findRegion("info_ban");
        textPlaying = atlasAsset.findRegion("text_bandangchoi");

        // Copies whatever reference the static field holds right now. If GameAssets.playBgTexture
        // changes later, this field and its aliases keep the old texture until load runs again.
        texture = GameAssets.playBgTexture;

        bgOe = atlasAsset.findRegion("bg_oe");
        textSwap = atlasAsset.findRegion("text_doi");
        emotion2 = atlasAsset.findRegion("emotion2");
        emotion = atlasAsset.findRegion("emotion");
        potIngame = atlasAsset.findRegion("hu_ingame");

        chubanIcon = atlasAsset.findRegion("chuban_icon");
        chuongIcon = atlasAsset.findRegion("chuong_icon");

        vIcons = new ArrayList<>(3);
        vIcons.add(atlasAsset.findRegion("vxanh"));
        vIcons.add(atlasAsset.findRegion("vvang"));
        vIcons.add(atlasAsset.findRegion("vdo"));

        cIcons = new ArrayList<>(3);
        cIcons.add(atlasAsset.findRegion("cxanh"));
        cIcons.add(atlasAsset.findRegion("cvang"));
        cIcons.add(atlasAsset.findRegion("cdo"));

        loadingEllipse = atlasAsset.findRegion("elip-loading");
        textDoiChuBan = atlasAsset.findRegion("text_doichuban");
        textChooseOpponent = atlasAsset.findRegion("text_chonguowi-choi");
        avatarBackground = atlasAsset.findRegion("bg_avatar");
        dockCard = atlasAsset.findRegion("dockcard");
        cardBack = atlasAsset.findRegion("back_card");
        mail = atlasAsset.findRegion("mail");
        inviteIcon = atlasAsset.findRegion("moichoi");
        arrow = atlasAsset.findRegion("arrow");
        chatPlay = atlasAsset.findRegion("chat_play");
        // Looks up the same name as chatPlay with a separate call.
        chatPlay2 = atlasAsset.findRegion("chat_play");
        avatarInfoIn = atlasAsset.findRegion("avatar_thongtin_in");
        avatarInfo = atlasAsset.findRegion("avatar_thongtin");
        red = atlasAsset.findRegion("red");
        green = atlasAsset.findRegion("green");
        blue = atlasAsset.findRegion("blue");
        bet3Card = atlasAsset.findRegion("cuoc_3cay");
        // Built from the red, green and blue fields, so this must stay after the lines that assign
        // them. Moved earlier, it would collect nulls on the first load, or the previous load's
        // regions on a later one.
        colorIcons = new ArrayList<>(3);
        colorIcons.add(red);
        colorIcons.add(green);
        colorIcons.add(blue);
        // Looks up the same name as avatarBackground; textStartInvite2 and placeBetAlt below also
        // repeat the name of the field just before them.
        avatarBackground2 = atlasAsset.findRegion("bg_avatar");
        textStartInvite = atlasAsset.findRegion("text_vanmoibatdau");
        textStartInvite2 = atlasAsset.findRegion("text_vanmoibatdau");
        numberBackground = atlasAsset.findRegion("bg_number");
        chatBackground = atlasAsset.findRegion("bg_chat");
        quickChatBackground = atlasAsset.findRegion("bg_chatnhanh");
        hoverCard = atlasAsset.findRegion("hover-card");
        bat = atlasAsset.findRegion("bat");
        canKeo = atlasAsset.findRegion("can_keo");
        numberBoardBackground = atlasAsset.findRegion("bg_so");
        betLevel = atlasAsset.findRegion("muc_cuoc");
        guideText = atlasAsset.findRegion("huongdan_tx");
        taixiuIcon = atlasAsset.findRegion("taixiu_icon");
        closeButton = atlasAsset.findRegion("btn_x");
        bgTitle = atlasAsset.findRegion("bg_title");
        placeBet = atlasAsset.findRegion("dat_cuoc");
        placeBetAlt = atlasAsset.findRegion("dat_cuoc");
        tai = atlasAsset.findRegion("tai");
        xiu = atlasAsset.findRegion("xiu");
        taiIcon = atlasAsset.findRegion("tai_icon");
        xiuIcon = atlasAsset.findRegion("xiu_icon");
        historyTx = atlasAsset.findRegion("lichsu_tx");
        soicauTx = atlasAsset.findRegion("soicau_tx");

        nguoiChoi = atlasAsset.findRegion("nguoi_choi");

        bgTx = atlasAsset.findRegion("bg_tx");
        lichSuIconVang = atlasAsset.findRegion("lich_su_iconvang");

        closeText = atlasAsset.findRegion("close_tx");

        // The loop runs from 1 up to 6, six lookups, which fills the list to its capacity of seven
        // only in part; the list size is six.
        playerIcons = new ArrayList<>(7);
        for (int i = 1; i < 7; i++) {
            playerIcons.add(atlasAsset.findRegion("p", i));
        }

        link = atlasAsset.findRegion("link");
        result = atlasAsset.findRegion("kq");
        bgCuocBien = atlasAsset.findRegion("bg_cuocbien");
        ca = atlasAsset.findRegion("ca");
        thanhBien = atlasAsset.findRegion("thanh_bien");
        tayNam = atlasAsset.findRegion("taynam");
        newMessage = atlasAsset.findRegion("new-message");
        openedMessage = atlasAsset.findRegion("opened-message");
        tabSelected = atlasAsset.findRegion("tab_selected");
        tabUnselected = atlasAsset.findRegion("tab_unselected");
        liengBetCoin = atlasAsset.findRegion("lieng_cuocxu");
        liengGoldBet = atlasAsset.findRegion("lieng_cuocvang");
        ga = atlasAsset.findRegion("ga");
        gopgaButton = atlasAsset.findRegion("gopga_button");
        bell = atlasAsset.findRegion("chuong");
        bellAvatar = atlasAsset.findRegion("avatar_chuong");


        // Four lookups, blink 1 to 4; blinkIcons.get(3) is blink index 4.
        blinkIcons = new ArrayList<>(5);
        for (int i = 1; i < 5; i++) {
            AtlasRegion region = atlasAsset.findRegion("blink", i);
            blinkIcons.add(region);
        }
        hiddenCard = atlasAsset.findRegion("bai_an");
        betMoneyActive = atlasAsset.findRegion("tiencuoc_active");
        betMoneyNormal = atlasAsset.findRegion("tiencuoc_nomal");
        playerNormal = atlasAsset.findRegion("nguoi_nomal");
        playerActive = atlasAsset.findRegion("nguoi_active");
        iap = atlasAsset.findRegion("iap");
        batText = atlasAsset.findRegion("bat_tx");

        whiteAll = atlasAsset.findRegion("trang_het");
        threeWhite = atlasAsset.findRegion("3_trang");
        threeRed = atlasAsset.findRegion("3_do");
        redAll = atlasAsset.findRegion("do_het");
        betBackground = atlasAsset.findRegion("bg_datcuoc");
        historyBackground = atlasAsset.findRegion("bg_ls_xocdia");
        dice = atlasAsset.findRegion("dia");
        historyTop = atlasAsset.findRegion("tran_ls");
        historyRed1 = atlasAsset.findRegion("1do_ls");
        historyRed2 = atlasAsset.findRegion("2do_ls");
        historyRed3 = atlasAsset.findRegion("3do_ls");
        historyRed = atlasAsset.findRegion("do_ls");
        bet = atlasAsset.findRegion("datcuoc");
        betSelected = atlasAsset.findRegion("datcuoc_select");
        even = atlasAsset.findRegion("le");
        odd = atlasAsset.findRegion("chan");

//xoc dia
        bankerButton = atlasAsset.findRegion("lamcai_button");
        leaveBankerButton = atlasAsset.findRegion("bocai_button");
        resultOeBackground = atlasAsset.findRegion("bg_ketquaoe");
        bankEven = atlasAsset.findRegion("ban_le");
        bankOdd = atlasAsset.findRegion("ban_chan");
        bankBalance = atlasAsset.findRegion("cai_can");
        balanceDoor = atlasAsset.findRegion("can_cua");
        betTimeBackground = atlasAsset.findRegion("gio_dat_cuoc");
        waitBanker = atlasAsset.findRegion("cho_cai");
        betTimeOver = atlasAsset.findRegion("het_gio_cuoc");

        // Both lists are created before either loop runs. Each loop then adds four regions, index
        // 1 to 4, so chips.get(0) and chipThrow.get(0) hold lookup index 1.
        chips = new ArrayList<>(4);
        chipThrow = new ArrayList<>(4);
        for (int i = 1; i < 5; i++) {
            AtlasRegion region = atlasAsset.findRegion("chip_nem", i);
            chipThrow.add(region);
        }

        for (int i = 1; i < 5; i++) {
            AtlasRegion region = atlasAsset.findRegion("chip", i);
            chips.add(region);
        }

        resultOeBackground2 = atlasAsset.findRegion("bg_ketquaoe2");
        selectBackground = atlasAsset.findRegion("bg_select");
        tileFrame = atlasAsset.findRegion("tile_khungbe");

        white = atlasAsset.findRegion("trang");
        redIcon = atlasAsset.findRegion("do");
        betBeBackground = atlasAsset.findRegion("bg_datcuoc_be");
        resultBeBackground = atlasAsset.findRegion("bg_ketqua_be");

        light = atlasAsset.findRegion("light");
        gold = atlasAsset.findRegion("vang");
        textReadyInRoom = atlasAsset.findRegion("text_sansangtrong");
        tabMauBinhActive = atlasAsset.findRegion("tab_maubinh_active");
        tabMauBinhNormal = atlasAsset.findRegion("tab_maubinh_nomal");
        textArrangeTime = atlasAsset.findRegion("text_thoigianxepbai");

//mau binh
        chi1 = atlasAsset.findRegion("chi1");
        chi2 = atlasAsset.findRegion("chi2");
        chi3 = atlasAsset.findRegion("chi3");
        chiScore = atlasAsset.findRegion("so_chi_at");
        finished = atlasAsset.findRegion("ket_thuc");
        arrangeDone = atlasAsset.findRegion("xep_xong");
        arranging = atlasAsset.findRegion("dang_xep");
        cardGreen = atlasAsset.findRegion("card_green");
        textChangeArrange = atlasAsset.findRegion("text_doixepbai");
        mauBinh = atlasAsset.findRegion("mau_binh");
        betLine = atlasAsset.findRegion("line_cuoc");
        betBar = atlasAsset.findRegion("thanh_cuoc");
        betBackground2 = atlasAsset.findRegion("bg_cuoc");
        tayNam1 = atlasAsset.findRegion("tay_nam1");

//   taixiu
        bangSc = atlasAsset.findRegion("bang_sc");
        scTai = atlasAsset.findRegion("sc_tai");
        scXiu = atlasAsset.findRegion("sc_xiu");
        taiSoicau = atlasAsset.findRegion("tai_soicau");
        xiuSoicau = atlasAsset.findRegion("xiu_soicau");

        // Seats, status texts, buttons and badges of the table screens; these must come after the
        // fields they repeat (batdauIcons, securityIcons, texture).
        avatarFrame = atlasAsset.findRegion("bg_avatar");
        seatFrame = atlasAsset.findRegion("chuban_icon");
        slotFrame = atlasAsset.findRegion("chuban_icon");
        slotBackground = atlasAsset.findRegion("chuban_icon");
        seatBackground = atlasAsset.findRegion("chuban_icon");
        slotHighlight = atlasAsset.findRegion("vanghienco");
        seatHighlight = atlasAsset.findRegion("vanghienco");
        seatOverlay = atlasAsset.findRegion("avatar_thongtin");
        waitingIcon = atlasAsset.findRegion("arrow");
        plusIcon = atlasAsset.findRegion("moichoi");
        panelBackground = atlasAsset.findRegion("bg_avatar");
        deckBack = atlasAsset.findRegion("dockcard");
        deckMarker = atlasAsset.findRegion("dockcard");
        cardShadow = atlasAsset.findRegion("dockcard");
        // Makes the same lookup, anquan with index 1, as the first entry of securityIcons.
        cardHighlight = atlasAsset.findRegion("anquan", 1);
        cardFrame = atlasAsset.findRegion("hover-card");
        // Plain reference copies: cardFaces, cardRegions and securityIcons end up as one list, so
        // adding or removing an entry through any of them changes all three. This must follow the
        // loop that builds securityIcons, or it would copy null on the first load.
        cardFaces = securityIcons;
        cardRegions = securityIcons;
        // Five fields look up elip-loading, the same name as loadingEllipse.
        countdownBackground = atlasAsset.findRegion("elip-loading");
        countdownFrame = atlasAsset.findRegion("elip-loading");
        countdown = atlasAsset.findRegion("elip-loading");
        timerBackground = atlasAsset.findRegion("elip-loading");
        seatTimerFrame = atlasAsset.findRegion("elip-loading");
        // Copies the Texture reference set from GameAssets.playBgTexture above; both fields and
        // texture then point to one texture object.
        tableBackground = texture;
        background = texture;
        // The five waiting fields repeat the lookup of textChooseOpponent, and the two below them
        // share text_chochuban.
        waitingText = atlasAsset.findRegion("text_chonguowi-choi");
        waitingImage = atlasAsset.findRegion("text_chonguowi-choi");
        waitingBanner = atlasAsset.findRegion("text_chonguowi-choi");
        waitingPlayersText = atlasAsset.findRegion("text_chonguowi-choi");
        waitPlayersStatus = atlasAsset.findRegion("text_chonguowi-choi");
        waitingHostText = atlasAsset.findRegion("text_chochuban");
        waitOwnerStatus = atlasAsset.findRegion("text_chochuban");
        // The four starting fields repeat the name used for textStartInvite.
        startingText = atlasAsset.findRegion("text_vanmoibatdau");
        startingImage = atlasAsset.findRegion("text_vanmoibatdau");
        startingBanner = atlasAsset.findRegion("text_vanmoibatdau");
        startingStatus = atlasAsset.findRegion("text_vanmoibatdau");
        finishedStatus = atlasAsset.findRegion("ket_thuc");
        readyImage = atlasAsset.findRegion("text_sansangtrong");
        readyBanner = atlasAsset.findRegion("text_sansangtrong");
        spectatorText = atlasAsset.findRegion("text_bandangchoi");
        spectatorStatus = atlasAsset.findRegion("text_bandangchoi");
        samCallText = atlasAsset.findRegion("text_baosam");
        startButton = atlasAsset.findRegion("batdau_icon");
        // All three fields share the one-element batdauIcons list, so each of them holds just the
        // batdau_icon region that startButton also looks up.
        startButtonFrames = batdauIcons;
        readyFrames = batdauIcons;
        readyButtonFrames = batdauIcons;
        resultMark = atlasAsset.findRegion("kq");
        // From here on, most names are looked up for two fields at once, for example menuIcon and
        // menuButton, settingsIcon and settingsButton, and leaveIcon and exitIcon.
        menuIcon = atlasAsset.findRegion("menu_icon");
        menuButton = atlasAsset.findRegion("menu_icon");
        settingsIcon = atlasAsset.findRegion("setting_icon");
        settingsButton = atlasAsset.findRegion("setting_icon");
        leaveIcon = atlasAsset.findRegion("leave_icon");
        exitIcon = atlasAsset.findRegion("leave_icon");
        starIcon = atlasAsset.findRegion("star_icon");
        playersIcon = atlasAsset.findRegion("nguoi_choi");
        chatIcon = atlasAsset.findRegion("chat_play");
        confirmIcon = atlasAsset.findRegion("confirm_icon");
        // Three fields repeat the info_ban lookup already used for tableInfo.
        infoFrame = atlasAsset.findRegion("info_ban");
        infoPanel = atlasAsset.findRegion("info_ban");
        infoPanelBackground = atlasAsset.findRegion("info_ban");
        buttonBackground = atlasAsset.findRegion("dat_cuoc");
        // Repeats the lookup used for dice.
        centerRing = atlasAsset.findRegion("dia");
        defaultBadgeRegion = atlasAsset.findRegion("lieng_cuocxu");
        goldBadgeRegion = atlasAsset.findRegion("lieng_cuocvang");
        goldFrames = atlasAsset.findRegion("vang");
        highlightTexture = atlasAsset.findRegion("light");
        textFieldBackground = atlasAsset.findRegion("bg_search");
        hostBadge = atlasAsset.findRegion("chuong_icon");
        emojiIcon = atlasAsset.findRegion("emotion");
        // Same name and index as the first entry of chips, chip with index 1.
        chipStack = atlasAsset.findRegion("chip", 1);
        // Repeats the lookup used for bet3Card.
        betChip = atlasAsset.findRegion("cuoc_3cay");
        chatBubble = atlasAsset.findRegion("bg_chat");
        bannerBackground = atlasAsset.findRegion("bg_title");
    }
}
