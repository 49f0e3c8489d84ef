/*
 * Orders actors by ascending z-index, casting both arguments to Actor; CardDragListener uses it to
 * sort the range of cards it reorders.
 */
package game.a.m.e.a.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.Comparator;

final class ZIndexComparator implements Comparator {
 public  int compare(final Object o1, final Object o2) {
        return compareActors((Actor) o1, (Actor) o2);
    }

   public int compareActors(final Actor actor1, final Actor actor2) {
        return actor1.getZIndex() - actor2.getZIndex();
    }
}
