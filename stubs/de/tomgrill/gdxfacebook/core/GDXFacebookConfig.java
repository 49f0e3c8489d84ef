// Stand-in for gdx-facebook's configuration holder.
package de.tomgrill.gdxfacebook.core;

public class GDXFacebookConfig {
    public String APP_ID;
    public String PREF_FILENAME;
    public String GRAPH_API_VERSION;
}
