/*
 * Drives the seat placed at the Clock_6 position and adds a button bar and a chip tray dialog on
 * top of TableView's seat drawing. Round callbacks from SeatPanel either clear buttonBar or
 * rebuild it with a new set of buttons. Click listeners on those buttons send commands through the
 * GameActions controller. The listeners reach buttonBar, controller and animator through
 * package-private fields, so those fields must stay visible inside game.table.ui.
 */
package game.table.ui;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import game.ui.dialog.ToastDialog;
import game.screen.state.ScreenMetrics;
import game.core.graphics.card.CardActorFactory;
import game.app.core.cards.Card;
import game.result.ui.ActionButton;
import game.result.ui.ActionHandler;
import game.result.ui.FloatingTextLayer;
import game.result.ui.FrameAnimationActor;
import game.result.ui.HighlightActor;
import game.result.ui.MessageBubble;
import game.result.ui.ResultPanelHost;
import game.a.g.commands.GameActions;
import game.a.g.player.ClockType;
import game.a.g.ui.AnimatedCardRow;
import game.a.g.ui.AltFrameAnimation;
import game.a.g.ui.CardRow;
import game.a.g.ui.ChipCountWidget;
import game.a.g.ui.ChipStackGroup;
import game.a.g.ui.FrameAnimation;
import game.a.g.ui.ItemTypeTable;
import game.a.g.ui.ScoreWidget;
import game.a.g.ui.SliderDialog;

import java.util.List;

public class ActionPanel extends TableView {
    private final Button insuranceButton;

    private final ToastDialog chipManager;

    private final SliderDialog chipTray;
    private final Button splitButton;
    private final Button surrenderButton;
    /**
     * Package-private so the click listeners can hide or clear it; the layout methods empty it and
     * refill it with one row of buttons.
     */
    final Table buttonBar;
    final GameActions controller;
    final ResultPanelHost animator;
    private boolean dealt;
    private final Button hitButton;
    private boolean doubled = false;
    private final Button standButton;
    private final Button doubleButton;
    private final AnimatedCardRow pointerLayer;
    private boolean betMode = false;
    private final float screenWidth;
    private boolean stood = false;

    public ActionPanel(ScreenMetrics stage, ActionButton playerCard, MessageBubble effectLayer, FrameAnimationActor backdrop,
                       AltFrameAnimation arc, AltFrameAnimation glowBack, FrameAnimation actionFor,
                       ItemTypeTable scorePanel, FloatingTextLayer textLayer, ChipStackGroup chips,
                       CardRow cardView, CardActorFactory cardFactory, ScoreWidget indicator,
                       ChipCountWidget badge, ResultPanelHost animator, GameActions controller,
                       Drawable trayBg, SliderDialog chipTray, Button hitButton, Button standButton,
                       Button doubleButton, Button splitButton, Button insuranceButton,
                       Button surrenderButton, ActionHandler infoPanel, ToastDialog chipManager,
                       HighlightActor overlay) {
        super(stage, ClockType.Clock_6, playerCard, effectLayer, backdrop, arc, glowBack, actionFor, scorePanel, textLayer, chips, cardView, cardFactory, indicator, badge, infoPanel, overlay);
        this.controller = controller;
        this.animator = animator;
        this.chipTray = chipTray;
        this.hitButton = hitButton;
        this.standButton = standButton;
        this.doubleButton = doubleButton;
        this.splitButton = splitButton;
        this.insuranceButton = insuranceButton;
        this.surrenderButton = surrenderButton;
        this.chipManager = chipManager;
        // Same object as cardView; a cardView that is not an AnimatedCardRow makes this
        // constructor throw ClassCastException.
        this.pointerLayer = (AnimatedCardRow) cardView;
        this.splitButton.setPosition(75f, 2f);
        this.splitButton.setPosition(75f, 2f);
        this.surrenderButton.setPosition(75f, 2f);

        // Listener wiring: hit opens the chip tray, stand calls controller.call(), double calls
        // controller.fold(), and a click on the seat owner toggles the animator. Split, insurance
        // and surrender send ready, unready and continue.
        hitButton.addListener(new DismissListener(this, chipTray));
        this.standButton.addListener(new HitListener(this));
        this.doubleButton.addListener(new StandListener(this));
        owner.addListener(new ToggleListener(this));

        this.splitButton.addListener(new SplitListener(this));
        this.insuranceButton.addListener(new InsuranceListener(this));
        this.surrenderButton.addListener(new SurrenderListener(this));
        // Virtual width for a fixed height of 480; an aspect ratio of 16/9 gives about 853.3.
        this.screenWidth = stage.getAspectRatio() * 480;

        buttonBar = new Table();
        // With screenWidth 853.3 the bar is about 546.7 wide and 55 high, starts 140 units left of
        // the player card and sits on the bottom edge.
        buttonBar.setSize(screenWidth / 2f + 120f, 55f);
        buttonBar.setPosition(playerCard.getX() - 140f, 0);
        chipTray.setPosition(screenWidth - chipTray.getWidth(), -10f);
        addActor(buttonBar);
    }

