/*
 * Interface for registering PairListeners and passing result and status string pairs to them.
 */
package game.http.upload;

public interface UploadListener {
    void notifyPair(String results, String status);

    boolean dispatch(String results, String status, PairListener listener);

    void addListener(PairListener listener);
}
