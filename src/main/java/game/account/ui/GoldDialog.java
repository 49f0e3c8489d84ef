/*
 * Displays the gold top-up dialog: a TopUpPanel fills the content table over the static background
 * texture, while a GoldLogTable receives cashout records from the session or from updateItems. The
 * controller drives it through refresh and setModel, and each exit path (hide, remove,
 * consumesBack) first clears RoomScreen's disabled flag, fetched from the service locator, before
 * delegating.
 */
package game.account.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.app.core.data.entity.CashoutRecord;
import game.app.core.model.UserProfile;
import game.assets.GameAssets;
import game.topup.ui.GoldLogTable;
import game.topup.ui.TopUpPanel;
import game.ui.hud.ConfirmDialog;

class GoldDialog extends ConfirmDialog {
    final GoldDialogController controller;
    private final GoldDialogStyle style;
    private GoldLogTable goldLogTable;
    private TopUpPanel topUpPanel;

    public GoldDialog(GoldDialogController aController, float width, float height, GoldDialogStyle aStyle) {
        super("NẠP VÀNG", aStyle);
        controller = aController;
        style = aStyle;
        // Negative offsets pull content inside the background's border: bottom by 35 units, top by
        // 3, left and right by 1.
        padBottom(aStyle.background.getBottomHeight() - 35f);
        padRight(aStyle.background.getRightWidth() - 1f);
        padTop(aStyle.background.getTopHeight() - 3f);
        padLeft(aStyle.background.getLeftWidth() - 1f);

        goldLogTable = new GoldLogTable(controller.assets);
        topUpPanel = new TopUpPanel( controller.serviceLocator, controller.assets);

        getContentTable().setBackground(new TextureRegionDrawable(
                new TextureRegion(GameAssets.backgroundTexture)));

        getContentTable().add(topUpPanel).expand().fill();

        // Seeds the log with any cashout record already stored in the session, so a newly built
        // dialog shows entries gathered earlier.
        if (controller.session.get(CashoutRecord.class) != null) {
            updateItems(controller.session.get(CashoutRecord.class));
        }
    }

    public void refresh() {
        topUpPanel.refresh();
    }

    public void updateItems(CashoutRecord items) {
        goldLogTable.setGoldLog(items);
    }

    public void setModel(UserProfile profile) {
        topUpPanel.updateBalance(profile);
    }

    /**
     * Each of the three exit overrides re-enables RoomScreen, so whichever path closes the dialog,
     * the room screen stops being disabled.
     */
    @Override
    public void hide() {
        controller.serviceLocator.get(RoomScreen.class).disabled = false;
        super.hide();
    }

    @Override
    public boolean remove() {
        controller.serviceLocator.get(RoomScreen.class).disabled = false;
        return super.remove();
    }

    @Override
    public boolean consumesBack() {
        controller.serviceLocator.get(RoomScreen.class).disabled = false;
        return super.consumesBack();
    }
}
