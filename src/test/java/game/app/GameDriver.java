package game.app;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import game.app.core.GameType;
import game.screen.state.State;
import game.social.android.BackAwareEditText;
import game.social.android.SpalshScreenActivity;
import game.social.android.X9NewGame;
import game.ui.dialog.InputField;
import server.GameServer;
import server.Session;
import server.Table;
import sfs2x.client.core.Frames;

/**
 * Plays the program from its start as a player does, for tests under Robolectric: starts the game
 * server's stand-in, launches SpalshScreenActivity with its permissions granted, waits for the
 * login screen, then clicks and types through the stage's own widgets.
 * <p>
 * Threads: the game runs on the headless backend's own render thread; the test runs on
 * Robolectric's main thread, which is also the Android UI thread (native text input, image
 * downloads). Every wait here pumps the main looper. Stage and screen state are read and touched
 * only on the render thread ({@link #onRender}); a click is a touch down and up at the actor's
 * centre through {@link Stage#touchDown}, so it reaches the widget only when a player could
 * reach it (visible, touchable, not covered).
 * <p>
 * One program per test class: {@link #shared(Class)} starts it on the first call of a class and
 * reuses it for the class's other tests; {@link #stopShared()} (an @AfterClass) ends it. Each
 * start is a first install: the stored preferences and device file are deleted first.
 */
public final class GameDriver {
    /** How long a wait lasts before it fails. */
    public static final long TIMEOUT_MILLIS = 20_000L;

    /**
     * These are static, so they outlive a single test and let the tests of one class share a
     * program; sharedBy holds that class's name.
     */
    private static GameDriver shared;
    private static String sharedBy;

    /** The game server's stand-in: what it received, its sessions and tables. */
    public final GameServer server;
    private final ActivityController<X9NewGame> game;
    /** Every label text shown on the stage since the start, toasts included. */
    private final Set<String> seen = Collections.synchronizedSet(new LinkedHashSet<>());
    /**
     * Written on the test thread by stop() and read on the render thread by the recording pass.
     */
    private volatile boolean recording = true;
    /** The game's render thread, once seen; work asked for on it runs at once. */
    private static volatile Thread renderThread;

    private GameDriver(GameServer server, ActivityController<X9NewGame> game) {
        this.server = server;
        this.game = game;
    }

    /** The program of this test class, started on its first call. */
    public static GameDriver shared(Class<?> testClass) throws Exception {
        // A test from another class never reuses this program: it is stopped and the next start is
        // a first install again.
        if (shared != null && !testClass.getName().equals(sharedBy)) {
            stopShared();
        }
        if (shared == null) {
            shared = start();
            sharedBy = testClass.getName();
        }
        return shared;
    }

    public static void stopShared() {
        if (shared != null) {
            shared.stop();
            shared = null;
            sharedBy = null;
        }
    }

    /**
     * Starts the stand-in and the program and returns on the login screen; the stand-in's meta
     * endpoint is stopped once the program read it, which frees its fixed port for other runs.
     */
    public static GameDriver start() throws Exception {
        // Read when ServerConfig loads, which is later than this line.
        System.setProperty("game.server.profile", "default");
        // The folder is made once per JVM and then kept, because the headless backend reads the
        // home path only when it loads; user.home points there so that its files land in this
        // folder.
        if (System.getProperty("game.driver.home") == null) {
            String home = Files.createTempDirectory("game-home").toString();
            System.setProperty("game.driver.home", home);
            System.setProperty("user.home", home);
        }
        forgetInstall();
        GameServer server = GameServer.start(0);
        try {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            Activity splash = Robolectric.buildActivity(SpalshScreenActivity.class).setup().get();
            AtomicReference<Intent> next = new AtomicReference<>();
            waitFor("the splash screen starts the game", () -> {
                next.set(shadowOf(splash).getNextStartedActivity());
                return next.get() != null;
            });
            ActivityController<X9NewGame> game = Robolectric.buildActivity(X9NewGame.class, next.get()).setup();
            // The driver is created only after the activity's setup has returned.
            GameDriver driver = new GameDriver(server, game);
            // The meta endpoint is stopped only after the login screen shows, which is after the
            // program has read it.
            driver.waitForState("Login");
            server.stopMeta();
            driver.record();
            return driver;
        } catch (Exception | Error e) {
            server.stop();
            throw e;
        }
    }

