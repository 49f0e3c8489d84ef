/*
 * Click listener that requests jar histories for the ranking presenter's top item through
 * OutboundCommands, then shows that presenter on the table's stage.
 */
package game.table;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.protocol.base.outgoing.OutboundCommands;
import game.account.ui.RankingPresenter;

class RematchListener extends ClickListener {
    final TableScreen table;

    RematchListener(TableScreen tableScreen) {
        table = tableScreen;
    }

    @Override
    public void clicked(InputEvent inputEvent, float x, float y) {
        table.context.get(OutboundCommands.class).requestJarHistories(table.context.get(RankingPresenter.class).getTopItemId());
        table.context.get(RankingPresenter.class).show(table.stage);
    }
}
