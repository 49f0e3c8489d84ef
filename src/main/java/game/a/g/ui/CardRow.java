/*
 * A group that shows up to three card actors in a row, sized 44×54, at x 0, 30 and 54 with y -12.
 * animateToSlots slides the first card to the row's position and then runs two tasks in sequence.
 * The second task is given the third card's slide-out step, which ends in RowPlaceTask placing
 * that card. showCards places a list of actors at once. It keeps earlier ones unless exactly three
 * arrive, and reset empties both the held list and the group.
 */
package game.a.g.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import game.core.graphics.card.CardActor;

import java.util.ArrayList;
import java.util.List;

public class CardRow extends Group {

    protected final Label label;
    protected final Image background;
    /**
     * Seconds for each card's move to the row; the slide tasks read it too.
     */
    protected final float animDuration = 0.2f;
    /**
     * Cards of the last animateToSlots call; RowPlaceTask reads cardThree when it places that
     * card.
     */
    Actor cardOne, cardTwo, cardThree;
    private float offsetX, offsetY;
    /**
     * Slot counter used by showCards here and in AnimatedCardRow.
     */
    int slotIndex = 0;
    /**
     * Actors placed by showCards; cleared by reset or when a set of exactly three arrives.
     */
    List<CardActor> cards = new ArrayList<>();
    private int cellWidth;
    /**
     * Also serves as the third slot's x (54), both here and in RowPlaceTask.
     */
    int cellHeight;

    public CardRow(Label.LabelStyle cardRowLabelStyle, Drawable cardboxBackgroundStyle) {
        this.label = new Label("", cardRowLabelStyle);
        this.background = new Image(cardboxBackgroundStyle);
        cellWidth = 44;
        cellHeight = 54;
    }

    public void setOffset(float x, float y) {
        offsetX = x;
        offsetY = y;
    }

    public void animateToSlots(Actor card1, Actor card2, Actor card3) {
        clear();
        clearActions();

        this.cardOne = card1;
        this.cardTwo = card2;
        this.cardThree = card3;
        clear();

        // Built last to first so the third card's slide-out can be handed to the second card's
        // step.
        RunnableAction slideOut = Actions.run(new RowSlideOutTask(this, card3));
        RunnableAction slideIn = Actions.run(new SlideInAction(this, card2, slideOut));

        // Only card1 starts moving now, toward the row's own x and y.
        card1.addAction(Actions.sequence(
                Actions.moveTo(getX(), getY(), animDuration),
                Actions.run(new AttachDealerRunnable(this)),
                slideIn
        ));

        // Sizes apply at once, before any slide finishes.
        cardOne.setSize(cellWidth, cellHeight);
        cardTwo.setSize(cellWidth, cellHeight);
        cardThree.setSize(cellWidth, cellHeight);
    }

    /**
     * Khi ng chơi bật khu vực chia bài
     */
    public void showCards(List<CardActor> cardActors) {

        clear();
        clearActions();

        slotIndex = 0;
        // Three new actors replace the held list; fewer are appended to it.
        if (cardActors.size() == 3) {
            cards.clear();
        }
        cards.addAll(cardActors);

        for (CardActor cardActor : cards) {
            cardActor.setSize(cellWidth, cellHeight);
            // Always overwritten by the slot branch below.
            cardActor.setPosition(0, -12);
            if (slotIndex == 0) {
                cardActor.setPosition(0, -12);
            } else if (slotIndex == 1) {
                cardActor.setPosition(30, -12);
            } else {
                // The third slot sits at cellHeight, x 54, which is 24 past the second; any later
                // card lands here as well.
                cardActor.setPosition(cellHeight, -12);
            }
            this.addActor(cardActor);
            slotIndex++;
        }
    }


    /* làm trống card sau mỗi ván chơi mới. */
    public void reset() {
        // Empties the held list and children and restarts the slot count for the next round.
        cards.clear();
        clear();
        slotIndex = 0;
    }

}
