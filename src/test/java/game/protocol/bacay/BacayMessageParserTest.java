/*
 * Builds a room-state message for a table in play, with a dealer seat and a guest seat, turns it
 * into bytes and parses them under the room-state command id. The test then checks that exactly
 * one BacayGameState event comes out and how each field maps across: the owner's name, the
 * countdown, first as the scores' first value, and bets, revealed cards and hand cards keyed by
 * the seat number.
 */
package game.protocol.bacay;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import game.app.GameCommand2;
import game.app.core.cards.Card;
import game.app.core.event.GameEvent;
import game.app.core.player.PlayerData;
import game.app.proto.gen.message.common.OwnerMessage;
import game.app.proto.gen.message.common.PlayerMessage;
import game.app.proto.message.game.bacay.PlayerSeatEntry;
import game.app.proto.message.game.bacay.RoomStateMessage;
import game.bacay.event.BacayGameState;
import game.bacay.model.RoomState;
import game.cards.codec.CodecRegistry;
import io.b.o;
import io.b.r;

public class BacayMessageParserTest {

    @Test
    public void playingRoomStateComesOutAsTheTableSnapshot() {
        PlayerMessage dealer = new PlayerMessage();
        dealer.setName("an");
        dealer.setSeat(0);
        // The dealer's amount is set as chips and the guest's as money; both are read back as the
        // player's money.
        dealer.setChips(5000L);
        PlayerMessage guest = new PlayerMessage();
        guest.setName("binh");
        guest.setSeat(3);
        guest.setMoney(12000L);
        guest.setFacebookId("42");
        PlayerSeatEntry first = new PlayerSeatEntry();
        first.setPlayer(dealer);
        first.setBet(0);
        PlayerSeatEntry second = new PlayerSeatEntry();
        second.setPlayer(guest);
        second.setBet(300);
        second.setRevealedCards(CodecRegistry.getTextCodec().encode(Arrays.asList(Card.CARD_5, Card.CARD_18)));
        second.setHandCards(CodecRegistry.getTextCodec().encode(Arrays.asList(Card.CLUBS_NINE, Card.DIAMONDS_FOUR, Card.HEARTS_ACE)));
        OwnerMessage owner = new OwnerMessage();
        owner.setOwnerName("an");
        RoomStateMessage msg = new RoomStateMessage();
        msg.setRoomState(RoomState.PLAYING.getCode());
        msg.setOwner(owner);
        msg.setCountdown(15);
        msg.setFirst(7);
        // Seat 3 is the guest's seat number, not its position in the seat list, which is 1.
        msg.setActiveSeats(Arrays.asList(3));
        msg.setSeats(Arrays.asList(first, second));
        byte[] bytes = r.a(msg, RoomStateMessage.getFieldId(), o.a(512));

        List<GameEvent> events = new BacayMessageParser().parse(GameCommand2.BACAY_ROOM_STATE_CMD.getId(), bytes);

        // A single message yields exactly one event, the state snapshot.
        assertEquals(1, events.size());
        BacayGameState state = (BacayGameState) events.get(0);
        assertEquals(RoomState.PLAYING, state.getState());
        assertEquals("an", state.getChuongInfo().getOwnerName());
        assertEquals(Integer.valueOf(15), state.getCountdown());
        assertEquals(Integer.valueOf(7), state.getScores().getFirst());
        // The dealer's bet of 0 at seat 0 is set but not checked; only seat 3 is looked up.
        assertEquals(Integer.valueOf(300), state.getBets().get(3));
        assertEquals(Arrays.asList(Card.CARD_5, Card.CARD_18), state.getCardsBySeat().get(3));
        // Each seat's hand comes out as the state's dealt cards, keyed by seat.
        assertEquals(Arrays.asList(Card.CLUBS_NINE, Card.DIAMONDS_FOUR, Card.HEARTS_ACE), state.getDealtCards().get(3));
        List<PlayerData> players = state.getPlayers();
        // Players come out in the seat list's order, so the dealer is first.
        assertEquals(2, players.size());
        assertEquals(Long.valueOf(5000L), players.get(0).getMoney());
        PlayerData seated = players.get(1);
        assertEquals("binh", seated.getName());
        assertEquals(Long.valueOf(12000L), seated.getMoney());
        // The avatar is a picture address built from the guest's Facebook id "42".
        assertEquals("https://graph.facebook.com/42/picture?type=square&width=128&height=128", seated.getAvatar());
    }
}
