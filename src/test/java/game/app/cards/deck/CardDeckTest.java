/*
 * Draws number chips from the rank atlas and reads the digits back. load builds one headless
 * libGDX application and one AssetManager for the whole class and loads the rank atlas once, using
 * the game's own texture and atlas loaders. Each test then draws an actor into a recording Batch,
 * and the regions passed to its draw calls become a digit string.
 */
package game.app.cards.deck;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.android.StandInGL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

import game.assets.GameAssets;
import game.assets.texture.atlas.AtlasAsset;
import game.assets.texture.atlas.AtlasRegion;
import game.assets.texture.loader.PixmapTextureLoader;
import game.assets.texture.loader.SkinDataLoader;
import game.hud.overlay.CounterBadge;
import game.phom.model.card.CardRank;
import game.result.ui.ScoreBubble;

import java.lang.reflect.Proxy;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Number chips from the rank atlas: what the counter badge and a score bubble draw. */
public class CardDeckTest {
    private static HeadlessApplication app;
    private static AssetManager assetManager;

    @BeforeClass
    public static void load() {
        app = new HeadlessApplication(new ApplicationAdapter() {}, new HeadlessApplicationConfiguration());
        // This is set after the HeadlessApplication constructor, so this GL is the one in place
        // when finishLoading creates textures.
        Gdx.gl = Gdx.gl20 = StandInGL20.create();
        assetManager = new AssetManager();
        InternalFileHandleResolver resolver = new InternalFileHandleResolver();
        assetManager.setLoader(Texture.class, new PixmapTextureLoader(resolver, true));
        assetManager.setLoader(AtlasAsset.class, new SkinDataLoader(resolver, true));
        assetManager.load(GameAssets.rankTextPath, AtlasAsset.class);
        // Blocks until the atlas and its textures are loaded; both tests share this manager, and
        // exit ends the application once after them.
        assetManager.finishLoading();
    }

    @AfterClass
    public static void exit() {
        app.exit();
    }

    @Test
    public void badgeCountsToTheNewCountExceptForWinningRanks() {
        CounterBadge badge = new CounterBadge(assetManager);
        assertEquals("1", drawn(badge));

        badge.updateCount(CardRank.BA, 25L);
        assertEquals("1", drawn(badge));
        badge.act(0.25f);
        // The new count is not shown at once: after 0.25 s the badge draws 13, halfway between 1
        // and 25, and after 0.55 s in all it draws 25.
        assertEquals("13", drawn(badge));
        badge.act(0.3f);
        assertEquals("25", drawn(badge));

        badge.updateCount(CardRank.U_DEN, 7L);
        badge.act(0.5f);
        // For U_DEN the count 7 is never drawn; the badge still shows 25 after half a second.
        assertEquals("25", drawn(badge));
    }

    @Test
    public void bubbleShowsItsAmountAtOnceWithoutSign() {
        CardDeck deck = new CardDeck(assetManager.get(GameAssets.rankTextPath, AtlasAsset.class));
        // The deck is built from the same loaded atlas, and -408 is drawn at once as the digits
        // 408 with no sign region.
        assertEquals("408", drawn(new ScoreBubble(deck, -408L).getEffect()));
    }

    /** The digits the actor draws, read from the indexes of the regions handed to the batch. */
    private static String drawn(Actor actor) {
        StringBuilder digits = new StringBuilder();
        Batch batch = (Batch) Proxy.newProxyInstance(Batch.class.getClassLoader(), new Class<?>[] {Batch.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("draw") && args[0] instanceof AtlasRegion) {
                        // Each region's index is appended as it is drawn, so the result reads as
                        // digits only while every index is a single digit, as these assertions
                        // expect.
                        digits.append(((AtlasRegion) args[0]).index);
                    }
                    // Boolean methods get false and all others get null; a method returning any
                    // other primitive would throw NullPointerException on unboxing, so the drawn
                    // actors must call only such methods.
                    return method.getReturnType() == boolean.class ? false : null;
                });
        actor.draw(batch, 1f);
        return digits.toString();
    }
}
