/*
 * Lays out one seat and its widgets on the screen and plays the card and action animations for
 * that seat. The constructor positions the owner actor, card row, score indicator, chip badge,
 * anchor and three action animations according to the ClockType. It then adds them to this group
 * in a fixed order, which sets their drawing order. The SeatPanel callbacks then toggle those
 * widgets: dealCards flies blank cards into the row, showCardValues replaces them with faces and a
 * score, and the card callbacks show the score indicator with at most one action animation.
 * ActionPanel overrides the callbacks that are empty here.
 */
package game.table.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import game.screen.state.ScreenMetrics;
import game.core.graphics.card.CardActor;
import game.core.graphics.card.CardActorFactory;
import game.app.core.cards.Card;
import game.result.ui.ActionButton;
import game.result.ui.ActionHandler;
import game.result.ui.Alignment;
import game.result.ui.FloatingTextLayer;
import game.result.ui.FrameAnimationActor;
import game.result.ui.HighlightActor;
import game.result.ui.MessageBubble;
import game.a.g.player.ClockType;
import game.a.g.ui.AltFrameAnimation;
import game.a.g.ui.CardRow;
import game.a.g.ui.ChipCountWidget;
import game.a.g.ui.ChipStackGroup;
import game.a.g.ui.FrameAnimation;
import game.a.g.ui.ItemTypeTable;
import game.a.g.ui.ScoreWidget;

import java.util.ArrayList;
import java.util.List;

public class TableView extends SeatPanel {
    private final ScoreWidget indicator;
    private final CardRow boardView;
    protected final CardActorFactory cardFactory;
    private final ChipCountWidget marker;
    /**
     * Set by consumesBack and cleared by onTurnEnd.
     */
    boolean waiting;
    /**
     * hitPending, doublePending and splitPending are set by onHitCard, onDoubleCard and
     * onSplitCard respectively.
     */
    boolean hitPending;
    boolean doublePending;
    boolean splitPending;
    private final ChipStackGroup flipper;
    private ClockType clockPosition2;
    private final ItemTypeTable scoreLabel;
    private FrameAnimation arrowLayer;
    private AltFrameAnimation clockOverlay;
    private AltFrameAnimation sidebar;

