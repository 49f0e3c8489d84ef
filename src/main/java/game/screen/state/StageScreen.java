/*
 * State that draws through the shared scene2d Stage taken from the locator. attach builds the
 * subclass's root group and adds it to the shared FrameGroup. enter routes libGDX input to the
 * stage before the subclass's onEnter runs. render clears the screen, advances the actors, then
 * draws them.
 */
package game.screen.state;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import game.ui.hud.FrameGroup;
import game.di.ServiceLocator;

public abstract class StageScreen extends AbstractState {

    public final ServiceLocator context;
    public final Stage stage;
    /**
     * Returned by isActive, which StateRenderer checks before feeding events to the screen.
     * Nothing here sets it, so subclasses decide when the screen accepts events.
     */
    protected boolean active;

    public StageScreen(ServiceLocator context) {
        this.context = context;
        this.stage = context.get(Stage.class);
    }

    @Override
    public void attach() {
        FrameGroup frameGroup = context.get(FrameGroup.class);
        Group rootGroup = buildRootGroup();
        frameGroup.addActor(rootGroup);
    }

    @Override
    public final void enter(State prev) {
        Gdx.input.setInputProcessor(stage);
        onEnter(prev);
    }

    @Override
    public void render() {
        // Only the color buffer is cleared; the depth buffer is not.
        Gdx.graphics.getGL20().glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.act(); // act() invoke logic
        stage.draw();
    }

    @Override
    public void pause() {
        super.pause();
    }

    @Override
    public boolean isActive() {
        return active;
    }

    protected abstract void onEnter(State prev);

    protected abstract Group buildRootGroup();

}
