/*
 * Adds a button background drawable and two fonts to the base dialog style.
 */
package game.account.ui;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import game.ui.hud.DialogStyle;

class GiftDialogStyle extends DialogStyle {
    Drawable buttonBackground;
    BitmapFont font;
    BitmapFont smallFont;

}
