// Stand-in for Fabric (not served here): starting kits does nothing.
package io.fabric.sdk.android;

import android.content.Context;

public final class Fabric {
    private Fabric() {}

    public static void with(Context context, Kit... kits) {}
}
