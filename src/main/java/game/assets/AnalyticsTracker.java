package game.assets;

import com.badlogic.gdx.audio.Sound;

import game.app.EngineHolder;
import game.app.core.data.DataRegistry;
import game.app.core.data.state.SoundSetting;

/**
 * Plays the game's sound cues. Each named method stands for one moment of the game (a click, a
 * screen or table entered, a card thrown, a balance update...) and plays the SoundManager sound
 * of that moment, so SoundManager.fetchSounds() must have run first.
 */
public class AnalyticsTracker {
    private static AnalyticsTracker instance;

    public static AnalyticsTracker getInstance() {
        if (instance == null) {
            instance = new AnalyticsTracker();
        }
        return instance;
    }

    public static AnalyticsTracker get() {
        return getInstance();
    }

    public static AnalyticsTracker instance() {
        return getInstance();
    }

    /** Plays only while the settings' sound toggle is on (null counts as off). */
    public void play(Sound sound) {
        SoundSetting setting = EngineHolder.getEngine().get(DataRegistry.class).get(SoundSetting.class);
        if (setting != null && Boolean.TRUE.equals(setting.getValue())) {
            sound.play();
        }
    }

    public void playSound(Sound sound) {
        play(sound);
    }

    public void flush() {
        play(SoundManager.getInstance().popupScreenSound);
    }

    public void trackClick() {
        play(SoundManager.getInstance().popupScreenSound);
    }

    public void trackTap() {
        play(SoundManager.getInstance().popupScreenSound);
    }

    public void onButtonClicked() {
        play(SoundManager.getInstance().popupScreenSound);
    }

    public void track() {
        play(SoundManager.getInstance().popupScreenSound);
    }

    public void send() {
        play(SoundManager.getInstance().popupScreenSound);
    }

    public void stop() {
        play(SoundManager.getInstance().popupScreenSound);
    }

    public void reset() {
        play(SoundManager.getInstance().popupScreenSound);
    }

    public void trackRoundHistory() {
        play(SoundManager.getInstance().popupScreenSound);
    }

    public void trackAction() {
        play(SoundManager.getInstance().popupScreenSound);
    }

    public void onNotify() {
        play(SoundManager.getInstance().popupScreenSound);
    }

    public void onPopupOpen() {
        play(SoundManager.getInstance().popupScreenSound);
    }

    public void trackPopupShown() {
        play(SoundManager.getInstance().popupScreenSound);
    }

    public void trackScreen() {
        play(SoundManager.getInstance().changeScreenSound);
    }

    public void onScreenEnter() {
        play(SoundManager.getInstance().changeScreenSound);
    }

    public void trackEnter() {
        play(SoundManager.getInstance().changeScreenSound);
    }

    public void onTableEnter() {
        play(SoundManager.getInstance().changeScreenSound);
    }

    public void trackTableEnter() {
        play(SoundManager.getInstance().changeScreenSound);
    }

    public void trackChat() {
        play(SoundManager.getInstance().chatSound);
    }

    public void onChat() {
        play(SoundManager.getInstance().chatSound);
    }

    public void onChatMessage() {
        play(SoundManager.getInstance().chatSound);
    }

    public void trackChatMessage() {
        play(SoundManager.getInstance().chatSound);
    }

    public void trackDeal() {
        play(SoundManager.getInstance().dealTenSound);
    }

    public void onCardsDealt() {
        play(SoundManager.getInstance().dealTenSound);
    }

    public void trackGameStart() {
        play(SoundManager.getInstance().deal13Sound);
    }

    public void onPlayStart() {
        play(SoundManager.getInstance().deal13Sound);
    }

    public void trackCardsPlayed() {
        play(SoundManager.getInstance().throwCardSound);
    }

    public void onCardThrown() {
        play(SoundManager.getInstance().throwCardSound);
    }

    public void onCardTaken() {
        play(SoundManager.getInstance().takenCardSound);
    }

    public void onCardPicked() {
        play(SoundManager.getInstance().pickCardSound);
    }

    public void onCardsSent() {
        play(SoundManager.getInstance().sendPhomSound);
    }

    public void onHandShown() {
        play(SoundManager.getInstance().revealPhomSound);
    }

    public void onGameEnd() {
        play(SoundManager.getInstance().revealCardSound);
    }

    public void onInstantWin() {
        play(SoundManager.getInstance().winSound);
    }

    public void trackRoundResult() {
        play(SoundManager.getInstance().winSound);
    }

    public void trackGameEnd() {
        play(SoundManager.getInstance().winSound);
    }

    public void trackFinish() {
        play(SoundManager.getInstance().winSound);
    }

    public void trackWin() {
        play(SoundManager.getInstance().winSound);
    }

    public void onScore() {
        play(SoundManager.getInstance().koinOutSound);
    }

    public void onRoundResult() {
        play(SoundManager.getInstance().koinOutSound);
    }

    public void onResults() {
        play(SoundManager.getInstance().koinOutSound);
    }

    public void trackView() {
        play(SoundManager.getInstance().koinOutSound);
    }

    public void trackBalanceUpdate() {
        play(SoundManager.getInstance().koinOutSound);
    }

    public void onBalanceUpdate() {
        play(SoundManager.getInstance().koinOutSound);
    }

    public void trackMoneyUpdate() {
        play(SoundManager.getInstance().koinOutSound);
    }

    public void trackUpdate() {
        play(SoundManager.getInstance().koinOutSound);
    }

    public void trackBet() {
        play(SoundManager.getInstance().chipSound);
    }

    public void trackRoundStart() {
        play(SoundManager.getInstance().diceShakeSound);
    }

    public void trackReady() {
        play(SoundManager.getInstance().readySound);
    }
}
