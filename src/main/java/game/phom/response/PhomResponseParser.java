/*
 * Turns incoming command codes and their byte payloads into lists of game events for a phom table.
 * parseMessage picks a parser by comparing the code with GameCommand2 ids. Each parser creates a
 * new generated message object, calls r.a with the bytes, the message and its schema, then reads
 * optional fields and appends events in a fixed order. Card fields arrive as strings and become
 * Card lists through the text codec from CodecRegistry. When a result block is present, most move
 * parsers end the same way: a ScoreEvent for the first player holding phoms, then a FinishedEvent
 * with every player's seat, cards and score.
 */
package game.phom.response;

import game.app.GameCommand2;
import game.app.core.Discard;
import game.app.core.cards.Card;
import game.cards.codec.CodecRegistry;
import game.app.core.event.GameEvent;
import game.app.core.player.PlayerData;
import game.app.phom.Meld;
import game.app.phom.PhomGroup;
import game.phom.event.DealCardsEvent;
import game.phom.event.FinishedEvent;
import game.phom.event.RestartEvent;
import game.core.phom.event.cards.CardDealEvent;
import game.core.phom.event.cards.CardListEvent;
import game.phom.event.move.PickCardEvent;
import game.phom.event.move.PlayerIndexEvent;
import game.phom.event.move.TakeCardEvent;
import game.core.phom.event.state.PhomTableStateEvent;
import game.core.phom.event.state.RoomMeta;
import game.core.phom.event.state.SeatInfo;
import game.core.phom.event.discard.CardIndexEvent;
import game.core.phom.event.discard.PhomThrowCardEvent;
import game.phom.event.update.ScoreEvent;
import game.phom.event.update.TurnEvent;
import game.phom.model.state.ActionType;
import game.phom.model.state.GameState;
import game.app.proto.gen.message.common.CardsMessage;
import game.app.proto.gen.message.common.MatchResult;
import game.app.proto.gen.message.common.PlayerMessage;
import game.app.proto.gen.message.common.RestartMessage;
import game.app.proto.gen.message.phom.CardEntry;
import game.app.proto.gen.message.phom.CardInfo;
import game.app.proto.gen.message.phom.DealCardsMessage;
import game.app.proto.gen.message.phom.FinishedMessage;
import game.app.proto.gen.message.phom.PickCardMessage;
import game.app.proto.gen.message.phom.PlayerInfo;
import game.app.proto.gen.message.phom.RevealPhomsMessage;
import game.app.proto.gen.message.phom.RoomPlayerInfo;
import game.app.proto.gen.message.phom.RoomStateMessage;
import game.app.proto.gen.message.phom.SendCardsMessage;
import game.app.proto.gen.message.phom.TakeCardMessage;
import game.app.proto.gen.message.phom.ThrowCardMessage;

import io.b.r;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Holds no fields; every call builds its own message object and result list.
 */
public class PhomResponseParser {

	/**
	 * Returns the events for the first matching command id, or null when the code matches none of
	 * them, so callers must tell null apart from an empty list. Room state is the only branch that
	 * yields exactly one event, wrapped in the fixed-size list from Arrays.asList.
	 */
	public List<GameEvent> parseMessage(short code, byte[] data) {
		if (GameCommand2.PH_THROW_CARD.getId() == code) {
			return parseThrowCard(data);
		} else if (GameCommand2.PH_PICK_CARD.getId() == code) {
			return parsePickCard(data);
		} else if (GameCommand2.PH_TAKE_CARD.getId() == code) {
			return parseTakeCard(data);
		} else if (GameCommand2.PH_DEAL_CARDS.getId() == code) {
			return parseDealCards(data);
		} else if (GameCommand2.PH_FINISHED.getId() == code) {
			return parseFinished(data);
		} else if (GameCommand2.PH_RESTART.getId() == code) {
			return parseRestart(data);
		} else if (GameCommand2.PH_REVEAL_PHOMS.getId() == code) {
			return parseRevealPhoms(data);
		} else if (GameCommand2.PH_SEND_CARDS.getId() == code) {
			return parseSendCards(data);
		} else if (GameCommand2.PH_ROOM_STATE_CMD.getId() == code) {
			return Arrays.<GameEvent>asList(parseRoomState(data));
		}
		return null;
	}

