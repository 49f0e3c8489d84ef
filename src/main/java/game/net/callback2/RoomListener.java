/*
 * Callback interface for room events; several methods hand over ReadyListener, ConfirmListener,
 * ToggleListener or TextListener instances alongside text arguments.
 */
package game.net.callback2;

public interface RoomListener {

    void notifyReady();

    void setTextListener(TextListener listener);

    void onRoomInfo(ReadyListener listener, String firstText, String secondText, String thirdText, String fourthText);

    void onConfirm(ConfirmListener listener);

    void onInvite(String firstText, ToggleListener listener, String secondText);
}
