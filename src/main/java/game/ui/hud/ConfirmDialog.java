/*
 * A Dialog whose optional avatar and optional full-stage overlay both close it on click, through
 * one shared DialogClickListener. The overlay is a separate actor: show adds it to the stage
 * before the dialog, and remove takes it off again. When an overlay exists, the dialog is made
 * non-modal, so touches outside the dialog reach the overlay. A back press removes both via
 * consumesBack.
 */
package game.ui.hud;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import game.screen.state.BackConsumer;

public class ConfirmDialog extends Dialog implements BackConsumer {

	private Image overlayImage;
	private Image image;

	public ConfirmDialog(String title, DialogStyle styles) {
		super(title, styles);

		DialogClickListener listener = new DialogClickListener(this);

		// Width taken up by the avatar and its horizontal padding, later applied as negative right
		// padding on the title label.
		int offsetLeft = 0;

		if (styles.avatar != null) {

			if (styles.titleBackground != null) {
			}

			Table table = new Table();
			image = new Image(styles.avatar);
			// Read before the cell sizes the image, so this is the drawable's own width, not the
			// 45 shown.
			offsetLeft += image.getWidth();

			table.add(image).size(45f, 45f);
			image.setTouchable(Touchable.disabled);
			table.setTouchable(Touchable.enabled);
			table.addListener(listener);

			Cell cell = getTitleTable().add(table).size(70f, 70f);

			if (styles.avatarPadding != null) {
				float wt = styles.avatarPadding.left + styles.avatarPadding.right;
				cell.padTop(styles.avatarPadding.top + 10f);
				cell.padLeft(styles.avatarPadding.left);
				// Top gets 10 more and right gets 10 less than the style asks for, while
				// offsetLeft counts the unadjusted left plus right.
				cell.padRight(styles.avatarPadding.right - 10f);
				cell.padBottom(styles.avatarPadding.bottom);
				offsetLeft += wt;
			}
		}

		if (styles.overlay != null) {
			overlayImage = new Image(styles.overlay);
			overlayImage.addListener(listener);
			setModal(false);
		}

		setMovable(false);
		getTitleTable().getCell(getTitleLabel()).padRight(-offsetLeft).padTop(3f);
		getTitleLabel().setAlignment(Align.center);
	}

	@Override
	public Dialog show(Stage stage, Action action) {
		if (this.overlayImage != null) {
			this.overlayImage.setSize(stage.getWidth(), stage.getHeight());
			stage.addActor(this.overlayImage);
		}
		return super.show(stage, action);
	}

	/**
	 * Hides the avatar; this needs a style with an avatar, otherwise image is null.
	 */
	public void getHint() {
		this.image.setVisible(false);
	}

	@Override
	public boolean remove() {

		if (this.overlayImage != null) {
			this.overlayImage.remove();
		}
		return super.remove();
	}

	/**
	 * Returns whether remove took the dialog off its parent, which tells the caller whether the
	 * back press was used.
	 */
	@Override
	public boolean consumesBack() {

		return this.remove();
	}
}
