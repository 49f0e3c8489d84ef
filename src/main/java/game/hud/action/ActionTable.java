/*
 * Drives the HUD of the player's own seat, which it places at ClockPosition.Clock_6. Two small
 * tables beside the seat hold whichever action buttons the current phase needs, and the bet slider
 * panel can take the place of the left table. The phase methods (dealCards and beginRound,
 * showActions, startTurn, endTurn, endRound, reset2) clear and refill leftTable and rightTable, so
 * each call overwrites what the one before it added. Clicks on the buttons go through this
 * package's listener classes, which read controller2, leftTable, rightTable and resultPanelHost
 * directly and so need those fields to stay package-visible.
 */
package game.hud.action;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import game.app.EngineHolder;
import game.app.core.event.EventBus;
import game.app.bacay.control.GameController;
import game.core.graphics.card.CardActorFactory;
import game.bacay.clock.ClockPosition;
import game.bacay.model.ChuongMode;
import game.bacay.ui.AnimatedTable;
import game.bacay.ui.BetSliderPanel;
import game.bacay.ui.CardRowBase;
import game.bacay.ui.CoinPayout;
import game.client.bacay.view.MoneyBadge;
import game.bacay.ui.PickCardRow;
import game.client.bacay.view.EmojiBadge;
import game.client.bacay.view.ScoreBadge;
import game.result.ui.ActionButton;
import game.result.ui.FloatingTextLayer;
import game.result.ui.FrameAnimationActor;
import game.result.ui.MessageBubble;
import game.result.ui.ResultPanelHost;
import game.app.core.cards.Card;
import game.screen.state.ScreenMetrics;

import java.util.List;

public class ActionTable extends ClockWidget {

    /**
     * Shared bet panel: it is attached to the stage while open and detached by hideMenu, and
     * whether it is attached (getStage() != null) decides leftTable's visibility in setBetEnabled.
     */
    private final BetSliderPanel betSlider;
    private final Button dealButton;
    private final Button menuButton;

    private final Button foldButton;
    private final Button raiseButton;
    private final Button confirmButton;
    private final Image icon;

    /**
     * Set to null on each deal and in reset2.
     */
    private List<Integer> selectedIndexes;
    /**
     * Set true by startTurn or setTurnActive, and false by endTurn and showHelpers.
     */
    private boolean turnActive = false;
    /**
     * Assigned only in reset2, which sets it false; isLocked reports it.
     */
    private boolean waiting= false;
    private PickCardRow pickRow;
    /**
     * Package-private so the click listeners can clear these tables or hide them.
     */
    final Table leftTable;
    final Table rightTable;
    final GameController controller2;
    final ResultPanelHost resultPanelHost;

    /**
     * Set false by showActions and true by hideHelpers.
     */
    private boolean passed=false;

    /**
     * Set true by dealCards and beginRound, and false by reset2; isDealt reports it.
     */
    private boolean dealt;

