/*
 * Passes the stored byte array to the button's applyData when run; the array is held by reference,
 * so later changes to it are seen.
 */
package game.result.ui;

class WriteBytesTask implements Runnable {
    final ActionButton owner;
    final byte[] data;
    WriteBytesTask(ActionButton owner, byte[] data) {
        this.owner = owner;
        this.data = data;
    }
    @Override
    public void run() {
        owner.applyData(data);
    }
}