    /** Ends the program and the stand-in. */
    public void stop() {
        recording = false;
        try {
            game.pause().stop().destroy();
        } catch (RuntimeException e) {
            // the activity was already gone
        }
        // The render loop ends before the stand-in goes, so that the game does not see the
        // connection drop.
        Thread render = renderThread;
        if (render != null) {
            try {
                render.join(3000L);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        renderThread = null;
        server.stop();
    }

    // ---- waiting ----

    /** Waits until the condition, read on the test thread, holds; pumps the main looper meanwhile. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + TIMEOUT_MILLIS;
        while (true) {
            // The looper is idled before each check, so tasks posted to the main thread run before
            // the condition is read.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting until " + what);
            }
            sleep(20L);
        }
    }

    /** Lets the program run for that long, pumping the main looper. */
    public static void pump(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20L);
        }
        // One more idle after the time is up, so tasks posted during the last sleep also run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the work on the render thread between two frames and returns its result; called on the
     * render thread itself (inside other work), it runs at once.
     */
    public <T> T onRender(Callable<T> work) {
        // A call from work already running on the render thread runs at once: posting it and
        // waiting would block that thread, the latch would never count down, and the wait would
        // time out.
        if (Thread.currentThread() == renderThread) {
            try {
                return work.call();
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Throwable> failure = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        Gdx.app.postRunnable(() -> {
            // The first posted work learns which thread renders, so that nested onRender calls
            // made inside later work take the direct path.
            renderThread = Thread.currentThread();
            try {
                result.set(work.call());
            } catch (Throwable t) {
                failure.set(t);
            } finally {
                done.countDown();
            }
        });
        long end = System.currentTimeMillis() + TIMEOUT_MILLIS;
        try {
            // The main looper is pumped while waiting, so render work that needs the Android UI
            // thread (native text input, image downloads) can finish instead of blocking until the
            // timeout.
            while (!done.await(20L, TimeUnit.MILLISECONDS)) {
                shadowOf(Looper.getMainLooper()).idle();
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("The render thread did not run the work in time");
                }
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // A RuntimeException or Error from the work is rethrown as it is, so an AssertionError
        // keeps its own message; only checked exceptions are wrapped.
        if (failure.get() instanceof RuntimeException) {
            throw (RuntimeException) failure.get();
        }
        if (failure.get() instanceof Error) {
            throw (Error) failure.get();
        }
        if (failure.get() != null) {
            throw new RuntimeException(failure.get());
        }
        return result.get();
    }

    /** Waits until the value, read on the render thread, is not null, and returns it. */
    public <T> T waitForValue(String what, Callable<T> read) {
        AtomicReference<T> value = new AtomicReference<>();
        waitFor(what, () -> {
            // Each poll makes one round trip to the render thread.
            value.set(onRender(read));
            return value.get() != null;
        });
        return value.get();
    }

    // ---- screens ----

    /** The current screen (state), or null before the game created its first. */
    public State state() {
        return onRender(() -> {
            Object listener = Gdx.app.getApplicationListener();
            // Null until the GameApplication exists and has a root scene.
            return listener instanceof GameApplication && ((GameApplication) listener).rootScene != null
                    ? ((GameApplication) listener).rootScene.getState() : null;
        });
    }

    /** The current screen's name ("RootLoading", "Login", "SG" home, "ST" table list, "game.tlmn"...). */
    public String stateName() {
        State state = state();
        return state == null ? null : state.getName();
    }

    public void waitForState(String name) {
        // Gdx.app is null until the game activity creates it, and stateName posts through it, so
        // it is checked first.
        waitFor("the screen is " + name, () -> Gdx.app != null && name.equals(stateName()));
    }

    // ---- finding on the stage ----

    public Stage stage() {
        return EngineHolder.getEngine().get(Stage.class);
    }

    /** The first actor on the stage, depth first, that matches; read on the render thread. */
    public Actor find(Predicate<Actor> match) {
        return onRender(() -> first(stage().getRoot(), match));
    }

    /** Waits for an actor that matches and is visible with all its parents. */
    public Actor waitForActor(String what, Predicate<Actor> match) {
        return waitForValue(what, () -> first(stage().getRoot(), actor -> match.test(actor) && shown(actor)));
    }

    /** The actor that holds a listener of that class (full name) and passes the test, visible. */
    public Actor withListener(String listenerClass, Predicate<EventListener> test) {
        return waitForActor("an actor with " + listenerClass, actor -> {
            for (EventListener listener : actor.getListeners()) {
                if (listener.getClass().getName().equals(listenerClass) && test.test(listener)) {
                    return true;
                }
            }
            return false;
        });
    }

    public Actor withListener(String listenerClass) {
        return withListener(listenerClass, listener -> true);
    }

    /** The visible actor with a listener of that class now, or null; does not wait. */
    public Actor shownWithListener(String listenerClass) {
        return onRender(() -> first(stage().getRoot(), actor -> shown(actor) && hasListener(actor, listenerClass)));
    }

    private static boolean hasListener(Actor actor, String listenerClass) {
        for (EventListener listener : actor.getListeners()) {
            if (listener.getClass().getName().equals(listenerClass)) {
                return true;
            }
        }
        return false;
    }

    /** The visible label whose text is exactly that (a button's label counts). */
    public Actor withText(String text) {
        return waitForActor("a label \"" + text + "\"", actor -> actor instanceof Label
                && text.contentEquals(((Label) actor).getText()));
    }

    /** The visible text field whose hint (or, for plain fields, message text) is that. */
    public TextField field(String hint) {
        // An InputField is matched by its hint; any other TextField is matched by its message
        // text.
        return (TextField) waitForActor("a field \"" + hint + "\"", actor -> actor instanceof TextField
                && hint.equals(actor instanceof InputField ? ((InputField) actor).getHint()
                : ((TextField) actor).getMessageText()));
    }

    /** The texts of every visible label on the stage now. */
    public List<String> texts() {
        return onRender(() -> texts(stage().getRoot()));
    }

    /** The texts of the visible labels under the actor (itself included). */
    public List<String> texts(Actor root) {
        return onRender(() -> {
            List<String> texts = new ArrayList<>();
            collectTexts(root, texts);
            return texts;
        });
    }

    /**
     * The visible actors on the stage as an indented tree: class, position, size, text and the
     * listeners' classes; for finding what to click while writing a test.
     */
    public String dump() {
        return onRender(() -> {
            StringBuilder out = new StringBuilder();
            dump(stage().getRoot(), 0, out);
            return out.toString();
        });
    }

    private static void dump(Actor actor, int depth, StringBuilder out) {
        if (!actor.isVisible()) {
            return;
        }
        out.append("  ".repeat(depth)).append(actor.getClass().getName()).append(' ')
                .append((int) actor.getX()).append(',').append((int) actor.getY()).append(' ')
                .append((int) actor.getWidth()).append('x').append((int) actor.getHeight());
        if (actor instanceof Label) {
            out.append(" \"").append(((Label) actor).getText()).append('"');
        }
        for (EventListener listener : actor.getListeners()) {
            out.append(" [").append(listener.getClass().getName()).append(']');
        }
        out.append('\n');
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                dump(child, depth + 1, out);
            }
        }
    }

    /** Waits until a label containing that text was shown (toasts are seen even after they left). */
    public String waitForText(String part) {
        AtomicReference<String> found = new AtomicReference<>();
        waitFor("a text containing \"" + part + "\" shows", () -> {
            // Iterating a synchronized set needs its own lock held, or a recording pass could
            // change it mid-loop.
            synchronized (seen) {
                for (String text : seen) {
                    if (text.contains(part)) {
                        found.set(text);
                        return true;
                    }
                }
            }
            return false;
        });
        return found.get();
    }

    /** Whether a label containing that text was shown since the start (or the last {@link #forgetTexts()}). */
    public boolean wasShown(String part) {
        synchronized (seen) {
            for (String text : seen) {
                if (text.contains(part)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Forgets the texts seen so far, so that the next wait sees only new ones. */
    public void forgetTexts() {
        onRender(() -> {
            // The clear runs on the render thread, between recording passes, so a pass that
            // collected texts before the clear cannot add them after it.
            seen.clear();
            return null;
        });
    }

    // ---- acting ----

    /**
     * Touches the actor's centre, down and up, through the stage, as a finger does; fails when
     * another actor would take the touch (a dialog over it, hidden, not touchable).
     */
    public void click(Actor actor) {
        // reveal returns true only when a pane moved. Each empty onRender returns after one run
        // between frames, so the touch comes two frames later, once the content is in place.
        if (onRender(() -> reveal(actor))) {
            // the scroll panes place their content on the next frames
            onRender(() -> null);
            onRender(() -> null);
        }
        onRender(() -> {
            Stage stage = stage();
            Vector2 point = reachablePoint(stage, actor);
            if (point == null) {
                Vector2 centre = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2f, actor.getHeight() / 2f));
                throw new AssertionError("A touch on " + describe(actor) + " at " + centre + " reaches "
                        + describe(stage.hit(centre.x, centre.y, true)));
            }
            // Stage.touchDown takes screen coordinates, so the stage point is converted first.
            // Pointer 0 and button 0 stand for one finger.
            Vector2 screen = stage.stageToScreenCoordinates(new Vector2(point));
            // Down and up at the same point, so a click listener sees no drag.
            stage.touchDown((int) screen.x, (int) screen.y, 0, 0);
            stage.touchUp((int) screen.x, (int) screen.y, 0, 0);
            return null;
        });
    }

    /** Clicks the visible label (or button) with that text. */
    public void click(String text) {
        click(withText(text));
    }

    /**
     * Drags the actor onto the other as a finger does: down on the actor, one move to the
     * other's centre, up there; fails when another actor would take the touch.
     */
    public void drag(Actor actor, Actor onto) {
        onRender(() -> {
            Stage stage = stage();
            Vector2 from = reachablePoint(stage, actor);
            if (from == null) {
                throw new AssertionError("A touch on " + describe(actor) + " reaches something else");
            }
            Vector2 to = onto.localToStageCoordinates(new Vector2(onto.getWidth() / 2f, onto.getHeight() / 2f));
            Vector2 down = stage.stageToScreenCoordinates(new Vector2(from));
            Vector2 up = stage.stageToScreenCoordinates(new Vector2(to));
            stage.touchDown((int) down.x, (int) down.y, 0, 0);
            // A single move event straight to the target's centre; there are no steps in between.
            stage.touchDragged((int) up.x, (int) up.y, 0);
            stage.touchUp((int) up.x, (int) up.y, 0, 0);
            return null;
        });
    }

    /** The visible button whose label is that text. */
    public Button button(String text) {
        return (Button) waitForActor("a button \"" + text + "\"", actor -> actor instanceof Button
                && first(actor, child -> child instanceof Label && text.contentEquals(((Label) child).getText())) != null);
    }

    /** Waits until the button with that text can be pressed (enabled and touchable), then clicks it. */
    public void clickEnabled(String text) {
        Button button = button(text);
        waitFor("the button \"" + text + "\" is enabled", () -> onRender(() -> !button.isDisabled()
                && button.getTouchable() == Touchable.enabled && shown(button)));
        click(button);
    }

    /**
     * Types into the field as on the device: a touch opens the native text input
     * (BackAwareEditText), the text is entered there and the keyboard's done key hands it back.
     */
    public void type(TextField field, String text) {
        click(field);
        BackAwareEditText input = nativeInput();
        // The text goes into the native view, and the done action hands it back to the game field.
        input.setText(text);
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The hand-back is not assumed to be immediate, so this waits until the game field holds
        // the text.
        waitFor("the field holds \"" + text + "\"", () -> text.equals(onRender(field::getText)));
    }

    /** Types into the visible field with that hint. */
    public void type(String hint, String text) {
        type(field(hint), text);
    }

    /** The native text input, once the game put it on the screen. */
    public BackAwareEditText nativeInput() {
        AtomicReference<BackAwareEditText> input = new AtomicReference<>();
        waitFor("the native text input opens", () -> {
            input.set(findView(game.get().getWindow().getDecorView(), BackAwareEditText.class));
            return input.get() != null;
        });
        return input.get();
    }

    // ---- the player's ways ----

    /** On the login screen: "Chơi ngay", then waits for the home screen. */
    public void playNow() {
        click(withListener("game.login2.PlayNowClickListener"));
        home();
    }

    /**
     * Waits for the home screen and closes the popups that it opens by itself after a login (the
     * daily reward, the notices), which cover the game icons.
     */
    public void home() {
        waitForState("SG");
        closePopups(1000L);
    }

    /**
     * Closes the dialogs on the stage, topmost first, each with its own close icon as a player
     * does, until none has shown for quietMillis.
     */
    public void closePopups(long quietMillis) {
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < quietMillis) {
            Actor close = onRender(() -> {
                List<Actor> found = new ArrayList<>();
                all(stage().getRoot(), actor -> shown(actor) && hasListener(actor, "game.ui.hud.DialogClickListener"), found);
                // Later children draw over earlier ones, so the last match in depth-first order is
                // the topmost close icon.
                return found.isEmpty() ? null : found.get(found.size() - 1);
            });
            if (close == null) {
                pump(50L);
                continue;
            }
            Actor dialog = onRender(() -> {
                Actor window = close;
                // If the icon sits in no Window, dialog is null and the wait below ends at once.
                while (window != null && !(window instanceof com.badlogic.gdx.scenes.scene2d.ui.Window)) {
                    window = window.getParent();
                }
                return window;
            });
            try {
                click(close);
            } catch (AssertionError covered) {
                // another popup opened over it meanwhile: close that one first
                continue;
            }
            waitFor("the dialog closes", () -> onRender(() -> dialog == null || dialog.getStage() == null));
            // The quiet period restarts after each close, so the loop ends only after quietMillis
            // pass with no close icon shown.
            quietSince = System.currentTimeMillis();
        }
    }

    private static void all(Actor actor, Predicate<Actor> match, List<Actor> found) {
        if (match.test(actor)) {
            found.add(actor);
        }
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                all(child, match, found);
            }
        }
    }

    /** On the login screen: opens the login form, types the user name and password and submits. */
    public void submitLogin(String user, String password) {
        // The submit button is not shown until the first panel is opened, so that panel is opened
        // first.
        if (shownWithListener("game.login2.SubmitListener") == null) {
            click(withListener("game.login2.ShowFirstPanelClickListener"));
        }
        type("Tên tài khoản", user);
        type("Mật khẩu", password);
        click(withListener("game.login2.SubmitListener"));
    }

    /** Logs in through the form and waits for the home screen. */
    public void login(String user, String password) {
        submitLogin(user, password);
        home();
    }

    /**
     * At the table, with its start held: ready is sent, then taken back with the button that reads
     * unready; the seat is left not ready, the table waiting and the ready button shown again.
     */
    public void readyThenUnready(Table table, String unready) {
        table.holdStart(true);
        waitForNextRequest("ry", () -> clickEnabled("Sẵn sàng"));
        waitForNextRequest("uy", () -> clickEnabled(unready));
        button("Sẵn sàng");
        Assert.assertFalse(session().seat.ready);
        Assert.assertEquals(Table.WAITING, table.state());
    }

    /** On the home screen: touches the game's icon and waits for its table list. */
    public void chooseGame(GameType type) {
        // The listener's private "type" field is read by reflection and compared by identity with
        // the enum constant.
        click(withListener("game.account.ui.PressFeedbackListener", listener -> field(listener, "type") == type));
        waitForState("ST");
    }

    /** On the table list: touches the gold table of that number and waits for a table screen. */
    public void joinTable(int number) {
        // The screen name is read before the click; any change of name afterwards counts as the
        // table screen opening.
        String list = stateName();
        click(withText(String.valueOf(number)));
        waitFor("a table screen opens", () -> !list.equals(stateName()));
    }

    /**
     * The game's activity: what the platform does outside the stage (the intents it starts, the
     * results it gets back, a pause and resume when the player leaves the app and returns).
     */
    public ActivityController<X9NewGame> activity() {
        return game;
    }

    /**
     * The next activity that the game started (a getter of ShadowInstrumentation), or null, as
     * the game activity's own instrumentation recorded it: Robolectric gives each later test of
     * the class another one.
     */
    public <T> T started(String getter) {
        // Read through the activity, because Robolectric gives each later test of the class
        // another instrumentation.
        Instrumentation instrumentation = ReflectionHelpers.getField(game.get(), "mInstrumentation");
        return ReflectionHelpers.callInstanceMethod(shadowOf(instrumentation), getter);
    }

    // ---- the stand-in's side ----

    /** The latest client connection of the stand-in, or null. */
    public Session session() {
        List<Session> sessions = server.sessions();
        return sessions.isEmpty() ? null : sessions.get(sessions.size() - 1);
    }

    /**
     * Waits until the stand-in received and answered count requests with that command code;
     * returns the last. Once it returns, the stand-in's tables show the request's effect.
     */
    public Frames.Frame waitForRequest(String cmd, int count) {
        waitFor(count + " request(s) \"" + cmd + "\" reach the stand-in", () -> server.received(cmd).size() >= count);
        List<Frames.Frame> received = server.received(cmd);
        // count is 1-based: waiting for 3 requests returns received.get(2). count must be at least
        // 1.
        return received.get(count - 1);
    }

    /** Waits for the next request with that command code, after those received so far. */
    public Frames.Frame waitForNextRequest(String cmd, Runnable action) {
        // The count is taken before the action, so a request received earlier cannot satisfy the
        // wait.
        int before = server.received(cmd).size();
        action.run();
        return waitForRequest(cmd, before + 1);
    }

    // ---- helpers ----

    /** The value of a (private) field of an object, e.g. a listener's target. */
    public static Object field(Object owner, String name) {
        // Walks up the superclasses; the first class that declares the name wins, so a subclass
        // field hides one of the same name above it.
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError(owner.getClass().getName() + " has no field " + name);
    }

    /** Records every visible label text once a frame, so that short toasts are seen too. */
    private void record() {
        // Reposting itself from inside its own run keeps the pass going each frame; it ends on the
        // first pass after stop() clears recording. Texts shown before start() calls this (the
        // splash and loading screens) are never recorded.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                if (!recording) {
                    return;
                }
                List<String> texts = new ArrayList<>();
                collectTexts(stage().getRoot(), texts);
                seen.addAll(texts);
                Gdx.app.postRunnable(this);
            }
        });
    }

    private static void collectTexts(Actor actor, List<String> texts) {
        // An invisible actor hides its whole subtree, so its children are not read.
        if (!actor.isVisible()) {
            return;
        }
        // Empty labels are skipped.
        if (actor instanceof Label && ((Label) actor).getText().length > 0) {
            texts.add(((Label) actor).getText().toString());
        }
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                collectTexts(child, texts);
            }
        }
    }

    private static Actor first(Actor actor, Predicate<Actor> match) {
        if (match.test(actor)) {
            return actor;
        }
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                Actor found = first(child, match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Visible with every parent up to the stage's root. */
    private static boolean shown(Actor actor) {
        for (Actor a = actor; a != null; a = a.getParent()) {
            if (!a.isVisible()) {
                return false;
            }
        }
        // An actor removed from the stage can still report visible, so it must also be on a stage
        // to count.
        return actor.getStage() != null;
    }

    private static <T extends View> T findView(View view, Class<T> type) {
        // Only a view attached to a parent counts, so the decor view itself is never returned.
        if (type.isInstance(view) && view.getParent() != null) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = findView(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A stage point where a touch reaches the actor (or one of its children): its centre, else
     * the first uncovered point of a grid over it (cards in a fan overlap); null when covered.
     */
    private static Vector2 reachablePoint(Stage stage, Actor actor) {
        // The centre is tried first, then a 5 x 5 grid of fractions of the size, 25 points in all.
        // For a 200-px-wide card, 0.1 is 20 px from its left edge.
        float[] steps = {0.5f, 0.1f, 0.3f, 0.7f, 0.9f};
        for (float fy : steps) {
            for (float fx : steps) {
                Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() * fx, actor.getHeight() * fy));
                // With touchable true, hit skips actors that cannot be touched, as a real touch
                // does.
                Actor hit = stage.hit(point.x, point.y, true);
                // A hit on a child counts, since the touch reaches the actor through it.
                if (hit != null && (hit == actor || hit.isDescendantOf(actor))) {
                    return point;
                }
            }
        }
        return null;
    }

    /** Scrolls each scroll pane that holds the actor so that it shows, as a swipe does; true when one moved. */
    private static boolean reveal(Actor actor) {
        boolean moved = false;
        for (Actor parent = actor.getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof ScrollPane && ((ScrollPane) parent).getActor() != null) {
                ScrollPane pane = (ScrollPane) parent;
                // The actor's lower-left corner, in the coordinates of the pane's content.
                Vector2 corner = actor.localToAscendantCoordinates(pane.getActor(), new Vector2());
                float x = pane.getScrollX(), y = pane.getScrollY();
                pane.scrollTo(corner.x, corner.y, actor.getWidth(), actor.getHeight());
                // The visual scroll snaps to the new position instead of animating toward it over
                // frames.
                pane.updateVisualScroll();
                moved |= x != pane.getScrollX() || y != pane.getScrollY();
            }
        }
        return moved;
    }

    private static String describe(Actor actor) {
        if (actor == null) {
            return "nothing";
        }
        String text = actor instanceof Label ? " \"" + ((Label) actor).getText() + "\"" : "";
        StringBuilder path = new StringBuilder(actor.getClass().getName() + text + " " + (int) actor.getX() + ","
                + (int) actor.getY() + " " + (int) actor.getWidth() + "x" + (int) actor.getHeight());
        for (Actor parent = actor.getParent(); parent != null; parent = parent.getParent()) {
            path.append(" in ").append(parent.getClass().getSimpleName());
        }
        return path.toString();
    }

    /**
     * Deletes the stored preferences and device file, so that the next start is a first install.
     * The game keeps them under the home folder that the headless backend read when it loaded;
     * when that is not the driver's own folder (a test in this sandbox loaded the backend first),
     * nothing is deleted and the start fails rather than touch the user's home.
     */
    private static void forgetInstall() {
        String own = System.getProperty("game.driver.home");
        // The temp folder must contain the backend's external path; otherwise the start fails
        // instead of deleting files elsewhere.
        if (!HeadlessFiles.externalPath.startsWith(own)) {
            throw new AssertionError("The headless backend keeps its files in " + HeadlessFiles.externalPath
                    + ", not in the driver's " + own + ": a test that ran before in this sandbox loaded it first");
        }
        File home = new File(HeadlessFiles.externalPath);
        deleteTree(new File(home, ".prefs"));
        deleteTree(new File(home, "Android/data/com.info"));
    }

    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        // A directory is deleted only after its children, since it must be empty first. The result
        // is ignored, so a missing file is no failure.
        file.delete();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // The interrupt flag is restored before the wait fails.
            Thread.currentThread().interrupt();
            throw new AssertionError(e);
        }
    }
}
