/*
 * Style fields JackpotDialog reads on top of DialogStyle: the rules background, fonts, entry
 * backgrounds and a scrollbar image.
 */
package game.account.ui;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import game.ui.hud.DialogStyle;

class JackpotSkin extends DialogStyle {
    Drawable background4;
    BitmapFont font;
    BitmapFont boldFont;
    Drawable selectedBackground;
    Drawable normalBackground;
    Image scrollbarImage;
}
