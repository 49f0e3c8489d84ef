/*
 * Final step of a CardRow deal: places the row's stored third card at x 54, the cellHeight value,
 * with y -12. It reads row.cardThree rather than the card that slid.
 */
package game.a.g.ui;

class RowPlaceTask implements Runnable {
    final RowSlideOutTask parent;

    RowPlaceTask(RowSlideOutTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.row.cardThree.setPosition(parent.row.cellHeight, -12);
        parent.row.addActor(parent.row.cardThree);
    }
}
