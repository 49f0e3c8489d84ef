/*
 * Static helpers that build the scene2d actors used by the loading and menu screens: backgrounds,
 * edge-anchored images, a positioned token, white or coloured labels, pressable buttons and
 * images, avatar panels and two looping frame animations. Each method reads its textures and fonts
 * from GameAssets (the header panel uses TextureManager instead) and returns a new actor without
 * adding it to any stage. Pressable actors get their press feedback from ButtonFactory. The two
 * animation counters are static, so every image of one animation kind steps through the same
 * shared frame index.
 */
package game.loading;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;

import game.assets.GameAssets;
import game.assets.TextureManager;
import game.di.ServiceLocator;
import game.ui.hud.AvatarWidget;
import game.ui.hud.Token;

public class ActorFactory {

	/**
	 * The background is made untouchable so it never takes touches meant for actors drawn above
	 * it, and it is stretched to exactly width by height.
	 */
	public static Image createBackground(GameAssets assets, float width, float height) {
		Image background = new Image(assets.getBackgroundTexture());
		background.setTouchable(Touchable.disabled);
		background.setSize(width, height);
		return background;
	}

	public static Image createBorderImage(GameAssets assets, float width, float height) {
		Image bottomBackground = new Image(assets.bottomBackground);
		bottomBackground.setTouchable(Touchable.disabled);
		bottomBackground.setWidth(assets.bottomBackground.getRegionWidth());
		// Anchors the image to the right edge at its natural region width: with width 800 and a
		// 200-pixel region, x = 800 - 200 = 600.
		bottomBackground.setX(width - assets.bottomBackground.getRegionWidth());
		bottomBackground.setY(1);
		return bottomBackground;
	}

	public static Token createToken(ServiceLocator serviceLocator, float x, float y) {
		Token tokenWidget = new Token(serviceLocator);
		tokenWidget.setPosition(x, y);
		return tokenWidget;
	}

	/**
	 * Places the token 60 pixels left of the stage's right edge and 60 pixels above its vertical
	 * middle; on an 800×480 stage that is (740, 300). A Stage must be registered in the locator.
	 */
	public static Token createToken(ServiceLocator serviceLocator) {
		Stage stage = serviceLocator.get(Stage.class);
		return createToken(serviceLocator, stage.getWidth() - 60, stage.getHeight() / 2 + 60);
	}

	public static Image createBottomBar(GameAssets assets, float width, float height) {
		Image topBackground = new Image(assets.topBackground);
		topBackground.setTouchable(Touchable.disabled);
		topBackground.setWidth(assets.topBackground.getRegionWidth());
		// Only the width is set, so the height is the region's natural height, and y pins the
		// image to the top: with height 480 and a 100-pixel region, y = 380.
		topBackground.setY(height - topBackground.getHeight());
		return topBackground;
	}

	/**
	 * All label makers build a fresh LabelStyle per call, so changing one label's style does not
	 * affect the others; they differ only in font, colour and alignment.
	 */
	public static Label createLabel(GameAssets assets, String text) {
		LabelStyle ls = new Label.LabelStyle();
		ls.font = assets.titleFont;
		ls.fontColor = Color.WHITE;
		return new Label(text, ls);
	}

	public static Label createCenteredLabel(GameAssets assets, String text) {
		LabelStyle ls = new Label.LabelStyle();
		ls.font = assets.semiboldFont;
		ls.fontColor = Color.WHITE;
		Label l = new Label(text, ls);
		l.setAlignment(Align.center);
		return l;
	}
	
	public static Label createSmallCenteredLabel(GameAssets assets, String text) {
		LabelStyle ls = new Label.LabelStyle();
		ls.font = assets.font18;
		ls.fontColor = Color.WHITE;
		Label l = new Label(text, ls);
		l.setAlignment(Align.center);
		return l;
	}
	
	public static Label createLargeCenteredLabel(GameAssets assets, String text) {
		LabelStyle ls = new Label.LabelStyle();
		ls.font = assets.font15;
		ls.fontColor = Color.WHITE;
		Label l = new Label(text, ls);
		l.setAlignment(Align.center);
		return l;
	}
	
	public static Label createPurpleLabel(GameAssets assets, String text) {
		LabelStyle ls = new Label.LabelStyle();
		ls.font = assets.semiboldFont;
		// The hex string is parsed into a new Color on every call.
		ls.fontColor = Color.valueOf("#bbb4e1");
		return new Label(text, ls);
	}
	
