/*
 * Builds the on-screen seat of another player and updates it as game events arrive. The
 * constructor lays out the button, card stack, highlight pile, pointer, bubble and badges for one
 * of four sides. Later calls add face-down backs to cardStack, or create face-up actors through
 * the bubble and place them on a random child of cardStack so they seem to leave the hidden hand.
 * showResult, refresh and setSeatInfo all reset cardStack first, so each rebuilds the stack from
 * nothing.
 */
package game.hud.popup;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import game.app.core.cards.Card;
import game.app.core.model.AccountDetails;
import game.core.graphics.card.CardActor;
import game.room.model.Side;
import game.app.phom.PhomGroup;
import game.core.phom.event.state.SeatInfo;
import game.phom.event.move.PlayerIndexEvent;
import game.hud.overlay.PhomCardActorFactory;
import game.hud.overlay.CardLayoutGroup;
import game.hud.overlay.CardTypeBadge;
import game.hud.overlay.CounterBadge;
import game.hud.overlay.HandGroup;
import game.hud.overlay.UnhittableCardActor;
import game.result.ui.ActionButton;
import game.result.ui.ActionHandler;
import game.result.ui.Alignment;
import game.result.ui.FloatingTextLayer;
import game.result.ui.FrameAnimationActor;
import game.result.ui.MessageBubble;
import game.config.PhomConfig;
import game.screen.state.ScreenMetrics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Seats other players and display their card.
 */
public class PlayerSeatView extends PopupPanel {

    /**
     * Texture given to every face-down UnhittableCardActor this view creates.
     */
    private final TextureRegion cardRegion;
    private final ScreenMetrics screen;
    /**
     * Side of the table this seat sits on. It picks the constructor layout and is passed to
     * arrangeCards in removeItems.
     */
    private final Side position;
    /**
     * Holds this player's cards. Its children also serve as start points for face-up actors made
     * in other methods.
     */
    protected final CardLayoutGroup cardStack;

