/*
 * On click, starts a purchase of the given gold pack through the injected UploadListener and shows
 * a loading spinner that CardRequestCallback later hides. If the service is missing or an
 * exception is thrown, a toast is shown instead.
 */
package game.topup.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.app.core.session.payment.GoldPack;
import game.ui.dialog.LoadingSpinner;
import game.ui.dialog.ToastDialog;
import game.http.upload.UploadListener;

class CardRequestListener extends ClickListener {
    final TopUpPanel dialog;
    final GoldPack request;

    CardRequestListener(TopUpPanel panel, GoldPack goldRequest) {
        this.dialog = panel;
        this.request = goldRequest;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        UploadListener uploadListener = this.dialog.injector.get(UploadListener.class);
        if (uploadListener != null) {
            try {
                this.dialog.injector.get(LoadingSpinner.class).show(5);
                // The pack's name says what to buy and the second argument is an empty string. The
                // callback keeps this listener so it can reach the panel.
                uploadListener.dispatch(this.request.getName(), "", new CardRequestCallback(this));
            } catch (Exception e) {
                e.printStackTrace();
                this.dialog.injector.get(ToastDialog.class).showFor("Có lỗi xảy ra. Vui lòng thử lại.", 2.0F);
            }
        } else {
            // No service registered on this platform
            this.dialog.injector.get(ToastDialog.class).showFor("Chức năng đang bảo trì.", 2.0F);
        }
    }
}
