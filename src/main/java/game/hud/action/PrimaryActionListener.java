/*
 * Passes clicks on the fold button, which showReadyButton shows, to controller2.primaryAction,
 * leaving both tables unchanged.
 */
package game.hud.action;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class PrimaryActionListener extends ClickListener {
    final ActionTable owner;

    PrimaryActionListener(ActionTable owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        owner.controller2.primaryAction();
    }
    }
