/*
 * Runs once the second dealt card finishes sliding, and places it in the row's middle slot at x
 * 34, y -12.
 */
package game.a.g.ui;

class PlaceInRowTask implements Runnable {
    final SlideInTask parent;

    PlaceInRowTask(SlideInTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.card.setPosition(34, -12);
        parent.row.addActor(parent.card);
    }
}
