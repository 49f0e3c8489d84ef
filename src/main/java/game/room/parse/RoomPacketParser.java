/*
 * Turns Lieng room packet bytes, chosen by a command code, into lists of game events. parse picks
 * one private parser per code; each parser hands a fresh packet object and its schema to r.a, then
 * copies the packet's getters into response objects. Fold, call and raise share one shape: a
 * score, turn or blind response, then a PlayersResponse from buildSeats when a seat list is
 * present. Room state and restart packets go through buildPlayers, which maps player messages to
 * PlayerData. The class has no fields, so calls need no order and share no state.
 */
package game.room.parse;

import game.app.GameCommand2;
import game.app.core.cards.Card;
import game.cards.codec.CodecRegistry;
import game.app.core.event.GameEvent;
import game.app.core.player.PlayerData;
import game.a.g.player.PlayerStatus;
import game.a.g.response.BlindResponse;
import game.a.g.response.PlayerListResponse;
import game.a.g.response.PlayersResponse;
import game.a.g.response.RoundResponse;
import game.a.g.response.ScoreResponse;
import game.a.g.response.SeatsResponse;
import game.a.g.response.TurnResponse;
import game.a.g.model.IntegerPair;
import game.room.model.SeatDetail;
import game.a.g.model.RoomState;
import game.app.proto.gen.message.common.CardsMessage;
import game.app.proto.gen.message.common.PlayerMessage;
import game.app.proto.gen.message.common.RestartMessage;
import game.app.network.proto.packet.lieng.CallPacket;
import game.app.network.proto.packet.lieng.DealPacket;
import game.app.network.proto.packet.lieng.FoldPacket;
import game.app.network.proto.packet.lieng.PlayerStatePacket;
import game.app.network.proto.packet.lieng.RaisePacket;
import game.app.network.proto.packet.lieng.RoomStatePacket;
import game.app.network.proto.packet.lieng.SeatListPacket;

import io.b.r;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Parses Lieng room packets into game events.
 */
public class RoomPacketParser {

    /**
     * Dispatches a packet to its parser by command code.
     *
     * @return the parsed events, or null for an unknown code
     */
    public List<GameEvent> parse(short code, byte[] bytes) {
        // Stays null when no code matches, so callers must null-check; parseRoomState can also
        // yield null for a state it cannot map.
        List<GameEvent> events = null;

        if (GameCommand2.LIENG_ROOMSTATE.getId() == code) {
            events = parseRoomState(bytes);
        } else if (GameCommand2.LIENG_DEAL.getId() == code) {
            // Arrays.asList wraps the single event in a fixed-size list, so for deal and restart
            // the caller cannot add or remove events, unlike the ArrayList the other parsers
            // return.
            events = Arrays.asList(parseDeal(bytes));
        } else if (GameCommand2.LIENG_RESTART.getId() == code) {
            events = Arrays.asList(parseRestart(bytes));
        } else if (GameCommand2.LIENG_RAISE.getId() == code) {
            events = parseRaise(bytes);
        } else if (GameCommand2.LIENG_CALL.getId() == code) {
            events = parseCall(bytes);
        } else if (GameCommand2.LIENG_FOLD.getId() == code) {
            events = parseFold(bytes);
        }

        return events;
    }

    /**
     * Yields the ScoreResponse first and the optional PlayersResponse second. Count and time are
     * always copied; points and active only when the packet has them.
     */
    private List<GameEvent> parseFold(byte[] bytes) {
        FoldPacket f = new FoldPacket();
        r.a(bytes, f, f.getSchema());

        List<GameEvent> events = new ArrayList<>();

        ScoreResponse scoreResponse = new ScoreResponse();
        scoreResponse.setCount(f.getCount());
        scoreResponse.setTimeMillis(f.getTimeMillis());
        // An absent points or active value leaves the response's own default in place instead of
        // setting null.
        if (f.getPoints() != null) {
            scoreResponse.setPoints(f.getPoints());
        }
        if (f.getActive() != null) {
            scoreResponse.setActive(f.getActive());
        }
        events.add(scoreResponse);

        // Without a seat list the result holds just the score event.
        if (f.getSeatList() != null) {
            // Convert the seats and their cards.
            List<PlayerData> parsedSeats = buildSeats(f.getSeatList().getSeats());
            PlayersResponse playersResponse = new PlayersResponse();
            playersResponse.setPlayers(parsedSeats);
            events.add(playersResponse);
        }

        return events;
    }

