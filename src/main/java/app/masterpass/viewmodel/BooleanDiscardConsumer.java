/*
 * Stateless Boolean RxJava Consumer exposed as one shared INSTANCE. Its private constructor
 * prevents creating any other instance.
 */
package app.masterpass.viewmodel;

import io.reactivex.functions.Consumer;

public final class BooleanDiscardConsumer implements Consumer<Boolean> {
    public static final BooleanDiscardConsumer INSTANCE = new BooleanDiscardConsumer();

    private BooleanDiscardConsumer() {
    }

    public final void accept(Boolean it) {
        // The emitted value is ignored
    }
}
