/*
 * Short message popup near the bottom of the stage that hides itself after a delay. init builds
 * the dialog once and must run before showFor. Each showFor cancels the previous timer, replaces
 * the content with one label, shows the dialog and schedules a ToastHideTask.
 */
package game.ui.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Window.WindowStyle;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

import game.di.ServiceLocator;
import game.assets.GameAssets;

public class ToastDialog {

    private Dialog dialog;
    private LabelStyle labelStyle;
    private ServiceLocator context;
    private final Stage stage;
    private final GameAssets assets;

    public ToastDialog(ServiceLocator serviceLocator) {
        context = serviceLocator;
        stage = serviceLocator.get(Stage.class);
        assets = serviceLocator.get(GameAssets.class);
    }

    /**
     * Builds the dialog only on the first call; later calls keep it.
     */
    public void init() {
        if (dialog == null) {
            WindowStyle popupStyle = new WindowStyle();
            // The nine-patch borders are 10 on the left and right and 5 on the top and bottom, so
            // only the middle stretches.
            popupStyle.background = new NinePatchDrawable(new NinePatch(assets.messageBackground, 10, 10, 5, 5));
            popupStyle.stageBackground = assets.bigPopupStyle.stageBackground;
            popupStyle.titleFont = assets.font15;
            labelStyle = new LabelStyle();
            labelStyle.font = assets.font18;
            labelStyle.fontColor = Color.WHITE;
            dialog = new Dialog("", popupStyle);
            // Built modal, but showFor switches it to non-modal before each show.
            dialog.setModal(true);
            dialog.setMovable(false);
        }
    }

    public void show(String text) {
        showFor(text, 1.0f);
    }

    /**
     * Durations above 2 are clamped to 2. Zero or a negative value keeps the toast up until hide
     * is called. Example: showFor(text, 5) hides after 2 seconds.
     */
    public void showFor(String text, float seconds) {
        // Show the dialog for the given period of time, at most two seconds.
        if (stage != null) {
            if (seconds > 2.0f) {
                seconds = 2.0f;
            }
            // Dropping pending actions cancels an earlier hide timer, so a new message gets its
            // full time.
            dialog.clearActions();
            dialog.getContentTable().clear();
            dialog.getContentTable().add(new Label(text, labelStyle)).padLeft(5).padRight(5).padTop(5);
            dialog.pack();
            dialog.setModal(false);
            dialog.setSize(dialog.getPrefWidth(), dialog.getPrefHeight());
            dialog.show(stage);
            // Centered horizontally by preferred width and 50 units above the stage bottom; this
            // replaces the position that Dialog.show sets.
            dialog.setPosition((stage.getWidth() - dialog.getPrefWidth()) / 2, 50);
            if (seconds > 0) {
                dialog.addAction(Actions.delay(seconds, Actions.run(new ToastHideTask(this))));
            }
        }
    }

    /**
     * scene2d's Dialog.hide fades the dialog out and then removes it.
     */
    public void hide() {
        dialog.hide();
    }

}
