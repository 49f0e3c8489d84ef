/*
 * Single-method callback that is handed an ErrorListener.
 */
package game.http.upload;

public interface DownloadCallback {

    void onResult(ErrorListener listener);
}
