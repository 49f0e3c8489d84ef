package game.lieng;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;

import game.a.g.ui.SliderDialog;
import game.app.EngineHolder;
import game.app.GameDriver;
import game.app.core.GameType;
import game.app.core.model.UserProfile;
import game.app.core.session.PlayerSession;
import game.core.graphics.card.CardActor;
import game.table.ui.ActionPanel;
import game.table.ui.TableView;
import server.Table;

/**
 * A Lieng table from the start, through its own widgets, at a table that a stand-in player owns:
 * ready starts a hand, and on the player's turn a raise through the slider (dragged past its top,
 * it stays at the table's limit), a call, a fold; the stand-in player calls or folds and the hand
 * ends with the cards shown and the continue button, which starts the next test's hand.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LiengTableTest {
    /**
     * A table's number is the game id times 100 plus its place, so this is the first Lieng table.
     */
    static final int TABLE = GameType.LIENG.getId() * 100 + 1;
    /** The table's stake: a gold table's stake is 1000 times its number. */
    static final int STAKE = 1000;
    private GameDriver game;

    @Before
    public void start() throws Exception {
        // All tests of the class share one program, so each test goes on from the table the
        // previous one left; the name order fixed above is needed.
        game = GameDriver.shared(LiengTableTest.class);
    }

    @AfterClass
    public static void stop() {
        GameDriver.stopShared();
    }

    @Test
    public void a_aRaiseDraggedPastTheSlidersTopStaysAtTheTablesLimit() {
        game.playNow();
        game.chooseGame(GameType.LIENG);
        game.joinTable(TABLE);
        assertEquals("game.lieng", game.stateName());
        myTurn();

        game.clickEnabled("Tố");
        SliderDialog dialog = (SliderDialog) game.waitForActor("the raise slider", actor -> actor instanceof SliderDialog);
        // The slider opens at the stake, 1000, shown with a dot between thousands.
        game.waitFor("the slider starts at the stake", () -> game.texts(dialog).contains("1.000"));
        // 400 units up lies far past the slider's top; the value has to stop at the limit, not run
        // on.
        drag((Slider) game.find(actor -> actor instanceof Slider), 400f);
        game.waitFor("the slider stops at the limit", () -> game.texts(dialog).contains("10.000"));
        // Pressing Tố a second time, inside the dialog, sends the raise; its "b" parameter holds
        // the amount.
        int raise = game.waitForNextRequest("4a", () -> game.clickEnabled("Tố")).params.getInt("b");

        // The limit is the stake times MAX_STAKES: 10.000 on screen means 1000 × 10.
        assertEquals(STAKE * server.LiengTable.MAX_STAKES, raise);
        game.waitFor("my seat shows the raise", () -> game.texts(ownSeat()).contains("10.000"));
        handEnds();
    }

    @Test
    public void b_aCallEndsTheBettingWhenTheOthersCallAndTheCardsAreShown() {
        // This presses the continue button left by the previous test's handEnds, so this test
        // can't run alone.
        nextHand();
        myTurn();

        game.waitForNextRequest("4b", () -> game.clickEnabled("Theo"));

        handEnds();
        // After a call, the other player's whole hand turns face up.
        game.waitFor("the stand-in player's cards are shown", () -> faceUp(standIn()) == server.LiengTable.HAND);
    }

    @Test
    public void c_aFoldGivesTheHandToTheOtherPlayer() {
        nextHand();
        myTurn();

        game.waitForNextRequest("4c", () -> game.clickEnabled("Bỏ bài"));

        handEnds();
        game.waitFor("the stand-in player's cards are shown", () -> faceUp(standIn()) == server.LiengTable.HAND);
        assertEquals("Minh", game.server.tables().winners(1).get(0).getName());
        // the balance after the round reaches the profile and its account
        long gold = game.session().account.gold;
        // The gold must match in both places, the profile and its account's wallet, not just one
        // of them.
        game.waitFor("my balance follows the round", () -> game.onRender(() -> {
            UserProfile me = EngineHolder.getEngine().get(PlayerSession.class).get(UserProfile.class);
            return me.getGold().longValue() == gold && me.getAccount().getWallet().getGold().longValue() == gold;
        }));
    }

    /** Presses ready and waits for the three cards in the own seat and the own turn. */
    private void myTurn() {
        game.waitForNextRequest("ry", () -> game.clickEnabled("Sẵn sàng"));
        // HAND is the size of a Lieng hand; the wait ends only when all of its cards are visible.
        game.waitFor("three cards in my seat", () -> faceUp(ownSeat()) == server.LiengTable.HAND);
        Table.Seat me = game.session().seat;
        // The server's own seat object is compared by identity.
        game.waitFor("my turn", () -> table().turn() == me);
    }

    private void handEnds() {
        game.waitFor("the hand ends", () -> table().state() == Table.ENDED);
        // This only waits for the continue button; the next test's nextHand presses it.
        game.button("Chơi tiếp");
    }

    private void nextHand() {
        game.waitForNextRequest("rd", () -> game.clickEnabled("Chơi tiếp"));
        // WAITING shows the server reset the table before ready is pressed again.
        game.waitFor("the table waits again", () -> table().state() == Table.WAITING);
    }

    /** Touches the actor's centre and drags the finger up by that much before lifting it. */
    private void drag(Actor actor, float up) {
        game.onRender(() -> {
            Stage stage = game.stage();
            // Touches take screen pixels, so the centre goes from actor-local to stage to screen
            // coordinates.
            Vector2 from = stage.stageToScreenCoordinates(actor.localToStageCoordinates(
                    new Vector2(actor.getWidth() / 2f, actor.getHeight() / 2f)));
            Vector2 to = stage.stageToScreenCoordinates(actor.localToStageCoordinates(
                    new Vector2(actor.getWidth() / 2f, actor.getHeight() / 2f + up)));
            // The whole gesture uses pointer 0 and button 0: down, one drag, up.
            stage.touchDown((int) from.x, (int) from.y, 0, 0);
            stage.touchDragged((int) to.x, (int) to.y, 0);
            stage.touchUp((int) to.x, (int) to.y, 0, 0);
            return null;
        });
    }

    private ActionPanel ownSeat() {
        return (ActionPanel) game.find(actor -> actor instanceof ActionPanel);
    }

    /** The seat of the stand-in player "Minh". */
    private TableView standIn() {
        return (TableView) game.find(actor -> actor instanceof TableView && !(actor instanceof ActionPanel)
                && game.texts(actor).contains("Minh"));
    }

    /** The face-up cards in the seat's card row. */
    private int faceUp(TableView seat) {
        return game.onRender(() -> {
            int cards = 0;
            // The field is named by a string, so renaming it in TableView breaks this at run time,
            // not at compile time.
            for (Actor card : ((Group) GameDriver.field(seat, "boardView")).getChildren()) {
                // Hidden card actors are not counted, so the row can hold more actors than face-up
                // cards.
                if (card instanceof CardActor && card.isVisible()) {
                    cards++;
                }
            }
            return cards;
        });
    }

    private server.LiengTable table() {
        return (server.LiengTable) game.server.tables().find(TABLE, 1);
    }
}
