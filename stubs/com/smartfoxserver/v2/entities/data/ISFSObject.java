// Stand-in for the SmartFox client's data object interface (not served by any registry); small own implementation.
package com.smartfoxserver.v2.entities.data;

import java.util.Set;

/**
 * Typed key-value map; getters return null for a missing key.
 */
public interface ISFSObject {
    void putUtfString(String key, String value);

    void putByte(String key, byte value);

    void putInt(String key, int value);

    void putLong(String key, long value);

    void putByteArray(String key, byte[] value);

    byte[] getByteArray(String key);

    Byte getByte(String key);

    Integer getInt(String key);

    String getUtfString(String key);

    /** Keys in insertion order (used by the wire encoding in sfs2x.client.core.Frames). */
    Set<String> getKeys();

    /** The raw stored value: String, Byte, Integer, Long, byte[] or null. */
    Object get(String key);
}
