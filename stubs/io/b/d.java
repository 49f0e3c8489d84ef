// Stand-in for protostuff's ByteString under a short name; hands on to io.protostuff.ByteString.
// The first commit reaches it only through a message getter (getBettings().b()), so its short name
// is not attested; "d" is a choice. Read with m.l() (readBytes), written with p.a(int, d, boolean).
package io.b;

public final class d {
    final io.protostuff.ByteString bytes;

    d(io.protostuff.ByteString bytes) {
        this.bytes = bytes;
    }

    /** copyFrom */
    public static d a(byte[] data) {
        return new d(io.protostuff.ByteString.copyFrom(data));
    }

    /** toByteArray */
    public byte[] b() {
        return bytes.toByteArray();
    }
}
