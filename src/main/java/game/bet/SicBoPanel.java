/*
 * Builds and drives a scene2d overlay for a dice betting room with tai and xiu sides. show builds
 * the widget tree once, open sizes it and places it on a stage, and incoming room and bet messages
 * are pushed in through applyRoundStart, applyPartialResult, applyResult, applyBetUpdate and
 * playRollAnimation. Those methods write totals, user counts, the round id and a history bit
 * string into labels and icon tables, while resetUi returns every widget to its idle state between
 * rounds. Dice values arrive packed three bits per die and splitDice unpacks them into die images.
 * The act hook advances only selected actors and reformats the amount labels each frame, and hit
 * keeps a set of actors drawn on top.
 */
package game.bet;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.ui.Window.WindowStyle;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Align;

import game.app.EngineHolder;
import game.app.cards.deck.CardDeck;
import game.app.common.MoneyFormatter;
import game.assets.GameAssets;
import game.assets.TextureManager;
import game.net.message.BetRecordList;
import game.net.message.BetResult;
import game.net.message.DiceResult;
import game.net.message.TaiXiuRoomInfo;
import game.protocol.base.outgoing.OutboundCommands;
import game.ui.dialog.ToastDialog;
import game.screen.state.ScreenMetrics;
import game.app.core.GameType;
import game.di.ServiceLocator;
import game.app.core.session.Listener;
import game.app.core.session.PlayerSession;
import game.app.core.session.profile.CurrencyRecord;
import game.app.core.session.profile.PlayerProfile;
import game.app.core.model.UserProfile;
import game.assets.texture.atlas.AtlasAsset;
import game.loading.ActorFactory;
import game.loading.ButtonFactory;
import game.result.ui.FloatingTextLayer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * Also a Listener of UserProfile: the profile it receives is the only source of the gold balance
 * read by open and buildBetAmountButtons, so one must arrive before the panel is opened.
 */
public class SicBoPanel extends Table implements Listener<UserProfile> {
    // Bet amounts offered on the quick-pick buttons
    public static int[] BET_AMOUNTS = new int[]{20, 100, 1000, 2000, 5000, 10000, 20000, 50000, 100000};
    ServiceLocator locator;
    Table betInputRow;
    TextField taiAmountField;
    TextField xiuAmountField;
    private Image closeIcon;
    private Table toolbar;
    Table betAmountsTable;
    Table numberPadTable;
    private Label taiPrevLabel;
    private Label xiuPrevLabel;
    Image diceImage;
    private Label taiTotalLabel;
    private Label xiuTotalLabel;
    private Label taiBetLabel;
    private Label xiuBetLabel;
    private Label sessionIdLabel;
    private Table resultBallsTable;
    Label resultTitleLabel;
    Table resultBox;
    Label potLabel;
    GameType session;
    Long minLimit;
    Long maxLimit;
    Table resultIconRow;
    /**
     * Round history as characters, '0' for a tai round and any other character for xiu. The last
     * 18 are drawn as icons, and applyResult appends one character per settled result.
     */
    String resultCode;
    Image leftIndicator;
    Image rightIndicator;
    Label totalPointsLabel;
    private Button xiuButton;
    private Button taiButton;
    private Table betButtonsRow;
    Table chipRow;
    /**
     * Set when applyBetUpdate sees a bet increment and cleared by resetUi; playRollAnimation
     * counts a play only while it is set.
     */
    private boolean betChanged;
    long lastUpdateTime;
    Image settingsIcon;
    Window mainWindow;
    /**
     * Latest round id taken from an incoming message; it keeps its value when a later message
     * omits the id.
     */
    Integer sessionNumber;
    private CountdownTimer resultDice;
    FloatingTextLayer chipPile;
    private Table diceSlotsTable;
    Table resultPanel;
    Table diceTable;
    UserProfile gameState;
    Table pointsBadge;
    Image diceShadow;
    private Image dimOverlay;
    /**
     * Guards the one-time widget build in show; once true, show only resets the existing widgets.
     */
    private boolean initialized;
    OutboundCommands controller;
    ToastDialog audio;
    private ScreenMetrics screenMetrics;
    /**
     * Source for the small random tilt given to each die image.
     */
    Random random = new Random();
    protected int selectedIndex = 0;
    private AssetManager assetManager;
    private GameAssets skin;
    /**
     * Die images that open places into diceSlotsTable; the result methods fill them by index 0 to
     * 2 from the splitDice output.
     */
    List<Image> diceImages = new ArrayList<>(3);
    BetRecordList roundInfo;
    HistoryPresenter betHandler;

    /**
     * Keeps the latest profile. Its gold decides which quick amounts buildBetAmountButtons offers
     * and the balance open shows in potLabel.
     */
    @Override
    public void onUpdate(UserProfile betState) {
        this.gameState = betState;
    }

    /**
     * Does nothing, so gameState keeps the last profile received.
     */
    @Override
    public void onClear() {

    }

    /**
     * Only resolves services from the locator. No widgets exist until show runs, so open and the
     * apply methods must not be called before it.
     */
    public SicBoPanel(ServiceLocator locator) {
        this.locator = locator;
        this.controller = locator.get(OutboundCommands.class);
        this.screenMetrics = locator.get(ScreenMetrics.class);
        this.audio = locator.get(ToastDialog.class);
        this.skin = locator.get(GameAssets.class);
        this.assetManager = locator.get(AssetManager.class);
        this.betHandler = locator.get(HistoryPresenter.class);
    }

    /**
     * Stores the record list and hands it to the HistoryPresenter at once.
     */
    public void setRoundInfo(BetRecordList roundInfo) {
        this.roundInfo = roundInfo;
        betHandler.onUpdate(roundInfo);
    }

