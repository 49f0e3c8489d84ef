/*
 * JackpotDialog creates one row per jackpot entry and drives the highlight through setSelected,
 * clearing the other rows itself.
 */
package game.account.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/**
 * Represents a list item showing a wrapped label.
 * When selected, uses a different background sprite.
 *
 */
class WinnerItem
        extends Table {

    private final Label label;
    private final Drawable selectedBackground;
    private final Drawable normalBackground;

    public WinnerItem(String text, LabelStyle labelStyle, Drawable selectedBackground, Drawable normalBackground) {
        this.selectedBackground = selectedBackground;
        this.normalBackground = normalBackground;
        label = new Label(text, labelStyle);
        label.setWrap(true);
        // The label fills its cell with 10 pixels of padding on the left and 5 elsewhere, so
        // wrapping follows the row width.
        add(label).padRight(5).padLeft(10).padTop(5).padBottom(5).expand().fill();
        // Every row starts with the unselected background.
        setBackground(normalBackground);
    }

    /**
     * Only swaps the background. No selected state is stored, so the caller must deselect the
     * other rows.
     */
    public void setSelected(boolean selected) {
        if (selected) {
            setBackground(selectedBackground);
        } else {
            setBackground(normalBackground);
        }
    }

}
