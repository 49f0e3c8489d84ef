/*
 * Click handler for one dealer row's transfer button. It opens the transfer popup on the table's
 * stage with a fixed title, then passes that row entry's account name to it. The popup is shown
 * before the account is set.
 */
package game.topup.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.account.ui.TransferPopupManager;
import game.app.EngineHolder;
import game.app.core.session.profile.ItemEntry;

class TransferListener extends ClickListener {
    final DealerTable table;
    final ItemEntry agent;

    TransferListener(DealerTable table, ItemEntry item) {
        this.table = table;
        this.agent = item;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        EngineHolder.getEngine().get(TransferPopupManager.class).show(table.getStage(), "CHUYỂN KHOẢN");
        EngineHolder.getEngine().get(TransferPopupManager.class).setAccountName(agent.getAccount());
    }
}