    /**
     * The first call builds the whole widget tree; later calls only reset it. show must run before
     * open, which positions the widgets built here.
     */
    public void show() {
        if (initialized) {
            resetUi();
        } else {
            // BetDialog is built once, on the first show.
            locator.get(BetDialog.class).build();
            // Full-screen backdrop behind the window, with a NoOpListener attached; sized from
            // ScreenMetrics here and again to the stage size in open.
            dimOverlay = new Image(
                    new NinePatchDrawable(
                            new NinePatch(skin.transparentBackground, 1, 1, 1, 1)));
            dimOverlay.addListener(
                    new NoOpListener(this));
            dimOverlay.setPosition(0, 0);
            dimOverlay.setSize(
                    screenMetrics.getWidth(),
                    screenMetrics.getHeight());
            // Style for the two amount fields, with its font color set to white.
            TextFieldStyle fieldStyle = skin.getSearchFieldStyle();
            fieldStyle.fontColor = Color.WHITE;
            AtlasAsset atlas = assetManager.get(GameAssets.CardAtlasKey, AtlasAsset.class);
            CardDeck deck = new CardDeck(atlas);
            // Bubble layer built on a card deck from the card atlas; applyBetUpdate adds a bubble
            // for each bet increment and resetUi clears them.
            this.chipPile = new FloatingTextLayer(deck);
            addActor(chipPile);
            this.resultIconRow = new Table();
            this.resultDice = new CountdownTimer(assetManager);
            LabelStyle whiteLabelStyle = new LabelStyle();
            whiteLabelStyle.font = skin.semiboldFont;
            whiteLabelStyle.fontColor = Color.WHITE;
            WindowStyle windowStyle = new WindowStyle();
            windowStyle.background = new TextureRegionDrawable(
                    TextureManager.getOrCreate().bgTx);
            windowStyle.titleFont = skin.titleFont;
            mainWindow = new Window("", windowStyle);
            // Each side pad is the background's border size less 6, so content sits 6 pixels into
            // the border art; for example a 20-pixel left border gives a 14-pixel left pad.
            mainWindow.padRight(
                    windowStyle.background.getRightWidth() - 6.0F);
            mainWindow.padLeft(
                    windowStyle.background.getLeftWidth() - 6.0F);
            mainWindow.padTop(
                    windowStyle.background.getTopHeight() - 6.0F);
            mainWindow.padBottom(
                    windowStyle.background.getBottomHeight() - 6.0F);
            this.toolbar = new Table();
            toolbar.defaults().space(10.0F);
            Image guideIcon = new Image(
                    TextureManager.getOrCreate().guideText);
            Image historyIcon = new Image(
                    TextureManager.getOrCreate().historyTx);
            historyIcon.addListener(
                    new ConfirmSelectionListener(this));
            Image soicauIcon = new Image(
                    TextureManager.getOrCreate().soicauTx);
            soicauIcon.addListener(
                    new OpenDialogListener(this));
            guideIcon.addListener(
                    new OpenGuideListener(this));
            // Row of three icons, each sized to its own texture region. Its width is set by hand
            // to two guide icon widths plus 5 so that open can centre it.
            this.chipRow = new Table();
            chipRow.defaults().space(5.0F);
            chipRow.add(guideIcon).size(
                (float) TextureManager.getOrCreate().guideText.getRegionWidth(),
                (float) TextureManager.getOrCreate().guideText.getRegionHeight());
            chipRow.add(historyIcon).size(
                (float) TextureManager.getOrCreate().historyTx.getRegionWidth(),
                (float) TextureManager.getOrCreate().historyTx.getRegionHeight());
            chipRow.add(soicauIcon).size(
                (float) TextureManager.getOrCreate().soicauTx.getRegionWidth(),
                (float) TextureManager.getOrCreate().soicauTx.getRegionHeight());
            chipRow.setWidth((float) (TextureManager.getOrCreate().guideText.getRegionWidth() * 2 + 5));
            Table infoTable = new Table();
            Image leftIcon = new Image(
                    TextureManager.getOrCreate().nguoiChoi);
            taiPrevLabel = new Label("0", whiteLabelStyle);
            Table leftBox = new Table();
            leftBox.add(leftIcon);
            leftBox.add(taiPrevLabel)
                    .padLeft(8.0F)
                    .padTop(-2.0F);
            Image rightIcon = new Image(
                    TextureManager.getOrCreate().nguoiChoi);
            xiuPrevLabel = new Label("0", whiteLabelStyle);
            Table rightBox = new Table();
            rightBox.add(rightIcon);
            rightBox.add(xiuPrevLabel)
                    .padLeft(8.0F)
                    .padTop(-2.0F);
            // Side indicators that applyResult makes blink for the winning side and resetUi
            // restores to full alpha.
            this.leftIndicator = new Image(
                    TextureManager.getOrCreate().tai);
            this.rightIndicator = new Image(
                    TextureManager.getOrCreate().xiu);
            // Dice image shown while a round runs. It lives in diceTable, which is transformable
            // with its origin set from its preferred size, so scale or rotation actions on the
            // table pivot there.
            diceImage = new Image(
                    TextureManager.getOrCreate().batText);
            diceImage.setSize(147.0F, 147.0F);
            this.diceTable = new Table();
            diceTable.setTransform(true);
            diceTable.setOrigin(
                    diceTable.getPrefWidth() / 2.0F,
                    diceTable.getPrefHeight() / 2.0F);
            diceTable.addActor(diceImage);
            Table headerRow = new Table();
            headerRow.add(leftIndicator)
                    .size(51.0F, 35.0F)
                    .left()
                    .padLeft(65.0F);
            headerRow.add(leftBox).expand()
                    .left()
                    .padLeft(15.0F);
            headerRow.add(rightBox).expand()
                    .right()
                    .padRight(15.0F);
            headerRow.add(rightIndicator)
                    .size(51.0F, 35.0F)
                    .right()
                    .padRight(65.0F);
            LabelStyle yellowLabelStyle = new LabelStyle();
            yellowLabelStyle.font = skin.semiboldFont;
            yellowLabelStyle.fontColor = Color.YELLOW;
            LabelStyle idLabelStyle = new LabelStyle();
            idLabelStyle.font = skin.semiboldFont;
            idLabelStyle.fontColor = Color.YELLOW;
            LabelStyle whiteStyle = new LabelStyle();
            whiteStyle.font = skin.semiboldFont;
            whiteStyle.fontColor = Color.WHITE;
            sessionIdLabel = new Label("ID:", idLabelStyle);
            taiTotalLabel = new Label("0", yellowLabelStyle);
            xiuTotalLabel = new Label("0", yellowLabelStyle);
            taiTotalLabel.setAlignment(Align.center);
            xiuTotalLabel.setAlignment(Align.center);
            taiBetLabel = new Label("0", yellowLabelStyle);
            taiBetLabel.setAlignment(Align.center);
            xiuBetLabel = new Label("0", yellowLabelStyle);
            xiuBetLabel.setAlignment(Align.center);
            Table totalRow = new Table();
            totalRow.add(taiTotalLabel).expand()
                    .center()
                    .padRight(80.0F);
            totalRow.add(xiuTotalLabel).expand()
                    .center()
                    .padLeft(80.0F);
            TextButtonStyle buttonStyle = new TextButtonStyle();
            buttonStyle.fontColor = Color.WHITE;
            buttonStyle.font = skin.getHeavyFont();
            buttonStyle.up = new TextureRegionDrawable(
                    TextureManager.getOrCreate().buttonBackground);
            // Both side buttons share one style; playRollAnimation disables their touch and
            // resetUi enables it again.
            this.taiButton = new TextButton("Đặt Tài", buttonStyle);
            this.xiuButton = new TextButton("Đặt Xỉu", buttonStyle);
            taiButton.addListener(
                    new SelectTaiListener(this));
            xiuButton.addListener(
                    new SelectXiuListener(this));
            this.betButtonsRow = new Table();
            betButtonsRow.add(taiButton).expand()
                    .left()
                    .padLeft(30.0F)
                    .size(124.0F, 38.0F);
            betButtonsRow.add(xiuButton).expand()
                    .right()
                    .padRight(30.0F)
                    .size(124.0F, 38.0F);
            // The amount fields are not touchable, so they cannot be focused or typed into by
            // touch; their text has to be set from code.
            betInputRow = new Table();
            taiAmountField = new TextField("0", fieldStyle);
            taiAmountField.setAlignment(Align.center);
            taiAmountField.setTouchable(Touchable.disabled);
            xiuAmountField = new TextField("0", fieldStyle);
            xiuAmountField.setAlignment(Align.center);
            xiuAmountField.setTouchable(Touchable.disabled);
            betInputRow.add(taiAmountField).size(124.0F, 38.0F).expand()
                    .left()
                    .padLeft(30.0F);
            betInputRow.add(xiuAmountField).size(124.0F, 38.0F).expand()
                    .right()
                    .padRight(30.0F);
            Table betTotalRow = new Table();
            taiBetLabel.setAlignment(Align.center);
            xiuBetLabel.setAlignment(Align.center);
            betTotalRow.add(taiBetLabel).expand()
                    .center()
                    .padRight(80.0F);
            betTotalRow.add(xiuBetLabel).expand()
                    .center()
                    .padLeft(80.0F);
            this.resultBallsTable = new Table();
            resultBallsTable.defaults().space(3.0F);
            infoTable.add(headerRow).expandX()
                    .fillX()
                    .top()
                    .padTop(15.0F);
            infoTable.row();
            infoTable.add(totalRow).expandX()
                    .fillX()
                    .top()
                    .padTop(3.0F);
            infoTable.row();
            infoTable.add(betButtonsRow).expandX()
                    .fillX()
                    .height(40.0F)
                    .top();
            infoTable.row();
            // The negative top pad of 40 pulls the input row up over the 40-high bet button row,
            // so the fields occupy the same spot as the side buttons.
            infoTable.add(betInputRow).expandX()
                    .fillX()
                    .height(40.0F)
                    .padTop(-40.0F);
            infoTable.row();
            infoTable.add(betTotalRow).expandX()
                    .fillX()
                    .top()
                    .padTop(0.0F);
            infoTable.row();
            // Holds the 18-round history icons and the round marker, which the apply methods clear
            // and rebuild.
            infoTable.add(resultBallsTable)
                    .bottom()
                    .height(20.0F)
                    .padTop(24.0F);
            infoTable.row();
            headerRow.toFront();
            this.betAmountsTable = new Table();
            betAmountsTable.defaults().space(10.0F);
            this.numberPadTable = new Table();
            numberPadTable.defaults().space(10.0F);
            // Fixed 96 by 96 holder for the three die images that open places at absolute
            // positions inside it.
            this.diceSlotsTable = new Table();
            diceSlotsTable.defaults().space(4.0F);
            diceSlotsTable.setSize(96.0F, 96.0F);
            LabelStyle titleLabelStyle = new LabelStyle();
            titleLabelStyle.font = skin.semiboldFont;
            titleLabelStyle.fontColor = Color.WHITE;
            resultTitleLabel = new Label("Kết quả:", titleLabelStyle);
            this.resultPanel = new Table();
            resultPanel.setBackground(
                    new NinePatchDrawable(
                            new NinePatch(TextureManager.getOrCreate().bgResult, 16, 16, 16, 16)));
            resultPanel.add(resultTitleLabel)
                    .expand()
                    .fill();
            resultPanel.setSize(120.0F, 76.0F);
            resultTitleLabel.setAlignment(Align.center);
            mainWindow.top();
            mainWindow.add(infoTable).expand()
                    .fill()
                    .top();
            closeIcon = new Image(skin.getBigPopupStyle().background);
            closeIcon.addListener(
                    new CloseListener(this));
            // Toolbar button drawn with the closeText texture and wired to a DismissListener; it
            // is the toolbar's only cell.
            this.settingsIcon = new Image(TextureManager.getOrCreate().closeText);
            settingsIcon.addListener(
                    new DismissListener(this));
            toolbar.add(settingsIcon)
                    .size(41.0F, 41.0F);
            this.diceShadow = new Image(TextureManager.getOrCreate().canKeo);
            diceShadow.setSize(152.0F, 42.0F);
            // Badge that shows the dice sum; applyResult fills its label and makes it visible, and
            // act keeps pulling it to the front.
            this.pointsBadge = new Table();
            pointsBadge.setBackground(
                    new TextureRegionDrawable(TextureManager.getOrCreate().result));
            pointsBadge.setSize(46.0F, 46.0F);
            this.totalPointsLabel = ActorFactory.createLabel(skin, "");
            totalPointsLabel.setAlignment(Align.center);
            pointsBadge.add(totalPointsLabel)
                    .expand()
                    .padLeft(-5.0F);
            // Yellow-glow box whose label shows the formatted gold balance, set in open and
            // updated by applyBetUpdate when a balance arrives.
            this.resultBox = new Table();
            this.resultBox.setBackground(
                new NinePatchDrawable(new NinePatch(TextureManager.getOrCreate().yellowGlow, 22, 8, 8, 8)));
            LabelStyle potLabelStyle = new LabelStyle();
            potLabelStyle.font = skin.font18;
            potLabelStyle.fontColor = Color.YELLOW;
            potLabel = new Label("", potLabelStyle);
            resultBox.add(potLabel);
            resultBox.setSize(120.0F, 30.0F);
            toolbar.toFront();
            toolbar.setSize(100.0F, 60.0F);
            // Children are added in this order, which sets draw order: overlay first, then the
            // keypads, the window and the floating pieces above it. hit, act and resetUi later
            // move several of them to the front.
            addActor(dimOverlay);
            betAmountsTable.setSize(505.0F, 60.0F);
            numberPadTable.setSize(505.0F, 100.0F);
            addActor(betAmountsTable);
            addActor(numberPadTable);
            addActor(mainWindow);
            addActor(toolbar);
            addActor(chipRow);
            addActor(sessionIdLabel);
            addActor(diceTable);
            addActor(resultDice);
            mainWindow.setMovable(false);
            addActor(diceSlotsTable);
            addActor(resultPanel);
            addActor(resultBox);
            addActor(pointsBadge);
            addActor(diceShadow);
            // Runs once numberPadTable exists; initialized is set only after the whole tree is
            // built.
            buildNumberPad();
            initialized = true;
        }
    }

