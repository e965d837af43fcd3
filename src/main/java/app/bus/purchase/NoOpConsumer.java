package app.bus.purchase;

import i.a.t.d_2;

/**
 * Shared stateless instance whose accept drops every value; errors go to the separate error
 * callback.
 */
public final class NoOpConsumer implements d_2<Object> {
    public static final NoOpConsumer INSTANCE = new NoOpConsumer();


    /**
     * Private so that INSTANCE stays the only instance.
     */
    private NoOpConsumer() { }

    @Override
    public final void accept(Object t) { }
}