    public ActionTable(ScreenMetrics screenMetrics, ActionButton seat, MessageBubble message, FrameAnimationActor timer, AnimatedTable cardPile,
                       FloatingTextLayer waiting, CoinPayout coinPayout, CardRowBase cardRow,
                       CardActorFactory cardActorFactory, MoneyBadge currencyBadge,
                       ScoreBadge scoreBadge, EmojiBadge placeholder,
                       ResultPanelHost resultPanelHost,
                       GameController controller,
                       Drawable card, Drawable cardSmall,
                       Drawable logo,
                       BetSliderPanel menu,
                       Button deal, Button hudButton, Button foldButton, Button raiseButton,
                       Button confirmButton, Button button, EventBus eventBus) {
        super(screenMetrics,
                ClockPosition.Clock_6, seat,
                message, timer, cardPile,
                waiting, coinPayout, cardRow,
                cardActorFactory, currencyBadge,
                scoreBadge, placeholder,
                button,
                card, cardSmall, eventBus);

        controller2 = controller;

        this.resultPanelHost = resultPanelHost;

        // Bet panel
        this.betSlider = menu;

        this.dealButton = deal;
        this.menuButton = hudButton;
        this.foldButton = foldButton;
        this.raiseButton = raiseButton;
        this.confirmButton = confirmButton;
        // cardRow must really be a PickCardRow, or construction fails with ClassCastException.
        this.pickRow = (PickCardRow) cardRow;

        cardPile.setScale(1f);

        // Deal button: reset controller and clear the left table
        this.dealButton.addListener(new ResetClickListener(this));

        // Menu: open side menu at seat
        this.menuButton.addListener(new MenuClickListener(this, menu));

        // Seat toggles result panel
        this.owner.addListener(new ToggleClickListener(this));

        // Menu actions
        this.foldButton.addListener(new PrimaryActionListener(this));
        this.raiseButton.addListener(new SecondaryActionListener(this));
        this.confirmButton.addListener(new TertiaryActionListener(this));

        this.icon = new Image(logo);
        icon.setTouchable(Touchable.disabled);
        icon.setVisible(false);


        // Left helper table, placed to the right of the seat
        leftTable = new Table();
        // Width scales with the aspect ratio: a ratio of 1.5 gives 150 by 100.
        leftTable.setSize(100 * screenMetrics.getAspectRatio(), 100);
        // Positions are computed once from the seat's position at construction: with the seat at x
        // 40 and width 100, leftTable sits at x 200 and rightTable at x 260, and moving the seat
        // later does not move them.
        leftTable.setPosition(this.owner.getX() + this.owner.getWidth() + 60, 5);

        rightTable = new Table();
        rightTable.setSize(100 * screenMetrics.getAspectRatio(), 100);
        rightTable.setPosition(this.owner.getX() + this.owner.getWidth() + 120 , 5);

        // The logo image is added hidden and ignores touches.
        addActor(icon);
        addActor(leftTable);
        addActor(rightTable);

    }

    // --- local helpers ------------------------------------------

    public void setTurnActive(boolean active) {
        this.turnActive = active;
    }


    // --- SeatView implementation --------------------------------

    @Override
    public void dealCards(List<Card> cards) {
        // Closes the slider and shows the left table before anything else, whether or not this
        // seat is seated.
        hideMenu();
        showLeftTable();
        selectedIndexes = null;

        // Only react if we are seated
             if (hasRecord()) {
            // When seated, the hand must hold exactly three cards, otherwise
            // IllegalArgumentException is thrown before any state changes.
            if (cards.size() != 3) throw new IllegalArgumentException("dealCards must == 3");
            super.dealCards(cards);
            dealt = true;
            beginRound(cards);
            pickRow.setCardList(cards);
        }
        // In every case the right table is emptied, and beginRound leaves only the deal button in
        // the left table.
        rightTable.clear();
        beginRound(cards);
    }

    @Override
    public void updateCard(int index, ChuongMode mode) {
        super.updateCard(index, mode);
    }

    /**
     * Marks the seat dealt, dismisses the slider and puts dealButton alone in leftTable at 120 by
     * 51, pushed to the bottom-right corner by expand().right().bottom().
     */
    public void beginRound(List<Card> passedList) {
        dealt = true;
        betSlider.dismiss();
        leftTable.clear();
       leftTable.add(dealButton).width(120).height(51).expand().right().bottom();
    }

    @Override
    public void endRound(List<Card> passedList) {
        super.endRound(passedList);
       hideMenu();
        leftTable.clear();
        rightTable.clear();
    }

    @Override
    public void showWinningCard(List<Card> winningCards) {
        // Only the first card is shown, so an empty list throws IndexOutOfBoundsException, and the
        // actor must already be on a stage.
        Actor cardActor = factory.createCardActor(winningCards.get(0));
        Stage stage = getStage();
        // Centres the card on the stage: a 1280 by 720 stage and a 100 by 140 card give (590,
        // 290).
        cardActor.setPosition((stage.getWidth() - cardActor.getWidth()) / 2f,
                (stage.getHeight() - cardActor.getHeight()) / 2f);
        pickRow.placeCard(cardActor);
        leftTable.clear();
        rightTable.clear();
    }

    public void openMenu(List<Integer> options, boolean fold) {
        // When getHint() is false, the slider opens for the player's own bet; when it is true,
        // both tables are simply emptied.
        if(!getHint()) {
            leftTable.setVisible(false);
            betSlider.attachTo(getStage(), this);
            betSlider.setSideBetSeat(null);
            // Right-aligns the slider to the engine's stage: a stage 1280 wide and a slider 400
            // wide give x 880, with y at -10.
            betSlider.setPosition(EngineHolder.getEngine().get(Stage.class).getWidth() - betSlider.getWidth()  , -10);
            betSlider.setBetOptions(options);

            rightTable.clear();

        }else{

            leftTable.clear();
            rightTable.clear();
        }



    }