    /**
     * Lays out digits 1 to 9 with a row break only after 6, the only digit divisible by 6. That
     * gives 1 to 6 on the first row and 7 to 9 plus 0, 000 and the delete key on the second, six
     * cells each. The control row below spans those six columns.
     */
    private void buildNumberPad() {
        TextButtonStyle buttonStyle = new TextButtonStyle();
        buttonStyle.font = skin.getHeavyFont();
        buttonStyle.fontColor = Color.WHITE;
        buttonStyle.up = new NinePatchDrawable(
                new NinePatch(TextureManager.getOrCreate().numberBoardBackground, 8, 8, 8, 8));

        for (int digit = 1; digit < 10; digit++) {
            Button numberButton = new TextButton("" + digit, buttonStyle);
            numberButton.addListener(new AddAmountListener(this, digit));
            numberPadTable.add(numberButton).size(80.0F, 36.0F);
            if (digit % 6 == 0) {
                numberPadTable.row();
            }
        }

        Button zeroButton = new TextButton("0", buttonStyle);
        Button tripleZeroButton = new TextButton("000", buttonStyle);
        zeroButton.addListener(new AppendZeroListener(this));
        tripleZeroButton.addListener(new AppendThousandsListener(this));
        Button deleteButton = new TextButton("Xoá", buttonStyle);
        deleteButton.addListener(new ResetAmountListener(this));
        numberPadTable.add(zeroButton).size(80.0F, 36.0F);
        numberPadTable.add(tripleZeroButton).size(80.0F, 36.0F);
        numberPadTable.add(deleteButton).size(80.0F, 36.0F);
        numberPadTable.row();
        Table controlRow = new Table();
        Button confirmButton = ButtonFactory.createButton("Đồng ý", skin.tertiaryButtonStyle);
        confirmButton.addListener(new ConfirmBetListener(this));
        Button cancelButton = ButtonFactory.createButton("Huỷ", skin.primaryButtonStyle);
        cancelButton.addListener(new CancelListener(this));
        Button quickButton = ButtonFactory.createButton("Chọn nhanh", skin.primaryButtonStyle);
        quickButton.addListener(new ShowKeypadListener(this));
        controlRow.add(quickButton).size(130.0F, 46.0F);
        controlRow.add(cancelButton).size(130.0F, 46.0F);
        controlRow.add(confirmButton).size(130.0F, 46.0F);
        numberPadTable.add(controlRow).colspan(6);
    }

