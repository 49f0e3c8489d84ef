package game.core.sam.view.table.seat;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import game.a.m.e.a.ui.BaseTablePanel;
import game.app.core.cards.Card;
import game.config.SamConfig;
import game.core.graphics.card.CardActor;
import game.core.graphics.card.CardActorFactory;
import game.result.ui.ActionButton;
import game.result.ui.ActionHandler;
import game.result.ui.Alignment;
import game.result.ui.CardCounter;
import game.result.ui.CardHand;
import game.result.ui.FloatingTextLayer;
import game.result.ui.MessageBubble;
import game.result.ui.NoHitRegion;
import game.screen.state.ScreenMetrics;
import game.table.model.messages.RoundIdMessage;
import game.table.seating.PlayerInfo;
import game.table.seating.SeatPosition;
import game.table.view.widget.ResultBanner;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Seat of another player at the Sam table: a pile of card backs with a count badge, the hand laid
 * out face up when it is shown at the end, and the markers of the base panel.
 */
public class SeatPanel extends BaseTablePanel {
    /** Sam deals ten cards to every seat. */
    private static final int HAND_SIZE = 10;
    /** Step between face-up cards; narrower than a card, so the cards overlap. */
    private static final int CARD_STEP = 28;

    private final ScreenMetrics layout;
    private final SeatPosition side;
    /**
     * The card-back pile with its count badge. It is placed by layoutForSide and hidden by
     * hideAll.
     */
    private final CardCounter pile;
    private final TextureRegion cardBack;
    private final Group cardGroup;

    public SeatPanel(ScreenMetrics layout, SeatPosition side, CardCounter pile, SamConfig theme,
                     ActionButton actionButton, MessageBubble messageBubble, FloatingTextLayer floatingLayer,
                     CardActorFactory cardFactory, ActionHandler infoHandler, CardHand handView,
                     Actor sidePanel, Actor overlay, Actor badge, ResultBanner popup, TextureRegion cardBack) {
        // The base panel gets the shared parts. This seat adds its badge, pile and face-up group
        // on top of them.
        super(layout, theme, actionButton, messageBubble, floatingLayer, cardFactory, infoHandler, handView,
                sidePanel, overlay, badge, popup, side);
        this.layout = layout;
        this.side = side;
        this.pile = pile;
        this.cardBack = cardBack;
        addActor(badge);
        // Hidden from the start. consumesBack shows it, and hideButtons and hideAll hide it again.
        badge.setVisible(false);
        addActor(pile);
        cardGroup = new Group();
        addActor(cardGroup);
        // Face-up cards lie under the avatar and its markers.
        cardGroup.toBack();
        // The tip only shows text. It ignores touches so they reach the actors under it.
        overlay.setTouchable(Touchable.disabled);
        // hideAll also runs layoutForSide. The seat is placed here once, and again on every later
        // hideAll.
        hideAll();
    }

    /**
     * Places the avatar on its side of a table 480 high, the pile next to it and the bubble, tip and
     * badge around it; every pile deals from the table centre.
     */
    private void layoutForSide() {
        // The table width in the same 480-high units. An aspect ratio of 1.5 gives 720, so the top
        // seat is centred at 360.
        float width = layout.getAspectRatio() * 480f;
        switch (side) {
            case TOP:
                // The top avatar sits 13 below the table's top edge.
                owner.setPosition((width - owner.getWidth()) / 2, 480f - owner.getHeight() - 13);
                pile.setPos(owner.getX() + owner.getWidth() + 2, owner.getY() + 30);
                panel.setAlignment(Alignment.TOP_CENTER);
                panel.setAnchor(owner.getX(), owner.getY() + owner.getHeight() - 10);
                break;
            case LEFT:
                owner.setPosition(5, (480f - owner.getHeight()) / 2);
                pile.setPos(owner.getX() + owner.getWidth() + 5, owner.getY() + 25);
                panel.setAlignment(Alignment.TOP_LEFT);
                panel.setAnchor(owner.getX(), owner.getY() + owner.getHeight() + 40);
                break;
            case RIGHT:
                owner.setPosition(width - owner.getWidth() - 5, (480f - owner.getHeight()) / 2);
                // On the right the pile goes 48 to the left of the avatar, towards the table
                // centre.
                pile.setPos(owner.getX() - 48, owner.getY() + 25);
                panel.setAlignment(Alignment.TOP_RIGHT);
                panel.setAnchor(owner.getX() + owner.getWidth(), owner.getY() + owner.getHeight() + 45);
                break;
            // BOTTOM, and any side not listed above, lands here.
            default:
                owner.setPosition((width - owner.getWidth()) / 2, 5);
                pile.setPos(owner.getX() + owner.getWidth() + 2, owner.getY() + 20);
                panel.setAlignment(Alignment.TOP_RIGHT);
                panel.setAnchor(owner.getX() + owner.getWidth() / 2, owner.getY() + owner.getHeight() - 10);
                break;
        }
        // Every side's pile deals from the same point, 22 left of the table centre.
        pile.setAnchor(width / 2 - 22, 480f / 2);
        effects.setPosition(owner.getX(), owner.getY());
        sidePanel.setPosition(owner.getX(), owner.getY() + owner.getHeight());
        overlay.setPosition(owner.getX() + owner.getWidth() / 2, owner.getY() + owner.getHeight());
        infoPanel.setPosition(owner.getX() + owner.getWidth() - infoPanel.getWidth() / 2, owner.getY());
        badge.setPosition(owner.getX() + (owner.getWidth() - badge.getWidth()) / 2,
                owner.getY() + owner.getHeight() + badge.getHeight() - 5);
    }

