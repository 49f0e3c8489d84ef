/*
 * Owns one support message dialog and feeds it chat messages as a Listener. show builds the dialog
 * lazily and places it. onUpdate and onClear pass data only once the dialog exists, so messages
 * that arrive before the first show are not kept.
 */
package game.lobby.home;

import com.badlogic.gdx.scenes.scene2d.Stage;

import game.app.core.session.Listener;
import game.app.core.data.model.ChatMessage;
import game.assets.GameAssets;
import game.di.ServiceLocator;
import game.screen.state.ScreenMetrics;
import game.ui.hud.DialogStyle;

public class SupportMessageController implements Listener<ChatMessage> {
    private final ServiceLocator container;
    private final GameAssets assets;
    private final ScreenMetrics uiFactory;
    private SupportMessageDialog dialog;

    public SupportMessageController(ServiceLocator container) {
        this.container = container;
        this.assets = container.get(GameAssets.class);
        this.uiFactory = container.get(ScreenMetrics.class);
    }


    public void show() {
        if (this.dialog == null) {
            DialogStyle style = this.assets.getSmallPopupStyle();
            SupportMessageDialog dialog = new SupportMessageDialog(style, this.assets);
            dialog.row();
            dialog.add().minWidth(400f);
            this.dialog = dialog;
        }

        Stage stage = this.container.get(Stage.class);
        this.dialog.layout();
        // The size follows the preferred size after layout, so longer messages give a larger
        // dialog.
        this.dialog.setWidth(this.dialog.getPrefWidth());
        this.dialog.setHeight(this.dialog.getPrefHeight());
        // The +60 inside the halving lifts the dialog 30 above center: a stage height of 720 and a
        // dialog height of 300 give y 240 instead of 210.
        this.dialog.setPosition((stage.getWidth() - this.dialog.getWidth()) / 2.0F, (stage.getHeight() - this.dialog.getHeight() + 60f) / 2.0F);
        this.dialog.show(stage, null);
    }

    @Override
    public void onUpdate(ChatMessage item) {
        if (this.dialog != null) {
            this.dialog.setMessage(item);
        }
    }

    @Override
    public void onClear() {
        if (this.dialog != null) {
            // A null message only clears the stored message; setMessage leaves the labels as they
            // were.
            this.dialog.setMessage(null);
        }
    }
}
