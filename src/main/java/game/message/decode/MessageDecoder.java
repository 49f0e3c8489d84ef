/*
 * Maps a command id and its payload bytes to the game events it stands for. decodeMessages picks
 * one decoder per command. Some commands yield an event without reading the payload. Others read a
 * single leading byte, go through PacketUtil's bet decoding, or pass the bytes with a message
 * schema to r.a and then turn the player messages into PlayerData through toPlayerModels. The
 * class has no fields, so no state is carried from one packet to the next.
 */
package game.message.decode;

import static game.app.GameCommand2.*;

import game.app.core.event.GameEvent;
import game.app.core.player.PlayerData;
import game.app.proto.gen.message.common.PlayerMessage;
import game.app.proto.gen.message.common.RestartMessage;
import game.app.proto.model.game.room.RoomStatePacket;
import game.core.oddeven.model.data.Bet;
import game.core.oddeven.model.data.BetHeader;
import game.core.oddeven.model.data.BetPosition;
import game.core.oddeven.model.data.BetType2;
import game.core.oddeven.model.data.CountDown;
import game.core.oddeven.model.data.GameMode;
import game.core.oddeven.model.data.GameState;
import game.app.oddeven.model.data.PacketUtil;
import game.event.GameFinishedEvent;
import game.event.GameResultEvent;
import game.event.GameStartEvent;
import game.event.GameStateEvent;
import game.event.MasterAllInEvent;
import game.event.MasterCancelEvent;
import game.event.MasterRequestEvent;
import game.event.MasterSellEvenEvent;
import game.event.MasterSellOddEvent;
import game.event.NewCaiEvent;
import game.event.NoCaiEvent;
import game.event.RestartedEvent;
import game.event.ReturnBetEvent;
import game.event.StartBetEvent;
import game.event.StopBetEvent;
import game.event.UpdateBetEvent;
import game.event.UserBetEvent;
import game.event.UserResetBetEvent;
import game.event.UserSitdownEvent;

