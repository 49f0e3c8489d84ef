/*
 * Creates the registration dialog on the first show and reuses it afterwards. Each show lays it
 * out at 398 by 442, centers it on the context's Stage, shows it and resets its fields to hints;
 * hide removes it from the stage if it was ever created.
 */
package game.login2;

import com.badlogic.gdx.scenes.scene2d.Stage;
import game.assets.GameAssets;
import game.di.ServiceLocator;
import game.ui.hud.DialogStyle;
import game.ui.hud.Padding;

public class RegisterDialogManager {
  private RegisterDialog dialog;
  private final ServiceLocator context;
  private RegisterCallback callback;
  private final GameAssets assets;

  public RegisterDialogManager(ServiceLocator context, RegisterCallback callback) {
    this.context = context;
    this.callback = callback;
    this.assets = context.get(GameAssets.class);
  }

  public void show() {
    // The style and dialog are built once; later calls keep the same RegisterDialog with its
    // listeners.
    if (dialog == null) {
      DialogStyle style = new DialogStyle();
      style.titleFont = assets.titleFont;
      style.background = assets.getLoginBackground();
      style.overlay = assets.getTransparentPatch();
      style.padding = new Padding(0.0f, 5.0f, 0.0f, 2.0f);
      style.avatar = assets.getCloseIconDrawable();
      style.avatarPadding = new Padding(0, 0, 0, 0);
      dialog = new RegisterDialog(style,assets, callback);
      dialog.row();
      // An empty cell with minWidth 400 in a new row keeps the dialog's table at least that wide.
      dialog.add().minWidth(400.0f);
    }
    Stage stage = context.get(Stage.class);
    dialog.layout();
    dialog.setWidth(398.0f);
    dialog.setHeight(442f);
    // For an 800 by 480 stage: x = (800 - 398) / 2 = 201 and y = (480 - 442) / 2 = 19.
    dialog.setPosition((stage.getWidth() - dialog.getWidth()) / 2, (stage.getHeight() - dialog.getHeight()) / 2);
    dialog.show(stage,null);
    // Runs after show so the fields display their hints every time the dialog opens.
    dialog.resetHints();

  }
  public void hide(){
    // Does nothing if show was never called.
    if(dialog!=null) {
      dialog.remove();
    }
  }
}
