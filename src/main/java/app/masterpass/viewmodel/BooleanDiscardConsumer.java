package app.masterpass.viewmodel;

import i.a.t.d_2;

/**
 * Shared stateless consumer that drops every Boolean. The private constructor keeps INSTANCE the
 * only one.
 */
public final class BooleanDiscardConsumer implements d_2<Boolean> {
    public static final BooleanDiscardConsumer INSTANCE = new BooleanDiscardConsumer();

    private BooleanDiscardConsumer() {
    }

    public final void accept(Boolean it) {
        // The emitted value is ignored
    }
}
