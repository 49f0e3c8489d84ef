/*
 * Orders chip denominations from largest to smallest by returning the second value minus the
 * first.
 */
package game.a.g.ui;

import java.util.Comparator;

class ChipValueComparator implements Comparator {
    final ChipStackGroup stack;

    ChipValueComparator(ChipStackGroup stack){
        this.stack = stack;
    }

    public int compare(Object obj1, Object obj2) {
        Integer i1 = (Integer) obj1;
        Integer i2 = (Integer) obj2;
        return compareValues(i1, i2);
    }

    public int compareValues(Integer v1, Integer v2) {
        return v2 - v1;
    }
}
