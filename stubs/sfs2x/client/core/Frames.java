// Stand-in for the SmartFox wire protocol (not served by any registry): own framing shared by the client stand-in and the game server's stand-in.
package sfs2x.client.core;

import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/*
 * Framing (all numbers big-endian, as DataOutputStream writes them):
 *   frame   = int length, byte kind, payload   (length = number of payload bytes, kind not counted)
 *   string  = int byteCount (-1 for null), UTF-8 bytes
 *   object  = int entryCount (-1 for a null object), then per entry: string key, byte tag, value
 *             tags: 0 NULL (no value), 1 BYTE (1 byte), 2 INT (4 bytes), 3 LONG (8 bytes),
 *                   4 UTF_STRING (string), 5 BYTE_ARRAY (int n, n bytes)
 * Kinds and payloads:
 *   1 LOGIN_REQUEST      client->server  string user, string password, string zone, object params
 *   2 EXTENSION_REQUEST  client->server  string cmd, int roomId (-1: no room), object params
 *   3 LOGIN_OK           server->client  string user, object data
 *   4 LOGIN_ERROR        server->client  short errorCode, string errorMessage
 *   5 EXTENSION_RESPONSE server->client  string cmd, object params
 *   6 DISCONNECT         server->client  string reason ("idle", "kick" or "ban"); the server then closes
 * Objects are read back as SFSObject.
 */
public final class Frames {
    /**
     * These kinds and this framing are this stub's own and are not the SmartFox binary protocol,
     * so both ends must use these classes.
     */
    public static final byte LOGIN_REQUEST = 1, EXTENSION_REQUEST = 2, LOGIN_OK = 3, LOGIN_ERROR = 4,
            EXTENSION_RESPONSE = 5, DISCONNECT = 6;
    public static final byte T_NULL = 0, T_BYTE = 1, T_INT = 2, T_LONG = 3, T_UTF_STRING = 4, T_BYTE_ARRAY = 5;
    private static final int MAX_LENGTH = 64 << 20;

    private Frames() {
    }

    /** One decoded frame; only the fields of its kind are set. */
    public static final class Frame {
        public byte kind;
        public String user, password, zone, cmd, errorMessage, reason;
        public int roomId = -1;
        public short errorCode;
        public SFSObject params;

        @Override public String toString() {
            return "Frame(kind=" + kind + ", user=" + user + ", zone=" + zone + ", cmd=" + cmd + ", room=" + roomId
                    + ", error=" + errorCode + " " + errorMessage + ", reason=" + reason + ", params=" + params + ")";
        }
    }

    private interface Body {
        void write(DataOutputStream p) throws IOException;
    }

