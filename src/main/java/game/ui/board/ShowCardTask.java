package game.ui.board;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Reveals a card when its move starts; owner is stored but not used.
 */
class ShowCardTask implements Runnable {
    /** Chỗ ngồi sở hữu quân bài. */
    final PlayerSeat owner;
    /** Quân bài cần hiện. */
    final Actor actor;

    ShowCardTask(PlayerSeat owner, Actor actor) {
        this.owner = owner;
        this.actor = actor;
    }

    @Override
    public void run() {
        actor.setVisible(true);
    }
}
