/*
 * Animates coin images between a fixed target rectangle and a seat button. The constructor keeps
 * the atlas regions whose names parse as integers and sorts those values high to low as
 * denominations. Each amount is split greedily into them, and each denomination used yields its
 * count plus five coin images. emitCoins flies coins from the target's corner to random points
 * inside the seat, collectCoins does the reverse, and each coin removes itself when its flight
 * ends. The texture comes from the currency: GOLD picks coinTop, and any other value, including
 * null, picks coinIcon.
 */
package game.bacay.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import game.app.EngineHolder;
import game.app.core.Currency;
import game.app.core.util.Pair;
import game.assets.texture.atlas.AtlasAsset;
import game.assets.texture.atlas.AtlasRegion;
import game.assets.GameAssets;
import game.result.ui.ActionButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class CoinPayout extends Group {
    private Currency currency;
    private final Random random = new Random();
    private final Rectangle target; 
    private final Map<Integer, TextureRegion> regionsByValue;
    private final List<Integer> denominations;

    public CoinPayout(Rectangle target, AtlasAsset atlasAsset) {
        this.target = target;
        this.regionsByValue = new HashMap<>();
        // regions whose name is not a number are skipped
        for (AtlasRegion r : atlasAsset.getRegions()) {
            try {
                regionsByValue.put(Integer.parseInt(r.name), r);
            } catch (Exception ignored) { }
        }
        List<Integer> list = new ArrayList<>(regionsByValue.keySet());
		// Sorting high to low lets splitIntoDenominations take the largest value first.
		Collections.sort(list, new DescendingComparator(this));
		denominations = Collections.unmodifiableList(list);
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public void emitCoins(ActionButton seat, int amount) {
        List<Pair<Integer,Integer>> split = splitIntoDenominations(amount);
        for (Pair<Integer,Integer> p : split) {
            TextureRegion tr = currency == Currency.GOLD ? EngineHolder.getEngine().get(GameAssets.class).coinTop : EngineHolder.getEngine().get(GameAssets.class).coinIcon;
            for (int i = 0; i < p.getSecond() + 5; i++) {
                Image coin = new Image(tr);
                coin.setSize(16, 16);
                // The seat's width and height must be at least 1, because nextInt needs a positive
                // bound.
                float x = seat.getX() + random.nextInt((int) seat.getWidth());
                float y = seat.getY() + random.nextInt((int) seat.getHeight());
                coin.setPosition(target.getX(), target.getY());
                // Flight time is 0.3 s plus up to 0.5 s at random, so the coins land staggered.
                coin.addAction(Actions.sequence(Actions.moveTo(x, y, 0.3f + random.nextFloat() / 2), Actions.run(new SpawnCoinRemover(this, coin))));
                addActor(coin);
            }
        }
    }

    public void collectCoins(ActionButton seat, int amount) {
        List<Pair<Integer,Integer>> split = splitIntoDenominations(amount);
        for (Pair<Integer,Integer> p : split) {
            TextureRegion tr = currency == Currency.GOLD ? EngineHolder.getEngine().get(GameAssets.class).coinTop : EngineHolder.getEngine().get(GameAssets.class).coinIcon;
            for (int i = 0; i < p.getSecond() + 5; i++) {
                Image coin = new Image(tr);
                coin.setSize(16, 16);
                float x = seat.getX() + random.nextInt((int) seat.getWidth());
                float y = seat.getY() + random.nextInt((int) seat.getHeight());
                coin.setPosition(x, y);
                coin.addAction(Actions.sequence(Actions.moveTo(target.getX(), target.getY(), 0.3f + random.nextFloat() / 2), 
                		Actions.run(new CollectCoinRemover(this, coin))));
                addActor(coin);
            }
        }
    }

    /**
     * Greedy split: with denominations 100, 50 and 10, an amount of 175 gives (100,1), (50,1),
     * (10,2). The leftover 5, below the smallest value, is dropped, and zero or negative amounts
     * give an empty list.
     */
    private List<Pair<Integer,Integer>> splitIntoDenominations(int amount) {
        List<Pair<Integer,Integer>> res = new ArrayList<Pair<Integer, Integer>>();
        for (Integer v : denominations) {
            if (amount >= v) {
                int count = amount / v;
                res.add(new Pair<Integer, Integer>(v, count));
                amount -= count * v;
            }
        }
        return res;
    }

    public void reset() {
    	clear();
    }
}
