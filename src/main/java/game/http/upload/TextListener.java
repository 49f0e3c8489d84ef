/*
 * Single-method callback that receives a server response as text.
 */
package game.http.upload;

public interface TextListener {
    void onText(String serverResponse);

}
