// Stand-in for a device's screen: the headless backend's mock graphics at 1280x720 with the GL stand-in, timed by the headless loop's own graphics.
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;

final class StandInGraphics extends MockGraphics {
    /**
     * The size is fixed here; a device reports its actual screen size.
     */
    static final int WIDTH = 1280, HEIGHT = 720;
    private final Graphics timing;
    private final GL20 gl;

    StandInGraphics(Graphics timing, GL20 gl) {
        this.timing = timing;
        this.gl = gl;
    }

    @Override public int getWidth() { return WIDTH; }
    @Override public int getHeight() { return HEIGHT; }
    @Override public int getBackBufferWidth() { return WIDTH; }
    @Override public int getBackBufferHeight() { return HEIGHT; }
    @Override public GL20 getGL20() { return gl; }
    @Override public float getDeltaTime() { return timing.getDeltaTime(); }
    @Override public long getFrameId() { return timing.getFrameId(); }
    @Override public int getFramesPerSecond() { return timing.getFramesPerSecond(); }
}
