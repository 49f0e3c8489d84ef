package game.account.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import game.assets.GameAssets;
import game.di.ServiceLocator;
import game.topup.ui.CardType;
import game.ui.hud.ConfirmDialog;
import game.ui.hud.DialogStyle;
import game.ui.hud.Padding;

/**
 * Notice with the details of one cashed-out card: showDialog opens it on the stage under a title,
 * updateDialog fills in the card line, the serial and the PIN.
 */
public class DialogManager {
	private final ServiceLocator services;
	private final GameAssets theme;

	private ConfirmDialog dialog;
	private Label textLabel;
	private Label serialLabel;
	private Label pinLabel;

	public DialogManager(ServiceLocator services) {
		this.services = services;
		this.theme = services.get(GameAssets.class);
	}

	public void showDialog(String title) {
		DialogStyle style = new DialogStyle();
		style.titleFont = theme.titleFont;
		style.background = theme.getLargePopupBackground();
		style.titleBackground = theme.getTransparentPatch();
		style.titlePadding = new Padding(0f, 5, 0f, 2f);
		style.avatar = theme.getCloseIconDrawable();
		style.avatarPadding = new Padding(0f, 0f, 0f, 0f);
		// Each call builds a new dialog and new labels; updateDialog writes into the latest ones.
		dialog = new ConfirmDialog(title, style);

		// All three labels share one style and stay empty until updateDialog fills them.
		Label.LabelStyle labelStyle = new Label.LabelStyle(theme.font18, Color.WHITE);
		textLabel = new Label("", labelStyle);
		serialLabel = new Label("", labelStyle);
		pinLabel = new Label("", labelStyle);
		dialog.getContentTable().add(textLabel).padTop(20);
		dialog.getContentTable().row();
		dialog.getContentTable().add(serialLabel).padTop(10);
		dialog.getContentTable().row();
		dialog.getContentTable().add(pinLabel).padTop(10);

		Stage stage = services.get(Stage.class);
		dialog.show(stage, null);
		// The size is set after show and before centering: a 1280×720 stage and a 500×300 dialog
		// give (390, 210).
		dialog.setSize(500, 300);
		dialog.setPosition((stage.getWidth() - dialog.getWidth()) / 2f,
				(stage.getHeight() - dialog.getHeight()) / 2f);
	}

	/**
	 * The text already names the card type and amount; type and amount come along as the caller
	 * has them.
	 */
	public void updateDialog(String text, String serial, String pin, CardType type, Integer amount) {
		// Valid only after showDialog, which creates the labels; before that they are null.
		textLabel.setText(text);
		serialLabel.setText("Serial: " + serial);
		pinLabel.setText("Mã thẻ: " + pin);
	}
}
