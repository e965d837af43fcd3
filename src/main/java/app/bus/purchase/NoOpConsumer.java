/*
 * Shared stateless consumer that ignores every value, for streams where only errors are acted on.
 */
package app.bus.purchase;

import io.reactivex.functions.Consumer;


public final class NoOpConsumer implements Consumer<Object> {
    public static final NoOpConsumer INSTANCE = new NoOpConsumer();


    private NoOpConsumer() { }

    @Override
    public final void accept(Object t) { }
}
