package game.phom.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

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
import game.cards.codec.CodecRegistry;
import game.core.graphics.card.CardActor;
import game.core.phom.CardSorter;
import game.core.phom.meld.Meld;
import game.core.phom.meld.MeldCondition;
import game.core.phom.meld.MeldFinder;
import game.core.phom.meld.MeldPreference;
import game.hud.overlay.CardStack;
import game.hud.popup.PopupPanel;
import server.PhomTable;
import server.Table;
import sfs2x.client.core.Frames;

/**
 * A Phom round from the start, through the table's own widgets, at a table where three stand-in
 * players sit and the first of them owns it: ready deals; sort groups the melds of the hand;
 * draw; discard (pressing "Đánh" with no card raised sends nothing); eat the previous player's
 * discard that makes a meld; lay the melds down; send a card onto a stand-in player's meld,
 * which ends the round; "Chơi tiếp" opens the next round; back at the table, ready and take
 * it back with "Bỏ sẵn sàng" (the owner held from starting). The deal is seeded: with it, the
 * dealt hand holds a meld, the second discard offered makes one, and a card is left to send
 * after laying down.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PhomTableTest {
    static final int TABLE = GameType.PHOM.getId() * 100 + 2;
    /** A deal with a meld in the dealt hand, a discard to eat on the second turn and a card to send. */
    static final long DEAL = 61L;
    /**
     * One driver is shared by all tests of the class, and each test goes on from the screen and
     * table the previous one left. That only works because the methods run in name order.
     */
    private GameDriver game;
    /** The card eaten, which must stay in a meld until the melds are laid down. */
    private static final Set<Card> eaten = new HashSet<>();

    @Before
    public void start() throws Exception {
        // JUnit builds a new instance for each test, so the shared driver is fetched again each
        // time; it is stopped once, after the last test.
        game = GameDriver.shared(PhomTableTest.class);
    }

    @AfterClass
    public static void stop() {
        GameDriver.stopShared();
    }

    @Test
    public void a_readyDealsAndSortPutsTheMeldsOfTheHandFirst() {
        game.playNow();
        game.chooseGame(GameType.PHOM);
        game.joinTable(TABLE);
        assertEquals("game.phom", game.stateName());
        // The seed is set before ready is pressed, so the next deal is the seeded one with the
        // meld, the discard to eat and the card to send.
        Table.RANDOM.setSeed(DEAL);
        game.waitForNextRequest("ry", () -> game.clickEnabled("Sẵn sàng"));
        game.waitFor("9 cards in hand", () -> hand().size() == PhomTable.HAND);
        List<Card> dealt = handInOrder();

        game.click(game.button("Xếp"));
        // Waits for the order to change rather than for a fixed time. This relies on the seeded
        // deal not already lying in sorted order.
        game.waitFor("the hand is laid out again", () -> !handInOrder().equals(dealt));
        List<Card> sorted = handInOrder();
        // No card is required in a meld yet, since nothing has been eaten.
        Set<Card> melded = cardsOf(melds(sorted, Collections.emptySet()));
        assertFalse(melded.isEmpty());
        // The melded cards must fill the leftmost places, in any order among themselves: with 6
        // melded cards, the first 6 from the left are exactly those 6.
        assertEquals(melded, new HashSet<>(sorted.subList(0, melded.size())));
    }

    @Test
    public void b_drawTakesTheTopCardOfTheDeck() {
        myStep(PhomTable.Step.DRAW_OR_EAT);
        Set<Card> before = new HashSet<>(me().hand);
        int deck = table().deckSize();
        game.waitForNextRequest("1a", () -> game.clickEnabled("Bốc"));
        List<Card> drawn = new ArrayList<>(me().hand);
        drawn.removeAll(before);
        assertEquals(1, drawn.size());
        assertEquals(deck - 1, table().deckSize());
        // 10 is the 9 dealt plus the one drawn.
        game.waitFor("the drawn card shows in the hand", () -> hand().containsKey(drawn.get(0)) && hand().size() == 10);
    }

    @Test
    public void c_discardNeedsARaisedCardThenThrowsIt() {
        myStep(PhomTable.Step.DISCARD);
        // Counts the discard requests so far; a click that sends nothing leaves this count
        // unchanged.
        int sent = game.server.received("1b").size();
        game.click(game.button("Đánh"));
        // There is nothing to wait for when nothing should be sent, so the client is pumped for a
        // while before checking.
        GameDriver.pump(500);
        assertEquals("no card raised, nothing thrown", sent, game.server.received("1b").size());
        assertEquals(10, hand().size());

        Card card = discard();
        assertFalse(me().hand.contains(card));
        assertTrue(table().discards(me()).contains(card));
        game.waitFor("the card lies on the own discards", () -> pileOf(me().index).contains(card));
    }

    @Test
    public void d_eatTakesThePreviousPlayersDiscardThatMakesAMeld() {
        myStep(PhomTable.Step.DRAW_OR_EAT);
        // Index minus one is the previous player; this only holds while my seat's index is above
        // 0.
        Table.Seat previous = table().seats()[me().index - 1];
        List<Card> pile = table().discards(previous);
        Card top = pile.get(pile.size() - 1);
        CardStack offer = (CardStack) game.withListener("game.hud.popup.CardTapListener");
        assertEquals(top, game.onRender(offer::getCard));

        Frames.Frame eat = game.waitForNextRequest("1c", () -> game.click(offer));
        // The eat request carries only the eaten card, encoded as a one-card list.
        assertEquals(code(Collections.singletonList(top)), eat.params.getUtfString("c"));
        // Kept in a static set because each test runs on a new instance. Later discards and the
        // laying down must keep this card in a meld.
        eaten.add(top);
        assertTrue(me().hand.contains(top));
        assertFalse(table().discards(previous).contains(top));
        game.waitFor("the eaten card shows in the hand", () -> hand().containsKey(top) && !pileOf(previous.index).contains(top));
    }

    @Test
    public void e_layDownSendsTheMeldsAndShowsThemOnTheTable() {
        // Draws and discards turn after turn until my step is laying down; on others' turns it
        // only waits.
        while (table().turn() != me() || table().step() != PhomTable.Step.LAY_DOWN) {
            game.waitFor("my turn", () -> table().turn() == me());
            if (table().step() == PhomTable.Step.DRAW_OR_EAT) {
                game.waitForNextRequest("1a", () -> game.clickEnabled("Bốc"));
            } else if (table().step() == PhomTable.Step.DISCARD) {
                discard();
            }
        }
        // Melds are found with the eaten cards required, the same rule the laying down must
        // follow, so every eaten card is in one.
        Set<Card> melded = cardsOf(melds(me().hand, eaten));
        assertTrue(melded.containsAll(eaten));
        Frames.Frame layDown = game.waitForNextRequest("1d", () -> game.clickEnabled("Hạ"));
        // Compared as sets: the order of the cards in the request is not checked.
        assertEquals(melded, new HashSet<>(cards(layDown.params.getUtfString("c"))));
        assertEquals(melded, cardsOf(table().melds(me())));
        game.waitFor("the melds show on the table", () -> meldsOf(me().index).equals(melded)
                && Collections.disjoint(hand().keySet(), melded));
    }

    @Test
    public void f_sendPutsTheRaisedCardOntoAStandInsMeldAndTheRoundEnds() {
        myStep(PhomTable.Step.SEND);
        Frames.Frame send = game.waitForNextRequest("1e", () -> game.clickEnabled("Gửi"));
        List<Card> sent = cards(send.params.getUtfString("c"));
        assertFalse(sent.isEmpty());
        Table.Seat target = null;
        for (Table.Seat seat : table().seats()) {
            if (seat != me() && cardsOf(table().melds(seat)).containsAll(sent)) {
                target = seat;
            }
        }
        assertTrue("the cards lie on a stand-in player's meld", target != null && target.isStandIn());
        // Copied to a local that is never reassigned, so the lambda below can capture it.
        int onto = target.index;
        game.waitFor("the sent cards show on that meld", () -> meldsOf(onto).containsAll(sent)
                && Collections.disjoint(hand().keySet(), sent));
        assertEquals(Table.ENDED, table().state());
        game.waitForText("Kết thúc");
    }

    @Test
    public void fa_continueOpensTheNextRound() {
        // Named fa_ so it runs after f_ and before g_.
        game.waitForNextRequest("rd", () -> game.clickEnabled("Chơi tiếp"));
        assertEquals(Table.WAITING, table().state());
        game.button("Sẵn sàng");
    }

    @Test
    public void g_atTheTableAgainReadyCanBeTakenBack() {
        // The back listener leaves the table; then the test waits for the state named ST.
        game.waitForNextRequest("lr", () -> game.click(game.withListener("game.phom.table.BackListener")));
        game.waitForState("ST");
        game.joinTable(TABLE);
        game.readyThenUnready(table(), "Bỏ sẵn sàng");
    }

    // ---- helpers ----

    /** Discards the highest card in hand that is in no meld, as the stand-in players do. */
    private Card discard() {
        // Chosen from the server's hand before the screen is read, with the eaten cards kept out.
        Card card = highestFree(me().hand, eaten);
        // The screen's hand must match the server's and no card may be moving, so that the click
        // lands on the card where it lies.
        game.waitFor("the hand shows the cards held", () -> hand().keySet().equals(new HashSet<>(me().hand)) && settled());
        game.click(hand().get(card));
        Frames.Frame thrown = game.waitForNextRequest("1b", () -> game.clickEnabled("Đánh"));
        assertEquals(code(Collections.singletonList(card)), thrown.params.getUtfString("c"));
        game.waitFor("the thrown card leaves the hand", () -> !hand().containsKey(card));
        return card;
    }

    private void myStep(PhomTable.Step step) {
        game.waitFor("my turn to " + step, () -> table().turn() == me() && table().step() == step);
    }

    private PhomTable table() {
        return (PhomTable) game.server.tables().find(TABLE, 1);
    }

    private Table.Seat me() {
        return game.session().seat;
    }

    private PhomTableScreen screen() {
        return (PhomTableScreen) game.state();
    }

    /** The cards in the player's own hand on screen, each with its actor. */
    @SuppressWarnings("unchecked")
    private Map<Card, Actor> hand() {
        // Copied on the render thread, so callers get a snapshot that later screen changes do not
        // alter.
        return game.onRender(() -> new HashMap<Card, Actor>((Map<Card, CardActor>) GameDriver.field(screen().playBoard, "cardActors")));
    }

    /** True when no card of the hand moves. */
    private boolean settled() {
        return game.onRender(() -> {
            for (Actor card : ((Group) GameDriver.field(screen().playBoard, "cardGroup")).getChildren()) {
                if (card.hasActions()) {
                    return false;
                }
            }
            return true;
        });
    }

    /** The hand's cards from left to right on screen, once no card moves. */
    private List<Card> handInOrder() {
        game.waitFor("the hand settles", () -> settled());
        List<Map.Entry<Card, Actor>> cards = new ArrayList<>(hand().entrySet());
        cards.sort(Comparator.comparing(entry -> entry.getValue().getX()));
        List<Card> order = new ArrayList<>();
        for (Map.Entry<Card, Actor> card : cards) {
            order.add(card.getKey());
        }
        return order;
    }

    /** The cards on the discard pile of the seat on screen. */
    private Set<Card> pileOf(int seat) {
        return game.onRender(() -> {
            Set<Card> cards = new HashSet<>();
            for (Actor card : screen().findPanelBySeat(seat).getHighlight().getChildren()) {
                cards.add(((CardActor) card).getCard());
            }
            return cards;
        });
    }

    /** The cards of the melds that the seat laid down, on screen. */
    private Set<Card> meldsOf(int seat) {
        return game.onRender(() -> {
            PopupPanel panel = screen().findPanelBySeat(seat);
            Set<Card> cards = new HashSet<>();
            for (Actor group : ((Group) GameDriver.field(panel, "pointer")).getChildren()) {
                for (Actor card : ((Group) group).getChildren()) {
                    cards.add(((CardActor) card).getCard());
                }
            }
            return cards;
        });
    }

    private static Collection<Meld> melds(Collection<Card> hand, Set<Card> eaten) {
        Set<Card> required = new HashSet<>(eaten);
        // The copy means the set handed to the finder is never the caller's set.
        return MeldFinder.find(hand, required, new MeldCondition(required), new MeldPreference(required));
    }

    /** The cards of melds, found (Meld) or laid down (lists of cards). */
    @SuppressWarnings("unchecked")
    private static Set<Card> cardsOf(Collection<?> melds) {
        Set<Card> cards = new HashSet<>();
        for (Object meld : melds) {
            // Found melds are Meld objects; melds laid down on the table are plain card lists.
            cards.addAll(meld instanceof Meld ? ((Meld) meld).getCards() : (List<Card>) meld);
        }
        return cards;
    }

    private static Card highestFree(Collection<Card> hand, Set<Card> eaten) {
        // Eaten cards count as bound even when no found meld holds them.
        Set<Card> bound = new HashSet<>(eaten);
        bound.addAll(cardsOf(melds(hand, eaten)));
        List<Card> free = new ArrayList<>(hand);
        free.removeAll(bound);
        // Throws when every card is bound; under CardSorter.order the minimum is taken as the
        // highest card.
        return Collections.min(free, CardSorter.order);
    }

    private static String code(Collection<Card> cards) {
        return CodecRegistry.getTextCodec().encode(cards);
    }

    private static List<Card> cards(String code) {
        return new ArrayList<>(CodecRegistry.getTextCodec().decode(code));
    }
}
