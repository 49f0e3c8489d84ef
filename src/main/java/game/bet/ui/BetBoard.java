/*
 * Builds and drives a scene2d betting board with six bet areas, a center bowl of four coin images,
 * status overlays and a history strip. buildLayout must run before any method that touches these
 * actors, because it creates them all; later calls to it only reset the board. A round can pass
 * through beginRound, which enables the areas, then startCountdown, which marks betting closed,
 * then showResult, which colours the coins, flashes the winning areas and appends a history icon,
 * and resetBoard returns to the idle state. Totals and bets live only as dot-grouped label text
 * that each update parses and reformats through MoneyFormatter, while chip motion goes to six
 * ChipLayer objects.
 */
package game.bet.ui;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.StringBuilder;
import com.badlogic.gdx.utils.Align;

import game.app.EngineHolder;
import game.core.oddeven.model.data.Bet2;
import game.core.oddeven.model.data.BetType2;
import game.ui.BetPanel;
import game.ui.ChipLayer;
import game.result.ui.ActionButton;
import game.bet.CountdownTimer;
import game.app.common.MoneyFormatter;
import game.assets.AnalyticsTracker;
import game.assets.GameAssets;
import game.assets.TextureManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Betting board with six bet areas, the result bowl and the history strip.
 */
public class BetBoard extends Table {
    /**
     * Shared by every board for the random coin tilt in updateResultDisplay, where each use passes
     * it to randomInRange.
     */
    private static final Random random = new Random();
    /**
     * Each area has a white total label, a yellow bet label and, for the four lower areas, a fixed
     * odds label; the fields declared further down follow the same pattern.
     */
    Label threeWhiteTotal, threeWhiteBet, threeWhiteOdds;
    Table allWhiteArea;
    Label allWhiteTotal, allWhiteBet, allWhiteOdds;
    Image threeWhiteIcon;
    Image allWhiteIcon;
    Table historyTable;
    Group centerGroup;
    Image centerHighlight;
    Image centerBase;
    /**
     * Fixed overlays placed by absolute offsets in buildLayout and set untouchable, so they never
     * receive touch events themselves; resetBoard hides all five.
     */
    Image leftSign, rightSign, topSign, bottomSign, statusBanner;
    /**
     * Holds the four coin images inside centerGroup; resetBoard hides it and updateResultDisplay
     * shows it once a result has set the coin drawables.
     */
    Group coinGroup;
    Image shuffleBanner, dealBanner;
    /**
     * Set to true by startCountdown and set to the closed argument by beginRound.
     */
    boolean betsClosed;
    BetPanel listener;
    private CountdownTimer countdown;
    private Table historyRow;
    /**
     * Per-chip unit passed to every placeChip and throwChips call and multiplied by Bet2.getValue
     * to get per-chip amounts. It stays 0 until setChipValue runs, and while it is 0 every amount
     * derived from it is 0 as well.
     */
    private int chipValue;
    /**
     * Each spinner sits at (0, -25) inside its area; updateResultDisplay starts the winning ones
     * with startSpin(5) and resetBoard stops all six.
     */
    private Spinner evenChips, oddChips, allRedChips, allWhiteChips, threeRedChips, threeWhiteChips;
    Image evenIcon, oddIcon, allRedIcon, threeRedIcon;
    Table evenArea, oddArea, allRedArea, threeRedArea, threeWhiteArea;
    Label evenTotal, evenBet, oddTotal, oddBet, allRedTotal, allRedBet, allRedOdds, threeRedTotal, threeRedBet, threeRedOdds;
    /**
     * Guards buildLayout: while false no actors exist, and it turns true only once the first full
     * build, including its resetBoard, has finished.
     */
    boolean initialized = false;
    /**
     * Holds at most 18 history icons, oldest first. Both updateResultDisplay and setPositions drop
     * index 0 once the list passes 18.
     */
    List<Image> historyIcons = new ArrayList<Image>(20);
    /**
     * Coin images in creation order: indices 0 and 1 form the lower row at x 38 and 68, indices 2
     * and 3 the upper row at x 38 and 58, and updateResultDisplay colours them by index.
     */
    List<Image> coinImages = new ArrayList<Image>(4);
    private final Logger logger = LoggerFactory.getLogger(BetBoard.class);
    GameAssets fonts;

    // Chip layers
    ChipLayer evenLayer;
    ChipLayer oddLayer;
    ChipLayer allRedLayer;
    ChipLayer threeRedLayer;
    ChipLayer threeWhiteLayer;  // 3Trắng
    ChipLayer allWhiteLayer;    // 4Trắng

    /**
     * Only stores the fonts and the six chip layers. No actor exists until buildLayout, so methods
     * that touch the board's labels, areas or images throw a NullPointerException if called before
     * it.
     */
    public BetBoard(GameAssets fonts, ChipLayer evenLayer, ChipLayer oddLayer, ChipLayer allRedLayer,
            ChipLayer threeRedLayer, ChipLayer threeWhiteLayer, ChipLayer allWhiteLayer) {
        this.fonts = fonts;
        this.evenLayer = evenLayer;
        this.oddLayer = oddLayer;
        this.allRedLayer = allRedLayer;
        this.threeRedLayer = threeRedLayer;
        this.threeWhiteLayer = threeWhiteLayer;
        this.allWhiteLayer = allWhiteLayer;
    }

    /**
     * Read afresh by each placement, return and settlement call, so a new value affects only calls
     * made after it.
     */
    public void setChipValue(int chipValue) {
        this.chipValue = chipValue;
    }

