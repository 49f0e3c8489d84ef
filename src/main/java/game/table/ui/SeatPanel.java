/*
 * Abstract base for a table seat that adds a score panel, an info panel and a highlight overlay to
 * the parent SeatPanel, and declares the round callbacks that TableView and ActionPanel implement.
 * revealCards turns a three-card hand into either a point total or a hand type on the score panel.
 * reset hides the three added widgets. The public overlay can be fitted around the owner actor
 * with showOverlayAt.
 */
package game.table.ui;

import game.screen.state.ScreenMetrics;
import game.app.core.cards.Card;
import game.result.ui.ActionButton;
import game.result.ui.ActionHandler;
import game.result.ui.FloatingTextLayer;
import game.result.ui.FrameAnimationActor;
import game.result.ui.HighlightActor;
import game.result.ui.MessageBubble;
import game.a.g.player.ClockType;
import game.table.scoring.CardOrderComparator;
import game.table.scoring.CardPointCalculator;
import game.table.scoring.HandClassifier;
import game.table.scoring.HandResult;
import game.table.scoring.HandType;
import game.table.scoring.RankComparator;
import game.table.scoring.SuitComparator;
import game.a.g.ui.ItemTypeTable;

import java.util.List;

public abstract class SeatPanel extends game.result.ui.SeatPanel {
    private final ItemTypeTable scorePanel;
    private final ClockType clockPosition;
    protected final ScreenMetrics stage;
    protected final ActionHandler infoPanel;
    public HighlightActor overlay;
    private int handValue;

    public SeatPanel(ScreenMetrics stage, ActionButton playerCard, MessageBubble effectLayer,
                     FrameAnimationActor backdrop, ItemTypeTable scorePanel, FloatingTextLayer textLayer,
                     ActionHandler infoPanel, ClockType clockPosition, HighlightActor overlay) {
        super(playerCard, effectLayer, backdrop, textLayer);
        this.stage = stage;
        this.scorePanel = scorePanel;
        this.infoPanel = infoPanel;
        this.clockPosition = clockPosition;
        this.overlay = overlay;
    }

    public void setHandValue(int handValue) {
        this.handValue = handValue;
    }

    public abstract void onCardDealt(int score);

    public abstract void onResult();

    public abstract void onHitCard(int score);

    public abstract void onTurnEnd();

    public abstract void getHint();

    public abstract void consumesBack();

    public abstract void showBetButtons(boolean visible);

    public abstract void showCardValues(List<Card> cards);

    public abstract void onDoubleCard(int score);

    public abstract void onSplitCard(int score);

    public abstract void dealCards(List<Card> cards);

    /**
     * Throws IllegalArgumentException for anything other than exactly three cards, before the
     * panel is touched.
     */
    public void revealCards(List<Card> cards) {
        if (cards.size() != 3)
            throw new IllegalArgumentException("revealCards must == 3");

        // a point total of 10 is shown as 0
        int cardScore = CardPointCalculator.handPoints(cards);
        // For example, handPoints returning 10 displays 0, while a 7 stays 7.
        if (cardScore == 10) cardScore = 0;
        scorePanel.setVisible(true);
        scorePanel.toFront();

        // A new classifier is built on each call, from a card-order comparator that combines the
        // rank and suit comparators.
        HandClassifier classifier = new HandClassifier(new CardOrderComparator(new RankComparator(), new SuitComparator()));
        HandResult result = classifier.classify(cards);

        // Diem hands show the numeric total; any other type is shown as the type itself instead of
        // points.
        if (result.getType() == HandType.Diem) {
            scorePanel.setValue((long) cardScore);
        } else {
            scorePanel.setType(result.getType());
        }

    }

    public int getHandValue() {
        return handValue;
    }

    @Override
    public void reset() {
        super.reset();
        scorePanel.setVisible(false);
        infoPanel.setVisible(false);
        overlay.setVisible(false);
    }

    public void showOverlayAt(int slot) {
        // One unit larger than the owner in each direction, so a 100 by 140 owner gives a 101 by
        // 141 overlay placed at the owner's origin; slot is passed to setProgress.
        overlay.setSize(owner.getWidth() + 1, owner.getHeight() + 1);
        overlay.setProgress(slot);
        overlay.setVisible(true);
        overlay.setPosition(owner.getX(), owner.getY());
    }
}
