/*
 * Routes incoming game events to the betting panel, the history dialog, the token icon and the
 * player profile, all looked up from the engine held by EngineHolder. Each event type has its own
 * block. Room info refreshes the panel and sets the token's icon and badge from the remaining
 * seconds. Bet and dice results may also store a new balance in the session profile, and dice
 * results choose the token icon from the dice total.
 */
package game.net.message;

import com.badlogic.gdx.scenes.scene2d.Stage;

import game.app.EngineHolder;
import game.bet.BetDialog;
import game.bet.SicBoPanel;
import game.app.core.GameType;
import game.app.core.data.DataRegistry;
import game.app.core.session.PlayerSession;
import game.app.core.event.GameEvent;
import game.app.core.model.BetAmount;
import game.app.core.model.UserProfile;
import game.ui.hud.Token;
import game.ui.dialog.LoadingSpinner;

import java.util.List;

public class TaiXiuEventHandler {
	public TaiXiuEventHandler() {
	}

	/**
	 * The type checks are separate ifs, not else-if, so an event matching more than one type would
	 * run each matching block in order; events that match no type are ignored.
	 */
	public static void dispatch(GameEvent event, GameType gameType, Long userId, Long chanelId) {
		if (event instanceof TaiXiuGameInfoEvent) {

			// The spinner is hidden and the panel is shown and opened on the stage before
			// applyResult, so the result lands in an open panel.
			EngineHolder.getEngine().get(LoadingSpinner.class).hide();
			EngineHolder.getEngine().get(SicBoPanel.class).show();
			EngineHolder.getEngine().get(SicBoPanel.class).open(EngineHolder.getEngine().get(Stage.class), gameType, userId, chanelId);
			TaiXiuRoomInfo info = ((TaiXiuGameInfoEvent) event).getInfo();
			EngineHolder.getEngine().get(SicBoPanel.class).applyResult(info);
			Token token = EngineHolder.getEngine().get(DataRegistry.class).get(Token.class);
			token.showIcon(EngineHolder.getEngine(), 0);
			// Without a remaining-seconds value the badge keeps its old count, although the icon
			// is still reset to 0.
			if (info.getRemainSeconds() != null) {
				token.setBadgeCount(info.getRemainSeconds().intValue());
			}

		}

		if (event instanceof BetResultEvent) {
			BetResult result = ((BetResultEvent) event).getResult();
			EngineHolder.getEngine().get(SicBoPanel.class).applyBetUpdate(result);
            // balance gates the update, but balanceSequence is unboxed as well, so a result that
            // has a balance and no sequence throws NullPointerException.
            if (result.getBalance() != null) {
			    updateRoomTimer(result.getBalance().longValue(), result.getBalanceSequence().intValue());
            }
		}

		if (event instanceof RoundEndEvent) {
			TaiXiuRoomInfo info = ((RoundEndEvent) event).getInfo();
			EngineHolder.getEngine().get(SicBoPanel.class).applyRoundStart(info);
			Token token = EngineHolder.getEngine().get(DataRegistry.class).get(Token.class);
			token.showIcon(EngineHolder.getEngine(), 0);
			if (info.getRemainSeconds() != null) {
				token.setBadgeCount(info.getRemainSeconds().intValue());
			}
		}

		if (event instanceof DiceResultEvent) {
			DiceResult result = ((DiceResultEvent) event).getInfo();
			EngineHolder.getEngine().get(SicBoPanel.class).playRollAnimation(result);
			if(result.getBalance() != null){
				updateRoomTimer(result.getBalance().longValue(), result.getBalanceSequence().intValue());
			}
			// getDice is unboxed without a check, so every dice result must carry it. For example,
			// 346 splits into 2, 3 and 5 for a total of 10, which picks icon 2; a total of 11 or
			// more picks icon 1.
			int[] dice = splitDiceBits(result.getDice().intValue());
			int totalTai = 0;
			for (int i = 0; i < dice.length; i++) {
				totalTai+=dice[i];
			}
			Token token = EngineHolder.getEngine().get(DataRegistry.class).get(Token.class);
			if(totalTai <=10){
				token.showIcon(EngineHolder.getEngine(), 2);
			}else if(totalTai >10){
				token.showIcon(EngineHolder.getEngine(), 1);
			}
		}

		if (event instanceof RoomInfoUpdateEvent) {
			TaiXiuRoomInfo info = ((RoomInfoUpdateEvent) event).getInfo();
			EngineHolder.getEngine().get(SicBoPanel.class).applyPartialResult(info);
			Token token = EngineHolder.getEngine().get(DataRegistry.class).get(Token.class);
			token.showIcon(EngineHolder.getEngine(), 0);
			if (info.getRemainSeconds() != null) {
				token.setBadgeCount(info.getRemainSeconds().intValue());
			}
		}

		// Wraps the record list in a fresh BetRecordList; the list itself is passed through, not
		// copied.
		if (event instanceof BetRecordListEvent) {
			List<BetRecord> betResults = ((BetRecordListEvent) event).getRecords();
			BetRecordList betRecordList = new BetRecordList();
			betRecordList.setRecords(betResults);
			EngineHolder.getEngine().get(SicBoPanel.class).setRoundInfo(betRecordList);
		}
		
		if (event instanceof TaiXiuHistoryEvent) {
			EngineHolder.getEngine().get(BetDialog.class).updateResults(((TaiXiuHistoryEvent) event).getResults());
		}

	}

	/**
	 * Writes the new balance into the session's profile, records it in the balance history, and
	 * stores the profile back under the same key.
	 */
	private static void updateRoomTimer(long balance, long balanceSequence) {
		UserProfile profile = EngineHolder.getEngine().get(PlayerSession.class).get(UserProfile.class);
		profile.setGold(Long.valueOf(balance), balanceSequence);
		// Reads the balance back from the profile after setGold, so the entry records what the
		// profile now holds.
		profile.getBalanceHistory().add(new BetAmount(profile.getGold(), profile.getCoin(), balanceSequence));
		EngineHolder.getEngine().get(PlayerSession.class).put(UserProfile.class, profile);
	}

	// Three 3-bit dice values packed into the low 9 bits.
	 private static int[] splitDiceBits(final int dices) {

        // Each mask keeps three bits and the shift moves them down, so 346 (binary 101011010)
        // gives 2, 3 and 5; bits above the ninth are ignored.
        final int[] discardBits = new int[3];
        discardBits[0] = dices & 0x7;
        discardBits[1] = (dices & 0x38) >> 3;
        discardBits[2] = (dices & 0x1C0) >> 6;
        return discardBits;
    }

}