    /**
     * Same steps as parseFold, but the leading event is a TurnResponse.
     */
    private List<GameEvent> parseCall(byte[] bytes) {
        CallPacket c = new CallPacket();
        r.a(bytes, c, c.getSchema());

        List<GameEvent> events = new ArrayList<>();

        TurnResponse turn = new TurnResponse();
        turn.setCount(c.getCount());
        turn.setTimeMillis(c.getTimeMillis());
        if (c.getPoints() != null) {
            turn.setPoints(c.getPoints());
        }
        if (c.getActive() != null) {
            turn.setActive(c.getActive());
        }

        events.add(turn);

        if (c.getSeatList() != null) {
            // Convert the seats and their cards.
            List<PlayerData> parsedSeats = buildSeats(c.getSeatList().getSeats());
            PlayersResponse playersResponse = new PlayersResponse();
            playersResponse.setPlayers(parsedSeats);
            events.add(playersResponse);
        }

        return events;
    }

    /**
     * Same steps as parseFold, but the leading event is a BlindResponse.
     */
    private List<GameEvent> parseRaise(byte[] bytes) {
        RaisePacket packet = new RaisePacket();
        r.a(bytes, packet, packet.getSchema());

        List<GameEvent> events = new ArrayList<>();

        BlindResponse blind = new BlindResponse();
        blind.setCount(packet.getCount());
        blind.setTimeMillis(packet.getTimeMillis());
        if (packet.getPoints() != null) {
            blind.setPoints(packet.getPoints());
        }
        if (packet.getActive() != null) {
            blind.setActive(packet.getActive());
        }
        events.add(blind);

        if (packet.getSeatList() != null) {
            // Convert the seats and their cards.
            List<PlayerData> parsedSeats = buildSeats(packet.getSeatList().getSeats());
            PlayersResponse playersResponse = new PlayersResponse();
            playersResponse.setPlayers(parsedSeats);
            events.add(playersResponse);
        }

        return events;
    }

    private GameEvent parseRestart(byte[] bytes) {
        RestartMessage restartMessage = new RestartMessage();
        r.a(bytes, restartMessage, restartMessage.getSchema());

        // buildPlayers returns an empty list for a null or empty player list, so the seats
        // response never gets null.
        List<PlayerData> players = buildPlayers(restartMessage.getPlayers());

        SeatsResponse restart = new SeatsResponse();
        restart.setSeats(players);
        return restart;
    }

    /**
     * Decodes the packet's card text into a PlayerListResponse. The seat goes into the index only
     * when cards are present; with no card text the response holds an immutable empty list and no
     * index is set.
     */
    private GameEvent parseDeal(byte[] bytes) {
        DealPacket d = new DealPacket();
        GameEvent response;
        r.a(bytes, d, d.getSchema());

        String lstCard = d.getCards();
        int seat = d.getSeat();
        if (lstCard != null) {
            // The decoded cards are copied into a new ArrayList, so the response owns a modifiable
            // list.
            List<Card> decodedCards =
                    new ArrayList<>(CodecRegistry.getTextCodec().decode(lstCard));
            response = new PlayerListResponse(decodedCards);
            ((PlayerListResponse) response).setIndex(seat);
        } else {
            response = new PlayerListResponse(Collections.<Card>emptyList());
        }
        return response;
    }

