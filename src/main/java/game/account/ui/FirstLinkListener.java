/*
 * Click handler that opens the link of the first element of the list it was given, cast to
 * JackpotEntry, through the platform browser.
 */
package game.account.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.app.data.entity.JackpotEntry;

import java.util.List;

class FirstLinkListener extends ClickListener {
    final InboxPanel panel;
    final List messages;

    FirstLinkListener(InboxPanel panel, List messages) {
        this.panel = panel;
        this.messages = messages;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        Gdx.net.openURI(((JackpotEntry) this.messages.get(0)).getLink());
    }
}
