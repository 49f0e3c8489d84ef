/*
 * Interface for setting two string values and checking whether it is active or done.
 */
package game.http.upload;

public interface UploadSession {
    void setValue(String timeProxy, String datePorxyAfterThat);

    boolean isActive();


    boolean isDone();
}
