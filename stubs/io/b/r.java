// Stand-in for protostuff's ProtobufIOUtil under its short name; hands on to io.protostuff.ProtobufIOUtil.
package io.b;

import io.protostuff.ProtobufIOUtil;

public final class r {
    private r() {
    }

    /** mergeFrom */
    public static <T> void a(byte[] data, T message, v<T> schema) {
        ProtobufIOUtil.mergeFrom(data, message, RealSchema.of(schema));
    }

    /** toByteArray */
    public static <T> byte[] a(T message, v<T> schema, o buffer) {
        return ProtobufIOUtil.toByteArray(message, RealSchema.of(schema), buffer.buffer);
    }
}
