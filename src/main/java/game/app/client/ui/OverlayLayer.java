package game.app.client.ui;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * The stage's top layer: floating widgets such as the dice game's token draw above every screen.
 */
public class OverlayLayer extends Group {
}
