package game.hud.popup;

import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.Comparator;

/**
 * Bộ so sánh z-index của các diễn viên thẻ.
 */
final class ZIndexComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        // Casts throw ClassCastException for non-Actor arguments.
        return compareZIndex((Actor) o1, (Actor) o2);
    }

    public int compareZIndex(Actor a1, Actor a2) {
        // Subtraction is safe here because z-indices are small non-negative child indices.
        return a1.getZIndex() - a2.getZIndex();
    }
}
