// Stand-in for the SmartFox client's data object (not served by any registry); small own implementation.
package com.smartfoxserver.v2.entities.data;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class SFSObject implements ISFSObject {
    /**
     * Insertion order is kept, and getKeys exposes it; SmartFox's SFSObject holds its data in a
     * concurrent hash map without that order.
     */
    private final Map<String, Object> values = new LinkedHashMap<>();

    @Override public void putUtfString(String key, String value) { values.put(key, value); }
    @Override public void putByte(String key, byte value) { values.put(key, value); }
    @Override public void putInt(String key, int value) { values.put(key, value); }
    @Override public void putLong(String key, long value) { values.put(key, value); }
    @Override public void putByteArray(String key, byte[] value) { values.put(key, value); }

    @Override public byte[] getByteArray(String key) { return (byte[]) values.get(key); }

    @Override public Byte getByte(String key) {
        Object v = values.get(key);
        return v == null ? null : ((Number) v).byteValue();
    }

    @Override public Integer getInt(String key) {
        Object v = values.get(key);
        return v == null ? null : ((Number) v).intValue();
    }

    @Override public String getUtfString(String key) { return (String) values.get(key); }

    @Override public Set<String> getKeys() { return Collections.unmodifiableSet(values.keySet()); }

    @Override public Object get(String key) { return values.get(key); }

    @Override public String toString() {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, Object> en : values.entrySet()) {
            if (sb.length() > 1) sb.append(", ");
            Object v = en.getValue();
            sb.append(en.getKey()).append('=').append(v instanceof byte[] ? "byte[" + ((byte[]) v).length + "]" : v);
        }
        return sb.append('}').toString();
    }
}
