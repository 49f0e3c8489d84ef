// Stand-in for protostuff's LinkedBuffer under its short name; hands on to io.protostuff.LinkedBuffer.
package io.b;

import io.protostuff.LinkedBuffer;

public final class o {
    final LinkedBuffer buffer;

    private o(LinkedBuffer buffer) {
        this.buffer = buffer;
    }

    /** allocate */
    public static o a(int size) {
        return new o(LinkedBuffer.allocate(size));
    }
}
