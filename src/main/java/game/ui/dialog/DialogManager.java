/*
 * Builds three shared scene2d popups (info, confirm and choice) and holds the callbacks that their
 * dialog classes and listeners read back. initDialogs must run before any show method, because
 * every show method dereferences the dialogs it creates. Each show method fills the content table
 * with one label per message line, packs, shows and sizes the dialog, and brings it to the front.
 * It then removes the other two popups, so this manager keeps at most one on screen. The
 * package-private action fields are shared state: show methods set them, and the listeners,
 * dismiss and hideChoice run or clear them.
 */
package game.ui.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import game.di.ServiceLocator;
import game.loading.ActorFactory;
import game.assets.GameAssets;
import game.ui.hud.Padding;

public class DialogManager {

    private final Stage stage;
    private final GameAssets assets;
    /**
     * Actions in button order for the current choice dialog; emptied whenever the choice dialog is
     * rebuilt or hidden.
     */
    List<Runnable> choiceActions = new ArrayList<>();
    /**
     * Run by the confirm dialog's yes result; reset to null when dismiss removes a popup.
     */
    Runnable yesAction;
    /**
     * Run once by the info dialog's OK button, which then sets it back to null.
     */
    Runnable okAction;
    private Dialog infoDialog;
    private Dialog confirmDialog;
    private Dialog choiceDialog;
    private LabelStyle labelStyle;
    /**
     * Run at most once when the confirm or choice dialog is cancelled or hidden. It is set only by
     * showConfirmWithClose and cleared after it runs or by dismiss.
     */
    Runnable closeAction;
    private ServiceLocator context;

    /**
     * The stage resolved here is used only to size buttons in initDialogs; the show methods take
     * their own stage argument.
     */
    public DialogManager(ServiceLocator layout) {
        context = layout;
        stage = layout.get(Stage.class);
        assets = layout.get(GameAssets.class);
    }

    public void initDialogs() {
        // Builds everything on the first call only; later calls keep the existing dialogs, buttons
        // and listeners.
        if (infoDialog == null && confirmDialog == null && choiceDialog == null) {
            game.ui.hud.DialogStyle popupStyle = new game.ui.hud.DialogStyle();
            popupStyle.titleFont = assets.titleFont;
            popupStyle.background = assets.getNotificationPatch();
            popupStyle.titleBackground = assets.getTransparentPatch();
            popupStyle.titlePadding = new Padding(0, 5, 0, 2);
            popupStyle.avatar = assets.getCloseIconDrawable();
            popupStyle.avatarPadding = new Padding(0, 5, 0, 0);

            labelStyle = new LabelStyle();
            labelStyle.fontColor = Color.WHITE;
            labelStyle.font = assets.font18;

            // One style instance is shared by the info, confirm and choice dialogs.
            infoDialog = new InfoDialog(this, "THÔNG BÁO", popupStyle);

            // Setup the button.
            Button button = ActorFactory.createTertiaryButton(assets, "Đồng ý", stage.getWidth(), stage.getHeight());
            // The OK button gets no result object; it closes the dialog through InfoOkListener
            // instead.
            button.addListener(new InfoOkListener(this));

            // Pads by the background drawable's border sizes so the content stays inside the drawn
            // frame.
            infoDialog.padBottom(popupStyle.background.getBottomHeight());
            infoDialog.padRight(popupStyle.background.getRightWidth());
            infoDialog.padTop(popupStyle.background.getTopHeight());
            infoDialog.padLeft(popupStyle.background.getLeftWidth());
            infoDialog.getButtonTable().add(button)
                    .width(120)
                    .height(46)
                    .padTop(12)
                    .padBottom(12);

            infoDialog.setModal(true);
            infoDialog.setMovable(false);

            ((game.ui.hud.ConfirmDialog) infoDialog).getHint();

            confirmDialog = new ConfirmDialog(this, "THÔNG BÁO", popupStyle);

            choiceDialog = new ChoiceDialog(this, "THÔNG BÁO", popupStyle);
            choiceDialog.padBottom(popupStyle.background.getBottomHeight());
            choiceDialog.padRight(popupStyle.background.getRightWidth());
            choiceDialog.padTop(popupStyle.background.getTopHeight());
            choiceDialog.padLeft(popupStyle.background.getLeftWidth());
            confirmDialog.padBottom(popupStyle.background.getBottomHeight());
            confirmDialog.padRight(popupStyle.background.getRightWidth());
            confirmDialog.padTop(popupStyle.background.getTopHeight());
            confirmDialog.padLeft(popupStyle.background.getLeftWidth());

            Button primary = ActorFactory.createPrimaryButton(assets, "Không", stage.getWidth(), stage.getHeight());
            confirmDialog.getButtonTable().add(primary)
                    .width(120)
                    .height(46)
                    .padTop(12)
                    .padBottom(12);
            // Result false sends this first button down the cancel path of ConfirmDialog.result.
            confirmDialog.setObject(primary, false);

            Button tertiary = ActorFactory.createTertiaryButton(assets, "Đồng ý", stage.getWidth(), stage.getHeight());
            confirmDialog.getButtonTable().add(tertiary)
                    .width(120)
                    .height(46)
                    .padLeft(20)
                    .padTop(12)
                    .padBottom(12);
            // Result true makes this button run yesAction.
            confirmDialog.setObject(tertiary, true);
        }
    }

    /**
     * Same as showInfoWithAction with no OK action.
     */
    public void showInfo(Stage stage, List<String> message) {
        showInfoWithAction(stage, message, null);
    }

