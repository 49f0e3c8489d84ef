/*
 * A group wrapping one chip actor that shows a value at 0.8 scale; FloatingTextLayer animates that
 * chip, not the group itself.
 */
package game.result.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;

import game.app.graphics.number.ChipActor;
import game.app.graphics.number.ChipFactory;

public class ScoreBubble extends Group {
    private static final Color positiveColor = new Color(0.4509804f, 0.96862745f, 0f, 1f);
    private static final Color negativeColor = Color.RED;

    private ChipActor effect;
    public ChipActor getEffect() {
        return effect;
    }
    /**
     * Also raises the chip within this group after raising the group within its parent.
     */
    @Override
    public void toFront() {
        super.toFront();
        effect.toFront();
    }
    /**
     * The chip is kept at the group's origin, since its position is local to this group.
     */
    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
        effect.setPosition(0, 0);
    }
    public ScoreBubble(ChipFactory chipFactory, long value) {
        // The chip is built once here, and this class offers no way to change its value.
        effect = chipFactory.create(value);
        effect.setScale(0.8f);
        addActor(effect);
    }
    @Override
    public void act(float delta) {
        super.act(delta);
        effect.act(delta);
    }
}
