/*
 * Places the panel's first card at (0, -12) and adds it to the panel.
 */
package game.a.g.ui;

class AttachDealerRunnable implements Runnable {
    final CardRow panel;
    AttachDealerRunnable(CardRow panel) {
        this.panel = panel;
    }
    public void run() {
        panel.cardOne.setPosition(0,-12);
        panel.addActor(panel.cardOne);
    }
}
