/*
 * Shared singleton RxJava Consumer for Boolean streams. The private constructor leaves INSTANCE as
 * its only instance, reusable across subscriptions.
 */
package app.masterpass.viewmodel;

import io.reactivex.functions.Consumer;

public final class BooleanIgnoreConsumer implements Consumer<Boolean> {
    public static final BooleanIgnoreConsumer INSTANCE = new BooleanIgnoreConsumer();

    private BooleanIgnoreConsumer() {
    }

    public final void accept(Boolean it) {
        // The emitted value is ignored
    }
}
