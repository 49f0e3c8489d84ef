/*
 * Drives a seat's emoticon under a headless libGDX application created once for the class. The
 * test builds an ActionButton seat from a single 4x4 texture region, then checks the emoticon
 * image's visibility and region as the seat acts for set amounts of time.
 */
package game.result.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.android.StandInGL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.app.core.model.AccountDetails;
import game.assets.TextureManager;


import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** An emoticon sent in chat ("@emo_royal" and a number) shows over the seat for a moment, then hides. */
public class SeatEmoticonTest {
    private static HeadlessApplication app;

    @BeforeClass
    public static void create() {
        app = new HeadlessApplication(new ApplicationAdapter() {}, new HeadlessApplicationConfiguration());
        // GL is assigned after the application is built, so the Texture and BitmapFont the test
        // creates go through this GL.
        Gdx.gl = Gdx.gl20 = StandInGL20.create();
    }

    @AfterClass
    public static void exit() {
        app.exit();
    }

    @Test
    public void emoticonShowsItsNumberThenHidesAfterItsTime() {
        TextureRegion region = new TextureRegion(new Texture(new Pixmap(4, 4, Pixmap.Format.RGBA8888)));
        // These are two 2x2 corners of the same texture, kept as distinct objects so that
        // assertSame can tell which one the seat shows.
        TextureManager.getOrCreate().emotion = new TextureRegion(region, 0, 0, 2, 2);
        TextureManager.getOrCreate().emotion2 = new TextureRegion(region, 2, 2, 2, 2);
        TextureRegionDrawable drawable = new TextureRegionDrawable(region);
        BitmapFont font = new BitmapFont();
        ActionButton seat = new ActionButton(drawable, region, region, font, font, drawable, drawable, drawable);
        seat.setAccount(new AccountDetails("an99"));
        // The seat's ninth child is taken as the emoticon image, and it is hidden after
        // setAccount.
        Image emoticon = (Image) seat.getChildren().get(8);
        assertFalse(emoticon.isVisible());

        seat.showEmoticon(1);
        assertTrue(emoticon.isVisible());
        assertSame(TextureManager.getOrCreate().emotion2, ((TextureRegionDrawable) emoticon.getDrawable()).getRegion());
        // Half a second short of EMOTICON_SECONDS the image is still shown; one more second puts
        // the total 0.5 s past the limit, and it hides.
        seat.act(ActionButton.EMOTICON_SECONDS - 0.5f);
        assertTrue(emoticon.isVisible());
        seat.act(1f);
        assertFalse(emoticon.isVisible());

        // Number 1 selected emotion2, whereas 42 selects emotion, and the image is shown again.
        seat.showEmoticon(42);
        assertTrue(emoticon.isVisible());
        assertSame(TextureManager.getOrCreate().emotion, ((TextureRegionDrawable) emoticon.getDrawable()).getRegion());
    }
}
