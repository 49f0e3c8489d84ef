/*
 * Each test builds a fresh ServiceRegistry with the services the listeners reach, installs it as
 * EngineHolder's engine and puts the previous engine back afterwards. SmartFox.send is overridden
 * to write each request out and read it back as a Frames.Frame, so assertions check the form sent:
 * command, room id and a one-byte parameter. The board's listener is a BetPanel whose selected bet
 * is fixed at X50, and all six area listeners share that one board, so flipping its betsClosed
 * field switches every area at once.
 */
package game.bet.ui;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import game.app.EngineHolder;
import game.app.bet.controller.BetController;
import game.app.core.session.PlayerSession;
import game.assets.GameAssets;
import game.core.oddeven.model.data.Bet2;
import game.di.ServiceLocator;
import game.di.ServiceRegistry;
import game.net.message.RoomSettings;
import game.ui.BetPanel;
import sfs2x.client.SmartFox;
import sfs2x.client.core.Frames;
import sfs2x.client.requests.IRequest;

/**
 * A tap on one of the odd/even table's six bet areas: while bets are open it bets the chip chosen
 * on the bet panel on that area ("5a"), once they are closed it sends nothing.
 */
public class BetAreaListenersTest {
    private static HeadlessApplication app;
    /**
     * Frames captured by send, in the order they were sent; a new list for each test instance.
     */
    private final List<Frames.Frame> sent = new ArrayList<>();
    /**
     * The engine installed before setUp, put back by tearDown.
     */
    private ServiceLocator engineBefore;
    private BetBoard board;
    private List<ClickListener> areas;

    @BeforeClass
    public static void create() {
        // Tables read their cell defaults through Gdx.files.
        app = new HeadlessApplication(new ApplicationAdapter() {}, new HeadlessApplicationConfiguration());
    }

    @AfterClass
    public static void exit() {
        app.exit();
    }

    @Before
    public void setUp() {
        ServiceRegistry services = new ServiceRegistry();
        services.register(SmartFox.class, new SmartFox() {
            @Override
            public void send(IRequest request) {
                try {
                    // Writing the request out and reading it back means a request that cannot be
                    // encoded or decoded fails the test instead of passing unseen.
                    ByteArrayOutputStream buf = new ByteArrayOutputStream();
                    request.writeTo(new DataOutputStream(buf));
                    sent.add(Frames.read(new DataInputStream(new ByteArrayInputStream(buf.toByteArray()))));
                } catch (IOException e) {
                    // The override declares no checked exception, so an IOException is rethrown as
                    // an AssertionError to fail the test.
                    throw new AssertionError(e);
                }
            }
        });
        PlayerSession session = new PlayerSession();
        RoomSettings room = new RoomSettings();
        // Room 12 must come back as the room id of every frame sent.
        room.setRoomId(12);
        session.put(RoomSettings.class, room);
        services.register(PlayerSession.class, session);
        // BetController gets the same registry, which already holds the SmartFox and session
        // above.
        services.register(BetController.class, new BetController(services));
        // The panel's chip styles need the table's textures, which this test does not load.
        services.register(GameAssets.class, new GameAssets(null) {
            @Override
            public Drawable getBottomBarPatch() {
                // Both patches return null, so the panel gets no drawables for them and no
                // textures have to be loaded.
                return null;
            }

            @Override
            public Drawable getHeaderPatch() {
                return null;
            }
        });
        // Saved so tearDown can restore it; EngineHolder's engine is static, so this registry
        // would otherwise stay installed for later tests.
        engineBefore = EngineHolder.getEngine();
        EngineHolder.setEngine(services);

        // All seven arguments are null; the test touches only the board's listener and its
        // betsClosed field.
        board = new BetBoard(null, null, null, null, null, null, null);
        board.setListener(new BetPanel(services) {
            @Override
            public Bet2 getSelectedBet() {
                // X50 is fixed as the chosen chip, whose id, 4, fills the low four bits of every
                // header.
                return Bet2.X50;
            }
        });
        // The order must match the area ids in headers: even 0, odd 1, all red 2, all white 3,
        // three red 4, three white 5.
        areas = Arrays.asList(new EvenListener(board), new OddListener(board), new AllRedListener(board),
                new AllWhiteListener(board), new ThreeRedListener(board), new ThreeWhiteListener(board));
    }

    @After
    public void tearDown() {
        EngineHolder.setEngine(engineBefore);
    }

    private void tapEveryArea() {
        for (ClickListener area : areas) {
            // clicked is called directly with no event and at 0, 0, so no stage or touch is
            // needed.
            area.clicked(null, 0, 0);
        }
    }

    @Test
    public void eachAreaBetsTheChosenChipWhileBetsAreOpenAndNothingOnceTheyClose() {
        board.betsClosed = false;
        tapEveryArea();
        // Area id in the high four bits (even 0 to three white 5), chip id in the low four (X50 is 4).
        byte[] headers = {0x04, 0x14, 0x24, 0x34, 0x44, 0x54};
        assertEquals(headers.length, sent.size());
        for (int i = 0; i < headers.length; i++) {
            assertEquals("5a", sent.get(i).cmd);
            assertEquals(12, sent.get(i).roomId);
            // For example all red, area 2, with chip 4 gives 2 × 16 + 4 = 0x24.
            assertEquals(Byte.valueOf(headers[i]), sent.get(i).params.getByte(""));
        }

        board.betsClosed = true;
        tapEveryArea();
        // Still six: with bets closed, no tap sends anything.
        assertEquals(headers.length, sent.size());
    }
}
