/*
 * Final step of a bubble's animation in FloatingTextLayer.
 */
package game.result.ui;

class RemoveBubbleTask implements Runnable {
    final FloatingTextLayer layer;
    final boolean negative;
    final ScoreBubble bubble;
    RemoveBubbleTask(FloatingTextLayer layer, boolean negative, ScoreBubble bubble) {
        this.layer = layer;
        this.negative = negative;
        this.bubble = bubble;
    }
    @Override
    public void run() {
        // A negative bubble is left in the layer, faded to zero alpha, until clearBubbles removes
        // it.
        if(!negative) {
            layer.removeActor(bubble);
        }
    }
}
