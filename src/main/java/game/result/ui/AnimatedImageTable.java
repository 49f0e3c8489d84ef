/*
 * Builds a table holding one image that loops through the wait-day frames from GameAssets,
 * swapping one frame every 0.05 seconds through AdvanceFrameTask, which reads and advances
 * frameIndex here.
 */
package game.result.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import java.util.List;

import game.assets.GameAssets;

public class AnimatedImageTable extends Table {
    List<TextureRegion> frames;
    final Image cup;
    int frameIndex = 0;
    /**
     * The frame list must not be empty, since its first frame seeds the image and sets the table's
     * size.
     */
    public AnimatedImageTable(GameAssets gameAssets) {
        frames = gameAssets.waitDayFrames;
        cup = new Image(frames.get(0));
        cup.addAction(Actions.forever(Actions.sequence(
                Actions.delay(0.05f),
                Actions.run(new AdvanceFrameTask(this))
        )));
        cup.setTouchable(Touchable.disabled);
        setTouchable(Touchable.enabled);
        setSize(
                frames.get(0).getRegionWidth(),
                frames.get(0).getRegionHeight()
        );
        // The image is added with addActor, not add, so it keeps its own position at the origin
        // instead of a layout cell.
        addActor(cup);
    }
}