	/**
	 * A restart carries PlayerMessage entries, so it goes through buildPlayers (names, money,
	 * avatar) rather than buildPlayerViews. It always yields exactly one RestartEvent, whose
	 * player list may be empty.
	 */
	private List<GameEvent> parseRestart(byte[] data) {
		List<GameEvent> result = new ArrayList<GameEvent>();
		RestartMessage msg = new RestartMessage();
		r.a(data, msg, msg.getSchema());
		List<PlayerData> playerDatas = buildPlayers(msg.getPlayers());
		result.add(new RestartEvent(playerDatas));
		return result;
	}

	/**
	 * Yields exactly one FinishedEvent; its player list holds each entry's seat, score and decoded
	 * cards.
	 */
	private List<GameEvent> parseFinished(byte[] data) {
		List<GameEvent> result = new ArrayList<GameEvent>();
		FinishedMessage msg = new FinishedMessage();
		r.a(data, msg, msg.getSchema());
		List<PlayerData> playerDatas = buildPlayerViews(msg.getPlayers());
		result.add(new FinishedEvent(playerDatas));
		return result;
	}

	/**
	 * Builds small player records that hold only seat, score and cards. A null or empty input
	 * gives an empty list, not null.
	 */
	private List<PlayerData> buildPlayerViews(List<PlayerInfo> playerInfos) {
		List<PlayerData> result = new ArrayList<PlayerData>();
		if (playerInfos != null && playerInfos.size() > 0) {
			for (PlayerInfo playerInfo : playerInfos) {
				int seat = playerInfo.getSeat();
				String phom = playerInfo.getCards();
				PlayerData view = new PlayerData();
				// Cards are not set when the string is null, so consumers must not assume every
				// seat has a card list.
				if (phom != null) {
					view.setCards(new ArrayList<Card>(CodecRegistry.getTextCodec().decode(phom)));
				}
				int score = playerInfo.getScore();
				view.setSeat(seat);
				view.setScore(score);
				result.add(view);
			}
		}
		return result;
	}

	private List<GameEvent> parseDealCards(byte[] data) {
		List<GameEvent> result = new ArrayList<GameEvent>();
		DealCardsMessage msg = new DealCardsMessage();
		r.a(data, msg, msg.getSchema());
		// When there is no cards string, an empty DealCardsEvent is still added, so the list
		// always begins with a deal event.
		String dealCards = msg.getCards();
		if (dealCards != null) {
			ArrayList<Card> cards = new ArrayList<Card>(CodecRegistry.getTextCodec().decode(dealCards));
			// Falls back to 0 when no seat is sent. For example, seat 3 gives
			// DealCardsEvent(cards, 3) followed by CardIndexEvent(3), while a missing seat gives
			// index 0 and no CardIndexEvent.
			int lastCard = msg.getSeat() != null ? msg.getSeat() : 0;
			result.add(new DealCardsEvent(cards, lastCard));
		} else {
			result.add(new DealCardsEvent());
		}
		if (msg.getSeat() != null) {
			result.add(new CardIndexEvent(msg.getSeat()));
		}
		// With a result block, the optional ScoreEvent is added before the FinishedEvent. The
		// FinishedEvent is added even when no player holds phoms.
		if (msg.getResult() != null) {
			List<PlayerInfo> playerInfos = msg.getResult().getPlayers();
			if (buildPhomState(playerInfos) != null) {
				result.add(buildPhomState(playerInfos));
			}
			List<PlayerData> playerViews = buildPlayerViews(playerInfos);
			result.add(new FinishedEvent(playerViews));
		}
		return result;
	}

	/**
	 * Scans players in order and stops at the first one with a non-empty phoms list, so only that
	 * player's groups are reported; returns null when no player has phoms. The value passed to
	 * setScore is that player's seat. Each CardInfo becomes a PhomGroup built from its type code
	 * and its decoded cards.
	 */
	private ScoreEvent buildPhomState(List<PlayerInfo> playerInfos) {
		ScoreEvent evt = null;
		for (PlayerInfo playerInfo : playerInfos) {
			Integer score = playerInfo.getSeat();
			List<CardInfo> cis = playerInfo.getPhoms();
			if (cis != null && cis.size() > 0) {
				List<PhomGroup> groups = new ArrayList<PhomGroup>(cis.size());
				for (CardInfo cardInfo : cis) {
					String str = cardInfo.getCards();
					ArrayList<Card> cards = new ArrayList<Card>(CodecRegistry.getTextCodec().decode(str));
					int type = cardInfo.getType();
					PhomGroup g = new PhomGroup(type, cards);
					groups.add(g);
				}
				evt = new ScoreEvent();
				if (score != null) {
					evt.setScore(score);
				}
				evt.setPlayers(groups);
				break;
			}

		}
		return evt;
	}

