/*
 * Turns raw payloads of bacay game commands into game events. parse picks a handler by command id.
 * Each handler passes the bytes and a fresh message object to r.a, then copies the message's
 * fields into an event, decoding text-encoded cards through the registry's text codec. Room-state
 * payloads become one BacayGameState whose content depends on the room phase. Player and result
 * lists go through the shared convertPlayers and convertResults helpers, and the parser holds no
 * fields between calls.
 */
package game.protocol.bacay;

import game.app.GameCommand2;
import game.cards.codec.CodecRegistry;
import game.app.core.cards.Card;
import game.app.core.event.GameEvent;
import game.app.core.player.PlayerData;
import game.app.proto.message.game.bacay.BetMessage;
import game.app.proto.message.game.bacay.BienGioiMessage;
import game.app.proto.message.game.bacay.DealCardMessage;
import game.app.proto.message.game.bacay.FinishedMessage;
import game.app.proto.message.game.bacay.NewChuongMessage;
import game.app.proto.message.game.bacay.PlayerSeatEntry;
import game.app.proto.message.game.bacay.ResultEntry;
import game.app.proto.message.game.bacay.RevealMessage;
import game.app.proto.message.game.bacay.RoomStateMessage;
import game.app.proto.message.game.bacay.SelectChuongEntry;
import game.app.proto.message.game.bacay.SelectChuongMessage;
import game.app.proto.gen.message.common.OwnerMessage;
import game.app.proto.gen.message.common.PlayerMessage;
import game.app.proto.gen.message.common.RestartMessage;
import game.bacay.event.BacayEvent;
import game.bacay.event.BacayGameState;
import game.bacay.event.impl.BacayBienGioiInviteEvent;
import game.bacay.event.impl.BacayBienGioiReplyEvent;
import game.bacay.event.impl.BacayChuongNewEvent;
import game.bacay.event.impl.BacayChuongSelectEvent;
import game.bacay.event.impl.BacayDealCardsEvent;
import game.bacay.event.impl.BacayGameFinishedEvent;
import game.bacay.event.impl.BacayGameRestartedEvent;
import game.bacay.event.impl.BacayGameStartedEvent;
import game.bacay.event.impl.BacayRevealHandEvent;
import game.bacay.event.impl.BacayRevealOneCardEvent;
import game.bacay.event.impl.BacayStartBetEvent;
import game.bacay.event.impl.BacayUserBetEvent;
import game.bacay.event.impl.BacayUserGopGaEvent;
import game.app.bacay.data.model.ChuongInfo;
import game.bacay.model.RoomState;
import game.bacay.model.SeatScores;