    public void showLeftTable() {
        leftTable.setVisible(true);
    }

    public void openMenuAtSeat(List<Integer> options, int chang) {
        leftTable.setVisible(false);
        // Placed 160 units left of the seat; the slider's bet goes to seat chang as a side bet.
        betSlider.setPosition(this.owner.getX() - 160, 5);
        betSlider.attachTo(getStage(), this);
        betSlider.setBetOptions(options);
        betSlider.setSideBetSeat(chang);
        rightTable.clear();

    }

    public void hideMenu() {
        // Detaches the slider from its parent, so repeated calls are harmless once it is gone.
        betSlider.remove();
    }

    // --- Query helpers ------------------------------------------

    public boolean isDealt() {
        return dealt;
    }

    public boolean isLocked() {
        return waiting;
    }

    @Override
    public void reset2() {
        super.reset2();
        waiting = false;
        dealt = false;
        selectedIndexes = null;
        hideMenu();
    }

    @Override
    public void showHelpers() {
        // Clears both tables and ends turnActive without adding any buttons.
        rightTable.clear();
        turnActive = false;
        leftTable.clear();
    }

    @Override
    public void showActions() {
        rightTable.clear();
        passed = false;
        leftTable.clear();
        clearLeftTable();
        // confirmButton is left alone in the right table, and TertiaryActionListener clears it on
        // click.
        rightTable.add(confirmButton).width(120).height(51).expand().right().bottom();
    }

    @Override
    public void startTurn() {
        // Shows the turn anchor above its siblings and marks the seat selected.
        anchor.setVisible(true);
        anchor.toFront();
        turnActive = true;
        owner.setSelected(turnActive);
        // A single leftover button in the right table, such as confirm or ready, is removed along
        // with the left table; with zero or two or more children both tables are kept.
        if(rightTable.getChildren().size == 1) {
            leftTable.clear();
            rightTable.clear();
        }
    }

    @Override
    public void hideHelpers() {
        passed = true;
        if (rightTable.getChildren().size == 1) {
            leftTable.clear();
            rightTable.clear();
        }
    }

    /**
     * Waiting room: "Sẵn sàng" alone in the right table.
     */
    public void showReadyButton() {
        rightTable.clear();
        rightTable.add(foldButton).width(120).height(51).expand().right().bottom();
    }

    /**
     * A ready player who is not the host can take it back with "Bỏ Sẵn sàng".
     */
    public void showUnreadyButton() {
        rightTable.clear();
        rightTable.add(raiseButton).width(120).height(51).expand().right().bottom();
    }

    /**
     * While betting is open "Cược" in the left table reopens the bet slider; while the slider is
     * open the table stays hidden until the slider closes.
     */
    public void setBetEnabled(boolean enabled) {
        leftTable.clear();
        // When disabled, the table is only emptied and its visibility is left as it was.
        if (enabled) {
            leftTable.add(menuButton).width(120).height(51).expand().right().bottom();
            leftTable.setVisible(betSlider.getStage() == null);
        }
    }

    /**
     * The own seat offers side bets through the other seats' buttons, so its own stays hidden.
     */
    @Override
    public void showSideBetButton() {
    }

    public void clearRightTable() {
        rightTable.clear();
    }

    public void clearLeftTable() {
        leftTable.clear();
    }

    public void disableTouch(){
        // Controls whether the seat actor receives the clicks that ToggleClickListener handles.
        this.owner.setTouchable(Touchable.disabled);
    }

    public void enableTouch(){
        this.owner.setTouchable(Touchable.enabled);
    }

    @Override
    public void endTurn() {
        // Undoes startTurn: deselects the seat, hides the anchor and empties both tables.
        owner.setSelected(false);
        anchor.setVisible(false);
        leftTable.clear();
        rightTable.clear();
        turnActive = false;
    }

    @Override
    public void pause() {

    }

    @Override
    public void setScore(int chang, int amount) {

    }

    @Override
    public void setActive(int i, boolean sel) {

    }


}
