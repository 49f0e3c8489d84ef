/*
 * Runnable that DisableButtonListener schedules after its three-second delay; it re-enables the
 * start button and fades it back from 0.3 to full alpha.
 */
package game.table;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

class EnableButtonTask implements Runnable {
    final DisableButtonListener listener;

    EnableButtonTask(DisableButtonListener disableButtonListener) {
        listener = disableButtonListener;
    }

    @Override
    public void run() {
        listener.table.startButton.setDisabled(false);
        listener.table.startButton.addAction(Actions.alpha(1f));
    }
}
