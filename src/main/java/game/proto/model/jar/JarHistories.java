/*
 * Holds a list of JarHistory records as one protobuf-style message and moves it through the m and
 * p streams and through Java serialization. The untyped a and e overrides of v cast and forward to
 * mergeFrom, writeTo, isInitialized and newInstance, while readExternal and writeExternal hand
 * this instance to h.a. The only per-message state is the histories list. Decoding appends to
 * whatever list is already set, so merging into a message that already has entries extends it
 * rather than replacing it.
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Protobuf message PB_Jar_Histories with the repeated field histories = 1.
 */
public final class JarHistories implements v, Externalizable {
    /**
     * Shared instance that schema() returns as the v for this message type.
     */
    static final JarHistories SCHEMA = new JarHistories();
    private static final HashMap<String, Integer> FIELD_NUMBERS = new HashMap<String, Integer>();
    static {
        FIELD_NUMBERS.put("histories", 1);}


    /**
     * Stays null until set or until the first field-1 entry is decoded. getHistories hands out
     * this same list, and equals and hashCode treat a null list and an empty list as different.
     */
    private List<JarHistory> histories;

    // Untyped schema callbacks delegating to the typed methods below.
    @Override
    public void a(m input, Object message) throws IOException {
        mergeFrom(input, (JarHistories) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (JarHistories) message);
    }

    @Override
    public boolean a(Object message) {
        return isInitialized((JarHistories) message);
    }

    @Override
    public Object e() {
        return newInstance();
    }

    public List<JarHistory> getHistories() {
        return this.histories;
    }

    public void setHistories(List<JarHistory> histories) {
        this.histories = histories;
    }



    @Override
    public boolean equals(Object o) {
        if (this==o) {
            return true;
        }
        if (o==null || getClass()!= o.getClass()) {
            return false;
        }
        JarHistories that = (JarHistories) o;
        return Objects.equals(this.histories, that.histories);
    }

    @Override
    public int hashCode() {
        return Objects.hash(histories);
    }

    @Override
    public String toString() {
            return "PB_Jar_Histories{" +
                    "histories=" + histories +
                    '}';
    }

    @Override
    public void readExternal(ObjectInput objectInput) throws IOException {
        // Passes this instance in both argument positions of h.a; writeExternal below does the
        // same.
        h.a(objectInput, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput objectOutput) throws IOException {
        h.a(objectOutput, this, this);
    }

    /**
     * An instance method, unlike the static JarHistory.schema().
     */
    public v<JarHistories> schema() {
        return JarHistories.SCHEMA;
    }

    public JarHistories newInstance() {
        return new JarHistories();
    }

    public boolean isInitialized(JarHistories message) {
        // No field is required, so every message counts as initialized, including one whose list
        // is null.
        return true;
    }

    public void mergeFrom(m input, JarHistories message) throws IOException {
        // The int from input.a(this) picks the case by the numbers in FIELD_NUMBERS. Zero stops
        // the loop. One decodes one nested JarHistory through its static schema and appends it.
        // Any other value goes back through input.a(done, this). For example, the values 1, 1, 0
        // yield a list of two entries.
        int done = input.a(this);
        while (true) {
            switch (done) {
                case 0:
                    return;
                case 1:
                    if (message.histories==null) {
                        // Created lazily, so a message with no field-1 entries keeps a null list.
                        message.histories = new ArrayList<JarHistory>();
                    }
                    message.histories.add(input.a(null, JarHistory.schema()));
                    break;
                default:
                    input.a(done, this);
                    break;
            }
            done = input.a(this);
        }
    }

    public void writeTo(p output, JarHistories message) throws IOException {
        if(message.histories!=null) {
            for (JarHistory history : message.histories) {
                // Null elements are skipped. A list [a, null, b] writes two field-1 entries and
                // reads back as [a, b].
                if(history!=null) {
                    output.a(1, history, JarHistory.schema(), true);
                }
            }
        }
    }
}
