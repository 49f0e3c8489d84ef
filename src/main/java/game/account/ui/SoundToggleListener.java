/*
 * Flips the stored SoundSetting on each click, reading and writing it through the engine's
 * DataRegistry.
 */
package game.account.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.app.core.data.DataRegistry;
import game.app.core.data.state.SoundSetting;
import game.app.EngineHolder;

class SoundToggleListener extends ClickListener {
    final SettingsDialog dialog;

    SoundToggleListener(SettingsDialog aDialog) {
        dialog = aDialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        DataRegistry registry = EngineHolder.getEngine().get(DataRegistry.class);
        SoundSetting setting = registry.get(SoundSetting.class);
        if (setting != null) {
            // A null value counts as off and is checked first so it is never unboxed; null or
            // false becomes true, true becomes false.
            setting.setValue(setting.getValue() == null || setting.getValue() == false);
        }

        registry.put(SoundSetting.class, setting);

    }
}
