/*
 * Hud dialog style plus a third background and two fonts, all set by ResultPopupHost.
 */
package game.result.ui;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

class PopupStyle extends game.ui.hud.DialogStyle {
    Drawable background3;
    BitmapFont titleFont3;
    BitmapFont labelFont;
}
