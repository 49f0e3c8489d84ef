package game.http.upload;

public interface InfoCallback {
    /**
     * Called to edit a field's text natively, with the field's hint and its current text.
     */
    void onFinish(MessageListener errorManager, String hintText, String currentText);
}
