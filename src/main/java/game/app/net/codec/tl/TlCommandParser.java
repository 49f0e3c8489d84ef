/*
 * Converts Tl command payloads into lists of GameEvent objects, following the same layout as the
 * Sam parser but emitting room-net event types. parse dispatches on the command id to one handler
 * per command. Each handler fills its protocol message from the bytes, decodes any card strings
 * with the registry text codec and turns the set fields into events. toPlayers maps full player
 * profiles for restart and room state, while toSeats maps seat, score and cards for finished,
 * thrown-card and deal results. The class has no fields, so no state is kept between calls.
 */
package game.app.net.codec.tl;

import game.app.GameCommand2;
import game.app.core.Discard;
import game.app.core.cards.Card;
import game.cards.codec.CodecRegistry;
import game.app.core.event.GameEvent;
import game.app.core.player.PlayerData;
import game.app.proto.gen.message.common.CardsMessage;
import game.app.proto.gen.message.common.MatchResult;
import game.app.proto.gen.message.common.PlayerMessage;
import game.app.proto.gen.message.common.RestartMessage;
import game.app.protocol.data.message.tl.DealCardsMessageTl;
import game.app.protocol.data.message.tl.FinishedMessageTl;
import game.app.protocol.data.message.tl.GiveUpMessageTl;
import game.app.protocol.data.message.tl.PlayerStateMessageTl;
import game.app.protocol.data.message.tl.RoomInfoMessage;
import game.app.protocol.data.message.tl.SeatMessage;
import game.app.protocol.data.message.tl.ThrownCardsMessage;
import game.room.net.CardsEvent;
import game.room.net.CountdownEvent;
import game.room.net.PlayersEvent;
import game.room.net.RankingEvent;
import game.room.net.ResultsEvent;
import game.room.net.RoundFinishedEvent;
import game.room.net.TableStateEvent;
import game.room.net.SeatedPlayersEvent;
import game.room.net.TimeoutEvent;
import game.cards.logic.Comparators;
import game.room.model2.PlayerState;
import game.table.state.TableCounters;
import game.table.state.TableState;

