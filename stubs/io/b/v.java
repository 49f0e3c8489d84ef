// Stand-in for protostuff's Schema under its short name; hands on to io.protostuff.Schema.
package io.b;

import java.io.IOException;

/**
 * A message schema in short names. Message classes implement the four abstract methods; the rest of
 * protostuff's Schema comes from the defaults; {@link RealSchema} turns it into a real Schema.
 */
public interface v<T> {
    /** mergeFrom */
    void a(m input, T message) throws IOException;

    /** writeTo */
    void a(p output, T message) throws IOException;

    /** isInitialized */
    boolean a(T message);

    /** newMessage */
    T e();

    /** Field names are not kept, so a field's name is its number. */
    default String getFieldName(int number) {
        return Integer.toString(number);
    }

    default int getFieldNumber(String name) {
        try {
            return Integer.parseInt(name);
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    @SuppressWarnings("unchecked")
    default Class<? super T> typeClass() {
        return (Class<? super T>) e().getClass();
    }

    default String messageName() {
        return typeClass().getSimpleName();
    }

    default String messageFullName() {
        return typeClass().getName();
    }
}
