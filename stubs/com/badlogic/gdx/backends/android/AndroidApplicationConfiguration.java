// Stand-in for libGDX's Android backend configuration: only the field the launcher sets.
package com.badlogic.gdx.backends.android;

public class AndroidApplicationConfiguration {
    public boolean useWakelock = false;
}
