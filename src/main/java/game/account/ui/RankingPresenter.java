/*
 * Feeds a lazily built jackpot dialog with two kinds of data: the JackpotInfo delivered through
 * the listener callbacks and the winner list given to setItems. Both are cached, so values that
 * arrive before the dialog exists are applied when show first builds it, and later updates are
 * pushed straight to an open dialog.
 */
package game.account.ui;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import game.app.core.session.Listener;
import game.app.core.session.jar.WinnerRecord;
import game.app.core.model.JackpotInfo;
import game.assets.GameAssets;
import game.di.ServiceLocator;
import game.screen.state.ScreenMetrics;
import game.ui.hud.Padding;

import java.util.Collections;
import java.util.List;

public class RankingPresenter implements Listener<JackpotInfo> {
    private final ServiceLocator serviceLocator;
    private final GameAssets assets;
    private final ScreenMetrics metrics;
    private List<WinnerRecord> winners;
    private JackpotDialog dialog;
    private JackpotInfo jackpotInfo;

    public RankingPresenter(ServiceLocator aLocator) {
        serviceLocator = aLocator;

        assets = serviceLocator.get(GameAssets.class);
        metrics = serviceLocator.get(ScreenMetrics.class);
    }

    @Override
    public void onUpdate(JackpotInfo aModel) {
        jackpotInfo = aModel;
        if (dialog != null) {
            dialog.showJackpot(aModel);
        }
    }

    public void setItems(List<WinnerRecord> aWinners) {
        winners = aWinners;
        if (dialog != null) {
            dialog.updateWinners(aWinners);
        }
    }

    /**
     * Returns null when no winners are set or the list is empty; otherwise sorts the list in place
     * by WinnerRecord's natural ordering and returns the id of the first record, which also
     * reorders the caller's list passed to setItems.
     */
    public Integer getTopItemId() {
        Integer result = null;
        if (winners != null && winners.size() > 0) {
            Collections.sort(winners);
            result = winners.get(0).getId();
        }
        return result;
    }

    @Override
    public void onClear() {
        // Clearing drops the cached info and shows a null jackpot, so a later show also displays
        // none until the next update.
        jackpotInfo = null;
        if (dialog != null) {
            dialog.showJackpot((JackpotInfo) null);
        }
    }

    public void show(Stage stage) {
        if (dialog == null) {
            JackpotSkin style = new JackpotSkin();
            style.titleFont = assets.titleFont;
            style.background = assets.getLargePopupBackground();
            style.titleBackground = assets.getTransparentPatch();
            style.padding = new Padding(0, 5, 0, 2);
            style.scrollbarImage = new Image(assets.dividerLine);
            style.avatar = assets.getCloseIconDrawable();
            style.avatarPadding = new Padding(0,5,0,0);
            style.background4 = assets.getNotificationLinePatch();
            style.font = assets.font15;
            style.boldFont = assets.font15;
            style.selectedBackground = assets.getTabNotifyActive();
            style.normalBackground = assets.getTabNotifyNormal();
            dialog = new JackpotDialog(stage.getWidth(), stage.getHeight(), style);
        }
        dialog.showJackpot(jackpotInfo);
        dialog.updateWinners(winners);
        dialog.showWinners();
        dialog.show(stage, null);
        // Size is fixed at 682 by 444 and set before centering, since the position reads the
        // dialog's width; on a 1280 by 720 stage it lands at (299, 138).
        dialog.setSize(682, 444);
        dialog.setPosition((stage.getWidth() - dialog.getWidth()) / 2, (stage.getHeight() - dialog.getHeight()) / 2);
    }
}
