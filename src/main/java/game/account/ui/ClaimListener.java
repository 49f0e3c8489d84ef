/*
 * Both callbacks reach the banner, the stage and the services only through the owning RoomScreen.
 */
package game.account.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import game.protocol.base.outgoing.OutboundCommands;

/**
 * Gives the jackpot banner a short bounce on press and opens the jackpot winners on release.
 */
class ClaimListener extends ActorGestureListener {
    final RoomScreen owner;

    ClaimListener(RoomScreen room) {
        owner = room;
    }

    @Override
    public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Growing by 0.1 and then shrinking by 0.1, each over 0.07 seconds, brings the banner back
        // to its starting scale after each press.
        owner.promoBanner.addAction(Actions.sequence(Actions.scaleBy(0.1f, 0.1f, .07f), Actions.scaleBy(-0.1f, -0.1f, .07f)));
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // The history request uses the id the presenter reports as its top item; that presenter
        // then opens on the third stage.
        owner.context.get(OutboundCommands.class).requestJarHistories(owner.context.get(RankingPresenter.class).getTopItemId());
        owner.context.get(RankingPresenter.class).show(owner.stage3);
    }
}
