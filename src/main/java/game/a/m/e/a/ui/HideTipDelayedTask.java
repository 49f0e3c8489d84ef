/*
 * Runnable that hides the panel's tip overlay; onTimeout runs it after two seconds.
 */
package game.a.m.e.a.ui;

class HideTipDelayedTask implements Runnable {
    final CardTablePanel owner;

    HideTipDelayedTask(CardTablePanel owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.overlay.setVisible(false);
    }
}
