/*
 * Builds the reward dialog on first use and keeps it for later calls. It resizes and centres the
 * dialog on each show, and passes server results to it.
 */
package game.lobby.home;

import com.badlogic.gdx.scenes.scene2d.Stage;

import game.assets.GameAssets;
import game.ui.hud.Padding;
import game.screen.state.ScreenMetrics;
import game.di.ServiceLocator;
import game.app.core.room.RoomData;

/**
 * Controller for the daily reward popup.
 * Owns the dialog presentation flow and forwards reward data to the dialog.
 */
public class RewardPresenter {

    private final ServiceLocator services;

    private final GameAssets assets;
    private final ScreenMetrics uiFactory;

    private RewardDialog dialog;

    public RewardPresenter(ServiceLocator services) {
        this.services = services;
        this.assets = services.get(GameAssets.class);
        this.uiFactory = services.get(ScreenMetrics.class);
    }

    public void showDialog(Stage stage) {
        // The style and dialog are built only once. Later calls reuse the instance that
        // CloseDialogListener removed from the stage.
        if (dialog == null) {
            RewardDialogStyle style = new RewardDialogStyle();
            style.titleFont = assets.titleFont;
            style.background = assets.getLargePopupBackground();
            style.titleBackground = assets.getTransparentPatch();
            style.titlePadding = new Padding(
                    0,
                    5,
                    0,
                    2);
            style.avatar = assets.getCloseIconDrawable();
            style.avatarPadding = new Padding(0, 0, 0, 0);
            style.buttonBackground = assets.getNotificationLinePatch();
            style.largeFont = assets.font18;
            style.bodyFont = assets.semiboldFont;

            dialog = new RewardDialog(style, assets);
        }

        // The dialog is shown first, then given its size, then centred. The centring reads the
        // width and height just set. With a 1280x720 stage and a 600x400 dialog it lands at (340,
        // 160).
        dialog.show(stage, null);
        dialog.setWidth(600);
        dialog.setHeight(dialog.getPrefHeight() - 50);
        dialog.setPosition((stage.getWidth() - dialog.getWidth()) / 2, (stage.getHeight() - dialog.getHeight()) / 2);
    }

    public void onResult(RoomData roomData) {
        // A result that arrives before the first showDialog call is dropped, because no dialog
        // exists yet.
        if(dialog != null) {
            dialog.showResult(roomData);
        }
    }
}