import io.b.r;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class MessageDecoder {

	/**
	 * Returns null when the command matches none of the branches, and also for OE_MASTER_ASK, so
	 * callers must check for null before iterating. Most branches wrap one event with toList, so
	 * their lists are fixed-size; only the room-state branch returns a growable ArrayList.
	 */
	public List<GameEvent> decodeMessages(short cmd, byte[] buf) {
		List<GameEvent> results = null;
		if (OE_BET.getId() == cmd) {
			results = this.toList(this.decodeBet(buf));
		} else if (OE_NO_MASTER.getId() == cmd) {
			results = this.toList(this.decodeNoMaster(buf));
		} else if (OE_NEW_MASTER.getId() == cmd) {
			results = this.toList(this.decodeNewMaster(buf));
		} else if (OE_ROOM_STATE_CMD.getId() == cmd) {
			results = this.decodeRoomState(buf);
		} else if (OE_RESULT.getId() == cmd) {
			results = this.toList(this.decodeResult(buf));
		} else if (OE_RETURN.getId() == cmd) {
			results = this.toList(this.decodeReturn(buf));
		} else if (OE_RESTART.getId() == cmd) {
			results = this.toList(this.decodeRestart(buf));
		} else if (OE_BET_RESET.getId() == cmd) {
			results = this.toList(this.decodeBetReset(buf));
		} else if (OE_BET_START.getId() == cmd) {
			results = this.toList(new StartBetEvent());
		} else if (OE_BET_STOP.getId() == cmd) {
			results = this.toList(new StopBetEvent());
		} else if (R_SITDOWN.getId() == cmd) {
			results = this.toList(this.decodeSitDown(buf));
		} else if (OE_GAME_END.getId() == cmd) {
			results = this.toList(new GameFinishedEvent());
		} else if (OE_GAME_START.getId() == cmd) {
			results = this.toList(new GameStartEvent());
		} else if (OE_MASTER_ASK.getId() == cmd) {
			// no event is produced for this command
		} else if (OE_MASTER_SELL_EVEN.getId() == cmd) {
			results = this.toList(new MasterSellEvenEvent());
		} else if (OE_MASTER_SELL_ODD.getId() == cmd) {
			results = this.toList(new MasterSellOddEvent());
		} else if (OE_MASTER_ALLIN.getId() == cmd) {
			results = this.toList(new MasterAllInEvent());
		} else if (OE_UPDATE.getId() == cmd) {
			results = this.toList(this.decodeUpdate(buf));
		} else if (OE_MASTER_REQUEST.getId() == cmd) {
			results = this.toList(this.decodeMasterRequest(buf));
		} else if (OE_MASTER_CANCEL.getId() == cmd) {
			results = this.toList(this.decodeMasterCancel(buf));
		}
		return results;
	}

	/**
	 * The whole payload is treated as bets, with no header byte, unlike decodeBet.
	 */
	private GameEvent decodeBetReset(byte[] buf) {
		List<Bet> bets = PacketUtil.decodeBets(buf);
		UserResetBetEvent event = new UserResetBetEvent();
		event.setBets(bets);
		return event;
	}

	private GameEvent decodeMasterCancel(byte[] buf) {
		MasterCancelEvent event = new MasterCancelEvent();
		return event;
	}

	private GameEvent decodeMasterRequest(byte[] buf) {
		MasterRequestEvent event = new MasterRequestEvent();
		return event;
	}

	private GameEvent decodeNewMaster(byte[] buf) {
		NewCaiEvent event = new NewCaiEvent();
		// Takes only the first payload byte; an empty payload throws
		// ArrayIndexOutOfBoundsException.
		event.setValue(buf[0]);
		return event;
	}

	private GameEvent decodeReturn(byte[] buf) {
		Collection<BetPosition> betPositions = PacketUtil.decodeBetPositions(buf);
		ReturnBetEvent event = new ReturnBetEvent();
		event.setBets((List) betPositions);
		return event;
	}

	private GameEvent decodeNoMaster(byte[] buf) {
		NoCaiEvent event = new NoCaiEvent();
		return event;
	}

	private GameEvent decodeResult(byte[] buf) {
		GameResultEvent event = new GameResultEvent();
		// The result kind comes from the first byte alone; an empty payload throws before any
		// event is built.
		event.setBetType(BetType2.fromByte(buf[0]));
		return event;
	}

	private GameEvent decodeSitDown(byte[] buf) {
		PlayerMessage protoModel = new PlayerMessage();
		r.a(buf, protoModel, protoModel.getSchema());
		UserSitdownEvent result = new UserSitdownEvent();
		// The single message is wrapped in a list so the shared converter can be reused; that list
		// holds one element, so get(0) reads the one converted player.
		List<PlayerData> players = this.toPlayerModels(Arrays.asList(protoModel));
		result.setPlayer(players.get(0));
		return result;
	}

	private GameEvent decodeRestart(byte[] buf) {
		RestartMessage protoModel = new RestartMessage();
		r.a(buf, protoModel, protoModel.getSchema());
		// A null or empty player list gives the event an empty list rather than null.
		List<PlayerData> players = this.toPlayerModels(protoModel.getPlayers());
		RestartedEvent event = new RestartedEvent();
		event.setPlayers(players);
		return event;
	}

	/**
	 * Decode bet message.
	 * @return a Game Event.
	 */
	private GameEvent decodeBet(byte[] buf) {
		int bufLength = buf.length;
		byte[] subBuf;
		int i;

		// The first byte is always the header; an empty payload throws here.
		BetHeader header = PacketUtil.decodeBetHeader(buf[0]);
		UserBetEvent result = new UserBetEvent();
		result.setHeader(header);
		// If bigger than 1
		if (bufLength > 1) {
			// Copies everything after the header into its own array, e.g. a 5-byte payload gives a
			// 4-byte array holding buf[1] to buf[4].
			subBuf = new byte[bufLength - 1];
			for (i = 0; i < bufLength - 1; i++) {
				subBuf[i] = buf[i + 1];
			}
			List<Bet> bets = PacketUtil.decodeBets(subBuf);
			result.setBets(bets);
		}

		return result;
	}

	/**
	 * Decode update.
	 * @return a Game Event.
	 */
	private GameEvent decodeUpdate(byte[] buf) {
		List<Bet> bets = PacketUtil.decodeBets(buf);
		UpdateBetEvent result = new UpdateBetEvent();
		result.setBets(bets);
		return result;
	}

	private List<GameEvent> decodeRoomState(byte[] buf) {
		// Stays null when the packet's state value does not map to a GameState, so the caller
		// receives null rather than an empty list.
		List<GameEvent> results = null;
		RoomStatePacket packet = new RoomStatePacket();
		r.a(buf, packet, packet.getSchema());
		GameState state = GameState.fromValue(packet.getState());
		GameStateEvent result = new GameStateEvent();

		GameMode gameMode = new GameMode();
		gameMode.setMode(packet.getGameMode());
		gameMode.setOwnerId(packet.getOwnerId());
		gameMode.setMultiplier(packet.getMultiplier());
		result.setMode(gameMode);
		result.setResultTypes(PacketUtil.decodeRoomInfo(packet.getRoomInfo()));

		// The master position is set only when the packet carries one, so the event keeps its
		// default otherwise.
		Integer masterId = packet.getMasterId();
		if (masterId != null) {
			result.setMasterPosition(masterId);
		}

		if (null != state) {
			results = new ArrayList<GameEvent>();

			result.setState(state);
			result.setPlayers(this.toPlayerModels(packet.getPlayers()));

			// Only these five states get a countdown and per-position bets; any other known state
			// yields an event with just mode, result types, state and players.
			switch (state) {
			case STARTED:
			case BET:
			case STOP_BET:
			case RESULT:
			case ENDED:
				CountDown cd = new CountDown();
				Integer countDownInMs = packet.getCountDown();
				// With no countdown in the packet, the CountDown is still attached but with its
				// time left at its default.
				if (null != countDownInMs) {
					cd.setTime(countDownInMs);
				}
				result.setCountDown(cd);

				byte[] bettings = packet.getBettings().b();
				result.setPositionBets((List) PacketUtil.decodeBetPositions(bettings));

				break;
			default:
				break;
			}

			results.add(result);
		}
		return results;
	}

	/**
	 * A null or empty input returns an empty list, never null. Each message becomes one
	 * PlayerData, in the same order.
	 */
	private List<PlayerData> toPlayerModels(List<PlayerMessage> protoModels) {
		final List<PlayerData> result = new ArrayList<PlayerData>();
		String url, name;
		if (null != protoModels && protoModels.size() > 0) {
			String role;
			for (PlayerMessage p : protoModels) {
				name = p.getName();
				final int id = p.getAccountId();
				// When getFacebookId is set, the avatar becomes a square 128-pixel picture address
				// built from that id, and the message's own avatar is ignored.
				url = p.getFacebookId() != null ? "https://graph.facebook.com/" + p.getFacebookId() + "/picture?type=square&width=128&height=128" : p.getAvatar();
				role = p.getRole();

				Long chipsVal = p.getMoney();
				// Money is preferred and chips are only the fallback, so a player with both keeps
				// the money value.
				if (null == chipsVal) {
					chipsVal = p.getChips();
				}

				final PlayerData pd = new PlayerData();
				pd.setUserExtId(p.getUid());
				pd.setName(name);
				pd.setRole(role);
				pd.setUserId(Integer.valueOf(id));
				pd.setSeat(p.getSeat());
				pd.setMoney(chipsVal);
				pd.setAvatar(url);
				// Level and experience are copied only when present, so absent values do not
				// overwrite PlayerData's defaults.
				if (p.getLevel() != null) {
					pd.setLevel(p.getLevel());
				}
				if (p.getExperience() != null) {
					pd.setExperience(p.getExperience());
				}
				result.add(pd);
			}
		}
		return result;
	}

	/**
	 * Arrays.asList gives a fixed-size list, so callers cannot add or remove events from these
	 * results.
	 */
	private List<GameEvent> toList(GameEvent event) {
		return Arrays.asList(event);
	}
}
