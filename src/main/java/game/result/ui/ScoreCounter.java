/*
 * Shows a countdown in whole seconds on a chip actor and ignores touches.
 */
package game.result.ui;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import game.assets.TextureManager;
import game.app.graphics.number.ChipActor;
import game.app.graphics.number.TextureChipFactory;

public class ScoreCounter extends Group {
    private float remaining;

    private ChipActor counterEffect = new TextureChipFactory(TextureManager.getOrCreate().cardIcons)
            .create(15L);

    public ScoreCounter(AssetManager am) {
        addActor(counterEffect);
    }

    /**
     * One second is added so the first whole value stays up for a full second: time 10 shows 10
     * for about a second, then counts down and holds at 0.
     */
    public void setTime(float time) {
        float offset = 1f;
        remaining = offset + time;
        counterEffect.setValue((long) (int) time);
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        // Returning null lets touches pass through to actors below.
        return null;
    }

    @Override
    public void act(float delta) {
        remaining -= delta;

        // Clamped so the counter never shows a negative value.
        if(remaining < 0) {
            remaining = 0;
        }
        int seconds = (int) remaining;
        counterEffect.setValue((long) seconds);
    }
}
