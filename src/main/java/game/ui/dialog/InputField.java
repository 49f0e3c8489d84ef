/*
 * Centered text field. When tapped, FieldClickListener edits its text, either through a platform
 * input callback or through the field's own MessageInputPanel. The context and panel fields are
 * package-private so that listener can reach them.
 */
package game.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.FocusListener;
import com.badlogic.gdx.utils.Align;

import game.di.ServiceLocator;

public class InputField extends TextField {

    private final FocusListener focusListener = new FocusHandler(this);
    private final ClickListener clickListener = new FieldClickListener(this);
    ServiceLocator context;
    private String hint;
    MessageInputPanel panel;

    public InputField(ServiceLocator layout, String text, String hintText, TextFieldStyle style) {
        super(text, style);
        context = layout;
        hint = hintText;
        setAlignment(Align.center);
        addListener(clickListener);
        // Each field builds its own panel from the same locator; the panel only appears when the
        // field is tapped.
        panel = new MessageInputPanel(layout);
    }

    public String getHint() {
        return hint;
    }
}
