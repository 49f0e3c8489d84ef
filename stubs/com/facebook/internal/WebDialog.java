// Stand-in for the Facebook SDK's web dialog (not served here): it never shows and reports cancel.
package com.facebook.internal;

import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;

public class WebDialog {
    private final OnCompleteListener listener;

    WebDialog(OnCompleteListener listener) { this.listener = listener; }

    public interface OnCompleteListener {
        void onComplete(Bundle values, FacebookException error);
    }

    public void show() {
        // Shows nothing and reports a cancel at once, where the Facebook SDK opens a dialog.
        if (listener != null) listener.onComplete(null, new FacebookOperationCanceledException());
    }

    public static class Builder {
        private OnCompleteListener listener;

        public Builder(Context context, String action, Bundle parameters) {}

        public Builder setOnCompleteListener(OnCompleteListener listener) {
            this.listener = listener;
            return this;
        }

        public WebDialog build() { return new WebDialog(listener); }
    }
}