    public PlayerSeatView(ScreenMetrics screen, PhomConfig config, Side position, ActionButton btnAnchor,
            FloatingTextLayer textLayers, MessageBubble bubble,
            PhomCardActorFactory actorFactory, ActionHandler playerEvents, CardTypeBadge cardTypeBadge,
            CounterBadge counterBadge, FrameAnimationActor chestEffects, TextureRegion cardRegion) {
        super(screen, config, btnAnchor, bubble, textLayers, actorFactory, playerEvents, cardTypeBadge, counterBadge, chestEffects, position);
        this.cardRegion = cardRegion;
        this.screen = screen;
        this.position = position;

        cardStack = new CardLayoutGroup();

        addActor(cardStack);

        // Width of a virtual screen that is 480 high. For example, ratio 1.5 gives 720, so a
        // 100-wide button on BOTTOM is centred at x 310.
        float cw = screen.getAspectRatio() * 480;

        // Each case places the button first, because every later position is read from it. The
        // stack start is near the screen centre (y 240). The step is -30 in x for BOTTOM, +40 in y
        // for LEFT and RIGHT, and +32 in x for TOP. TOP alone skips enableReverseOrder.
        switch (position) {
        case BOTTOM:
            // Centres the button across the width, 5 units above the bottom edge.
            btnAnchor.setPosition((cw - btnAnchor.getWidth()) / 2,
                    5);
            cardStack.restorePending();
            cardStack.enableReverseOrder();
            cardStack.setStart(cw / 2 - 22, 480 / 2);
            cardStack.setTarget(btnAnchor.getX() - 56, btnAnchor.getY());
            cardStack.setCursor(btnAnchor.getX() - 56, btnAnchor.getY());
            cardStack.setStep(-30, 0);
            cardStack.setLayoutOrigin(btnAnchor.getX() - 56, btnAnchor.getY());

            highlight.setPosition(cw - btnAnchor.getWidth() * 2 - 60 * screen.getAspectRatio(),
                    btnAnchor.getY() + btnAnchor.getHeight() + 1);
            pointer.setPosition(btnAnchor.getX() - 10, btnAnchor.getY() + btnAnchor.getHeight() + 2);
            pointer.setEdge(Side.BOTTOM);
            bubble.setAlignment(Alignment.TOP_RIGHT);
            bubble.setAnchor(btnAnchor.getX() + btnAnchor.getWidth() / 2,
                    btnAnchor.getY() + btnAnchor.getHeight() - 10);
            // The y value here is half of the owner's top edge, not the owner's centre.
            anchor.setPosition(owner.getX() + owner.getWidth() + 10, (owner.getY() + owner.getHeight()) / 2);
            
            cardStack.toFront();
            pointer.toFront();
            break;
        case LEFT:
            // Centres the button vertically: (480 - height) / 2.
            btnAnchor.setPosition(5f, (480 - btnAnchor.getHeight()) / 2);
            cardStack.restorePending();
            cardStack.enableReverseOrder();
            cardStack.setStart(cw / 2 - 44, 480 / 2);
            cardStack.setTarget(btnAnchor.getX(), btnAnchor.getY() + btnAnchor.getHeight() + 8);
            cardStack.setCursor(btnAnchor.getX(), btnAnchor.getY() + btnAnchor.getHeight() + 8);
            cardStack.setStep(0, 40);
            cardStack.setLayoutOrigin(btnAnchor.getX() + btnAnchor.getWidth() - 18, btnAnchor.getY()
                    + btnAnchor.getHeight() + 8);
            
            // The button's right edge is multiplied by the aspect ratio before the 8-unit gap is
            // added.
            highlight.setPosition((btnAnchor.getX() + btnAnchor.getWidth()) * screen.getAspectRatio() + 8,
                    btnAnchor.getY() - btnAnchor.getHeight() + 20);
            pointer.setPosition(btnAnchor.getX() + btnAnchor.getWidth(), btnAnchor.getY()
                    + btnAnchor.getHeight() - 40);
            // This needs highlight to be positioned first, since its x becomes the pointer's
            // limit.
            pointer.setMaxX(highlight.getX());
            pointer.setEdge(Side.LEFT);
            bubble.setAlignment(Alignment.TOP_LEFT);
            bubble.setAnchor(btnAnchor.getX(),
                    btnAnchor.getY() + btnAnchor.getHeight() + 40);
            anchor.setPosition(owner.getX() + 20, owner.getY() + owner.getHeight());
            
            cardStack.toFront();
            pointer.toFront();
            break;
        case RIGHT:
            // Places the button 5 units in from the right edge and centres it vertically.
            btnAnchor.setPosition((cw - btnAnchor.getWidth()) - 5, (480 - btnAnchor.getHeight()) / 2);
            cardStack.restorePending();
            cardStack.enableReverseOrder();
            cardStack.setStart(cw / 2 - 4, 480 / 2);
            cardStack.setTarget(btnAnchor.getX() + btnAnchor.getWidth() - 53, btnAnchor.getY() + btnAnchor.getHeight() + 8);
            cardStack.setCursor(btnAnchor.getX() + btnAnchor.getWidth() - 53, btnAnchor.getY()
                    + btnAnchor.getHeight() + 8);
            cardStack.setStep(0, 40);
            cardStack.setLayoutOrigin(btnAnchor.getX() + btnAnchor.getWidth() - 53, btnAnchor.getY()
                    + btnAnchor.getHeight() + 8);
            
            // Puts highlight to the left of the button, by one button width plus 76 scaled by the
            // aspect ratio.
            highlight.setPosition(btnAnchor.getX() - btnAnchor.getWidth() - 76 * screen.getAspectRatio(), btnAnchor.getY() + btnAnchor.getHeight() + 7);
            pointer.setPosition(btnAnchor.getX(), btnAnchor.getY() + btnAnchor.getHeight() - 40);
            pointer.setMaxX(highlight.getX());
            pointer.setEdge(Side.RIGHT);
            bubble.setAlignment(Alignment.TOP_RIGHT);
            bubble.setAnchor(btnAnchor.getX() + btnAnchor.getWidth(), btnAnchor.getY()
                    + btnAnchor.getHeight() + 40);
            // RIGHT places effects and card itself, beside the button. The check after the switch
            // skips the default placement for RIGHT, so these positions are kept.
            effects.setPosition(owner.getX() - textLayers.getWidth() - 40, owner.getY());
            card.setPosition(btnAnchor.getX() - card.getWidth() - 10, btnAnchor.getY() + 20);
            anchor.setPosition(owner.getX() - owner.getWidth() + 15, owner.getY() + owner.getHeight());
            
            pointer.toFront();
            cardStack.toFront();
            // RIGHT sends highlight behind everything, while TOP brings it forward.
            highlight.toBack();
            effects.toFront();
            card.toFront();
            break;
        case TOP:
            // Puts the button 13 units below the top edge of the 480-high space.
            btnAnchor.setPosition((cw - btnAnchor.getWidth()) / 2, 480 - btnAnchor.getHeight() - 13);
            cardStack.restorePending();
            cardStack.setStart(cw / 2 - 22, 480 / 2);
            cardStack.setTarget(btnAnchor.getX() + btnAnchor.getWidth() + 4, btnAnchor.getY()
                    + btnAnchor.getHeight() - 68);
            cardStack.setCursor(btnAnchor.getX() + btnAnchor.getWidth() + 2, btnAnchor.getY()
                    + btnAnchor.getHeight() - 68);
            cardStack.setStep(32, 0);
            cardStack.setLayoutOrigin(btnAnchor.getX() + btnAnchor.getWidth() + 2, btnAnchor.getY()
                    + btnAnchor.getHeight() - 68);
            
            // Unlike the side layouts, this x ignores the button's own x and uses only its width.
            highlight.setPosition(btnAnchor.getWidth() * screen.getAspectRatio() + 8, btnAnchor.getY() - 75);
            pointer.setPosition(btnAnchor.getX() - 5, btnAnchor.getY() - 24);
            pointer.setMaxX(highlight.getX());
            pointer.setEdge(Side.TOP);
            bubble.setAlignment(Alignment.TOP_CENTER);
            bubble.setAnchor(btnAnchor.getX(), btnAnchor.getY() + btnAnchor.getHeight() - 10);
            anchor.setPosition(owner.getX() + btnAnchor.getWidth(), owner.getY());
            
            cardStack.toFront();
            pointer.toFront();
            highlight.toFront();
            break;
        }

        // The order of these toFront calls decides stacking: panel, then effects, card and tail,
        // and last chestEffects, which ends up above all of them.
        panel.toFront();
        if (position != Side.RIGHT) {
            // The default for every side but RIGHT puts effects on the owner and card 10 right and
            // 20 up from it.
            effects.setPosition(owner.getX(), owner.getY());
            card.setPosition(owner.getX() + 10, owner.getY() + 20);
        }

        effects.toFront();
        card.toFront();

        tail.toFront();
        
        // With Touchable.disabled, the chest animation takes no touch input, so touches reach the
        // actors beneath it.
        chestEffects.setTouchable(Touchable.disabled);
        chestEffects.toFront();

    }

