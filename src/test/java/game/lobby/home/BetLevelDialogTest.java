/*
 * Builds the create-table dialog headlessly on the game's loaded assets and a service registry,
 * then reads the dialog's bet-level click listeners instead of pressing its buttons. load must run
 * first: it loads every asset, installs the registry as the engine with a player session, a money
 * formatter and a proxy for outbound commands, and the proxy records each stake index sent. levels
 * sets the balance and builds a fresh dialog, collect walks its actor tree, and amounts maps each
 * listener's amountIndex through BetDialogLauncher.betAmounts.
 */
package game.lobby.home;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.android.StandInGL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;

import game.app.EngineHolder;
import game.app.common.MoneyFormatter;
import game.app.core.model.UserProfile;
import game.app.core.session.PlayerSession;
import game.assets.GameAssets;
import game.assets.texture.atlas.AtlasAsset;
import game.assets.texture.loader.PixmapTextureLoader;
import game.assets.texture.loader.SkinDataLoader;
import game.di.ServiceRegistry;
import game.protocol.base.outgoing.OutboundCommands;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The table list's create-table dialog: the six bet levels a player is offered by balance, and
 * the stake index a chosen level plays at (Z_PLAY_NOW_STAKES_CMD).
 */
public class BetLevelDialogTest {
    /**
     * Kept so exit can shut the headless application down after all tests.
     */
    private static HeadlessApplication app;
    private static GameAssets assets;
    private static PlayerSession session;
    /**
     * Static and shared by every test; aChosenLevelPlaysNowAtItsStakeIndex clears it before its
     * clicks so that only they are counted.
     */
    private static final List<Integer> stakes = new ArrayList<>();

    @BeforeClass
    public static void load() {
        app = new HeadlessApplication(new ApplicationAdapter() {}, new HeadlessApplicationConfiguration());
        // Textures are created while loading, which needs Gdx.gl set; gl and gl20 point to the
        // same object.
        Gdx.gl = Gdx.gl20 = StandInGL20.create();
        AssetManager assetManager = new AssetManager();
        Texture.setAssetManager(assetManager);
        InternalFileHandleResolver resolver = new InternalFileHandleResolver();
        // Both loaders are registered before anything is queued, so each texture and atlas load
        // goes through them.
        assetManager.setLoader(Texture.class, new PixmapTextureLoader(resolver, true));
        assetManager.setLoader(AtlasAsset.class, new SkinDataLoader(resolver, true));
        assets = new GameAssets(assetManager);
        assets.loadTextures();
        assets.loadAssets();
        // finishLoading blocks until every queued load is done, so update and assignAssets below
        // see loaded assets; calling assignAssets earlier would find them missing.
        assetManager.finishLoading();
        assets.update();
        assets.assignAssets();

        ServiceRegistry locator = new ServiceRegistry();
        session = new PlayerSession();
        locator.register(PlayerSession.class, session);
        locator.register(MoneyFormatter.class, new MoneyFormatter());
        // Every method of the proxy returns null; only playNowStakes is recorded, its first
        // argument cast to Integer and appended in call order.
        locator.register(OutboundCommands.class, Proxy.newProxyInstance(OutboundCommands.class.getClassLoader(),
                new Class<?>[] {OutboundCommands.class}, (proxy, method, args) -> {
                    if (method.getName().equals("playNowStakes")) {
                        stakes.add((Integer) args[0]);
                    }
                    return null;
                }));
        EngineHolder.setEngine(locator);
    }

    @AfterClass
    public static void exit() {
        // Clears the registry installed by load before shutting the application down.
        EngineHolder.setEngine(null);
        app.exit();
    }

    /** The levels a player with this much gold is offered, in the dialog's order. */
    private static List<BetLevelClickListener> levels(long gold) {
        // The profile is put before the dialog is built so the dialog sees this balance; each call
        // replaces the previous profile.
        session.put(UserProfile.class, new UserProfile(null, null, gold, 0L, "s", null));
        List<BetLevelClickListener> found = new ArrayList<>();
        collect(new BetLevelDialog(assets.getSmallPopupStyle(), assets), found);
        return found;
    }

    /**
     * Depth first: an actor's own listeners come before its children's, and children in child
     * order, so the list follows the dialog's layout.
     */
    private static void collect(Actor actor, List<BetLevelClickListener> found) {
        for (EventListener listener : actor.getListeners()) {
            if (listener instanceof BetLevelClickListener) {
                found.add((BetLevelClickListener) listener);
            }
        }
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                collect(child, found);
            }
        }
    }

    private static List<Integer> amounts(List<BetLevelClickListener> levels) {
        List<Integer> amounts = new ArrayList<>();
        for (BetLevelClickListener level : levels) {
            amounts.add(BetDialogLauncher.betAmounts[level.amountIndex]);
        }
        return amounts;
    }

    @Test
    public void richerPlayersSkipTheLowestLevels() {
        // The bands read off the checks: 99,999 starts at 10; 100,000 and 500,000 both start at
        // 100, so both ends of that band are inclusive; 500,001 starts at 1,000.
        assertEquals(Arrays.asList(10, 100, 500, 1000, 2000, 5000), amounts(levels(99999L)));
        assertEquals(Arrays.asList(100, 500, 1000, 2000, 5000, 10000), amounts(levels(100000L)));
        assertEquals(Arrays.asList(100, 500, 1000, 2000, 5000, 10000), amounts(levels(500000L)));
        assertEquals(Arrays.asList(1000, 2000, 5000, 10000, 20000, 50000), amounts(levels(500001L)));
    }

    @Test
    public void aChosenLevelPlaysNowAtItsStakeIndex() {
        List<BetLevelClickListener> offered = levels(99999L);
        stakes.clear();
        // 10 Vàng is stake index 10, 100 is 1 and 5000 is 5.
        offered.get(0).clicked(null, 0, 0);
        offered.get(1).clicked(null, 0, 0);
        offered.get(5).clicked(null, 0, 0);
        // Clicks on offered levels 0, 1 and 5, that is 10, 100 and 5,000, are recorded in click
        // order as 10, 1, 5.
        assertEquals(Arrays.asList(10, 1, 5), stakes);
    }
}
