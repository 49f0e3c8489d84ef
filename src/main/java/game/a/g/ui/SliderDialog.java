/*
 * A bet-raise dialog made of a full-screen background plus a window that holds a value label, a
 * vertical slider and a raise button. A click on the background cancels, and a click on the button
 * sends the slider value as a raise. Both then close the dialog and call showButtonBar on the
 * action panel passed to show. setValues sets the slider's range, step and start from a list of
 * amounts, and act reformats the label from the slider every frame.
 */
package game.a.g.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import game.app.EngineHolder;
import game.di.ServiceLocator;
import game.assets.GameAssets;
import game.app.common.MoneyFormatter;
import game.assets.TextureManager;
import game.loading.ButtonFactory;
import game.screen.state.ScreenMetrics;
import game.a.g.commands.GameActions;
import game.table.ui.ActionPanel;

import java.util.List;

public class SliderDialog extends Group {
    /**
     * Kept so act can look up the MoneyFormatter each frame.
     */
    private final ServiceLocator injector;
    private final GameAssets assets;
    private final ScreenMetrics screenLayout;
    /**
     * Package-visible so ConfirmClickListener can send the raise.
     */
    final GameActions session;
    private final Image background;
    /**
     * Vertical slider read by both listeners and by act.
     */
    final Slider slider;
    final Label valueLabel;
    private final Button confirmButton;
    private final Window window;
    private List<Integer> values;
    /**
     * Set by show; both click listeners call showButtonBar on it.
     */
    ActionPanel callback;

    /**
     * Vẽ tủ cược, background, các nút, label, window
     */
    public SliderDialog(ServiceLocator injector) {
        this.injector = injector;
        assets = injector.get(GameAssets.class);
        screenLayout = injector.get(ScreenMetrics.class);
        session = injector.get(GameActions.class);

        background = new Image(assets.getBigPopupStyle().background);


        // A click that misses the window lands on this background and cancels the dialog.
        background.addListener(new CancelClickListener(this));

        /* Set vị trí và size cho background */
        background.setPosition(0, 0);
        // Sized again further down from the Stage; that later size wins.
        background.setSize(screenLayout.getWidth(), screenLayout.getHeight());



        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = assets.titleFont;
        labelStyle.fontColor = Color.YELLOW;

        //Phỏng đoán thanh slider dâng lên hạ xuống
        Slider.SliderStyle sliderStyle = new Slider.SliderStyle();

        /* nút nắm của thanh slider*/
        Drawable knob = new TextureRegionDrawable(TextureManager.getOrCreate().tayNam1);
        /* kích thước tối thiểu cho nút */
        knob.setMinHeight(46);
        // Keeps the knob at least 46×46 whatever the texture size.
        knob.setMinWidth(46);

        /* nền của thanh slider */
        Drawable range = new TextureRegionDrawable(TextureManager.getOrCreate().betLine);
        /* phần sau nút nắm */
        Drawable myRange = new TextureRegionDrawable(TextureManager.getOrCreate().betBar);

        // A minimum of 14 by 241 matches the slider cell added to the window below.
        myRange.setMinWidth(14);
        range.setMinWidth(14);

        myRange.setMinHeight(241);
        range.setMinHeight(241);
        /* Gán các drawable cho sliderStyle */
        sliderStyle.background = range;
        sliderStyle.knob = knob;
        // On a vertical slider the knobAfter part is drawn along the track between the knob and
        // the top end.
        sliderStyle.knobAfter = myRange;
        /* khởi tạo 1 thanh slider */
        slider = new Slider(0, 10000, 1000, true, sliderStyle);
        /* Gán lắng nghe slider */
        slider.addListener(new SliderChangeListener(this));

        // Starts from the slider's initial value, 0 here; act replaces it with the formatted
        // value.
        valueLabel = new Label(String.valueOf(slider.getValue()), labelStyle);
        valueLabel.setAlignment(Align.left);
        confirmButton = ButtonFactory.createButton("Tố", assets.tertiaryButtonStyle);
        /* sự kiện nút tố */
        confirmButton.addListener(new ConfirmClickListener(this));

        Window.WindowStyle betCollumnStyle = new Window.WindowStyle();
        betCollumnStyle.background = new TextureRegionDrawable(TextureManager.getOrCreate().betBackground2);
        betCollumnStyle.titleFont = assets.font15;

        window = new Window("", betCollumnStyle);
        // The window stacks the label, the slider and the button, each on its own row.
        window.add(valueLabel).padTop(8).padLeft(1).padRight(1);
        window.row();
        window.add(slider).height(241).width(14).padTop(12);
        window.row();
        window.add(confirmButton).size(110, 46).padBottom(3).padLeft(1).padRight(1).padTop(20).padBottom(3);
        window.row();

        // Fixed size; only its position changes, through setPosition.
        window.setSize(203, 480);

        /* set size cho background */
        background.setSize(EngineHolder.getEngine().get(Stage.class).getWidth(),
            EngineHolder.getEngine().get(Stage.class).getHeight());
        addActor(background);
        addActor(window);

        setTouchable(Touchable.enabled);
        slider.setTouchable(Touchable.enabled);
        confirmButton.setTouchable(Touchable.enabled);

        /* enable cho slider */
        slider.setDisabled(false);
    }

    @Override
    public void setPosition(float x, float y) {
        // Only the window moves; the background stays at the group's origin so it keeps covering
        // the screen.
        window.setPosition(x, y);
        background.setPosition(0, 0);
    }


    @Override
    public Actor hit(float x, float y, boolean touchable) {
        // A hit on the window's own area, not on one of its children, is given to the slider, so
        // touches there reach the slider.
        Actor aT = super.hit(x, y, touchable);
        return aT instanceof Window ? slider : aT;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        /* Gán giá trị cược */
        valueLabel.setText(injector.get(MoneyFormatter.class).format((long) slider.getValue()));
    }

    public void setValues(List<Integer> values) {
        this.values = values;

        /* kiềm tra list ko bị null */
        if (values != null && values.size() > 0) {
            // Only the first and last entries are used and the first must not exceed the last;
            // [500, 1000, 2000] gives range 500 to 2000, step 500 and start 500.
            slider.setRange(values.get(0), values.get(values.size() - 1));
            slider.setStepSize(values.get(0));
            slider.setValue(values.get(0));
        }
    }

    public boolean close() {
        // Returns false if the dialog had no parent, for example when it was never shown.
        return remove();
    }

    /**
     * The callback must be set before any click, because both listeners call
     * callback.showButtonBar() without a null check.
     */
    public void show(Stage stage, ActionPanel actionPanel) {
        // Added last, so it draws above the stage's other actors and gets touches first.
        stage.addActor(this);
        callback = actionPanel;
    }
}
