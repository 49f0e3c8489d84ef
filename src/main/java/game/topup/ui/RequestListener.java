/*
 * Click handler for a request tied to one AmountBox. It compares the session user's gold with the
 * box amount. If gold is lower, it shows one fixed toast and stops; otherwise it shows another.
 * Gold equal to the amount counts as enough.
 */
package game.topup.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.app.EngineHolder;
import game.app.core.session.PlayerSession;
import game.app.core.model.UserProfile;
import game.ui.dialog.ToastDialog;

class RequestListener extends ClickListener {
    final CardTopUpPanel screen;
    final AmountBox amount;

    RequestListener(final CardTopUpPanel screen, final AmountBox amountBox) {
        this.screen = screen;
        this.amount = amountBox;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (EngineHolder.getEngine().get(PlayerSession.class).get(UserProfile.class).getGold() < amount.getAmount()) {
            EngineHolder.getEngine().get(ToastDialog.class).show("Bạn không đủ vàng.");
            return;
        }
        EngineHolder.getEngine().get(ToastDialog.class).show("Chúng tôi đã nhận được yêu cầu của bạn.");
    }
}
