/*
 * A scene2d group that draws an avatar image under a frame, with a label of the user's initials on
 * top. loadAvatar either starts an asynchronous download through the engine's ImageLoader, whose
 * result returns via AvatarDownloadCallback and AvatarPostTask into setAvatarPixmap, or clears the
 * image and shows initials built by setName. The widget owns the Texture made from a downloaded
 * Pixmap and disposes it when the image is replaced.
 */
package game.ui.hud;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Base64Coder;

import game.app.EngineHolder;
import game.assets.Atlas;
import game.image.loader.ImageLoader;
import game.net.config.ServerConfig;
import game.app.core.model.UserProfile;
import game.util.PixmapTexture;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AvatarWidget extends Group {

	/**
	 * Shared fallback region. The constructor reads its size even when an avatar is given, so it
	 * must be set before the first widget is built.
	 */
	public static TextureRegion defaultAvatar;
	/**
	 * Appended to relative avatar paths in loadAvatar to form the file name.
	 */
	int userId;
	Logger log = LoggerFactory.getLogger(AvatarWidget.class);
	private Image avatarImage;
	private Image frameImage;
	private Label initialLabel;
	/**
	 * Texture created from the last downloaded pixmap; owned here and disposed when replaced.
	 */
	private Texture avatarTexture;

	public AvatarWidget(TextureRegion avatar, TextureRegion frame, LabelStyle labelStyle, int userId, int offset) {
		super();
		this.userId = userId;
		if (avatar != null) {
			this.avatarImage = new Image(avatar);
		} else {
			this.avatarImage = new Image(defaultAvatar);
		}
		this.initialLabel = new Label("", labelStyle);
		this.avatarImage.setTouchable(Touchable.disabled);
		// The image is shrunk by offset on each axis and centred in the frame, shifted by offset
		// minus one, with integer division on the int region sizes. For example, a 100x100 frame,
		// an 80x80 default and offset 4 give a 76x76 image at (13, 13).
		this.avatarImage.setSize(defaultAvatar.getRegionWidth() - offset, defaultAvatar.getRegionHeight() - offset);
		this.avatarImage.setPosition((frame.getRegionWidth() - defaultAvatar.getRegionWidth()) / 2 + offset - 1,
				((frame.getRegionHeight() - defaultAvatar.getRegionHeight()) / 2) + offset - 1);
		// Centred using the label's preferred size, which is that of empty text at this point.
		this.initialLabel.setPosition((frame.getRegionWidth() - this.initialLabel.getPrefWidth()) / 2,
				(frame.getRegionHeight() - this.initialLabel.getPrefHeight()) / 2);

		this.frameImage = new Image(frame);
		this.frameImage.setSize(frame.getRegionWidth(), frame.getRegionHeight());
		this.frameImage.setTouchable(Touchable.disabled);
		// Added in this order so the frame draws over the avatar and the label over both.
		this.addActor(avatarImage);
		this.addActor(frameImage);
		this.addActor(initialLabel);

		setSize(frame.getRegionWidth(), frame.getRegionHeight());
	}


	public void bindSession(UserProfile session) {
	}


	/**
	 * A non-null link without "http" is treated as a relative path and joined as the
	 * Base64-decoded main endpoint, the link, the userId and ".jpg". A null link becomes empty and
	 * takes the initials branch.
	 */
	public void loadAvatar(String linkAva, final String name) {
		if (linkAva != null) {

			if (!linkAva.contains("http")) {
				linkAva = Base64Coder.decodeString(
						ServerConfig.activeMainEndpoint) + linkAva + userId + ".jpg";
			}
		} else {
			linkAva = "";
		}

		if (!"".equalsIgnoreCase(linkAva)) {
			log.info("DOWNLOAD AVATAR SUCCESS >>>>>:" + linkAva);

			// Initials are hidden while the picture loads, and the image keeps its current
			// drawable until the callback replaces it.
			initialLabel.setText("");
			initialLabel.setVisible(false);
			final ImageLoader loader = EngineHolder.getEngine().get(ImageLoader.class);
			loader.load(linkAva, new AvatarDownloadCallback(this));
		} else {
			// With no link, the image and its owned texture are dropped and initials from name are
			// shown instead.
			setAvatarPixmap((Pixmap) null);
			initialLabel.setVisible(true);
			setName(name);
		}
	}


	/**
	 * Overrides Actor.setName without calling super, so the actor's own name is left unchanged and
	 * only the initials label is updated.
	 */
	@Override
	public void setName(String name) {
		// Keeps the first letter of at most the first two words. For example, "ann lee kim" gives
		// "AL". Empty words from leading or consecutive spaces are skipped.
		if (name.contains(" ")) {
			String[] array = name.split(" ");
			String text = "";
			int count = 0;
			for (String s : array) {
				if (s.isEmpty()) continue;
				text += s.substring(0, 1);
				count++;
				if (count > 1) break;
			}
			initialLabel.setText(text.toUpperCase());
		} else {
			// A single word gives just its first letter; name must be non-empty here, since
			// substring(0, 1) needs one character.
			initialLabel.setText(name.substring(0, 1).toUpperCase());
		}

		// Re-centred horizontally because the text width changed; vertically it sits one unit
		// above the group's middle.
		initialLabel.setPosition((getWidth() - initialLabel.getPrefWidth()) / 2, (getHeight() / 2) + 1);
	}


	/**
	 * Shows the atlas placeholder without touching avatarTexture, so a downloaded texture stays
	 * alive until the next setAvatarPixmap.
	 */
	public void resetAvatar() {
		avatarImage.setDrawable(new TextureRegionDrawable(Atlas.getInstance().avatarPlaceholder));
	}


	/**
	 * Each call creates a new Texture; the previous one created here is disposed. Null clears the
	 * image.
	 */
	public void setAvatarPixmap(Pixmap pixmap) {
		// The old texture is disposed only after the new drawable is set, so the image never
		// points at a disposed texture.
		Texture previous = avatarTexture;
		avatarTexture = null;
		if (pixmap != null) {
			Texture text = new Texture(new PixmapTexture(pixmap));
			avatarTexture = text;
			TextureRegion region = new TextureRegion(text);
			avatarImage.setDrawable(new TextureRegionDrawable(region));
		} else {
			avatarImage.setDrawable((Drawable) null);
		}
		if (previous != null) {
			previous.dispose();
		}
	}
}
