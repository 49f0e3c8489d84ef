/*
 * Abstract seat panel for the card table that builds the shared widgets of a seat and leaves card
 * and turn handling to subclasses such as CardTablePanel. The constructor stores the injected
 * actors, hides the info panel, overlay, popup and side panel, and adds all children in a fixed
 * order, which sets their draw order. It then puts a highlight actor above the seat view that does
 * not take touches. showHighlight, hideAll and showResult place or hide these widgets relative to
 * the inherited owner actor, so owner must already have its size and position when they run.
 */
package game.a.m.e.a.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import game.app.core.cards.Card;
import game.core.graphics.card.CardActorFactory;
import game.assets.TextureManager;
import game.config.SamConfig;
import game.match.result.MatchResult;
import game.result.ui.ActionButton;
import game.result.ui.ActionHandler;
import game.result.ui.CardHand;
import game.result.ui.FloatingTextLayer;
import game.result.ui.HighlightActor;
import game.result.ui.MessageBubble;
import game.result.ui.SeatPanel;
import game.screen.state.ScreenMetrics;
import game.table.model.messages.RoundIdMessage;
import game.table.seating.PlayerInfo;
import game.table.seating.SeatPosition;
import game.table.view.widget.ResultBanner;

import java.util.Collection;

// Base panel for a seat on the game table.
public abstract class BaseTablePanel extends SeatPanel {
    protected final SamConfig theme;
    protected CardActorFactory cardSource;
    protected ActionHandler infoPanel;
    protected CardHand handView;
    protected Actor sidePanel;
    protected Actor overlay;
    protected Actor badge;
    protected final ResultBanner popup;
    private final SeatPosition alignment;
    private ScreenMetrics resources;
    public HighlightActor highlight;

    /**
     * sidePanelActor is also passed to the superclass as its third argument, so both levels refer
     * to the same actor.
     */
    public BaseTablePanel(ScreenMetrics resources, SamConfig theme,
                          ActionButton actionButton,
                          MessageBubble messageBubble,
                          FloatingTextLayer floatingLayer,
                          CardActorFactory cardFactory, ActionHandler infoHandler,
                          CardHand handView,
                          Actor sidePanelActor,
                          Actor overlayActor,
                          Actor badgeActor,
                          ResultBanner popupBanner,
                          SeatPosition alignment) {
        super(actionButton, messageBubble, sidePanelActor, floatingLayer);
        this.resources = resources;
        this.theme = theme;
        this.badge = badgeActor;
        this.cardSource = cardFactory;
        this.infoPanel = infoHandler;
        // The info panel, overlay, popup and side panel start hidden, and only subclass or caller
        // code shows them later.
        this.infoPanel.setVisible(false);
        this.highlight = new HighlightActor(TextureManager.getOrCreate().highlightTexture);
        this.handView = handView;
        this.alignment = alignment;
        this.overlay = overlayActor;
        this.overlay.setVisible(false);
        this.popup = popupBanner;
        this.popup.setVisible(false);
        this.sidePanel = sidePanelActor;
        this.sidePanel.setVisible(false);
        // Scene2d draws children in the order they are added, so the popup draws above the side
        // panel and the highlight, added last, draws above the seat view.
        addActor(owner);
        addActor(this.infoPanel);
        addActor(this.overlay);
        addActor(this.sidePanel);
        addActor(this.popup);
        addActor(effects);
        addActor(this.panel);
        addActor(this.highlight);
        // With touch disabled, hit tests pass through the highlight, so taps still reach the seat
        // view and its listeners underneath.
        this.highlight.setTouchable(Touchable.disabled);
        // Keep the floating text layer above the other actors.
        floatingLayer.toFront();
    }

    public void showHighlight(int seatId) {
        // The frame is one pixel wider and taller than the seat view and is placed at the seat
        // view's origin, so it covers it fully.
        this.highlight.setSize(this.owner.getWidth() + 1, this.owner.getHeight() + 1);
        this.highlight.setProgress(seatId);
        this.highlight.setVisible(true);
        this.highlight.setPosition(this.owner.getX(), this.owner.getY());
    }

    /**
     * Only these four widgets are hidden here, and the side panel keeps its visibility; subclasses
     * extend this to reset their own state.
     */
    public void hideAll() {
        infoPanel.setVisible(false);
        overlay.setVisible(false);
        popup.setVisible(false);
        highlight.setVisible(false);
    }

    /**
     * The popup is brought to front first, and its position is read from its size after showResult
     * has run. For example, with the seat view at x=5 and width 100 and a popup 60 wide, the popup
     * lands at x = 5 + (100 - 60) / 2 = 25.
     */
    public void showResult(MatchResult result) {
        popup.setVisible(true);
        popup.toFront();
        popup.showResult(result);
        popup.setPosition(
                this.owner.getX()
                        + (this.owner.getWidth() - popup.getWidth()) / 2,
                this.owner.getY()
                        + (this.owner.getHeight() - popup.getHeight()) / 2);
        // A popup wider than the seat view would start left of it when centred, so it is aligned
        // with the seat view's left edge instead. On a RIGHT seat it is aligned with the right
        // edge minus a 5-pixel gap: for a seat view at x=800 and width 100 and a popup 140 wide, x
        // = 800 + 100 - 140 - 5 = 755.
        if (popup.getWidth() > this.owner.getWidth()) {
            popup.setX(this.owner.getX());
            if (alignment == SeatPosition.RIGHT) {
                popup.setX(this.owner.getX() + this.owner.getWidth() - popup.getWidth() - 5);
            }
        }
    }

    /**
     * The abstract methods below are the per-seat hooks that the table calls for hints, turn
     * results, dealing, removing and arranging cards, and button states.
     */
    public abstract void getHint();

    public abstract void onResult(RoundIdMessage message);

    public abstract void applyState(PlayerInfo player);

    public abstract void dealCards(Collection<Card> cards);

    public abstract void setExpanded(boolean visible);

    public abstract void consumesBack();

    public abstract void removeCards(Collection<Card> cards);

    public abstract void showHint();

    public abstract void arrangeCards(Collection<Card> cards);

    public abstract void hideButtons();

    public abstract void onTimeout();

    public abstract void openPanel();

    public abstract void showHelpButton();

    /**
     * Shows how many cards the seat still holds, as a rejoining client learns it from the room
     * state.
     */
    public abstract void setCardsLeft(int count);
}
