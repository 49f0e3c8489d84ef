// Stand-in for the SmartFox client's data object interface (not served by any registry); small own implementation.
package com.smartfoxserver.v2.entities.data;

import java.util.Set;

/**
 * Typed key-value map. The short names are the ones the first commit calls through
 * {@code com.b.b.a.a.b}: putters {@code a}, getters {@code j} byte[], {@code e} Byte,
 * {@code g} Integer, {@code i} String; getters return null for a missing key.
 */
public interface ISFSObject {
    void a(String key, String value);

    void a(String key, byte value);

    void a(String key, int value);

    void a(String key, long value);

    void a(String key, byte[] value);

    void putInt(String key, int value);

    void putUtfString(String key, String value);

    byte[] j(String key);

    Byte e(String key);

    Integer g(String key);

    String i(String key);

    /** Keys in insertion order (used by the wire encoding in sfs2x.client.core.Frames). */
    Set<String> getKeys();

    /** The raw stored value: String, Byte, Integer, Long, byte[] or null. */
    Object get(String key);
}
