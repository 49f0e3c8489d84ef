/*
 * Turns raw Sam command payloads, keyed by a command id, into lists of GameEvent objects for the
 * table. parse picks a private handler by comparing the id against GameCommand2 values. Each
 * handler fills one protocol message object from the bytes and maps its fields to events in a
 * fixed order. Card strings go through the registry's text codec and, in most paths, are then
 * sorted with the hand comparator. Two helpers build PlayerData: toPlayers for seat, score and
 * cards entries, and toPlayerList for full profiles, which restart and room-state parsing share.
 * The class has no fields, so nothing carries over between calls.
 */
package game.app.net.codec.sam;

import game.app.GameCommand2;
import game.app.core.Discard;
import game.app.core.cards.Card;
import game.cards.codec.CodecRegistry;
import game.app.core.event.GameEvent;
import game.app.core.player.PlayerData;
import game.app.proto.gen.message.common.CardsMessage;
import game.app.proto.gen.message.common.MatchResult;
import game.app.proto.gen.message.common.RestartMessage;
import game.app.protocol.data.message.sam.DealCardsMessage;
import game.app.protocol.data.message.sam.FinishedMessage;
import game.app.protocol.data.message.sam.GiveUpMessage;
import game.app.protocol.data.message.sam.PlayerIndexMessage;
import game.app.protocol.data.message.sam.PlayerMessage;
import game.app.protocol.data.message.sam.PlayerStateMessage;
import game.app.protocol.data.message.sam.RoomStateMessage;
import game.app.protocol.data.message.sam.RoomStateMessageBody;
import game.app.protocol.data.message.sam.TurnMessage;
import game.match.result.MatchInfo;
import game.match.result.RoomState;
import game.table.seating.PlayerInfo;
import game.table.model.CardListMessage;
import game.table.model.DealtCardsMessage;
import game.table.model.GameTableState;
import game.table.model.messages.ActionIdMessage;
import game.table.model.messages.NoDataMessage;
import game.table.model.messages.PlayedCardsMessage;
import game.table.model.messages.PlayerRankMessage;
import game.table.model.messages.RoundIdMessage;
import game.table.model.messages.SeatIndexMessage;
import game.table.model.messages.TimeoutMessage;
import game.table.model.messages.TurnIndexMessage;
import game.table.view.widget.CountdownTimer;
import game.cards.logic.Comparators;

