/*
 * Last link of AnimatedCardRow's deal: slides the third card to the row's position over the row's
 * animation time, then runs LayoutAfterSlideTask. That task reads this task's card and row fields.
 */
package game.a.g.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

class SlideOutTask implements Runnable {
    final AnimatedCardRow row;
    final Actor card;

    SlideOutTask(AnimatedCardRow row, Actor card) {
        this.row = row;
        this.card = card;
    }

    @Override
    public void run() {
        card.addAction(Actions.sequence(
            Actions.moveTo(row.getX(), row.getY(), row.animDuration),
            Actions.run(new LayoutAfterSlideTask(this))
        ));
    }
}
