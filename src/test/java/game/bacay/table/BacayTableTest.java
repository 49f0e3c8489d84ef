package game.bacay.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;

import game.app.GameDriver;
import game.app.core.GameType;
import game.app.core.cards.Card;
import game.bacay.ui.CoinCounterTable;
import game.bacay.ui.CoinPayout;
import game.bacay.ui.PickCardRow;
import game.cards.codec.CodecRegistry;
import game.core.graphics.card.CardActor;
import game.hud.action.ActionTable;
import game.table.scoring.CardPointCalculator;
import server.BacayTable;
import server.Table;
import sfs2x.client.core.Frames;

/**
 * A Ba cay table from the start, through its own widgets, one round: at a table of two stand-in
 * players, ready opens betting; the stand-in player's side-bet invite is accepted from its
 * dialog; a side bet is offered from another seat's "Biên" button; the chicken pot button pays
 * into the pot; a bet pushed past the top of the slider stays within the gold that the code
 * allows, and closes betting; a face-down card is turned by a tap; "Lật bài" shows the hand with
 * its points; the chicken bid's showdown makes the client the chuong; continue, then ready and
 * take it back with "Bỏ Sẵn sàng" (the owner held from starting). The stand-in answers each.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class BacayTableTest {
    /** A gold table where two stand-in players sit (Minh owns it): the stake is 4 000. */
    static final int TABLE = GameType.BACAY.getId() * 100 + 4;
    /**
     * Must match the stake the server sets for TABLE; the side bets, the chicken pot and the bet
     * limit below are all derived from it.
     */
    static final int STAKE = 4000;
    private GameDriver game;

    @Before
    public void start() throws Exception {
        // All tests share one driver and run in name order, so each starts where the one before
        // left the table.
        game = GameDriver.shared(BacayTableTest.class);
    }

    @AfterClass
    public static void stop() {
        GameDriver.stopShared();
    }

    @Test
    public void a_aStandInPlayersSideBetInviteIsAcceptedFromItsDialog() {
        game.playNow();
        game.chooseGame(GameType.BACAY);
        game.joinTable(TABLE);
        assertEquals("game.3cay", game.stateName());
        game.waitForNextRequest("ry", () -> game.clickEnabled("Sẵn sàng"));
        game.waitForText("Minh mời bạn cược biên.\nSố Vàng: 4.000");

        Frames.Frame reply = game.waitForNextRequest("3l", () -> game.clickEnabled("Đồng ý"));
        // The reply names the inviter's seat in "s" and agrees with "a" set to 1.
        assertEquals(Integer.valueOf(seatOf("Minh").index), reply.params.getInt("s"));
        assertEquals(Integer.valueOf(1), reply.params.getInt("a"));
        game.waitForText("Đã đồng ý cược biên với Minh.\nSố Vàng: 4.000");
    }

    @Test
    public void b_aSideBetOfferedFromASeatsBienButtonIsAccepted() {
        // The slider window is closed first so the click reaches the seat's button.
        closeSlider();
        Table.Seat lan = seatOf("Lan");
        Actor bien = game.onRender(() -> (Actor) GameDriver.field(BacayGameScreen.findSeat(lan.index), "button"));
        game.click(bien);
        Frames.Frame invite = game.waitForNextRequest("3k",
                () -> game.click(game.withListener("game.bacay.ui.ConfirmClickListener")));
        assertEquals(Integer.valueOf(lan.index), invite.params.getInt("s"));
        // A side bet is offered at the table stake.
        assertEquals(Integer.valueOf(STAKE), invite.params.getInt("b"));
        game.waitForText("Đã đồng ý cược biên với Lan.\nSố Vàng: 4.000");
    }

    @Test
    public void c_theChickenPotButtonPaysFiveStakesIntoThePot() {
        closeSlider();
        game.waitForNextRequest("3m", () -> game.click(game.withListener("game.bacay.table.CloseClickListener")));
        // Five stakes of 4 000 make 20 000, which the counter shows as 20K.
        game.waitFor("the pot holds five stakes", () -> "20K".equals(text(game.find(actor -> actor instanceof CoinCounterTable))));
        assertTrue("the own seat carries the bidder's mark", game.onRender(() ->
                ((Actor) GameDriver.field(own(), "backImage")).isVisible()));
        // five stakes fly into the pot as one coin a chip and five more
        ActionTable seat = own();
        CoinPayout payout = (CoinPayout) game.find(actor -> actor instanceof CoinPayout);
        // Both child counts are read in one onRender call, around the payout.
        assertEquals(Integer.valueOf(7), game.onRender(() -> {
            int before = payout.getChildren().size;
            seat.removeCard(STAKE * 5, null);
            return payout.getChildren().size - before;
        }));
    }

    @Test
    public void d_aBetPushedPastTheTopOfTheSliderStaysWithinTheGoldAllowed() {
        game.click(game.withListener("game.hud.action.MenuClickListener"));
        pushPastTheTop((Slider) game.waitForActor("the bet slider", actor -> actor instanceof Slider));
        Frames.Frame bet = game.waitForNextRequest("3b",
                () -> game.click(game.withListener("game.bacay.ui.ConfirmClickListener")));
        // The code allows half the gold left after the two side bets (each counted twice, for
        // both sides, and reserved twice), rounded down to thousands; the slider holds a push
        // past its top at that limit.
        long gold = game.session().account.gold;
        // For example, gold 101 500 leaves 101 500 - 32 000 = 69 500; half is 34 750, rounded down
        // to 34 000. The cast applies to the difference, before the divisions.
        int placed = (int) (gold - 2 * (2 * STAKE + 2 * STAKE)) / 2 / 1000 * 1000;
        assertEquals(Integer.valueOf(placed), bet.params.getInt("b"));
        // The chip shows thousands with a K: 34 000 shows as 34K.
        game.waitFor("the own chip shows the bet", () -> (placed / 1000 + "K").equals(text(GameDriver.field(own(), "chip"))));
        game.waitFor("betting closes and three cards are dealt face down", () -> faceDown().size() == BacayTable.HAND);
    }

    @Test
    public void e_aTapOnAFaceDownCardTurnsIt() {
        // Copied so later changes to the seat's hand do not change what is compared.
        List<Card> hand = new ArrayList<>(game.session().seat.hand);
        Frames.Frame turned = game.waitForNextRequest("3c", () -> game.click(faceDown().get(0)));
        // The request carries the first card in hand order, in the text codec's form; it is the
        // first face-down card in the row.
        assertEquals(CodecRegistry.getTextCodec().encode(Collections.singletonList(hand.get(0))), turned.params.getUtfString("c"));
        game.waitFor("the first card shows face up", () -> faceUp().contains(hand.get(0)));
        assertEquals(BacayTable.HAND - 1, faceDown().size());
    }

    @Test
    public void f_revealAllShowsTheHandWithItsPoints() {
        List<Card> hand = new ArrayList<>(game.session().seat.hand);
        game.waitForNextRequest("3a", () -> game.clickEnabled("Lật bài"));
        // The points are worked out from the hand that the server holds.
        String points = String.valueOf(CardPointCalculator.handPoints(hand));
        // The points label is three private fields deep: cardPile, its animation, then its text.
        game.waitFor("the hand and its points show", () -> faceUp().containsAll(hand) && faceUp().size() == BacayTable.HAND
                && points.equals(game.onRender(() -> GameDriver.field(GameDriver.field(GameDriver.field(own(), "cardPile"), "animation"), "text"))));
    }

    @Test
    public void g_theChickenBidsShowdownMakesTheBestBidderTheChuong() {
        BacayTable table = (BacayTable) game.server.tables().find(TABLE, 1);
        game.waitForText("Thi\nChương");
        game.waitForText("Chuyển chương cho người chơi " + game.session().account.userName);
        // The round must end before chuong() is compared, so the handover is read once it is
        // final.
        game.waitFor("the round ends", () -> table.state() == Table.ENDED);
        assertEquals(game.session().seat, table.chuong());
        assertTrue("the own seat carries the chuong's mark", game.onRender(() -> own().getHint()));
        game.button("Chơi tiếp");
    }

    @Test
    public void h_afterTheRoundReadyCanBeTakenBack() {
        BacayTable table = (BacayTable) game.server.tables().find(TABLE, 1);
        game.waitForNextRequest("rd", () -> game.clickEnabled("Chơi tiếp"));
        // Held before ready, so the owner cannot start the round before ready is taken back.
        table.holdStart(true);
        game.waitForNextRequest("ry", () -> game.clickEnabled("Sẵn sàng"));
        game.waitForNextRequest("uy", () -> game.clickEnabled("Bỏ Sẵn sàng"));
        // Finding "Sẵn sàng" again shows that the button switched back.
        game.button("Sẵn sàng");
        assertFalse(game.session().seat.ready);
        assertEquals(Table.WAITING, table.state());
    }

    /** A touch on the slider's dimmed background, outside its window, closes it. */
    private void closeSlider() {
        game.click(game.withListener("game.bacay.ui.CloseClickListener"));
    }

    /** Touches the slider's window above the top of its track, as a finger pushed past the end. */
    private void pushPastTheTop(Slider slider) {
        game.onRender(() -> {
            Stage stage = game.stage();
            // 50 right of centre and 20 above the top, in the slider's own coordinates.
            Vector2 point = slider.localToStageCoordinates(new Vector2(slider.getWidth() / 2 + 50, slider.getHeight() + 20));
            Vector2 screen = stage.stageToScreenCoordinates(point);
            // Down then up with pointer 0 and button 0 make one tap.
            stage.touchDown((int) screen.x, (int) screen.y, 0, 0);
            stage.touchUp((int) screen.x, (int) screen.y, 0, 0);
            return null;
        });
    }

    /** The text of a badge's label. */
    private String text(Object badge) {
        return game.onRender(() -> ((Label) ((Group) badge).getChildren().first()).getText().toString());
    }

    private Table.Seat seatOf(String name) {
        for (Table.Seat seat : game.server.tables().find(TABLE, 1).seats()) {
            if (seat != null && name.equals(seat.name)) {
                return seat;
            }
        }
        throw new AssertionError(name + " does not sit at the table");
    }

    private ActionTable own() {
        return (ActionTable) game.find(actor -> actor instanceof ActionTable);
    }

    /** The face-down cards in the own seat's row, in the order they lie. */
    private List<Actor> faceDown() {
        return game.onRender(() -> {
            List<Actor> cards = new ArrayList<>();
            for (Actor card : ((PickCardRow) game.find(actor -> actor instanceof PickCardRow)).getChildren()) {
                // Any child that is not a CardActor counts as face down.
                if (!(card instanceof CardActor)) {
                    cards.add(card);
                }
            }
            return cards;
        });
    }

    /** The cards face up in the own seat's row. */
    private List<Card> faceUp() {
        return game.onRender(() -> {
            List<Card> cards = new ArrayList<>();
            for (Actor card : ((PickCardRow) game.find(actor -> actor instanceof PickCardRow)).getChildren()) {
                if (card instanceof CardActor) {
                    cards.add(((CardActor) card).getCard());
                }
            }
            return cards;
        });
    }
}