    /**
     * The first call creates every actor, arranges them in three table rows (top row, bottom row,
     * history strip) plus absolutely placed overlays, then runs resetBoard. Any later call only
     * runs resetBoard, so textures and layout are not rebuilt.
     */
    public void buildLayout() {
        if (initialized) {
            this.resetBoard();
        } else {
            // The countdown needs the engine's AssetManager, so EngineHolder must already hold an
            // engine when the first build runs.
            this.countdown = new CountdownTimer(EngineHolder.getEngine().get(AssetManager.class));
            // Three label styles: white totals and yellow bets in the semibold font, and light
            // purple odds text in font15.
            LabelStyle s = new LabelStyle();
            s.fontColor = Color.WHITE;
            s.font = fonts.semiboldFont;

            LabelStyle s2 = new LabelStyle();
            s2.fontColor = Color.valueOf("#ffe400");
            s2.font = fonts.semiboldFont;

            LabelStyle s7 = new LabelStyle();
            s7.fontColor = Color.valueOf("#c4adfe");
            s7.font = fonts.font15;

            // ===== Even Area (Left top) =====
            this.evenIcon = new Image(TextureManager.getOrCreate().odd);
            // Sized 164 by 104 here, but the top-row cell later lays the area out at 147.6 by
            // 93.6.
            this.evenArea = new Table();
            this.evenArea.setSize(164, 104);
            // n2 is built only so its border sizes can drive padding; the background uses its own
            // NinePatchDrawable. With the 16, 16, 8, 8 split (left, right, top, bottom) and no
            // explicit padding, the pad below works out to 3 top and bottom and 10 left and right.
            NinePatchDrawable n2 = new NinePatchDrawable(
                    new NinePatch(TextureManager.getOrCreate().betBackground, 16, 16, 8, 8));
            this.evenArea.setBackground(
                    new NinePatchDrawable(
                            new NinePatch(TextureManager.getOrCreate().betBackground, 16, 16, 8, 8)));
            this.evenArea.pad(
                    n2.getTopHeight() - 5.0F,
                    n2.getLeftWidth() - 6.0F,
                    n2.getBottomHeight() - 5.0F,
                    n2.getRightWidth() - 6.0F);
            this.evenTotal = new Label("0", s);
            this.evenBet = new Label("0", s2);
            // The spinner is added as a free actor rather than a cell, so the table layout ignores
            // it and its (0, -25) offset is measured from the area's own origin.
            this.evenChips = new Spinner();
            this.evenChips.setPosition(0, -25f);
            this.evenArea.addActor(this.evenChips);
            // expand().top() and expand().bottom() on two rows push the total to the top edge and
            // the bet to the bottom edge of the area.
            this.evenArea.add(this.evenTotal).expand().top();
            this.evenArea.row();
            this.evenArea.add(this.evenBet).expand().bottom();
            // Touch is enabled during construction, but resetBoard at the end of the build
            // disables it again until beginRound runs with closed false.
            this.evenArea.setTouchable(Touchable.enabled);
            this.evenArea.addListener(new EvenListener(this));

            // ===== Odd Area (Right top) =====
            this.oddIcon = new Image(TextureManager.getOrCreate().even);
            this.oddArea = new Table();
            this.oddArea.setSize(164, 104);
            this.oddArea.setBackground(
                    new NinePatchDrawable(
                            new NinePatch(TextureManager.getOrCreate().betBackground, 16, 16, 8, 8)));
            // Reuses n2's borders, so the odd area gets the same 3 and 10 padding as the even
            // area.
            this.oddArea.pad(
                    n2.getTopHeight() - 5.0F,
                    n2.getLeftWidth() - 6.0F,
                    n2.getBottomHeight() - 5.0F,
                    n2.getRightWidth() - 6.0F);
            this.oddTotal = new Label("0", s);
            this.oddBet = new Label("0", s2);
            this.oddChips = new Spinner();
            this.oddChips.setPosition(0, -25f);
            this.oddArea.addActor(this.oddChips);
            this.oddArea.add(this.oddTotal).expand().top();
            this.oddArea.row();
            this.oddArea.add(this.oddBet).expand().bottom();
            this.oddArea.setTouchable(Touchable.enabled);
            this.oddArea.addListener(new OddListener(this));

            // ===== Center Group =====
            this.centerGroup = new Group();
            // Transform is enabled so that any rotation or scale set on the group is applied to
            // its children when drawn.
            this.centerGroup.setTransform(true);
            this.centerBase = new Image(TextureManager.getOrCreate().centerRing);
            this.centerBase.setSize(118.0F, 118.0F);
            this.centerHighlight = new Image(TextureManager.getOrCreate().bat);
            this.centerHighlight.setSize(114.0F, 114.0F);
            // Centres the 114-unit highlight on the 118-unit base: x = (118 - 114) / 2 = 2 and y =
            // 2 - 3 = -1.
            this.centerHighlight.setPosition(
                    (this.centerBase.getWidth() - this.centerHighlight.getWidth()) / 2.0F,
                    (this.centerBase.getHeight() - this.centerHighlight.getHeight()) / 2.0F - 3.0F);

            // ===== 4Đỏ (4 Reds) Area - Row 2 position 1 =====
            this.allRedArea = new Table();
            this.allRedArea.setSize(130, 86);
            // With the 8, 8, 8, 8 split the padding below comes to 3 top and bottom and 2 left and
            // right; the three other lower areas reuse n3 for the same result.
            NinePatchDrawable n3 = new NinePatchDrawable(
                    new NinePatch(TextureManager.getOrCreate().betBeBackground, 8, 8, 8, 8));
            this.allRedArea.setBackground(
                    new NinePatchDrawable(
                            new NinePatch(TextureManager.getOrCreate().betBeBackground, 8, 8, 8, 8)));
            this.allRedArea.pad(
                    n3.getTopHeight() - 5.0F,
                    n3.getLeftWidth() - 6.0F,
                    n3.getBottomHeight() - 5.0F,
                    n3.getRightWidth() - 6.0F);
            this.allRedTotal = new Label("0", s);
            this.allRedBet = new Label("0", s2);
            this.allRedIcon = new Image(TextureManager.getOrCreate().redAll);
            this.allRedOdds = new Label("1:10", s7);  // 4Đỏ: 1:10
            // Inner table stacks the total over the bet beside the icon; padLeft(-15) pulls both
            // labels 15 units toward the icon.
            Table t2 = new Table();
            t2.add(this.allRedTotal).expand().top().padLeft(-15f);
            t2.row();
            t2.add(this.allRedBet).expand().bottom().padLeft(-15f);
            this.allRedChips = new Spinner();
            this.allRedChips.setPosition(0, -25f);
            this.allRedArea.addActor(this.allRedChips);
            this.allRedArea.add(this.allRedIcon);
            this.allRedArea.add(t2).expand().fill();

            // The odds badge sits under the area on a tileFrame background with its label lifted
            // by padTop(-8). The wrapper, not the area, carries the tap listener, so taps on the
            // badge bubble up to it as well.
            Table allRedOddsTable = new Table();
            allRedOddsTable.setBackground(new TextureRegionDrawable(TextureManager.getOrCreate().tileFrame));
            allRedOddsTable.add(this.allRedOdds).padTop(-8);
            Table allRedWrapper = new Table();
            // The cell size matches the area's own setSize(130, 86), so the wrapper lays the area
            // out unchanged.
            allRedWrapper.add(this.allRedArea).size(130.0F, 86.0F);
            allRedWrapper.row();
            allRedWrapper.add(allRedOddsTable).size(50.0F, 20.0F);
            allRedWrapper.setTouchable(Touchable.enabled);
            allRedWrapper.addListener(new AllRedListener(this));

            // ===== 3Đỏ (3 Reds) Area - Row 2 position 3 =====
            this.threeRedArea = new Table();
            this.threeRedArea.setSize(130, 86);
            this.threeRedArea.setBackground(
                    new NinePatchDrawable(
                            new NinePatch(TextureManager.getOrCreate().betBeBackground, 8, 8, 8, 8)));
            this.threeRedArea.pad(
                    n3.getTopHeight() - 5.0F,
                    n3.getLeftWidth() - 6.0F,
                    n3.getBottomHeight() - 5.0F,
                    n3.getRightWidth() - 6.0F);
            this.threeRedTotal = new Label("0", s);
            this.threeRedBet = new Label("0", s2);
            this.threeRedIcon = new Image(TextureManager.getOrCreate().threeRed);
            this.threeRedOdds = new Label("1:3", s7);  // 3Đỏ: 1:3
            Table t3 = new Table();
            t3.add(this.threeRedTotal).expand().top().padLeft(-15f);
            t3.row();
            t3.add(this.threeRedBet).expand().bottom().padLeft(-15f);
            this.threeRedChips = new Spinner();
            this.threeRedChips.setPosition(0, -25f);
            this.threeRedArea.addActor(this.threeRedChips);
            this.threeRedArea.add(this.threeRedIcon);
            this.threeRedArea.add(t3).expand().fill();

            Table threeRedOddsTable = new Table();
            threeRedOddsTable.setBackground(new TextureRegionDrawable(TextureManager.getOrCreate().tileFrame));
            threeRedOddsTable.add(this.threeRedOdds).padTop(-8);
            Table threeRedWrapper = new Table();
            threeRedWrapper.add(this.threeRedArea).size(130.0F, 86.0F);
            threeRedWrapper.row();
            threeRedWrapper.add(threeRedOddsTable).size(50.0F, 20.0F);
            threeRedWrapper.setTouchable(Touchable.enabled);
            threeRedWrapper.addListener(new ThreeRedListener(this));

            // ===== 3Trắng (3 Whites) Area - Row 2 position 4 =====
            this.threeWhiteArea = new Table();
            this.threeWhiteArea.setSize(130, 86);
            this.threeWhiteArea.setBackground(
                    new NinePatchDrawable(
                            new NinePatch(TextureManager.getOrCreate().betBeBackground, 8, 8, 8, 8)));
            this.threeWhiteArea.pad(
                    n3.getTopHeight() - 5.0F,
                    n3.getLeftWidth() - 6.0F,
                    n3.getBottomHeight() - 5.0F,
                    n3.getRightWidth() - 6.0F);
            this.threeWhiteTotal = new Label("0", s);
            this.threeWhiteBet = new Label("0", s2);
            this.threeWhiteIcon = new Image(TextureManager.getOrCreate().threeWhite);
            this.threeWhiteOdds = new Label("1:3", s7);  // 3Trắng: 1:3
            Table t5 = new Table();
            t5.add(this.threeWhiteTotal).expand().top().padLeft(-15f);
            t5.row();
            t5.add(this.threeWhiteBet).expand().bottom().padLeft(-15f);
            this.threeWhiteChips = new Spinner();
            this.threeWhiteChips.setPosition(0, -25f);
            this.threeWhiteArea.addActor(this.threeWhiteChips);
            this.threeWhiteArea.add(this.threeWhiteIcon);
            this.threeWhiteArea.add(t5).expand().fill();

            Table threeWhiteOddsTable = new Table();
            threeWhiteOddsTable.setBackground(new TextureRegionDrawable(TextureManager.getOrCreate().tileFrame));
            threeWhiteOddsTable.add(this.threeWhiteOdds).padTop(-8);
            Table threeWhiteWrapper = new Table();
            threeWhiteWrapper.add(this.threeWhiteArea).size(130.0F, 86.0F);
            threeWhiteWrapper.row();
            threeWhiteWrapper.add(threeWhiteOddsTable).size(50.0F, 20.0F);
            threeWhiteWrapper.setTouchable(Touchable.enabled);
            threeWhiteWrapper.addListener(new ThreeWhiteListener(this));

            // ===== 4Trắng (4 Whites) Area - Row 2 position 2 =====
            this.allWhiteArea = new Table();
            this.allWhiteArea.setSize(130, 86);
            this.allWhiteArea.setBackground(
                    new NinePatchDrawable(
                            new NinePatch(TextureManager.getOrCreate().betBeBackground, 8, 8, 8, 8)));
            this.allWhiteArea.pad(
                    n3.getTopHeight() - 5.0F,
                    n3.getLeftWidth() - 6.0F,
                    n3.getBottomHeight() - 5.0F,
                    n3.getRightWidth() - 6.0F);
            this.allWhiteTotal = new Label("0", s);
            this.allWhiteBet = new Label("0", s2);
            this.allWhiteIcon = new Image(TextureManager.getOrCreate().whiteAll);
            this.allWhiteOdds = new Label("1:10", s7);  // 4Trắng: 1:10
            Table t4 = new Table();
            t4.add(this.allWhiteTotal).expand().top().padLeft(-15f);
            t4.row();
            t4.add(this.allWhiteBet).expand().bottom().padLeft(-15f);
            this.allWhiteChips = new Spinner();
            this.allWhiteChips.setPosition(0, -25f);
            this.allWhiteArea.addActor(this.allWhiteChips);
            this.allWhiteArea.add(this.allWhiteIcon);
            this.allWhiteArea.add(t4).expand().fill();

            Table allWhiteOddsTable = new Table();
            allWhiteOddsTable.setBackground(new TextureRegionDrawable(TextureManager.getOrCreate().tileFrame));
            allWhiteOddsTable.add(this.allWhiteOdds).padTop(-8);
            Table allWhiteWrapper = new Table();
            allWhiteWrapper.add(this.allWhiteArea).size(130.0F, 86.0F);
            allWhiteWrapper.row();
            allWhiteWrapper.add(allWhiteOddsTable).size(50.0F, 20.0F);
            allWhiteWrapper.setTouchable(Touchable.enabled);
            allWhiteWrapper.addListener(new AllWhiteListener(this));

            // ===== History Table =====
            this.historyTable = new Table();
            this.historyTable.defaults();
            this.historyTable.setBackground(
                    new NinePatchDrawable(
                            new NinePatch(TextureManager.getOrCreate().historyBackground, 16, 16, 8, 8)));
            // Borrows n2's borders with a 10-unit side offset: 3 top and bottom, 6 left and right.
            this.historyTable.pad(
                    n2.getTopHeight() - 5.0F,
                    n2.getLeftWidth() - 10.0F,
                    n2.getBottomHeight() - 5.0F,
                    n2.getRightWidth() - 10.0F);
            this.historyTable.setSize(566.0F, 26.0F);
            this.historyRow = new Table();
            this.historyRow.defaults().left();
            // Fills the strip with four placeholder icons until setPositions or the first result
            // replaces the row.
            for (int i = 0; i < 4; i++) {
                this.historyRow.add(
                        new Image(TextureManager.getOrCreate().historyRed)).size(20.0F, 20.0F);
            }
            this.historyTable.add(this.historyRow).expand().left();

            // ===== Layout =====
            Table topRow = new Table();
            // Row 1: evenArea - evenIcon - centerGroup - oddIcon - oddArea
            topRow.add(this.evenArea).size(147.59999F, 93.6F);
            // Icon cells are doubled values, 69 by 67, and the center cell is 118 by 118, matching
            // centerBase; the outer areas are 0.9 of their 164 by 104 setSize.
            topRow.add(this.evenIcon).size(34.5F * 2.0F, 33.5F * 2.0F);
            topRow.add(this.centerGroup).size(59.0F * 2.0F, 59.0F * 2.0F);
            topRow.add(this.oddIcon).size(34.5F * 2.0F, 33.5F * 2.0F);
            topRow.add(this.oddArea).size(147.59999F, 93.6F);
            
            // Row 2: 4 bet cells including 3Trắng
            Table bottomRow = new Table();
            bottomRow.defaults().space(5);
            bottomRow.add(allRedWrapper).size(69.0F * 2.0F, 44.0F * 2.0F);
            bottomRow.add(allWhiteWrapper).size(69.0F * 2.0F, 44.0F * 2.0F);
            bottomRow.add(threeRedWrapper).size(69.0F * 2.0F, 44.0F * 2.0F);
            bottomRow.add(threeWhiteWrapper).size(69.0F * 2.0F, 44.0F * 2.0F);
            
            // Table rows: the top row, the bottom row 10 below it, then the 566 by 26 history
            // strip 15 below that.
            this.add(topRow);
            this.row();
            this.add(bottomRow).padTop(10);  // Add spacing between rows
            this.row();
            this.add(this.historyTable).padTop(15.0F).size(566.0F, 26.0F);
            // The countdown is a free actor at 0.6 scale and hidden until beginRound or
            // startCountdown shows it. act moves it to y 53 every frame, overriding the 38 set
            // here, and toFront only lifts it above actors added earlier, so the signs and banners
            // added later still draw over it.
            this.countdown.setScale(0.6F);
            this.countdown.setPosition(-65.0F, 38.0F);
            this.addActor(this.countdown);
            this.countdown.setVisible(false);
            this.countdown.toFront();

            // Coins
            Image coinImage1 = new Image(TextureManager.getOrCreate().redIcon);
            coinImage1.setSize(22.0F, 22.0F);
            Image coinImage2 = new Image(TextureManager.getOrCreate().redIcon);
            coinImage2.setSize(22.0F, 22.0F);
            Image coinImage3 = new Image(TextureManager.getOrCreate().white);
            coinImage3.setSize(22.0F, 22.0F);
            Image coinImage4 = new Image(TextureManager.getOrCreate().white);
            coinImage4.setSize(22.0F, 22.0F);
            coinImage1.setPosition(38.0F, 5.0F);
            coinImage2.setPosition(68.0F, 5.0F);
            coinImage3.setPosition(38.0F, 25.0F);
            coinImage4.setPosition(58.0F, 25.0F);
            this.coinGroup = new Group();
            this.coinGroup.addActor(coinImage1);
            this.coinGroup.addActor(coinImage2);
            this.coinGroup.addActor(coinImage3);
            this.coinGroup.addActor(coinImage4);
            this.coinImages.add(coinImage1);
            this.coinImages.add(coinImage2);
            this.coinImages.add(coinImage3);
            this.coinImages.add(coinImage4);
            this.centerHighlight.setVisible(false);
            // The coin group offset reuses the highlight centring: x 2 and y 2 + 22 = 24 inside
            // centerGroup.
            this.coinGroup.setPosition(
                    (this.centerBase.getWidth() - this.centerHighlight.getWidth()) / 2.0F,
                    (this.centerBase.getHeight() - this.centerHighlight.getHeight()) / 2.0F + 22.0F);
            // Add order sets draw order: base first, coins over it, and the highlight last, on
            // top.
            this.centerGroup.addActor(this.centerBase);
            this.centerGroup.addActor(this.coinGroup);
            this.centerGroup.addActor(this.centerHighlight);
            // Both banners share the spot at (-42, 110); the shuffle banner is added last, so it
            // draws over the deal banner when both are visible.
            this.shuffleBanner = new Image(TextureManager.getOrCreate().bankerButton);
            this.dealBanner = new Image(TextureManager.getOrCreate().leaveBankerButton);
            this.shuffleBanner.setPosition(-42.0F, 110.0F);
            this.dealBanner.setPosition(-42.0F, 110.0F);
            this.addActor(this.dealBanner);
            this.addActor(this.shuffleBanner);
            this.shuffleBanner.addListener(new HideShuffleBannerListener(this));
            this.dealBanner.addListener(new HideDealBannerListener(this));
            // Signs and the status banner sit at fixed offsets from the board's origin; topSign
            // and bottomSign overlap at (-50, 50).
            this.leftSign = new Image(TextureManager.getOrCreate().bankOdd);
            this.rightSign = new Image(TextureManager.getOrCreate().bankEven);
            this.topSign = new Image(TextureManager.getOrCreate().bankBalance);
            this.bottomSign = new Image(TextureManager.getOrCreate().balanceDoor);
            this.statusBanner = new Image(TextureManager.getOrCreate().betTimeBackground);
            this.leftSign.setPosition(-290.0F, 50.0F);
            this.rightSign.setPosition(110.0F, 50.0F);
            this.topSign.setPosition(-50.0F, 50.0F);
            this.bottomSign.setPosition(-50.0F, 50.0F);
            this.statusBanner.setPosition(-50.0F, 5.0F);
            this.leftSign.setTouchable(Touchable.disabled);
            this.rightSign.setTouchable(Touchable.disabled);
            this.topSign.setTouchable(Touchable.disabled);
            this.bottomSign.setTouchable(Touchable.disabled);
            this.statusBanner.setTouchable(Touchable.disabled);
            this.addActor(this.leftSign);
            this.addActor(this.rightSign);
            this.addActor(this.topSign);
            this.addActor(this.bottomSign);
            this.addActor(this.statusBanner);
            // resetBoard needs every field assigned above, so it runs only after all actors exist;
            // it also disables the areas that were enabled during construction.
            this.resetBoard();
            this.initialized = true;
        }
    }

