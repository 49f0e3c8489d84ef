/*
 * Converts possibly-null boxed Boolean, Integer and Long values to primitives. A null gives the
 * caller's default, or false or zero in the short forms, instead of throwing.
 */
package game.util;

public class Unboxing {
    public static boolean booleanOrFalse(Boolean b) {
        return booleanOrDefault(b, false);
    }
    public static boolean booleanOrDefault(Boolean b, boolean defaultValue) {
        if (b==null) {
            return defaultValue;
        }
        return b.booleanValue();
    }
    public static int intOrDefault(Integer integer, int defaultValue) {
        if (integer ==null) {
            return defaultValue;
        }
        // The unboxing here never meets null, because null already returned above.
        return integer;
    }
    public static int intOrZero(Integer integer) {
        return intOrDefault(integer, 0);
    }

    public static long longOrDefault(Long aLong, long l) {
        if (aLong==null) {
            return l;
        }
        return aLong;
    }
    public static long longOrZero(Long aLong) {
        return longOrDefault(aLong, 0);
    }
}
