/*
 * Runnable that forwards the chuong choice from a captured BacayChuongSelectEvent to the screen's
 * static onChuongSelected, reading the choice when run rather than when built.
 */
package game.bacay.table;

import game.bacay.event.impl.BacayChuongSelectEvent;

class UpdateStateTask implements Runnable {
    final BacayGameScreen owner;
    final BacayChuongSelectEvent source;

    UpdateStateTask(final BacayGameScreen owner, final BacayChuongSelectEvent source) {
        this.owner = owner;
        this.source = source;
    }

    @Override
    public void run() {
        BacayGameScreen.onChuongSelected(owner, source.getChuong());
    }
}
