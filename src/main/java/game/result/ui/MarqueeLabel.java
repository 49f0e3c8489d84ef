/*
 * Scrolls a single-line label leftward in a loop inside a clipped strip. setViewWidth and
 * setMessage set the clip area and the label size, and each call restarts the looping move action.
 * draw applies the group transform, turns the local clip rectangle into screen scissors and draws
 * the label only inside them.
 */
package game.result.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;

public class MarqueeLabel extends Group {
    private final Label label;
    /**
     * Screen-space scissor rectangle, filled from clipRect on each draw.
     */
    private final Rectangle viewRect = new Rectangle();
    /**
     * Clip area in the group's local coordinates; its width stays zero until setViewWidth is
     * called, and while it does nothing is drawn.
     */
    private final Rectangle clipRect = new Rectangle();
    private final Matrix4 mat44 = new Matrix4();
    /**
     * The view width last passed to setViewWidth.
     */
    private float offset;
    private float speed = 40f;
    private final float gap = 10f;

    @Override
    protected void applyTransform(Batch batch, Matrix4 transform) {
        // Ending the batch flushes sprites queued under the previous matrix before the group's
        // transform replaces it; the previous matrix is also copied into mat44.
        batch.end();
        mat44.set(batch.getTransformMatrix());
        super.applyTransform(batch, transform);
        batch.begin();
    }

    public MarqueeLabel(Label.LabelStyle style) {
        label = new Label("", style);
        addActor(label);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The transform is applied on every draw, so the clip rectangle and the label position are
        // always in this group's coordinates.
        applyTransform(batch, computeTransform());

        // Treats the whole back buffer as the viewport when mapping clipRect to screen
        // coordinates.
        ScissorStack.calculateScissors(
                getStage().getCamera(),
                0f, 0f,
                Gdx.graphics.getWidth(),
                Gdx.graphics.getHeight(),
                batch.getTransformMatrix(),
                clipRect,
                viewRect
        );
        // pushScissors refuses an empty area, so a zero width or height skips drawing but the
        // transform is still reset.
        if (ScissorStack.pushScissors(viewRect)) {
            drawChildren(batch, parentAlpha); // vẽ label
            // The flush happens while the scissor is active, so the queued label sprites are
            // actually clipped.
            batch.flush();
            ScissorStack.popScissors();
        }

        resetTransform(batch);
    }

    public void setMessage(String message) {
        label.setText(message);
        label.setWidth(label.getPrefWidth());
        label.setHeight(label.getPrefHeight());

        clipRect.setHeight(label.getPrefHeight());
        restartScroll();
    }

    private void restartScroll() {
        label.clearActions();
        float delay = 1f;
        // For a view width of 200 and a label width of 100, the label starts at x 310 and moves to
        // x -100 over 310 / 40 = 7.75 seconds.
        float duration = (offset + gap + label.getWidth()) / speed;
        // Each loop jumps the label past the right of the strip, waits one second, then slides it
        // left until its right edge reaches x 0.
        label.addAction(Actions.forever(
                Actions.sequence(
                        Actions.moveTo(offset + gap + label.getWidth(), 0),
                        Actions.delay(delay),
                        Actions.moveTo(-label.getWidth(), 0, duration)
                )
        ));
    }

    /** Pixels per second. Like the width, changing it restarts the scroll from its start position. */
    public void setSpeed(float speed) {
        this.speed = speed;
        restartScroll();
    }

    public void setViewWidth(float width) {
        offset = width;
        clipRect.setX(0);
        clipRect.setY(0);
        clipRect.setWidth(width);
        clipRect.setHeight(label.getPrefHeight());
        restartScroll();
    }
}