    /**
     * A null action is allowed, because InfoOkListener skips it. An empty message list gives a
     * dialog with only the button.
     */
    public void showInfoWithAction(Stage stage, List<String> message, Runnable action) {
        //Info dialog
        okAction = action;
        infoDialog.getContentTable().clear();
        for (String s : message) {
            infoDialog.getContentTable().add(new Label(s, labelStyle)).padLeft(20).padRight(20).padTop(10);
            infoDialog.getContentTable().row();
        }
        // Packs so layout reflects the new rows, then makes the dialog 30 units wider and 10
        // taller than its preferred size.
        infoDialog.pack();
        infoDialog.setModal(true);
        infoDialog.show(stage);
        infoDialog.setWidth(infoDialog.getPrefWidth() + 30);
        infoDialog.setHeight(infoDialog.getPrefHeight() + 10);
        infoDialog.toFront();
        // Removes the other popups without running their callbacks; yesAction and closeAction stay
        // as they were.
        hideConfirm();
        hideChoice();
    }

    /**
     * Overwrites yesAction but leaves closeAction alone, so a close action set earlier still
     * applies.
     */
    public void showConfirm(Stage stage, List<String> message, Runnable action) {
        yesAction = action;
        //Confirmation dialog
        confirmDialog.getContentTable().clear();
        for (String s : message) {
            confirmDialog.getContentTable().add(new Label(s, labelStyle)).padLeft(20).padRight(20).padTop(10);
            confirmDialog.getContentTable().row();
        }
        confirmDialog.pack();
        // The dialog is shown non-modal and set modal again only after the info dialog is removed;
        // its final state is modal.
        confirmDialog.setModal(false);
        confirmDialog.show(stage);
        confirmDialog.setWidth(confirmDialog.getPrefWidth() + 30);
        confirmDialog.setHeight(confirmDialog.getPrefHeight() + 10);
        confirmDialog.toFront();
        hideInfo();
        confirmDialog.setModal(true);
        hideChoice();
    }

    /**
     * Sets the cancel action before showConfirm, because showConfirm never touches closeAction.
     */
    public void showConfirmWithClose(Stage stage, List<String> message, Runnable action, Runnable cancelAction) {
        closeAction = cancelAction;
        showConfirm(stage, message, action);
    }

    /**
     * Checks the info dialog first, then the confirm dialog; the choice dialog is never removed
     * here. It returns true when one was removed, and only then clears yesAction and closeAction.
     * Example: with only the choice dialog open it returns false and leaves the callbacks set.
     */
    public boolean dismiss() {
        // Returns true if a popup was closed.
        if (hideInfo()) {
            clearCallbacks();
            return true;
        }
        if (hideConfirm()) {
            clearCallbacks();
            return true;
        }

        return false;
    }

    private void clearCallbacks() {
        yesAction = null;
        closeAction = null;
    }

    /**
     * hasParent tells whether the dialog is on a stage. Pending actions such as fades are cleared
     * before removal.
     */
    final boolean hideInfo() {
        if (infoDialog.hasParent()) {
            infoDialog.clearActions();
            infoDialog.remove();
            return true;
        }
        return false;
    }

    final boolean hideConfirm() {
        if (confirmDialog.hasParent()) {
            confirmDialog.clearActions();
            confirmDialog.remove();
            return true;
        }
        return false;
    }

    /**
     * Also empties choiceActions whenever the dialog was on stage.
     */
    final boolean hideChoice() {
        if (choiceDialog.hasParent()){
            choiceActions.clear();
            choiceDialog.clearActions();
            choiceDialog.remove();
            return true;
        }
        return false;
    }

    /**
     * Does nothing for a null or empty map. Buttons and choiceActions follow the map's key
     * iteration order, so a LinkedHashMap keeps insertion order.
     */
    public void showChoice(Stage stage, String title, List<String> message, Map<String, Runnable> buttons) {
        if (buttons == null || buttons.size() == 0) {
            return;
        }
        choiceActions.clear();
        //Choice dialog
        choiceDialog.getTitleTable().clear();
        // The title is rebuilt on every call, unlike the info and confirm titles, which are fixed
        // at construction.
        choiceDialog.getTitleTable().add(ActorFactory.createLabel(assets, title));
        choiceDialog.getContentTable().clear();
        // Buttons are recreated from the map each call, so the old ones are cleared first.
        choiceDialog.getButtonTable().clear();
        for (String s : message) {
            choiceDialog.getContentTable().add(new Label(s, labelStyle)).padLeft(20).padRight(20).padTop(10);
            choiceDialog.getContentTable().row();
        }

        int i = 0;
        for (String s : buttons.keySet()) {
            choiceActions.add(buttons.get(s));
            Button b;
            // Alternates button styles by position: even indices get the tertiary style and odd
            // indices the primary style. Example: three keys give tertiary, primary, tertiary.
            if (i % 2 == 0) {
                b = ActorFactory.createTertiaryButton(assets, s, stage.getWidth(), stage.getHeight());
            } else {
                b = ActorFactory.createPrimaryButton(assets, s, stage.getWidth(), stage.getHeight());
            }
            choiceDialog.getButtonTable().add(b)
                    .width(120)
                    .height(46)
                    .padLeft(20)
                    .padTop(12)
                    .padBottom(12);
            // Every choice button reports the same result; the action itself runs from
            // ChoiceButtonListener.
            choiceDialog.setObject(b, true);

            i++;

            // The listener keeps the map and label, so it runs the action from the map rather than
            // from choiceActions.
            b.addListener(new ChoiceButtonListener(this, buttons, s));

        }
        choiceDialog.pack();
        choiceDialog.setModal(true);
        choiceDialog.show(stage);
        choiceDialog.setWidth(choiceDialog.getPrefWidth() + 30);
        choiceDialog.setHeight(choiceDialog.getPrefHeight() + 10);
        choiceDialog.toFront();
        // Removes the other popups after this one is on stage.
        hideInfo();
        hideConfirm();
    }

}
