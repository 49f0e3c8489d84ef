/*
 * The first screen. On enter it loads textures, builds the background, logo and spinner,
 * subscribes for the load callback (except on web), and starts asset loading. Each render advances
 * loading through assets.update() and shows progress. Once both the assets and assetsLoaded are
 * done, it assigns the assets and switches to the LoginScreen fetched on enter. processStates only
 * tracks LimitEvents.
 */
package game.loading;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import game.data.loading.EventBus;
import game.app.core.platform.Platform;
import game.app.core.platform.PlatformService;
import game.app.core.event.GameEvent;
import game.a.d.e.shop.economy.LimitEvent;
import game.app.EngineHolder;
import game.assets.GameAssets;
import game.di.ServiceLocator;
import game.login2.LoginScreen;
import game.screen.state.AbstractState;
import game.screen.state.ScreenMetrics;
import game.screen.state.State;
import game.ui.hud.FrameGroup;
import game.ui.hud.ProgressSpinner;

import java.util.Collections;
import java.util.List;

public class RootLoadingScreen extends AbstractState {
	boolean ready;
	final ServiceLocator services;
	private final GameAssets assets;
	private final Stage stage;
	private final FrameGroup frameGroup;
	private LoginScreen loadingState;

	private ProgressSpinner progressBar;
	private Image logo;
	private final Group root;
	/**
	 * volatile makes a write made on another thread, such as by RootLoadingCallback, visible to
	 * render.
	 */
	volatile boolean assetsLoaded;


	public RootLoadingScreen(ServiceLocator services) {
		this.services = services;
		assets = services.get(GameAssets.class);

		SpriteBatch b = services.get(SpriteBatch.class);
		ScreenMetrics screenMetrics = services.get(ScreenMetrics.class);
		stage = services.get(Stage.class);
		frameGroup = services.get(FrameGroup.class);
		root = new Group();
	}

	@Override
	public void attach() {
		// enter adds root to the frame group as well, so root is shown whichever of the two runs.
		frameGroup.addActor(root);
	}

	@Override
	public void enter(State from) {
		loadingState = services.get(LoginScreen.class);
		
		// Runs before the Image below reads assets.logoTexture.
		assets.loadTextures();
		logo = new Image(assets.logoTexture);
		Image background = ActorFactory.createBackground(assets, stage.getWidth(), stage.getHeight());
		
		progressBar = new ProgressSpinner(services);
		// Centres the logo horizontally: on an 800-wide stage a 300-wide logo gets x = 250. The y
		// position is fixed at 220.
		logo.setX((stage.getWidth() - logo.getWidth()) / 2);
		logo.setY(220);
		progressBar.start(100);
		
		root.addActor(background);
		root.addActor(logo);
		root.addActor(progressBar);
		
		frameGroup.addActor(root);

        
        // Except on web, render cannot switch screens until RootLoadingCallback sets assetsLoaded.
        if(services.get(PlatformService.class).getInfo().getPlatform() != Platform.WEB) {
        	EventBus bus = services.get(EventBus.class);
        	bus.subscribe(new RootLoadingCallback(this));
        } else {
        	// web builds do not wait for the remote load
        	assetsLoaded = true;
        }
        
		assets.loadAssets();
		// Set only after loading has started; isActive reports this flag.
		ready = true;
	}

	@Override
	public void resume() {
	}

	@Override
	public void exit() {
		root.remove();
	}

	@Override
	public boolean isActive() {
		return ready;
	}

	@Override
	public List<GameEvent> processStates(final List<GameEvent> gameEvents) {
		// A null or empty list is skipped. Each LimitEvent triggers one "deeplink" track call
		// through the engine's PlatformService, and no events are passed on.
		if (gameEvents != null) {
			int size = gameEvents.size();
			if (size > 0) {
				for (GameEvent n : gameEvents) {
					if (n instanceof LimitEvent) {
						EngineHolder.getEngine().get(PlatformService.class).track("deeplink");
					}

				}
			}
		}
		return Collections.emptyList();
	}

	@Override
	public void render() {
		Gdx.graphics.getGL20().glClear(GL20.GL_COLOR_BUFFER_BIT);			
		// go to the login screen once assets and the load callback are both done
		if (assets.update() && assetsLoaded) {
			progressBar.setProgress(100);
			// The assets are assigned before the switch to the login screen.
			assets.assignAssets();
			stateManager.setState(loadingState);
		} else {
			// While waiting, the spinner shows the loader's current progress and the stage keeps
			// acting and drawing.
			progressBar.setProgress(assets.getProgress());
			stage.act();
			stage.draw();
		}
	}

	@Override
	public String getName() {
		return "RootLoading";
	}
}
