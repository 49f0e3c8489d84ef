/*
 * Runs when ButtonFadeListener2's three-second delay ends, turning the Sam table's ready button
 * back on and setting its alpha back to 1.
 */
package game.phom.table.ui;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

class ButtonRestoreTask2 implements Runnable
{

    public void run()
    {
        listener.table.readyButton.setDisabled(false);
        listener.table.readyButton.addAction(Actions.alpha(1.0F));
    }

    final ButtonFadeListener2 listener;

    ButtonRestoreTask2(ButtonFadeListener2 buttonfadelistener2)
    {
        this.listener = buttonfadelistener2;
    }
}
