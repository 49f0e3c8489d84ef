/*
 * Callback interface whose one method receives a boolean ready flag.
 */
package game.net.callback2;

public  interface ReadyListener{
    void onReady(boolean ready);
}