    /**
     * Returns a built board to its idle state: zeroes all twelve bet and total labels, empties the
     * six chip layers, stops spinners and area flashes, blanks and hides the coins, hides banners,
     * signs and countdown, disables all six areas and gives each a fresh nine-patch background.
     * Calling it before buildLayout throws, since the actors are still null.
     */
    public void resetBoard() {
        // The highlight is hidden and the center actions cleared first, which stops the bob from
        // playWinAnimation and the highlight actions added by showResult.
        this.centerHighlight.setVisible(false);
        this.centerGroup.clearActions();
        this.centerHighlight.clearActions();
        this.centerBase.clearActions();
        
        // Reset all labels
        this.oddBet.setText("0");
        this.evenBet.setText("0");
        this.evenLayer.clear();
        this.oddLayer.clear();
        this.oddTotal.setText("0");
        this.evenTotal.setText("0");
        this.allRedBet.setText("0");
        this.allRedTotal.setText("0");
        this.allRedLayer.clear();
        // Pairs with startSpin(5) in updateResultDisplay; all six are stopped whatever the last
        // result was.
        this.oddChips.stopSpin();
        this.evenChips.stopSpin();
        this.allRedChips.stopSpin();
        this.allWhiteChips.stopSpin();
        this.threeRedChips.stopSpin();
        this.threeWhiteChips.stopSpin();
        this.threeRedBet.setText("0");
        this.threeRedTotal.setText("0");
        this.threeRedLayer.clear();
        this.threeWhiteBet.setText("0");
        this.threeWhiteTotal.setText("0");
        this.threeWhiteLayer.clear();
        this.allWhiteBet.setText("0");
        this.allWhiteTotal.setText("0");
        this.allWhiteLayer.clear();
        this.dealBanner.setVisible(false);
        this.shuffleBanner.setVisible(false);
        this.countdown.setVisible(false);
        // A null drawable leaves each coin image drawing nothing until updateResultDisplay gives
        // it a texture again.
        for (Image img : this.coinImages) {
            img.setDrawable((Drawable) null);
        }
        this.leftSign.setVisible(false);
        this.rightSign.setVisible(false);
        this.topSign.setVisible(false);
        this.bottomSign.setVisible(false);
        this.statusBanner.setVisible(false);
        this.coinGroup.setVisible(false);
        this.oddArea.clearActions();
        this.evenArea.clearActions();
        this.allRedArea.clearActions();
        this.allWhiteArea.clearActions();
        this.threeRedArea.clearActions();
        this.threeWhiteArea.clearActions();
        // Areas stay untouchable until beginRound is called with closed false.
        this.oddArea.setTouchable(Touchable.disabled);
        this.evenArea.setTouchable(Touchable.disabled);
        this.allRedArea.setTouchable(Touchable.disabled);
        this.allWhiteArea.setTouchable(Touchable.disabled);
        this.threeRedArea.setTouchable(Touchable.disabled);
        this.threeWhiteArea.setTouchable(Touchable.disabled);
        this.oddArea.setBackground(
                new NinePatchDrawable(
                        new NinePatch(TextureManager.getOrCreate().betBackground, 16, 16, 8, 8)));
        this.evenArea.setBackground(
                new NinePatchDrawable(
                        new NinePatch(TextureManager.getOrCreate().betBackground, 16, 16, 8, 8)));
        this.allRedArea.setBackground(
                new NinePatchDrawable(
                        new NinePatch(TextureManager.getOrCreate().betBeBackground, 16, 16, 8, 8)));
        this.allWhiteArea.setBackground(
                new NinePatchDrawable(
                        new NinePatch(TextureManager.getOrCreate().betBeBackground, 16, 16, 8, 8)));
        this.threeRedArea.setBackground(
                new NinePatchDrawable(
                        new NinePatch(TextureManager.getOrCreate().betBeBackground, 16, 16, 8, 8)));
        this.threeWhiteArea.setBackground(
                new NinePatchDrawable(
                        new NinePatch(TextureManager.getOrCreate().betBeBackground, 16, 16, 8, 8)));
        // Sweeps the remaining leaf descendants, such as signs, banners and coin images, for
        // leftover actions.
        this.clearAllActions(this.getChildren());
    }

