// Stand-in for gdx-facebook's sign-in result.
package de.tomgrill.gdxfacebook.core;

public class SignInResult implements Result {
    private final GDXFacebookAccessToken accessToken;

    public SignInResult(GDXFacebookAccessToken accessToken) { this.accessToken = accessToken; }

    public GDXFacebookAccessToken getAccessToken() { return accessToken; }
}
