/*
 * Gesture listener on the countdown actor. Pressing plays a short scale pulse; releasing requests
 * jar histories and opens the ranking.
 */
package game.lobby.home;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import game.account.ui.RankingPresenter;
import game.protocol.base.outgoing.OutboundCommands;

class ScaleTouchListener extends ActorGestureListener {
    final LobbyScreen screen;

    ScaleTouchListener(LobbyScreen screen) {
        this.screen = screen;
    }

    @Override
    public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Scales up by 0.1 over 0.07s, then down by 0.1 over 0.07s. Because scaleBy is relative,
        // overlapping presses still return to the starting scale.
        screen.countdownActor.addAction(Actions.sequence(Actions.scaleBy(0.1f,0.1f,.07f), Actions.scaleBy(-0.1f,-0.1f,.07f)));
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // The winners newer than the top item are requested before the ranking opens; release
        // anywhere still counts, even after dragging away.
        screen.context.get(OutboundCommands.class).requestJarHistories(screen.context.get(RankingPresenter.class).getTopItemId());
        // The ranking is shown on the lobby stage after the request has been sent.
        screen.context.get(RankingPresenter.class).show(screen.stage);
    }
}