    /**
     * Walks the tree depth-first and clears actions only on leaf actors; a Group, including every
     * Table, is descended into but keeps its own actions, which is why resetBoard clears the areas
     * and center group directly. A null or empty child array returns at once.
     */
    private void clearAllActions(Array<Actor> children) {
        if (children != null && children.size > 0) {
            for (Actor actor : children) {
                if (actor instanceof Group) {
                    this.clearAllActions(((Group) actor).getChildren());
                } else {
                    actor.clearActions();
                }
            }
        }
    }

    /**
     * resetBoard hides the banner again.
     */
    public void showShuffleBanner() {
        this.shuffleBanner.setVisible(true);
    }

    public void showDealBanner() {
        this.dealBanner.setVisible(true);
    }

    /**
     * Advances only the countdown, centerGroup and the six areas, without calling super.act, so
     * actions on this table itself and on other direct children such as banners, signs and the
     * lower wrappers are not advanced here. The null checks cover frames that run before
     * buildLayout.
     */
    @Override
    public void act(float delta) {
        if (this.countdown != null) {
            this.countdown.act(delta);
            // Shifts the countdown 10 units right while under 10 seconds remain: 9.5 gives x -55
            // and 12 gives x -65, with y 53 either way.
            if (this.countdown.getRemaining() < 10.0F) {
                this.countdown.setPosition(-55.0F, 53.0F);
            } else {
                this.countdown.setPosition(-65.0F, 53.0F);
            }
        }
        if (this.centerGroup != null) {
            this.centerGroup.act(delta);
        }
        if (this.oddArea != null) {
            this.oddArea.act(delta);
        }
        if (this.evenArea != null) {
            this.evenArea.act(delta);
        }
        if (this.allWhiteArea != null) {
            this.allWhiteArea.act(delta);
        }
        if (this.allRedArea != null) {
            this.allRedArea.act(delta);
        }
        if (this.threeWhiteArea != null) {
            this.threeWhiteArea.act(delta);
        }
        if (this.threeRedArea != null) {
            this.threeRedArea.act(delta);
        }
    }

    /**
     * Dispatches to the per-type placement with updateTotal true; null or any type outside the six
     * does nothing.
     */
    public void placeBet(BetType2 betType, ActionButton button, long amount) {
        if (betType == BetType2.ALL_RED) {
            placeAllRedBet(button, amount, true);
        } else if (betType == BetType2.ALL_WHITE) {
            placeAllWhiteBet(button, amount, true);
        } else if (betType == BetType2.THREE_RED) {
            placeThreeRedBet(button, amount, true);
        } else if (betType == BetType2.THREE_WHITE) {
            placeThreeWhiteBet(button, amount, true);
        } else if (betType == BetType2.EVEN) {
            placeEvenBet(button, amount, true);
        } else if (betType == BetType2.ODD) {
            placeOddBet(button, amount, true);
        }
    }

    /**
     * Places chips through the layer, narrowing amount to int for it, and when updateTotal is true
     * adds amount to the total label; the bet label is left alone, unlike in addBetAmount.
     */
    public void placeEvenBet(ActionButton button, long amount, boolean updateTotal) {
        this.evenLayer.placeChip(this, button, (int) amount, this.chipValue, updateTotal);
        // Only the even total is centred here; the other placement methods leave alignment as it
        // was.
        this.evenTotal.setAlignment(Align.center);
        if (updateTotal) {
            // Reads the total back from its label. Removing "." undoes the grouping from
            // MoneyFormatter. Example: "12.500" becomes 12500. Long.parseLong throws if the text
            // holds any other separator.
            long current = Long.parseLong(this.evenTotal.getText().toString().replace(".", ""));
            current += amount;
            this.evenTotal.setText(EngineHolder.getEngine().get(MoneyFormatter.class).format(current));
        }
    }

    /**
     * Same steps as placeEvenBet on the odd area. Example: total "1.200" plus 300 parses to 1200,
     * becomes 1500 and is reformatted by MoneyFormatter.
     */
    public void placeOddBet(ActionButton button, long amount, boolean updateTotal) {
        this.oddLayer.placeChip(this, button, (int) amount, this.chipValue, updateTotal);
        if (updateTotal) {
            long current = Long.parseLong(this.oddTotal.getText().toString().replace(".", ""));
            current += amount;
            this.oddTotal.setText(EngineHolder.getEngine().get(MoneyFormatter.class).format(current));
        }
    }

    /**
     * Same steps on the all-red area; the three placement methods below repeat the pattern for
     * their own layer and total label.
     */
    public void placeAllRedBet(ActionButton button, long amount, boolean updateTotal) {
        this.allRedLayer.placeChip(this, button, (int) amount, this.chipValue, updateTotal);
        if (updateTotal) {
            long current = Long.parseLong(this.allRedTotal.getText().toString().replace(".", ""));
            current += amount;
            this.allRedTotal.setText(EngineHolder.getEngine().get(MoneyFormatter.class).format(current));
        }
    }

