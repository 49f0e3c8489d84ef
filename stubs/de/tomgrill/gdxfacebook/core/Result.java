// Stand-in for gdx-facebook's common result type.
package de.tomgrill.gdxfacebook.core;

public interface Result {}
