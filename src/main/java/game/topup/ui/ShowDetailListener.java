/*
 * Click handler on a successful transaction row's view button. It opens a notice dialog with the
 * card's details.
 */
package game.topup.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.app.EngineHolder;
import game.app.core.session.model.CardItem2;
import game.account.ui.DialogManager;

class ShowDetailListener extends ClickListener {
    final TransactionHistoryTable owner;
    final CardItem2 entry;

    ShowDetailListener(TransactionHistoryTable owner, CardItem2 entry) {
        this.owner = owner;
        this.entry = entry;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        //show popup
        DialogManager d = new DialogManager(EngineHolder.getEngine());
        d.showDialog("THÔNG BÁO");
        // The message uses the enum constant's default name. For card type 1 and amount 50000 it
        // reads "Thẻ VIETTEL trị giá " followed by the formatted 50000. The serial, PIN, card type
        // and amount are passed on for the dialog to show.
        d.updateDialog("Thẻ " + CardType.fromValue(entry.getCardType().intValue()).toString() +
                        " trị giá " + owner.formatter.format(entry.getAmount().intValue()),
                entry.getSerial(), entry.getPin(), CardType.fromValue(entry.getCardType().intValue()), entry.getAmount());
    }
}
