/*
 * Wraps a call to the button's refresh in a Runnable so it can be passed to Actions.run.
 */
package game.result.ui;

class RefreshTask implements Runnable {
    final ActionButton owner;
    RefreshTask(ActionButton owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        owner.refresh();
    }
}
