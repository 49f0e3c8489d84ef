package game.account.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.assets.AnalyticsTracker;
import game.http.upload.UploadListener;

/**
 * Registers a purchase callback for this click, then opens the gold (top-up) dialog.
 */
class OpenInviteListener extends ClickListener {
    final RoomScreen owner;

    OpenInviteListener(RoomScreen room) {
        owner = room;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (owner.context.get(UploadListener.class) != null) {
            owner.context.get(UploadListener.class).addListener(new ConsumeCallback(owner.context));
        }
        AnalyticsTracker.getInstance().flush();
        owner.disabled = true;
        owner.context.get(GoldDialogController.class).show(owner.stage3);
    }
}
