/*
 * Receives the two-string result of a purchase started by CardRequestListener. It hides the
 * loading spinner and forwards the result to the panel's commands through a platform-specific
 * call.
 */
package game.topup.ui;

import game.app.core.platform.Platform;
import game.app.core.platform.PlatformService;
import game.ui.dialog.LoadingSpinner;
import game.ui.dialog.ToastDialog;
import game.http.upload.PairListener;

class CardRequestCallback implements PairListener {
    final CardRequestListener listener;

    CardRequestCallback(CardRequestListener requestListener) {
        this.listener = requestListener;
    }

    @Override
    public void onPair(String result, String message) {
        // Done before branching so the spinner shown for the request goes away on every platform.
        this.listener.dialog.injector.get(LoadingSpinner.class).hide();
        // Android passes both values on; other platforms confirm locally and report success
        if (this.listener.dialog.injector.get(PlatformService.class).getInfo().getPlatform() == Platform.ANDROID) {
            // result and message are passed through in that order, with a fixed third argument of
            // 1.
            this.listener.dialog.commands.iapGoogle(result, message, 1);
        } else {
            this.listener.dialog.commands.iapApple(message);
            this.listener.dialog.injector.get(ToastDialog.class).showFor("Giao dịch của bạn đã thành công.", 2.0F);
        }
    }
}
