/*
 * Scene2d click handler bound to one BacayGameScreen, reaching the command sender and ranking
 * presenter through the screen's context.
 */
package game.bacay.table;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.account.ui.RankingPresenter;
import game.protocol.base.outgoing.OutboundCommands;

/**
 * Requests the jackpot history for the ranking's top item before the ranking panel opens.
 */
class BetClickListener extends ClickListener {
    final BacayGameScreen owner;

    BetClickListener(final BacayGameScreen owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(final InputEvent event, final float x, final float y) {
        owner.context.get(OutboundCommands.class).requestJarHistories(owner.context.get(RankingPresenter.class).getTopItemId());
        // The panel opens on the screen's stage right after the request is sent, without waiting
        // for any reply.
        owner.context.get(RankingPresenter.class).show(owner.stage);
    }
}
