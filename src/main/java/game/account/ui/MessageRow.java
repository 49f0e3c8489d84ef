/*
 * Table row that shows wrapped text over one of two backgrounds, switched by setSelected.
 */
package game.account.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

class MessageRow extends Table {
    private final Drawable selectedBackground;
    private final Drawable normalBackground;
    private final Label textLabel;

    /**
     * InboxPanel passes the style's notification tab background as selectedBackground and its
     * message tab background as normalBackground.
     */
    public MessageRow(String text, Label.LabelStyle style, Drawable selectedBackground, Drawable normalBackground) {
        this.selectedBackground = selectedBackground;
        this.normalBackground = normalBackground;
        this.textLabel = new Label(text, style);
        this.textLabel.setWrap(true);
        this.add(this.textLabel).padRight(5.0F).padLeft(10.0F).padTop(5.0F).padBottom(5.0F).expand().fill();
        // Rows start unselected; InboxPanel selects the first one after building the list.
        this.setBackground(normalBackground);
    }

    public void setSelected(boolean selected) {
        if (selected) {
            this.setBackground(this.selectedBackground);
        } else {
            this.setBackground(this.normalBackground);
        }

    }
}