    @Override
    public final void showResult(int winnerIndex, Collection<Card> cards,
            Collection<PhomGroup> result) {
        // Hides the anchor and empties the stack before dealing, so backs from earlier rounds do
        // not remain.
        anchor.setVisible(false);
        cardStack.reset();

        // Only the count of backs depends on this check: 10 for the winner, 9 for everyone else.
        if (winnerIndex == slotIndex) {
            dealCards(true, cards);
        } else {
            dealCards(false, cards);
        }
    }

    protected void dealCards(boolean winner, Collection<Card> cards) {
        // the winner holds one card more than the others
        int cardCount = 9;
        if (winner) {
            cardCount = 10;
        }

        // Each back is added animated, one per loop pass.
        for (int i = 0; i < cardCount; i++) {
            UnhittableCardActor actor = new UnhittableCardActor(
                    cardRegion);
            cardStack.addActorAnimated(actor);
        }
    }

    @Override
    public void hideItem(Card originA, Collection<PhomGroup> result) {
        // This seat accepts only null here. Any real card throws IllegalArgumentException, and
        // nothing is added to the stack.
        if (originA != null) {
            throw new IllegalArgumentException("viewer has card?");
        }

        UnhittableCardActor actor = new UnhittableCardActor(cardRegion);
        // One face-down back is added per call, through addActorToDeal.
        cardStack.addActorToDeal(actor);
    }

    @Override
    public void showEffect(Card originA, Collection<PhomGroup> result) {
        // The face-up card starts at the spot of a random stack child, then goes into the
        // highlight pile.
        Actor dummy = cardStack.randomChild();
        CardActor actor = bubble.createCardActor(originA);
        actor.setPosition(dummy.getX(), dummy.getY());

        highlight.addCard(actor);
    }

    @Override
    public void addTakenCard(CardActor actor, Collection<PhomGroup> result) {
        // The taken actor joins the stack animated, on top of any backs already there.
        cardStack.addCardAnimated(actor);
    }

    @Override
    public void showUnits(Collection<PhomGroup> result) {
        // A null or empty collection leaves the pointer as it was.
        if (result != null && !result.isEmpty()) {
            HandGroup[] output = new HandGroup[result.size()];

            // When the stack has pending actors, they are reused by card. remove() hands out each
            // actor only once. For example, with A and B pending and a group [A, C], A is reused
            // and C gets a new actor at a random child.
            if (cardStack.hasPending()) {
                List<CardActor> pending = cardStack.takePending();
                Map<Card, CardActor> cache = new HashMap<Card, CardActor>(pending.size());

                for (CardActor p : pending) {
                    cache.put(p.getCard(), p);
                }

                int index = 0;
                for (PhomGroup r : result) {
                    HandGroup c = new HandGroup(r.getOwner());
                    for (Card ca : r.getCards()) {
                        CardActor card;

                        if (cache.containsKey(ca)) {
                            card = cache.remove(ca);
                        } else {
                            Actor dummy = cardStack.randomChild();
                            card = bubble.createCardActor(ca);
                            card.setPosition(dummy.getX(), dummy.getY());
                        }

                        // Every grouped card is set to 44 by 60, whether it was reused or newly
                        // made.
                        card.setSize(44f, 60f);

                        c.layoutCards(card);
                    }

                    // Groups fill the array in the iteration order of result, which matches the
                    // size used for the array.
                    output[index++] = c;
                }
            } else {
                int index = 0;
                for (PhomGroup r : result) {
                    HandGroup c = new HandGroup(r.getOwner());
                    for (Card ca : r.getCards()) {
                        Actor dummy = cardStack.randomChild();

                        CardActor card = bubble.createCardActor(ca);
                        card.setPosition(dummy.getX(), dummy.getY());
                        card.setSize(44f, 60f);

                        c.layoutCards(card);
                    }

                    output[index++] = c;
                }
            }

            // The pointer receives all groups in one call.
            pointer.addCards(output);
        }
    }