import io.b.r;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class TlCommandParser {

	/**
	 * Handles six command ids; any other id returns null rather than an empty list. The room-state
	 * result is a fixed-size list from Arrays.asList.
	 */
	public List<GameEvent> parse(short id, byte[] payload) {
		if (GameCommand2.TL_THROWN_CARDS_CMD.getId() == id) {
			return parseThrownCards(payload);
		} else if (GameCommand2.TL_GAVE_UP_CMD.getId() == id) {
			return parseGiveUp(payload);
		} else if (GameCommand2.TL_DEAL_CARDS_CMD.getId() == id) {
			return parseDealCards(payload);
		} else if (GameCommand2.TL_ROOM_STATE_CMD.getId() == id) {
			TableStateEvent event = parseRoomState(payload);
			return Arrays.asList(new GameEvent[] { event });
		} else if (GameCommand2.TL_FINISHED_CMD.getId() == id) {
			return parseFinished(payload);
		} else if (GameCommand2.TL_RESTART.getId() == id) {
			return parseRestart(payload);
		}
		return null;
	}

	/**
	 * The restart players become a single RankingEvent inside a fixed-size list.
	 */
	private List<GameEvent> parseRestart(byte[] payload) {
		RestartMessage msg = new RestartMessage();
		r.a(payload, msg, msg.getSchema());
		List<PlayerData> players = toPlayers(msg.getPlayers());
		RankingEvent event = new RankingEvent(players);
		return Arrays.asList(new GameEvent[] { event });
	}

	/**
	 * toSeats turns a null seat list into an empty one, so this always yields exactly one
	 * CardsEvent.
	 */
	private List<GameEvent> parseFinished(byte[] payload) {
		FinishedMessageTl msg = new FinishedMessageTl();
		r.a(payload, msg, msg.getSize());
		List<PlayerData> players = toSeats(msg.getSeats());
		CardsEvent event = new CardsEvent(players);
		return Arrays.asList(new GameEvent[] { event });
	}

	/**
	 * Returns the event itself rather than a list, and parse wraps it. The counters are attached
	 * only when the cards section is present, and the message's turn count is stored there as the
	 * pot.
	 */
	private TableStateEvent parseRoomState(byte[] payload) {
		RoomInfoMessage msg = new RoomInfoMessage();
		r.a(payload, msg, msg.getSize());
		int roomStateId = msg.getValue();
		TableState roomState = TableState.fromValue(roomStateId);
		TableStateEvent event = new TableStateEvent(roomState);
		if (msg.getCards() != null) {
			CardsMessage cards = msg.getCards();
			TableCounters seat = new TableCounters();
			seat.setPot(cards.getTurnCount());
			seat.setMinBet(cards.getMinBet());
			seat.setMaxBet(cards.getMaxBet());
			seat.setOwnerId(cards.getHostId());
			event.setCounters(seat);
		}
		switch (roomState) {
		case WAITING:
		case RESTARTING:
		case STARTING:
			List<PlayerData> waitingPlayers = toPlayers(msg.getWaitingPlayers());
			List<PlayerData> players = toPlayers(msg.getSeatedPlayers());
			if (msg.getWinnerSeats() != null) {
				for (PlayerData user : waitingPlayers) {
					for (Integer seatId : msg.getWinnerSeats()) {
						// seatId is unboxed, so this compares by value and a null winner seat would
						// throw.
						// The inner loop does not break, unlike the PLAYING branch.
						if (seatId.intValue() == user.getSeat()) {
							user.setWinner(true);
						}
					}
				}
			}
			// TableStateEvent keeps the players under hand and the others under discards.
			event.setHand(waitingPlayers);
			event.setDiscards(players);
			break;
		case PLAYING:
		case ENDED:
			List<PlayerStateMessageTl> stateList = msg.getPlayerStates();
			List<PlayerData> seatedPlayers = toPlayers(msg.getSeatedPlayers());
			List<PlayerMessage> playerItems = new ArrayList<PlayerMessage>();
			// stateList is sized and iterated without a null check, so PLAYING and ENDED payloads
			// must include player states, each carrying a player.
			List<PlayerState> states = new ArrayList<PlayerState>(stateList.size());
			for (PlayerStateMessageTl s : stateList) {
				playerItems.add(s.getPlayer());
				Integer seatIndex = s.getPlayer().getSeat();
				// Turn order, ready and score are copied into the PlayerState only when present,
				// while the name is always empty.
				Integer pos = s.getTurnOrder();
				PlayerState state = new PlayerState(seatIndex, "");
				Boolean isReady = s.getReady();
				if (isReady != null) {
					state.setReady(isReady);
				}
				Integer point = s.getScore();
				if (point != null) {
					state.setScore(point);
				}
				if (pos != null) {
					state.setTurnOrder(pos.intValue());
				}
				states.add(state);
			}
			// users and states come from the same entries in the same order, so matching indices
			// describe the same seat.
			List<PlayerData> users = toPlayers(playerItems);
			event.setHand(users);
			event.setSlots(states);
			event.setDiscards(seatedPlayers);
			if (msg.getWinnerSeats() != null) {
				for (PlayerData user : users) {
					for (Integer seatId : msg.getWinnerSeats()) {
						if (seatId.intValue() == user.getSeat()) {
							user.setWinner(true);
							break;
						}
					}
				}
			}
			MatchResult matchResult = msg.getMatchResult();
			if (matchResult != null) {
				// The match result's seat and card are wrapped in a Discard and stored as the
				// phase.
				event.setPhase(new Discard(matchResult.getSeat(), matchResult.getCard()));
			}
			String timelessStr = msg.getHandCode();
			if (timelessStr != null) {
				// These decoded cards stay in codec order; only the discard list below is sorted.
				List<Card> timelessCards = new ArrayList<Card>(CodecRegistry.getTextCodec().decode(timelessStr));
				event.setWinners(timelessCards);
			}
			String discardStr = msg.getDiscardCode();
			if (discardStr != null) {
				List<Card> discards = new ArrayList<Card>(CodecRegistry.getTextCodec().decode(discardStr));
				Collections.sort(discards, Comparators.HAND_COMPARATOR);
				// When the decode yields no cards, losers stays unset rather than holding an empty
				// list.
				if (discards != null && discards.size() > 0) {
					event.setLosers(discards);
				}
			}
			break;
		default:
			break;
		}
		return event;
	}

	/**
	 * Money falls back to chips only when money is null, so money 0 with chips 500 stays 0. Rank
	 * and ready are set only when present, and a null or empty input gives an empty list.
	 */
	private List<PlayerData> toPlayers(List<PlayerMessage> items) {
		List<PlayerData> users = new ArrayList<PlayerData>();
		if (items != null && items.size() > 0) {
			for (PlayerMessage u : items) {
				String name = u.getName();
				int seatId = u.getSeat();
				Long bal = u.getMoney();
				if (bal == null) {
					bal = u.getChips();
				}
				// Facebook users get their profile picture from the Graph API
				String avatarUrl = null;
				if (u.getFacebookId() != null) {
					avatarUrl = "https://graph.facebook.com/" + u.getFacebookId() + "/picture?type=square&width=128&height=128";
				} else {
					avatarUrl = u.getAvatar();
				}
				String location = u.getLocation();
				PlayerData user = new PlayerData();
				user.setUserId(u.getAccountId());
				user.setName(name);
				user.setSeat(seatId);
				user.setLocation(location);
				user.setMoney(bal);
				user.setAvatar(avatarUrl);
				if (u.getRank() != null) {
					user.setRank(u.getRank());
				}
				if (u.getReady() != null) {
					user.setReady(u.getReady());
				}
				users.add(user);
			}
		}
		return users;
	}

	/**
	 * Each entry's score is unboxed, so it must be present. The card string is optional and, when
	 * set, is decoded and sorted with HAND_COMPARATOR.
	 */
	private List<PlayerData> toSeats(List<SeatMessage> items) {
		List<PlayerData> players = new ArrayList<PlayerData>();
		if (items != null && items.size() > 0) {
			for (SeatMessage p : items) {
				int seatId = p.getSeatIndex();
				String str = p.getCardsCode();
				PlayerData player = new PlayerData();
				if (str != null) {
					List<Card> cards = new ArrayList<Card>(CodecRegistry.getTextCodec().decode(str));
					Collections.sort(cards, Comparators.HAND_COMPARATOR);
					player.setCards(cards);
				}
				Integer point = p.getScore();
				player.setSeat(seatId);
				player.setScore(point.intValue());
				players.add(player);
			}
		}
		return players;
	}

	/**
	 * Emits up to five events in the fixed order played cards, round-finished marker, timeout,
	 * results and cards info, each only when its field is set. The played cards need both the seat
	 * index and the card string.
	 */
	private List<GameEvent> parseThrownCards(byte[] payload) {
		List<GameEvent> events = new ArrayList<GameEvent>();
		ThrownCardsMessage msg = new ThrownCardsMessage();
		r.a(payload, msg, msg.getSize());
		Integer seatId = msg.getSeatIndex();
		String str = msg.getCardsCode();
		if (seatId != null && str != null) {
			List<Card> discards = new ArrayList<Card>(CodecRegistry.getTextCodec().decode(str));
			Collections.sort(discards, Comparators.HAND_COMPARATOR);
			SeatedPlayersEvent event = new SeatedPlayersEvent(seatId, discards);
			events.add(event);
		}
		if (msg.getNoData() != null) {
			// RoundFinishedEvent is a shared instance, so only the presence of the no-data field
			// matters, not its value.
			RoundFinishedEvent event = RoundFinishedEvent.INSTANCE;
			events.add(event);
		}
		if (msg.getTimeout() != null) {
			TimeoutEvent event = new TimeoutEvent(msg.getTimeout());
			events.add(event);
		}
		if (msg.getResults() != null) {
			List<PlayerData> players = toSeats(msg.getResults());
			ResultsEvent event = new ResultsEvent(players);
			events.add(event);
		}
		if (msg.getCardsInfo() != null) {
			List<PlayerData> players = toSeats(msg.getCardsInfo().getSeats());
			CardsEvent event = new CardsEvent(players);
			events.add(event);
		}
		return events;
	}

	/**
	 * Emits up to three events in the order countdown, round finished, timeout. With none of these
	 * fields set, the list is empty.
	 */
	private List<GameEvent> parseGiveUp(byte[] payload) {
		List<GameEvent> events = new ArrayList<GameEvent>();
		GiveUpMessageTl msg = new GiveUpMessageTl();
		r.a(payload, msg, msg.getSize());
		if (msg.getCountdown() != null) {
			CountdownEvent event = new CountdownEvent(msg.getCountdown());
			events.add(event);
		}
		if (msg.getRoundFinished() != null) {
			RoundFinishedEvent event = RoundFinishedEvent.INSTANCE;
			events.add(event);
		}
		if (msg.getTimeout() != null) {
			TimeoutEvent event = new TimeoutEvent(msg.getTimeout());
			events.add(event);
		}
		return events;
	}

	private List<GameEvent> parseDealCards(byte[] payload) {
		List<GameEvent> events = new ArrayList<GameEvent>();
		DealCardsMessageTl msg = new DealCardsMessageTl();
		r.a(payload, msg, msg.getSize());
		String str = msg.getCardsCode();
		// A deal always emits a PlayersEvent; when there is no card string, it is the empty form
		// so the receiver still sees the deal.
		if (str != null) {
			List<Card> cards = new ArrayList<Card>(CodecRegistry.getTextCodec().decode(str));
			Collections.sort(cards, Comparators.HAND_COMPARATOR);
			PlayersEvent event = new PlayersEvent(cards);
			events.add(event);
		} else {
			PlayersEvent event = new PlayersEvent();
			events.add(event);
		}
		// The timeout and cards-info events come after the PlayersEvent, each only when its field
		// is present.
		if (msg.getTimeout() != null) {
			TimeoutEvent event = new TimeoutEvent(msg.getTimeout());
			events.add(event);
		}
		if (msg.getCardsInfo() != null) {
			List<PlayerData> players = toSeats(msg.getCardsInfo().getSeats());
			CardsEvent event = new CardsEvent(players);
			events.add(event);
		}
		return events;
	}

}
