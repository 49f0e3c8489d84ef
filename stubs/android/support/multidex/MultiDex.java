// Stand-in for the Android support library's MultiDex: on the JVM every class is on one classpath, so install does nothing.
package android.support.multidex;

import android.content.Context;

public final class MultiDex {
    private MultiDex() {}

    public static void install(Context context) {}
}
