/*
 * Click handler for the Sam table screen that passes every click straight to the screen's resume
 * method and does no checks of its own.
 */
package game.phom.table.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class BackListener2 extends ClickListener
{

    public void clicked(InputEvent event, float x, float y)
    {
        table.resume();
    }

    final SamTableScreen table;

    BackListener2(SamTableScreen samtablescreen)
    {
        super();
        this.table = samtablescreen;
    }
}
