/*
 * Click handler for showing the card flow. If the panel's service locator holds an UploadListener,
 * it adds a CardCallback bound to this listener. It then flushes the analytics tracker and shows
 * the gold dialog on the panel's stage. Each click registers one more callback.
 */
package game.topup.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.account.ui.GoldDialogController;
import game.assets.AnalyticsTracker;
import game.http.upload.UploadListener;

class ShowCardListener extends ClickListener {
    final CardTopUpPanel screen;

    ShowCardListener(final CardTopUpPanel screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (screen.serviceLocator.get(UploadListener.class) != null) {
            screen.serviceLocator.get(UploadListener.class).addListener(new CardCallback(this));
        }
        AnalyticsTracker.getInstance().flush();
        screen.serviceLocator.get(GoldDialogController.class).show(this.screen.stage);

    }

}