    public void placeThreeRedBet(ActionButton button, long amount, boolean updateTotal) {
        this.threeRedLayer.placeChip(this, button, (int) amount, this.chipValue, updateTotal);
        if (updateTotal) {
            long current = Long.parseLong(this.threeRedTotal.getText().toString().replace(".", ""));
            current += amount;
            this.threeRedTotal.setText(EngineHolder.getEngine().get(MoneyFormatter.class).format(current));
        }
    }

    public void placeAllWhiteBet(ActionButton button, long amount, boolean updateTotal) {
        this.allWhiteLayer.placeChip(this, button, (int) amount, this.chipValue, updateTotal);
        if (updateTotal) {
            long current = Long.parseLong(this.allWhiteTotal.getText().toString().replace(".", ""));
            current += amount;
            this.allWhiteTotal.setText(EngineHolder.getEngine().get(MoneyFormatter.class).format(current));
        }
    }

    public void placeThreeWhiteBet(ActionButton button, long amount, boolean updateTotal) {
        this.threeWhiteLayer.placeChip(this, button, (int) amount, this.chipValue, updateTotal);
        if (updateTotal) {
            long current = Long.parseLong(this.threeWhiteTotal.getText().toString().replace(".", ""));
            current += amount;
            this.threeWhiteTotal.setText(EngineHolder.getEngine().get(MoneyFormatter.class).format(current));
        }
    }

    /**
     * Returns chips for one bet type: each entry's value times chipValue is the per-chip amount
     * and its Integer is the count. Example: value 5, chipValue 1000 and count 2 give 5000 per
     * chip and lower the total by 10000. A null map does nothing, and a null count throws on
     * unboxing.
     */
    public void applyBetsOfType(ActionButton button, BetType2 betType, 
            Map<Bet2, Integer> bets) {
        if (bets != null) {
            for (Bet2 bet : bets.keySet()) {
                if (betType == BetType2.ALL_RED) {
                    this.returnAllRedBet(button, 
                            (long)(bet.getValue() * this.chipValue), 
                            bets.get(bet));
                } else if (betType == BetType2.ALL_WHITE) {
                    this.returnAllWhiteBet(button, 
                            (long)(bet.getValue() * this.chipValue), 
                            bets.get(bet));
                } else if (betType == BetType2.THREE_RED) {
                    this.returnThreeRedBet(button, 
                            (long)(bet.getValue() * this.chipValue), 
                            bets.get(bet));
                } else if (betType == BetType2.THREE_WHITE) {
                    this.returnThreeWhiteBet(button, 
                            (long)(bet.getValue() * this.chipValue), 
                            bets.get(bet));
                } else if (betType == BetType2.EVEN) {
                    this.returnEvenBet(button, 
                            (long)(bet.getValue() * this.chipValue), 
                            bets.get(bet));
                } else if (betType == BetType2.ODD) {
                    this.returnOddBet(button, 
                            (long)(bet.getValue() * this.chipValue), 
                            bets.get(bet));
                }
            }
        }
    }

    /**
     * Throws count chips from the odd layer, then subtracts count times amount from the odd total,
     * logging the value before, the amount returned and the value after. The result is not
     * clamped, so returning more than the label holds yields a negative total.
     */
    private void returnOddBet(ActionButton button, long amount, int count) {
        this.oddLayer.throwChips(this, button, (int) amount, this.chipValue, count);
        long current = Long.parseLong(this.oddTotal.getText().toString().replace(".", ""));
        this.logger.info("Current Le >>>> money: {}", current);
        this.logger.info("Return type Le >>>> money: {}", count * amount);
        current = current - count * amount;
        this.logger.info("Current Le after return>>>> money: {}", current);
        this.oddTotal.setText(EngineHolder.getEngine().get(MoneyFormatter.class).format(current));
    }

    /**
     * Same steps as returnOddBet on the even area and its total.
     */
    private void returnEvenBet(ActionButton button, long amount, int count) {
        this.evenLayer.throwChips(this, button, (int) amount, this.chipValue, count);
        long current = Long.parseLong(this.evenTotal.getText().toString().replace(".", ""));
        this.logger.info("Current Chan >>>> money: {}", current);
        this.logger.info("Return type Chan >>>> money: {}", count * amount);
        current = current - count * amount;
        this.logger.info("Current Chan after return>>>> money: {}", current);
        this.evenTotal.setText(EngineHolder.getEngine().get(MoneyFormatter.class).format(current));
    }

    /**
     * Same subtraction as the other return methods, without logging.
     */
    private void returnThreeWhiteBet(ActionButton button, long amount, int count) {
        this.threeWhiteLayer.throwChips(this, button, (int) amount, this.chipValue, count);
        long current = Long.parseLong(this.threeWhiteTotal.getText().toString().replace(".", ""));
        current = current - count * amount;
        this.threeWhiteTotal.setText(EngineHolder.getEngine().get(MoneyFormatter.class).format(current));
    }

    private void returnThreeRedBet(ActionButton button, long amount, int count) {
        this.threeRedLayer.throwChips(this, button, (int) amount, this.chipValue, count);
        long current = Long.parseLong(this.threeRedTotal.getText().toString().replace(".", ""));
        current = current - count * amount;
        this.threeRedTotal.setText(EngineHolder.getEngine().get(MoneyFormatter.class).format(current));
    }

    private void returnAllWhiteBet(ActionButton button, long amount, int count) {
        this.allWhiteLayer.throwChips(this, button, (int) amount, this.chipValue, count);
        long current = Long.parseLong(this.allWhiteTotal.getText().toString().replace(".", ""));
        this.logger.info("Current 4Trang >>>> money: {}", current);
        this.logger.info("Return type 4Trang >>>> money: {}", count * amount);
        current = current - count * amount;
        this.logger.info("Current 4Trang after return>>>> money: {}", current);
        this.allWhiteTotal.setText(EngineHolder.getEngine().get(MoneyFormatter.class).format(current));
    }

    private void returnAllRedBet(ActionButton button, long amount, int count) {
        this.allRedLayer.throwChips(this, button, (int) amount, this.chipValue, count);
        long current = Long.parseLong(this.allRedTotal.getText().toString().replace(".", ""));
        this.logger.info("Current 4do >>>> money: {}", current);
        this.logger.info("Return type 4do >>>> money: {}", count * amount);
        current = current - count * amount;
        this.logger.info("Current 4do after return>>>> money: {}", current);
        this.allRedTotal.setText(EngineHolder.getEngine().get(MoneyFormatter.class).format(current));
    }

    /**
     * Records the round in analytics, shows the highlight and bobs centerGroup until, after 4
     * seconds, ResetPositionTask runs with the captured position; resetBoard also clears the bob.
     */
    public void playWinAnimation(int value) {
        AnalyticsTracker.getInstance().trackRoundResult();
        this.centerHighlight.setVisible(true);
        // Captured before the animation is added, so the task receives the position the group had
        // at this call.
        float x = this.centerGroup.getX();
        float y = this.centerGroup.getY();
        // Nested sequences move up 15 over 0.1 s and then down 15 over 0.1 s, so each 0.2 s cycle
        // nets zero and the group oscillates around its start.
        this.centerGroup.addAction(
                Actions.forever(
                        Actions.sequence(
                                Actions.moveBy(0.0F, 15.0F, 0.1F),
                                Actions.sequence(Actions.moveBy(0.0F, -15.0F, 0.1F)))));
        // Runs alongside the forever bob on the same group; the 4-second delay counts only act
        // time, which advances while this board's act runs centerGroup.
        this.centerGroup.addAction(Actions.delay(4.0F, Actions.run(new ResetPositionTask(this, x, y))));
    }

    public void startCountdown(int seconds) {
        // Betting is over, so taps on the areas place nothing until the next beginRound.
        this.betsClosed = true;
        this.statusBanner.setDrawable(
                new TextureRegionDrawable(TextureManager.getOrCreate().betTimeOver));
        this.statusBanner.setVisible(true);
        // With seconds above 0 the countdown shows that many seconds and the banner switches from
        // betTimeOver to waitBanker; with 0 or less the banner stays betTimeOver and the countdown
        // is hidden. The areas keep their current touch state either way.
        if (seconds > 0) {
            this.countdown.setVisible(true);
            this.countdown.setRemaining(seconds);
            this.statusBanner.setDrawable(
                    new TextureRegionDrawable(TextureManager.getOrCreate().waitBanker));
            this.statusBanner.setVisible(true);
        } else {
            this.countdown.setVisible(false);
        }
    }