    public TableView(ScreenMetrics stage, ClockType clockPosition,
                     ActionButton playerCard, MessageBubble effectLayer, FrameAnimationActor backdrop,
                     AltFrameAnimation arc, AltFrameAnimation glowBack, FrameAnimation actionFor, ItemTypeTable scorePanel,
                     FloatingTextLayer textLayer, ChipStackGroup chips, CardRow cardView, CardActorFactory cardFactory,
                     ScoreWidget indicator, ChipCountWidget badge, ActionHandler infoPanel, HighlightActor overlay) {
        super(stage, playerCard, effectLayer, backdrop, scorePanel, textLayer, infoPanel, clockPosition, overlay);
        this.clockPosition2 = clockPosition;
        this.flipper = chips;
        this.boardView = cardView;
        this.cardFactory = cardFactory;
        this.indicator = indicator;
        this.marker = badge;
        // scoreLabel is the same ItemTypeTable the superclass holds as scorePanel, so revealCards
        // and this class show and hide a single widget.
        this.scoreLabel = scorePanel;
        this.clockOverlay = arc;
        this.arrowLayer = actionFor;
        this.sidebar = glowBack;
        this.indicator.setVisible(false);
        this.marker.setVisible(false);

        // The virtual screen is 480 high, with width taken from the aspect ratio. For example,
        // 16/9 gives 853.3, and a 100 by 120 owner then gives centeredX 376.7, centeredY 180 and
        // bottomMargin 345, which puts the seat's top edge 15 units under the screen top.
        float screenWidth = stage.getAspectRatio() * 480;
        float ownerW = owner.getWidth();
        float ownerH = owner.getHeight();
        float centeredX = (screenWidth - ownerW) / 2f;
        float centeredY = (480f - ownerH) / 2f;
        float bottomMargin = 480f - ownerH - 15f;

        // lay out the seat and its widgets for the seat's clock position
        switch (clockPosition) {
            // Top row, one seat width plus 10 to the left of centre (266.7 in the example), with
            // the indicator, badge, anchor and animations hanging below the seat.
            case Clock_10 -> {
                float x = centeredX - owner.getWidth() - 10;
                owner.setPosition(x, bottomMargin);
                panel.setAlignment(Alignment.TOP_CENTER);
                panel.setAnchor(playerCard.getX() + playerCard.getWidth() / 2f, playerCard.getY() + 8f);
                boardView.setPosition(owner.getX() - 40f + (owner.getWidth() - 22f) / 2f, owner.getY() + 34f);
                boardView.setOffset(30f, -114f);
                this.indicator.setPosition(owner.getX(), owner.getY() - indicator.getHeight() - 20f);
                badge.setPosition(indicator.getX() + 10f, indicator.getY() - badge.getHeight() - 1f);
                anchor.setPosition(owner.getX(), owner.getY() - 25);
                clockOverlay.setPosition(owner.getX() + 10, owner.getY() - 28);
                glowBack.setPosition(owner.getX() + 10, owner.getY() - 28);
                actionFor.setPosition(owner.getX() + 10, owner.getY() - 28);
            }
            // Mirror of Clock_10 on the right of centre (486.7 in the example), with identical
            // widget offsets.
            case Clock_2 -> {
                float x = centeredX + owner.getWidth() + 10;
                owner.setPosition(x, bottomMargin);
                panel.setAlignment(Alignment.TOP_CENTER);
                panel.setAnchor(playerCard.getX() + playerCard.getWidth() / 2f, playerCard.getY() + 8f);
                boardView.setPosition(owner.getX() - 40f + (owner.getWidth() - 22f) / 2f, owner.getY() + 34f);
                boardView.setOffset(30f, -114f);
                this.indicator.setPosition(owner.getX(), owner.getY() - indicator.getHeight() - 20f);
                badge.setPosition(indicator.getX() + 10f, indicator.getY() - badge.getHeight() - 1f);
                anchor.setPosition(owner.getX(), owner.getY() - 25);
                clockOverlay.setPosition(owner.getX() + 10, owner.getY() - 28);
                glowBack.setPosition(owner.getX() + 10, owner.getY() - 28);
                actionFor.setPosition(owner.getX() + 10, owner.getY() - 28);
            }
            // Right edge with a 5-unit margin (748.3 in the example), vertically centred, with the
            // widgets to the seat's left. effects is placed here because the later effects
            // repositioning skips Clock_3.
            case Clock_3 -> {
                owner.setPosition(screenWidth - owner.getWidth() - 5f, centeredY);
                panel.setAlignment(Alignment.TOP_RIGHT);
                panel.setAnchor(playerCard.getX() + playerCard.getWidth() / 2f, playerCard.getY() + 8f);
                boardView.setPosition(owner.getX() - 42f + (owner.getWidth() - 22f) / 2f, owner.getY() + 34f);
                boardView.setOffset(-20f, -10f);
                this.indicator.setPosition(owner.getX() - owner.getWidth() - 15f, owner.getY() + (owner.getHeight() - indicator.getHeight()) / 2f);
                badge.setPosition(indicator.getX() + 10f, indicator.getY() - badge.getHeight() - 1f);
                effects.setPosition(owner.getX() - effects.getWidth() - 40f, owner.getY());
                anchor.setPosition(owner.getX() - owner.getWidth() - 20, owner.getY() + 40);
                clockOverlay.setPosition(owner.getX() - owner.getWidth() - 10, owner.getY() + 5);
                glowBack.setPosition(owner.getX() - owner.getWidth() - 10, owner.getY() + 5);
                actionFor.setPosition(owner.getX() - owner.getWidth() - 10, owner.getY() + 5);
            }
            // Bottom centre, 25 above the bottom edge; the widgets stack above the seat, and the
            // animations start at its top-right corner.
            case Clock_6 -> {
                owner.setPosition(centeredX, 25);
                panel.setAlignment(Alignment.BOTTOM_CENTER);
                panel.setAnchor(playerCard.getX() + playerCard.getWidth() + 30, playerCard.getY() + playerCard.getHeight() + 8);
                boardView.setPosition(owner.getX() - 30f + (owner.getWidth() - 44f) / 2f, owner.getY() + 25f);
                boardView.setOffset(12f, 90f);
                this.indicator.setPosition(owner.getX(), owner.getY() + owner.getHeight() + 10f);
                badge.setPosition(indicator.getX() + 10f, indicator.getY() + badge.getHeight() + 1f);
                anchor.setPosition(owner.getX() + 20, owner.getY() + owner.getHeight() + 10);
                actionFor.setPosition(owner.getX() + owner.getWidth(), owner.getY() + owner.getHeight() + 5);
                clockOverlay.setPosition(owner.getX() + owner.getWidth(), owner.getY() + owner.getHeight() + 5);
                glowBack.setPosition(owner.getX() + owner.getWidth(), owner.getY() + owner.getHeight() + 5);
            }
            // Left edge at x 5, vertically centred, with the widgets to the seat's right.
            case Clock_9 -> {
                owner.setPosition(5f, centeredY);
                panel.setAlignment(Alignment.TOP_LEFT);
                panel.setAnchor(playerCard.getX() + playerCard.getWidth() / 2f, playerCard.getY() + 8f);
                boardView.setPosition(owner.getX() - 34f + (owner.getWidth() - 22f) / 2f, owner.getY() + 34f);
                boardView.setOffset(45f, -10f);
                this.indicator.setPosition(owner.getX() + owner.getWidth() + 20f, owner.getY() + (owner.getHeight() - indicator.getHeight()) / 2f);
                badge.setPosition(indicator.getX() + 10f, indicator.getY() - badge.getHeight() - 1f);
                anchor.setPosition(owner.getX() + 60, owner.getY() + 40);
                clockOverlay.setPosition(owner.getX() + owner.getWidth() + 10, owner.getY() + 5);
                glowBack.setPosition(owner.getX() + owner.getWidth() + 10, owner.getY() + 5);
                actionFor.setPosition(owner.getX() + owner.getWidth() + 10, owner.getY() + 5);
            }
            // Other clock positions skip this layout; only effects and the score label get the
            // placement after the switch.
            default -> {
            }
        }

        // Actors added later draw on top, so the card row sits under the seat until
        // boardView.toFront below.
        addActor(boardView);
        addActor(owner);
        addActor(this.scoreLabel);
        this.scoreLabel.setVisible(false);
        addActor(this.indicator);
        addActor(this.marker);
        addActor(effects);
        addActor(panel);
        addActor(anchor);
        addActor(arrowLayer);
        addActor(sidebar);
        addActor(clockOverlay);
        overlay.setVisible(false);
        overlay.toBack();
        playerCard.toFront();
        addActor(overlay);
        // Disabled so touches pass through to the actors beneath the overlay instead of being
        // taken by it.
        overlay.setTouchable(Touchable.disabled);
        infoPanel.setVisible(false);
        addActor(infoPanel);
        hideIndicators();
        backdrop.setVisible(true);
        // Raises the card row above the seat and the widgets added before it; effects and
        // scoreLabel are raised above it at the end.
        boardView.toFront();
        if (clockPosition != ClockType.Clock_3) effects.setPosition(owner.getX(), owner.getY());
        // This offset of 10 right of the board stays only for Clock_3; every other position
        // overwrites it with 5 left of the board.
        this.scoreLabel.setPosition(boardView.getX() + 10, boardView.getY() - 10f);
        if (clockPosition != ClockType.Clock_3) {
            effects.setPosition(owner.getX(), owner.getY());
            this.scoreLabel.setPosition(boardView.getX() - 5f, boardView.getY() - 10f);
        }
        effects.toFront();
        scoreLabel.toFront();
    }

