/*
 * Singleton RxJava Consumer of Object whose accept does nothing, so it fits as a callback for any
 * stream type.
 */
package app.masterpass.viewmodel;

import io.reactivex.functions.Consumer;

public final class ObjectNoOpConsumer implements Consumer<Object> {
    public static final ObjectNoOpConsumer INSTANCE = new ObjectNoOpConsumer();

    private ObjectNoOpConsumer() {
    }

    public final void accept(Object it) {
    }
}
