/*
 * Style that JackpotController fills for TopPlayersDialog, adding one drawable and two fonts to
 * DialogStyle.
 */
package game.account.ui;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import game.ui.hud.DialogStyle;

class TopPlayersStyle extends DialogStyle {
	Drawable background5;
	BitmapFont font;
	BitmapFont titleFont4;
}