    /**
     * Starts a betting round: records analytics, shows the highlight, the betTimeBackground banner
     * and the countdown set to seconds, and copies closed into betsClosed. Only when closed is
     * false are the six areas made touchable; with true they keep their current state, which after
     * resetBoard is disabled.
     */
    public void beginRound(int seconds, boolean closed) {
        AnalyticsTracker.getInstance().trackRoundStart();
        this.centerHighlight.setVisible(true);
        this.statusBanner.setDrawable(
                new TextureRegionDrawable(TextureManager.getOrCreate().betTimeBackground));
        this.statusBanner.setVisible(true);
        this.countdown.setVisible(true);
        this.countdown.setRemaining(seconds);
        this.betsClosed = closed;
        if (!closed) {
            this.oddArea.setTouchable(Touchable.enabled);
            this.evenArea.setTouchable(Touchable.enabled);
            this.allRedArea.setTouchable(Touchable.enabled);
            this.allWhiteArea.setTouchable(Touchable.enabled);
            this.threeRedArea.setTouchable(Touchable.enabled);
            this.threeWhiteArea.setTouchable(Touchable.enabled);
        }
    }

    /**
     * Returns a uniform int in [min, max], inclusive at both ends, and throws when min exceeds
     * max. Example: -8 to 8 gives range 16, incremented to 17 choices from nextInt(17), then
     * shifted by -8.
     */
    int randomInRange(int min, int max, Random rand) {
        if (min > max) {
            throw new IllegalArgumentException("Cannot draw random int from invalid range [" + min + ", " + max + "].");
        } else {
            int range = max - min;
            int result;
            // range is negative when max - min overflows int, as with min Integer.MIN_VALUE and
            // max 0, and equals MAX_VALUE when ++range would overflow; both cases go to the loop.
            if (range >= 0 && range != Integer.MAX_VALUE) {
                ++range;
                result = rand.nextInt(range) + min;
            } else {
                // Rejection sampling: draws any int and keeps it only when it falls inside the
                // bounds; the span here covers at least half of all ints, so each draw succeeds
                // with probability of at least one half.
                while (true) {
                    result = rand.nextInt();
                    if (result >= min && result <= max) {
                        break;
                    }
                }
            }
            return result;
        }
    }

