package game.login2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;

import game.app.EngineHolder;
import game.app.GameDriver;
import game.app.common.data.config.ServerEntry;
import game.app.core.GameType;
import game.app.core.data.DataRegistry;
import game.core.data.event.LoadEvent;
import sfs2x.client.core.Frames;

/**
 * The program from its launch (SpalshScreenActivity, as the start command runs it) to the login
 * screen, the login form's checks, and a login typed and clicked as a player does: a wrong
 * password shows the stand-in's error, the right one opens the home screen and, choosing a game,
 * the table list. The tests run in name order on one program.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LoginScreenTest {
    private GameDriver game;

    @Before
    public void start() throws Exception {
        game = GameDriver.shared(LoginScreenTest.class);
    }

    @AfterClass
    public static void stop() {
        GameDriver.stopShared();
    }

    @Test
    public void a_launchReachesTheLoginScreenWithTheStandInsMeta() {
        assertEquals("Login", game.stateName());
        LoadEvent meta = game.onRender(() -> EngineHolder.getEngine().get(DataRegistry.class).get(LoadEvent.class));
        assertNotNull("the meta reached the game", meta);
        ServerEntry server = (ServerEntry) meta.getServers().toArray()[0];
        assertEquals("127.0.0.1", server.getHost());
        assertEquals(game.server.sfsPort(), server.getPort());
        game.withListener("game.login2.PlayNowClickListener");
    }

    @Test
    public void b_theLoginFormAsksForTheUserNameThenThePasswordAndADoubleTapKeepsTheName() {
        game.click(game.withListener("game.login2.ShowFirstPanelClickListener"));
        game.click(game.withListener("game.login2.SubmitListener"));
        game.waitForText("Vui lòng nhập tên tài khoản");
        game.type("Tên tài khoản", "lan");
        // a double tap selects the name, which must stay in the field
        game.click(game.field("Tên tài khoản"));
        game.click(game.field("Tên tài khoản"));
        assertEquals("lan", game.onRender(game.field("Tên tài khoản")::getText));
        game.click(game.withListener("game.login2.SubmitListener"));
        game.waitForText("Vui lòng nhập mật khẩu");
        assertEquals("nothing was sent", 0, game.server.sessions().size());
    }

    @Test
    public void c_aWrongPasswordShowsTheErrorAndTheRightOneOpensHomeAndTheTableList() {
        game.server.accounts().register("lan", "matkhau1", "0912345678");
        game.submitLogin("lan", "sai-mat-khau");
        game.waitForText("Sai mật khẩu");
        assertEquals("Login", game.stateName());

        game.forgetTexts();
        game.login("lan", "matkhau1");
        assertEquals("lan", game.session().account.userName);
        game.chooseGame(GameType.PHOM);
        Frames.Frame select = game.waitForRequest("sg", 1);
        assertEquals(Byte.valueOf((byte) GameType.PHOM.getId()), select.params.getByte("g"));
        game.withText(String.valueOf(GameType.PHOM.getId() * 100 + 1));
    }
}
