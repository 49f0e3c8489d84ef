/*
 * Hands the dialog's supportUrl, filled from the LoadEvent account id, to the engine's
 * TextListener when one is registered; otherwise the click does nothing.
 */
package game.lobby.home;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.app.EngineHolder;
import game.http.upload.TextListener;

class ContactClickListener extends ClickListener {
    final SupportChoiceDialog dialog;

    ContactClickListener(SupportChoiceDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (EngineHolder.getEngine().get(TextListener.class) != null) {
            // supportUrl is read at click time, not when the listener is built.
            EngineHolder.getEngine().get(TextListener.class).onText(this.dialog.supportUrl);
        }
    }
}
