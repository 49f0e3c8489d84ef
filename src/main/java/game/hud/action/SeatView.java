/*
 * Abstract base for one seat's table view: it passes the seat, message bubble, timer and waiting
 * layer to SeatPanel and keeps the screen metrics and an AnimatedTable used to display a number.
 * revealCards scores a three-card hand with CardPointCalculator and shows the points on that pile,
 * while revealPile shows a value it is given. The remaining abstract methods make up the seat's
 * lifecycle (dealing, turns, round end, reset2, pause and resume, side bets), which subclasses
 * such as ActionTable fill in.
 */
package game.hud.action;

import game.table.scoring.CardPointCalculator;
import game.bacay.model.ChuongMode;
import game.bacay.ui.AnimatedTable;
import game.result.ui.ActionButton;
import game.result.ui.FloatingTextLayer;
import game.result.ui.FrameAnimationActor;
import game.result.ui.MessageBubble;
import game.result.ui.SeatPanel;
import game.app.core.cards.Card;
import game.screen.state.ScreenMetrics;

import java.util.List;

public abstract class SeatView extends SeatPanel {
    /**
     * Protected so subclasses can size their widgets; ActionTable scales its table width by the
     * aspect ratio.
     */
    protected final ScreenMetrics screenMetrics;
    private AnimatedTable cardPile;
    public SeatView(
            ScreenMetrics screenMetrics,
            ActionButton seat,
            MessageBubble messageBubble,
            FrameAnimationActor timerAnim,
            AnimatedTable cardPile,
            FloatingTextLayer waiting
    ) {
        super(seat, messageBubble, timerAnim, waiting);
        this.screenMetrics = screenMetrics;
        this.cardPile = cardPile;
    }

    public void revealCards(List<Card> cards) {
        // Exactly three cards are required, otherwise IllegalArgumentException is thrown before
        // the pile changes.
        if (cards.size() != 3) throw new IllegalArgumentException("revealCards must == 3");
        int chiangPile = CardPointCalculator.handPoints(cards);
        cardPile.setVisible(true);
        // Brought to the front so it draws over sibling actors added after it.
        cardPile.toFront();
        // The int point total is widened to long, which setAmount takes.
        cardPile.setAmount((long) chiangPile);
    }

    @Override
    public void reset() {
       super.reset();
    }

    public void revealPile(long chiangPile) {
        cardPile.setVisible(true);
        cardPile.toFront();
        cardPile.setAmount(chiangPile);
    }
    public abstract void selectSeat(int chang);
    public abstract void updateCard(int chang, ChuongMode mode);
    public abstract void endTurn();
    public abstract void showActions();
    public abstract void setScore(int chang, int amount);
    public abstract void setActive(int i, boolean sel);
    public abstract void dealCards(List<Card> passedList);
    public abstract void setDealer(boolean sel);
    public abstract void startTurn();
    public abstract boolean getHint();
    public abstract void clearCards();
    public abstract void removeCard(int chang, ChuongMode chuongMode);
    public abstract void showWinningCard(List<Card> winningCards);
    public abstract void pause();

    public abstract void reset2();

    public abstract void endRound(List<Card> passedList);



    public abstract void resume();
    public abstract Boolean isReady();

    public abstract void showWinner(List<Card> winningCards);

    /**
     * Shows the seat's "Biên" button, which offers this seat a side bet.
     */
    public abstract void showSideBetButton();
}
