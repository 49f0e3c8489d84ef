// Stand-in for gdx-facebook's sign-in mode.
package de.tomgrill.gdxfacebook.core;

public enum SignInMode { READ }
