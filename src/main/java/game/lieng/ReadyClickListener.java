package game.lieng;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.assets.AnalyticsTracker;
import game.result.ui.PlayerListPanel;

class ReadyClickListener extends ClickListener {

    final LiengTable table;

    ReadyClickListener(final LiengTable paramIncomingLien) {
        table = paramIncomingLien;
    }

    @Override
    public void clicked(final InputEvent event, final float x, final float y) {
        // The panel is cleared before it is shown, so no earlier entries stay visible.
        table.injector.get(PlayerListPanel.class).clear();
        table.injector.get(PlayerListPanel.class).show(table.stage);
        AnalyticsTracker.getInstance().trackReady();
    }
}
