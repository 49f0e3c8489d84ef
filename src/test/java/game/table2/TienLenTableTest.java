package game.table2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.BiPredicate;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;

import game.app.GameDriver;
import game.app.common.MoneyFormatter;
import game.app.core.GameType;
import game.app.core.cards.Card;
import game.cardtable.view.TablePanel;
import game.cards.codec.CodecRegistry;
import game.cards.logic.Comparators;
import game.cards.logic.RankValues;
import game.core.graphics.card.CardActor;
import game.result.ui.ActionButton;
import server.Table;
import server.TienLenTable;
import sfs2x.client.core.Frames;

/**
 * A Tien len table from the start, through its own widgets: join an empty table from the table
 * list, invite a player to an empty seat and start; sort the hand; lead a pair, and answer the
 * stand-in's higher pair first with a lower pair (refused on screen) and then with the pair that
 * the hint raises; play and pass until the round ends; continue, start round two and find that
 * the hint, with nothing in hand to beat the table's pair, leaves only pass. The stand-in's
 * player answers each move; the deals are chosen by seeding the stand-in's shuffle.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TienLenTableTest {
    static final int TABLE = GameType.TLMN.getId() * 100 + 2;
    /**
     * These fields are static because JUnit makes a new instance for every test, while later tests
     * read what earlier ones set.
     */
    private static final RankValues RANKS = new RankValues();
    /** The pairs that the round's moves use: led, refused, raised by the hint; the cards left after round one. */
    private static List<Card> lead, tooLow, hinted, leftOver;
    private GameDriver game;

    @Before
    public void start() throws Exception {
        game = GameDriver.shared(TienLenTableTest.class);
    }

    @AfterClass
    public static void stop() {
        GameDriver.stopShared();
    }

    @Test
    public void a_anInvitedPlayerSitsAndTheOwnerStartsTheRound() {
        game.playNow();
        game.chooseGame(GameType.TLMN);
        game.joinTable(TABLE);
        assertEquals("game.tlmn", game.stateName());
        assertEquals(Integer.valueOf(TABLE), game.waitForRequest("jr", 1).params.getInt("r"));

        game.waitForNextRequest("iv", () -> game.click(game.withListener("game.table2.InviteClickListener")));
        game.waitForText("Minh");
        // A deal where my lowest pair is beaten by the stand-in's lowest higher pair, and I hold a
        // pair below that one and exactly two cards of a rank above it.
        List<Card> mine = seedDeal((me, minh) -> {
            int low = lowestPair(me, 0);
            int answer = lowestPair(minh, low);
            // Minh must not hold two of my lead's rank, so its lowest answering pair is answer. A
            // deuce answer is rejected because no rank lies above 20 for a pair to beat it.
            if (low == 0 || count(minh, low) > 1 || answer == 0 || answer == 20) {
                return false;
            }
            // below is my second-lowest pair. It must lie under answer so that playing it is
            // refused, and exactPairAbove must find the pair the hint will raise.
            int below = lowestPair(me, low);
            return below != 0 && below < answer && exactPairAbove(me, answer) != 0;
        });
        int low = lowestPair(mine, 0);
        // Index 1 is Minh's hand, because hands are kept in seat order.
        List<Card> minh = predictedHands.get(1);
        int answer = lowestPair(minh, low);
        // lowestTwo takes the two lowest cards by hand order, in case three or four of that rank
        // were dealt.
        lead = lowestTwo(mine, low);
        tooLow = lowestTwo(mine, lowestPair(mine, low));
        hinted = lowestTwo(mine, exactPairAbove(mine, answer));

        game.waitForNextRequest("st", () -> game.click(game.withListener("game.table2.CooldownClickListener")));
        game.waitFor("13 cards in hand", () -> hand().size() == TienLenTable.HAND);
        assertEquals(new HashSet<>(mine), hand().keySet());
        assertEquals(Table.PLAYING, table().state());
    }

    @Test
    public void b_sortPutsARearrangedHandBackInOrder() {
        List<Card> sorted = new ArrayList<>(hand().keySet());
        sorted.sort(Comparators.HAND_COMPARATOR);
        settle();
        assertEquals("dealt in order", sorted, onScreenOrder());
        // the lowest card dragged onto the seventh: its left edge lands on that card
        Actor lowest = hand().get(sorted.get(0)), seventh = hand().get(sorted.get(6));
        drag(lowest, game.onRender(() -> seventh.getX() - lowest.getX() + seventh.getWidth() / 3f));
        settle();
        // The dragged card now sits seventh, at index 6.
        assertEquals(sorted.get(0), onScreenOrder().get(6));
        game.clickEnabled("Xếp");
        // Waits both for the sorted order and for the animations to finish.
        game.waitFor("the hand lies in order", () -> sorted.equals(onScreenOrder()) && !game.onRender(() -> moving()));
    }

    @Test
    public void c_aPairThatDoesNotBeatTheTablesIsRefused() {
        Table.Seat me = game.session().seat;
        select(lead);
        Frames.Frame play = game.waitForNextRequest("tc", () -> game.clickEnabled("Đánh"));
        // lead is sorted, so this matches only if the client sends the selected cards in hand
        // order.
        assertEquals(CodecRegistry.getTextCodec().encode(lead), play.params.getUtfString("c"));
        // On the server the turn comes back to me with cards on the table, which means Minh has
        // answered.
        game.waitFor("the stand-in answers with a pair", () -> table().turn() == me && table().tableCards() != null);
        // The server's state runs ahead of the screen, so the cards are not touched until the
        // screen catches up.
        waitUntilMyTurnShows();

        // The "tc" count taken beforehand proves the refused play was never sent.
        int plays = game.server.received("tc").size();
        game.forgetTexts();
        select(tooLow);
        game.clickEnabled("Đánh");
        game.waitForText("Bài không hợp lệ");
        assertEquals("nothing is sent", plays, game.server.received("tc").size());
        // Refused cards stay raised until the selection is cleared.
        assertEquals(new HashSet<>(tooLow), raised());
        game.clickEnabled("Bỏ chọn");
        game.waitFor("the selection is put back", () -> raised().isEmpty());
    }

    @Test
    public void d_theHintRaisesThePairThatBeatsTheTables() {
        settle();
        // A single touch on one card of the pair raises both cards: that is the hint.
        game.click(hand().get(hinted.get(0)));
        assertEquals(new HashSet<>(hinted), raised());
        Frames.Frame play = game.waitForNextRequest("tc", () -> game.clickEnabled("Đánh"));
        // These are compared as sets, because this play does not fix the order of the cards sent.
        assertEquals(new HashSet<>(hinted), new HashSet<>(CodecRegistry.getTextCodec().decode(play.params.getUtfString("c"))));
        game.waitFor("the pair leaves the hand", () -> !hand().containsKey(hinted.get(0)) && !hand().containsKey(hinted.get(1)));
    }

    @Test
    public void e_playsAndPassesUntilTheRoundEnds() {
        TienLenTable table = table();
        Table.Seat me = game.session().seat;
        int passes = 0;
        while (table.state() == Table.PLAYING) {
            game.waitFor("my turn or the round's end", () -> table.state() != Table.PLAYING || table.turn() == me);
            if (table.state() != Table.PLAYING) {
                break;
            }
            if (table.tableCards() == null) {
                // leading: the lowest card in hand
                Card lowest = Collections.min(hand().keySet(), Comparators.HAND_COMPARATOR);
                int before = game.server.received("tc").size();
                game.click(hand().get(lowest));
                game.clickEnabled("Đánh");
                // Waits for the request numbered one past the count taken before the click.
                Frames.Frame play = game.waitForRequest("tc", before + 1);
                assertEquals(CodecRegistry.getTextCodec().encode(Collections.singletonList(lowest)), play.params.getUtfString("c"));
                game.waitFor("the card leaves the hand", () -> !hand().containsKey(lowest));
            } else {
                int before = game.server.received("gu").size();
                game.clickEnabled("Thôi");
                game.waitForRequest("gu", before + 1);
                passes++;
            }
        }
        assertTrue("passed at least once", passes > 0);
        assertEquals(Table.ENDED, table.state());
        game.button("Chơi tiếp");
        // the own seat's money label shows the balance that the stand-in sent at the round's end
        game.waitFor("my seat shows my balance", () -> game.texts(game.find(actor -> actor instanceof ActionButton
                && ((ActionButton) actor).getAccount() != null
                && ((ActionButton) actor).getAccount().getUsername().equals(game.session().account.userName)))
                .contains(new MoneyFormatter().formatCompact(game.session().account.gold)));
        // A copy of the server's record of my cards, which f_ needs after the next deal replaces
        // it.
        leftOver = new ArrayList<>(me.hand);
        game.waitFor("my cards left are shown", () -> hand().keySet().equals(new HashSet<>(leftOver)));
    }

    @Test
    public void f_continueAndStartRoundTwo() {
        game.waitForNextRequest("rd", () -> game.clickEnabled("Chơi tiếp"));
        game.waitFor("the table waits again", () -> table().state() == Table.WAITING);
        // Round two: my lowest pair is beaten by the stand-in's lowest higher pair, and no pair
        // left in my hand beats that; the cards left from round one would make one.
        List<Card> mine = seedDeal((me, minh) -> {
            int low = lowestPair(me, 0);
            int answer = lowestPair(minh, low);
            if (low == 0 || count(minh, low) > 1 || answer == 0 || answer == 20) {
                return false;
            }
            // inHand is the hand minus the lead pair.
            List<Card> inHand = new ArrayList<>(me);
            inHand.removeAll(lowestTwo(me, low));
            // withOld adds the round-one leftovers that were not dealt again. A hint that drew on
            // those stale cards would find a pair.
            List<Card> withOld = new ArrayList<>(inHand);
            for (Card card : leftOver) {
                if (!me.contains(card)) {
                    withOld.add(card);
                }
            }
            // answer - 1 lets a pair of answer's own rank count too, so no pair of that rank or
            // above may stay in hand.
            return lowestPair(inHand, answer - 1) == 0 && lowestPair(withOld, answer) != 0;
        });
        lead = lowestTwo(mine, lowestPair(mine, 0));
        game.waitForNextRequest("st", () -> game.click(game.withListener("game.table2.CooldownClickListener")));
        // Waits for exactly the new hand, so no leftover card is still on screen.
        game.waitFor("13 new cards in hand", () -> hand().keySet().equals(new HashSet<>(mine)));
        settle();
    }

    @Test
    public void g_inRoundTwoWithNothingToBeatTheTablesTheHintLeavesOnlyPass() {
        Table.Seat me = game.session().seat;
        select(lead);
        game.waitForNextRequest("tc", () -> game.clickEnabled("Đánh"));
        game.waitFor("the stand-in answers with a pair", () -> table().turn() == me && table().tableCards() != null);
        waitUntilMyTurnShows();
        settle();
        game.click(hand().get(Collections.min(hand().keySet(), Comparators.HAND_COMPARATOR)));
        Button play = game.button("Đánh");
        // Touching a card offers no play when nothing beats the table.
        assertTrue("nothing in hand beats the table's pair: no play offered", game.onRender(play::isDisabled));
        game.waitForNextRequest("gu", () -> game.clickEnabled("Thôi"));
    }

    // ---- deals ----

    /** The hands that the seeded deal gives, in seat order. */
    private static List<List<Card>> predictedHands;

    /**
     * Seeds the stand-in's shuffle with the first seed whose deal (the table's two players, 13
     * cards each from the deck's end, as the stand-in deals) passes the test; returns my hand.
     */
    private List<Card> seedDeal(BiPredicate<List<Card>, List<Card>> wanted) {
        // The deal is simulated for exactly two seated players.
        int players = (int) Arrays.stream(table().seats()).filter(seat -> seat != null).count();
        assertEquals(2, players);
        // The first seed that passes wins, so the chosen deal is the same on every run.
        for (long seed = 1; seed < 100_000; seed++) {
            List<Card> deck = new ArrayList<>(Arrays.asList(Card.values()));
            Collections.shuffle(deck, new Random(seed));
            List<List<Card>> hands = new ArrayList<>();
            for (int p = 0; p < players; p++) {
                List<Card> cards = new ArrayList<>();
                for (int i = 0; i < TienLenTable.HAND; i++) {
                    cards.add(deck.remove(deck.size() - 1));
                }
                hands.add(cards);
            }
            if (wanted.test(hands.get(0), hands.get(1))) {
                // The deal matches only if the shuffle is the next use of this generator after the
                // seed is set.
                Table.RANDOM.setSeed(seed);
                predictedHands = hands;
                return hands.get(0);
            }
        }
        throw new AssertionError("no such deal");
    }

    private static int count(List<Card> cards, int rank) {
        return (int) cards.stream().filter(card -> RANKS.getRankValue(card) == rank).count();
    }

    /** The lowest rank value above the given one that the cards hold twice or more, or 0. */
    private static int lowestPair(List<Card> cards, int above) {
        // 0 stands for no pair, so rank values are taken to be above 0.
        int lowest = 0;
        for (Card card : cards) {
            int rank = RANKS.getRankValue(card);
            if (rank > above && count(cards, rank) >= 2 && (lowest == 0 || rank < lowest)) {
                lowest = rank;
            }
        }
        return lowest;
    }

    /** A rank value above the given one, below the deuce, that the cards hold exactly twice, or 0. */
    private static int exactPairAbove(List<Card> cards, int above) {
        // Returns the first match in list order, not necessarily the lowest. Exactly two are
        // required, so the hint raises both cards and only those.
        for (Card card : cards) {
            int rank = RANKS.getRankValue(card);
            if (rank > above && rank < 20 && count(cards, rank) == 2) {
                return rank;
            }
        }
        return 0;
    }

    private static List<Card> lowestTwo(List<Card> cards, int rank) {
        List<Card> same = new ArrayList<>();
        for (Card card : cards) {
            if (RANKS.getRankValue(card) == rank) {
                same.add(card);
            }
        }
        same.sort(Comparators.HAND_COMPARATOR);
        // Needs at least two cards of the rank, or subList throws. The copy keeps the result from
        // being a view of same.
        return new ArrayList<>(same.subList(0, 2));
    }

    // ---- the table on screen ----

    private TienLenTable table() {
        return (TienLenTable) game.server.tables().find(TABLE, 1);
    }

    /** Waits until the screen shows that it is my turn with cards to beat: pass can be pressed. */
    private void waitUntilMyTurnShows() {
        Button pass = game.button("Thôi");
        // Pass is enabled only on my turn when there are cards to beat.
        game.waitFor("pass can be pressed", () -> game.onRender(() -> !pass.isDisabled()));
    }

    /** Drags the card sideways by that much, as a finger does: down on it, one move, up. */
    private void drag(Actor card, float by) {
        game.onRender(() -> {
            Stage stage = game.stage();
            Vector2 from = card.localToStageCoordinates(new Vector2(card.getWidth() / 2f, card.getHeight() / 2f));
            // stageToScreenCoordinates changes its argument in place, so copies keep from intact.
            Vector2 down = stage.stageToScreenCoordinates(new Vector2(from));
            Vector2 up = stage.stageToScreenCoordinates(new Vector2(from.x + by, from.y));
            stage.touchDown((int) down.x, (int) down.y, 0, 0);
            // A single drag event followed by release at the same height moves the card sideways
            // only.
            stage.touchDragged((int) up.x, (int) up.y, 0);
            stage.touchUp((int) up.x, (int) up.y, 0, 0);
            return null;
        });
    }

    /** Touches each card, one after the other. */
    private void select(List<Card> cards) {
        // Settling first makes sure each touch lands on a card in its final place.
        settle();
        for (Card card : cards) {
            game.click(hand().get(card));
        }
        assertEquals(new HashSet<>(cards), raised());
    }

    /** The cards raised as selected (CardSelectListener lifts them to 15). */
    private HashSet<Card> raised() {
        HashSet<Card> raised = new HashSet<>();
        for (Map.Entry<Card, Actor> card : hand().entrySet()) {
            // Raised cards sit at exactly 15. A card still moving in between does not count as
            // raised.
            if (game.onRender(() -> card.getValue().getY()) == 15f) {
                raised.add(card.getKey());
            }
        }
        return raised;
    }

    /** The cards in hand from left to right. */
    private List<Card> onScreenOrder() {
        return game.onRender(() -> {
            Map<Card, Actor> actors = hand();
            List<Card> cards = new ArrayList<>(actors.keySet());
            cards.sort((a, b) -> Float.compare(actors.get(a).getX(), actors.get(b).getX()));
            return cards;
        });
    }

    /** Waits until no card in hand moves (dealt, laid out again after a play, sorted). */
    private void settle() {
        game.waitFor("the cards in hand settle", () -> !game.onRender(() -> moving()));
    }

    private boolean moving() {
        for (Actor card : hand().values()) {
            // Any pending action counts as movement.
            if (card.hasActions()) {
                return true;
            }
        }
        return false;
    }

    /** The cards shown in the player's own seat, each with its actor. */
    private Map<Card, Actor> hand() {
        return game.onRender(() -> {
            TablePanel panel = (TablePanel) game.find(actor -> actor instanceof TablePanel);
            Map<Card, Actor> cards = new HashMap<>();
            // The panel's cardGroup is looked up by name, so renaming that field breaks these
            // tests. Every child is expected to be a CardActor.
            for (Actor card : ((Group) GameDriver.field(panel, "cardGroup")).getChildren()) {
                cards.put(((CardActor) card).getCard(), card);
            }
            return cards;
        });
    }
}
