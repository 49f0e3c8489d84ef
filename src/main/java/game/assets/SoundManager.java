/*
 * Holds the game's sound clips as public fields on one shared object. loadAssets queues a path
 * from SoundType for each clip on a libGDX AssetManager and keeps that manager; fetchSounds later
 * reads the loaded clips back into the fields by the same paths. The play methods each pass one of
 * those fields to AnalyticsTracker. The order of calls is loadAssets, then loading until it
 * finishes, then fetchSounds. Until fetchSounds succeeds every Sound field is null, and a play
 * method called earlier passes that null on.
 */
package game.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;

public class SoundManager {
    /**
     * Set only by getInstance on its first call and never cleared here, so every caller after that
     * gets the same object and the same fields.
     */
    private static SoundManager instance;
    /**
     * This block and the Mau binh cues below are filled by fetchSounds from the SoundType entries
     * queued in the second block of loadAssets; each stays null until then.
     */
    public Sound thuaFinishSound;
    public Sound thangFinishSound;
    public Sound culuSound;
    public Sound culuHaiChiSound;
    public Sound doiSound;
    public Sound mauThauSound;
    public Sound samChiSound;
    public Sound sanhSound;
    public Sound thuSound;
    public Sound thungSound;
    public Sound thungPhaSanhSound;
    public Sound tuQuySound;

    /**
     * Set by loadAssets and read by fetchSounds. It is null until loadAssets runs, so calling
     * fetchSounds first fails with a NullPointerException on the update call.
     */
    AssetManager assetManager;
    /**
     * The clips from here down to diceShakeSound come from the first block of loadAssets, each
     * read back under the same SoundType path it was queued with.
     */
    public Sound dealTenSound;
    public Sound dealCardSound;
    public Sound takenCardSound;
    public Sound pickCardSound;
    public Sound revealCardSound;
    public Sound chatSound;
    public Sound throwCardSound;
    public Sound koinOutSound;
    public Sound winSound;
    public Sound cardFlipSound;
    public Sound readySound;
    public Sound deal13Sound;
    public Sound deal3Sound;
    public Sound changeScreenSound;
    public Sound popupScreenSound;
    public Sound revealPhomSound;
    public Sound sendPhomSound;
    public Sound clockSound;
    public Sound chipSound;
    public Sound diceShakeSound;
    public Sound thuaSoChiSound;
    public Sound thangSoChiSound;
    public Sound batSapNaySound;
    public Sound binhLungSound;
    public Sound mauBinhSound;
    public Sound sapRoiSound;
    // Names the Mau binh table uses for its own win and lose cues.
    public Sound loseSound;
    /**
     * sweepWinSound and sweepLoseSound are not loaded on their own: fetchSounds points them at
     * batSapNaySound and sapRoiSound, so each is the very same Sound object as its source, and
     * disposing either one disposes both.
     */
    public Sound sweepWinSound;
    public Sound sweepLoseSound;

    /**
     * Creates the instance lazily on first use and does not load anything; loadAssets and
     * fetchSounds must still be called before the clips exist.
     */
    public static SoundManager getInstance() {
        if (instance == null)
            instance = new SoundManager();
        return instance;
    }

    /**
     * Shorter alias for getInstance with the same lazy creation.
     */
    public static SoundManager get() {
        return getInstance();
    }

    // The cues the Ba cay table plays, each through AnalyticsTracker like every other cue.
    public void playEnterRoom() {
        // Entering a room reuses the screen-change clip; no separate clip is loaded for it.
        AnalyticsTracker.getInstance().play(changeScreenSound);
    }

    public void playChat() {
        AnalyticsTracker.getInstance().play(chatSound);
    }

    public void playBalanceUpdate() {
        AnalyticsTracker.getInstance().play(koinOutSound);
    }

    public void playCardReveal() {
        AnalyticsTracker.getInstance().play(cardFlipSound);
    }

    /**
     * Plays the same win clip whatever the outcome of the round.
     */
    public void playRoundEnd() {
        AnalyticsTracker.getInstance().play(winSound);
    }

    /**
     * The squeeze cue reuses the three-card deal clip.
     */
    public void playSqueeze() {
        AnalyticsTracker.getInstance().play(deal3Sound);
    }

