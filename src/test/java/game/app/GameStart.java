package game.app;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.lang.reflect.Field;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import game.screen.state.State;
import game.screen.state.StateManager;
import server.GameServer;

/**
 * The README's start command, not part of the test run (its name matches no test pattern): starts
 * the game server's stand-in, launches the splash activity under Robolectric, pumps the main
 * looper and logs each screen that the game enters until the time limit. On the login screen it
 * presses "Chơi ngay" (play now) and on the home screen the first game, as a player does, unless
 * -Dstart.playNow=false.
 * Run: mvn test -Dtest=GameStart [-Dstart.seconds=60] [-Dstart.playNow=false] [-Dstart.home=DIR]
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

    @Test
    public void start() throws Exception {
        // The default profile, whose lookup endpoint is on this machine; it is read when
        // ServerConfig loads, which is after this line.
        System.setProperty("game.server.profile", "default");
        // The game keeps its preferences and device file under the home folder: a fresh one, so
        // that each run starts as a first install, unless -Dstart.home names one to reuse.
        String home = System.getProperty("start.home");
        System.setProperty("user.home", home != null ? home : Files.createTempDirectory("game-start").toString());
        // Both loops measure from one start, so the splash wait counts against this limit; the
        // default 60 seconds is 60000 ms.
        long limit = Long.getLong("start.seconds", 60L) * 1000L;
        boolean playNow = Boolean.parseBoolean(System.getProperty("start.playNow", "true"));
        GameServer server = GameServer.start(0);
        log("game server stand-in: SmartFox on 127.0.0.1:" + server.sfsPort());
        // The server is stopped even when run throws or returns early because the splash started
        // nothing.
        try {
            run(limit, playNow);
        } finally {
            server.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private void run(long limit, boolean playNow) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the splash activity is set up, so its permission checks find them already
        // granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Class<? extends Activity> splash = (Class<? extends Activity>)
                Class.forName("game.social.android.SpalshScreenActivity");
        Activity splashActivity = Robolectric.buildActivity(splash).setup().get();
        log("activity: " + splash.getSimpleName());
        Intent next = null;
        long start = System.currentTimeMillis();
        while (next == null && System.currentTimeMillis() - start < limit) {
            // Under Robolectric the main looper runs only when the test drives it; each pass runs
            // what is queued so far.
            shadowOf(Looper.getMainLooper()).idle();
            // Null until the splash calls startActivity; a returned intent is taken off the queue,
            // so it is read once.
            next = shadowOf(splashActivity).getNextStartedActivity();
            Thread.sleep(50);
        }
        if (next == null) {
            log("the splash activity started nothing");
            return;
        }
        Class<? extends Activity> gameActivity = (Class<? extends Activity>)
                Class.forName(next.getComponent().getClassName());
        // Built with the splash's own intent, so the game activity sees the extras the splash put
        // on it.
        Robolectric.buildActivity(gameActivity, next).setup();
        log("activity: " + gameActivity.getSimpleName());
        // Holds the last screen logged, so a screen is logged once on entry rather than on every
        // pass.
        String last = null;
        // Each press happens at most once per run; press returns false until the listener is on
        // the stage, so these retry every pass until it appears.
        boolean pressed = false;
        boolean picked = false;
        while (System.currentTimeMillis() - start < limit) {
            shadowOf(Looper.getMainLooper()).idle();
            State state = currentState();
            String name = state == null ? null : state.getClass().getSimpleName() + " (" + state.getName() + ")";
            if (name != null && !name.equals(last)) {
                log("screen: " + name);
                last = name;
            }
            if (playNow && !pressed && state != null && "Login".equals(state.getName())) {
                pressed = press("game.login2.PlayNowClickListener");
            }
            if (playNow && !picked && state != null && "SG".equals(state.getName())) {
                picked = press("game.account.ui.PressFeedbackListener");
            }
            Thread.sleep(50);
        }
        log("time limit reached");
    }

    /**
     * The game's current state, read from GameApplication's state manager; null before create.
     * Reflection, so that this class compiles while GameApplication is still outside the build.
     */
    static State currentState() throws Exception {
        // Gdx.app stays null until the libGDX backend has started.
        Object game = Gdx.app == null ? null : Gdx.app.getApplicationListener();
        if (game == null) {
            return null;
        }
        // field.get works without setAccessible only because this class is in GameApplication's
        // package; a private rootScene would throw IllegalAccessException.
        Field field = Class.forName("game.app.GameApplication").getDeclaredField("rootScene");
        StateManager manager = (StateManager) field.get(game);
        return manager == null ? null : manager.getState();
    }

    /** Clicks, on the render thread, the actor that holds the click listener of that class name. */
    static boolean press(String listenerName) {
        Stage stage = EngineHolder.getEngine() == null ? null : EngineHolder.getEngine().get(Stage.class);
        ClickListener listener = stage == null ? null : find(stage.getRoot(), listenerName);
        if (listener == null) {
            return false;
        }
        log("press: " + listenerName);
        // The click runs later on the render thread, so true means the click was posted, not that
        // the game handled it. The event is blank and the coordinates are 0, 0.
        Gdx.app.postRunnable(() -> listener.clicked(new InputEvent(), 0f, 0f));
        return true;
    }

    private static ClickListener find(Actor actor, String listenerName) {
        for (EventListener listener : actor.getListeners()) {
            // Matched by exact class name, so a subclass of that listener does not match. The
            // search is depth first and the first match wins.
            if (listener instanceof ClickListener && listener.getClass().getName().equals(listenerName)) {
                return (ClickListener) listener;
            }
        }
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                ClickListener found = find(child, listenerName);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void log(String line) {
        System.out.println("[start] " + line);
    }
}
