/*
 * Runnable posted by AvatarDownloadCallback. When the render thread runs it, it hands the loaded
 * Pixmap to the widget's setAvatarPixmap, where the GL texture is made.
 */
package game.ui.hud;

import com.badlogic.gdx.graphics.Pixmap;

class AvatarPostTask implements Runnable {
    final AvatarDownloadCallback callback;
    final Pixmap pixmap;

    AvatarPostTask(AvatarDownloadCallback avatarDownloadCallback, Pixmap loadedPixmap) {
        callback = avatarDownloadCallback;
        pixmap = loadedPixmap;
    }

    @Override
    public void run() {
        callback.widget.setAvatarPixmap(pixmap);
    }
}
