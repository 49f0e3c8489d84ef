/*
 * Checks the top-up form when submit is clicked. A network and an amount must both be chosen, and
 * the player's gold must cover the amount's price before a confirmation is shown.
 */
package game.topup.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.app.EngineHolder;
import game.app.Strings;
import game.ui.dialog.ToastDialog;
import game.app.core.session.PlayerSession;
import game.app.core.model.UserProfile;

import java.util.Arrays;

class ConfirmPurchaseListener extends ClickListener {
    final CardTopUpPanel panel;

    ConfirmPurchaseListener(CardTopUpPanel panel) {
        this.panel = panel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // A label that is still empty or still shows its placeholder counts as no choice, and a
        // toast asks the player to pick one.
        if (!this.panel.networkLabel.getText().toString().equals("") && !this.panel.networkLabel.getText().toString().equals(Strings.networkPlaceholder())) {
            if (!this.panel.amountLabel.getText().toString().equals("") && !this.panel.amountLabel.getText().toString().equals(Strings.amountPlaceholder())) {
                PlayerSession session = EngineHolder.getEngine().get(PlayerSession.class);
                UserProfile userProfile = session.get(UserProfile.class);

                // Removing the dots turns a formatted amount such as 10.000 into 10000, which must
                // be a key of amountPrices; its value is the gold price compared with the balance.
                if (userProfile.getGold() < this.panel.amountPrices.get(Integer.parseInt(this.panel.amountLabel.getText().replace(".", "").toString()))) {
                    ToastDialog dialogHelper = EngineHolder.getEngine().get(ToastDialog.class);
                    dialogHelper.show(Strings.insufficientBalanceMessage());
                } else {
                    // The confirmation receives a SubmitPurchaseRunnable built on this listener,
                    // which reads the panel's fields itself.
                    panel.dialogHelper.showConfirm(panel.stage, Arrays.asList("Bạn có đồng ý đổi " + panel.priceFormatter.format(this.panel.amountPrices.get(Integer.parseInt(this.panel.amountLabel.getText().replace(".", "").toString())).intValue()) + " Vàng" +"\n"+"lấy thẻ " + panel.networkLabel.getText() + " " + panel.amountLabel.getText() + " VND không?"), new SubmitPurchaseRunnable(this));
                }
            } else {
                ToastDialog dialogHelper = EngineHolder.getEngine().get(ToastDialog.class);
                dialogHelper.show("Vui lòng " + Strings.amountPlaceholder() + ".");
            }
        } else {
            ToastDialog dialogHelper = EngineHolder.getEngine().get(ToastDialog.class);
            dialogHelper.show("Vui lòng " + Strings.networkPlaceholder() + ".");
        }

    }
}
