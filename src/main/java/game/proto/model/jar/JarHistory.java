/*
 * Holds one jar-history record as a protobuf-style message: id, name, stakes, win, jar, game and
 * timestamp. Every field is boxed, so an absent field is null. mergeFrom dispatches on field
 * numbers 1 to 7 and overwrites the matching field, and writeTo emits only the non-null fields.
 * The v overrides cast and forward to these typed methods. JarHistories reaches this class through
 * the static schema(), which returns the shared SCHEMA instance. Java serialization goes through
 * h.a with this instance in both positions.
 */
package game.proto.model.jar;

import io.b.h;
import io.b.m;
import io.b.p;
import io.b.v;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.HashMap;
import java.util.Objects;

/**
 * Protobuf message PB_Jar_History with the fields
 * id = 1, name = 2, stakes = 3, win = 4, jar = 5, game = 6, timestamp = 7.
 */
public final class JarHistory implements v, Externalizable {
    /**
     * The single shared instance handed out by schema(). JarHistories passes it for every nested
     * record it reads or writes.
     */
    static final JarHistory SCHEMA = new JarHistory();
    private static final HashMap<String, Integer> FIELD_NUMBERS = new HashMap<String, Integer>();
    static {
        FIELD_NUMBERS.put("id", 1);
        FIELD_NUMBERS.put("name", 2);
        FIELD_NUMBERS.put("stakes", 3);
        FIELD_NUMBERS.put("win", 4);
        FIELD_NUMBERS.put("jar", 5);
        FIELD_NUMBERS.put("game", 6);
        FIELD_NUMBERS.put("timestamp", 7);}

    // Untyped schema callbacks delegating to the typed methods below.
    @Override
    public void a(m input, Object message) throws IOException {
        mergeFrom(input, (JarHistory) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (JarHistory) message);
    }

    @Override
    public boolean a(Object message) {
        return isInitialized((JarHistory) message);
    }

    @Override
    public Object e() {
        return newInstance();
    }

    /**
     * Static, so callers such as JarHistories can reach the schema without an instance.
     */
    public static v<JarHistory> schema() {
        return JarHistory.SCHEMA;
    }

    /**
     * Every field starts null and stays null until set or decoded, and writeTo omits null fields.
     * Unboxing's helpers turn them into primitives with a default; for example,
     * intOrZero(getWin()) gives 0 when win is unset.
     */
    private Integer id;
    private String name;
    private Integer stakes;
    private Integer win;
    private Integer jar;
    private Integer game;
    private Long timestamp;

    public Integer getId() {
        return this.id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }
    public Integer getStakes() {
        return this.stakes;
    }

    public void setStakes(Integer stakes) {
        this.stakes = stakes;
    }
    public Integer getWin() {
        return this.win;
    }

    public void setWin(Integer win) {
        this.win = win;
    }
    public Integer getJar() {
        return this.jar;
    }

    public void setJar(Integer jar) {
        this.jar = jar;
    }
    public Integer getGame() {
        return this.game;
    }

    public void setGame(Integer game) {
        this.game = game;
    }
    public Long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }



    @Override
    public boolean equals(Object o) {
        if (this==o) {
            return true;
        }
        if (o==null || getClass()!= o.getClass()) {
            return false;
        }
        JarHistory that = (JarHistory) o;
        // Compares all seven fields with Objects.equals, so two records with nulls in the same
        // places are equal. hashCode mixes the same seven fields, which keeps the equals and
        // hashCode contract.
        return Objects.equals(this.id, that.id) &&
                Objects.equals(this.name, that.name) &&
                Objects.equals(this.stakes, that.stakes) &&
                Objects.equals(this.win, that.win) &&
                Objects.equals(this.jar, that.jar) &&
                Objects.equals(this.game, that.game) &&
                Objects.equals(this.timestamp, that.timestamp);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name, stakes, win, jar, game, timestamp);
    }

    @Override
    public String toString() {
            return "PB_Jar_History{" +
                    "id=" + id +
                    ", name=" + name +
                    ", stakes=" + stakes +
                    ", win=" + win +
                    ", jar=" + jar +
                    ", game=" + game +
                    ", timestamp=" + timestamp +
                    '}';
    }

    @Override
    public void readExternal(ObjectInput objectInput) throws IOException {
        h.a(objectInput, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput objectOutput) throws IOException {
        h.a(objectOutput, this, this);
    }

    public JarHistory newInstance() {
        return new JarHistory();
    }

    public boolean isInitialized(JarHistory message) {
        // Nothing is required. A record with every field null is valid, and writeTo then makes no
        // output calls.
        return true;
    }

    public void mergeFrom(m input, JarHistory message) throws IOException {
        // The int from input.a(this) picks the field by its number in FIELD_NUMBERS, and 0 ends
        // the loop. A field seen twice keeps the last value: 2 "a" followed by 2 "b" leaves name
        // as "b". Fields absent from the input keep whatever the message already held.
        int done = input.a(this);
        while (true) {
            switch (done) {
                case 0:
                    return;
                case 1:
                    // Fields 1, 3, 4, 5 and 6 all go through input.f(). Name uses input.k() and
                    // timestamp uses input.g_().
                    message.id = input.f();
                    break;
                case 2:
                    message.name = input.k();
                    break;
                case 3:
                    message.stakes = input.f();
                    break;
                case 4:
                    message.win = input.f();
                    break;
                case 5:
                    message.jar = input.f();
                    break;
                case 6:
                    message.game = input.f();
                    break;
                case 7:
                    message.timestamp = input.g_();
                    break;
                default:
                    // Values outside 1 to 7 are handed back through input.a(done, this) instead of
                    // ending the loop, so decoding continues past numbers this class does not
                    // define.
                    input.a(done, this);
                    break;
            }
            done = input.a(this);
        }
    }

    public void writeTo(p output, JarHistory message) throws IOException {
        // Each non-null field is written with its number from FIELD_NUMBERS and false as the last
        // argument, in order 1 to 7.
        if(message.id !=null) {
            output.a(1, message.id, false);
        }
        if(message.name !=null) {
            output.a(2, message.name, false);
        }
        if(message.stakes !=null) {
            output.a(3, message.stakes, false);
        }
        if(message.win !=null) {
            output.a(4, message.win, false);
        }
        if(message.jar !=null) {
            output.a(5, message.jar, false);
        }
        if(message.game !=null) {
            output.a(6, message.game, false);
        }
        if(message.timestamp !=null) {
            output.a(7, message.timestamp, false);
        }
    }
}
