// Stand-in for gdx-facebook's error report.
package de.tomgrill.gdxfacebook.core;

public class GDXFacebookError {
    private final String message;

    public GDXFacebookError(String message) { this.message = message; }

    @Override
    public String toString() { return "GDXFacebookError: " + message; }
}