    /**
     * Clears and refills betAmountsTable on each open, since the range of amounts offered depends
     * on gameState's gold at that moment.
     */
    private void buildBetAmountButtons() {
        betAmountsTable.clear();
        int startIndex;
        // The test is strictly greater, so a balance of exactly 100000 still gets the small
        // amounts. getGold is read from gameState, so update must have been called before open.
        if (gameState.getGold() > 100000L) {
            startIndex = 4;
        } else {
            startIndex = 0;
        }

        TextButtonStyle buttonStyle = new TextButtonStyle();
        buttonStyle.font = skin.getHeavyFont();
        buttonStyle.fontColor = Color.WHITE;
        buttonStyle.up = new NinePatchDrawable(
                new NinePatch(TextureManager.getOrCreate().numberBoardBackground, 8, 8, 8, 8));

        // The bound length - (4 - startIndex) always gives five amounts: startIndex 0 stops before
        // index 5 (20 to 5000), and startIndex 4 stops before index 9 (5000 to 100000).
        for (int index = startIndex; index < BET_AMOUNTS.length - (4 - startIndex); index++) {
            // Captured in each iteration so each listener adds its own amount.
            int amount = BET_AMOUNTS[index];
            Button amountButton = ButtonFactory.createButton(
                "+" + locator.get(MoneyFormatter.class).formatCompact(BET_AMOUNTS[index]),
                buttonStyle);
            betAmountsTable.add(amountButton).size(90.0F, 36.0F).bottom();
            amountButton.addListener(new AddAmountListener2(this, amount));
        }

        // X2 fills the sixth cell, matching the control row's colspan of 6.
        Button doubleButton = ButtonFactory.createButton("X2", buttonStyle);
        betAmountsTable.add(doubleButton).size(92.0F, 36.0F);
        doubleButton.addListener(new DoubleAmountListener(this));
        Button confirmButton = ButtonFactory.createButton("Đồng ý", skin.tertiaryButtonStyle);
        confirmButton.addListener(new ConfirmBetAltListener(this));
        Button cancelButton = ButtonFactory.createButton("Huỷ", skin.primaryButtonStyle);
        cancelButton.addListener(new DismissListener2(this));
        Button otherButton = ButtonFactory.createButton("Số khác", skin.primaryButtonStyle);
        otherButton.addListener(new HideKeypadListener(this));
        betAmountsTable.row();
        Table controlRow = new Table();
        controlRow.defaults().space(5.0F);
        controlRow.add(otherButton).size(130.0F, 50.0F);
        controlRow.add(cancelButton).size(130.0F, 46.0F);
        controlRow.add(confirmButton).size(130.0F, 46.0F);
        betAmountsTable.add(controlRow).colspan(6);
    }

    /**
     * Switches to the idle betting view: side buttons and the icon row visible, with both keypads,
     * the amount fields and the balance box hidden.
     */
    final void showBetPanel() {
        chipRow.setVisible(true);
        resultBox.setVisible(false);
        this.betAmountsTable.setVisible(false);
        this.numberPadTable.setVisible(false);
        this.betButtonsRow.setVisible(true);
        betInputRow.setVisible(false);
    }

    /**
     * Must follow show, since it places widgets built there. It also needs gameState set, since
     * the amount buttons and the balance text come from its gold. Later positions are derived from
     * the window's final place, so the window is sized and placed first.
     */
    public void open(Stage stage, GameType gameType, Long minLimit, Long maxLimit) {
        session = gameType;
        this.minLimit = minLimit;
        this.maxLimit = maxLimit;
        buildBetAmountButtons();
        this.dimOverlay.setSize(stage.getWidth(), stage.getHeight());
        this.dimOverlay.setPosition(0.0F, 0.0F);
        // The window is centred and lifted 40 above centre; on an 800 by 480 stage it lands at x
        // (800-505)/2 = 147.5 and y (480-199)/2 + 40 = 180.5.
        this.mainWindow.setSize(505.0F, 199.0F);
        mainWindow.setPosition(
            (stage.getWidth() - mainWindow.getWidth()) / 2.0F,
            (stage.getHeight() - mainWindow.getHeight()) / 2.0F + 40.0F);
        // The icon row is centred horizontally, 16 below the window's bottom edge.
        chipRow.setPosition(
                (stage.getWidth() - chipRow.getWidth()) / 2.0F,
                mainWindow.getY() - chipRow.getHeight() - 16.0F);
        sessionIdLabel.setPosition(
                mainWindow.getX() + 50.0F,
                mainWindow.getY() + mainWindow.getHeight() - 3.0F);
        toolbar.setPosition(
                mainWindow.getX() + mainWindow.getWidth() - 100.0F,
                mainWindow.getY() + mainWindow.getHeight() - 30.0F);
        resultDice.setPosition(
                (mainWindow.getX() + mainWindow.getWidth() - resultDice.getWidth()) / 2.0F + 6.0F,
                (mainWindow.getY() + mainWindow.getHeight() - resultDice.getHeight()) / 2.0F + 54.0F);
        // diceTable is centred on the stage horizontally and raised relative to the window;
        // resetUi recomputes this with offsets one pixel and three pixels different.
        diceTable.setPosition(
                (stage.getWidth() - diceImage.getWidth()) / 2.0F - 4.0F,
                (mainWindow.getY() + mainWindow.getHeight() - diceImage.getHeight()) / 2.0F + 100.0F);
        // The badge's x offset scales with the aspect ratio from ScreenMetrics; for example ratio
        // 1.5 puts it 93 to the right of diceTable's right edge.
        pointsBadge.setPosition(
                diceTable.getX() + diceTable.getWidth() + 62.0F * screenMetrics.getAspectRatio(),
                diceTable.getY() + diceTable.getHeight() + 105.0F);
        diceSlotsTable.setPosition(
                diceTable.getX() + diceTable.getWidth() - 30.0F,
                diceTable.getY() + diceTable.getHeight() + 28.0F);
        resultPanel.setPosition(diceTable.getX(), diceTable.getY() - 160.0F);
        // Both keypads take the same spot, 25 below the window and 3 to its left, so only one of
        // them should be visible at a time.
        betAmountsTable.setPosition(mainWindow.getX() - 3.0F, mainWindow.getY() - betAmountsTable.getHeight() - 25.0F);
        numberPadTable.setPosition(mainWindow.getX() - 3.0F, mainWindow.getY() - numberPadTable.getHeight() - 25.0F);
        mainWindow.toFront();
        // The balance box is centred below the amount keypad's area, and chipPile starts at its
        // corner so its bubbles begin at the balance box.
        resultBox.setPosition(
                (stage.getWidth() - resultBox.getWidth()) / 2.0F,
                mainWindow.getY() - betAmountsTable.getHeight() - resultBox.getHeight() - 80.0F);
        chipPile.setPosition(resultBox.getX(), resultBox.getY());
        potLabel.setText("" + EngineHolder.getEngine().get(MoneyFormatter.class).format(gameState.getGold()));
        clearActions();
        pointsBadge.toFront();
        // Three 48-square slots inside diceSlotsTable: two side by side at the bottom and one
        // centred above them.
        Image dice1 = new Image();
        dice1.setSize(48.0F, 48.0F);
        Image dice2 = new Image();
        dice2.setSize(48.0F, 48.0F);
        Image dice3 = new Image();
        dice3.setSize(48.0F, 48.0F);
        dice1.setPosition(48.0F, 0.0F);
        dice2.setPosition(98.0F, 0.0F);
        dice3.setPosition(72.0F, 52.0F);
        diceSlotsTable.addActor(dice1);
        diceSlotsTable.addActor(dice2);
        diceSlotsTable.addActor(dice3);
        diceImages.add(dice1);
        diceImages.add(dice2);
        diceImages.add(dice3);
        clearActions();
        pointsBadge.toFront();
        toolbar.toFront();
        // Added to the stage only once all positions are known, then reset so the panel starts
        // from the idle state.
        stage.addActor(this);
        resetUi();
    }

