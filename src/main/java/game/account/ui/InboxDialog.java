/*
 * Dialog whose content is a CardTopUpPanel backed by a TransactionHistoryTable. History goes to
 * the table, the profile goes to the panel's balance view, and a tab index picks which panel view
 * is shown. It reads the controller's package-visible assets, context and dataStore, so the
 * controller must be fully constructed first.
 */
package game.account.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.app.Strings;
import game.assets.GameAssets;
import game.ui.hud.ConfirmDialog;
import game.app.core.model.UserProfile;
import game.app.data.session.model.CashoutHistory;
import game.topup.ui.CardTopUpPanel;
import game.topup.ui.TransactionHistoryTable;

class InboxDialog extends ConfirmDialog {
    final InboxController controller;
    private final InboxDialogStyle dialogStyle;
    private TransactionHistoryTable messageCache;
    private CardTopUpPanel messagePanel;

    public InboxDialog(InboxController controller, float width, float height, InboxDialogStyle inboxDialogStyle) {
        super(Strings.getTitle(), inboxDialogStyle);
        this.controller = controller;
        this.dialogStyle = inboxDialogStyle;
        this.messageCache = new TransactionHistoryTable(controller.assets);
        this.messagePanel = new CardTopUpPanel(controller.context, controller.assets, this.messageCache);
        Table contentTable = getContentTable();
        contentTable.setBackground(new TextureRegionDrawable(new TextureRegion(GameAssets.backgroundTexture)));
        getContentTable().add(this.messagePanel).expand().fill();
        // Loads any history already in the session, so a freshly built dialog does not start
        // empty.
        if (controller.dataStore.get(CashoutHistory.class) != null) {
            setAlerts(controller.dataStore.get(CashoutHistory.class));
        }
    }

    public void setMessage(UserProfile userProfile) {
        this.messagePanel.showBalance(userProfile);
    }

    public void setAlerts(CashoutHistory cashoutHistory) {
        this.messageCache.onUpdate(cashoutHistory);
    }

    public void onTabChanged(int i) {
        // Index 2 shows history and 3 shows info; every other value, such as 0, 1 or -1, falls
        // back to the network view.
        if (i == 2) {
            this.messagePanel.showHistoryTab();
        } else if (i == 3) {
            this.messagePanel.showInfoTab();
        } else {
            this.messagePanel.showNetworkTab();
        }
    }
}
