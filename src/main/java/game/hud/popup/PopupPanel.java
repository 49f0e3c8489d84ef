/*
 * Base panel for one seat at the table: it takes the shared seat widgets from SeatPanel, adds a
 * card pile, a card layout and a progress overlay, and fixes their drawing order. Every badge and
 * overlay starts hidden. showPanel reveals the card type badge and, when cards are supplied, a
 * counter badge, placing both relative to the owner widget and the seat's side of the table.
 * showProgress lays the progress overlay over the owner widget. Game behaviour such as results,
 * effects and taken cards is left to subclasses through abstract methods.
 */
package game.hud.popup;

import com.badlogic.gdx.scenes.scene2d.Touchable;

import game.core.graphics.card.CardActor;
import game.config.PhomConfig;
import game.app.core.cards.Card;
import game.screen.state.ScreenMetrics;
import game.assets.TextureManager;
import game.core.phom.Metrics;
import game.app.phom.PhomGroup;
import game.room.model.Side;
import game.core.phom.event.state.SeatInfo;
import game.phom.event.move.PlayerIndexEvent;
import game.phom.model.card.CardRank;
import game.hud.overlay.PhomCardActorFactory;
import game.hud.overlay.CardLayout;
import game.hud.overlay.CardPile;
import game.hud.overlay.CardTypeBadge;
import game.hud.overlay.CounterBadge;
import game.result.ui.ActionButton;
import game.result.ui.ActionHandler;
import game.result.ui.FloatingTextLayer;
import game.result.ui.FrameAnimationActor;
import game.result.ui.HighlightActor;
import game.result.ui.MessageBubble;
import game.result.ui.SeatPanel;

import java.util.Collection;
import java.util.List;

public abstract class PopupPanel extends SeatPanel {
    protected final PhomConfig source;
    public final ScreenMetrics assets;
    protected final PhomCardActorFactory bubble;
    protected ActionHandler header;
    protected final CardTypeBadge card;
    protected final CounterBadge tail;
    protected final Side anchorSide;
    protected final CardPile highlight;
    protected final CardLayout pointer;
    public HighlightActor progressBar;

    public PopupPanel(ScreenMetrics assets, PhomConfig source, ActionButton owner, MessageBubble anchor, FloatingTextLayer panel, PhomCardActorFactory bubble, ActionHandler header, CardTypeBadge card, CounterBadge tail, FrameAnimationActor effects, Side side) {
        super(owner, anchor, effects, panel);
        this.source = source;
        this.assets = assets;
        this.bubble = bubble;

        this.header = header;
        // Each badge starts hidden and only appears once a show method makes it visible.
        this.header.setVisible(false);

        this.card = card;
        this.card.setVisible(false);

        this.tail = tail;
        this.tail.setVisible(false);

        // panel and anchor are inherited fields, already set by the super call above.
        this.panel.setVisible(false);
        this.anchor.setVisible(false);

        this.anchorSide = side;

        this.highlight = new CardPile();
        // With touch disabled, taps on the pile fall through to the actors beneath it.
        this.highlight.setTouchable(Touchable.disabled);

        // These are static, so they apply to every CardLayout, not just this one; they are set
        // before pointer is created so they are in place when it is built.
        CardLayout.moveDuration = 30f;
        CardLayout.rowSpacing = -52;
        this.pointer = new CardLayout();

        this.progressBar = new HighlightActor(TextureManager.getOrCreate().highlightTexture);

        // Scene2d draws children in the order they are added, so later actors appear above earlier
        // ones: the layout and pile at the bottom, the progress overlay added last.
        this.addActor(pointer);
        this.addActor(highlight);
        this.addActor(this.owner);
        this.addActor(this.card);
        this.addActor(this.tail);
        this.addActor(this.anchor);
        this.addActor(this.header);
        this.addActor(this.effects);
        this.addActor(this.panel);
        this.addActor(progressBar);

        this.progressBar.setVisible(false);
        this.progressBar.setTouchable(Touchable.disabled);

        // Lifts panel above the progress overlay so it ends up as the topmost child.
        panel.toFront();
    }