    public void setBetMode(boolean betMode) {
        this.betMode = betMode;
    }

    public void showButtonBar() {
        buttonBar.setVisible(true);
    }

    @Override
    public void dealCards(List<Card> cards) {
        // These two steps run whether or not hasRecord() holds, so the tray closes and the bar
        // reappears even when nothing is dealt.
        hideChipTray();
        buttonBar.setVisible(true);
        if (hasRecord()) {
            if (cards.size() != 3) throw new IllegalArgumentException("dealCards must == 3");
            // Order matters: revealCards fills the score panel first, then TableView.dealCards
            // flies three blank card actors in, then pointerLayer receives the real cards.
            revealCards(cards);
            dealt = true;
            super.dealCards(cards);
            pointerLayer.setCards(cards);
        }
    }

    @Override
    public void showBetButtons(boolean show) {
        showButtonBar();
        // Previous buttons are dropped. The new row has double on the left taking the slack
        // through expand, hit only when show is true, and stand on the right, each 120 by 46.
        buttonBar.clear();
        buttonBar.add(doubleButton).width(120f).height(46f).expand().left();
        if (show) {
            buttonBar.add(hitButton).width(120f).height(46f).padRight(3f);
        }
        buttonBar.add(standButton).width(120f).height(46f).right().padRight(3f);
    }

    public void placeChips(List<Integer> amounts) {
        chipTray.setValues(amounts);
    }

    public void hideChipTray() {
        // Detaches the tray actor from its parent; DismissListener shows it again on the next
        // click of the hit button.
        chipTray.remove();
    }

    @Override
    public void getHint() {
        // TableView.getHint clears the card row and score label first. The round flags are then
        // reset and the bar is shown with whatever buttons it still holds.
        super.getHint();
        doubled = false;
        dealt = false;
        showButtonBar();
        hideChipTray();
    }

    @Override
    public void onEndRound() {
        buttonBar.clear();
        betMode = false;
        buttonBar.setVisible(true);
        // Replaces the bar contents with the split button alone, anchored bottom-right; onTurnEnd
        // builds the same layout.
        buttonBar.add(splitButton).size(140, 46).expand().right().bottom().padTop(10).padRight(10f);
    }

    @Override
    public void onResult() {
        buttonBar.clear();
        stood = false;
        hideChipTray();
        buttonBar.setVisible(true);
        buttonBar.add(surrenderButton).size(140, 46).expand().right().bottom().padTop(10).padRight(10f);
    }

    @Override
    public void consumesBack() {
        anchor.setVisible(true);
        anchor.toFront();
        betMode = true;
        // betMode is true at this point, so ToggleListener next sees a selected owner.
        owner.setSelected(betMode);
        // One child means a single-button layout (split or surrender) is showing, and it gets
        // replaced. With the bet buttons present, insurance is appended to their row instead, so
        // three buttons become four.
        if (buttonBar.getChildren().size == 1) buttonBar.clear();
        buttonBar.setVisible(true);
        buttonBar.add(insuranceButton).size(140, 46).expand().right().bottom().padTop(10).padRight(10f);
    }

    @Override
    public void onPlayerDone() {
        stood = true;
        // Same rule as consumesBack: a lone button is removed and a multi-button row is kept.
        if (buttonBar.getChildren().size == 1) buttonBar.clear();
    }

    public void clearButtons() {
        buttonBar.clear();
    }

    public void disableTouch() {
        // An untouchable owner gets no hits, so ToggleListener receives no clicks until
        // enableTouch.
        owner.setTouchable(Touchable.disabled);
    }

    public void enableTouch() {
        owner.setTouchable(Touchable.enabled);
    }

    @Override
    public void onHitCard(int score) {
        super.onHitCard(score);
        // TableView shows the score indicator and animation first, and then the bar is emptied
        // until a later callback refills it.
        buttonBar.clear();
    }

    @Override
    public void onSplitCard(int score) {
        super.onSplitCard(score);
        buttonBar.clear();
    }

    @Override
    public void onDoubleCard(int score) {
        super.onDoubleCard(score);
        buttonBar.clear();
    }

    @Override
    public void onTurnEnd() {
        // Reverses consumesBack by deselecting the owner, hiding the anchor and clearing betMode,
        // then shows the split button as onEndRound does.
        owner.setSelected(false);
        anchor.setVisible(false);
        buttonBar.clear();
        betMode = false;
        buttonBar.setVisible(true);
        buttonBar.add(splitButton).size(140, 46).expand().right().bottom().padTop(10).padRight(10f);
    }
}
