package game.poker.table.showdown;

/**
 * The panel's own drag listener for the cards of its hand; it drags and drops as CardDragListener
 * does.
 */
class CardGestureListener extends CardDragListener {

    /**
     * Adds nothing of its own; all behaviour comes from CardDragListener.
     */
    CardGestureListener(ShowdownPanel panel) {
        super(panel);
    }
}