    /**
     * Animates chips only: for each entry, throwChips runs on the result's layer and on its paired
     * layer with count chips of value times chipValue, and no label changes. Both result and bets
     * must be non-null, since switching on a null enum and reading keySet of a null map both
     * throw.
     */
    public void settleBets(BetType2 result, ActionButton button, 
            Map<Bet2, Integer> bets) {
        for (Bet2 bet : bets.keySet()) {
            switch (result) {
                case ALL_WHITE:
                    this.allWhiteLayer.throwChips(this, button, 
                            bet.getValue() * this.chipValue, 
                            this.chipValue, bets.get(bet));
                    this.evenLayer.throwChips(this, button, 
                            bet.getValue() * this.chipValue, 
                            this.chipValue, bets.get(bet));
                    break;
                case ALL_RED:
                    this.allRedLayer.throwChips(this, button, 
                            bet.getValue() * this.chipValue, 
                            this.chipValue, bets.get(bet));
                    this.evenLayer.throwChips(this, button, 
                            bet.getValue() * this.chipValue, 
                            this.chipValue, bets.get(bet));
                    break;
                case THREE_RED:
                    this.threeRedLayer.throwChips(this, button, 
                            bet.getValue() * this.chipValue, 
                            this.chipValue, bets.get(bet));
                    this.oddLayer.throwChips(this, button, 
                            bet.getValue() * this.chipValue, 
                            this.chipValue, bets.get(bet));
                    break;
                case THREE_WHITE:
                    this.threeWhiteLayer.throwChips(this, button, 
                            bet.getValue() * this.chipValue, 
                            this.chipValue, bets.get(bet));
                    this.oddLayer.throwChips(this, button, 
                            bet.getValue() * this.chipValue, 
                            this.chipValue, bets.get(bet));
                    break;
                // EVEN uses the even layer alone; ODD and any other result fall to default and
                // animate nothing.
                case EVEN:
                    this.evenLayer.throwChips(this, button, 
                            bet.getValue() * this.chipValue, 
                            this.chipValue, bets.get(bet));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Runs applyBetsOfType, returning chips and lowering totals, for every type except the result
     * and the type settleBets pairs with it: ALL_RED and ALL_WHITE keep EVEN, THREE_RED and
     * THREE_WHITE keep ODD, and EVEN keeps only itself. ODD or any other result changes nothing,
     * and types missing from allBets arrive as null and are skipped.
     */
    public void applyRoundBets(BetType2 result, ActionButton button, 
            Map<BetType2, Map<Bet2, Integer>> allBets) {
        if (result == BetType2.ALL_RED) {
            this.applyBetsOfType(button, BetType2.ODD, allBets.get(BetType2.ODD));
            this.applyBetsOfType(button, BetType2.ALL_WHITE, allBets.get(BetType2.ALL_WHITE));
            this.applyBetsOfType(button, BetType2.THREE_RED, allBets.get(BetType2.THREE_RED));
            this.applyBetsOfType(button, BetType2.THREE_WHITE, allBets.get(BetType2.THREE_WHITE));
        } else if (result == BetType2.ALL_WHITE) {
            this.applyBetsOfType(button, BetType2.ODD, allBets.get(BetType2.ODD));
            this.applyBetsOfType(button, BetType2.ALL_RED, allBets.get(BetType2.ALL_RED));
            this.applyBetsOfType(button, BetType2.THREE_RED, allBets.get(BetType2.THREE_RED));
            this.applyBetsOfType(button, BetType2.THREE_WHITE, allBets.get(BetType2.THREE_WHITE));
        } else if (result == BetType2.THREE_RED) {
            this.applyBetsOfType(button, BetType2.EVEN, allBets.get(BetType2.EVEN));
            this.applyBetsOfType(button, BetType2.ALL_WHITE, allBets.get(BetType2.ALL_WHITE));
            this.applyBetsOfType(button, BetType2.ALL_RED, allBets.get(BetType2.ALL_RED));
            this.applyBetsOfType(button, BetType2.THREE_WHITE, allBets.get(BetType2.THREE_WHITE));
        } else if (result == BetType2.THREE_WHITE) {
            this.applyBetsOfType(button, BetType2.EVEN, allBets.get(BetType2.EVEN));
            this.applyBetsOfType(button, BetType2.ALL_WHITE, allBets.get(BetType2.ALL_WHITE));
            this.applyBetsOfType(button, BetType2.ALL_RED, allBets.get(BetType2.ALL_RED));
            this.applyBetsOfType(button, BetType2.THREE_RED, allBets.get(BetType2.THREE_RED));
        } else if (result == BetType2.EVEN) {
            this.applyBetsOfType(button, BetType2.ODD, allBets.get(BetType2.ODD));
            this.applyBetsOfType(button, BetType2.ALL_WHITE, allBets.get(BetType2.ALL_WHITE));
            this.applyBetsOfType(button, BetType2.ALL_RED, allBets.get(BetType2.ALL_RED));
            this.applyBetsOfType(button, BetType2.THREE_RED, allBets.get(BetType2.THREE_RED));
            this.applyBetsOfType(button, BetType2.THREE_WHITE, allBets.get(BetType2.THREE_WHITE));
        }
    }

    /**
     * Hides the status banner and the top and bottom signs, updates coins, flashes and history,
     * then gives the highlight a RotateTask run on every frame and a HideRotorTask one second
     * later; both actions advance through centerGroup's act.
     */
    public void showResult(BetType2 result) {
        this.statusBanner.setVisible(false);
        this.topSign.setVisible(false);
        this.bottomSign.setVisible(false);
        this.updateResultDisplay(result);
        this.centerHighlight.addAction(
                Actions.forever(Actions.run(new RotateTask(this))));
        this.centerHighlight.addAction(Actions.delay(1.0F, Actions.run(new HideRotorTask(this))));
    }

    /**
     * Hides the countdown and shows the coins and history strip, then for each result colours the
     * four coins with a random tilt of -8 to 8 degrees, picks the history icon and starts spinners
     * and forever flashes on the winning areas; the history row is rebuilt afterwards from
     * historyIcons.
     */
    private void updateResultDisplay(BetType2 result) {
        this.countdown.setVisible(false);
        this.coinGroup.setVisible(true);
        Image historyImage = null;
        this.historyTable.setVisible(true);
        int rotation;
        // Coin colours by index 0 to 3: ALL_RED all red, ALL_WHITE all white, THREE_RED red red
        // red white, THREE_WHITE red white white white, EVEN white white red red.
        switch (result) {
            case ALL_RED:
                for (int i = 0; i < 4; i++) {
                    rotation = this.randomInRange(-8, 8, random);
                    this.coinImages.get(i).setDrawable(
                            new TextureRegionDrawable(TextureManager.getOrCreate().redIcon));
                    this.coinImages.get(i).setRotation(rotation);
                }
                historyImage = new Image(TextureManager.getOrCreate().historyRed);
                this.allRedChips.startSpin(5);
                // Each flash is a forever sequence of two 0.3-second delays, each ending in a
                // runnable, so the two steps alternate on a 0.6-second cycle until the area's
                // actions are cleared.
                this.allRedArea.addAction(
                        Actions.forever(
                                Actions.sequence(
                                        Actions.delay(0.3F, Actions.run(new SetLabelBackgroundA(this))),
                                        Actions.delay(0.3F, Actions.run(new SetLabelBackgroundB(this))))));
                // ALL_RED also spins and flashes the even area, the same pairing that settleBets
                // uses.
                this.evenChips.startSpin(5);
                this.evenArea.addAction(
                        Actions.forever(
                                Actions.sequence(
                                        Actions.delay(0.3F, Actions.run(new SetCountBackgroundA(this))),
                                        Actions.delay(0.3F, Actions.run(new SetCountBackgroundB(this))))));
                break;
            case ALL_WHITE:
                for (int i = 0; i < 4; i++) {
                    rotation = this.randomInRange(-8, 8, random);
                    this.coinImages.get(i).setDrawable(
                            new TextureRegionDrawable(TextureManager.getOrCreate().white));
                    this.coinImages.get(i).setRotation(rotation);
                }
                historyImage = new Image(TextureManager.getOrCreate().historyTop);
                this.allWhiteChips.startSpin(5);
                this.allWhiteArea.addAction(
                        Actions.forever(
                                Actions.sequence(
                                        Actions.delay(0.3F, Actions.run(new SetFrameBackgroundA(this))),
                                        Actions.delay(0.3F, Actions.run(new SetFrameBackgroundB(this))))));
                this.evenChips.startSpin(5);
                this.evenArea.addAction(
                        Actions.forever(
                                Actions.sequence(
                                        Actions.delay(0.3F, Actions.run(new SetCountBackgroundC(this))),
                                        Actions.delay(0.3F, Actions.run(new SetCountBackgroundD(this))))));
                break;
            case THREE_RED:
                // Indices 0 to 2 get red in the loop and index 3 gets white after it.
                for (int i = 0; i < 3; i++) {
                    rotation = this.randomInRange(-8, 8, random);
                    this.coinImages.get(i).setDrawable(
                            new TextureRegionDrawable(TextureManager.getOrCreate().redIcon));
                    this.coinImages.get(i).setRotation(rotation);
                }
                rotation = this.randomInRange(-8, 8, random);
                this.coinImages.get(3).setDrawable(
                        new TextureRegionDrawable(TextureManager.getOrCreate().white));
                this.coinImages.get(3).setRotation(rotation);
                historyImage = new Image(TextureManager.getOrCreate().historyRed3);
                // THREE_RED flashes the odd area together with the three-red area.
                this.oddChips.startSpin(5);
                this.oddArea.addAction(
                        Actions.forever(
                                Actions.sequence(
                                        Actions.delay(0.3F, Actions.run(new SetHeaderBackgroundA(this))),
                                        Actions.delay(0.3F, Actions.run(new SetHeaderBackgroundB(this))))));
                this.threeRedChips.startSpin(5);
                this.threeRedArea.addAction(
                        Actions.forever(
                                Actions.sequence(
                                        Actions.delay(0.3F, Actions.run(new SetRowBackgroundA(this))),
                                        Actions.delay(0.3F, Actions.run(new SetRowBackgroundB(this))))));
                break;
            case THREE_WHITE:
                // The loop starts at 1 because index 0 is set red after it.
                for (int i = 1; i < 4; i++) {
                    rotation = this.randomInRange(-8, 8, random);
                    this.coinImages.get(i).setDrawable(
                            new TextureRegionDrawable(TextureManager.getOrCreate().white));
                    this.coinImages.get(i).setRotation(rotation);
                }
                rotation = this.randomInRange(-8, 8, random);
                this.coinImages.get(0).setDrawable(
                        new TextureRegionDrawable(TextureManager.getOrCreate().redIcon));
                this.coinImages.get(0).setRotation(rotation);
                historyImage = new Image(TextureManager.getOrCreate().historyRed1);
                this.oddChips.startSpin(5);
                this.oddArea.addAction(
                        Actions.forever(
                                Actions.sequence(
                                        Actions.delay(0.3F, Actions.run(new SetHeaderBackgroundC(this))),
                                        Actions.delay(0.3F, Actions.run(new SetHeaderBackgroundD(this))))));
                this.threeWhiteChips.startSpin(5);
                this.threeWhiteArea.addAction(
                        Actions.forever(
                                Actions.sequence(
                                        Actions.delay(0.3F, Actions.run(new ThreeWhiteAreaStepA(this))),
                                        Actions.delay(0.3F, Actions.run(new ThreeWhiteAreaStepB(this))))));
                break;
            case EVEN:
                for (int i = 0; i < 2; i++) {
                    rotation = this.randomInRange(-8, 8, random);
                    this.coinImages.get(i).setDrawable(
                            new TextureRegionDrawable(TextureManager.getOrCreate().white));
                    this.coinImages.get(i).setRotation(rotation);
                }
                for (int i = 2; i < 4; i++) {
                    rotation = this.randomInRange(-8, 8, random);
                    this.coinImages.get(i).setDrawable(
                            new TextureRegionDrawable(TextureManager.getOrCreate().redIcon));
                    this.coinImages.get(i).setRotation(rotation);
                }
                historyImage = new Image(TextureManager.getOrCreate().historyRed2);
                this.evenChips.startSpin(5);
                this.evenArea.addAction(
                        Actions.forever(
                                Actions.sequence(
                                        Actions.delay(0.3F, Actions.run(new SetCountBackgroundA(this))),
                                        Actions.delay(0.3F, Actions.run(new SetCountBackgroundB(this))))));
                break;
            // ODD and any other result leave the coins as they were and historyImage null; the
            // null is still appended below and takes an empty 20 by 20 cell in the row.
            default:
                break;
        }
        // Strip and row are cleared and refilled with the same Image objects, so the history
        // persists only in historyIcons, not in the table.
        this.historyTable.clear();
        this.historyTable.defaults().left();
        // Append then trim: when the list reaches 19 the oldest entry at index 0 is dropped,
        // keeping the newest 18.
        this.historyIcons.add(historyImage);
        if (this.historyIcons.size() > 18) {
            this.historyIcons.remove(0);
        }
        this.historyRow.clear();
        for (Image h : this.historyIcons) {
            this.historyRow.add(h).size(20.0F, 20.0F);
        }
        this.historyTable.add(this.historyRow).expand().left();
    }

    /**
     * Places chips through the type's layer with updateTotal true, then adds amount to both that
     * area's bet and total labels. Example: bet "500" and total "2.000" plus 300 give 800 and 2300
     * before reformatting. Null or unknown types do nothing.
     */
    public void addBetAmount(BetType2 betType, ActionButton button, int amount) {
        if (betType == BetType2.ALL_RED) {
            this.allRedLayer.placeChip(this, button, amount, this.chipValue, true);
            StringBuilder text = this.allRedBet.getText();
            StringBuilder totalText = this.allRedTotal.getText();
            // Both labels are parsed after removing "." grouping. A bet beyond the int range, or
            // text with other characters, makes parsing throw.
            long oldBet = Integer.parseInt(text.toString().replace(".", ""));
            long oldTotal = Long.parseLong(totalText.toString().replace(".", ""));
            this.allRedBet.setText(EngineHolder.getEngine().get(MoneyFormatter.class).format(oldBet + amount));
            this.allRedTotal.setText(EngineHolder.getEngine().get(MoneyFormatter.class).format(amount + oldTotal));
        } else if (betType == BetType2.ALL_WHITE) {
            this.allWhiteLayer.placeChip(this, button, amount, this.chipValue, true);
            StringBuilder text = this.allWhiteBet.getText();
            StringBuilder totalText = this.allWhiteTotal.getText();
            long oldBet = Integer.parseInt(text.toString().replace(".", ""));
            long oldTotal = Long.parseLong(totalText.toString().replace(".", ""));
            this.allWhiteBet.setText(EngineHolder.getEngine().get(MoneyFormatter.class).format(oldBet + amount));
            this.allWhiteTotal.setText(EngineHolder.getEngine().get(MoneyFormatter.class).format(amount + oldTotal));
        } else if (betType == BetType2.THREE_RED) {
            this.threeRedLayer.placeChip(this, button, amount, this.chipValue, true);
            StringBuilder text = this.threeRedBet.getText();
            StringBuilder totalText = this.threeRedTotal.getText();
            long oldBet = Integer.parseInt(text.toString().replace(".", ""));
            long oldTotal = Long.parseLong(totalText.toString().replace(".", ""));
            this.threeRedBet.setText(EngineHolder.getEngine().get(MoneyFormatter.class).format(oldBet + amount));
            this.threeRedTotal.setText(EngineHolder.getEngine().get(MoneyFormatter.class).format(amount + oldTotal));
        } else if (betType == BetType2.THREE_WHITE) {
            this.threeWhiteLayer.placeChip(this, button, amount, this.chipValue, true);
            StringBuilder text = this.threeWhiteBet.getText();
            StringBuilder totalText = this.threeWhiteTotal.getText();
            long oldBet = Integer.parseInt(text.toString().replace(".", ""));
            long oldTotal = Long.parseLong(totalText.toString().replace(".", ""));
            this.threeWhiteBet.setText(EngineHolder.getEngine().get(MoneyFormatter.class).format(oldBet + amount));
            this.threeWhiteTotal.setText(EngineHolder.getEngine().get(MoneyFormatter.class).format(amount + oldTotal));
        } else if (betType == BetType2.EVEN) {
            this.evenLayer.placeChip(this, button, amount, this.chipValue, true);
            StringBuilder text = this.evenBet.getText();
            StringBuilder totalText = this.evenTotal.getText();
            long oldBet = Integer.parseInt(text.toString().replace(".", ""));
            long oldTotal = Long.parseLong(totalText.toString().replace(".", ""));
            this.evenBet.setText(EngineHolder.getEngine().get(MoneyFormatter.class).format(oldBet + amount));
            this.evenTotal.setText(EngineHolder.getEngine().get(MoneyFormatter.class).format(amount + oldTotal));
        } else if (betType == BetType2.ODD) {
            this.oddLayer.placeChip(this, button, amount, this.chipValue, true);
            StringBuilder text = this.oddBet.getText();
            StringBuilder totalText = this.oddTotal.getText();
            long oldBet = Integer.parseInt(text.toString().replace(".", ""));
            long oldTotal = Long.parseLong(totalText.toString().replace(".", ""));
            this.oddBet.setText(EngineHolder.getEngine().get(MoneyFormatter.class).format(oldBet + amount));
            this.oddTotal.setText(EngineHolder.getEngine().get(MoneyFormatter.class).format(amount + oldTotal));
        }
    }

    /**
     * Returns chips and lowers totals for all six types in the fixed order even, odd, all red, all
     * white, three red, three white, then zeroes every bet label; totals keep whatever remains
     * after the subtraction. Types absent from the map are skipped.
     */
    public void applyAllBets(ActionButton button, 
            Map<BetType2, Map<Bet2, Integer>> betTypes) {
        this.applyBetsOfType(button, BetType2.EVEN, betTypes.get(BetType2.EVEN));
        this.applyBetsOfType(button, BetType2.ODD, betTypes.get(BetType2.ODD));
        this.applyBetsOfType(button, BetType2.ALL_RED, betTypes.get(BetType2.ALL_RED));
        this.applyBetsOfType(button, BetType2.ALL_WHITE, betTypes.get(BetType2.ALL_WHITE));
        this.applyBetsOfType(button, BetType2.THREE_RED, betTypes.get(BetType2.THREE_RED));
        this.applyBetsOfType(button, BetType2.THREE_WHITE, betTypes.get(BetType2.THREE_WHITE));
        this.evenBet.setText("0");
        this.oddBet.setText("0");
        this.allRedBet.setText("0");
        this.allWhiteBet.setText("0");
        this.threeRedBet.setText("0");
        this.threeWhiteBet.setText("0");
    }

    /**
     * Lowers only the bet label by amount; chip layers and total labels are untouched. The result
     * is not clamped, so removing more than shown gives a negative label, and the bet text must
     * fit an int to parse.
     */
    public void removeBet(BetType2 betType, ActionButton button, int amount) {
        if (betType == BetType2.ALL_RED) {
            StringBuilder text = this.allRedBet.getText();
            long current = (long) Integer.parseInt(text.toString().replace(".", "")) - amount;
            this.allRedBet.setText(EngineHolder.getEngine().get(MoneyFormatter.class).format(current));
        } else if (betType == BetType2.ALL_WHITE) {
            StringBuilder text = this.allWhiteBet.getText();
            long current = (long) Integer.parseInt(text.toString().replace(".", "")) - amount;
            this.allWhiteBet.setText(EngineHolder.getEngine().get(MoneyFormatter.class).format(current));
        } else if (betType == BetType2.THREE_RED) {
            StringBuilder text = this.threeRedBet.getText();
            long current = (long) Integer.parseInt(text.toString().replace(".", "")) - amount;
            this.threeRedBet.setText(EngineHolder.getEngine().get(MoneyFormatter.class).format(current));
        } else if (betType == BetType2.THREE_WHITE) {
            StringBuilder text = this.threeWhiteBet.getText();
            long current = (long) Integer.parseInt(text.toString().replace(".", "")) - amount;
            this.threeWhiteBet.setText(EngineHolder.getEngine().get(MoneyFormatter.class).format(current));
        } else if (betType == BetType2.EVEN) {
            StringBuilder text = this.evenBet.getText();
            long current = (long) Integer.parseInt(text.toString().replace(".", "")) - amount;
            this.evenBet.setText(EngineHolder.getEngine().get(MoneyFormatter.class).format(current));
        } else if (betType == BetType2.ODD) {
            StringBuilder text = this.oddBet.getText();
            long current = (long) Integer.parseInt(text.toString().replace(".", "")) - amount;
            this.oddBet.setText(EngineHolder.getEngine().get(MoneyFormatter.class).format(current));
        }
    }

    /**
     * Rebuilds the history strip from a full list, oldest first: each type maps to the same icon
     * updateResultDisplay uses, only the newest 18 are kept, and a null or empty list hides the
     * strip instead.
     */
    public void setPositions(List<BetType2> history) {
        this.historyTable.clear();
        this.historyRow.clear();
        this.historyIcons.clear();
        if (history != null && history.size() > 0) {
            this.historyTable.setVisible(true);
            for (BetType2 type : history) {
                Image icon;
                if (type == BetType2.ALL_RED) {
                    icon = new Image(TextureManager.getOrCreate().historyRed);
                } else if (type == BetType2.ALL_WHITE) {
                    icon = new Image(TextureManager.getOrCreate().historyTop);
                } else if (type == BetType2.THREE_RED) {
                    icon = new Image(TextureManager.getOrCreate().historyRed3);
                } else if (type == BetType2.THREE_WHITE) {
                    icon = new Image(TextureManager.getOrCreate().historyRed1);
                } else if (type == BetType2.EVEN) {
                    icon = new Image(TextureManager.getOrCreate().historyRed2);
                } else {
                    // ODD, null entries and any other type produce a null icon, which still takes
                    // a slot and counts toward the 18.
                    icon = null;
                }
                this.historyIcons.add(icon);
                if (this.historyIcons.size() > 18) {
                    this.historyIcons.remove(0);
                }
            }
            for (Image h : this.historyIcons) {
                this.historyRow.add(h).size(20.0F, 20.0F);
            }
            this.historyTable.add(this.historyRow).expand().left();
        } else {
            this.historyTable.setVisible(false);
        }
    }

    public void setListener(BetPanel listener) {
        this.listener = listener;
    }

    /**
     * Ends a round's visuals without resetting values: hides the banner and countdown, stops every
     * area's flash and clears all six chip layers, but leaves labels, spinners, coins and signs as
     * they are.
     */
    public void clearRound() {
        this.statusBanner.setVisible(false);
        this.countdown.setVisible(false);
        this.evenArea.clearActions();
        this.oddArea.clearActions();
        this.allRedArea.clearActions();
        this.allWhiteArea.clearActions();
        this.threeRedArea.clearActions();
        this.threeWhiteArea.clearActions();
        this.allRedLayer.clear();
        this.allWhiteLayer.clear();
        this.evenLayer.clear();
        this.oddLayer.clear();
        this.threeRedLayer.clear();
        this.threeWhiteLayer.clear();
    }

    /**
     * Only shows topSign; showLeftSign and showRightSign hide it again.
     */
    public void showTopSign() {
        this.topSign.setVisible(true);
    }

    /**
     * Shows the left sign, hides the top sign and zeroes the even area's bet and total along with
     * its chip layer.
     */
    public void showLeftSign() {
        this.leftSign.setVisible(true);
        this.topSign.setVisible(false);
        this.evenBet.setText("0");
        this.evenLayer.clear();
        this.evenTotal.setText("0");
    }

    /**
     * Mirror of showLeftSign for the right sign and the odd area.
     */
    public void showRightSign() {
        this.rightSign.setVisible(true);
        this.topSign.setVisible(false);
        this.oddBet.setText("0");
        this.oddLayer.clear();
        this.oddTotal.setText("0");
    }
}