    public void playBetting() {
        AnalyticsTracker.getInstance().play(chipSound);
    }

    public void playShowdown() {
        AnalyticsTracker.getInstance().play(revealCardSound);
    }

    /**
     * Only queues the work: the libGDX AssetManager loads queued assets as its update method is
     * called, so none of these clips can be read when this returns. The manager is kept so
     * fetchSounds can read from it. The queue order does not matter to fetchSounds, which looks
     * each clip up by its path.
     */
    public void loadAssets(AssetManager assetManager) {
        this.assetManager = assetManager;
        assetManager.load(SoundType.SOUND_DEAL_10.path, Sound.class);
        assetManager.load(SoundType.SOUND_DEAL_CARD.path, Sound.class);
        assetManager.load(SoundType.SOUND_TAKEN_CARD.path, Sound.class);
        assetManager.load(SoundType.SOUND_CHAT.path, Sound.class);
        assetManager.load(SoundType.SOUND_THROW_CARD.path, Sound.class);
        assetManager.load(SoundType.SOUND_KOIN_OUT.path, Sound.class);
        assetManager.load(SoundType.SOUND_WIN.path, Sound.class);
        assetManager.load(SoundType.SOUND_CARD_FLIP.path, Sound.class);
        assetManager.load(SoundType.SOUND_READY.path, Sound.class);
        assetManager.load(SoundType.SOUND_DEAL_13.path, Sound.class);
        assetManager.load(SoundType.SOUND_DEAL_3.path, Sound.class);
        assetManager.load(SoundType.SOUND_CHANGE_SCREEN.path, Sound.class);
        assetManager.load(SoundType.SOUND_POPUP_SCREEN.path, Sound.class);
        assetManager.load(SoundType.SOUND_REVEAL_PHOM.path, Sound.class);
        assetManager.load(SoundType.SOUND_SEND_PHOM.path, Sound.class);
        assetManager.load(SoundType.SOUND_CLOCK.path, Sound.class);
        assetManager.load(SoundType.SOUND_PICK_CARD.path, Sound.class);
        assetManager.load(SoundType.SOUND_REVEAL_CARD.path, Sound.class);
        assetManager.load(SoundType.SOUND_CHIP.path, Sound.class);
        assetManager.load(SoundType.SOUND_DICE_SHAKE.path, Sound.class);

        // Second block. Every path that fetchSounds reads must be queued here or in the block
        // above, or the matching get call in fetchSounds throws.
        assetManager.load(SoundType.THANG_SO_CHI.path, Sound.class);
        assetManager.load(SoundType.THUA_SO_CHI.path, Sound.class);
        assetManager.load(SoundType.BAT_SAP_NAY.path, Sound.class);
        assetManager.load(SoundType.BINH_LUNG.path, Sound.class);
        assetManager.load(SoundType.MAU_BINH.path, Sound.class);
        assetManager.load(SoundType.SAP_ROI.path, Sound.class);
        assetManager.load(SoundType.THUA_FINISH.path, Sound.class);
        assetManager.load(SoundType.THANG_FINISH.path, Sound.class);
        assetManager.load(SoundType.CULU.path, Sound.class);
        assetManager.load(SoundType.CULU_HAICHI.path, Sound.class);
        assetManager.load(SoundType.DOI.path, Sound.class);
        assetManager.load(SoundType.MAUTHAU.path, Sound.class);
        assetManager.load(SoundType.SAMCHI.path, Sound.class);
        assetManager.load(SoundType.SANH.path, Sound.class);
        assetManager.load(SoundType.THU.path, Sound.class);
        assetManager.load(SoundType.THUNG.path, Sound.class);
        assetManager.load(SoundType.THUNG_PHA_SANH.path, Sound.class);
        assetManager.load(SoundType.TU_QUY.path, Sound.class);
    }

