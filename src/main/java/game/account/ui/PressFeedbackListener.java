package game.account.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.app.core.GameType;
import game.protocol.base.outgoing.OutboundCommands;
import game.ui.dialog.LoadingSpinner;

/**
 * A game icon of the home screen: shrinks a little while pressed, and a click chooses the game
 * (Z_GAME_SELECT_CMD; the sender keeps the game type in the session for the table list). The
 * server answers with the lobby join, which opens the table list.
 */
class PressFeedbackListener extends ClickListener {
    final RoomScreen owner;
    final Actor icon;
    final GameType type;

    PressFeedbackListener(RoomScreen room, Actor icon, GameType type) {
        owner = room;
        this.icon = icon;
        this.type = type;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        icon.addAction(Actions.scaleTo(0.95f, 0.95f, .07f));
        // The super result must be returned, since ClickListener needs it to track the press and
        // later fire clicked.
        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // The scale is restored on every release, including when the finger leaves the icon and no
        // click follows.
        icon.addAction(Actions.scaleTo(1f, 1f, .07f));
        super.touchUp(event, x, y, pointer, button);
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // The spinner is shown first so it covers the wait for the lobby join.
        owner.context.get(LoadingSpinner.class).show(5);
        owner.context.get(OutboundCommands.class).selectGame(type);
    }
}
