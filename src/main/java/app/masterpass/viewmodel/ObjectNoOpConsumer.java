package app.masterpass.viewmodel;

import i.a.t.d_2;

/**
 * Shared stateless consumer that accepts any value and does nothing. The private constructor keeps
 * INSTANCE the only one.
 */
public final class ObjectNoOpConsumer implements d_2<Object> {
    public static final ObjectNoOpConsumer INSTANCE = new ObjectNoOpConsumer();

    private ObjectNoOpConsumer() {
    }

    public final void accept(Object it) {
    }
}