import io.b.r;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SamCommandParser {

	/**
	 * Returns null, not an empty list, for an id that matches none of the nine commands, so
	 * callers must check for null before iterating. The ids are compared in turn and the first
	 * match wins; event is only used by the room-state branch.
	 */
	public List<GameEvent> parse(short id, byte[] payload) {
		GameEvent event = null;
		if (GameCommand2.SAM_THROWCARD_CMD.getId() == id) {
			return parseThrowCard(payload);
		} else if (GameCommand2.SAM_GIVEUP_CMD.getId() == id) {
			return parseGiveUp(payload);
		} else if (GameCommand2.SAM_NEXT_CMD.getId() == id) {
			return parseNextTurn(payload);
		} else if (GameCommand2.SAM_DEAL_CARDS.getId() == id) {
			return parseDealCards(payload);
		} else if (GameCommand2.SAM_ROOM_STATE_CMD.getId() == id) {
			event = parseRoomState(payload);
			// Arrays.asList gives a fixed-size list, so this result rejects add or remove, unlike
			// the ArrayList the other handlers return.
			return Arrays.asList(new GameEvent[] { event });
		} else if (GameCommand2.SAM_FINISHED_CMD.getId() == id) {
			return parseFinished(payload);
		} else if (GameCommand2.SAM_RESTART.getId() == id) {
			return parseRestart(payload);
		} else if (GameCommand2.SAM_ANNOUNCE_CMD.getId() == id) {
			return parseAnnounce(payload);
		} else if (GameCommand2.SAM_CANCEL.getId() == id) {
			return parseCancel(payload);
		}
		return null;
	}

	private List<GameEvent> parseNextTurn(byte[] payload) {
		List<GameEvent> events = new ArrayList<GameEvent>();
		TurnMessage msg = new TurnMessage();
		r.a(payload, msg, msg.getSize());
		Integer turnId = msg.getTurnIndex();
		// The turn index goes out as a RoundIdMessage with a fresh one-byte array. The same
		// shape is used for round ids, timeouts and announces.
		RoundIdMessage event = new RoundIdMessage(turnId, new byte[1]);
		events.add(event);
		return events;
	}

	/**
	 * Emits up to four events in the fixed order timeout, no-data marker, round id, players, each
	 * only when its field is set. When none of them is set, the list is empty.
	 */
	private List<GameEvent> parseGiveUp(byte[] payload) {
		List<GameEvent> events = new ArrayList<GameEvent>();
		GiveUpMessage msg = new GiveUpMessage();
		r.a(payload, msg, msg.getSize());
		if (msg.getTimeout() != null) {
			TimeoutMessage event = new TimeoutMessage(msg.getTimeout());
			events.add(event);
		}
		if (msg.getNoData() != null) {
			// NoDataMessage.INSTANCE is a shared object, so every list that carries this marker
			// holds the same instance.
			events.add(NoDataMessage.INSTANCE);
		}
		if (msg.getRoundId() != null) {
			RoundIdMessage event = new RoundIdMessage(msg.getRoundId(), new byte[1]);
			events.add(event);
		}
		if (msg.getPlayers() != null) {
			List<PlayerData> players = toPlayers(msg.getPlayers().getPlayers());
			CardListMessage event = new CardListMessage(players);
			events.add(event);
		}
		return events;
	}

	/**
	 * Builds one PlayerData per entry with its seat, its score and, when a card string is present,
	 * the decoded cards. A null or empty input gives an empty list, never null.
	 */
	private List<PlayerData> toPlayers(List<PlayerMessage> items) {
		List<PlayerData> players = new ArrayList<PlayerData>();
		if (items != null && items.size() > 0) {
			for (PlayerMessage p : items) {
				int seatId = p.getSeatId();
				String str = p.getCards();
				PlayerData player = new PlayerData();
				if (str != null) {
					// Copying into a new ArrayList before sorting leaves the codec's returned
					// collection as it was and gives Collections.sort a list it can reorder.
					List<Card> cards = new ArrayList<Card>(CodecRegistry.getTextCodec().decode(str));
					Collections.sort(cards, Comparators.HAND_COMPARATOR);
					player.setCards(cards);
				}
				Integer point = p.getScore();
				player.setSeat(seatId);
				// The score is unboxed here, so every entry must carry one; the card string, by
				// contrast, is optional.
				player.setScore(point.intValue());
				players.add(player);
			}
		}
		return players;
	}

	/**
	 * Reads a thrown card through the RoomStateMessage shape. The played cards become a
	 * PlayerRankMessage only when both the round id and the card string are present; if either is
	 * missing, that event is dropped without notice.
	 */
	private List<GameEvent> parseThrowCard(byte[] payload) {
		List<GameEvent> events = new ArrayList<GameEvent>();
		RoomStateMessage msg = new RoomStateMessage();
		r.a(payload, msg, msg.getSize());
		Integer turnId = msg.getRoundId();
		String str = msg.getCards();
		if (turnId != null && str != null) {
			List<Card> discards = new ArrayList<Card>(CodecRegistry.getTextCodec().decode(str));
			Collections.sort(discards, Comparators.HAND_COMPARATOR);
			PlayerRankMessage event = new PlayerRankMessage(turnId, discards);
			events.add(event);
		}
		if (msg.getTimeout() != null) {
			Integer time = msg.getTimeout();
			// The timeout value travels in a RoundIdMessage, not a TimeoutMessage.
			RoundIdMessage timerEvent = new RoundIdMessage(time, new byte[1]);
			events.add(timerEvent);
			// The finished flag is read only inside the timeout branch, so a finished play that
			// has no timeout produces no ActionIdMessage. The Boolean is checked for null before
			// it is unboxed.
			if (msg.getFinished() != null && msg.getFinished()) {
				// turnId is the same round id that was used for the PlayerRankMessage above.
				ActionIdMessage roundEvent = new ActionIdMessage(turnId, new byte[1]);
				events.add(roundEvent);
			}
		}
		if (msg.getPlayers() != null) {
			List<PlayerData> players = toPlayers(msg.getPlayers().getPlayers());
			CardListMessage playersEvent = new CardListMessage(players);
			events.add(playersEvent);
		}
		return events;
	}

	private List<GameEvent> parseDealCards(byte[] payload) {
		List<GameEvent> events = new ArrayList<GameEvent>();
		DealCardsMessage msg = new DealCardsMessage();
		// A null payload is not decoded. It yields one empty PlayedCardsMessage so the hand is
		// still reset.
		if (payload != null) {
			r.a(payload, msg, msg.getSize());
			String str = msg.getCards();
			// With a payload but no card string, no PlayedCardsMessage is emitted at all, unlike
			// the null-payload path.
			if (str != null) {
				List<Card> discards = new ArrayList<Card>(CodecRegistry.getTextCodec().decode(str));
				Collections.sort(discards, Comparators.HAND_COMPARATOR);
				PlayedCardsMessage event = new PlayedCardsMessage(discards);
				events.add(event);
			}
			if (msg.getPlayers() != null) {
				List<PlayerData> players = toPlayers(msg.getPlayers().getPlayers());
				CardListMessage event = new CardListMessage(players);
				events.add(event);
			}
		} else {
			events.add(new PlayedCardsMessage());
		}
		return events;
	}

	/**
	 * Always emits exactly one CardListMessage. A missing player list still yields that event,
	 * holding an empty list, because toPlayers maps null to empty.
	 */
	private List<GameEvent> parseFinished(byte[] payload) {
		List<GameEvent> events = new ArrayList<GameEvent>();
		FinishedMessage msg = new FinishedMessage();
		r.a(payload, msg, msg.getSize());
		List<PlayerData> players = toPlayers(msg.getPlayers());
		CardListMessage event = new CardListMessage(players);
		events.add(event);
		return events;
	}

	private List<GameEvent> parseRestart(byte[] payload) {
		List<GameEvent> events = new ArrayList<GameEvent>();
		RestartMessage msg = new RestartMessage();
		// RestartMessage is the common generated type and passes getSchema() where the
		// Sam-specific messages pass getSize().
		r.a(payload, msg, msg.getSchema());
		List<PlayerData> players = toPlayerList(msg.getPlayers());
		// The restart players are carried by a DealtCardsMessage.
		DealtCardsMessage event = new DealtCardsMessage(players);
		events.add(event);
		return events;
	}

	/**
	 * Maps full player profiles for restart and room-state parsing. Rank and ready are copied only
	 * when present, so otherwise PlayerData keeps its own defaults.
	 */
	private List<PlayerData> toPlayerList(List<game.app.proto.gen.message.common.PlayerMessage> items) {
		List<PlayerData> users = new ArrayList<PlayerData>();
		if (items != null && items.size() > 0) {
			for (game.app.proto.gen.message.common.PlayerMessage u : items) {
				String name = u.getName();
				int seatId = u.getSeat();
				// The money field wins over the chips field; the chips are used only when money
				// is absent.
				Long bal = u.getMoney();
				// Only null falls back to chips. For example, money 0 with chips 500 keeps 0,
				// while money null with chips 500 gives 500.
				if (bal == null) {
					bal = u.getChips();
				}
				// Facebook users get their profile picture from the Graph API
				String avatarUrl = null;
				// Without a platform id the avatar field is used as it stands, and it may be null.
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
	 * Emits two events for the same seat index, ActionIdMessage first and then RoundIdMessage, and
	 * that order is fixed.
	 */
	private List<GameEvent> parseAnnounce(byte[] payload) {
		List<GameEvent> events = new ArrayList<GameEvent>();
		PlayerIndexMessage msg = new PlayerIndexMessage();
		r.a(payload, msg, msg.getSize());
		Integer turnId = msg.getSeatIndex();
		// The table marks the seat that announced Sam (ActionIdMessage, as it does for a
		// round-finished play).
		ActionIdMessage announceEvent = new ActionIdMessage(turnId, new byte[1]);
		events.add(announceEvent);
		// The seat index is sent again as a RoundIdMessage, the form parseNextTurn uses for a turn
		// index.
		RoundIdMessage turnEvent = new RoundIdMessage(turnId, new byte[1]);
		events.add(turnEvent);
		return events;
	}

	/**
	 * Reads the same PlayerIndexMessage as an announce but yields a single SeatIndexMessage,
	 * filled through its setter rather than a constructor.
	 */
	private List<GameEvent> parseCancel(byte[] payload) {
		List<GameEvent> events = new ArrayList<GameEvent>();
		PlayerIndexMessage msg = new PlayerIndexMessage();
		r.a(payload, msg, msg.getSize());
		Integer seatId = msg.getSeatIndex();
		SeatIndexMessage event = new SeatIndexMessage();
		event.setSeatIndex(seatId);
		events.add(event);
		return events;
	}

	/**
	 * Builds one GameTableState. The state code is mapped with RoomState.fromValue, and the match
	 * settings are attached only when the cards section is present. Which player lists get filled
	 * depends on the state; any other state keeps only the state and the settings.
	 */
	private GameEvent parseRoomState(byte[] payload) {
		RoomStateMessageBody msg = new RoomStateMessageBody();
		r.a(payload, msg, msg.getSize());
		int roomStateId = msg.getValue();
		RoomState roomState = RoomState.fromValue(roomStateId);
		GameTableState roomInfo = new GameTableState();
		roomInfo.setRoomState(roomState);
		if (msg.getCards() != null) {
			CardsMessage cards = msg.getCards();
			MatchInfo seat = new MatchInfo();
			seat.setTurnCount(cards.getTurnCount());
			seat.setMinBet(cards.getMinBet());
			seat.setMaxBet(cards.getMaxBet());
			seat.setOwnerId(cards.getHostId());
			roomInfo.setSeat(seat);
		}
		switch (roomState) {
		case WAITING:
		case RESTARTING:
		case STARTING:
			List<PlayerData> waitingPlayers = toPlayerList(msg.getWaitingPlayers());
			List<PlayerData> players = toPlayerList(msg.getSeatedPlayers());
			if (msg.getWinnerSeats() != null) {
				// For example, winner seats [1, 3] with waiting players at seats 0, 1 and 3 mark
				// the players at seats 1 and 3.
				for (PlayerData user : waitingPlayers) {
					for (Integer seatId : msg.getWinnerSeats()) {
						// Both sides are Integers; seatId is unboxed, so this compares by value. A
						// null entry in the winner list would throw.
						// Winners are marked only among waiting players, not seated ones.
						if (seatId.intValue() == user.getSeat()) {
							user.setWinner(true);
						}
					}
				}
			}
			// GameTableState keeps the players under handCards and the others under wonCards.
			roomInfo.setHandCards(waitingPlayers);
			roomInfo.setWonCards(players);
			break;
		case PLAYING:
		case ENDED:
			// In these states the player-state list must be present, because it is iterated
			// without a null check, and each entry must carry a player.
			List<PlayerStateMessage> stateList = msg.getPlayerStates();
			List<game.app.proto.gen.message.common.PlayerMessage> playerItems = new ArrayList<game.app.proto.gen.message.common.PlayerMessage>();
			List<PlayerInfo> states = new ArrayList<PlayerInfo>(playerItems.size());
			List<PlayerData> seatedPlayers = toPlayerList(msg.getSeatedPlayers());
			for (PlayerStateMessage s : stateList) {
				playerItems.add(s.getPlayer());
				Integer seatIndex = s.getPlayer().getSeat();
				// The surrendered flag is held in a variable named isWinner, but it is stored as
				// surrendered, not as a winner mark.
				Boolean isWinner = s.getSurrendered();
				// Each PlayerInfo starts with an empty name. Ready, points and surrendered are
				// copied afterwards, each only when present.
				PlayerInfo state = new PlayerInfo(seatIndex, "");
				Boolean isReady = s.getReady();
				if (isReady != null) {
					state.setReady(isReady);
				}
				Integer point = s.getPoints();
				if (point != null) {
					state.setPoints(point);
				}
				if (isWinner != null) {
					state.setSurrendered(isWinner);
				}
				states.add(state);
			}
			// users is built from the same entries, in the same order, as states, so index i in
			// both lists refers to one seat.
			List<PlayerData> users = toPlayerList(playerItems);
			roomInfo.setHandCards(users);
			roomInfo.setWonCards(seatedPlayers);
			roomInfo.setPlayers(states);
			if (msg.getWinnerSeats() != null) {
				for (PlayerData user : users) {
					// Here the inner loop stops at the first matching seat. A match only sets the
					// flag, so the outcome is the same as the loop without the break.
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
				// The match result's seat and card are wrapped in a Discard and stored as the game
				// config.
				roomInfo.setGameConfig(new Discard(matchResult.getSeat(), matchResult.getCard()));
			}
			String timelessStr = msg.getHandCode();
			if (timelessStr != null) {
				// Unlike the played cards below, these decoded cards stay in codec order and are
				// not sorted.
				List<Card> restCards = new ArrayList<Card>(CodecRegistry.getTextCodec().decode(timelessStr));
				roomInfo.setSelectedCards(restCards);
			}
			String playStr = msg.getPlayedCode();
			if (playStr != null) {
				List<Card> playedCards = new ArrayList<Card>(CodecRegistry.getTextCodec().decode(playStr));
				Collections.sort(playedCards, Comparators.HAND_COMPARATOR);
				// When the decode yields no cards, playedCards stays unset rather than holding an
				// empty list.
				if (playedCards != null && playedCards.size() > 0) {
					roomInfo.setPlayedCards(playedCards);
				}
			}
			Integer point = msg.getScore();
			if (point != null) {
				roomInfo.setScore(point);
			}
			Integer time = msg.getTimeout();
			if (time != null) {
				// A timeout sets both a countdown built from that value and the fixed prompt text;
				// without a timeout, neither is set.
				roomInfo.setTurnTimer(new CountdownTimer(time.intValue()));
				roomInfo.setLastMessage("Mời Sâm");
			}
			break;
		default:
			break;
		}
		return roomInfo;
	}

}
