// Stand-in for gdx-facebook's result callback.
package de.tomgrill.gdxfacebook.core;

public interface GDXFacebookCallback<T extends Result> {
    void onSuccess(T result);

    void onError(GDXFacebookError error);

    void onCancel();

    void onFail(Throwable t);
}
