// Stand-in for gdx-facebook's graph request builder.
package de.tomgrill.gdxfacebook.core;

public class GDXFacebookGraphRequest {
    /**
     * Kept but never read, unlike gdx-facebook.
     */
    private String node;
    private boolean useCurrentAccessToken;

    public GDXFacebookGraphRequest setNode(String node) {
        this.node = node;
        return this;
    }

    public GDXFacebookGraphRequest useCurrentAccessToken() {
        this.useCurrentAccessToken = true;
        return this;
    }
}