    /**
     * Returns a value in min..max inclusive. When max - min overflows to a negative number, or
     * equals Integer.MAX_VALUE so that range + 1 would overflow, it draws full-range ints until
     * one lands inside. Otherwise nextInt(range + 1) is shifted by min: for -10 and 10 the range
     * is 20, nextInt(21) yields 0 to 20, and the shift gives -10 to 10.
     */
    int randomInt(int min, int max, Random random) {
        int result;
        if (min > max) {
            throw new IllegalArgumentException(
                "Cannot draw random int from invalid range [" + min + ", " + max + "].");
        } else {
            int range = max - min;
            if (range < 0 || range == Integer.MAX_VALUE) {
                while(true) {
                    result = random.nextInt();
                    if (result >= min && result <= max) {
                        return result;
                    }
                }
            } else {
                result = range + 1;
                result = random.nextInt(result);
                return min + result;
            }
        }
    }

    /**
     * Returns the panel to its idle look between rounds: no pending actions; keypads, amount
     * fields and result widgets hidden; side buttons touchable; die images blank; all six count
     * labels at 0. It keeps resultCode, sessionNumber and the id label text, so history survives
     * across rounds.
     */
    private void resetUi() {
        betChanged = false;
        // Clears actions on every leaf actor in the tree. Groups are only recursed into, which is
        // why diceTable and this panel get their own clearActions calls below.
        clearActionsRecursive(getChildren());
        betAmountsTable.setVisible(false);
        numberPadTable.setVisible(false);
        betInputRow.setVisible(false);
        resultPanel.setVisible(false);
        resultBox.setVisible(false);
        taiButton.setTouchable(Touchable.enabled);
        xiuButton.setTouchable(Touchable.enabled);
        resultIconRow.clear();

        // Blanking the drawables hides the previous dice faces without removing the three slot
        // images.
        for (Image image : diceImages) {
            image.setDrawable(null);
        }

        // Only repositioned once the panel is on a stage, because the x offset uses the stage
        // width; before open adds the panel, this step is skipped.
        if (getStage() != null) {
            diceTable.setPosition(
                (getStage().getWidth() - diceImage.getWidth()) / 2.0F - 3.0F,
                (mainWindow.getY() + mainWindow.getHeight() - diceImage.getHeight()) / 2.0F + 97.0F);
        }

        resultBallsTable.clear();
        resultDice.setVisible(false);
        diceImage.clearActions();
        diceImage.clearListeners();
        diceTable.clearActions();
        chipPile.clearBubbles();
        resultDice.clearActions();
        resultDice.clearListeners();
        resultDice.setVisible(false);
        diceImage.setVisible(false);
        resultTitleLabel.setText("");
        taiBetLabel.setText("0");
        xiuBetLabel.setText("0");
        taiTotalLabel.setText("0");
        xiuTotalLabel.setText("0");
        taiPrevLabel.setText("0");
        xiuPrevLabel.setText("0");
        clearActions();
        // The indicators may carry the endless blink from applyResult. Clearing it can leave alpha
        // mid-fade, so alpha(1) is queued to restore full opacity.
        leftIndicator.clearActions();
        rightIndicator.clearActions();
        rightIndicator.addAction(Actions.alpha(1.0F));
        leftIndicator.addAction(Actions.alpha(1.0F));
        pointsBadge.setVisible(false);
        diceShadow.setVisible(false);
        chipRow.setVisible(true);
        diceSlotsTable.setVisible(false);
        // Brings the dice widgets back above their siblings after the resets.
        diceTable.toFront();
        diceImage.toFront();
        diceSlotsTable.toFront();
        resultDice.toFront();
    }

    /**
     * Walks the child array depth first. A Group is only descended into, while each non-group
     * actor has its actions cleared. A null or empty array returns at once, and the outer loop
     * body runs only once, returning when the iterator is exhausted.
     */
    private void clearActionsRecursive(Array<Actor> children) {
        if (children != null && children.size > 0) {
            Iterator i = children.iterator();

            while(true) {
                while(i.hasNext()) {
                    Actor after = (Actor)i.next();
                    if (after instanceof Group) {
                        clearActionsRecursive(((Group)after).getChildren());
                    } else {
                        after.clearActions();
                    }
                }
                return;
            }
        }
    }

