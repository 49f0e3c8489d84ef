// Stand-in for libGDX's Android backend activity (no device GL surface here): the listener runs on the headless backend's own thread with a GL stand-in and a 1280x720 screen.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.ApplicationLogger;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.Clipboard;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.util.concurrent.CountDownLatch;

public class AndroidApplication extends Activity implements Application {
    private final CountDownLatch ready = new CountDownLatch(1);
    private volatile HeadlessApplication headless;
    private volatile ApplicationListener listener;
    private volatile Graphics graphics;
    private volatile GL20 gl;
    private final Clipboard clipboard = new Clipboard() {
        private volatile String contents;
        @Override public boolean hasContents() { return contents != null && !contents.isEmpty(); }
        @Override public String getContents() { return contents; }
        @Override public void setContents(String text) { contents = text; }
    };

    /** Starts the listener on the headless loop thread; create() there waits until this activity is Gdx.app. */
    public View initializeForView(ApplicationListener listener, AndroidApplicationConfiguration config) {
        this.listener = listener;
        // The real backend takes GL from the device's surface; here GL is StandInGL20's proxy,
        // which draws nothing.
        gl = StandInGL20.create();
        Gdx.gl = gl;
        Gdx.gl20 = gl;
        headless = new HeadlessApplication(new Starter(listener), new HeadlessApplicationConfiguration());
        graphics = new StandInGraphics(headless.getGraphics(), gl);
        installGdx();
        ready.countDown();
        // The real method returns the backend's GL surface view; this one returns an empty plain
        // View, so nothing renders into the activity.
        return new View(this);
    }

    /** The headless constructor made itself Gdx.app with 0x0 mock graphics; this activity takes over. */
    private void installGdx() {
        Gdx.app = this;
        Gdx.graphics = graphics;
        Gdx.gl = gl;
        Gdx.gl20 = gl;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (headless != null) headless.exit();
    }

    private final class Starter implements ApplicationListener {
        private final ApplicationListener game;

        Starter(ApplicationListener game) { this.game = game; }

        @Override
        public void create() {
            try {
                ready.await();
            } catch (InterruptedException e) {
                throw new GdxRuntimeException(e);
            }
            installGdx();
            game.create();
            // A device reports its surface size right after create; the headless loop never does.
            game.resize(StandInGraphics.WIDTH, StandInGraphics.HEIGHT);
        }

        @Override public void resize(int width, int height) { game.resize(width, height); }
        @Override public void render() { game.render(); }
        @Override public void pause() { game.pause(); }
        @Override public void resume() { game.resume(); }
        @Override public void dispose() { game.dispose(); }
    }

    @Override public ApplicationListener getApplicationListener() { return listener; }
    @Override public Graphics getGraphics() { return graphics; }
    /**
     * Audio, input, files, net, logging and preferences come from the headless backend, not from
     * the Android implementations the real activity uses.
     */
    @Override public Audio getAudio() { return headless.getAudio(); }
    @Override public Input getInput() { return headless.getInput(); }
    @Override public Files getFiles() { return headless.getFiles(); }
    @Override public Net getNet() { return headless.getNet(); }
    @Override public void log(String tag, String message) { headless.log(tag, message); }
    @Override public void log(String tag, String message, Throwable exception) { headless.log(tag, message, exception); }
    @Override public void error(String tag, String message) { headless.error(tag, message); }
    @Override public void error(String tag, String message, Throwable exception) { headless.error(tag, message, exception); }
    @Override public void debug(String tag, String message) { headless.debug(tag, message); }
    @Override public void debug(String tag, String message, Throwable exception) { headless.debug(tag, message, exception); }
    @Override public void setLogLevel(int logLevel) { headless.setLogLevel(logLevel); }
    @Override public int getLogLevel() { return headless.getLogLevel(); }
    @Override public void setApplicationLogger(ApplicationLogger logger) { headless.setApplicationLogger(logger); }
    @Override public ApplicationLogger getApplicationLogger() { return headless.getApplicationLogger(); }
    @Override public ApplicationType getType() { return ApplicationType.Android; }
    @Override public int getVersion() { return Build.VERSION.SDK_INT; }
    @Override public long getJavaHeap() { return headless.getJavaHeap(); }
    @Override public long getNativeHeap() { return headless.getNativeHeap(); }
    @Override public Preferences getPreferences(String name) { return headless.getPreferences(name); }
    /** The device's clipboard (text fields copy and cut to it); the headless backend has none. */
    @Override public Clipboard getClipboard() { return clipboard; }
    @Override public void postRunnable(Runnable runnable) { headless.postRunnable(runnable); }
    @Override public void exit() { headless.exit(); }
    @Override public void addLifecycleListener(LifecycleListener l) { headless.addLifecycleListener(l); }
    @Override public void removeLifecycleListener(LifecycleListener l) { headless.removeLifecycleListener(l); }
}