	public static Label createYellowLabel(GameAssets assets, String text) {
		LabelStyle ls = new Label.LabelStyle();
		ls.font = assets.font15;
		ls.fontColor = Color.YELLOW;
		return new Label(text, ls);
	}

	/**
	 * The three button makers differ only in the TextButton style taken from assets. styleButton
	 * then makes the children untouchable and adds press feedback.
	 */
	public static Button createPrimaryButton(GameAssets assets, String text, float width, float height) {
		TextButton btn = new TextButton(text, assets.getPrimaryButtonStyle());
		ButtonFactory.styleButton(btn);
		return btn;
	}

	public static Button createSecondaryButton(GameAssets assets, String text, float width, float height) {
		TextButton btn = new TextButton(text, assets.getSecondaryButtonStyle());
		ButtonFactory.styleButton(btn);
		return btn;
	}
	
	public static Button createTertiaryButton(GameAssets assets, String text, float width, float height) {
		TextButton btn = new TextButton(text, assets.getTertiaryButtonStyle());
		ButtonFactory.styleButton(btn);
		return btn;
	}
	
	public static Image createStyledImage(TextureRegion textureRegion) {
		Image btn = new Image(textureRegion);
		ButtonFactory.styleImage(btn);
		return btn;
	} 

	/**
	 * The image has a fixed 53-pixel height and sits 5 pixels from the left edge and 5 pixels
	 * below the top: with height 480, y = 480 - 53 - 5 = 422.
	 */
	public static Image createCornerImage(GameAssets assets, final float width, final float height) {
		Image backBtn = new Image(assets.backButton);
		backBtn.setHeight(53);
		backBtn.setX(5);
		backBtn.setY(height - backBtn.getHeight() - 5);
		ButtonFactory.styleImage(backBtn);
		return backBtn;
	}
	
	public static AvatarWidget createInfoPanel(GameAssets assets) {
		// Writes the static AvatarWidget.defaultAvatar before construction. createHeaderPanel
		// writes the same static, so whichever of the two ran last sets the default.
		AvatarWidget.defaultAvatar = assets.getAvatarMenuRegion();
		LabelStyle lblStyle = new LabelStyle();
		lblStyle.fontColor = Color.WHITE;
		lblStyle.font = assets.titleFont;
		AvatarWidget infoLabel = new AvatarWidget(null, assets.getAvatarBorderRegion(), lblStyle,
				64, 0);
		infoLabel.setPosition(5, 0);
		return infoLabel;
	}
	
	// current frame of the deposit animation, shared by all its images
	public static int bmFrameIndex = 0;

	/**
	 * The image starts on frame 0. Every 0.1 seconds, forever, BmFrameAnimation shows
	 * depositFrames at bmFrameIndex and advances that index, wrapping to 0. Because the counter is
	 * shared, each live image's tick advances it.
	 */
	public static Image createFrameAnimatedImage(final GameAssets assets) {
		final Image animatedImage = new Image(assets.depositFrames.get(0));

		animatedImage.addAction(Actions.forever(Actions.sequence(Actions.delay(0.1f),
				Actions.run(new BmFrameAnimation(assets, animatedImage)))));

		return animatedImage;
	}
	
	// current frame of the exchange animation, shared by all its images
	public static int blFrameIndex = 0;
	
	/**
	 * Works like createFrameAnimatedImage but uses exchangeFrames and blFrameIndex, and fixes the
	 * image at 184×67.
	 */
	public static Image createSizedFrameAnimatedImage(final GameAssets assets) {
		final Image animatedImage = new Image(assets.exchangeFrames.get(0));
		animatedImage.setSize(184, 67);

		animatedImage.addAction(Actions.forever(Actions.sequence(Actions.delay(0.1f),
				Actions.run(new BlFrameAnimation(assets, animatedImage)))));

		return animatedImage;
	}

	public static AvatarWidget createHeaderPanel(GameAssets assets) {
		AvatarWidget.defaultAvatar = TextureManager.getOrCreate().avatarInfoIn;
		LabelStyle lblStyle = new LabelStyle();
		lblStyle.fontColor = Color.WHITE;
		lblStyle.font = assets.titleFont;
		// Passes the TextureManager singleton's regions for both the avatar and the border, with
		// 128 and 5 where createInfoPanel passes 64 and 0.
		AvatarWidget infoLabel = new AvatarWidget(TextureManager.getOrCreate().avatarInfoIn, TextureManager.getOrCreate().avatarInfo, lblStyle, 128, 5);
		infoLabel.setPosition(5, 0);
		return infoLabel;
	}


}
