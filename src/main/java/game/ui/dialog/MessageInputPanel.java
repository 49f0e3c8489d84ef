/*
 * Full-screen text entry overlay: a background image, plus a window holding a title label, a text
 * field and a send button. open attaches it to a stage, loads the target field's text and focuses
 * the input with the on-screen keyboard. send copies non-blank input back into that target and
 * removes the overlay. The listeners built in the constructor call back into this panel: the send
 * button, background taps and the Enter key send; tapping the field clears it; and a focus
 * listener manages placeholder text.
 */
package game.ui.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.ui.Window.WindowStyle;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import game.di.ServiceLocator;
import game.loading.ButtonFactory;
import game.assets.GameAssets;

public class MessageInputPanel extends Group {

    GameAssets assets;
    private Image background;
    /**
     * Package-private so the click, key and focus listeners can read and reset it.
     */
    TextField input;
    private Button sendButton;
    private Window window;

    /**
     * Field that receives the text on send; set by open and null until then.
     */
    private TextField target;
    public Stage stage;
    private Label titleLabel;

    public MessageInputPanel(ServiceLocator layout) {
        assets = layout.get(GameAssets.class);
        background = new Image(assets.bbIcon);
        // A tap anywhere on the background sends the input and closes the overlay.
        background.addListener(new PanelTapListener(this));

        // Create the input field.
        TextFieldStyle style = assets.inputFieldStyle;
        input = new TextField("", style);
        sendButton = ButtonFactory.createButton("Xong", assets.tertiaryButtonStyle);
        Button cancelButton = ButtonFactory.createButton("Huỷ", assets.primaryButtonStyle);

        sendButton.addListener(new SendClickListener(this));

        // Every tap in the field wipes its text, including text loaded by open.
        input.addListener(new ClearTextListener(this));

        cancelButton.addListener(new CancelClickListener(this));

        // This listener changes the font color on the style object shared through assets, so the
        // change reaches every field that uses that same style.
        input.addListener(new PlaceholderFocusListener(this, style));

        // Disable tab focus traversal.
        input.setFocusTraversal(false);

        // Allow the enter key to send the message.
        input.setTextFieldListener(new EnterKeyListener(this));

        // A window to hold everything.
        WindowStyle ws = new WindowStyle();
        ws.background = new TextureRegionDrawable(assets.transparentBackground);
        ws.titleFont = assets.titleFont;
        window = new Window("", ws);

        LabelStyle labelStyle = new LabelStyle();
        labelStyle.fontColor = Color.WHITE;
        labelStyle.font = assets.semiboldFont;
        titleLabel = new Label("Gửi tin nhắn", labelStyle);
        Table t = new Table();
        t.top();

        t.defaults().space(2).pad(2);
        t.add(titleLabel);
        t.add(input).expandX().fillX().height(46);
        // The send button is fixed at 134 by 46, and the input stretches to fill the remaining
        // width.
        t.add(sendButton).size(134, 46).left().padLeft(2).padRight(5);
        input.setAlignment(Align.top | Align.left);
        window.top();
        window.add(t).expand().fill().top().padTop(10);
        addActor(background);
        addActor(window);
        window.setMovable(false);
    }

    /**
     * Keeps the title and send button above the other table cells on each hit test. A hit on the
     * window's own area becomes a hit on the title label; any other hit is returned unchanged.
     */
    @Override
    public Actor hit(float x, float y, boolean touchable) {
        Actor a = super.hit(x, y, touchable);
        titleLabel.toFront();  // Keep these above the window.
        sendButton.toFront();
        return (a instanceof Window) ? titleLabel : a;
    }

    /**
     * result and type must be non-null. The input starts empty when result still shows the title
     * text, compared ignoring case, and copies result's text otherwise. Example: with type 'Name'
     * and result text 'name', the input stays empty.
     */
    public void open(Stage parent, TextField result, String type) {
        stage = parent;
        target = result;
        input.setText("");
        // Focus goes to the input before its text is set below, so the placeholder listener sees
        // an empty field on focus.
        stage.setKeyboardFocus(input);
        input.getOnscreenKeyboard().show(true);
        // The background and window are resized to the parent stage each time, so the panel
        // matches the current stage size.
        background.setSize(parent.getWidth(), parent.getHeight());
        window.setSize(parent.getWidth(), parent.getHeight());
        titleLabel.setText(type);
        if(type.equalsIgnoreCase(result.getText()))
            input.setText("");
        else
            input.setText(result.getText());
        parent.addActor(this);
    }

    /**
     * Blank or whitespace-only input leaves the target unchanged, but the text written is not
     * trimmed. The method returns true, and hides the keyboard, only when the panel was attached
     * and removed. Example: input '  ' keeps the target, while ' a ' writes ' a '.
     */
    public boolean send() {
        if (target != null && !input.getText().trim().equalsIgnoreCase("")) {
            target.setText(input.getText());
        }
        if (remove()) {
            Gdx.input.setOnscreenKeyboardVisible(false);
            return true;
        } else
            return false;
    }
}