    /**
     * Handles a room message that may settle the round. After resetUi it copies each non-null
     * field into its label and redraws the history row. When getMinBet is present it is treated as
     * the packed dice: faces and sum are shown, and the winning side is marked by the rule that a
     * sum of 10 or less is xiu and 11 or more is tai.
     */
    public void applyResult(TaiXiuRoomInfo result) {
        resetUi();
        if (result.getRemainSeconds() != null) {
            diceImage.setVisible(true);
            diceSlotsTable.setVisible(false);
            resultDice.setVisible(true);
            resultDice.toFront();
            resultDice.setRemaining(result.getRemainSeconds());
            resultIconRow.clear();
            resultIconRow.add(new Image(TextureManager.getOrCreate().lichSuIconVang)).size(20.0F, 20.0F);
            resultBallsTable.add(resultIconRow).size(17.0F, 18.0F);
        }

        if (result.getTotalTai() != null) {
            taiTotalLabel.setText(String.valueOf(result.getTotalTai()));
        }

        if (result.getTotalXiu() != null) {
            xiuTotalLabel.setText(String.valueOf(result.getTotalXiu()));
        }

        if (result.getXiuUserCount() != null) {
            xiuPrevLabel.setText("(" + result.getXiuUserCount() + ")");
        }

        if (result.getTaiUserCount() != null) {
            taiPrevLabel.setText("(" + result.getTaiUserCount() + ")");
        }

        // The status value goes into taiBetLabel and the round value into xiuBetLabel, the same
        // mapping the other room handlers use.
        if (result.getStatus() != null) {
            taiBetLabel.setText(String.valueOf(result.getStatus()));
        }

        if (result.getRound() != null) {
            xiuBetLabel.setText(String.valueOf(result.getRound()));
        }

        // Only a message that carries a round id changes sessionNumber and the '#' id label.
        if (result.getRoundId() != null) {
            sessionNumber = result.getRoundId();
            sessionIdLabel.setText(String.valueOf("#" + result.getRoundId()));
        }

        // A new bit string replaces the whole stored history; when it is absent, the previous
        // history is redrawn below.
        if (result.getDiceBitString() != null) {
            resultCode = result.getDiceBitString();
        }

        resultBallsTable.clear();
        // Shows the last 18 rounds of history: '0' is tai, anything else xiu
        if (resultCode != null && !resultCode.equals("") && resultCode.length() >= 18) {
            // Starts 18 from the end, so a 20-character history draws characters 2 to 19; a
            // history shorter than 18 draws no icons at all.
            for (int index = resultCode.length() - 18; index < resultCode.length(); index++) {
                Image diceIcon;
                if (resultCode.charAt(index) == '0') {
                    diceIcon = new Image(TextureManager.getOrCreate().taiIcon);
                    resultBallsTable.add(diceIcon).size(17.0F, 18.0F);
                } else {
                    diceIcon = new Image(TextureManager.getOrCreate().xiuIcon);
                    resultBallsTable.add(diceIcon).size(17.0F, 18.0F);
                }
            }
        }

        if (result.getMinBet() != null) {
            // The total labels are parsed after removing '.', since act rewrites them through
            // MoneyFormatter each frame. Both are then set to the smaller total; for example 1.500
            // and 900 become 900 on both sides.
            long taiTotal = Long.parseLong(taiTotalLabel.getText().toString().replace(".", ""));
            long xiuTotal = Long.parseLong(xiuTotalLabel.getText().toString().replace(".", ""));
            if (taiTotal <= xiuTotal) {
                xiuTotal = taiTotal;
            }


            String resultId = ""+xiuTotal;
            taiTotalLabel.setText(resultId);
            xiuTotalLabel.setText(""+ resultId);
            diceImage.setVisible(false);
            resultDice.setVisible(false);
            diceSlotsTable.setVisible(true);
            // Unpacks the three dice; for example 209 gives 1, 2 and 3, which sum to 6.
            int[] diceResult = splitDice(result.getMinBet());

            int totalPoints = 0;
            for (int point : diceResult) {
                totalPoints += point;
            }

            String totalPointsString = String.valueOf(totalPoints);
            totalPointsLabel.setText(totalPointsString);
            pointsBadge.setVisible(true);
            pointsBadge.toFront();
            // A sum of 10 or less adds the xiu icon, appends '1' to the history and makes the
            // right indicator blink every 0.6 seconds until resetUi clears it. The else branch
            // does the same with '0' and the left indicator for a sum of 11 or more.
            if (totalPoints <= 10) {
                resultIconRow.add(new Image(TextureManager.getOrCreate().xiuIcon))
                        .size(24.0F, 24.0F)
                        .padLeft(-24.0F)
                        .padTop(2.0F);

                // The appended character is only stored. The history row was already drawn above,
                // so it appears on the next message that redraws the row.
                if (resultCode != null) {
                    resultCode = resultCode + "1";
                }

                rightIndicator.addAction(
                        Actions.forever(
                                Actions.sequence(Actions.fadeIn(0.3F),
                                        Actions.fadeOut(0.3F))));
            } else {
                if (resultCode != null) {
                    resultCode = resultCode + "0";
                }

                resultIconRow.add(new Image(TextureManager.getOrCreate().taiIcon))
                        .size(24.0F, 24.0F)
                        .padLeft(-24.0F)
                        .padTop(2.0F);

                leftIndicator.addAction(
                         Actions.forever(
                                Actions.sequence(Actions.fadeIn(0.3F),
                                        Actions.fadeOut(0.3F))));
            }

            // Each face comes from playerIcons at the die value minus one, so a die value v needs
            // playerIcons to hold index v - 1. Each image gets a random tilt of -10 to 10 degrees.
            for (int index = 0; index < diceResult.length; index++) {
                int rotationAngle = randomInt(-10, 10, random);
                diceImages.get(index)
                        .setDrawable(
                                new TextureRegionDrawable(
                                        TextureManager.getOrCreate().playerIcons.get(diceResult[index] - 1)));

                diceImages.get(index).setRotation((float) rotationAngle);
            }
        }

    }

    /**
     * Applies a mid-round room update without resetUi, so actions, visibility and any labels the
     * update omits keep their current state. Unlike applyResult, it neither equalizes the totals
     * nor marks a winner or extends the history.
     */
    public void applyPartialResult(TaiXiuRoomInfo update) {
        if (update.getTotalTai() != null) {
            taiTotalLabel.setText(String.valueOf(update.getTotalTai()));
        }

        if (update.getTotalXiu() != null) {
            xiuTotalLabel.setText(String.valueOf(update.getTotalXiu()));
        }

        if (update.getXiuUserCount() != null) {
            xiuPrevLabel.setText("(" + update.getXiuUserCount() + ")");
        }

        if (update.getTaiUserCount() != null) {
            taiPrevLabel.setText("(" + update.getTaiUserCount() + ")");
        }

        if (update.getStatus() != null) {
            taiBetLabel.setText(String.valueOf(update.getStatus()));
        }

        if (update.getRound() != null) {
            xiuBetLabel.setText(String.valueOf(update.getRound()));
        }

        if (update.getRoundId() != null) {
            this.sessionNumber = update.getRoundId();
            sessionIdLabel.setText("#" + update.getRoundId());
        }

        // History is redrawn from the resultCode held before this update. A bit string in this
        // update is stored further down and only shows on the next redraw. When history is drawn,
        // the gold round marker follows it.
        resultBallsTable.clear();
        if (resultCode != null && !resultCode.equals("") && resultCode.length() >= 18) {

            for (int index = resultCode.length() - 18; index < resultCode.length(); ++index) {
                Image diceIcon;
                if (resultCode.charAt(index) == '0') {
                    diceIcon = new Image(TextureManager.getOrCreate().taiIcon);
                    resultBallsTable.add(diceIcon).size(17.0F, 18.0F);
                } else {
                    diceIcon = new Image(TextureManager.getOrCreate().xiuIcon);
                    resultBallsTable.add(diceIcon).size(17.0F, 18.0F);
                }
            }

            resultIconRow.clear();
            resultIconRow.add(
                    new Image(TextureManager.getOrCreate().lichSuIconVang)).size(17.0F, 18.0F);
            resultBallsTable.add(resultIconRow).size(17.0F, 18.0F);
        }


        // A countdown in the update shows the rolling dice image and the timer and adds a
        // 20-square marker after the history.
        if (update.getRemainSeconds() != null) {
            diceImage.setVisible(true);
            diceSlotsTable.setVisible(false);
            resultDice.setVisible(true);
            resultDice.toFront();
            resultDice.setRemaining(update.getRemainSeconds());
            resultIconRow.clear();
            resultIconRow.add(
                    new Image(TextureManager.getOrCreate().lichSuIconVang)).size(20.0F, 20.0F);
            resultBallsTable.add(resultIconRow).size(17.0F, 18.0F);
        }

        if (update.getDiceBitString() != null) {
            this.resultCode = update.getDiceBitString();
        }

        // Dice values only set the three faces and their tilts; the sum badge and the winner
        // indicators stay as they were.
        if (update.getMinBet() != null) {
            this.diceImage.setVisible(false);
            this.resultDice.setVisible(false);
            this.diceSlotsTable.setVisible(true);
            int[] diceResult = splitDice(update.getMinBet());

            for (int index = 0; index < diceResult.length; index++) {
                int rotationAngle = randomInt(-10, 10, random);
                diceImages.get(index)
                        .setDrawable(
                                new TextureRegionDrawable(
                                        TextureManager.getOrCreate().playerIcons.get(diceResult[index] - 1)));

                diceImages.get(index).setRotation((float) rotationAngle);
            }
        }

    }

