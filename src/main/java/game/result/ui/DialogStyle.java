/*
 * Extends the hud dialog style with a second background, two more fonts and top and bottom tab
 * backgrounds, all set by ResultPanelHost.
 */
package game.result.ui;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

class DialogStyle extends game.ui.hud.DialogStyle {
    Drawable background2;
    BitmapFont titleFont2;
    BitmapFont labelFont;
    Drawable topBackground;
    Drawable bottomBackground;
}
