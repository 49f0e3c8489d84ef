/*
 * Handles taps on an InputField except on the web platform. If the locator has an InfoCallback,
 * the field's hint and text go to it, and the new text comes back through InputResultCallback.
 * Otherwise the on-screen keyboard is shown and the field's own MessageInputPanel opens.
 */
package game.ui.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.app.core.platform.Platform;
import game.app.core.platform.PlatformService;
import game.http.upload.InfoCallback;

class FieldClickListener extends ClickListener {
    final InputField owner;

    FieldClickListener(InputField input) {
        owner = input;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        PlatformService svc = owner.context.get(PlatformService.class);
        // On the web platform a tap does nothing here.
        if (svc.getInfo().getPlatform() != Platform.WEB) {
            InfoCallback back = owner.context.get(InfoCallback.class);
            // Without an InfoCallback in the locator, editing falls back to the in-game panel.
            if (back != null) {
                back.onFinish(new InputResultCallback(this), owner.getHint(), owner.getText());
            } else {
                Gdx.input.setOnscreenKeyboardVisible(true);
                owner.panel.open(owner.getStage(), owner, owner.getHint());
            }
        }
    }
}
