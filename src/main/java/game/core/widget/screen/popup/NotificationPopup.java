package game.core.widget.screen.popup;

import com.badlogic.gdx.scenes.scene2d.Stage;

import game.di.ServiceLocator;
import game.ui.dialog.DialogManager;

import java.util.Arrays;

/**
 * The popup a notice is shown in: showIn names the stage, setContent shows the text there in the
 * info dialog.
 */
public class NotificationPopup {
    private final DialogManager dialogs;
    private Stage stage;

    public NotificationPopup(ServiceLocator locator) {
        // The dialog manager is looked up once, when the popup is built.
        dialogs = locator.get(DialogManager.class);
    }

    public void showIn(Stage stage) {
        this.stage = stage;
    }

    public void setContent(String content) {
        // Uses the stage last given to showIn, which stays null until showIn is called. Each call
        // shows a new info dialog.
        dialogs.showInfo(stage, Arrays.asList(content));
    }
}
