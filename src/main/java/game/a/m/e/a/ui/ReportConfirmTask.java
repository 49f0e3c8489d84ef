/*
 * Confirmation callback that reaches the panel through its listener and tells the controller to
 * announce sam.
 */
package game.a.m.e.a.ui;

class ReportConfirmTask implements Runnable {
    final ReportClickListener owner;

    ReportConfirmTask(ReportClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.panel.controller.announceSam();
    }
}
