/*
 * On click, shows the inbox panel on the transfer form's stage and then switches it to tab index
 * 2. InboxController is fetched from the engine for each call.
 */
package game.account.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.app.EngineHolder;

class OpenAgentListener extends ClickListener {

    final TransferForm form;

    OpenAgentListener(TransferForm form) {
        this.form = form;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        EngineHolder.getEngine().get(InboxController.class).show(form.getStage());
        EngineHolder.getEngine().get(InboxController.class).onTabChanged(2);
    }
}
