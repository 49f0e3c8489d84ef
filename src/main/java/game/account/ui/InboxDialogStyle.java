/*
 * DialogStyle extended with the extra drawables and fonts that InboxController sets for its inbox
 * dialog.
 */
package game.account.ui;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import game.ui.hud.DialogStyle;

class InboxDialogStyle extends DialogStyle {
    Drawable lineBackground;
    BitmapFont contentFont;
    BitmapFont bodyFont;
    Drawable closeIcon;

}
