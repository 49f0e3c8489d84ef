package game.lobby.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;

import game.app.GameDriver;
import game.app.core.GameType;
import game.ui.hud.ScoreLabelGroup;
import sfs2x.client.core.Frames;

/**
 * The table list's jobs from the home screen, through its own widgets: choosing a game shows its
 * tables, refresh asks for them again and rests its button, the support dialog offers a call to
 * the support line, a bet level from the create-table dialog and quick play each seat the player
 * at a table of the chosen game, and back leaves the game for the home screen. The tests run in
 * name order on one program.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LobbyJobsTest {
    /** The currency id of gold (CoinKind). */
    static final byte GOLD = 1;
    private GameDriver game;

    @Before
    public void start() throws Exception {
        game = GameDriver.shared(LobbyJobsTest.class);
    }

    @AfterClass
    public static void stop() {
        GameDriver.stopShared();
    }

    @Test
    public void a_choosingAGameShowsItsTables() {
        game.playNow();
        game.chooseGame(GameType.SAM);
        // Choosing a game sends sg, with the game id in the byte parameter g.
        assertEquals(Byte.valueOf((byte) GameType.SAM.getId()), game.waitForRequest("sg", 1).params.getByte("g"));
        int first = GameType.SAM.getId() * 100 + 1;
        // Six tables, numbered one after another from the game id × 100 + 1.
        for (int number = first; number < first + 6; number++) {
            game.withText(String.valueOf(number));
        }
        // the stakes rise with the table number
        game.withText("1K");
        // The first table shows 1K and the sixth 6K.
        game.withText("6K");
    }

    @Test
    public void b_refreshAsksForTheTablesAgainAndRestsItsButton() {
        Actor refresh = game.withListener("game.lobby.home.CooldownClickListener");
        game.waitForNextRequest("f5", () -> game.click(refresh));
        // Right after the click the button is disabled; the next wait proves that it comes back.
        assertEquals(Touchable.disabled, game.onRender(refresh::getTouchable));
        game.waitFor("the button can be pressed again", () -> game.onRender(refresh::getTouchable) == Touchable.enabled);
        game.withText(String.valueOf(GameType.SAM.getId() * 100 + 1));
    }

    @Test
    public void c_theSupportDialogOffersACallToTheSupportLine() {
        game.click(game.withListener("game.lobby.home.SupportButtonListener"));
        game.withText("HỖ TRỢ");
        game.click(game.withListener("game.lobby.home.ContactClickListener"));
        Intent call = game.started("getNextStartedActivity");
        assertNotNull("the dialer opens", call);
        // ACTION_DIAL opens the dialer with the number filled in; it doesn't place the call.
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:0900000000", call.getData().toString());
        game.closePopups(300L);
    }

    @Test
    public void d_aBetLevelSeatsThePlayerAtATableOfTheGame() {
        game.click(game.withListener("game.lobby.home.OfferButtonListener"));
        game.withText("TẠO BÀN");
        // The click goes to the label's parent, not the label itself.
        Frames.Frame stakes = game.waitForNextRequest("pls", () -> game.click(game.withText("5.000").getParent()));
        // the level's stake index (BetDialogLauncher): 5,000 is the sixth
        assertEquals(Byte.valueOf((byte) 5), stakes.params.getByte("i"));
        game.waitForState("game.sam");
        assertEquals(GameType.SAM.getId(), game.session().table.gameType);
        // The chosen level becomes the table's bet: 5000.
        assertEquals(5000L, game.session().table.bet);
        leaveTable();
    }

    @Test
    public void e_quickPlaySeatsThePlayerAtAGoldTable() {
        Frames.Frame quick = game.waitForNextRequest("pl", () -> game.click(game.withListener("game.lobby.home.CurrencyToggleListener")));
        // Quick play asks for a gold table: t carries GOLD.
        assertEquals(Byte.valueOf(GOLD), quick.params.getByte("t"));
        game.waitForState("game.sam");
        assertEquals(GameType.SAM.getId(), game.session().table.gameType);
        leaveTable();
        // entered again and again, the table list keeps one jackpot background and label
        assertEquals(2, game.onRender(() -> ((Group) game.find(actor -> actor instanceof ScoreLabelGroup)).getChildren().size).intValue());
    }

    @Test
    public void f_backLeavesTheGameForTheHomeScreen() {
        game.waitForNextRequest("ug", () -> game.click(game.withListener("game.lobby.home.BackButtonListener")));
        game.waitForState("SG");
        // Back on the home screen, no game is chosen: -1.
        assertEquals(-1, game.session().gameType);
    }

    // ---- helpers ----

    private void leaveTable() {
        // This back listener comes from the phom package, but it is the one that leaves the Sam
        // table here.
        game.click(game.withListener("game.phom.table.ui.BackListener2"));
        game.waitForState("ST");
    }
}
