/*
 * Turns Mau Binh table packet bytes, chosen by a command code, into lists of game events. Result,
 * restart and room state payloads go to r.a with a packet schema; done and undone read only the
 * first raw byte; deal reads the bytes as card text; end ignores its payload. Small helpers turn
 * hand, pot and card group packets into model lists, and parseResult and parseRoomState share
 * them. The class has no fields, so each call stands alone.
 */
package game.table.parse;

import game.app.GameCommand2;
import game.cards.logic.Comparators;
import game.cards.codec.CodecRegistry;
import game.app.core.event.GameEvent;
import game.app.core.cards.Card;
import game.app.core.player.PlayerData;
import game.room.message.CardsMessage;
import game.room.message.ChosenCardsMessage;
import game.room.message.CounterMessage;
import game.room.message.DealtCardsMessage;
import game.room.message.GameStateMessage;
import game.room.message.RoomUpdateMessage;
import game.room.message.ScoreMessage;
import game.room.model.CardGroup;
import game.room.model.PlayerPosition;
import game.room.model.PotInfo;
import game.room.model.SeatDetail;
import game.room.model.RoomState;
import game.app.proto.gen.message.common.PlayerMessage;
import game.app.proto.gen.message.common.RestartMessage;
import game.app.network.proto.packet.maubinh.CardPacket;
import game.app.network.proto.packet.maubinh.HandPacket;
import game.app.network.proto.packet.maubinh.PotPacket;
import game.app.network.proto.packet.maubinh.ResultPacket;
import game.app.network.proto.packet.maubinh.TableStatePacket;
import game.table.model.messages.PlayedCardsMessage;
import game.table.view.widget.CountdownTimer;

import io.b.r;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Parses Mau Binh table packets into game events.
 */
public class TablePacketParser {

    /**
     * Dispatches a packet to its parser by command code.
     *
     * @return the parsed events, or null for an unknown code
     */
    public List<GameEvent> parse(short code, byte[] bytes) {
        // Null is returned for any code not listed below.
        List<GameEvent> events = null;

        if (GameCommand2.MB_DEALCARDS.getId() == code) {
            events = parseSortedNames(bytes);
        } else if (GameCommand2.MB_DONE.getId() == code) {
            events = parseDone(bytes);
        } else if (GameCommand2.MB_END.getId() == code) {
            events = parseEnd(bytes);
        } else if (GameCommand2.MB_RESTART.getId() == code) {
            events = parseRestart(bytes);
        } else if (GameCommand2.MB_RESULT.getId() == code) {
            events = parseResult(bytes);
        } else if (GameCommand2.MB_ROOMSTATE.getId() == code) {
            GameEvent event = parseRoomState(bytes);
            // The room state event sits in a fixed-size list, so callers cannot add to it.
            events = Arrays.asList(event);
        } else if (GameCommand2.MB_UNDONE.getId() == code) {
            events = parseUndone(bytes);
        }

        return events;
    }

    /**
     * Uses only the first byte as the score; it is a signed Java byte, so a raw 0xC8 reads as -56.
     * An empty array throws ArrayIndexOutOfBoundsException.
     */
    private List<GameEvent> parseUndone(byte[] bytes) {
        List<GameEvent> events = new ArrayList<GameEvent>(1);

        ScoreMessage message = new ScoreMessage();
        message.setScore(bytes[0]);
        events.add(message);

        return events;
    }

    private List<GameEvent> parseResult(byte[] bytes) {
        List<GameEvent> events = new ArrayList<GameEvent>();

        ResultPacket resultPacket = new ResultPacket();
        r.a(bytes, resultPacket, resultPacket.getSchema());

        GameStateMessage result = buildResult(resultPacket);
        events.add(result);

        return events;
    }

    /**
     * Copies each result section on its own. List sections always come back as lists, empty when
     * the packet lacks them, while sapLang comes back null when its packet is absent.
     */
    private GameStateMessage buildResult(ResultPacket resultPacket) {
        GameStateMessage message = new GameStateMessage();

        message.setPlayers(buildPlayerIds(resultPacket.getPlayers()));
        message.setBinhlung(buildPots(resultPacket.getBinhlung()));
        message.setMaubinh(buildPots(resultPacket.getMaubinh()));
        message.setChi1(buildCardGroups(resultPacket.getChi1()));
        message.setChi2(buildCardGroups(resultPacket.getChi2()));
        message.setChi3(buildCardGroups(resultPacket.getChi3()));
        message.setSapHo(buildCardGroups(resultPacket.getSapHo()));
        message.setSapLang(buildPot(resultPacket.getSapLang()));
        message.setChiAt(buildPots(resultPacket.getChiAt()));

        return message;
    }

