// Stand-in for protostuff's Output under its short name; hands on to io.protostuff.Output.
package io.b;

import java.io.IOException;

public final class p {
    private final io.protostuff.Output out;

    public p(io.protostuff.Output out) {
        this.out = out;
    }

    /** writeInt32 */
    public void a(int fieldNumber, int value, boolean repeated) throws IOException {
        out.writeInt32(fieldNumber, value, repeated);
    }

    /** writeString */
    public void a(int fieldNumber, String value, boolean repeated) throws IOException {
        out.writeString(fieldNumber, value, repeated);
    }

    /** writeInt64 */
    public void a(int fieldNumber, long value, boolean repeated) throws IOException {
        out.writeInt64(fieldNumber, value, repeated);
    }

    /** writeBytes */
    public void a(int fieldNumber, d value, boolean repeated) throws IOException {
        out.writeBytes(fieldNumber, value.bytes, repeated);
    }

    /** writeObject */
    public <T> void a(int fieldNumber, T value, v<T> schema, boolean repeated) throws IOException {
        out.writeObject(fieldNumber, value, RealSchema.of(schema), repeated);
    }
}
