/*
 * Owns one LoginDialog, built lazily on the first show and reused afterwards. It keeps the last
 * credentials given to setCredentials so a dialog built or shown later gets them filled in. show
 * sizes the dialog to 398 by 442, centers it on the Stage from the ServiceLocator and shows it.
 * dismiss and enableImage do nothing before the first show.
 */
package game.login2;

import com.badlogic.gdx.scenes.scene2d.Stage;

import game.assets.GameAssets;
import game.ui.hud.DialogStyle;
import game.ui.hud.Padding;
import game.di.ServiceLocator;

public class LoginDialogController {
	private final ServiceLocator services;
	private LoginDialog loginForm;
	private final GameAssets resources;
	private String savedUsername;
	private String savedPassword;
	private LoginListener listener;


	public LoginDialogController(ServiceLocator services, LoginListener listener) {
		this.services = services;
		this.listener = listener;
		this.resources = services.get(GameAssets.class);
	}

	public void show() {
		if (loginForm == null) {
			final DialogStyle style = new DialogStyle();
			style.titleFont = this.resources.titleFont;
			style.background = this.resources.getLoginBackground();
			style.titleBackground = this.resources.getTransparentPatch();
			style.titlePadding = new Padding(0, 5, 0, 2);
			style.avatar = this.resources.getCloseIconDrawable();
			
			style.avatarPadding = new Padding(0, 0, 0, 0);
			loginForm = new LoginDialog(style, this.resources, this.listener);
			// After the dialog's own contents, an empty row with a minimum width of 400 is
			// appended.
			loginForm.row();
			loginForm.add().minWidth(400);

		}
		final Stage stage = this.services.get(Stage.class);
		loginForm.layout();

		loginForm.setWidth(398);
		loginForm.setHeight(442);

		// show fills only non-null, non-empty pairs, while setCredentials fills an existing dialog
		// with whatever it receives.
		if (savedUsername != null && savedPassword != null 
				&& !"".equals(savedUsername) && !"".equals(savedPassword)) {
			loginForm.fillCredentials(savedUsername, savedPassword);
		}
		// Centers using the fixed size: on an 800 by 480 stage the corner lands at (201, 19).
		loginForm.setPosition((stage.getWidth() - loginForm.getWidth()) / 2f,
				(stage.getHeight() - loginForm.getHeight()) / 2f);

		loginForm.show(stage, null);
	}
	
	public void enableImage() {
		if (loginForm != null) {
			loginForm.enableImage();
		}
	}
	
	public void setCredentials(String username, String password) {
		this.savedUsername = username;
		this.savedPassword = password;
		if (loginForm != null) {
			loginForm.fillCredentials(username, password);
		}
	}
	
	
	public void dismiss() {
		if (loginForm != null) {
			loginForm.remove();
		}
	}

}