	private List<GameEvent> parseSendCards(byte[] data) {
		List<GameEvent> result = new ArrayList<GameEvent>();
		SendCardsMessage msg = new SendCardsMessage();
		r.a(data, msg, msg.getSchema());
		CardListEvent evt = new CardListEvent();
		Integer index = msg.getSeat();
		List<CardEntry> groups = msg.getEntries();
		if (groups != null && groups.size() > 0) {
			List<Meld> groupss = new ArrayList<Meld>(groups.size());
			// Each entry becomes one Meld, and entries with a null cards string are dropped, so
			// there can be fewer items than entries. For example, three entries where one has a
			// null cards string give two Melds.
			for (CardEntry group : groups) {
				int seat = group.getSeat();
				String str = group.getCards();
				if (str != null) {
					ArrayList<Card> cards = new ArrayList<Card>(CodecRegistry.getTextCodec().decode(str));
					// The seat and phom id are taken from each entry. They are kept apart from the
					// message seat, which is stored as the event index.
					int b = group.getPhomId();
					Meld g = new Meld();
					g.setSeat(seat);
					g.setPhomId(b);
					g.setCards(cards);
					groupss.add(g);
				}
			}
			evt.setItems(groupss);
		}
		// the event is only reported when the sending seat is known
		if (index != null) {
			evt.setIndex(index);
			result.add(evt);
		}
		// Appended after the card list; every PlayerIndexEvent built here passes false as its
		// second argument.
		if (msg.getNextTurn() != null) {
			result.add(new PlayerIndexEvent(msg.getNextTurn(), false));
		}
		if (msg.getResult() != null) {
			List<PlayerInfo> playerInfos = msg.getResult().getPlayers();
			if (buildPhomState(playerInfos) != null) {
				result.add(buildPhomState(playerInfos));
			}
			List<PlayerData> playerViews = buildPlayerViews(playerInfos);
			result.add(new FinishedEvent(playerViews));
		}
		return result;
	}

	/**
	 * Shows the phom groups of the seat, the cards dealt to it and the next
	 * current player.
	 */
	private List<GameEvent> parseRevealPhoms(byte[] data) {
		// Unlike the other move parsers, the result block here adds only a FinishedEvent and never
		// a ScoreEvent.
		List<GameEvent> result = new ArrayList<GameEvent>();
		RevealPhomsMessage msg = new RevealPhomsMessage();
		r.a(data, msg, msg.getSchema());
		// The ScoreEvent is appended only when the message lists at least one phom group. Its
		// score field receives the message seat, as in buildPhomState.
		ScoreEvent evt = new ScoreEvent();
		Integer score = msg.getSeat();
		List<CardInfo> cis = msg.getPhoms();
		if (cis != null && cis.size() > 0) {
			List<PhomGroup> groups = new ArrayList<PhomGroup>(cis.size());
			for (CardInfo cardInfo : cis) {
				String str = cardInfo.getCards();
				ArrayList<Card> cards = new ArrayList<Card>(CodecRegistry.getTextCodec().decode(str));
				int type = cardInfo.getType();
				PhomGroup g = new PhomGroup(type, cards);
				groups.add(g);
			}
			evt.setPlayers(groups);
			if (score != null) {
				evt.setScore(score);
			}
			result.add(evt);
		}
		// Whether a CardDealEvent is added depends on getDeal, not on the dealt cards. Its items
		// stay unset when the dealt string is missing or decodes to nothing, and its index is the
		// message seat, which may be null.
		if (msg.getDeal() != null) {
			CardDealEvent dealEvt = new CardDealEvent();
			dealEvt.setIndex(score);
			if (msg.getDealtCards() != null) {
				List<Card> cards = new ArrayList<Card>(CodecRegistry.getTextCodec().decode(msg.getDealtCards()));
				if (!cards.isEmpty()) {
					dealEvt.setItems(cards);
				}
			}
			result.add(dealEvt);
		}
		if (msg.getNextTurn() != null) {
			result.add(new PlayerIndexEvent(msg.getNextTurn(), false));
		}
		if (msg.getResult() != null) {
			List<PlayerInfo> playerInfos = msg.getResult().getPlayers();
			List<PlayerData> playerViews = buildPlayerViews(playerInfos);
			result.add(new FinishedEvent(playerViews));
		}
		return result;
	}

