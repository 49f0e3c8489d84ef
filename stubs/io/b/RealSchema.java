// Helper for the io.b stand-ins: a real io.protostuff.Schema that hands every call on to a short-named v.
package io.b;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;
import java.io.IOException;

final class RealSchema<T> implements Schema<T> {
    private final v<T> s;

    private RealSchema(v<T> s) {
        this.s = s;
    }

    static <T> Schema<T> of(v<T> s) {
        return new RealSchema<T>(s);
    }

    @Override public String getFieldName(int number) { return s.getFieldName(number); }
    @Override public int getFieldNumber(String name) { return s.getFieldNumber(name); }
    @Override public boolean isInitialized(T message) { return s.a(message); }
    @Override public T newMessage() { return s.e(); }
    @Override public String messageName() { return s.messageName(); }
    @Override public String messageFullName() { return s.messageFullName(); }
    @Override public Class<? super T> typeClass() { return s.typeClass(); }

    @Override
    public void mergeFrom(Input input, T message) throws IOException {
        s.a(new m(input), message);
    }

    @Override
    public void writeTo(Output output, T message) throws IOException {
        s.a(new p(output), message);
    }
}