    private void fillCardBacks() {
        pile.clearCards();
        // There are always ten backs, whatever the real hand. The number shown on the badge is set
        // on its own.
        for (int i = 0; i < HAND_SIZE; i++) {
            pile.addCard(new NoHitRegion(cardBack));
        }
    }

    /**
     * A new trick shows the tip over the seat, as on the own seat.
     */
    @Override
    public void getHint() {
        // toFront makes the tip draw over the pile and the face-up cards.
        overlay.setVisible(true);
        overlay.toFront();
    }

    /**
     * Only the seat whose slot matches the round id gets the turn highlight; its tip goes 2 s later.
     */
    @Override
    public void onResult(RoundIdMessage message) {
        // Compared with this seat's number, so only the matching seat reacts to a message.
        if (message.getRoundId() == slotIndex) {
            // The hide runs as an action, 2 s later and only while the stage acts on the overlay.
            // A new getHint within that time is hidden by it.
            overlay.addAction(Actions.delay(2.0f, Actions.visible(false)));
            showHighlight(theme.getSecondValue());
        }
    }

    /**
     * A rejoining client sees the seat holding a full pile until the room state gives its count.
     */
    @Override
    public void applyState(PlayerInfo player) {
        setSlotIndex(player.getSeatId());
        fillCardBacks();
        pile.showCount(HAND_SIZE);
    }

    /**
     * Only the number of cards dealt is shown; the cards themselves belong to the own seat.
     */
    @Override
    public void dealCards(Collection<Card> cards) {
        fillCardBacks();
        pile.showCountAnimated(HAND_SIZE, HAND_SIZE + 1);
    }

    /**
     * Same toggle as the own seat: the ready mark goes and the avatar is no longer selected.
     */
    @Override
    public void setExpanded(boolean visible) {
        owner.setSelected(false);
        sidePanel.setVisible(false);
    }

    @Override
    public void consumesBack() {
        badge.setVisible(true);
        // toFront makes the badge draw over the avatar and the pile.
        badge.toFront();
    }

    /**
     * The played cards fly from the pile to the table's card area; the pile loses as many backs.
     */
    @Override
    public void removeCards(Collection<Card> cards) {
        // One actor per played card.
        List<CardActor> actors = new ArrayList<CardActor>(cards.size());
        for (Card card : cards) {
            CardActor actor = cardSource.createCardActor(card);
            // Each card starts on the pile, so it flies from there.
            actor.setPosition(pile.getX(), pile.getY());
            actors.add(actor);
        }
        // The pile loses one back per card played; a pair takes two.
        pile.removeCards(cards.size());
        handView.dealCards(actors);
    }

    @Override
    public void showHint() {
        // The fixed one-card warning shown in this seat's bubble.
        panel.showMessage("Báo 1 cây");
    }

    /**
     * Lays the revealed hand face up in one row beside the avatar, towards the table centre.
     */
    @Override
    public void arrangeCards(Collection<Card> cards) {
        // Clears any earlier reveal, so a second call does not stack a second row.
        cardGroup.clear();
        pile.setVisible(false);
        // On the right the row ends 25 left of the avatar. Ten cards at a step of 28 start 305
        // left of its x.
        float x = side == SeatPosition.RIGHT
                ? owner.getX() - 25 - cards.size() * CARD_STEP
                : owner.getX() + owner.getWidth() + 5;
        // The top seat's row hangs 20 below the avatar. On other sides it sits 25 above the
        // avatar's bottom.
        float y = side == SeatPosition.TOP ? owner.getY() - 20 : owner.getY() + 25;
        int i = 0;
        for (Card card : cards) {
            CardActor actor = cardSource.createCardActor(card);
            // Cards are 44 wide at a step of 28, so neighbours overlap by 16.
            actor.setSize(44, 60);
            actor.setPosition(x + CARD_STEP * i, y);
            cardGroup.addActor(actor);
            i++;
        }
    }

    /**
     * The seat's Sam announcement is off, so its badge goes.
     */
    @Override
    public void hideButtons() {
        badge.setVisible(false);
    }

    /**
     * The seat passed: its tip goes 2 s later.
     */
    @Override
    public void onTimeout() {
        overlay.addAction(Actions.delay(2.0f, Actions.visible(false)));
    }

    /**
     * Same toggle as the own seat: the ready mark shows and the avatar is selected.
     */
    @Override
    public void openPanel() {
        owner.setSelected(true);
        sidePanel.setVisible(true);
        // toFront makes the ready mark draw over the avatar.
        sidePanel.toFront();
    }

    /**
     * At the end of a match the pile goes, so the hand can be shown in its place.
     */
    @Override
    public void showHelpButton() {
        pile.setVisible(false);
    }

    @Override
    public void setCardsLeft(int count) {
        // A new count shows the pile again, even after the hand was revealed.
        pile.setVisible(true);
        pile.setCount(count);
    }

    @Override
    public void hideAll() {
        // The base markers go first, then this seat's own parts. The layout comes last.
        super.hideAll();
        badge.setVisible(false);
        cardGroup.clear();
        pile.clearCards();
        pile.setVisible(false);
        layoutForSide();
    }
}
