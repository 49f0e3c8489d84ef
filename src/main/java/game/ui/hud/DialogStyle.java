package game.ui.hud;

import com.badlogic.gdx.scenes.scene2d.ui.Window.WindowStyle;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/**
 * Window style plus an optional full-stage overlay, title background, avatar and padding.
 */
public class DialogStyle extends WindowStyle {

	public Drawable overlay;
	public Drawable backdrop;

	public Drawable titleBackground;
	public Drawable avatar;
	public Padding avatarPadding;
	public Padding titlePadding;
	public Padding padding;
	public Padding avatarMargin;
}
