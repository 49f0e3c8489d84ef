/*
 * A scene2d group that stores the Integer passed to setValue(Integer). Java chooses between the
 * two setValue overloads by argument type.
 */
package game.client.bacay.view;

import com.badlogic.gdx.scenes.scene2d.Group;

import game.di.ServiceLocator;

public class EmojiBadge extends Group {
    private Integer value;

    public EmojiBadge(ServiceLocator di) {
    }

    @Override
    public void setPosition(float x, float y) {
    }

    public void setValue(Integer value) {
        this.value = value;
    }

    public void setValue(int v) {
    }
}
