/*
 * Last step of AnimatedCardRow's deal: puts the third card in the third slot and has the row lay
 * out its cards from the card data.
 */
package game.a.g.ui;

class LayoutAfterSlideTask implements Runnable {
    final SlideOutTask parent;

    LayoutAfterSlideTask(SlideOutTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.card.setPosition(82, -12);
        parent.row.addActor(parent.card);
        // layoutCards clears the row first, so the card added just above is replaced by fresh
        // actors.
        parent.row.layoutCards();
    }
}
