package game.ui.dialog;

import com.badlogic.gdx.Gdx;

import game.http.upload.MessageListener;

/**
 * Writes text returned by the external input back into the field.
 */
class InputResultCallback implements MessageListener {
    final FieldClickListener owner;

    InputResultCallback(FieldClickListener input) {
        owner = input;
    }

    @Override
    public void onMessage(String message) {
        // The text comes on the platform's thread while the field is drawn on the GL thread, hence
        // the post.
        Gdx.app.postRunnable(() -> {
            owner.owner.setText(message);
            // Hides the keyboard shown for the external input.
            Gdx.input.setOnscreenKeyboardVisible(false);
        });
    }
}
