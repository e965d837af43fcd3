/*
 * Shared stateless consumer that discards the Boolean from registering a terminal contact;
 * failures are handled separately.
 */
package app.bus.purchase;

import io.reactivex.functions.Consumer;


public final class RegisterContactConsumer implements Consumer<Boolean> {
    public static final RegisterContactConsumer INSTANCE = new RegisterContactConsumer();


    private RegisterContactConsumer() { }

    @Override
    public final void accept(Boolean t) { }
}