	private List<GameEvent> parsePickCard(byte[] data) {
		List<GameEvent> result = new ArrayList<GameEvent>();
		PickCardMessage msg = new PickCardMessage();
		r.a(data, msg, msg.getSchema());
		Integer index = msg.getSeat();
		String str = msg.getCard();
		// Without a seat, the pick produces no events at all. The picked card is the first decoded
		// card, or null when the string is missing or decodes to nothing, so PickCardEvent may
		// carry a null card.
		if (index != null) {
			Card c = null;
			if (str != null) {
				List<Card> cards = new ArrayList<Card>(CodecRegistry.getTextCodec().decode(str));
				if (!cards.isEmpty()) {
					c = cards.get(0);
				}
			}
			result.add(new PickCardEvent(index, c));
		}
		// Tests the same condition as the block above, so a CardIndexEvent for the same seat
		// always follows the PickCardEvent.
		if (index != null) {
			result.add(new CardIndexEvent(index));
		}
		if (msg.getResult() != null) {
			List<PlayerInfo> playerInfos = msg.getResult().getPlayers();
			if (buildPhomState(playerInfos) != null) {
				result.add(buildPhomState(playerInfos));
			}
			List<PlayerData> playerViews = buildPlayerViews(playerInfos);
			result.add(new FinishedEvent(playerViews));
		}
		return result;
	}

	/**
	 * Can append, in this order: the thrown card, a turn marker, a deal, the next turn, and the
	 * score/finished pair.
	 */
	private List<GameEvent> parseThrowCard(byte[] data) {
		List<GameEvent> result = new ArrayList<GameEvent>();
		ThrowCardMessage msg = new ThrowCardMessage();
		r.a(data, msg, msg.getSchema());
		Integer throwIndex = msg.getSeat();
		Integer turnIndex = msg.getNextTurn();
		Card card = null;
		String str = msg.getCard();
		// PhomThrowCardEvent is added only when a card string exists. If the string decodes to
		// nothing, the event is still added with a null card.
		if (str != null) {
			List<Card> cards = new ArrayList<Card>(CodecRegistry.getTextCodec().decode(str));
			if (!cards.isEmpty()) {
				card = cards.get(0);
			}
			result.add(new PhomThrowCardEvent(throwIndex, card));
		}
		// TurnEvent takes the thrower's seat, not the next-turn seat; getTurnInfo is checked only
		// for presence.
		if (msg.getTurnInfo() != null) {
			TurnEvent evt = new TurnEvent();
			evt.setTurn(throwIndex);
			result.add(evt);
		}
		// start deal card by index
		if (msg.getDeal() != null) {
			// Dealt cards are set only when the string decodes to at least one card; otherwise the
			// event goes out without items.
			CardDealEvent evt = new CardDealEvent();
			evt.setIndex(throwIndex);
			if (msg.getDealtCards() != null) {
				List<Card> cards = new ArrayList<Card>(CodecRegistry.getTextCodec().decode(msg.getDealtCards()));
				if (!cards.isEmpty()) {
					evt.setItems(cards);
				}
			}
			result.add(evt);
		}
		// turn players by index
		if (turnIndex != null) {
			result.add(new PlayerIndexEvent(turnIndex, false));
		}
		if (msg.getResult() != null) {
			List<PlayerInfo> playerInfos = msg.getResult().getPlayers();
			if (buildPhomState(playerInfos) != null) {
				result.add(buildPhomState(playerInfos));
			}
			List<PlayerData> playerViews = buildPlayerViews(playerInfos);
			result.add(new FinishedEvent(playerViews));
		}
		return result;
	}

