package game.account.ui;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import game.ui.hud.DialogStyle;

/**
 * Dialog style of the profile dialog: a dropdown background and two fonts on top of the shared
 * dialog style.
 */
class ExtendedDialogStyle extends DialogStyle {
    /**
     * These stay null until assigned; the base style's fields still apply.
     */
    Drawable dropdownBackground;
    BitmapFont smallFont;
    BitmapFont largeFont;
}
