/*
 * DialogStyle subclass that adds two drawables and two bitmap fonts as package-private fields.
 */
package game.lobby.home;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import game.ui.hud.DialogStyle;

class SupportDialogSkin extends DialogStyle {
    Drawable panelBackground;
    BitmapFont bodyFont;
    Drawable buttonBackground;
    BitmapFont largeFont;
}
