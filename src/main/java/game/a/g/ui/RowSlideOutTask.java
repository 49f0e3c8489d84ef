/*
 * Slides one card to the CardRow's position over the row's animation time, then runs RowPlaceTask
 * to place the row's third card. CardRow.animateToSlots builds it as the last link of its chain.
 */
package game.a.g.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

class RowSlideOutTask implements Runnable {
    final CardRow row;
    final Actor card;

    RowSlideOutTask(CardRow row, Actor card) {
        this.row = row;
        this.card = card;
    }

    @Override
    public void run() {
        card.addAction(Actions.sequence(
                Actions.moveTo(row.getX(), row.getY(), row.animDuration),
                Actions.run(new RowPlaceTask(this))
        ));
    }
}