    @Override
    public CardActor[] selectEffects(Collection<Card> result) {
        // Makes one new actor per card, in iteration order, each placed on a random stack child.
        // The actors are only returned, not added to this view.
        CardActor[] output = new CardActor[result.size()];

        int index = 0;
        for (Card card : result) {
            Actor dummy = cardStack.randomChild();

            CardActor actor = bubble.createCardActor(card);
            actor.setPosition(dummy.getX(), dummy.getY());

            output[index++] = actor;
        }

        return output;
     }

    @Override
    public void showEffects(int group, CardActor... hits) {
        // Forwards the group index and actors to the pointer unchanged.
        pointer.updateCards(group, hits);
    }

    @Override
    public void removeItems(Collection<Card> result) {
        // With a null or empty collection nothing happens. Otherwise new actors for the cards are
        // passed to arrangeCards along with this seat's side.
        if (result != null && result.size() > 0) {
            List<CardActor> cardActors = new ArrayList<CardActor>(result.size());
            for (Card card : result) {
                cardActors.add(bubble.createCardActor(card));
            }
            
            cardStack.arrangeCards(cardActors, position);
        }
    }

    @Override
    public void refresh() {
        // Clears the piles and hides the per-round widgets. The null account is cast so the
        // AccountDetails overload of setAccount is chosen.
        highlight.clearPile();

        cardStack.reset();
        pointer.clearCards();
        card.setVisible(false);
        tail.setVisible(false);
        anchor.setVisible(false);
        owner.setAccount((AccountDetails) null);
        header.setVisible(false);
        progressBar.setVisible(false);
    }

    @Override
    public void getHint() {
        // getHint, showNotice, consumesBack and hideUnits each call showProgress with a different
        // value of source: second, first, third and fourth.
        showProgress(source.getSecondValue());
    }

    @Override
    public void showNotice(PlayerIndexEvent info) {
        showProgress(source.getFirstValue());
    }

    @Override
    public void consumesBack() {
        showProgress(source.getThirdValue());
    }

    @Override
    public void hideUnits(Collection<Card> interval) {
        showProgress(source.getFourthValue());
    }

    @Override
    public void setSeatInfo(SeatInfo info) {
        // Both containers are emptied first, so the seat state is rebuilt in full rather than
        // merged.
        cardStack.reset();
        highlight.clear();

        int playerCardsCount = info.getCount();
        Collection<PhomGroup> groups = info.getTableSeats();
        Collection<Card> publicCards = info.getHiddenCards();
        Collection<Card> cards = info.getPendingCards();

        for (Card card : cards) {
            // Pending cards go to the stack first, as actors from createAlternate.
            cardStack.addActorToDeal(bubble.createAlternate(card));
        }

        // i adds up the hidden card count plus the cards in the groups, and sets how many card
        // backs are added.
        int i = playerCardsCount - cards.size();
        // For example, a count of 9 with 2 pending cards and two groups of 3 gives i = 7 + 6 = 13
        // backs.
        for (PhomGroup g : groups) {
            i += g.getCards().size();
        }
        
        // One card back is added per counted card, with no animation.
        for (int c = 0; c < i; c++) {
            UnhittableCardActor actor = new UnhittableCardActor(
                    cardRegion);
            cardStack.addActorImmediate(actor);
        }
        
        // These cards become face-up actors in the highlight pile.
        for (Card card : publicCards) {
            CardActor actor = bubble.createCardActor(card);
            highlight.addCard(actor);
        }

        // Groups are shown last, so their actors can start on the backs just added, or reuse the
        // pending actors if the stack reports them as pending.
        showUnits(groups);
    }
    
    /**
     * Set to true by finish and to false by setBusy.
     */
    boolean active;
    
    @Override
    public void finish() {
        // Selects the owner and shows the anchor above the other actors.
        owner.setSelected(true);
        anchor.setVisible(true);
        anchor.toFront();
        
        active = true;
    }
    
    @Override
    public void restart() {
    }
    
    @Override
    public void setBusy(boolean busy) {
        // Reverses finish: deselects the owner and hides the anchor.
        owner.setSelected(false);
        anchor.setVisible(false);
        
        active = false;
    }
}
