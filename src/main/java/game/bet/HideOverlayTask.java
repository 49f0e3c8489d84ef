/*
 * Runnable that hides the SicBo panel's dice shadow actor when run.
 */
package game.bet;

class HideOverlayTask implements Runnable {
    final SicBoPanel screen;

    HideOverlayTask(SicBoPanel screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.diceShadow.setVisible(false);
    }
}
