/*
 * Click handler for the Phom table screen that passes every click straight to the screen's resume
 * method and does no checks of its own.
 */
package game.phom.table;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class BackListener extends ClickListener
{

    public void clicked(InputEvent event, float x, float y)
    {
        table.resume();
    }

    final PhomTableScreen table;

    BackListener(PhomTableScreen phomtablescreen)
    {
        super();
        this.table = phomtablescreen;
    }
}
