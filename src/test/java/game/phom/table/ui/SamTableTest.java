package game.phom.table.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;

import game.a.m.e.a.ui.CardTablePanel;
import game.app.EngineHolder;
import game.app.GameDriver;
import game.app.core.GameType;
import game.app.core.model.UserProfile;
import game.app.core.session.PlayerSession;
import game.app.core.cards.Card;
import game.cards.codec.CodecRegistry;
import game.core.graphics.card.CardActor;
import game.poker.hand2.CardComparator;
import game.poker.hand2.HandSelector;
import game.result.ui.ActionButton;
import game.result.ui.CardHand;
import server.SamTable;
import server.Table;
import sfs2x.client.core.Frames;

/**
 * A Sam table from the start, through its own seat's widgets: at a table that a stand-in player
 * owns, ready deals ten cards; decline the Sam announcement, play, try a card that does not beat
 * the table's (refused on screen by the client's own check), pass (the stand-in's lead of the next
 * trick stays on the table once the last trick is cleared), pass until the round's result;
 * continue, then ready and take it back with "Bỏ Sẵn sàng" (the owner held from starting); at
 * a table of my own, invite a player, start, announce Sam and lead. The stand-in's players answer
 * each move.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SamTableTest {
    static final int TABLE = GameType.SAM.getId() * 100 + 2;
    /** Seeds the deals, so that a run repeats; each situation of these tests comes up in them. */
    static final long SEED = 3L;
    /**
     * CardComparator is used as a raw type, hence the unchecked cast.
     */
    @SuppressWarnings("unchecked")
    private static final Comparator<Card> RANKS = new CardComparator();
    private GameDriver game;
    /**
     * Reset to TABLE for each test, because each test runs on a new instance; only e_ changes it,
     * within its own run.
     */
    private int table = TABLE;

    @Before
    public void start() throws Exception {
        game = GameDriver.shared(SamTableTest.class);
    }

    @AfterClass
    public static void stop() {
        GameDriver.stopShared();
    }

    @Test
    public void a_readyDealsAndCancelTheAnnouncementLetsTheOwnerLead() {
        game.playNow();
        game.chooseGame(GameType.SAM);
        game.joinTable(TABLE);
        assertEquals("game.sam", game.stateName());
        Table.RANDOM.setSeed(SEED);
        game.waitForNextRequest("ry", () -> game.clickEnabled("Sẵn sàng"));
        game.waitFor("10 cards in hand", () -> hand().size() == SamTable.HAND);

        Button announce = game.button("Báo sâm");
        game.waitForNextRequest("2d", () -> game.clickEnabled("Huỷ sâm"));
        // The announcement's buttons leave the stage once it is declined.
        game.waitFor("the announcement's buttons go", () -> game.onRender(() -> !announce.hasParent()));
        assertNull(table().announcer());
        // the stand-in owner led its lowest card, and it lies on the table
        game.waitFor("the owner's card on the table", () -> tableShown() != null);
        assertTrue(awaitMyTurn());
        assertEquals(new HashSet<>(table().tableCards()), tableShown());
    }

    @Test
    public void b_playBeatsTheTable() {
        while (true) {
            assertTrue("the round goes on", awaitMyTurn());
            List<Card> last = table().tableCards();
            // On an empty table the lowest single leads. Otherwise the selector's answer is
            // played, and null or empty means nothing beats the table.
            List<Card> beat = last == null ? Collections.singletonList(Collections.min(hand().keySet(), RANKS))
                    : HandSelector.findBestHand(new ArrayList<>(hand().keySet()), last, new ArrayList<>());
            if (beat == null || beat.isEmpty()) {
                pass();
                continue;
            }
            // the first card's tap selects the lowest hand with it that beats the table
            tap(beat.get(0));
            // The selection is read from the screen, because the client chooses it from the tapped
            // card.
            Set<Card> selected = selected();
            assertTrue(selected.contains(beat.get(0)));
            Frames.Frame play = game.waitForNextRequest("2b", () -> game.clickEnabled("Đánh"));
            assertEquals(selected, new HashSet<>(CodecRegistry.getTextCodec().decode(play.params.getUtfString("c"))));
            game.waitFor("the cards leave the hand", () -> Collections.disjoint(hand().keySet(), selected));
            return;
        }
    }

    @Test
    public void c_aCardThatDoesNotBeatTheTableIsRefused() {
        while (true) {
            assertTrue("a single to undercut comes up", awaitMyTurn());
            List<Card> last = table().tableCards();
            Map<Card, Actor> hand = hand();
            Card lower = null;
            // Waits for a single on the table that the hand can still beat, so the refusal comes
            // from the chosen card alone.
            if (last != null && last.size() == 1 && !HandSelector.findBestHand(new ArrayList<>(hand.keySet()), last, new ArrayList<>()).isEmpty()) {
                Card min = Collections.min(hand.keySet(), RANKS);
                // Equal rank counts as lower, since a play must rank strictly above the table's.
                if (RANKS.compare(min, last.get(0)) <= 0) {
                    lower = min;
                }
            }
            if (lower == null) {
                if (last == null) {
                    // Leading cannot be passed, so an empty table is answered with a card.
                    playLowest();
                } else {
                    pass();
                }
                continue;
            }
            // A refused play must not add to this count.
            int plays = game.server.received("2b").size();
            // Old texts are forgotten, so the wait below only sees a message shown after this
            // click.
            game.forgetTexts();
            tap(lower);
            assertEquals(Collections.singleton(lower), selected());
            game.clickEnabled("Đánh");
            game.waitForText("Bài không hợp lệ");
            assertEquals(plays, game.server.received("2b").size());
            assertTrue(hand().containsKey(lower));
            // deselect, as the player would before passing
            game.clickEnabled("Bỏ chọn");
            game.waitFor("nothing selected", () -> selected().isEmpty());
            return;
        }
    }

    @Test
    public void cb_theLeadAfterMyPassStaysOnTheTable() {
        // one stand-in at this table: my pass ends the trick, and it leads the next one
        pass();
        assertTrue(awaitMyTurn());
        // Pumped so that the clearing of the last trick runs before the lead is compared.
        GameDriver.pump(1000);
        assertEquals("the lead still shows once the last trick is cleared", new HashSet<>(table().tableCards()), tableShown());
    }

    @Test
    public void d_passUntilTheRoundsResult() {
        int passes = 0;
        // Leads the lowest card on an empty table and passes otherwise, until the round leaves the
        // playing state.
        while (awaitMyTurn()) {
            if (table().tableCards() == null) {
                playLowest();
            } else {
                pass();
                passes++;
            }
        }
        assertTrue("I passed at least once", passes > 0);
        assertEquals(Table.ENDED, table().state());
        // Throws if the history holds no winner.
        assertNotNull("the round's winner is in the jackpot history", game.server.tables().winners(1).get(0).getName());
        game.waitForText("Kết thúc");
        game.button("Chơi tiếp");
        // the balance after the round is the profile's gold (set, not added)
        long gold = game.session().account.gold;
        game.waitFor("my gold follows the round", () -> game.onRender(() ->
                EngineHolder.getEngine().get(PlayerSession.class).get(UserProfile.class).getGold().longValue() == gold));
    }

    @Test
    public void da_afterTheRoundReadyCanBeTakenBack() {
        // Named da_ so it runs right after d_.
        game.waitForNextRequest("rd", () -> game.clickEnabled("Chơi tiếp"));
        game.readyThenUnready(table(), "Bỏ Sẵn sàng");
    }

    @Test
    public void e_atMyOwnTableIStartAndAnnounceSamAndLead() {
        game.waitForNextRequest("lr", () -> game.click(game.withListener("game.phom.table.ui.BackListener2")));
        game.waitForState("ST");
        table = GameType.SAM.getId() * 100 + 1;
        game.joinTable(table);
        // Picks the invite listener whose seat button has no account, that is, an empty seat.
        game.waitForNextRequest("iv", () -> game.click(game.withListener("game.phom.table.ui.PlayOrWaitListener2",
                listener -> ((ActionButton) GameDriver.field(listener, "hand")).getAccount() == null)));
        game.waitForText("Minh");
        game.waitForNextRequest("st", () -> game.click(game.withListener("game.phom.table.ui.ButtonFadeListener2")));
        game.waitFor("10 cards in hand", () -> hand().size() == SamTable.HAND);

        game.clickEnabled("Báo sâm");
        game.waitForNextRequest("2c", () -> game.clickEnabled("Đồng ý"));
        assertEquals(game.session().seat, table().announcer());
        game.waitFor("the Sam mark on my seat", () -> game.onRender(() -> ((Actor) GameDriver.field(panel(), "badge")).isVisible()));
        // I lead: the table is empty and passing is not allowed
        assertTrue(awaitMyTurn());
        Button pass = game.button("Thôi");
        assertTrue(game.onRender(pass::isDisabled));
        playLowest();
    }

    // ---- the player's moves ----

    /** Touches one of my cards once it lies still in its place (dealt cards fly in from the table's centre). */
    private void tap(Card card) {
        Actor actor = hand().get(card);
        // Waits for the card's actions to end, so the click lands where the card will stay.
        game.waitFor("the card lies still", () -> game.onRender(() -> actor.getActions().size == 0));
        game.click(actor);
    }

    /** Presses pass; the stand-in takes it and the table moves on: other cards, or none. */
    private void pass() {
        Set<Card> before = tableShown();
        game.waitForNextRequest("2a", () -> game.clickEnabled("Thôi"));
        // Objects.equals, because the table may show nothing (null) both before and after.
        game.waitFor("the table moves on", () -> !Objects.equals(before, tableShown()));
    }

    /** Leads the lowest card in hand and waits until it left the hand. */
    private void playLowest() {
        Card lowest = Collections.min(hand().keySet(), RANKS);
        tap(lowest);
        Frames.Frame play = game.waitForNextRequest("2b", () -> game.clickEnabled("Đánh"));
        assertEquals(CodecRegistry.getTextCodec().encode(Collections.singletonList(lowest)), play.params.getUtfString("c"));
        game.waitFor("the card leaves the hand", () -> !hand().containsKey(lowest));
    }

    /**
     * Waits until it is my turn on screen, with the table's cards shown as the stand-in holds
     * them; false when the round ended instead.
     */
    private boolean awaitMyTurn() {
        SamTable sam = table();
        Table.Seat me = game.session().seat;
        game.waitFor("my turn or the round's end", () -> {
            // Any state other than playing ends the wait, and the method then returns false.
            if (sam.state() != Table.PLAYING) {
                return true;
            }
            if (sam.turn() != me) {
                return false;
            }
            List<Card> last = sam.tableCards();
            Set<Card> shown = tableShown();
            // My panel's state must be set and the table must show exactly the server's cards, or
            // nothing when the server holds none.
            return game.onRender(() -> GameDriver.field(panel(), "state") != null)
                    && (last == null ? shown == null : new HashSet<>(last).equals(shown));
        });
        return sam.state() == Table.PLAYING;
    }

    // ---- reading the screen ----

    private SamTable table() {
        return (SamTable) game.server.tables().find(table, 1);
    }

    private CardTablePanel panel() {
        // The first CardTablePanel found on the stage is taken as my own seat's panel.
        return (CardTablePanel) game.find(actor -> actor instanceof CardTablePanel);
    }

    /** The cards of the player's own seat, each with its actor. */
    @SuppressWarnings("unchecked")
    private Map<Card, Actor> hand() {
        // A copy made on the render thread, so the caller reads a snapshot.
        return game.onRender(() -> new HashMap<>((Map<Card, Actor>) GameDriver.field(panel(), "cardActors")));
    }

    /** The own cards raised as selected. */
    @SuppressWarnings("unchecked")
    private Set<Card> selected() {
        return game.onRender(() -> {
            Set<Card> cards = new HashSet<>();
            for (CardActor actor : (Set<CardActor>) GameDriver.field(panel(), "selectedCards")) {
                cards.add(actor.getCard());
            }
            return cards;
        });
    }

    /** The cards to beat that the table shows, or null when it shows none. */
    private Set<Card> tableShown() {
        return game.onRender(() -> ((CardHand) GameDriver.field(panel(), "handView")).getLastCardIds());
    }
}
