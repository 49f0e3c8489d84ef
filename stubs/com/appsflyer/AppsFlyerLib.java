// Stand-in for the AppsFlyer SDK (not served here): tracking does nothing.
package com.appsflyer;

import android.app.Application;

public final class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private AppsFlyerLib() {}

    public static AppsFlyerLib getInstance() { return INSTANCE; }

    public void startTracking(Application application, String devKey) {}
}