    /**
     * The field is final, so this always returns the pile created in the constructor.
     */
    public CardPile getHighlight() {
        return highlight;
    }

    public void showPanel(CardRank cardRank, List<Card> cards, boolean forceHideTail) {
        card.setVisible(true);
        card.setCardType(cardRank);
        // The counter badge appears only when it is not forced hidden, the rank is not MOM and
        // there is at least one card; a null or empty list leaves it as it was.
        if (!forceHideTail && cardRank != CardRank.MOM && cards != null && cards.size() > 0) {
            long tab = Metrics.sum(cards);
            tail.updateCount(cardRank, tab);
            tail.setVisible(true);
        }
        // Centres the type badge on the owner widget. Example: owner x=100, width 80 and badge
        // width 120 give x=100+(80-120)/2=80.
        card.setPosition(owner.getX() + (owner.getWidth() - card.getWidth()) / 2f, owner.getY() + (owner.getHeight() - card.getHeight()) / 2f);
        // A badge wider than the owner is aligned to its edge instead: x=100 by default, or on the
        // right side 100+80-120-5=55, keeping a 5-pixel gap.
        if (card.getWidth() > owner.getWidth()) {
            card.setX(owner.getX());
            if (anchorSide == Side.RIGHT) {
                card.setX(owner.getX() + owner.getWidth() - card.getWidth() - 5);
            }
        }

        // The counter badge sits next to the type badge, offset by the seat's side of the table
        tail.setX(card.getX() + 100);
        // This default offset stays in place when the side matches none of the four cases below.
        tail.setY(card.getY());
        if (anchorSide == Side.RIGHT) {
            tail.setX(card.getX() - 25);
            tail.setY(card.getY() + 95);
        } else if (anchorSide == Side.LEFT) {
            tail.setX(card.getX() - 20);
            tail.setY(card.getY() + 95);
        } else if (anchorSide == Side.BOTTOM) {
            tail.setX(card.getX() - 164);
            tail.setY(card.getY() - 24);
        } else if (anchorSide == Side.TOP) {
            tail.setX(card.getX() + 100);
            tail.setY(card.getY() + 24);
        }
        // The counter badge is positioned even when it stays hidden, and is then raised above its
        // siblings.
        tail.toFront();
    }

    public void showProgress(int seconds) {
        // Reset first so a repeated call starts from the overlay's initial state.
        progressBar.reset();
        // One pixel larger than the owner on each axis and anchored at its origin, so the overlay
        // fully covers it.
        progressBar.setSize(owner.getWidth() + 1, owner.getHeight() + 1);
        progressBar.setProgress(seconds);
        progressBar.setVisible(true);
        progressBar.setPosition(owner.getX(), owner.getY());
    }

    /**
     * The remaining methods are abstract; each concrete seat panel decides how hints, results,
     * effects and card changes are shown.
     */
    public abstract void getHint();

    public abstract void showResult(int playerId, Collection<Card> mid, Collection<PhomGroup> tab);

    public abstract void showEffects(int actionType, CardActor... cards);

    public abstract void showEffect(Card last, Collection<PhomGroup> groups);

    public abstract void addTakenCard(CardActor last, Collection<PhomGroup> groups);

    public abstract void showNotice(PlayerIndexEvent message);

    public abstract void setSeatInfo(SeatInfo request);

    public abstract void showUnits(Collection<PhomGroup> groups);

    public abstract void setBusy(boolean isActive);

    public abstract void consumesBack();

    public abstract void hideItem(Card lastCard, Collection<PhomGroup> groups);

    public abstract void hideUnits(Collection<Card> buffer);

    public abstract void refresh();

    public abstract CardActor[] selectEffects(Collection<Card> cards);

    public abstract void finish();


    public abstract void removeItems(Collection<Card> cards);

    public abstract void restart();
}
