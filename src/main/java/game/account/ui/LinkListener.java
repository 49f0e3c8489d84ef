/*
 * Click handler bound to the one jackpot entry that MessageItemListener is showing; it opens that
 * entry's link through the platform browser.
 */
package game.account.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.app.data.entity.JackpotEntry;

class LinkListener extends ClickListener {
    final MessageItemListener parent;
    final JackpotEntry message;

    LinkListener(MessageItemListener parent, JackpotEntry message) {
        this.parent = parent;
        this.message = message;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        Gdx.net.openURI(this.message.getLink());
    }
}
