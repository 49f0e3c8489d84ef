/*
 * Click handler that sends a jar-history request for the ranking presenter's top item id and then
 * shows that presenter on the table's stage.
 */
package game.phom.table.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.protocol.base.outgoing.OutboundCommands;
import game.account.ui.RankingPresenter;

class ChooseListener extends ClickListener
{

    public void clicked(InputEvent event, float x, float y)
    {
        // The request goes out before the panel is shown, and it uses the id the presenter already
        // holds.
        table.context.get(OutboundCommands.class).requestJarHistories(table.context.get(RankingPresenter.class).getTopItemId());
        table.context.get(RankingPresenter.class).show(table.stage);
    }

    final SamTableScreen table;

    ChooseListener(SamTableScreen samtablescreen)
    {
        super();
        this.table = samtablescreen;
    }
}