    /**
     * Yields a single RoundResponse or null. Room info becomes the pot in every state; the mapped
     * state then picks which other fields are filled.
     */
    private List<GameEvent> parseRoomState(byte[] bytes) {
        List<GameEvent> events = new ArrayList<>();

        RoomStatePacket packet = new RoomStatePacket();
        r.a(bytes, packet, packet.getSchema());

        // When fromValue yields null the method returns null, and any pot read below is dropped
        // with it.
        RoomState state = RoomState.fromValue(packet.getState());
        RoundResponse round = new RoundResponse();

        if (packet.getRoomInfo() != null) {
            CardsMessage potPacket = packet.getRoomInfo();
            SeatDetail pot = new SeatDetail();
            pot.setName(potPacket.getName());
            pot.setId(potPacket.getId());
            // The host id is kept as the pot's value.
            pot.setValue(potPacket.getHostId());

            round.setPot(pot);
        }

        if (state != null) {
            round.setState(state);

            // Waiting, starting and restarting read a plain player list; ended and playing read
            // per-player state packets. Any other state leaves the round with only the state and
            // pot.
            switch (state) {
                case WAITING:
                case STARTING:
                case RESTARTING: {
                    List<PlayerData> parsedPlayers = buildPlayers(packet.getPlayers());
                    round.setPlayers(parsedPlayers);

                    List<Integer> guids;
                    // Mark the players whose ids the packet lists as ready.
                    if (packet.getReadyIds() != null) {
                        guids = packet.getReadyIds();

                        // Checks every listed id against every player: 6 players and 3 ids make 18
                        // comparisons.
                        for (PlayerData p : parsedPlayers) {
                            for (Integer i : guids) {
                                // Compared by value with the user id. The
                                // loop keeps going after a match, so duplicate ids just set ready
                                // again.
                                if (i.equals(p.getUserId()))
                                    p.setReady(true);
                            }
                        }
                    }
                    break;
                }
                case ENDED:
                case PLAYING: {
                    // The pair is built every time but attached only when a bet range arrives.
                    IntegerPair ip = new IntegerPair();
                    CardsMessage minMaxBet = packet.getBetRange();
                    // Without a bet range the round gets no bet limits.
                    if (minMaxBet != null) {
                        ip.setMinBet(minMaxBet.getMinBet());
                        ip.setMaxBet(minMaxBet.getMaxBet());
                        round.setBetLimits(ip);
                    }

                    // parsedPlayers2 and playerStatuses get one entry per state packet, in the
                    // same order, so index i in the round's players and statuses refers to the
                    // same packet.
                    List<PlayerMessage> parsedPlayers2 = new ArrayList<>();
                    List<PlayerStatePacket> statePackets = packet.getPlayerStates();
                    List<PlayerStatus> playerStatuses = new ArrayList<>();
                    // With no state packets the round gets neither players nor statuses, only
                    // state, pot and possibly bet limits.
                    if (statePackets != null && statePackets.size() > 0) {
                        for (PlayerStatePacket statePacket : statePackets) {
                            parsedPlayers2.add(statePacket.getPlayer());

                            PlayerStatus status = new PlayerStatus();
                            // Each state packet's player supplies the seat that ties a status to
                            // its player.
                            status.setSeat(statePacket.getPlayer().getSeat());
                            status.setRank(statePacket.getRank());
                            status.setChips(statePacket.getChips());
                            // Card text is optional; a status without it has no card list set.
                            if (statePacket.getCards() != null) {
                                List<Card> l =
                                        new ArrayList<>(CodecRegistry.getTextCodec().decode(statePacket.getCards()));
                                status.setCards(l);
                            }

                            playerStatuses.add(status);
                        }
                        List<PlayerData> parsedPlayers = buildPlayers(parsedPlayers2);

                        // Mark the players whose ids the packet lists as ready.
                        if (packet.getReadyIds() != null) {
                            List<Integer> guids = packet.getReadyIds();

                            for (PlayerData p : parsedPlayers) {
                                // This loop stops at the first matching id, so a player is marked
                                // once even when the ids repeat.
                                for (Integer i : guids) {
                                    if (i.equals(p.getUserId())) {
                                        p.setReady(true);
                                        break;
                                    }
                                }
                            }
                        }

                        round.setPlayers(parsedPlayers);
                        round.setPlayerStatuses(playerStatuses);
                    }
                    break;
                }
            }
            // The list ends up holding exactly one event, the round.
            events.add(round);
        } else {
            events = null;
        }

        return events;
    }

    /**
     * Converts player packets into player data.
     */
    private List<PlayerData> buildPlayers(List<PlayerMessage> parsedSeat) {
        // Maps each player message to PlayerData in input order; a null or empty input gives an
        // empty list. Money falls back to chips: money null and chips 500 gives 500, both null
        // gives null. A Facebook id overrides the message avatar with a 128 by 128 square Graph
        // API picture URL built from that id. Status and level are copied only when present.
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
                    // When a Facebook id exists the message's own avatar field is not read at all.
                    avatar = "https://graph.facebook.com/" + facebookId
                            + "/picture?type=square&width=128&height=128";
                } else {
                    avatar = p.getAvatar();
                }

                String platformId = p.getUid();

                PlayerData player = new PlayerData();
                player.setUserId(p.getAccountId());
                player.setName(id);
                player.setPlatformId(platformId);
                player.setSeat(seat);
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

    /**
     * Builds seat-only PlayerData, one per seat packet in order: just the seat and, when card text
     * exists, the decoded cards. The remaining player fields are never set here. Null or empty
     * input gives an empty list.
     */
    private List<PlayerData> buildSeats(List<SeatListPacket> lsXuLy) {
        List<PlayerData> players =
                new ArrayList<>();
        if (lsXuLy != null && lsXuLy.size() > 0) {
            for (SeatListPacket p : lsXuLy) {
                int seat = p.getSeat();
                String cards = p.getCards();

                PlayerData seatObject = new PlayerData();
                if (cards != null) {
                    List<Card> cardList =
                            new ArrayList<>(CodecRegistry.getTextCodec().decode(cards));
                    seatObject.setCards(cardList);
                }
                seatObject.setSeat(seat);

                players.add(seatObject);
            }
        }

        return players;
    }


}
