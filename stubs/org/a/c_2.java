// Stand-in for slf4j's LoggerFactory under its short name; hands on to org.slf4j.LoggerFactory.
package org.a;

import org.slf4j.LoggerFactory;

public final class c_2 {
    private c_2() {
    }

    /** getLogger(Class) */
    public static b_2 a(Class<?> type) {
        return new b_2(LoggerFactory.getLogger(type));
    }

    /** getLogger(String) */
    public static b_2 a(String name) {
        return new b_2(LoggerFactory.getLogger(name));
    }
}
