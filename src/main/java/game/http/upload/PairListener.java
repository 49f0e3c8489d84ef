/*
 * Single-method callback that receives two related strings together.
 */
package game.http.upload;

public interface PairListener {

    void onPair(String first, String second);
}
