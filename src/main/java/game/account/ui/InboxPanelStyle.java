/*
 * DialogStyle extended with the content background, fonts, row backgrounds and a side Image that
 * InboxPanel reads while building and filling its layout.
 */
package game.account.ui;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import game.ui.hud.DialogStyle;

class InboxPanelStyle extends DialogStyle {
    Drawable contentBackground;
    BitmapFont contentFont;
    BitmapFont bodyFont;
    Drawable notificationTabBackground;
    Drawable messageTabBackground;
    Image closeIcon;
}
