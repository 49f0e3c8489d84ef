/*
 * Single-method callback that receives an error message as text.
 */
package game.http.upload;

public interface ErrorListener {

    void onError(String errorMessage);
}
