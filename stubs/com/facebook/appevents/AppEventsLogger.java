// Stand-in for the Facebook SDK's app-events logger (not served here): activation events go nowhere.
package com.facebook.appevents;

import android.content.Context;

public final class AppEventsLogger {
    private AppEventsLogger() {}

    public static void activateApp(Context context, String applicationId) {}

    public static void deactivateApp(Context context) {}
}