    private static void frame(DataOutputStream out, byte kind, Body body) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        DataOutputStream p = new DataOutputStream(buf);
        body.write(p);
        p.flush();
        synchronized (out) {
            out.writeInt(buf.size());
            out.writeByte(kind);
            buf.writeTo(out);
            out.flush();
        }
    }

    public static void writeLoginRequest(DataOutputStream out, String user, String password, String zone,
                                         ISFSObject params) throws IOException {
        frame(out, LOGIN_REQUEST, p -> {
            writeString(p, user);
            writeString(p, password);
            writeString(p, zone);
            writeObject(p, params);
        });
    }

    public static void writeExtensionRequest(DataOutputStream out, String cmd, ISFSObject params, int roomId)
            throws IOException {
        frame(out, EXTENSION_REQUEST, p -> {
            writeString(p, cmd);
            p.writeInt(roomId);
            writeObject(p, params);
        });
    }

    public static void writeLoginOk(DataOutputStream out, String user, ISFSObject data) throws IOException {
        frame(out, LOGIN_OK, p -> {
            writeString(p, user);
            writeObject(p, data);
        });
    }

    public static void writeLoginError(DataOutputStream out, short errorCode, String errorMessage) throws IOException {
        frame(out, LOGIN_ERROR, p -> {
            p.writeShort(errorCode);
            writeString(p, errorMessage);
        });
    }

    public static void writeExtensionResponse(DataOutputStream out, String cmd, ISFSObject params) throws IOException {
        frame(out, EXTENSION_RESPONSE, p -> {
            writeString(p, cmd);
            writeObject(p, params);
        });
    }

    public static void writeDisconnect(DataOutputStream out, String reason) throws IOException {
        frame(out, DISCONNECT, p -> writeString(p, reason));
    }

    /** Reads one frame; throws EOFException when the stream ends. Unknown kinds come back with only kind set. */
    public static Frame read(DataInputStream in) throws IOException {
        int length = in.readInt();
        byte kind = in.readByte();
        if (length < 0 || length > MAX_LENGTH) {
            throw new IOException("Bad frame length " + length);
        }
        byte[] body = new byte[length];
        in.readFully(body);
        DataInputStream p = new DataInputStream(new ByteArrayInputStream(body));
        Frame fr = new Frame();
        fr.kind = kind;
        switch (kind) {
            case LOGIN_REQUEST -> {
                fr.user = readString(p);
                fr.password = readString(p);
                fr.zone = readString(p);
                fr.params = readObject(p);
            }
            case EXTENSION_REQUEST -> {
                fr.cmd = readString(p);
                fr.roomId = p.readInt();
                fr.params = readObject(p);
            }
            case LOGIN_OK -> {
                fr.user = readString(p);
                fr.params = readObject(p);
            }
            case LOGIN_ERROR -> {
                fr.errorCode = p.readShort();
                fr.errorMessage = readString(p);
            }
            case EXTENSION_RESPONSE -> {
                fr.cmd = readString(p);
                fr.params = readObject(p);
            }
            case DISCONNECT -> fr.reason = readString(p);
            default -> { }
        }
        return fr;
    }

    public static void writeString(DataOutputStream out, String s) throws IOException {
        if (s == null) {
            out.writeInt(-1);
            return;
        }
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        out.writeInt(bytes.length);
        out.write(bytes);
    }

    public static String readString(DataInputStream in) throws IOException {
        int n = in.readInt();
        if (n < 0) {
            return null;
        }
        byte[] bytes = new byte[n];
        in.readFully(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public static void writeObject(DataOutputStream out, ISFSObject obj) throws IOException {
        if (obj == null) {
            out.writeInt(-1);
            return;
        }
        out.writeInt(obj.getKeys().size());
        for (String key : obj.getKeys()) {
            writeString(out, key);
            Object v = obj.get(key);
            if (v == null) {
                out.writeByte(T_NULL);
            } else if (v instanceof Byte b) {
                out.writeByte(T_BYTE);
                out.writeByte(b);
            } else if (v instanceof Integer i) {
                out.writeByte(T_INT);
                out.writeInt(i);
            } else if (v instanceof Long l) {
                out.writeByte(T_LONG);
                out.writeLong(l);
            } else if (v instanceof String s) {
                out.writeByte(T_UTF_STRING);
                writeString(out, s);
            } else if (v instanceof byte[] bytes) {
                out.writeByte(T_BYTE_ARRAY);
                out.writeInt(bytes.length);
                out.write(bytes);
            } else {
                // Only null, Byte, Integer, Long, String and byte[] values are written. Booleans,
                // shorts, doubles, nested objects and arrays, which SFSObject supports, throw here
                // instead.
                throw new IOException("Unsupported value type for key " + key + ": " + v.getClass());
            }
        }
    }

    public static SFSObject readObject(DataInputStream in) throws IOException {
        int count = in.readInt();
        if (count < 0) {
            return null;
        }
        SFSObject obj = new SFSObject();
        for (int k = 0; k < count; k++) {
            String key = readString(in);
            byte tag = in.readByte();
            switch (tag) {
                // A null of any type is read back as a null UTF string entry, so its original type
                // is lost.
                case T_NULL -> obj.putUtfString(key, (String) null);
                case T_BYTE -> obj.putByte(key, in.readByte());
                case T_INT -> obj.putInt(key, in.readInt());
                case T_LONG -> obj.putLong(key, in.readLong());
                case T_UTF_STRING -> obj.putUtfString(key, readString(in));
                case T_BYTE_ARRAY -> {
                    byte[] bytes = new byte[in.readInt()];
                    in.readFully(bytes);
                    obj.putByteArray(key, bytes);
                }
                default -> throw new IOException("Unknown value tag " + tag + " for key " + key);
            }
        }
        return obj;
    }

    /** The whole object as bytes (the object encoding above, without a frame). */
    public static byte[] toBytes(ISFSObject obj) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(buf);
        writeObject(out, obj);
        out.flush();
        return buf.toByteArray();
    }

    public static SFSObject fromBytes(byte[] bytes) throws IOException {
        return readObject(new DataInputStream(new ByteArrayInputStream(bytes)));
    }
}
