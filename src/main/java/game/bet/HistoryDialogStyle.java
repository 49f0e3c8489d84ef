package game.bet;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import game.ui.hud.DialogStyle;

/**
 * DialogStyle plus a table background and two fonts, filled in by HistoryPresenter.showHistory.
 */
class HistoryDialogStyle extends DialogStyle {
    Drawable tableBackground ;
    BitmapFont bodyFont ;
    BitmapFont valueFont ;
}
