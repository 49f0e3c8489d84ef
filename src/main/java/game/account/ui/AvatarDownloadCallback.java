package game.account.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.image.loader.ImageCallback;
import game.util.PixmapTexture;

/**
 * Puts the image loaded from the meta's avatar source into the home screen's corner image, sized
 * to the image and kept 20 from the right edge. Failures are only logged, so the corner stays
 * empty.
 */
class AvatarDownloadCallback implements ImageCallback {
    final RoomScreen owner;

    AvatarDownloadCallback(RoomScreen room) {
        owner = room;
    }

    @Override
    public void onLoaded(final Pixmap pixmap) {
        owner.logger.info("DOWNLOAD CORNER IMAGE SUCCESS >>>>>:" + pixmap);
        // Textures must be created on the GL thread, hence the post.
        Gdx.app.postRunnable(() -> {
            TextureRegion region = new TextureRegion(new Texture(new PixmapTexture(pixmap)));
            // The texture of the image shown before is disposed once it is replaced.
            Drawable previous = owner.cornerImage.getDrawable();
            owner.cornerImage.setDrawable(new TextureRegionDrawable(region));
            // Only a TextureRegionDrawable has its texture disposed; other drawable kinds are left
            // as they are.
            if (previous instanceof TextureRegionDrawable) {
                ((TextureRegionDrawable) previous).getRegion().getTexture().dispose();
            }
            // Size is set before setX, which reads the new width: with a stage 1280 wide and an
            // image 200 wide, x is 1060.
            owner.cornerImage.setSize(region.getRegionWidth(), region.getRegionHeight());
            owner.cornerImage.setX(owner.stage3.getWidth() - owner.cornerImage.getWidth() - 20.0f);
        });
    }

    @Override
    public void onFailed(Throwable throwable) {
        owner.logger.info("DOWNLOAD CORNER IMAGE FAILURE >>>>>:" + throwable);
    }
}
