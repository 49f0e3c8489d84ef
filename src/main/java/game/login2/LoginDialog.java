/*
 * Builds the login form as a ConfirmDialog: username and password fields, a login button, register
 * and forgot-password labels, and an image button, all in one table placed in the content table.
 * Each control gets a small listener class in this package that reads this dialog's
 * package-private fields and forwards to the LoginListener. Submit validation is done in
 * SubmitListener, and the focus listeners swap placeholder text in and out of the fields.
 * LoginDialogController fills saved credentials through fillCredentials and can re-enable the
 * image through enableImage.
 */
package game.login2;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

import game.app.EngineHolder;
import game.assets.GameAssets;
import game.assets.TextureManager;
import game.ui.hud.ConfirmDialog;
import game.ui.hud.DialogStyle;
import game.ui.dialog.InputField;
import game.loading.ActorFactory;

public class LoginDialog extends ConfirmDialog {
	/**
	 * Package-private so the listener classes can read and set the text directly.
	 */
	TextField usernameField;
	TextField passwordField;
	/**
	 * Receives the submit, register, forgot-password and send-code callbacks from the control
	 * listeners.
	 */
	final LoginListener listener;
	private final Button loginButton;
	Image signupImage;
	public LoginDialog(DialogStyle style, GameAssets resources, LoginListener listener) {
		super("ĐĂNG NHẬP", style);
		this.listener = listener;

		
		// Padding starts from the background nine-patch's border sizes, adding 84 at the top and
		// 20 at left and right; the bottom uses the border height unchanged.
		padBottom(style.background.getBottomHeight() - 0);
		padRight(style.background.getRightWidth() + 20);
		padTop(style.background.getTopHeight() + 84);
		padLeft(style.background.getLeftWidth() + 20);

		// Both names refer to the same style object, so a fontColor set by either focus listener
		// changes the text color of both fields at once.
		final TextField.TextFieldStyle usernameStyle = resources.inputFieldStyle;
		final TextField.TextFieldStyle passwordStyle = resources.inputFieldStyle;
		usernameField = new InputField(EngineHolder.getEngine(), "Tên tài khoản", "Tên tài khoản",
				usernameStyle);
		passwordField = new InputField(EngineHolder.getEngine(), "Mật khẩu", "Mật khẩu", passwordStyle);
		
		// The username field gets a click listener that copies its selection and a focus listener
		// for its placeholder; the password field gets its own focus listener plus a click
		// listener with an empty handler.
		usernameField.addListener(new UsernameCopyCutListener(this));
		usernameField.addListener(new UsernameFocusCutListener(this, usernameStyle));
		passwordField.addListener(new PasswordFocusListener(this, passwordStyle));
		passwordField.addListener(new NoOpClickListener(this));
		Table table = new Table();
		table.defaults();
		table.top();
		// Both fields span two columns at width 305, the same width as the login button below, so
		// the three line up.
		table.add(usernameField).width(305).height(51).padTop(18).colspan(2);
		table.row();
		table.add(passwordField).width(305).height(51).padTop(15).colspan(2);

		table.row();
		loginButton = ActorFactory.createPrimaryButton(resources, "Đăng nhập", EngineHolder.getEngine().get(Stage.class).getWidth(),EngineHolder.getEngine().get(Stage.class).getHeight());
		
		table.add(loginButton)
				.width(305)
				.height(46)
				.padTop(15);
		Label forgot = ActorFactory.createPurpleLabel(resources, "Quên mật khẩu");
		forgot.addListener(new ForgotPasswordListener(this));
		Label signup = ActorFactory.createPurpleLabel(resources, "Đăng ký");
		
		signup.addListener(new RegisterListener(this));
		loginButton.addListener(new SubmitListener(this));
		Table labelTable = new Table();
		labelTable.defaults().pad(2);
		
		Table signupTable = new Table();
		// Both label tables stretch the same link texture as a nine-patch with 2-pixel borders on
		// every side.
		signupTable.setBackground(new NinePatchDrawable(new NinePatch(TextureManager.getOrCreate().link, 2, 2, 2, 2)));
		signupTable.add(signup);
		labelTable.add(signupTable).expand().left().padLeft(50);
		Table forgotTable = new Table();
		forgotTable.setBackground(new NinePatchDrawable(new NinePatch(TextureManager.getOrCreate().link, 2, 2, 2, 2)));
		forgotTable.add(forgot);
		labelTable.add(forgotTable).expand().right().padRight(45);
		table.row();
		table.add(labelTable).expandX().fillX().padTop(15);
		table.row();
		// A click on this image calls onSendCode and disables the image for 3 seconds before it
		// becomes touchable again.
		signupImage = new Image(resources.facebookIcon);
		signupImage.addListener(new SignupImageListener(this));
		
		// The image is fixed at 286 by 54 and pushed to the bottom of the remaining space.
		table.add(signupImage).size(286, 54).expand().fill().bottom().padBottom(20);
		getContentTable().add(table).expand().fill().padLeft(5).padRight(5);
	}
	
	/**
	 * Re-enables clicks on the image at once, without waiting for the delayed action
	 * SignupImageListener queues.
	 */
	public void enableImage() {
		signupImage.setTouchable(Touchable.enabled);
	}
	
	/**
	 * Masking is set explicitly because the password focus listener turns it off when it restores
	 * the placeholder; without this a filled password could show as plain text.
	 */
	public void fillCredentials(String username, String password) {
		usernameField.setText(username);
		passwordField.setText(password);
		passwordField.setPasswordCharacter('*');
		passwordField.setPasswordMode(true);
	}
	@Override
	public void reset() {
		usernameField.setText("");
		passwordField.setText("");
	}

}
