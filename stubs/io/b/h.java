// Stand-in for protostuff's GraphIOUtil under its short name; hands on to io.protostuff.GraphIOUtil.
package io.b;

import io.protostuff.GraphIOUtil;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class h {
    private h() {
    }

    /** mergeDelimitedFrom */
    public static <T> int a(ObjectInput in, T message, v<T> schema) throws IOException {
        return GraphIOUtil.mergeDelimitedFrom(in, message, RealSchema.of(schema));
    }

    /** writeDelimitedTo */
    public static <T> int a(ObjectOutput out, T message, v<T> schema) throws IOException {
        return GraphIOUtil.writeDelimitedTo(out, message, RealSchema.of(schema));
    }
}
