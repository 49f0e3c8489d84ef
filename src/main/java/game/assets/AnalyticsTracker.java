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
    /**
     * Created on the first getInstance() call and never cleared in this class.
     */
    private static AnalyticsTracker instance;

    public static AnalyticsTracker getInstance() {
        if (instance == null) {
            instance = new AnalyticsTracker();
        }
        return instance;
    }

    /** Plays only while the settings' sound toggle is on (null counts as off). */
    public void play(Sound sound) {
        // The setting is looked up on every play, so a toggle change takes effect from the next
        // sound.
        SoundSetting setting = EngineHolder.getEngine().get(DataRegistry.class).get(SoundSetting.class);
        if (setting != null && Boolean.TRUE.equals(setting.getValue())) {
            // A null sound fails only here, when the toggle is on; with sound off it is never
            // touched.
            sound.play();
        }
    }

    public void flush() {
        play(SoundManager.getInstance().popupScreenSound);
    }

    public void onTableEnter() {
        // The field is read on every call, so a sound later replaced in SoundManager is used from
        // then on.
        play(SoundManager.getInstance().changeScreenSound);
    }

    public void onChat() {
        play(SoundManager.getInstance().chatSound);
    }

    public void onCardsDealt() {
        play(SoundManager.getInstance().dealTenSound);
    }

    public void onPlayStart() {
        play(SoundManager.getInstance().deal13Sound);
    }

    public void trackCardsPlayed() {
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

    public void trackRoundResult() {
        play(SoundManager.getInstance().winSound);
    }

    public void onResults() {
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
