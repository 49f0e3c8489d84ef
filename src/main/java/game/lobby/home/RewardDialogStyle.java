/*
 * Dialog style that adds a button background and two fonts. RewardPresenter fills these fields.
 */
package game.lobby.home;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import game.ui.hud.DialogStyle;

class RewardDialogStyle extends DialogStyle {
    Drawable buttonBackground;
    BitmapFont largeFont;
    BitmapFont bodyFont;
}
