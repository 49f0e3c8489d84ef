/*
 * Shows a hidden bubble and raises it to the top of its layer once its stagger delay ends.
 */
package game.result.ui;

class ShowBubbleTask implements Runnable {
    final FloatingTextLayer layer;
    final ScoreBubble bubble;
    ShowBubbleTask(FloatingTextLayer layer, ScoreBubble bubble) {
        this.layer = layer;
        this.bubble = bubble;
    }
    @Override
    public void run() {
        bubble.setVisible(true);
        bubble.toFront();
    }
}