    /**
     * Calls update once and relies on its result: AssetManager.update returns true only when the
     * whole queue has finished loading, and then every get below finds its clip. If anything is
     * still pending it throws at once instead of waiting. So the caller must first drive loading
     * to completion, either by calling update until it returns true or by calling finishLoading.
     */
    public void fetchSounds() {
        if (assetManager.update()) {
            // Each get uses the same SoundType path as the matching load call. A path that was
            // never queued, or has not loaded, makes AssetManager.get throw.
            dealTenSound = assetManager.get(SoundType.SOUND_DEAL_10.path, Sound.class);
            dealCardSound = assetManager.get(SoundType.SOUND_DEAL_CARD.path, Sound.class);
            takenCardSound = assetManager.get(SoundType.SOUND_TAKEN_CARD.path, Sound.class);
            pickCardSound = assetManager.get(SoundType.SOUND_PICK_CARD.path, Sound.class);
            revealCardSound = assetManager.get(SoundType.SOUND_REVEAL_CARD.path, Sound.class);
            chatSound = assetManager.get(SoundType.SOUND_CHAT.path, Sound.class);
            throwCardSound = assetManager.get(SoundType.SOUND_THROW_CARD.path, Sound.class);
            koinOutSound = assetManager.get(SoundType.SOUND_KOIN_OUT.path, Sound.class);
            winSound = assetManager.get(SoundType.SOUND_WIN.path, Sound.class);
            cardFlipSound = assetManager.get(SoundType.SOUND_CARD_FLIP.path, Sound.class);
            readySound = assetManager.get(SoundType.SOUND_READY.path, Sound.class);
            deal13Sound = assetManager.get(SoundType.SOUND_DEAL_13.path, Sound.class);
            deal3Sound = assetManager.get(SoundType.SOUND_DEAL_3.path, Sound.class);
            changeScreenSound = assetManager.get(SoundType.SOUND_CHANGE_SCREEN.path, Sound.class);
            popupScreenSound = assetManager.get(SoundType.SOUND_POPUP_SCREEN.path, Sound.class);
            revealPhomSound = assetManager.get(SoundType.SOUND_REVEAL_PHOM.path, Sound.class);
            sendPhomSound = assetManager.get(SoundType.SOUND_SEND_PHOM.path, Sound.class);
            clockSound = assetManager.get(SoundType.SOUND_CLOCK.path, Sound.class);
            chipSound = assetManager.get(SoundType.SOUND_CHIP.path, Sound.class);
            diceShakeSound = assetManager.get(SoundType.SOUND_DICE_SHAKE.path, Sound.class);

            thuaSoChiSound = assetManager.get(SoundType.THUA_SO_CHI.path, Sound.class);
            thangSoChiSound = assetManager.get(SoundType.THANG_SO_CHI.path, Sound.class);
            batSapNaySound = assetManager.get(SoundType.BAT_SAP_NAY.path, Sound.class);
            binhLungSound = assetManager.get(SoundType.BINH_LUNG.path, Sound.class);
            mauBinhSound = assetManager.get(SoundType.MAU_BINH.path, Sound.class);
            sapRoiSound = assetManager.get(SoundType.SAP_ROI.path, Sound.class);
            thuaFinishSound = assetManager.get(SoundType.THUA_FINISH.path, Sound.class);
            thangFinishSound = assetManager.get(SoundType.THANG_FINISH.path, Sound.class);
            culuSound = assetManager.get(SoundType.CULU.path, Sound.class);
            culuHaiChiSound = assetManager.get(SoundType.CULU_HAICHI.path, Sound.class);
            doiSound = assetManager.get(SoundType.DOI.path, Sound.class);
            mauThauSound = assetManager.get(SoundType.MAUTHAU.path, Sound.class);
            samChiSound = assetManager.get(SoundType.SAMCHI.path, Sound.class);
            sanhSound = assetManager.get(SoundType.SANH.path, Sound.class);
            thuSound = assetManager.get(SoundType.THU.path, Sound.class);
            thungSound = assetManager.get(SoundType.THUNG.path, Sound.class);
            thungPhaSanhSound = assetManager.get(SoundType.THUNG_PHA_SANH.path, Sound.class);
            tuQuySound = assetManager.get(SoundType.TU_QUY.path, Sound.class);
            // These aliases must stay after the fields they copy are assigned. Moved above those
            // assignments, they would copy null on the first call, or the clip from an earlier
            // call.
            loseSound = thuaSoChiSound;
            sweepWinSound = batSapNaySound;
            sweepLoseSound = sapRoiSound;
        } else {
            // Raised whenever update reports that loading is still incomplete, including a load
            // that is simply slow, so no field is assigned on this call.
            throw new RuntimeException("Can not load resource");
        }
    }
}
