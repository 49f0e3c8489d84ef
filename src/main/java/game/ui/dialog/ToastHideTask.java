/*
 * Runnable scheduled by ToastDialog that hides the toast when its display time ends.
 */
package game.ui.dialog;

class ToastHideTask implements Runnable {
    final ToastDialog toast;

    ToastHideTask(ToastDialog toast) {
        this.toast = toast;
    }

    @Override
    public void run() {
        toast.hide();
    }
}
