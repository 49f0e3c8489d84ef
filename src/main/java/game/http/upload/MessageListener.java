/*
 * Single-method callback that receives a notification message as text.
 */
package game.http.upload;

public interface MessageListener {

    void onMessage(String messageNoti);
}
