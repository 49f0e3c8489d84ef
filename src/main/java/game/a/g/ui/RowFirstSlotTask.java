/*
 * Runs once the first dealt card finishes sliding, and adds it to the row in the first slot at x
 * -14, y -12, replacing the position the slide ended on.
 */
package game.a.g.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;

class RowFirstSlotTask implements Runnable {
    final AnimatedCardRow row;
    final Actor card;

    RowFirstSlotTask(AnimatedCardRow row, Actor card) {
        this.row = row;
        this.card = card;
    }

    @Override
    public void run() {
        card.setPosition(-14, -12);
        row.addActor(card);
    }
}