    /**
     * Applies a bet message: user counts, running bet sums per side, returned totals and the
     * balance. Each increment also adds a bubble on chipPile and sets betChanged, so the next roll
     * counts a play.
     */
    public void applyBetUpdate(BetResult update) {
        if (update.getTaiUserCount() != null) {
            taiPrevLabel.setText("(" + update.getTaiUserCount() + ")");
        }

        if (update.getXiuUserCount() != null) {
            xiuPrevLabel.setText("(" + update.getXiuUserCount() + ")");
        }

        if (update.getPlusTai() != null) {
            try {
                // Adds the increment to the label's current value after removing '.'. For example,
                // label 1.200 plus 300 becomes 1500, which act reformats on the next frame. If
                // parsing fails, for instance because the text isn't a plain int once the dots are
                // gone, the label is set to just the increment.
                int totalTai = Integer.parseInt(taiBetLabel.getText().toString().replace(".", ""));
                totalTai += update.getPlusTai();
                taiBetLabel.setText(String.valueOf(totalTai));
            } catch (Exception e) {
                taiBetLabel.setText(String.valueOf(update.getPlusTai()));
            }

            // The bubble gets the increment negated; for example a 300 bet adds -300.
            chipPile.addBubble(-update.getPlusTai(), false);
            betChanged = true;
        }

        if (update.getPlusXiu() != null) {
            try {
                int totalXiu = Integer.parseInt(xiuBetLabel.getText().toString().replace(".", ""));
                totalXiu += update.getPlusXiu();
                xiuBetLabel.setText(String.valueOf(totalXiu));
            } catch (Exception e) {
                xiuBetLabel.setText(String.valueOf(update.getPlusXiu()));
            }

            chipPile.addBubble(-update.getPlusXiu(), false);
            betChanged = true;
        }

        if (update.getReturnTai() != null) {
            taiTotalLabel.setText(String.valueOf(update.getReturnTai()));
        }

        if (update.getReturnXiu() != null) {
            xiuTotalLabel.setText(String.valueOf(update.getReturnXiu()));
        }

        // The balance is shown only when its sequence value is also present; the sequence itself
        // is not compared here.
        if (update.getBalance() != null && update.getBalanceSequence() != null) {
            potLabel.setText("" + EngineHolder.getEngine().get(MoneyFormatter.class).format(update.getBalance()));
        }

    }

    /**
     * Starts the round view from a full room message. It resets first, then copies fields as
     * applyResult does but without the winner logic. The history is drawn from the stored
     * resultCode before any new bit string in this message is saved.
     */
    public void applyRoundStart(TaiXiuRoomInfo update) {
        resetUi();
        if (update.getTotalTai() != null) {
            taiTotalLabel.setText(String.valueOf(update.getTotalTai()));
        }

        if (update.getTotalXiu() != null) {
            xiuTotalLabel.setText(String.valueOf(update.getTotalXiu()));
        }

        if (update.getXiuUserCount() != null) {
            xiuPrevLabel.setText("(" + update.getXiuUserCount() + ")");
        }

        if (update.getTaiUserCount() != null) {
            taiPrevLabel.setText("(" + update.getTaiUserCount() + ")");
        }

        if (update.getStatus() != null) {
            taiBetLabel.setText(String.valueOf(update.getStatus()));
        }

        if (update.getRound() != null) {
            xiuBetLabel.setText(String.valueOf(update.getRound()));
        }

        if (update.getRoundId() != null) {
            sessionNumber = update.getRoundId();
            sessionIdLabel.setText("#" + update.getRoundId());
        }

        resultBallsTable.clear();
        if (resultCode != null && !resultCode.equals("") && resultCode.length() >= 18) {
            for (int index = resultCode.length() - 18; index < resultCode.length(); ++index) {
                Image diceIcon;
                if (resultCode.charAt(index) == '0') {
                    diceIcon = new Image(TextureManager.getOrCreate().taiIcon);
                    resultBallsTable.add(diceIcon).size(17.0F, 18.0F);
                } else {
                    diceIcon = new Image(TextureManager.getOrCreate().xiuIcon);
                    resultBallsTable.add(diceIcon).size(17.0F, 18.0F);
                }
            }
        }


        // With a countdown, the timer and the rolling dice image show, and the gold marker follows
        // the history icons.
        if (update.getRemainSeconds() != null) {
            diceImage.setVisible(true);
            diceSlotsTable.setVisible(false);
            resultDice.setVisible(true);
            resultDice.toFront();
            resultDice.setRemaining(update.getRemainSeconds());
            resultIconRow.clear();
            resultIconRow.add(
                    new Image(TextureManager.getOrCreate().lichSuIconVang)).size(17.0F, 18.0F);
            resultBallsTable.add(resultIconRow).size(17.0F, 18.0F);
        }

        if (update.getDiceBitString() != null) {
            resultCode = update.getDiceBitString();
        }


        // Packed dice, if present, go straight onto the three faces with no sum badge or winner
        // marking.
        if (update.getMinBet() != null) {
            diceImage.setVisible(false);
            resultDice.setVisible(false);
            diceSlotsTable.setVisible(true);
            int[] diceResult = splitDice(update.getMinBet());

            for (int index = 0; index < diceResult.length; index++) {
                int rotationAngle = randomInt(-10, 10, random);
                diceImages.get(index)
                        .setDrawable(
                                new TextureRegionDrawable(
                                        TextureManager.getOrCreate().playerIcons.get(diceResult[index] - 1)));

                diceImages.get(index).setRotation((float) rotationAngle);
            }
        }

    }

