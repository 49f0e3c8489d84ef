// Stand-in for gdx-facebook's Facebook handle (not served here): sign-in reports cancel, graph requests report failure.
package de.tomgrill.gdxfacebook.core;

import com.badlogic.gdx.utils.Array;

public class GDXFacebook {
    protected final GDXFacebookConfig config;

    GDXFacebook(GDXFacebookConfig config) { this.config = config; }

    public void signIn(SignInMode mode, Array<String> permissions, GDXFacebookCallback<SignInResult> callback) {
        // Calls back at once, inside signIn.
        callback.onCancel();
    }

    public void newGraphRequest(GDXFacebookGraphRequest request, GDXFacebookCallback<JsonResult> callback) {
        callback.onFail(new Exception("Facebook is not available"));
    }
}
