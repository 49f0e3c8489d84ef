/*
 * Stacks animated score bubbles. Each new bubble waits hidden for a delay scaled by the layer's
 * child count, then appears, fades and rises. RemoveBubbleTask then removes it unless it is
 * flagged negative. The actions run on the bubble's chip, whose act is driven by the bubble.
 */
package game.result.ui;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import game.app.graphics.number.ChipFactory;

public class FloatingTextLayer extends Group {
    private ChipFactory effectFactory;
    public FloatingTextLayer(ChipFactory effectFactory) {
        this.effectFactory = effectFactory;
    }

    public void addBubble(long value, boolean negative) {
        final ScoreBubble bubble = new ScoreBubble(effectFactory, value);
        bubble.setPosition(0, 0);
        bubble.setVisible(false);

        addActor(bubble);
        bubble.toFront();
        // The child count includes this bubble, so with two bubbles already present the delay is 3
        // × 0.8 = 2.4, and later bubbles appear after earlier ones. The fade over 2.5 and the 70
        // pixel rise over 3.5 run in parallel, then removal follows 0.3 later.
        bubble.getEffect().addAction(Actions.sequence(
                Actions.delay(0.8f * getChildren().size),
                Actions.run(new ShowBubbleTask(this, bubble)),
                Actions.parallel(
                        Actions.alpha(0, 2.5f, Interpolation.pow4In),
                        Actions.moveBy(0, 70, 3.5f)
                ),
                Actions.delay(0.3f, Actions.run(new RemoveBubbleTask(this, negative, bubble)))

        ));
    }

    /**
     * Removed bubbles are no longer acted by this layer, so their pending show and remove steps
     * don't run.
     */
    public void clearBubbles() {
        // iterate over a copy, removing shifts the live child list
        for (Actor child : getChildren().toArray(Actor.class)) {
            child.remove();
        }
    }
}
