// Stand-in for protostuff's Input under its short name; hands on to io.protostuff.Input.
package io.b;

import java.io.IOException;

public final class m {
    private final io.protostuff.Input in;

    public m(io.protostuff.Input in) {
        this.in = in;
    }

    /** readFieldNumber */
    public int a(v<?> schema) throws IOException {
        return in.readFieldNumber(RealSchema.of(schema));
    }

    /** handleUnknownField */
    public void a(int fieldNumber, v<?> schema) throws IOException {
        in.handleUnknownField(fieldNumber, RealSchema.of(schema));
    }

    /** mergeObject */
    public <T> T a(T value, v<T> schema) throws IOException {
        return in.mergeObject(value, RealSchema.of(schema));
    }

    /** readInt32 */
    public int f() throws IOException {
        return in.readInt32();
    }

    /** readInt64 */
    public long g_() throws IOException {
        return in.readInt64();
    }

    /** readString */
    public String k() throws IOException {
        return in.readString();
    }

    /** readBytes */
    public d l() throws IOException {
        return new d(in.readBytes());
    }
}