    /**
     * Builds one position per hand packet, in order, with the seat and the cards decoded from text
     * when present. Null input gives an empty list.
     */
    private List<PlayerPosition> buildPlayerIds(List<HandPacket> result) {
        List<PlayerPosition> positions = new ArrayList<>();

        if (result != null) {
            for (HandPacket cg : result) {
                PlayerPosition position = new PlayerPosition();
                position.setSeat(cg.getSeat());

                String cardString = cg.getCards();
                if (cardString != null) {
                    List<Card> cards =
                            new ArrayList<>(CodecRegistry.getTextCodec().decode(cardString));
                    position.setCards(cards);
                }

                positions.add(position);
            }
        }

        return positions;
    }

    /**
     * One PotInfo per packet, carrying seat and value; null input gives an empty list.
     */
    private List<PotInfo> buildPots(List<PotPacket> packetList) {
        List<PotInfo> pots = new ArrayList<>();

        if (packetList != null) {
            for (PotPacket potPacket : packetList) {
                PotInfo pot = new PotInfo();
                pot.setSeat(potPacket.getSeat());
                pot.setValue(potPacket.getValue());

                pots.add(pot);
            }
        }

        return pots;
    }

    /**
     * Returns null rather than an empty pot when the packet is absent.
     */
    private PotInfo buildPot(PotPacket packet) {
        PotInfo pot = null;
        if (packet != null) {
            pot = new PotInfo();
            pot.setSeat(packet.getSeat());
            pot.setValue(packet.getValue());
        }
        return pot;
    }

    private List<CardGroup> buildCardGroups(List<CardPacket> result) {
        List<CardGroup> cardGroups = new ArrayList<>();
        if (result != null) {
            for (CardPacket cg : result) {
                CardGroup cardGroup = new CardGroup();
                cardGroup.setSeat(cg.getSeat());
                // Card groups keep the packet's cards as given; they do not go through the text
                // codec as hands do.
                cardGroup.setCards(cg.getCards());
                cardGroup.setPoints(cg.getPoints());

                cardGroups.add(cardGroup);
            }
        }

        return cardGroups;
    }

    /**
     * Takes the first byte as the counter value, with the same signed-byte and empty-array
     * behaviour as parseUndone.
     */
    private List<GameEvent> parseDone(byte[] bytes) {
        List<GameEvent> events = new ArrayList<GameEvent>(1);

        CounterMessage message = new CounterMessage();
        message.setValue(bytes[0]);
        events.add(message);

        return events;
    }

    /**
     * Reads the payload as card text, decodes it and sorts it with HAND_COMPARATOR before wrapping
     * it. A null payload yields a PlayedCardsMessage instead.
     */
    private List<GameEvent> parseSortedNames(byte[] bytes) {
        List<GameEvent> events = new ArrayList<GameEvent>();

        if (bytes != null) {
            // new String(bytes) uses the platform default charset.
            String decodeLstCard = new String(bytes);

            if (decodeLstCard != null) {
                List<Card> cardList =
                        new ArrayList<>(CodecRegistry.getTextCodec().decode(decodeLstCard));
                Collections.sort(cardList, Comparators.HAND_COMPARATOR);

                CardsMessage message = new CardsMessage(cardList);
                events.add(message);
            }
        } else {
            events.add(new PlayedCardsMessage());
        }

        return events;
    }

    /**
     * The payload is never read; the event alone marks the end.
     */
    private List<GameEvent> parseEnd(byte[] bytes) {
        List<GameEvent> events = new ArrayList<GameEvent>(1);

        ChosenCardsMessage chosenCards = new ChosenCardsMessage();
        events.add(chosenCards);

        return events;
    }

