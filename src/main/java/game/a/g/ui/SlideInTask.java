/*
 * Middle link of AnimatedCardRow's deal: slides the second card to the row's position, places it
 * in the middle slot through PlaceInRowTask, then runs the follow-up action, which animateToSlots
 * sets to the third card's slide.
 */
package game.a.g.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;

class SlideInTask implements Runnable {
    final AnimatedCardRow row;
    final Actor card;
    final RunnableAction followUp;

    SlideInTask(AnimatedCardRow row, Actor card, RunnableAction followUp) {
        this.row = row;
        this.card = card;
        this.followUp = followUp;
    }

    @Override
    public void run() {
        // The follow-up comes last in the sequence, so the third card starts moving only after the
        // second one is placed.
        card.addAction(Actions.sequence(
            Actions.moveTo(row.getX(), row.getY(), row.animDuration),
            Actions.run(new PlaceInRowTask(this)),
            followUp
        ));
    }
}
