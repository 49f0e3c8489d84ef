/*
 * Feeds SamCommandParser the bytes of one message under a GameCommand2 id and checks the game
 * events it returns, in order. Each test fills a message, passes it with its size and o.a(512) to
 * r.a, and parses the returned bytes, so the message classes and the parser are exercised
 * together.
 */
package game.app.net.codec.sam;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import game.app.GameCommand2;
import game.app.core.cards.Card;
import game.app.core.event.GameEvent;
import game.app.protocol.data.message.sam.PlayerIndexMessage;
import game.app.protocol.data.message.sam.RoomStateMessage;
import game.cards.codec.CodecRegistry;
import game.table.model.messages.ActionIdMessage;
import game.table.model.messages.PlayerRankMessage;
import game.table.model.messages.RoundIdMessage;
import io.b.o;
import io.b.r;

public class SamCommandParserTest {

    /**
     * A throw-card message with round id 2, cards 13, 5, 9 and timeout 3 gives two events: the
     * played cards with rank 2, taken from the round id field, then a RoundIdMessage of 3, taken
     * from the timeout field.
     */
    @Test
    public void playedCardsComeOutSortedForTheSeatThenTheNextTurn() {
        RoomStateMessage msg = new RoomStateMessage();
        msg.setRoundId(2);
        msg.setCards(CodecRegistry.getTextCodec().encode(Arrays.asList(Card.CARD_13, Card.CARD_5, Card.CARD_9)));
        msg.setTimeout(3);
        byte[] bytes = r.a(msg, RoomStateMessage.getSize(), o.a(512));

        List<GameEvent> events = new SamCommandParser().parse(GameCommand2.SAM_THROWCARD_CMD.getId(), bytes);

        assertEquals(2, events.size());
        PlayerRankMessage played = (PlayerRankMessage) events.get(0);
        assertEquals(2, played.getRank());
        // The cards go in as 13, 5, 9 and must come out as 5, 9, 13; copying into an ArrayList
        // lets equals compare them with the expected list whatever collection getRankedCards
        // returns.
        assertEquals(Arrays.asList(Card.CARD_5, Card.CARD_9, Card.CARD_13), new ArrayList<>(played.getRankedCards()));
        assertEquals(3, ((RoundIdMessage) events.get(1)).getRoundId());
    }

    /**
     * Seat 1 announcing Sam gives an ActionIdMessage of 1 for that seat, then a RoundIdMessage of
     * 1 giving the same seat the turn.
     */
    @Test
    public void anAnnouncedSamMarksTheSeatThenGivesItTheTurn() {
        PlayerIndexMessage msg = new PlayerIndexMessage();
        msg.setSeatIndex(1);
        byte[] bytes = r.a(msg, PlayerIndexMessage.getSize(), o.a(512));

        List<GameEvent> events = new SamCommandParser().parse(GameCommand2.SAM_ANNOUNCE_CMD.getId(), bytes);

        assertEquals(2, events.size());
        assertEquals(1, ((ActionIdMessage) events.get(0)).getActionId());
        assertEquals(1, ((RoundIdMessage) events.get(1)).getRoundId());
    }
}