import io.b.r;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BacayMessageParser {

    /**
     * Every known command except room state yields a one-element list; parseRoomState builds its
     * own list and may return null. Both reveal commands share parseReveal, which tells them apart
     * by card count. An unmatched cmd falls through to null, so callers must check for null before
     * iterating.
     */
    public List<GameEvent> parse(short cmd, byte[] rawdata) {

        if (GameCommand2.BACAY_BET_CMD.getId() == cmd)
            return Arrays.asList(parseBetCard(rawdata));
        else if (GameCommand2.BACAY_ROOM_STATE_CMD.getId() == cmd)
            return parseRoomState(rawdata);
        else if (GameCommand2.BACAY_DEALCARD_CMD.getId() == cmd)
            return Arrays.asList(parseDealCard(rawdata));
        else if (GameCommand2.BACAY_FINISHED_CMD.getId() == cmd)
            return Arrays.asList(parseFinished(rawdata));
        else if (GameCommand2.BACAY_NEW_CHUONG_CMD.getId() == cmd)
            return Arrays.asList(parseNewChuong(rawdata));
        else if (GameCommand2.BACAY_RESTART.getId() == cmd)
            return Arrays.asList(parseRestart(rawdata));
        else if (GameCommand2.BACAY_REVEAL_ALL_CMD.getId() == cmd)
            return Arrays.asList(parseReveal(rawdata));
        else if (GameCommand2.BACAY_REVEAL_ONE_CMD.getId() == cmd)
            return Arrays.asList(parseReveal(rawdata));
        else if (GameCommand2.BACAY_SELECT_CHUONG_CMD.getId() == cmd)
            return Arrays.asList(parseSelectChuong(rawdata));
        else if (GameCommand2.BACAY_BET_STARTED_CMD.getId() == cmd)
            return Arrays.asList(parseBetStarted(rawdata));
        else if (GameCommand2.BACAY_STARTED_CMD.getId() == cmd)
            return Arrays.asList(parseStarted(rawdata));
        else if (GameCommand2.BACAY_BIENGIOI_INVITE.getId() == cmd)
            return Arrays.asList(parseBienGioiInvite(rawdata));
        else if (GameCommand2.BACAY_BIENGIOI_REPLY.getId() == cmd)
            return Arrays.asList(parseBienGioiReply(rawdata));
        else if (GameCommand2.BACAY_CHICKEN.getId() == cmd)
            return Arrays.asList(parseChicken(rawdata));
        return null;
    }

    /**
     * The payload is a single raw byte holding the seat, read without a message object; an empty
     * array throws ArrayIndexOutOfBoundsException.
     */
    private GameEvent parseChicken(byte[] data) {
        byte seat = data[0];
        BacayUserGopGaEvent evt = new BacayUserGopGaEvent();
        evt.setSeat(seat);
        return evt;
    }

    private GameEvent parseBienGioiInvite(byte[] data) {
        BienGioiMessage message = new BienGioiMessage();
        r.a(data, message, message.getFieldId());
        BacayBienGioiInviteEvent evt = new BacayBienGioiInviteEvent(message.getSeat(), message.getName(), message.getValue());
        return evt;
    }

    private GameEvent parseBienGioiReply(byte[] data) {
        BienGioiMessage message = new BienGioiMessage();
        r.a(data, message, message.getFieldId());
        // A missing accepted flag counts as false.
        boolean ac = false;
        if (message.getAccepted() != null)
            ac = message.getAccepted();
        BacayBienGioiReplyEvent evt = new BacayBienGioiReplyEvent(message.getSeat(), message.getName(), message.getValue(), ac);
        return evt;
    }

    private GameEvent parseStarted(byte[] data) {
        // The payload is ignored and the event carries no data.
        return new BacayGameStartedEvent();
    }

    private GameEvent parseBetStarted(byte[] data) {
        BacayStartBetEvent e = new BacayStartBetEvent();
        // The first payload byte holds the bet time; no message object is used.
        e.setBetTime(data[0]);
        return e;
    }

    private GameEvent parseReveal(byte[] data) {
        RevealMessage message = new RevealMessage();
        r.a(data, message, message.getFieldId());
        Integer seat = message.getSeat();
        String cardText = message.getCard();

        // cards stays null when the message has no card text, which sends the event down the hand
        // branch with a player that has only a seat.
        List<Card> cards = null;
        PlayerData player = new PlayerData();
        player.setSeat(seat);
        if (cardText != null) {
            cards = new ArrayList<>(CodecRegistry.getTextCodec().decode(cardText));
            player.setCards(cards);
        }

        BacayEvent evt;
        // Exactly one decoded card gives a single-card reveal. Zero cards, several cards or no
        // text give a hand reveal; for example, text decoding to three cards yields
        // BacayRevealHandEvent.
        if (cards != null && cards.size() == 1) {
            BacayRevealOneCardEvent e = new BacayRevealOneCardEvent();
            evt = e;
            e.setCard(player);
        } else {
            BacayRevealHandEvent e = new BacayRevealHandEvent();
            evt = e;
            e.setHand(player);
        }

        return evt;
    }

    private GameEvent parseRestart(byte[] data) {
        RestartMessage message = new RestartMessage();
        // This handler passes getSchema() to r.a where the others pass getFieldId(). Players go
        // through convertPlayers, so a missing list gives an empty one.
        r.a(data, message, message.getSchema());
        List<PlayerData> players = convertPlayers(message.getPlayers());
        BacayGameRestartedEvent evt = new BacayGameRestartedEvent();
        evt.setPlayers(players);
        return evt;
    }

    private GameEvent parseFinished(byte[] data) {
        FinishedMessage message = new FinishedMessage();
        r.a(data, message, message.getFieldId());
        // Results keep only each entry's seat and decoded cards; the winner is copied as received.
        BacayGameFinishedEvent e = new BacayGameFinishedEvent();
        // parse results
        e.setResults(convertResults(message.getResults()));
        e.setWinner(message.getWinner());
        return e;
    }

    private GameEvent parseSelectChuong(byte[] data) {
        SelectChuongMessage message = new SelectChuongMessage();
        r.a(data, message, message.getFieldId());

        BacayChuongSelectEvent e = new BacayChuongSelectEvent();
        List<SelectChuongEntry> entries = message.getEntries();
        List<PlayerData> list = new ArrayList<>();
        Integer chuong = message.getChuong();

        // The player list is set only when entries exist, so without entries the event keeps
        // whatever cards BacayChuongSelectEvent starts with. Each entry's cards are decoded only
        // when its text is present.
        if (entries != null && entries.size() > 0) {
            for (SelectChuongEntry entry : entries) {
                Integer seat = entry.getSeat();
                String cardText = entry.getCards();

                PlayerData player = new PlayerData();
                player.setSeat(seat);

                if (cardText != null)
                    player.setCards(new ArrayList(CodecRegistry.getTextCodec().decode(cardText)));

                list.add(player);
            }
            e.setCards(list);
        }

        // chuong is optional; null leaves the event's default in place.
        if (chuong != null)
            e.setChuong(chuong);
        return e;
    }

    private GameEvent parseNewChuong(byte[] data) {
        NewChuongMessage message = new NewChuongMessage();
        r.a(data, message, message.getFieldId());
        BacayChuongNewEvent e = new BacayChuongNewEvent();
        e.setChuong(message.getChuong());
        return e;
    }

    private GameEvent parseDealCard(byte[] data) {
        DealCardMessage message = new DealCardMessage();
        r.a(data, message, message.getFieldId());
        BacayDealCardsEvent e;

        String cardText = message.getCards();
        // Missing card text becomes an empty list rather than null.
        if (cardText != null) {
            List<Card> cards = new ArrayList(CodecRegistry.getTextCodec().decode(cardText));
            e = new BacayDealCardsEvent(cards);
        } else {
            e = new BacayDealCardsEvent(Collections.emptyList());
        }
        return e;
    }

    private GameEvent parseBetCard(byte[] data) {
        BetMessage message = new BetMessage();
        r.a(data, message, message.getFieldId());

        Integer amount = message.getAmount();
        Integer seat = message.getSeat();

        BacayUserBetEvent e = new BacayUserBetEvent();
        // Absent amount or seat leave the event's own defaults in place instead of unboxing null.
        if (amount != null)
            e.setAmount(amount);
        if (seat != null)
            e.setSeat(seat);
        return e;
    }

    private List<GameEvent> parseRoomState(byte[] data) {
        List<GameEvent> events = new ArrayList<>();
        RoomStateMessage message = new RoomStateMessage();
        r.a(data, message, message.getFieldId());

        RoomState roomState = RoomState.fromCode(message.getRoomState());
        BacayGameState s = new BacayGameState();

        // Owner info is copied before the state check, but it is dropped when roomState is null,
        // because the method then returns null instead of a list.
        if (message.getOwner() != null) {
            OwnerMessage om = message.getOwner();
            ChuongInfo oi = new ChuongInfo();
            oi.setOwnerName(om.getOwnerName());
            oi.setId(om.getId());
            oi.setTitle(om.getTitle());

            s.setChuongInfo(oi);
        }

        if (roomState != null) {
            s.setState(roomState);

            // Pre-game phases read the flat player list, while in-game phases read per-seat
            // entries carrying bets and cards. Any state not listed here yields an event holding
            // only the state and the owner info.
            switch (roomState) {
                case WAITING:
                case RESTARTING:
                case STARTING:
                    List<PlayerData> players = convertPlayers(message.getPlayers());
                    s.setPlayers(players);

                    Integer countDown = message.getCountdown();
                    if (countDown != null)
                        s.setCountdown(countDown);

                    // mark activePlayers
                    if (message.getActiveSeats() != null) {
                        // Marks each player whose seat appears in activeSeats; active seats that
                        // match no player are ignored.
                        for (PlayerData p : players) {
                            for (Integer seat : message.getActiveSeats()) {
                                if (seat == (int) p.getSeat()) {
                                    p.setActive(true);
                                }
                            }
                        }
                    }
                    break;
                case PLAYING:
                case ENDED:
                    // The four score slots are copied one by one, each only when present.
                    SeatScores scores = new SeatScores();
                    Integer first = message.getFirst();
                    if (first != null)
                        scores.setFirst(first);
                    Integer fourth = message.getFourth();
                    if (fourth != null)
                        scores.setFourth(fourth);
                    Integer third = message.getThird();
                    if (third != null)
                        scores.setThird(third);
                    Integer second = message.getSecond();
                    if (second != null)
                        scores.setSecond(second);
                    s.setScores(scores);

                    Integer cd = message.getCountdown();
                    if (cd != null)
                        s.setCountdown(cd);

                    // parse players
                    List<PlayerMessage> protoPlayers = new ArrayList<>();
                    List<PlayerSeatEntry> sp = message.getSeats();
                    // Players, bets, cards and chuong options are set only when seat entries
                    // exist, so a PLAYING message with no entries carries scores and countdown but
                    // no players.
                    if (sp != null && sp.size() > 0) {
                        Map<Integer, Integer> bets = new HashMap<>(sp.size());
                        Map<Integer, List<Card>> cardsBySeat = new HashMap<>(sp.size());
                        Map<Integer, List<Card>> handBySeat = new HashMap<>(sp.size());

                        for (PlayerSeatEntry entry : sp) {
                            protoPlayers.add(entry.getPlayer());
                            // Bets are keyed by the nested player's seat, and a null bet is stored
                            // as a null value.
                            bets.put(entry.getPlayer().getSeat(), entry.getBet());

                            // dealt cards
                            String cardText = entry.getCards();
                            if (cardText != null) {
                                List<Card> cards = new ArrayList(CodecRegistry.getTextCodec().decode(cardText));
                                // Each entry with dealt cards overwrites the state's cards, so the
                                // last such entry in the list wins.
                                if (cards != null && cards.size() > 0)
                                    s.setCards(cards);
                            }

                            // revealed cards
                            String reText = entry.getRevealedCards();
                            if (reText != null) {
                                List<Card> reCards = new ArrayList(CodecRegistry.getTextCodec().decode(reText));
                                // Revealed cards are keyed by the nested player's seat.
                                cardsBySeat.put(entry.getPlayer().getSeat(), reCards);
                            }

                            // hand
                            String handText = entry.getHandCards();
                            if (handText != null) {
                                List<Card> handCards = new ArrayList(CodecRegistry.getTextCodec().decode(handText));
                                // Passed on to the state as its dealt cards.
                                handBySeat.put(entry.getPlayer().getSeat(), handCards);
                            }
                        }

                        // chuong options are the positions of the set bits in the mask's binary string
                        if (message.getChuongMask() != null) {
                            List<Integer> chuongOptions = new ArrayList<>();
                            // Positions count from the leftmost digit, which is the highest set
                            // bit. Mask 5 gives "101" and options [0, 2], mask 6 gives "110" and
                            // [0, 1], and mask 0 gives "0" and no options.
                            String binaryString = Integer.toBinaryString(message.getChuongMask());
                            int current = 0;
                            for (int i = 0; i < binaryString.length(); i++) {
                                if (binaryString.charAt(i) == '1') {
                                    chuongOptions.add(current);
                                }
                                current++;
                            }
                            s.setChuongOptions(chuongOptions);
                        }

                        // map active
                        List<PlayerData> players2 = convertPlayers(protoPlayers);
                        if (message.getActiveSeats() != null) {
                            for (PlayerData p : players2) {
                                for (Integer seat : message.getActiveSeats()) {
                                    if (seat == (int) p.getSeat()) {
                                        p.setActive(true);
                                        // The break stops at the first matching seat; the pre-game
                                        // loop above has no break but marks the same players.
                                        break;
                                    }
                                }
                            }
                        }
                        s.setPlayers(players2);
                        s.setCardsBySeat(cardsBySeat);
                        s.setDealtCards(handBySeat);
                        s.setBets(bets);
                    }
                    break;
            }
            // The state event is added for every non-null roomState, whatever the switch did.
            events.add(s);
        } else events = null;
        return events;
    }

    /**
     * Null or empty input gives an empty list. Each message is copied field by field, and money
     * falls back to chips when money is absent.
     */
    private List<PlayerData> convertPlayers(List<PlayerMessage> pbPlayers) {
        List<PlayerData> result = new ArrayList<>();
        if (pbPlayers != null && pbPlayers.size() > 0) {
            for (PlayerMessage p : pbPlayers) {
                String name = p.getName();
                // Unboxing throws NullPointerException if a player message has no seat.
                int seat = p.getSeat();
                Long balannce = p.getMoney();
                if (balannce == null)
                    balannce = p.getChips();
                // A social profile id takes priority over the avatar field and becomes a square
                // 128-by-128 profile-picture URL.
                String avatar = p.getFacebookId() != null ?
                        "https://graph.facebook.com/" + p.getFacebookId() + "/picture?type=square&width=128&height=128" :
                        p.getAvatar();
                String title = p.getTitle();

                PlayerData bp = new PlayerData();
                bp.setUserId(p.getAccountId());
                bp.setName(name);
                bp.setTitle(title);
                bp.setSeat((Integer) seat);
                bp.setMoney(balannce);
                bp.setAvatar(avatar);
                // Status and role are set only when present, so absent ones keep PlayerData's
                // defaults.
                if (p.getStatus() != null)
                    bp.setStatus(p.getStatus());
                if (p.getRole() != null)
                    bp.setRole(p.getRole());

                result.add(bp);
            }
        }
        return result;
    }

    private List<PlayerData> convertResults(List<ResultEntry> pbResult) {
        List<PlayerData> result = new ArrayList<>();
        if (pbResult != null && pbResult.size() > 0) {
            for (ResultEntry p : pbResult) {
                // Only seat and decoded cards are kept; a missing seat throws on unboxing.
                int seat = p.getSeat();
                String cardText = p.getCards();

                PlayerData bp = new PlayerData();
                if (cardText != null)
                    bp.setCards(new ArrayList(CodecRegistry.getTextCodec().decode(cardText)));
                bp.setSeat(seat);
                result.add(bp);
            }
        }
        return result;
    }
}