    @Override
    public void dealCards(List<Card> cards) {
        // Nothing is animated without a record. This actor must already be on a stage, because
        // getStage() is dereferenced.
        if (hasRecord()) {
            Stage stage = getStage();
            Actor card1 = cardFactory.createActor();
            Actor card2 = cardFactory.createActor();
            Actor card3 = cardFactory.createActor();
            // Centres a card on the stage: an 800 by 480 stage and a 60 by 90 card give 370, 195.
            // All three cards start stacked there, and animateToSlots moves them into the row.
            float cardW = (stage.getWidth() - card1.getWidth()) / 2;
            float cardH = (stage.getHeight() - card1.getHeight()) / 2;
            card1.setPosition(cardW, cardH);
            card2.setPosition(cardW, cardH);
            card3.setPosition(cardW, cardH);
            stage.addActor(card1);
            stage.addActor(card2);
            stage.addActor(card3);
            card1.toFront();
            boardView.animateToSlots(card1, card2, card3);
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }

    @Override
    public void getHint() {
        // Clears the round's cards: the score indicator and label are hidden, and the card row is
        // emptied and reset. ActionPanel adds its own flag reset on top.
        indicator.setVisible(false);
        boardView.clear();
        scoreLabel.setVisible(false);
        boardView.reset();
    }

    @Override
    public void consumesBack() {
        // Marks this seat's turn by selecting the owner, showing the anchor on top and setting
        // waiting; onTurnEnd reverses all three.
        owner.setSelected(true);
        anchor.setVisible(true);
        anchor.toFront();
        waiting = true;
    }

    /**
     * Empty for plain seats; ActionPanel overrides this, onPlayerDone, onEndRound and onResult to
     * rebuild its button bar.
     */
    @Override
    public void showBetButtons(boolean visible) {

    }

    public void onPlayerDone() {

    }

    public void onEndRound() {

    }

    @Override
    public void onResult() {

    }

    @Override
    public void reset() {
        // super.reset hides the score panel, info panel and overlay; the anchor and action
        // animations are hidden here.
        super.reset();
        hideIndicators();
    }

    @Override
    public void onTurnEnd() {
        owner.setSelected(false);
        anchor.setVisible(false);
        waiting = false;
    }

    @Override
    public void onHitCard(int score) {
        // hide elements
        hideIndicators();
        // Hiding first leaves arrowLayer as the only visible action animation. The score goes to
        // the indicator and also to addChips for this owner.
        hitPending = true;
        indicator.setVisible(true);
        indicator.setScore(score);
        arrowLayer.setVisible(true);
        flipper.addChips(owner, score);
    }

    @Override
    public void onDoubleCard(int score) {
        // Same sequence as onHitCard, with sidebar as the animation.
        hideIndicators();
        doublePending = true;
        indicator.setVisible(true);
        indicator.setScore(score);
        sidebar.setVisible(true);
        flipper.addChips(owner, score);
    }

    @Override
    public void onSplitCard(int score) {
        // Like onHitCard with clockOverlay, except that no chips are added.
        hideIndicators();
        splitPending = true;
        indicator.setVisible(true);
        indicator.setScore(score);
        clockOverlay.setVisible(true);
    }

    @Override
    public void onCardDealt(int score) {
        // Shows the score and chips without an action animation or pending flag.
        hideIndicators();
        indicator.setVisible(true);
        indicator.setScore(score);
        flipper.addChips(owner, score);
    }

    private void hideIndicators() {
        // The score indicator is not hidden here; getHint hides it.
        anchor.setVisible(false);
        clockOverlay.setVisible(false);
        sidebar.setVisible(false);
        arrowLayer.setVisible(false);
    }

    @Override
    public void showCardValues(List<Card> cards) {
        // Unlike revealCards, a null list or a size other than three returns silently and shows
        // nothing.
        if (cards == null || cards.size() != 3) return;
        scoreLabel.setVisible(true);
        List<CardActor> cardActors = new ArrayList<>();
        for (Card card : cards) {
            // One face actor is built per card, in list order, and the row receives them through
            // showCards.
            CardActor actor = cardFactory.createCardActor(card);
            cardActors.add(actor);
        }
        boardView.showCards(cardActors);
        // The score panel is filled last, from the same cards.
        revealCards(cards);
    }
}
