/*
 * Callback that gets an HttpResponse through onResponse or an Exception through onError.
 */
package game.net.http;

public interface HttpResponseListener {

    void onResponse(HttpResponse response);

    void onError(Exception exception);
}