    /**
     * Wraps the restart's players, empty list when none, in one DealtCardsMessage.
     */
    private List<GameEvent> parseRestart(byte[] bytes) {
        List<GameEvent> events = new ArrayList<GameEvent>();
        RestartMessage restart = new RestartMessage();
        r.a(bytes, restart, restart.getSchema());

        List<PlayerData> parsedPlayers = buildPlayers(restart.getPlayers());
        DealtCardsMessage dealtCards = new DealtCardsMessage(parsedPlayers);
        events.add(dealtCards);

        return events;
    }

    /**
     * Builds one RoomUpdateMessage: the state and, when room info exists, a turn are always set.
     * Players are read for waiting, starting, restarting, ended and playing; only ended and
     * playing add a timer, cards and hands.
     */
    private GameEvent parseRoomState(byte[] bytes) {
        TableStatePacket packet = new TableStatePacket();
        r.a(bytes, packet, packet.getSchema());

        // The state is set on the message before the switch, so it is there even for states the
        // switch does not handle.
        RoomState state = RoomState.fromCode(packet.getState());
        RoomUpdateMessage responseMessage = new RoomUpdateMessage();
        responseMessage.setState(state);

        if (packet.getRoomInfo() != null) {
            game.app.proto.gen.message.common.CardsMessage potPacket = packet.getRoomInfo();
            SeatDetail pot = new SeatDetail();
            pot.setName(potPacket.getName());
            pot.setId(potPacket.getId());
            pot.setValue(potPacket.getHostId());

            // Room info goes into a SeatDetail, which the screen reads as the turn.
            responseMessage.setTurn(pot);
        }

        switch (state) {
            case WAITING:
            case STARTING:
            case RESTARTING:
                List<PlayerData> parsedPlayers = buildPlayers(packet.getPlayers());
                responseMessage.setHands(parsedPlayers);
                break;
            case ENDED:
            case PLAYING:
                List<PlayerData> parsedPlayers2 = buildPlayers(packet.getPlayers());
                responseMessage.setHands(parsedPlayers2);

                // Time remaining becomes a CountdownTimer stored as the message's ranking; with no
                // time the ranking stays unset.
                Integer timeRemaining = packet.getTimeRemaining();
                if (timeRemaining != null) {
                    CountdownTimer timer = new CountdownTimer(timeRemaining);
                    responseMessage.setRanking(timer);
                }

                // The table's own card text is decoded separately from each player's hand.
                String lstCard = packet.getCards();
                if (lstCard != null) {
                    List<Card> decodedCards =
                            new ArrayList<>(CodecRegistry.getTextCodec().decode(lstCard));
                    responseMessage.setCards(decodedCards);
                }

                List<HandPacket> handPackets = packet.getHands();
                if (handPackets != null) {
                    List<PlayerPosition> players = buildPlayerIds(handPackets);
                    // The seat and card positions travel as a game state, whose players they are.
                    GameStateMessage handsState = new GameStateMessage();
                    handsState.setPlayers(players);
                    responseMessage.setGameState(handsState);
                }

                break;
        }

        return responseMessage;
    }

    /**
     * Same mapping as RoomPacketParser.buildPlayers: money falls back to chips, a Facebook id
     * replaces the avatar with a picture URL, and status and level are copied only when present.
     * Null or empty input gives an empty list.
     */
    private List<PlayerData> buildPlayers(List<PlayerMessage> parsedSeat) {
        List<PlayerData> players =
                new ArrayList<>();
        if (parsedSeat != null && parsedSeat.size() > 0) {
            for (PlayerMessage p : parsedSeat) {
                String id = p.getName();
                int seat = p.getSeat();
                String avatar = null;
                String facebookId;

                Long cash = p.getMoney();
                if (cash == null) {
                    cash = p.getChips();
                }

                if (p.getFacebookId() != null) {
                    facebookId = p.getFacebookId();
                    avatar = "https://graph.facebook.com/" + facebookId
                            + "/picture?type=square&width=128&height=128";
                } else {
                    avatar = p.getAvatar();
                }

                String platformId = p.getUid();

                PlayerData player = new PlayerData();
                player.setUserId(p.getAccountId());
                player.setName(id);
                player.setSeat(seat);
                player.setPlatformId(platformId);
                player.setMoney(cash);

                player.setAvatar(avatar);

                if (p.getStatus() != null) {
                    player.setStatus(p.getStatus());
                }
                if (p.getLevel() != null)
                    player.setLevel(p.getLevel());

                players.add(player);
            }
        }

        return players;
    }
}
