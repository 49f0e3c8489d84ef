package game.account.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.assets.AnalyticsTracker;
import game.http.upload.UploadListener;

/**
 * The side menu's reward row: registers the purchase callback the home screen built, then opens
 * the gold (top-up) dialog.
 */
class ConfirmListener extends ClickListener {
    final RoomScreen owner;
    final ConsumeCallback callback;

    ConfirmListener(RoomScreen room, ConsumeCallback callback) {
        owner = room;
        this.callback = callback;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Without an UploadListener the callback is not registered, and the dialog still opens.
        if (owner.context.get(UploadListener.class) != null) {
            owner.context.get(UploadListener.class).addListener(callback);
        }
        // Pending analytics events are flushed before the dialog opens.
        AnalyticsTracker.getInstance().flush();
        owner.disabled = true;
        owner.context.get(GoldDialogController.class).show(owner.stage3);
    }
}
