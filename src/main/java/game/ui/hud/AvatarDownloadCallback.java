/*
 * Receives the avatar download result from the ImageLoader. On success it posts an AvatarPostTask
 * through Gdx.app.postRunnable, so the widget builds its texture on the render thread rather than
 * the loader's thread. Failures are only logged, and the widget keeps its current drawable.
 */
package game.ui.hud;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;

import game.image.loader.ImageCallback;

class AvatarDownloadCallback implements ImageCallback {
    final AvatarWidget widget;

    AvatarDownloadCallback(AvatarWidget avatarWidget) {
        widget = avatarWidget;
    }

    @Override
    public void onLoaded(final Pixmap pixmap) {
        widget.log.info("DOWNLOAD AVATAR SUCCESS >>>>>:" + pixmap);
        Gdx.app.postRunnable(new AvatarPostTask(this, pixmap));
    }

    @Override
    public void onFailed(Throwable throwable) {
        widget.log.info("DOWNLOAD AVATAR FAILURE >>>>>:" + throwable);
    }
}
