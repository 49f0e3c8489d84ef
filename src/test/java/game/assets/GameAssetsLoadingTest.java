/*
 * Loads everything once in the @BeforeClass method and leaves the results in the static assets and
 * assetManager, which each test then reads. Setup starts a headless libGDX application, sets
 * Gdx.gl and Gdx.gl20 to one GL20 object, installs the texture and atlas loaders, then calls the
 * load steps in a fixed order. The checks walk public fields and getters by reflection, so a field
 * or getter added to a holder is covered without changing the test. Static members are skipped in
 * both walks.
 */
package game.assets;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.android.StandInGL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.assets.texture.atlas.AtlasAsset;
import game.assets.texture.loader.PixmapTextureLoader;
import game.assets.texture.loader.SkinDataLoader;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Loads every atlas, font, texture and sound that GameAssets queues, through the loaders that
 * GameApplication sets on its AssetManager, on libGDX's headless backend, runs assignAssets(), and
 * checks that every region, font, style and sound the holders hand out was found.
 */
public class GameAssetsLoadingTest {
    private static HeadlessApplication app;
    private static GameAssets assets;
    private static AssetManager assetManager;

    @BeforeClass
    public static void load() {
        // The headless application sets up the Gdx statics, such as Gdx.files, that the loaders
        // use; its listener does nothing.
        app = new HeadlessApplication(new ApplicationAdapter() {}, new HeadlessApplicationConfiguration());
        // One GL20 object is set as both Gdx.gl and Gdx.gl20 before anything loads, so texture
        // code that calls GL has something to call.
        Gdx.gl = Gdx.gl20 = StandInGL20.create();
        // The same setup as GameApplication.create().
        assetManager = new AssetManager();
        // Texture.setAssetManager lets libGDX reload managed textures through this same manager.
        Texture.setAssetManager(assetManager);
        InternalFileHandleResolver resolver = new InternalFileHandleResolver();
        // Both loaders are set before loadTextures or loadAssets queue anything, so every Texture
        // and AtlasAsset goes through them rather than the default loaders.
        assetManager.setLoader(Texture.class, new PixmapTextureLoader(resolver, true));
        assetManager.setLoader(AtlasAsset.class, new SkinDataLoader(resolver, true));
        // The order of RootLoadingScreen.
        assets = new GameAssets(assetManager);
        assets.loadTextures();
        assets.loadAssets();
        // finishLoading blocks until every queued asset is loaded, so update() is expected to
        // report true at once; assignAssets runs only after that.
        assetManager.finishLoading();
        assertTrue(assets.update());
        assets.assignAssets();
    }

    @AfterClass
    public static void exit() {
        app.exit();
    }

    /**
     * Each holder is read after assignAssets ran in load(); a public field left null, an empty
     * list or a null list entry fails with the holder and field name.
     */
    @Test
    public void everyHolderFieldIsLoaded() throws Exception {
        assertLoaded(assets);
        assertLoaded(TextureManager.get());
        assertLoaded(GameAssets2.getInstance());
        assertLoaded(AssetLibrary.getInstance());
        assertLoaded(AnimationSkin.getInstance());
        assertLoaded(Atlas.getInstance());
        assertLoaded(SoundManager.getInstance());
    }

    @Test
    public void everyRegionGetterFindsItsRegion() throws Exception {
        // getMethods also lists inherited public methods; keeping only those declared by
        // GameAssets, with no parameters and not static, drops Object.getClass, which would
        // otherwise match the get prefix.
        for (Method m : GameAssets.class.getMethods()) {
            if (m.getDeclaringClass() == GameAssets.class && m.getParameterCount() == 0
                    && !Modifier.isStatic(m.getModifiers()) && m.getName().startsWith("get")) {
                Object value = m.invoke(assets);
                assertNotNull(m.getName(), value);
                // A drawable can be built around a region or patch whose texture is missing, so
                // the texture itself is checked as well.
                if (value instanceof TextureRegionDrawable) {
                    assertNotNull(m.getName(), ((TextureRegionDrawable) value).getRegion().getTexture());
                }
                if (value instanceof NinePatchDrawable) {
                    assertNotNull(m.getName(), ((NinePatchDrawable) value).getPatch().getTexture());
                }
            }
        }
    }

    @Test
    public void chipAtlasNamesAreChipValues() {
        // The chip layers take the chip values from the region names.
        AtlasAsset chips = assetManager.get(GameAssets.CHIP_ATLAS, AtlasAsset.class);
        // An empty atlas would pass the loop below untested, so it is refused first.
        assertFalse(chips.getRegions().isEmpty());
        // getRegions returns a libGDX Array, so its length is the size field and entries come from
        // get(i).
        for (int i = 0; i < chips.getRegions().size; i++) {
            // parseInt throws NumberFormatException for any name that is not a whole number, which
            // fails the test; the value itself is not kept.
            Integer.parseInt(chips.getRegions().get(i).name);
        }
    }

    /** Every public instance field is set, and every list holds only found regions. */
    private static void assertLoaded(Object holder) throws IllegalAccessException {
        // getFields returns only public fields, inherited ones included; static ones are skipped
        // so only each holder's own state is checked.
        for (Field f : holder.getClass().getFields()) {
            if (Modifier.isStatic(f.getModifiers())) {
                continue;
            }
            // Labels each failure with the holder's simple name and the field name.
            String name = holder.getClass().getSimpleName() + "." + f.getName();
            Object value = f.get(holder);
            assertNotNull(name, value);
            // A list counts as loaded only when it is non-empty and none of its entries is null.
            if (value instanceof List) {
                assertFalse(name, ((List<?>) value).isEmpty());
                for (Object item : (List<?>) value) {
                    assertNotNull(name + " entry", item);
                }
            }
        }
    }
}
