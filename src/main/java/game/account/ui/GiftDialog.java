/*
 * Builds a dialog whose body is a single BonusTaskPanel filling the content table, created from
 * the parent controller's skin and the PlayerProfile held in its data store.
 */
package game.account.ui;

import game.app.core.session.profile.PlayerProfile;
import game.ui.hud.ConfirmDialog;

class GiftDialog  extends ConfirmDialog {
    private final AlertController parent;
    private final GiftDialogStyle style;
    private BonusTaskPanel content;

    public GiftDialog(AlertController aParent, float w, float h, GiftDialogStyle aStyle) {
        super("QUÀ TẶNG", aStyle);
        parent = aParent;

        style = aStyle;
        // Insets come from the background's border sizes: bottom uses the bare border, top adds 82
        // units, left and right add 20.
        padBottom(aStyle.background.getBottomHeight() - 0f);
        padTop(aStyle.background.getTopHeight() + 82f);
        padRight(aStyle.background.getRightWidth() + 20f);
        padLeft(aStyle.background.getLeftWidth() + 20f);

        content = new BonusTaskPanel(
                parent.skin,
                parent.dataStore.get(PlayerProfile.class));
        getContentTable().add(content).expand().fill().padTop(5);
    }
}
