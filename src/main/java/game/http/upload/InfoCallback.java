package game.http.upload;

public interface InfoCallback {
    /**
     * Called when work finishes, with a folder path and key.
     */
    void onFinish(MessageListener errorManager, String folderPath, String key);
}
