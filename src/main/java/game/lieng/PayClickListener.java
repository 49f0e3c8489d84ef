package game.lieng;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.account.ui.RankingPresenter;
import game.protocol.base.outgoing.OutboundCommands;

class PayClickListener extends ClickListener {

    final LiengTable table;

    PayClickListener(final LiengTable paramIncomingLien) {
        table = paramIncomingLien;
    }

    @Override
    public void clicked(final InputEvent event, final float x, final float y) {
        // Asks for the histories of the presenter's current top item before showing the
        // presenter on the table's stage.
        table.injector.get(OutboundCommands.class)
                .requestJarHistories(table.injector.get(RankingPresenter.class).getTopItemId());
        table.injector.get(RankingPresenter.class).show(table.stage);
    }
}