	/**
	 * Decodes the taken card and the drawn card separately, keeping only the first card of each
	 * string; either can end up null.
	 */
	private List<GameEvent> parseTakeCard(byte[] data) {
		List<GameEvent> result = new ArrayList<GameEvent>();
		TakeCardMessage msg = new TakeCardMessage();
		r.a(data, msg, msg.getSchema());
		Card takenCard = null;
		String str = msg.getTakenCard();
		if (str != null) {
			List<Card> cards = new ArrayList<Card>(CodecRegistry.getTextCodec().decode(str));
			if (!cards.isEmpty()) {
				takenCard = cards.get(0);
			}
		}
		Integer points = msg.getPoints();
		Integer remaining = msg.getRemaining();
		Card drawnCard = null;
		String strr = msg.getDrawnCard();
		if (strr != null) {
			List<Card> cards = new ArrayList<Card>(CodecRegistry.getTextCodec().decode(strr));
			if (!cards.isEmpty()) {
				drawnCard = cards.get(0);
			}
		}
		// The message seat is unboxed to int and used for both seat arguments of TakeCardEvent and
		// for the CardIndexEvent that follows.
		int s = msg.getSeat();
		TakeCardEvent evt = new TakeCardEvent(s, s, takenCard);
		// Points, remaining count and drawn card are set only when present; otherwise the event
		// keeps its own defaults.
		if (points != null) {
			evt.setPoints(points);
		}
		if (remaining != null) {
			evt.setRemaining(remaining);
		}
		if (drawnCard != null) {
			evt.setDrawnCard(drawnCard);
		}
		result.add(evt);
		result.add(new CardIndexEvent(s));
		if (msg.getResult() != null) {
			List<PlayerInfo> playerInfos = msg.getResult().getPlayers();
			if (buildPhomState(playerInfos) != null) {
				result.add(buildPhomState(playerInfos));
			}
			List<PlayerData> playerViews = buildPlayerViews(playerInfos);
			result.add(new FinishedEvent(playerViews));
		}
		return result;
	}

