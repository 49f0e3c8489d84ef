/*
 * Callback interface whose one method receives a list of strings.
 */
package game.net.callback2;

import java.util.List;

public  interface ListListener{
    void onList(List<String> items);
}
