// Stand-in for the Facebook SDK's "user cancelled" exception.
package com.facebook;

public class FacebookOperationCanceledException extends FacebookException {
    public FacebookOperationCanceledException() {}
}
