/*
 * Builds a modal bet picker: a full-viewport transparent backdrop under a window that stacks an
 * amount label, a vertical slider and a confirm button. Listener classes in this package read its
 * package-visible fields; a backdrop click closes it, and confirm places a bet or offers one to
 * the side-bet seat, then both paths show the left side of the ActionTable that attachTo stored
 * and remove the panel.
 */
package game.bacay.ui;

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

import game.app.bacay.control.GameController;
import game.hud.action.ActionTable;
import game.di.ServiceLocator;
import game.app.common.MoneyFormatter;
import game.assets.GameAssets;
import game.assets.TextureManager;
import game.screen.state.ScreenMetrics;
import game.loading.ButtonFactory;

import java.util.List;

public class BetSliderPanel extends Group {
    private List<Integer> betOptions;
    /**
     * Null until attachTo stores it; both click listeners call showLeftTable on it.
     */
    ActionTable listener;
    private ServiceLocator context;
    private GameAssets resources;
    private ScreenMetrics viewport;
    GameController controller;
    private Image background;
    Slider slider;
    Label valueLabel;
    private Button confirmButton;
    private Window window;
    /**
     * The seat a side bet (biên) is offered to; null while the slider places the own bet.
     */
    Integer sideBetSeat;


    /**
     * The locator is kept because act looks MoneyFormatter up through it every frame.
     */
    public BetSliderPanel(ServiceLocator di) {
        this.context = di;
        this.resources = di.get(GameAssets.class);
        this.viewport = di.get(ScreenMetrics.class);
        this.controller = di.get(GameController.class);

        BetSliderPanel betSliderPanel = this;
        this.background = new Image(this.resources.getTransparentPatch());
        // The window, added after the backdrop, is hit first, so only clicks outside it reach this
        // close listener.
        this.background.addListener(new CloseClickListener(betSliderPanel));
        this.background.setPosition(0, 0);
        this.background.setSize(this.viewport.getWidth(), this.viewport.getHeight());
        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = this.resources.titleFont;
        labelStyle.fontColor = Color.YELLOW;
        Slider.SliderStyle sliderStyle = new Slider.SliderStyle();
        Drawable knob = new TextureRegionDrawable(TextureManager.getOrCreate().tayNam1);
        knob.setMinHeight(46);
        knob.setMinWidth(46);
        // This local shadows the background field, so the slider track built here is a separate
        // drawable from the backdrop image.
        Drawable background = new TextureRegionDrawable(TextureManager.getOrCreate().betLine);
        Drawable beforeBackground = new TextureRegionDrawable(TextureManager.getOrCreate().betBar);
        beforeBackground.setMinWidth(14);
        background.setMinWidth(14);
        beforeBackground.setMinHeight(241);
        background.setMinHeight(241);
        sliderStyle.background = background;
        sliderStyle.knob = knob;
        sliderStyle.knobAfter = beforeBackground;


        // Starts as a vertical 0 to 10000 range in steps of 1000 until setBetOptions replaces
        // range and step.
        this.slider = new Slider(0, 10000, 1000, true, sliderStyle);
        this.slider.addListener(new SliderChangeListener(betSliderPanel));
        this.valueLabel = new Label(String.valueOf(this.slider.getValue()), labelStyle);
        this.valueLabel.setAlignment(Align.left);

        this.confirmButton = ButtonFactory.createButton("Cược", this.resources.primaryButtonStyle);
        this.confirmButton.addListener(new ConfirmClickListener(betSliderPanel));
        Window.WindowStyle style = new Window.WindowStyle();

        Drawable bg = new TextureRegionDrawable(TextureManager.getOrCreate().betBackground2);
        style.background = bg;
        style.titleFont = this.resources.font15;
        this.window = new Window("", style);
        this.window.add(this.valueLabel).padTop(8).padLeft(1).padRight(1);
        this.window.row();
        this.window.add(this.slider).height(241).width(14).padTop(12);
        this.window.row();
        this.window.add(this.confirmButton).size(110, 46).padBottom(3).padLeft(1).padRight(1).padTop(20).padBottom(3);
        this.window.row();

        this.window.setSize(203, 480);
        this.addActor(this.background);
        this.addActor(this.window);
        this.setTouchable(Touchable.enabled);
        this.slider.setTouchable(Touchable.enabled);
        this.confirmButton.setTouchable(Touchable.enabled);
        this.slider.setDisabled(false);
    }

    /**
     * Moves only the window and does not call super, so the group stays at its origin and the
     * backdrop keeps covering the viewport from 0,0.
     */
    @Override
    public void setPosition(float x, float y) {
        this.window.setPosition(x, y);
        this.background.setPosition(0, 0);
    }

    // Touches on the window itself are routed to the slider.
    @Override
    public Actor hit(float x, float y, boolean touchable) {
        Actor hit = super.hit(x, y, touchable);
        if (hit instanceof Window) {
            return this.slider;
        }
        return hit;
    }


    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }

    @Override
    public void act(float delta) {
        // After the children act, the label is rewritten from the slider value truncated to a
        // long, overriding the plain integer SliderChangeListener wrote.
        super.act(delta);
        MoneyFormatter moneyFormatter = this.context.get(MoneyFormatter.class);
        this.valueLabel.setText(moneyFormatter.format((long) this.slider.getValue()));
    }

    /**
     * The first entry becomes minimum, step and starting value, the last the maximum: [500, 1000,
     * 2000, 5000] gives 500 to 5000 in steps of 500. Null or empty leaves the slider unchanged but
     * is still stored.
     */
    public void setBetOptions(List<Integer> list) {
        this.betOptions = list;
        if (list != null && list.size() > 0) {
            // libGDX rejects a last entry below the first here, and a first entry of 0 or less at
            // setStepSize, with IllegalArgumentException.
            this.slider.setRange(list.get(0), list.get(list.size() - 1));
            this.slider.setStepSize(list.get(0));
            this.slider.setValue(list.get(0));
        }

    }

    public void attachTo(Stage stage, ActionTable actions) {
        stage.addActor(this);
        this.listener = actions;
    }

    /**
     * dismiss does not clear this, so a reused panel keeps offering to the same seat until null is
     * passed back.
     */
    public void setSideBetSeat(Integer seat) {
        this.sideBetSeat = seat;
    }

    public boolean dismiss() {
        return this.remove();
    }
}
