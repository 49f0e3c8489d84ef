/*
 * Empty Group subclass; it adds nothing beyond what scene2d's Group already provides.
 */
package game.ui.hud;

import com.badlogic.gdx.scenes.scene2d.Group;

public class ContainerGroup extends Group {

}
