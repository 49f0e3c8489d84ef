/*
 * Orders scene actors by ascending z-index through a raw Comparator; both arguments must be Actor
 * instances.
 */
package game.cardtable.view;

import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.Comparator;

final class ActorZIndexComparator implements Comparator {

	public int compareZIndex(Actor actor, Actor actor1) {
		return actor.getZIndex() - actor1.getZIndex();
	}

	public int compare(Object obj, Object obj1) {
		return compareZIndex((Actor) obj, (Actor) obj1);
	}
}