	/**
	 * Builds one table-state event whose content depends on the game state. Waiting, starting and
	 * restarting states report seated and waiting players with ready flags. Playing and ended
	 * states also rebuild each seat's cards and phom groups, the last discard, the turn phase and
	 * the discard pile. Any other state returns null.
	 */
	private PhomTableStateEvent parseRoomState(byte[] data) {
		RoomStateMessage msg = new RoomStateMessage();
		r.a(data, msg, msg.getSchema());
		int state = msg.getState();
		GameState actualState = GameState.fromCode(state);
		PhomTableStateEvent evt = new PhomTableStateEvent(actualState);
		if (msg.getBet() != null) {
			evt.setBet(msg.getBet());
		}
		// Room info fields are copied into a RoomMeta, which is stored through setWinner.
		if (msg.getRoomInfo() != null) {
			CardsMessage cardMsg = msg.getRoomInfo();
			RoomMeta extra = new RoomMeta();
			extra.setHostId(cardMsg.getHostId());
			extra.setId(cardMsg.getId());
			extra.setName(cardMsg.getName());
			evt.setWinner(extra);
		}
		switch (actualState) {
			case RESTARTING:
			case STARTING:
			case WAITING:
				List<PlayerMessage> players = msg.getPlayers();
				List<PlayerMessage> remainings = msg.getWaitingPlayers();
				List<PlayerData> result = buildPlayers(players);
				List<PlayerData> remains = buildPlayers(remainings);
				// Marks players whose seat appears in getReadySeats. For example, ready seats [1,
				// 3] with players at seats 0, 1 and 2 mark only seat 1.
				if (msg.getReadySeats() != null) {
					for (PlayerData data2 : result) {
						for (Integer openId : msg.getReadySeats()) {
							if (openId == data2.getSeat()) {
								data2.setReady(true);
							}
						}
					}
				}
				// Seated players are stored with setDealtCards and waiting players with
				// setRemainingCards.
				evt.setDealtCards(result);
				evt.setRemainingCards(remains);
				break;
			case ENDED:
			case PLAYING:
				List<RoomPlayerInfo> rps = msg.getSeats();
				List<PlayerMessage> players2 = new ArrayList<PlayerMessage>();
				// Reuses variables declared in the earlier case. This branch needs getSeats to be
				// non-null, because its size is read right away.
				remainings = msg.getWaitingPlayers();
				remains = buildPlayers(remainings);
				evt.setRemainingCards(remains);
				List<SeatInfo> groups = new ArrayList<SeatInfo>(rps.size());
				for (RoomPlayerInfo roomPlayerInfo : rps) {
					players2.add(roomPlayerInfo.getPlayer());
					// Each seat entry starts with an empty name and the player's seat. The player
					// message is also collected so the PlayerData list later follows the same
					// order as the seats.
					SeatInfo group = new SeatInfo("", roomPlayerInfo.getPlayer().getSeat());
					String strr = roomPlayerInfo.getHiddenCards();
					if (strr != null) {
						group.setHiddenCards(CodecRegistry.getTextCodec().decode(strr));
					}
					strr = roomPlayerInfo.getPendingCards();
					if (strr != null) {
						group.setPendingCards(CodecRegistry.getTextCodec().decode(strr));
					}
					// A seat gets either its decoded discards or, when no discard string is sent,
					// the count from getCardCount.
					strr = roomPlayerInfo.getDiscards();
					if (strr != null) {
						group.setDiscards(CodecRegistry.getTextCodec().decode(strr));
					} else {
						group.setCount(roomPlayerInfo.getCardCount());
					}
					List<CardInfo> cis = roomPlayerInfo.getPhoms();
					if (cis != null && cis.size() > 0) {
						List<PhomGroup> groupss = new ArrayList<PhomGroup>(cis.size());
						for (CardInfo cardInfo : cis) {
							String str = cardInfo.getCards();
							ArrayList<Card> cards = new ArrayList<Card>(CodecRegistry.getTextCodec().decode(str));
							int type = cardInfo.getType();
							PhomGroup g = new PhomGroup(type, cards);
							groupss.add(g);
						}
						group.setTableSeats(groupss);
					}
					groups.add(group);
				}
				evt.setMelds(groups);
				// Player records are built after the seat loop from the collected messages, so
				// their order follows getSeats.
				result = buildPlayers(players2);
				if (msg.getReadySeats() != null) {
					for (PlayerData data2 : result) {
						for (Integer openId : msg.getReadySeats()) {
							// Stops at the first matching ready seat for each player.
							if (openId == data2.getSeat()) {
								data2.setReady(true);
								break;
							}
						}
					}
				}
				evt.setDealtCards(result);
				// The seat and card fields of MatchResult are passed unchanged into a Discard.
				MatchResult matchResult = msg.getLastDiscard();
				if (matchResult != null) {
					evt.setLastCard(new Discard(matchResult.getSeat(), matchResult.getCard()));
				}
				Integer actionCode = msg.getTurnPhase();
				if (actionCode != null) {
					evt.setTurnPhase(ActionType.fromCode(actionCode));
				}
				// A discard pile string sets the finished flag along with the decoded pile;
				// without it, the flag is left untouched.
				String discardCards = msg.getDiscardPile();
				if (discardCards != null) {
					evt.setFinished(true);
					evt.setDiscardPile(new ArrayList<Card>(CodecRegistry.getTextCodec().decode(discardCards)));
				}
				break;
			default:
				evt = null;
				break;
		}
		return evt;
	}

	/**
	 * Converts player messages to full records; null or empty input yields an empty list. Money
	 * falls back to chips when missing: money null and chips 500 give 500. Status and level are
	 * set only when present.
	 */
	private List<PlayerData> buildPlayers(List<PlayerMessage> players) {
		List<PlayerData> result = new ArrayList<PlayerData>();
		if (players != null && players.size() > 0) {
			for (PlayerMessage playerData : players) {
				String name = playerData.getName();
				int id = playerData.getSeat();
				Long money = playerData.getMoney();
				if (money == null) {
					money = playerData.getChips();
				}
				String avatar = null;
				// An avatar link built from getFacebookId takes precedence; getAvatar is used only
				// when no such id is sent.
				if (playerData.getFacebookId() != null) {
					avatar = "https://graph.facebook.com/" + playerData.getFacebookId() + "/picture?type=square&width=128&height=128";
				} else {
					avatar = playerData.getAvatar();
				}
				String uid = playerData.getUid();
				PlayerData data = new PlayerData();
				data.setUserId(playerData.getAccountId());
				data.setName(name);
				data.setSeat(id);
				data.setMoney(money);
				data.setUid(uid);
				data.setAvatar(avatar);
				if (playerData.getStatus() != null) {
					data.setStatus(playerData.getStatus());
				}
				if (playerData.getLevel() != null) {
					data.setLevel(playerData.getLevel());
				}
				result.add(data);
			}
		}
		return result;
	}

}
