/*
 * Runnable that hides the tip overlay; onResult schedules it two seconds after this seat's turn
 * begins.
 */
package game.a.m.e.a.ui;

class HideTipTask implements Runnable {
    final CardTablePanel owner;

    HideTipTask(CardTablePanel owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.overlay.setVisible(false);
    }
}
