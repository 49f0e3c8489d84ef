// Stand-in for gdx-facebook's access token.
package de.tomgrill.gdxfacebook.core;

public class GDXFacebookAccessToken {
    private final String token;

    public GDXFacebookAccessToken(String token) { this.token = token; }

    public String getToken() { return token; }
}
