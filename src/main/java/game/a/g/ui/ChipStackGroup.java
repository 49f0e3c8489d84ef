/*
 * Animates a spray of chip images from a button toward a fixed point and removes each image when
 * it arrives. At construction, the atlas regions whose names parse as integers become the
 * denominations, sorted largest first. addChips splits an amount greedily over them and, for each
 * denomination used, spawns its count plus five images, using the coin art chosen by the current
 * currency.
 */
package game.a.g.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import game.app.EngineHolder;
import game.assets.GameAssets;
import game.app.core.Currency;
import game.app.core.util.Pair;
import game.assets.texture.atlas.AtlasAsset;
import game.assets.texture.atlas.AtlasRegion;
import game.result.ui.ActionButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class ChipStackGroup extends Group {

    /**
     * Only the x and y of this rectangle are used, as the point every chip flies to.
     */
    private final Rectangle bounds;
    private final Map<Integer, TextureRegion> regionsByValue;
    private final List<Integer> denominations;
    private final Random random = new Random();
    private Currency currency;

    public ChipStackGroup(Rectangle bounds, AtlasAsset genericChipAtlas) {
        this.bounds = bounds;

        // regions whose names are numbers are chip denominations
        regionsByValue = new HashMap<Integer, TextureRegion>();
        for (AtlasRegion r : genericChipAtlas.getRegions()) {
            try {
                // Names that are not integers throw and are skipped, so only numeric regions
                // become denominations.
                regionsByValue.put(Integer.parseInt(r.name), r);
            } catch (Exception e) {
            }
        }

        ArrayList<Integer> denominations = new ArrayList<Integer>(regionsByValue.keySet());
        Collections.sort(denominations, new ChipValueComparator(this));
        this.denominations = Collections.unmodifiableList(denominations);
    }

    public void setTheme(Currency currency) {
        this.currency = currency;
    }

    public void addChips(ActionButton start, int amount) {
        List<Pair<Integer, Integer>> chipCounts = splitIntoChips(amount);
        for (Pair<Integer, Integer> countPair : chipCounts) {
            TextureRegion chipImage;
            // Gold shows coinTop; any other currency, including an unset null one, shows coinIcon.
            if (currency == Currency.GOLD) {
                chipImage = EngineHolder.getEngine().get(GameAssets.class).coinTop;
            } else {
                chipImage = EngineHolder.getEngine().get(GameAssets.class).coinIcon;
            }

            for (int i = 0; i < countPair.getSecond() + 5; i++) {
                Image img = new Image(chipImage);
                img.setSize(16, 16);
                // Each image starts at a random spot inside the button. nextInt needs a positive
                // bound, so the button must be at least one unit wide and one unit high.
                float xpos = start.getX() + random.nextInt(
                        (int) start.getWidth());
                float ypos = start.getY() + random.nextInt(
                        (int) start.getHeight());
                img.setPosition(xpos, ypos);

                // Travel time falls between 0.3 and just under 0.8 seconds, so the chips arrive
                // staggered.
                img.addAction(Actions.sequence(Actions.moveTo(bounds.getX(), bounds.getY(), 0.3f + random.nextFloat() / 2),
                        Actions.run(new RemoveImageRunnable(this, img))));
                addActor(img);
            }
        }
    }

    // greedy split of the amount into (denomination, count) pairs, largest first
    private List<Pair<Integer, Integer>> splitIntoChips(int amount) {
        List<Pair<Integer, Integer>> values = new ArrayList<Pair<Integer, Integer>>();
        for (Integer value : denominations) {
            // Example with denominations 500, 100 and 10 and an amount of 1250: 500 gives 2,
            // leaving 250; 100 gives 2, leaving 50; 10 gives 5, leaving 0. Any remainder below the
            // smallest denomination gets no pair.
            if (amount >= value) {
                int times = amount / value;
                values.add(new Pair<Integer, Integer>(value, times));
                amount -= (value * times);
            }
        }
        return values;
    }

    public void clearChips() {
        clear();
    }
}