    /**
     * Starts the roll sequence for a dice result. It locks both side buttons and sets both totals
     * to the smaller one, as applyResult does. It then schedules three actions on diceTable that
     * run side by side, so each delay counts from this call: HideOverlayTask at 1 second, a shake
     * from 2 seconds, and ResultAnimationTask with the result at 3 seconds.
     */
    public void playRollAnimation(DiceResult result) {

        // Clears earlier actions first, so a previous shake, which never ends by itself, cannot
        // stack with the new one.
        diceTable.clearActions();
        diceImage.setVisible(true);
        diceSlotsTable.setVisible(true);
        showBetPanel();
        taiButton.setTouchable(Touchable.disabled);
        xiuButton.setTouchable(Touchable.disabled);
        resultDice.setVisible(false);
        diceShadow.setVisible(true);
        // Uses the same parsing rule as applyResult: dots are removed, then the smaller total is
        // written to both labels.
        long taiBet = Long.parseLong(taiTotalLabel.getText().toString().replace(".", ""));
        long xiuBet = Long.parseLong(xiuTotalLabel.getText().toString().replace(".", ""));
        if (taiBet <= xiuBet) {
            xiuBet = taiBet;
        }

        String formattedValue = "" + xiuBet;
        taiTotalLabel.setText(formattedValue);
        xiuTotalLabel.setText(formattedValue);
        diceTable.addAction(
            Actions.delay(1.0F, 
            Actions.run(new HideOverlayTask(this))));
        // Each cycle moves up 10 and back down 10 over 0.1 seconds, so the net offset is zero. The
        // loop runs until diceTable's actions are cleared.
        diceTable.addAction(
            Actions.delay(2.0F, 
            Actions.forever(
            Actions.sequence(Actions.moveBy(0.0F, 10.0F, 0.05F),
                Actions.sequence(Actions.moveBy(0.0F, -10.0F, 0.05F))))));
        diceTable.addAction(
            Actions.delay(3.0F,
            Actions.run(new ResultAnimationTask(this, result))));
        // A play is counted only if a bet increment arrived since the last resetUi.
        if (betChanged) {
            incrementCounter();
        }

    }

    /**
     * Increments the play count on the session's currency record, starting at 1 when the count is
     * null. Does nothing when the profile has no currency record.
     */
    private void incrementCounter() {
        PlayerSession local = locator.get(PlayerSession.class);
        if (local.get(PlayerProfile.class).getCurrencyRecord() != null) {
            CurrencyRecord  profile = local.get(PlayerProfile.class).getCurrencyRecord();
            if (profile.getPlayCount() != null) {
                int count = profile.getPlayCount();
                profile.setPlayCount(count + 1);
            } else {
                profile.setPlayCount(1);
            }

            // Writes the record and profile back through setCurrencyRecord and put rather than
            // relying on the in-place change alone.
            PlayerProfile bean = local.get(PlayerProfile.class);
            bean.setCurrencyRecord(profile);
            local.put(PlayerProfile.class, bean);
        }

    }

    // Each die is packed into three bits of the value
    public static int[] splitDice(int value) {
        // Bits 0-2, 3-5 and 6-8 hold the first, second and third die. For example, 209 is 1 + 2*8
        // + 3*64, giving 1, 2 and 3. Higher bits are ignored, and each die can range from 0 to 7.
        int first = value & 7;
        int second = (value & 56) >> 3;
        int third = (value & 448) >> 6;
        return new int[]{first, second, third};
    }

    /**
     * Sends leaveTx through OutboundCommands before removing the panel from its parent; it always
     * reports true.
     */
    public boolean close() {
        controller.leaveTx();
        remove();
        return true;
    }

    /**
     * Runs the normal hit test first, so the result reflects the current order, then moves these
     * actors to the front. Because scene2d hit-tests on touch and pointer events, the draw order
     * is re-applied on each such event.
     */
    @Override
    public Actor hit(
        float x,
        float y,
        boolean touchable) {
        Actor result = super.hit(x, y, touchable);
        this.settingsIcon.toFront();
        toolbar.toFront();
        sessionIdLabel.toFront();
        diceTable.toFront();
        resultDice.toFront();
        chipPile.toFront();
        diceSlotsTable.toFront();
        resultPanel.toFront();
        resultBox.toFront();
        return result;
    }

    /**
     * Advances only the actors listed here. super.act is not called, so actions on this table
     * itself and on children that are not listed, such as mainWindow, are not run by this method.
     * It assumes show has run, since chipPile, resultDice and mainWindow are used without null
     * checks.
     */
    @Override
    public void act(float delta) {
        if (diceTable != null) {
            diceTable.act(delta);
            diceImage.act(delta);
        }

        if (taiButton != null) {
            taiButton.act(delta);
        }

        if (xiuButton != null) {
            xiuButton.act(delta);
        }

        if (leftIndicator != null) {
            leftIndicator.act(delta);
        }

        if (rightIndicator != null) {
            rightIndicator.act(delta);
        }

        chipPile.act(delta);
        resultDice.act(delta);
        // With under 10 seconds remaining the timer shifts right; for example, with aspect ratio
        // 1.5 its x is (720-182)/2 = 269 instead of (720-220)/2 = 250.
        if (resultDice.getRemaining() < 10.0F) {
            resultDice.setPosition(
                    (screenMetrics.getAspectRatio() * 480.0F - 182.0F) / 2.0F,
                    (mainWindow.getY() + mainWindow.getHeight() - resultDice.getHeight()) / 2.0F + 72.0F);
        } else {
            resultDice.setPosition(
                    (screenMetrics.getAspectRatio() * 480.0F - 220.0F) / 2.0F,
                    (mainWindow.getY() + mainWindow.getHeight() - resultDice.getHeight()) / 2.0F + 72.0F);
        }

        if (pointsBadge != null) {
            pointsBadge.toFront();
        }

        // Each label is parsed after removing '.' and written back formatted, so raw numbers set
        // by the apply methods appear formatted within a frame. The text must parse as a long once
        // the dots are removed, or parseLong throws.
        if (taiTotalLabel != null) {
            taiTotalLabel.setText(
                    locator.get(MoneyFormatter.class).format(
                        Long.parseLong(taiTotalLabel.getText().toString().replace(".", ""))));
        }

        if (xiuTotalLabel != null) {
            xiuTotalLabel.setText(
                    locator.get(MoneyFormatter.class).format(
                        Long.parseLong(xiuTotalLabel.getText().toString().replace(".", ""))));
        }

        if (taiBetLabel != null) {
            taiBetLabel.setText(
                    locator.get(MoneyFormatter.class).format(
                        Long.parseLong(taiBetLabel.getText().toString().replace(".", ""))));
        }

        if (xiuBetLabel != null) {
            xiuBetLabel.setText(
                    locator.get(MoneyFormatter.class).format(
                        Long.parseLong(xiuBetLabel.getText().toString().replace(".", ""))));
        }

        // The shadow tracks the timer's position, 10 to its right, on each frame.
        if (diceShadow != null) {
            diceShadow.setPosition(resultDice.getX() + 10.0F, resultDice.getY());
            diceShadow.toFront();
        }

        // chipPile is brought to the front last so its bubbles draw over the other children.
        chipPile.toFront();
    }
}
