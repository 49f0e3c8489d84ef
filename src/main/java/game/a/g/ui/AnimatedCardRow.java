/*
 * A card row that deals three cards with a chain of slide animations and places cards in three
 * fixed slots at x -14, 34 and 82, y -12, sized 61×74. animateToSlots starts the chain. The first
 * card slides to the row and lands in slot one, then the second card, then the third, whose final
 * task lays the row out again from the card data given to setCards. The deal calls disableTouch on
 * the action panel and reset calls enableTouch, so setCallback must run before either.
 */
package game.a.g.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import game.app.core.cards.Card;
import game.core.graphics.card.CardActor;
import game.core.graphics.card.CardActorFactory;
import game.a.g.commands.GameActions;
import game.table.ui.ActionPanel;

import java.util.List;

/**
 * Dãy animation chia bài
 *
 */
public class AnimatedCardRow extends CardRow {
    private final GameActions session;

    /**
     * Builds fresh actors from the card data in cards3 each time layoutCards runs.
     */
    private final CardActorFactory cardFactory;
    private final int cardWidth = 61;
    private final int cardHeight = 74;
    /**
     * Action panel touched by animateToSlots and reset; there is no null check, so it must be set
     * first.
     */
    private ActionPanel callback;
    /**
     * Card data from setCards; layoutCards draws nothing while it is null or empty.
     */
    private List<Card> cards3;

    /**
     * Khởi tạo 1 CardRow
     */
    public AnimatedCardRow(CardActorFactory cardFactory,
                           GameActions session,
                           Label.LabelStyle cardRowLabelStyle,
                           Drawable cardboxBackgroundStyle
    ) {
        super(cardRowLabelStyle, cardboxBackgroundStyle);
        this.session = session;
        this.cardFactory = cardFactory;
    }

    public void setCallback(ActionPanel actionPanel) {
        callback = actionPanel;
    }

    @Override
    public void animateToSlots(Actor card1, Actor card2, Actor card3) {
        // Drops children and pending actions so an earlier deal cannot finish on top of this one.
        clear();
        clearActions();

        // The chain is built back to front: the third card's slide is handed to the second card's
        // task, so it starts only after the second card is placed.
        RunnableAction slideOut = Actions.run(new SlideOutTask(this, card3));
        RunnableAction slideIn = Actions.run(new SlideInTask(this, card2, slideOut));

        // Only card1 moves now; each later card starts moving from the step before it in this
        // chain.
        card1.addAction(Actions.sequence(
            Actions.moveTo(getX(), getY(), animDuration),
            Actions.run(new RowFirstSlotTask(this, card1)),
            slideIn
        ));
        // Sizes apply at once, before any slide finishes.
        card1.setSize(cardWidth, cardHeight);
        card2.setSize(cardWidth, cardHeight);
        card3.setSize(cardWidth, cardHeight);

        callback.disableTouch();
    }

    @Override
    public void showCards(List<CardActor> cardActors){
        clear();
        clearActions();
        // Counts the cards placed in this call, from slot 0.
        slotIndex=0;
        // Exactly three new cards replace the held list; any other count is appended, so one new
        // card after two held gives three, and a fourth or later card also lands at x 82.
        if(cardActors.size() == 3){
            cards.clear();
        }
        cards.addAll(cardActors);
        for(CardActor cardActor : this.cards)
        {
            cardActor.setSize(cardWidth,cardHeight);
            // This position is always overwritten by the slot branch below.
            cardActor.setPosition(0, -6);
            if(slotIndex == 0){
                cardActor.setPosition(-14, -12);
            }else if(slotIndex ==1 ){
                cardActor.setPosition(34, -12);
            }else{
                cardActor.setPosition(82, -12);
            }
            this.addActor(cardActor);
            slotIndex++;
        }
    }

    /**
     * Xếp các lá bài theo vị trí,
     */
    public void layoutCards () {
        // Clearing first replaces any actors the animation tasks added with new ones built from
        // cards3.
        clear();
        clearActions();
        if(cards3 != null && cards3.size() >0)
        {
            int index =0;
            for(Card card : cards3) {
                CardActor cardActor = cardFactory.createCardActor(card);
                cardActor.setSize(cardWidth,cardHeight);
                cardActor.setPosition(0, -6);
                // Same slots as showCards: index 0 goes to x -14, index 1 to x 34, index 2 and
                // above to x 82.
                if(index == 0){
                    cardActor.setPosition(-14, -12);
                }else if(index ==1 ){
                    cardActor.setPosition(34, -12);
                }else{
                    cardActor.setPosition(82, -12);
                }
                this.addActor(cardActor);
                index++;
            }
        }
    }

    public void setCards(List<Card> cardsDataExample) {
        cards3 = cardsDataExample;
    }

    @Override
    public void reset() {
        // Unlike the base reset, slotIndex is left as is; showCards sets it back to 0 on its own.
        callback.enableTouch();
        cards.clear();
        clear();
    }
}
