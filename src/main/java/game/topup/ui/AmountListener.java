/*
 * Click handler for one amount option in the card top-up panel. It shows the formatted amount,
 * closes the popup and writes the matching price into the card field.
 */
package game.topup.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.app.EngineHolder;
import game.app.Strings;
import game.app.common.MoneyFormatter;

class AmountListener extends ClickListener {
    final CardTopUpPanel screen;
    final Integer amount;

    AmountListener(final CardTopUpPanel screen, Integer amount) {
        this.screen = screen;
        this.amount = amount;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        this.screen.amountLabel
                .setText(EngineHolder.getEngine().get(MoneyFormatter.class).format(this.amount.intValue()));
        this.screen.popupDialog.remove();
        // amountPrices needs an entry for this amount key; get returns null for a missing key and
        // intValue would throw.
        this.screen.cardField.setText(Strings.priceLabel() + ": " + EngineHolder.getEngine().get(MoneyFormatter.class)
                .format(this.screen.amountPrices.get(this.amount).intValue()));
    }
}
