/*
 * Click handler for one denomination option. It writes the formatted amount into the panel's card
 * label and then removes the panel's dialog.
 */
package game.topup.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.app.EngineHolder;
import game.app.common.MoneyFormatter;

class AmountSelectListener extends ClickListener {
    final TopUpPanel dialog;
    final Integer amount;

    AmountSelectListener(TopUpPanel panel, Integer amount) {
        this.dialog = panel;
        this.amount = amount;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // The label ends up holding the formatted text, not the number. CardSubmitListener
        // compares that text with the denomination hint and sends it as the amount.
        this.dialog.cardLabel.setText(EngineHolder.getEngine().get(MoneyFormatter.class).format(this.amount.intValue()));
        this.dialog.dialog.remove();
    }
}
