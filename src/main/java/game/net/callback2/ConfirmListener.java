/*
 * Callback interface whose one method receives a boolean confirmation result.
 */
package game.net.callback2;

public  interface ConfirmListener{
    void onConfirmFlag(boolean confirmed);
}
