/*
 * Builds a discard message that also carries the hand's result and checks that PhomResponseParser
 * splits it into four events in order: the throw, the next turn, the melds laid down and the
 * scores. Cards are written with the text codec, so the parser must read that same text form back
 * into the same cards.
 */
package game.phom.response;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import game.app.GameCommand2;
import game.app.core.cards.Card;
import game.app.core.event.GameEvent;
import game.app.core.player.PlayerData;
import game.app.proto.gen.message.phom.CardInfo;
import game.app.proto.gen.message.phom.FinishedMessage;
import game.app.proto.gen.message.phom.PlayerInfo;
import game.app.proto.gen.message.phom.ThrowCardMessage;
import game.cards.codec.CardCodec;
import game.cards.codec.CodecRegistry;
import game.core.phom.event.discard.PhomThrowCardEvent;
import game.phom.event.FinishedEvent;
import game.phom.event.move.PlayerIndexEvent;
import game.phom.event.update.ScoreEvent;
import io.b.o;
import io.b.r;

public class PhomResponseParserTest {

    /**
     * Encodes every card list placed in the messages below.
     */
    private final CardCodec<String> codec = CodecRegistry.getTextCodec();

    @Test
    public void lastDiscardThatEndsTheHandComesOutAsThrowTurnPhomsAndResult() {
        // The winner's single meld, stored as one CardInfo group.
        List<Card> phom = Arrays.asList(Card.CARD_1, Card.CARD_14, Card.CARD_27);
        CardInfo group = new CardInfo();
        group.setCards(codec.encode(phom));
        group.setType(1);
        PlayerInfo winner = new PlayerInfo();
        winner.setSeat(2);
        winner.setScore(0);
        winner.setPhoms(Arrays.asList(group));
        PlayerInfo loser = new PlayerInfo();
        loser.setSeat(0);
        loser.setScore(25);
        // The loser keeps two cards in hand, which come back with the score of 25.
        loser.setCards(codec.encode(Arrays.asList(Card.CARD_13, Card.CARD_52)));
        FinishedMessage result = new FinishedMessage();
        result.setPlayers(Arrays.asList(winner, loser));

        ThrowCardMessage msg = new ThrowCardMessage();
        msg.setSeat(2);
        msg.setCard(codec.encode(Arrays.asList(Card.CARD_40)));
        msg.setNextTurn(3);
        msg.setResult(result);
        byte[] bytes = r.a(msg, ThrowCardMessage.getSchema(), o.a(512));

        List<GameEvent> events = new PhomResponseParser().parseMessage(GameCommand2.PH_THROW_CARD.getId(), bytes);

        // The order is fixed: throw, next turn, melds, then scores.
        assertEquals(4, events.size());
        PhomThrowCardEvent thrown = (PhomThrowCardEvent) events.get(0);
        // Checked against 2, the message's seat, and the thrown card against the encoded card.
        assertEquals(2, thrown.getCardIndex());
        assertEquals(Card.CARD_40, thrown.getCard());
        assertEquals(3, ((PlayerIndexEvent) events.get(1)).getIndex());
        ScoreEvent phoms = (ScoreEvent) events.get(2);
        assertEquals(2, phoms.getScore());
        // One group was laid down, so one entry, whose cards equal the meld in order.
        assertEquals(1, phoms.getPlayers().size());
        assertEquals(1, phoms.getPlayers().get(0).getOwner());
        assertEquals(phom, phoms.getPlayers().get(0).getCards());
        List<PlayerData> scores = ((FinishedEvent) events.get(3)).getScores();
        assertEquals(2, scores.size());
        // Scores follow the players' order in the result, winner first.
        assertEquals(Integer.valueOf(2), scores.get(0).getSeat());
        assertEquals(Integer.valueOf(25), scores.get(1).getScore());
        // Copied into a list so equality checks the two cards in order.
        assertEquals(Arrays.asList(Card.CARD_13, Card.CARD_52), new ArrayList<>(scores.get(1).getCards()));
    }
}
