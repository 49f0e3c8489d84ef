/*
 * Builds the registration dialog: three input fields preset to hint text, focus listeners that
 * swap hints in and out, a submit button whose listener validates the fields and hands them to the
 * RegisterCallback, and a wrapped note beneath it. The fields are package-visible so the listeners
 * in this package read and write them directly, and resetHints returns every field to its hint.
 */
package game.login2;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.utils.Align;

import game.app.EngineHolder;
import game.assets.GameAssets;
import game.loading.ActorFactory;
import game.ui.dialog.InputField;
import game.ui.hud.ConfirmDialog;
import game.ui.hud.DialogStyle;

public class RegisterDialog extends ConfirmDialog {
  TextField usernameField;
  TextField passwordField;
  TextField phoneField;
  private final Button submitButton;

  public RegisterDialog(DialogStyle style, GameAssets assets, RegisterCallback callback) {
    super("ĐĂNG KÝ", style);
    // Padding is the background nine-patch's border sizes plus extra room; the content starts 84
    // units below the top border and 20 in from each side.
    padBottom(style.background.getBottomHeight() - 0);
    padRight(style.background.getRightWidth() + 20);
    padTop(style.background.getTopHeight() + 84);
    padLeft(style.background.getLeftWidth() + 20);



    // All three locals refer to the one assets.inputFieldStyle object, so a font color set by one
    // field's focus listener shows on the other two fields as well.
    TextField.TextFieldStyle usernameStyle = assets.inputFieldStyle;
    TextField.TextFieldStyle passwordStyle = assets.inputFieldStyle;
    TextField.TextFieldStyle phoneStyle = assets.inputFieldStyle;

    // These hint strings must match the ones the focus listeners and RegisterSubmitListener
    // compare against, or a hint would be taken as user input.
    usernameField = new InputField(EngineHolder.getEngine(), "Tên tài khoản", "Tên tài khoản", usernameStyle);
    passwordField = new InputField(EngineHolder.getEngine(), "Mật khẩu", "Mật khẩu", passwordStyle);
    phoneField = new InputField(EngineHolder.getEngine(), "Số điện thoại", "Số điện thoại", phoneStyle);

    usernameField.addListener(new UsernameClickListener(this));
    usernameField.addListener(new UsernameFocusListener2(this,usernameStyle));
    passwordField.addListener(new PasswordFocusListener2(this,passwordStyle));
    passwordField.addListener(new PasswordClickListener(this));
    phoneField.addListener(new PhoneFocusListener(this,phoneStyle));

    Table table = new Table();
    table.defaults();
    table.top();
    // Each field is 305 by 51, with top gaps of 18, 15 and 10 between them.
    table.add(usernameField).width(305).height(51).padTop(18).colspan(2);
    table.row();
    table.add(passwordField).width(305).height(51).padTop(15).colspan(2);
    table.row();
    table.add(phoneField).width(305).height(51).padTop(10).colspan(2);
    table.row();

    // The button gets the stage width and height as they are when the dialog is built.
    submitButton = ActorFactory.createPrimaryButton(assets, "Đăng ký", EngineHolder.getEngine().get(Stage.class).getWidth(), EngineHolder.getEngine().get(Stage.class).getHeight());
    table.add(submitButton).width(305).height(46).padTop(15);
    submitButton.addListener(new RegisterSubmitListener(this,callback));
    Label label = ActorFactory.createPurpleLabel(assets,"Nhập đúng SĐT để nhận hỗ trợ và lấy lại mật khẩu khi bị mất.");
    label.setWrap(true);
    label.setAlignment(Align.center);
    table.row();
    // expandX and fillX give the wrapping label the full row width, which a wrapped Label needs to
    // break its lines.
    table.add(label).expandX().fillX().padTop(5);
    getContentTable().add(table).expand().fill().padLeft(5).padRight(5);

  }

  /**
   * Called after each show so a reopened dialog drops earlier input; it changes text only, leaving
   * masking and font color as the focus listeners last set them.
   */
  public void resetHints() {
    usernameField.setText("Tên tài khoản");
    passwordField.setText("Mật khẩu");
    phoneField.setText("Số điện thoại");
  }
}
