// Stand-in for gdx-facebook's installer (Facebook is not served here): it hands out a GDXFacebook that never signs in.
package de.tomgrill.gdxfacebook.core;

public final class GDXFacebookSystem {
    private GDXFacebookSystem() {}

    public static GDXFacebook install(GDXFacebookConfig config) { return new GDXFacebook(config); }
}
