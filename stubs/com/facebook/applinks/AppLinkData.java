// Stand-in for the Facebook SDK's deferred app links (not served here): there is never a deferred link, so the handler gets null.
package com.facebook.applinks;

import android.content.Context;
import android.net.Uri;

public final class AppLinkData {
    private AppLinkData() {}

    public Uri getTargetUri() { return null; }

    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
    }

    public static void fetchDeferredAppLinkData(Context context, CompletionHandler completionHandler) {
        // Answers at once; the SDK answers later.
        completionHandler.onDeferredAppLinkDataFetched(null);
    }
}
